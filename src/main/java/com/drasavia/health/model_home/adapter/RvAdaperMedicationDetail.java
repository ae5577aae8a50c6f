/*
 * Shows a patient's medication records in a RecyclerView, one row per record with drug picture,
 * name, updating doctor, daily frequency and dose, total quantity, prescription date and remark.
 * The adapter keeps the list given to its constructor instead of a copy, so addData and clearAll
 * change the caller's list and then notify the RecyclerView. Each ViewHolder looks up its views
 * once. onBindViewHolder fills them from the record at the bound position and wires a tap on the
 * explain view to DrugDetailsActivity.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.model_home.activity.medication.DrugDetailsActivity;
import com.drasavia.health.model_home.bean.MedicationDetailsBean;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.List;

public class RvAdaperMedicationDetail extends RecyclerView.Adapter<RvAdaperMedicationDetail.ViewHolder> {

    private Context mContext;
    private List<MedicationDetailsBean.RecordsBean> mRecordsBeans;
    /**
     * One formatter, created in the constructor, turns every record's update time into the shown
     * date text.
     */
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdaperMedicationDetail(Context context,
                                    List<MedicationDetailsBean.RecordsBean> recordsBeans
    ) {
        this.mContext = context;
        this.mRecordsBeans = recordsBeans;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @Override
    public RvAdaperMedicationDetail.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every holder comes from the item_rv_medication_detail layout, and its view lookups
        // happen once in the ViewHolder constructor.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_medication_detail, null));
    }

    @Override
    public void onBindViewHolder(RvAdaperMedicationDetail.ViewHolder holder, int i) {
        // Recycled holders keep earlier text, so the frequency, dose, total and prescription-date
        // views below are cleared first and then set only when their value is present or positive.
        MedicationDetailsBean.RecordsBean bean = mRecordsBeans.get(i);
        // Glide shows the default drug image while the picture loads and when loading fails, and
        // decodes the picture at 300 by 300 pixels.
        GlideApp.with(mContext).load(bean.getPicture()).placeholder(R.mipmap.ic_drug_defult).error(R.mipmap.ic_drug_defult).override(300, 300).into(holder.mIv_img);
        // getMMdd2 formats the update time, which is then placed after the fixed update-date
        // label.
        holder.mTv_update_time.setText(String.format("更新日期：%s", mXFormatTimeUtil.getMMdd2(bean.getUpdateTime())));
        // TextUtils.isEmpty is true for both null and "", so either case shows the bracketed
        // no-name placeholder instead of a blank title.
        holder.mTv_drug_name.setText(TextUtils.isEmpty(bean.getDrugName()) ? "[无药物名称]" : bean.getDrugName());
        // Without a doctor name the line is reset to empty so a recycled row does not keep the
        // previous record's doctor; otherwise the name is followed by the updated-by-doctor
        // suffix.
        if (TextUtils.isEmpty(bean.getDoctorName())) {
            holder.mTv_update_principal.setText("");
        } else {
            holder.mTv_update_principal.setText(String.format("%s医生更新", bean.getDoctorName()));
        }
        // A daily usage of zero or less leaves the view empty rather than showing "0次".
        holder.mTv_frequency.setText("");
        holder.mTv_frequency_number.setText("");
        holder.mTv_all_number.setText("");
        holder.mTv_prescription_date.setText("");
        if (bean.getDailyUsage() > 0) {
            holder.mTv_frequency.setText(String.format("%s次", String.valueOf(bean.getDailyUsage())));
        }
        // The dose is shown as String.valueOf of the daily dose followed directly by the
        // specification unit name with no space, or the number alone when the unit name is empty.
        if (bean.getDailyDose() > 0) {
            if (TextUtils.isEmpty(bean.getSpecificationUnitName())) {
                holder.mTv_frequency_number.setText(String.valueOf(bean.getDailyDose()));
            } else {
                holder.mTv_frequency_number.setText(String.format("%s%s", String.valueOf(bean.getDailyDose()), bean.getSpecificationUnitName()));
            }
        }
        // The total quantity is shown followed by the input unit name, or alone when the name is
        // empty.
        if (bean.getTotalQuantity() > 0) {
            if (TextUtils.isEmpty(bean.getInputUnitName())) {
                holder.mTv_all_number.setText(String.valueOf(bean.getTotalQuantity()));
            } else {
                holder.mTv_all_number.setText(String.format("%s%s", String.valueOf(bean.getTotalQuantity()), bean.getInputUnitName()));
            }
        }
        if (!TextUtils.isEmpty(bean.getPrescriptionDate())) {
            holder.mTv_prescription_date.setText(bean.getPrescriptionDate());
        }
        // A missing remark shows a fixed no-remark text instead of an empty line.
        holder.mTv_remarks.setText(TextUtils.isEmpty(bean.getRemark()) ? "无备注信息" : bean.getRemark());

        //打开药物详情页
        holder.mTv_drug_explain.setOnClickListener(v -> {
            // The lambda captures this row's bean, so a tap opens details for the drug dictionary
            // pid of the record now bound, passing 0 as the third argument.
            DrugDetailsActivity.goIntent(mContext, bean.getDrugDictPid(), 0);
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsBeans.size();
    }

    /**
     * Appends after the current records and reports only that range; with 10 rows and 5 new
     * records it notifies an insertion of 5 items at position 10, leaving existing rows untouched.
     */
    public void addData(List<MedicationDetailsBean.RecordsBean> recordsBeans) {
        int start = mRecordsBeans.size();
        mRecordsBeans.addAll(recordsBeans);
        notifyItemRangeInserted(start, recordsBeans.size());
    }

    /**
     * Empties the list and asks for a full rebind, since every row is removed at once.
     */
    public void clearAll() {
        mRecordsBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the row's views so binding does not repeat findViewById while scrolling.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
         private final TextView mTv_update_time;
         private final TextView mTv_update_principal;
         private final TextView mTv_drug_name;
         private final TextView mTv_drug_explain;
         private final TextView mTv_frequency;
         private final TextView mTv_frequency_number;
         private final TextView mTv_all_number;
         private final TextView mTv_prescription_date;
         private final TextView mTv_remarks;
         private final ImageView mIv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            mTv_update_time = itemView.findViewById(R.id.tv_update_time);
            mTv_update_principal = itemView.findViewById(R.id.tv_update_principal);
            mTv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            mTv_drug_explain = itemView.findViewById(R.id.tv_drug_explain);
            mTv_frequency = itemView.findViewById(R.id.tv_frequency);
            mTv_frequency_number = itemView.findViewById(R.id.tv_frequency_number);
            mTv_all_number = itemView.findViewById(R.id.tv_all_number);
            mTv_prescription_date = itemView.findViewById(R.id.tv_prescription_date);
            mTv_remarks = itemView.findViewById(R.id.tv_remarks);
            mIv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}

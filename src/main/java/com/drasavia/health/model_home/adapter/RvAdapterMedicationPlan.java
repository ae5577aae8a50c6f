/*
 * Binds a shared list of medication beans into rows that show the picture, name, prescription
 * date, a doctor-update notice and the days remaining. User actions go to the OnItemClickListener
 * given at construction. Each row has an option panel that the more icon toggles. The bean's
 * selected flag and oldOpenPosition together keep only one panel open: opening a row closes the
 * one opened before it. addData appends to the caller's list, and clearAll empties it and resets
 * the open position.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.MedicationBean;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.List;

public class RvAdapterMedicationPlan extends RecyclerView.Adapter<RvAdapterMedicationPlan.ViewHolder> {

    private Context mContext;
    private List<MedicationBean> mBeanList;
    /**
     * Created once in the constructor and reused on every bind to format the prescription date.
     */
    private final XFormatTimeUtil mXFormatTimeUtil;
    private OnItemClickListener mOnItemClickListener;


    public RvAdapterMedicationPlan(Context context, List<MedicationBean> mBeanList, OnItemClickListener listener) {
        this.mContext = context;
        this.mBeanList = mBeanList;
        this.mOnItemClickListener = listener;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_medication_plan, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled and may still show another row's panel, so every bind starts with
        // the panel hidden. Only the more-icon click below makes it visible.
        holder.mLl_drug_option.setVisibility(View.GONE);
        MedicationBean bean = mBeanList.get(position);
        // The picture is scaled to 200x200 pixels. The default drug icon shows while it loads and
        // stays if the load fails.
        GlideApp.with(mContext).load(bean.getPicture())
                .placeholder(R.mipmap.ic_drug_defult).error(R.mipmap.ic_drug_defult)
                .override(200, 200).into(holder.mIv_img);
        holder.mTv_drug_name.setText(TextUtils.isEmpty(bean.getDrugName()) ? mContext.getString(R.string.no_drug_name) : bean.getDrugName());
        holder.mTv_drug_time.setText(String.format(mContext.getString(R.string.data_),
                mXFormatTimeUtil.getMMdd3(bean.getPrescriptionDate())));
        // Only a doctorUpdate value of 1 shows the notice, in colour c8. Any other value clears
        // the text so a recycled holder does not keep an old notice.
        if (bean.getDoctorUpdate() == 1) {
            holder.mTv_prompt.setText(mContext.getString(R.string.update_by_doc));
            holder.mTv_prompt.setTextColor(mContext.getResources().getColor(R.color.c8));
        } else {
            holder.mTv_prompt.setText("");
        }
        // The remaining-days block appears only when daily dose, total quantity and daily usage
        // are all non-zero. For example, a totalQuantity of 0 hides it whatever getRemainderDay
        // returns.
        if (bean.getDailyDose() == 0 || bean.getTotalQuantity() == 0 || bean.getDailyUsage() == 0) {
            holder.mLl_remaining_day.setVisibility(View.GONE);
        } else {
            holder.mLl_remaining_day.setVisibility(View.VISIBLE);
            holder.mTv_drug_remaining_day.setText(String.valueOf(bean.getRemainderDay()));
            // When less than one day remains, the doctor-update notice is cleared and the row
            // shows only the count, e.g. "0".
            if (bean.getRemainderDay() < 1) {
                holder.mTv_drug_remaining_day.setText(String.valueOf(bean.getRemainderDay()));
                holder.mTv_prompt.setText("");
            }
        }
        // If a different row was opened before, its bean is deselected and that row is rebound so
        // its panel hides. Then this bean's flag flips and the panel follows it. Trace: row 2 is
        // open and row 5's icon is tapped, so row 2 closes, oldOpenPosition becomes 5 and row 5
        // opens. A second tap on row 5 closes it and leaves oldOpenPosition at 5. The listener
        // always receives the new state.
        holder.mIv_more.setOnClickListener(v -> {

            //操作
            if (oldOpenPosition != position) {
                if (this.oldOpenPosition != -1) {
                    //关闭之前打开的。
                    mBeanList.get(oldOpenPosition).setSelected(false);
                    notifyItemChanged(oldOpenPosition);
                }
                this.oldOpenPosition = position;
            }
            bean.setSelected(!bean.isSelected());
            holder.mLl_drug_option.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
            mOnItemClickListener.itemOptionStatus(bean.isSelected());
        });
        // Details are requested first. An open panel is then closed by simulating the more-icon
        // click, which flips the flag back and reports itemOptionStatus(false).
        holder.mIv_img.setOnClickListener(v -> {
            mOnItemClickListener.itemDrugDetails(bean);
            //没关闭就先关闭
            if (bean.isSelected())
                holder.mIv_more.performClick();
        });
        // A row tap behaves like the image tap, but reports through itemClick.
        holder.itemView.setOnClickListener(v -> {
            mOnItemClickListener.itemClick(bean);
            //没关闭就先关闭
            if (bean.isSelected())
                holder.mIv_more.performClick();
        });
        holder.mTv_durg_option_updeta.setOnClickListener(v -> {
            mOnItemClickListener.itemUpdateMedication(bean);
        });
        holder.mTv_durg_option_close.setOnClickListener(v -> {
            mOnItemClickListener.itemCloseMedication(bean);
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * Notifies only the appended range. With 10 rows and 5 new beans, it reports 5 inserted
     * starting at index 10.
     */
    public void addData(List<MedicationBean> list) {
        int index = mBeanList.size();
        mBeanList.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;
        private final ImageView mIv_more;
        private final TextView mTv_drug_name;
        private final TextView mTv_drug_time;
        private final TextView mTv_drug_remaining_day;
        private final TextView mTv_prompt;
        private final TextView mTv_durg_option_updeta;
        private final TextView mTv_durg_option_close;
        private final LinearLayout mLl_drug_option;
        private final LinearLayout mLl_remaining_day;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mIv_more = itemView.findViewById(R.id.iv_more);
            mTv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            mTv_drug_time = itemView.findViewById(R.id.tv_drug_time);
            mTv_drug_remaining_day = itemView.findViewById(R.id.tv_drug_remaining_day);
            mTv_prompt = itemView.findViewById(R.id.tv_prompt);
            mLl_drug_option = itemView.findViewById(R.id.ll_drug_option);
            mTv_durg_option_updeta = itemView.findViewById(R.id.tv_durg_option_updeta);
            mTv_durg_option_close = itemView.findViewById(R.id.tv_durg_option_close);
            mLl_remaining_day = itemView.findViewById(R.id.ll_remaining_day);

        }
    }

    /**
     * -1 means no row's panel has been opened since construction or the last clearAll.
     */
    private int oldOpenPosition = -1;//上一个展开的位置

    /**
     * Callbacks for row, image and option taps, plus the open or closed state of the option panel
     * after each toggle.
     */
    public interface OnItemClickListener {
        void itemClick(MedicationBean bean);

        void itemDrugDetails(MedicationBean bean);

        void itemUpdateMedication(MedicationBean bean);

        void itemCloseMedication(MedicationBean bean);

        void itemOptionStatus(boolean flag);
    }

    /**
     * Resetting the position stops the next toggle from deselecting an index that no longer exists
     * in the emptied list.
     */
    public void clearAll() {
        mBeanList.clear();
        oldOpenPosition = -1;
        notifyDataSetChanged();
    }
}

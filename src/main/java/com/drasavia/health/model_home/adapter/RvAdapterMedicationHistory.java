/*
 * Lists medication records as rows with a drug picture, a name and a prescription date line. Taps
 * and long presses on a record are reported to OnDrugItemClickListener. The adapter holds the
 * given list itself; addData appends to it with an insert notice, and clearAll empties it with a
 * full refresh.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.MedicationBean;

import java.util.List;

public class RvAdapterMedicationHistory extends RecyclerView.Adapter<RvAdapterMedicationHistory.ViewHolder> {
    private Context mContext;
    private List<MedicationBean> mRecordsBeanList;
    /**
     * Both row callbacks call this listener directly, so it must be non-null.
     */
    private OnDrugItemClickListener mOnDrugItemClickListener;

    public RvAdapterMedicationHistory(Context context, List<MedicationBean> mRecordsBeanList, OnDrugItemClickListener onDrugItemClickListener) {
        this.mContext = context;
        this.mRecordsBeanList = mRecordsBeanList;
        this.mOnDrugItemClickListener = onDrugItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_drug, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MedicationBean medId = mRecordsBeanList.get(position);

        // The picture URL is loaded at 150 by 150, with ic_drug_defult shown while loading and
        // when loading fails.
        GlideApp.with(mContext)
                .load(medId.getPicture())
                .placeholder(R.mipmap.ic_drug_defult)
                .error(R.mipmap.ic_drug_defult)
                .override(150, 150)
                .into(holder.mIv_img);

        // An empty drug name shows the no_drug_name string instead.
        holder.mTv_drug_name.setText(TextUtils.isEmpty(medId.getDrugName()) ? mContext.getString(R.string.no_drug_name) : medId.getDrugName());

        // A date fills the deadline_ format string; with no date, the deadline_unknown string is
        // shown.
        if (TextUtils.isEmpty(medId.getPrescriptionDate())) {
            holder.mTv_drug_manufactor.setText(mContext.getString(R.string.deadline_unknown));
        } else {
            holder.mTv_drug_manufactor.setText(String.format(mContext.getString(R.string.deadline_), medId.getPrescriptionDate()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the record bound to this row rather than its position.
                mOnDrugItemClickListener.onItemClick(medId);
            }
        });

        // Returning true consumes the long press, so the row's click listener does not also fire.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mOnDrugItemClickListener.onItemLongClick(medId);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_img;
        private final TextView mTv_drug_name;
        private final TextView mTv_drug_manufactor;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            mTv_drug_manufactor = itemView.findViewById(R.id.tv_drug_manufactor);
        }
    }

    public void addData(List<MedicationBean> medicationList) {
        int position = mRecordsBeanList.size();
        mRecordsBeanList.addAll(medicationList);
        // Only the appended range is announced; existing rows are left as they are.
        notifyItemRangeInserted(position, medicationList.size());
    }

    public void clearAll() {
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }

    public interface OnDrugItemClickListener {
        void onItemClick(MedicationBean medicationBean);

        void onItemLongClick(MedicationBean medicationBean);
    }
}

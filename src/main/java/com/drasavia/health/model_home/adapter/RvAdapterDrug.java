/*
 * Shows drugs in a RecyclerView, each row with a picture, name and manufacturer line. Tapping the
 * picture opens DrugDetailsActivity with 1 as the third argument. Tapping elsewhere on the row
 * passes the record to the OnDrugItemClickListener given at construction, and there is no
 * long-press handling. The list from the constructor is kept and changed in place by addData and
 * clearAll.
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
import com.drasavia.health.model_home.bean.DrugListBean;

import java.util.List;

/**
 * @description 类描述: 药物列表适配器
 */
public class RvAdapterDrug extends RecyclerView.Adapter<RvAdapterDrug.ViewHolder> {

    private Context mContext;
    private List<DrugListBean.RecordsBean> mRecordsBeanList;
    private OnDrugItemClickListener mOnDrugItemClickListener;

    /**
     * Single callback that receives the record currently bound to the tapped row.
     */
    public interface OnDrugItemClickListener {
        void onItemClick(DrugListBean.RecordsBean recordsBean);
    }

    public RvAdapterDrug(Context context, List<DrugListBean.RecordsBean> recordsBeanList,
                         OnDrugItemClickListener onDrugItemClickListener) {
        this.mContext = context;
        this.mRecordsBeanList = recordsBeanList;
        this.mOnDrugItemClickListener = onDrugItemClickListener;
    }

    @Override
    public RvAdapterDrug.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows use the same item_rv_drug layout as RvAdapteUsedDrug.
        return new RvAdapterDrug.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_drug, null));
    }

    @Override
    public void onBindViewHolder(RvAdapterDrug.ViewHolder holder, int i) {
        DrugListBean.RecordsBean bean = mRecordsBeanList.get(i);
        // The default drug image is used while loading and on failure, and images are decoded at
        // 150 by 150 pixels.
        GlideApp.with(mContext).load(bean.getPicture()).placeholder(R.mipmap.ic_drug_defult).error(R.mipmap.ic_drug_defult).override(150, 150).into(holder.mIv_img);
        holder.mTv_drug_name.setText(bean.getDrugName());
        // TextUtils.isEmpty treats null and "" alike, so both give the unknown-manufacturer text;
        // any other value fills the manufacturer_ format string.
        if (TextUtils.isEmpty(bean.getManufacturer())) {
            holder.mTv_drug_manufactor.setText(mContext.getString(R.string.manufacturer_unknown));
        } else {
            holder.mTv_drug_manufactor.setText(String.format(mContext.getString(R.string.manufacturer_), bean.getManufacturer()));
        }
        holder.mIv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrugDetailsActivity.goIntent(mContext, bean.getDrugDictPid(), 1);
            }
        });
        // Set again on every bind so the listener receives the record now in this holder, not one
        // bound before recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDrugItemClickListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecordsBeanList.size();
    }

    /**
     * Adds the new records at the end and notifies only that range; 12 rows plus 6 new ones gives
     * an insertion of 6 items at position 12.
     */
    public void addData(List<DrugListBean.RecordsBean> recordsBeanList) {
        int start = mRecordsBeanList.size();
        mRecordsBeanList.addAll(recordsBeanList);
        notifyItemRangeInserted(start, recordsBeanList.size());
    }

    public void clearAll() {
        mRecordsBeanList.clear();
        notifyDataSetChanged();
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
}

/*
 * Lists drug search results with picture, name and manufacturer label. Tapping the image opens
 * DrugDetailsActivity directly. Tapping elsewhere on the row passes the record to the
 * OnDrugItemClickListener given at construction. The record list is shared with the caller and
 * changed through addData and clearAll.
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
import com.drasavia.health.model_home.activity.medication.DrugDetailsActivity;
import com.drasavia.health.model_home.bean.SearchDrugBean;

import java.util.List;

public class RvAdapterSearchDrug extends RecyclerView.Adapter<RvAdapterSearchDrug.ViewHolder> {

    private Context mContext;
    private List<SearchDrugBean.RecordsBean> mRecordsBeanList;
    private OnDrugItemClickListener mOnDrugItemClickListener;

    public RvAdapterSearchDrug(Context context, List<SearchDrugBean.RecordsBean> mRecordsBeanList
                                , OnDrugItemClickListener listener) {
        this.mContext = context;
        this.mRecordsBeanList = mRecordsBeanList;
        this.mOnDrugItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_drug, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchDrugBean.RecordsBean bean = mRecordsBeanList.get(position);
        // The picture is scaled to 150x150 pixels, with the default drug icon shown while loading
        // and on failure.
        GlideApp.with(mContext).load(bean.getPicture())
                .placeholder(R.mipmap.ic_drug_defult).error(R.mipmap.ic_drug_defult)
                .override(150, 150).into(holder.mIv_img);
        holder.mTv_drug_name.setText(bean.getDrugName());
        // An empty or null manufacturer shows the fixed unknown label. Otherwise the name is
        // placed after the same label prefix.
        if (TextUtils.isEmpty(bean.getManufacturer())) {
            holder.mTv_drug_manufactor.setText("生产厂家：未知");
        } else {
            holder.mTv_drug_manufactor.setText(String.format("生产厂家：%s", bean.getManufacturer()));
        }
        // The image tap skips the listener and starts the details screen with the record's
        // drugDictPid and a fixed value of 1.
        holder.mIv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrugDetailsActivity.goIntent(mContext, bean.getDrugDictPid(), 1);
            }
        });
        // A tap on the row outside the image goes to the listener, which decides what selecting a
        // search result does.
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
     * Notifies only the appended range. With 20 results and 10 more, it reports 10 inserted
     * starting at index 20.
     */
    public void addData(List<SearchDrugBean.RecordsBean> list) {
        int index = mRecordsBeanList.size();
        mRecordsBeanList.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mIv_img;
        private final TextView mTv_drug_name;
        private final TextView mTv_drug_manufactor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            mTv_drug_manufactor = itemView.findViewById(R.id.tv_drug_manufactor);
        }
    }

    /**
     * Receives the record behind a row tap.
     */
    public interface OnDrugItemClickListener {
        public void onItemClick(SearchDrugBean.RecordsBean bean);
    }

    /**
     * Clears the list shared with the caller and redraws all rows.
     */
    public void clearAll() {
        mRecordsBeanList.clear();
        notifyDataSetChanged();
    }
}

/*
 * Lists suggestion history entries. Each row shows the entry's update time formatted by
 * XFormatTimeUtil.getMMdd and the text of its question6 field. The adapter holds the given list
 * itself, so the caller must notify it after changing that list.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.SuggestHistoryBean;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.List;

public class RvAdapterHSH extends RecyclerView.Adapter<RvAdapterHSH.ViewHolder> {
    private Context mContext;
    private List<SuggestHistoryBean> mBeanList;
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterHSH(Context context, List<SuggestHistoryBean> list) {
        this.mContext = context;
        this.mBeanList = list;
        // One formatter is created per adapter and reused for every bound row.
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the RecyclerView's layout
        // params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_h_s_h, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SuggestHistoryBean suggestHistoryBean = mBeanList.get(position);

        holder.mTvTime.setText(mXFormatTimeUtil.getMMdd(suggestHistoryBean.getUpdateTime()));

        // The row text comes from question6 alone; no other field of the bean is shown.
        holder.mTvContent.setText(suggestHistoryBean.getQuestion6());
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime, mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}

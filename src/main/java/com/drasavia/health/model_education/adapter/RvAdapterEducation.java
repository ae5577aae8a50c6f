/*
 * Lists articles for the category and search pages. The keyword given to the constructor colors
 * the first match in each title, and tapping a row opens that article.
 */
package com.drasavia.health.model_education.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drasavia.health.model_home.bean.NewsMsgListBean;

import java.util.List;

/**
 * 科普文章列表（分类页与搜索页），搜索时标题里的关键字标色
 */
public class RvAdapterEducation extends EducationListAdapter<NewsMsgListBean.RecordsBean> {

    private String mKeyword;

    public RvAdapterEducation(Context context, List<NewsMsgListBean.RecordsBean> list, String keyword) {
        super(context, list);
        mKeyword = keyword;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mBeanList.get(position), mKeyword);
        // The position is read at click time, so a row that has moved since binding still opens
        // the right article.
        holder.itemView.setOnClickListener(v -> open(mBeanList.get(holder.getAdapterPosition())));
    }
}

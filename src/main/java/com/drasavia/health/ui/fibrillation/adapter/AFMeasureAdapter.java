/*
 * Shows AFMeasure.RecordsBean items as rows, each with a question title, an answer and a thumbs-up
 * checkbox labelled with a count. The checkbox is registered as a click view when a holder is
 * created, so its taps go through BaseAdapter's click handling. The row layout and the view
 * binding come from item_af_measure and the Butter Knife holder.
 */
package com.drasavia.health.ui.fibrillation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseAdapter;
import com.drasavia.health.base.BaseViewHolder;
import com.drasavia.health.ui.fibrillation.bean.AFMeasure;

public class AFMeasureAdapter extends BaseAdapter<AFMeasure.RecordsBean, AFMeasureAdapter.AFMeasureHolder> {


    public AFMeasureAdapter(Context context) {
        super(context);
    }

    @Override
    public AFMeasureHolder createViewHolder(View itemView, int viewType) {
        AFMeasureHolder holder = new AFMeasureHolder(itemView);
        // Only the checkbox is registered as a click view, so taps elsewhere on the row are not
        // routed through addClickView.
        addClickView(holder, holder.cbThumbUp);
        return holder;
    }

    @Override
    public void onBindViewHolder(AFMeasureHolder holder, int position) {
        AFMeasure.RecordsBean bean = data.get(position);
        holder.tvTitle.setText(bean.getQuestion());
        holder.tvContent.setText(bean.getAnswer());
        // The thumbs-up count is passed as the format argument of the thumb_up_num string
        // resource.
        holder.cbThumbUp.setText(context.getString(R.string.thumb_up_num, bean.getThumbsUpNum()));
        // A record that is already thumbed up gets a disabled checkbox, so it can't be tapped
        // again.
        holder.cbThumbUp.setEnabled(!bean.isThumbUp());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_af_measure;
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    public static class AFMeasureHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.cb_thumb_up)
        CheckBox cbThumbUp;

        public AFMeasureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

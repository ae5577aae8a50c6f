/*
 * RecyclerView adapter that renders each ChooseData as a plain TextView row built in code and
 * reports taps as (name, id) to its listener. It keeps the caller's list reference, so the item
 * count and bindings reflect whatever that list holds when they run.
 */
package com.drasavia.health.utils.view.pop;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;

import java.util.List;

/** ************************************************************
 * 弹窗选择适配器
 */
public class RvAdapterPopChoose extends RecyclerView.Adapter<RvAdapterPopChoose.holder> {
    private OnPopRvCityListener mListener;
    private List<ChooseData> mChooseData;

    public RvAdapterPopChoose(List<ChooseData> mChooseData,OnPopRvCityListener onPopRvCityListener) {
        this.mChooseData = mChooseData;
        mListener = onPopRvCityListener;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code with no layout file, so holder needs no view lookups.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(Color.rgb(0, 0, 0));
        textView.setTextSize(16);
        // Padding is in pixels: 50 on the left and 30 above and below.
        textView.setPadding(50, 30, 0, 30);
        textView.setBackgroundResource(R.drawable.water_null);
        return new holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(mChooseData.get(position).getAreaName());
        // The click listener is set again on every bind, so a recycled row reports the item it now
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up name and id by the position captured at bind time.
                mListener.onRvItemChoose(mChooseData.get(position).getAreaName(),mChooseData.get(position).getAreaId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChooseData.size();
    }
    /**
     * Only wraps the row TextView.
     */
    class holder extends RecyclerView.ViewHolder {
        public holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnPopRvCityListener {
        void onRvItemChoose(String mData,String mId);
    }
}

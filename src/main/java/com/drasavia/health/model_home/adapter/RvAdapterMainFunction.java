/*
 * Shows a set of home function cells, each with an icon, a label and a badge dot. The cell count
 * starts at 4 and is changed by changeCount. mIntegerList keeps one badge flag per cell so
 * onBindViewHolder can show or hide the dot. setBadgeNum changes one flag, and setEducationPic
 * supplies the image for the cell at position 7. Taps pass the cell position to
 * OnFunctionClickListener, so the position order below is what the caller relies on.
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

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;

import java.util.ArrayList;
import java.util.List;

public class RvAdapterMainFunction extends RecyclerView.Adapter<RvAdapterMainFunction.ViewHolder> {
    private Context mContext;
    private OnFunctionClickListener mOnFunctionClickListener;
    private String mEducationPic;
    /**
     * Number of cells shown; mIntegerList is kept at this size.
     */
    private int ITEM_COUNT = 4;

    /**
     * Badge flags by position; true means the dot is visible.
     */
    private List<Boolean> mIntegerList;

    public RvAdapterMainFunction(Context context, OnFunctionClickListener onFunctionClickListener) {
        this.mContext = context;
        this.mOnFunctionClickListener = onFunctionClickListener;

        // All flags start false, so no badge shows until setBadgeNum is called.
        mIntegerList = new ArrayList<>(ITEM_COUNT);
        for (int i = 0; i < ITEM_COUNT; i++) {
            mIntegerList.add(false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_main_func, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The flag list is rebuilt to ITEM_COUNT entries whenever the count changes, so every
        // bound position has a flag.
        Boolean isOn = mIntegerList.get(position);
        if (isOn == true) {
            holder.mView_badge.setVisibility(View.VISIBLE);
        } else {
            holder.mView_badge.setVisibility(View.GONE);
        }

        // Positions 0 to 7 each have a fixed icon and label; position 7 appears only when the
        // count is at least 8.
        switch (position) {
            case 0:
                holder.mIv_img.setImageResource(R.mipmap.ic_af_warn);
                holder.mTv_text.setText(mContext.getString(R.string.atrial_fibrillation_warn));
                break;
            case 1:
                holder.mIv_img.setImageResource(R.mipmap.ic_fnc_1);
                holder.mTv_text.setText(mContext.getString(R.string.atrial_fibrillation));
                break;

            case 2:
                holder.mIv_img.setImageResource(R.mipmap.ic_fnc_2);
                holder.mTv_text.setText(mContext.getString(R.string.home_base_rehabilitation));
                break;
            case 3:
                holder.mIv_img.setImageResource(R.mipmap.ic_fnc_3);
                holder.mTv_text.setText(mContext.getString(R.string.medication));
                break;
            case 4:
                holder.mIv_img.setImageResource(R.mipmap.ic_fnc_suggest);
                holder.mTv_text.setText(R.string.family_management);
                break;
            case 5:
                holder.mIv_img.setImageResource(R.mipmap.ic_fnc_7);
                holder.mTv_text.setText(mContext.getString(R.string.cardiac_butler));
                break;
            case 6:
                holder.mIv_img.setImageResource(R.mipmap.ic_fnc_5);
                holder.mTv_text.setText(mContext.getString(R.string.archives));
                break;
            case 7:
                // With no education picture set, the bundled icon is used. Otherwise the URL is
                // loaded, circle-cropped and scaled to 200 by 200, with the same icon as
                // placeholder and error image.
                if (TextUtils.isEmpty(mEducationPic)) {
                    holder.mIv_img.setImageResource(R.mipmap.ic_fnc_6);
                } else {
                    GlideApp.with(mContext)
                            .load(mEducationPic)
                            .transform(new CircleCrop())
                            .placeholder(R.mipmap.ic_fnc_6)
                            .error(R.mipmap.ic_fnc_6)
                            .override(200, 200)
                            .into(holder.mIv_img);
                }
                holder.mTv_text.setText(mContext.getString(R.string.heart_knowledge));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnFunctionClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_img;
        private final TextView mTv_text;
        private final View mView_badge;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_text = itemView.findViewById(R.id.tv_text);
            mView_badge = itemView.findViewById(R.id.view_badge);
        }
    }

    public interface OnFunctionClickListener {
        void itemClick(int position);
    }

    /**
     * Rebinds every cell, though only position 7 uses the picture.
     */
    public void setEducationPic(String educationPic) {
        this.mEducationPic = educationPic;
        notifyDataSetChanged();
    }

    /**
     * Rebuilding the list keeps the badges already set (replies come in any order); new cells start hidden.
     * count must not be null.
     */
    public void changeCount(Integer count) {
        ITEM_COUNT = count;
        List<Boolean> old = mIntegerList;
        mIntegerList = new ArrayList<>(ITEM_COUNT);
        for (int i = 0; i < ITEM_COUNT; i++) {
            // Example: old flags [false, true, false, false] with count 6 give [false, true,
            // false, false, false, false]; with count 1 they give [false].
            mIntegerList.add(i < old.size() && old.get(i));
        }
        notifyDataSetChanged();
    }

    public void setBadgeNum(int position, boolean show) {
        // Positions at or past the cell count are ignored, and an unchanged flag skips the
        // refresh.
        if (position >= mIntegerList.size()) return;
        if (mIntegerList.get(position) == show) return;

        mIntegerList.set(position, show);
        notifyDataSetChanged();
    }
}

/*
 * Adapter that shows a list of image addresses as 100 by 100 thumbnails and opens ShowImgActivity
 * on the tapped one, passing the full list.
 */
package com.drasavia.health.model_utils.adapter.viewhoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.ShowImgActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VhRvAdapterImg extends RecyclerView.Adapter<VhRvAdapterImg.ViewHolder> {
    private List<String> mStringList;
    private Context mContext;
    /**
     * The addresses are copied into a new list, so later changes to the passed array do not affect
     * the adapter.
     */
    public VhRvAdapterImg(Context context,String[] urls){
        mContext = context;
        mStringList = new ArrayList<>(urls.length);
        mStringList.addAll(Arrays.asList(urls));
    }
    @Override
    public VhRvAdapterImg.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout attributes of the item's root are not applied
        // against the RecyclerView.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_event_pic, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String url = mStringList.get(position);
        GlideApp.with(mContext).load(url)
                .error(R.mipmap.ic_img_error)
                .placeholder(R.mipmap.ic_img_default)
                .override(100,100)
                .into(holder.mIv_img);
        holder.mIv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index passed is 1-based: tapping the third thumbnail (position 2) passes 3.
                ShowImgActivity.goIntent(mContext,position+1,mStringList,-1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One thumbnail for each address, including empty entries.
        return mStringList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private final ImageView mIv_img;

        public ViewHolder(View inflate) {
            super(inflate);
            mIv_img = (ImageView) inflate.findViewById(R.id.iv_img);
        }
    }
}

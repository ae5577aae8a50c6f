/*
 * Shows a grid of picture URLs and, when editing, an extra trailing cell that asks the caller to
 * add more pictures. getItemCount and getItemViewType follow the same rules. In view mode (mIsget
 * true) every URL is a picture cell. Otherwise an add cell (type 1) follows the pictures until
 * there are 20, and at most 20 cells are shown. Picture taps report the position and URL through
 * onItemClick, and the add cell calls addImg. addData, removeData and clearAll change the backing
 * list and notify the view.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.model_home.adapter.eventpic.AddPicViewHolder;
import com.drasavia.health.model_home.adapter.eventpic.PicViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RvAdapterEventPicture extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<String> mStringList;
    private onItemClick mOnItemClick;
    /**
     * When true, every cell is a picture and the add cell never appears.
     */
    private boolean mIsget;

    public RvAdapterEventPicture(Context context, ArrayList<String> list, onItemClick onItemClick, boolean isget) {
        this.mContext = context;
        // A non-null list is kept itself rather than copied, so getData and the caller share the
        // same list.
        this.mStringList = list == null ? new ArrayList<String>() : list;
        this.mOnItemClick = onItemClick;
        this.mIsget = isget;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a picture cell and any other type is the add cell; both inflate the same
        // layout and differ only in holder and binding.
        if (viewType == 0) {
            return new PicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_event_pic, null));
        } else {
            return new AddPicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_event_pic, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            // Type 0 is only given to positions below the list size, so this get stays in range.
            String s = mStringList.get(position);
            GlideApp.with(mContext)
                    .load(s)
                    .placeholder(R.mipmap.ic_img_default)
                    .error(R.mipmap.ic_img_error)
                    .override(100, 100)
                    .into(picViewHolder.mIv_img);

            picViewHolder.mIv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.onImgClick(position, s);
                }
            });
        } else {
            AddPicViewHolder addPicViewHolder = (AddPicViewHolder) holder;
            addPicViewHolder.mIv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClick.addImg();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example in edit mode with 3 pictures: getItemCount returns 4, positions 0 to 2 are
        // pictures, and position 3 equals the size, so it is the add cell. With no pictures the
        // single cell is the add cell; with 20 or more, every cell is a picture.
        if (mIsget) {
            return 0;
        } else if (mStringList.size() == 0) {
            return 1;
        } else if (mStringList.size() < 20) {
            if (mStringList.size() == position) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (mIsget) {
            return mStringList.size();
        } else if (mStringList.size() == 0) {
            return 1;
        } else if (mStringList.size() < 20) {
            return mStringList.size() + 1;
        }

        // Reached only in edit mode with 20 or more pictures; pictures past the twentieth stay in
        // the list but are not shown.
        return 20;
    }

    public interface onItemClick {
        void onImgClick(int position, String item);

        void addImg();
    }

    /**
     * An empty batch is ignored.
     */
    public void addData(List<String> strings) {
        if (strings.size() < 1) return;
        int position = mStringList.size();
        mStringList.addAll(strings);
        // Reaching the 20-cell cap removes the add cell, so a full refresh is used instead of an
        // insert notice.
        if (position + strings.size() >= 20) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position, strings.size());
        }
    }

    public void clearAll() {
        mStringList.clear();
        notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return mStringList;
    }

    /**
     * Removes the first entry equal to item, if any, then redraws every cell because the add cell
     * may return.
     */
    public void removeData(String item) {
        mStringList.remove(item);
        notifyDataSetChanged();
    }
}

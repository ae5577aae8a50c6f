/*
 * Wraps a single content list in an optional header row and an optional footer row, each with its
 * own data object, for a RecyclerView. Whether each extra row exists is fixed in the constructor,
 * which sets the header and footer counts to 0 or 1. Every adapter position is then the list index
 * plus the header count. Subclasses supply layouts per view type and bind rows, and this class
 * routes clicks on tagged rows to the registered listeners.
 */
package com.zenlenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BothSidesRvAdapter<H, C, F> extends RecyclerView.Adapter<RecyclerViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * These view-type values are passed to setItemLayout and stored in each holder, and
     * onBindViewHolder reads them back to choose which inflate method runs.
     */
    protected static final int TYPE_CONTENT = 11;
    protected static final int TYPE_FOOTER = 12;
    protected static final int TYPE_HEADER = 10;
    protected Context mContext;
    //item点击回调
    public OnRecyclerViewItemClickListener mOnItemClickListener;
    //Item长按点击回调
    public OnRecyclerViewItemLongClickListener mOnItemLongClickListener;
    /**
     * The list may be null, and then it counts as empty.
     */
    protected List<C> mData;
    protected H mHeaderData;
    protected F mFooterData;

    protected boolean mIsShowHeader = false;
    protected boolean mIsShowFooter = false;

    /**
     * These counts are only ever 0 or 1, and nothing after the constructor changes them.
     */
    private int mHeaderCount = 0;
    private int mFooterCount = 0;

    public BothSidesRvAdapter(Context context, boolean isShowHeader, boolean isShowFooter) {
        this.mContext = context;

        this.mIsShowHeader = isShowHeader;
        this.mHeaderCount = this.mIsShowHeader ? 1 : 0;

        this.mIsShowFooter = isShowFooter;
        this.mFooterCount = this.mIsShowFooter ? 1 : 0;
    }


    public H getHeaderData() {
        return mHeaderData;
    }

    /**
     * This is ignored when the adapter has no header row. Otherwise the header is always at
     * position 0, so only that row is rebound.
     */
    public void setHeaderData(H headData) {
        if (mIsShowHeader) {
            this.mHeaderData = headData;
            notifyItemChanged(0);
        }
    }

    public void setDataAndNotify(List<C> data) {
        setData(data);
        notifyDataSetChanged();
    }

    public void setDataAndDiff(List<C> data, DiffUtil.Callback callback) {
        if (data != null) {
            // The callback must compare the old list with the new one, so the diff runs before
            // mData is replaced. Passing true also reports moves.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
            setData(data);
            // The diff speaks of list indices; the header shifts them by mHeaderCount.
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    notifyItemRangeInserted(position + mHeaderCount, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    notifyItemRangeRemoved(position + mHeaderCount, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition + mHeaderCount, toPosition + mHeaderCount);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    notifyItemRangeChanged(position + mHeaderCount, count, payload);
                }
            });
        } else {
            setDataAndNotify(null);
        }
    }

    public List<C> getData() {
        return mData;
    }

    public void setData(List<C> data) {
        this.mData = data;
    }

    public F getFooterData() {
        return mFooterData;
    }

    public void setFooterData(F footerData) {
        if (mIsShowFooter) {
            this.mFooterData = footerData;
            // The footer is always the last position, so getItemCount() - 1 already includes the
            // header and content rows.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // With a header, three items and a footer, this gives 1 + 1 + 3 = 5 positions.
        return this.mHeaderCount + mFooterCount + (mData == null ? 0 : mData.size());
    }


    /**
     * Position 3 with a header becomes index 2. Position 0 with a header gives -1, and the
     * fallback adds the header back, so mData.get(0) is returned.
     */
    public C getItem(int position) {
        position = position - mHeaderCount;
        if (mData == null) {
            return null;
        }
        return mData.get(position >= 0 ? position : position + mHeaderCount);
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first. With both rows shown and no data, the count is 2, so
        // position 0 is the header and position 1 is the footer.
        if (mIsShowHeader && position == 0) {
            return TYPE_HEADER;
        } else if (mIsShowFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    //点击回调的方法，供被调用
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //长按点击回调的方法，供被调用
    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself is the click and long-click listener for every row, so one handler
        // serves all rows.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(setItemLayout(viewType), parent, false);

        //将点击事件和长按点击事件交给itemView处理
        convertView.setOnClickListener(this);
        convertView.setOnLongClickListener(this);

        RecyclerViewHolder viewHolder = new RecyclerViewHolder(convertView, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        if (viewHolder.getViewType() == TYPE_HEADER) {
            inflateHeader(viewHolder, position, mHeaderData);
            // The tag stores the holder, whose current position click handling reads; footer views
            // get no tag, so clicks on them are ignored.
            viewHolder.getRootView().setTag(viewHolder);
        }
        if (viewHolder.getViewType() == TYPE_CONTENT) {
            inflateContent(viewHolder, position, getItem(position));
            viewHolder.getRootView().setTag(viewHolder);
        }
        if (viewHolder.getViewType() == TYPE_FOOTER) {
            inflateFooter(viewHolder, position, mFooterData);
        }

    }

    /**
     * This is empty by default, and subclasses that show a header override it.
     */
    public void inflateHeader(RecyclerViewHolder holder, int position, H headData) {

    }

    public abstract void inflateContent(RecyclerViewHolder holder, int position, C data);

    public void inflateFooter(RecyclerViewHolder holder, int position, F footerData) {

    }

    @Override
    public void onClick(View v) {

        // Views with no tag, such as footer rows, are skipped.
        if (mOnItemClickListener != null && v.getTag() != null) {
            // The position is read from the holder when the click happens rather than at bind
            // time, so it stays correct after inserts or moves.
            int position = ((RecyclerViewHolder) v.getTag()).getBindingAdapterPosition();

            //返回的position包含header,如需数据下标,再减去mHeaderCount
            mOnItemClickListener.onItemClick(v, position, getItemId(position));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemLongClickListener != null && v.getTag() != null) {
            int position = ((RecyclerViewHolder) v.getTag()).getBindingAdapterPosition();
            mOnItemLongClickListener.onItemLongClick(v, position, getItemId(position));
        }

        // This always reports the long press as handled, even with no listener or no tag, so no
        // normal click follows it.
        return true;
    }

    //获得每一层布局的方法
    public abstract int setItemLayout(int viewType);

    //Item点击回调接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, long id);
    }

    //Item的长按点击回调接口
    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view, int position, long id);
    }

}

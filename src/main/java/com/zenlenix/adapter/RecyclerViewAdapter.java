/*
 * Binds a plain list, with no header, to a RecyclerView. It gives each row the theme's selectable
 * background for touch feedback and reports clicks to one listener. Data can be swapped either
 * with a full refresh or with a DiffUtil result dispatched straight to this adapter. List indices
 * and adapter positions are the same here.
 */
package com.zenlenix.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.R;

import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> implements View.OnClickListener {

    /**
     * The field is static, so it is shared across subclasses and rewritten by each constructor.
     */
    public static String TAG;
    protected Context mContext;
    protected List<T> mData;
    //item点击回调
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private int mBackground;

    public RecyclerViewAdapter(Context context, List<T> data) {
        TAG = getClass().getSimpleName();
        this.mContext = context;
        this.mData = data;
        // The theme attribute is resolved once, and only its resource id is kept for
        // onCreateViewHolder to apply to every row.
        TypedValue outValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        this.mBackground = outValue.resourceId;
    }

    public void setDataAndNotify(List<T> data) {
        setData(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }


    public void setData(List<T> data) {
        this.mData = data;
    }

    public void setDataAndDiff(List<T> data, DiffUtil.Callback callback) {
        if (data != null) {
            // The diff runs while mData still holds the old list, so the callback sees the old and
            // new lists. Its positions then go to this adapter unchanged.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
            setData(data);
            diffResult.dispatchUpdatesTo(this);
        } else {
            setDataAndNotify(null);
        }
    }

    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // This keeps RecyclerView.Adapter's default id, which is NO_ID unless a subclass overrides
        // it.
        return super.getItemId(position);
    }

    //点击回调注册
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(setItemLayout(viewType), parent, false);
        //Touch反馈效果
        convertView.setBackgroundResource(mBackground);
        //注册点击事件
        convertView.setOnClickListener(this);
        return new RecyclerViewHolder(convertView, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        inflateContent(viewHolder, position, getItem(position));
        // The bind position is stored as the tag and used as a fallback in onClick.
        viewHolder.getRootView().setTag(position);
    }

    //获得每一层布局的方法
    public abstract int setItemLayout(int viewType);

    //填充数据
    public abstract void inflateContent(RecyclerViewHolder holder, int position, T data);

    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is only used when the view is not a direct RecyclerView child. Otherwise the
            // live adapter position replaces it, and clicks on a row whose position is
            // NO_POSITION, for example during removal, are dropped.
            int position = (int) v.getTag();
            if (v.getParent() instanceof RecyclerView) {
                position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
            }
            //没有header,position即数据下标,无需-1
            mOnItemClickListener.onItemClick(v, position, getItemId(position));
        }
    }

    //Item点击回调接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, long id);
    }
}

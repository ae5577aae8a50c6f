/*
 * Shows family-member users as rows, each with a round avatar, a name and three indicators whose
 * visibility depends on whether the viewer is the main account. The caller supplies the list, the
 * pid of the default account and the pid of the logged-in user. onBindViewHolder compares each
 * row's pid with those two values to choose the indicators, and the tap and long-press handlers
 * report the row's User back through OnRvClickListener. The adapter keeps the caller's list
 * itself, so after changing it the caller must use RecyclerView's notify methods.
 */
package com.drasavia.health.model_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.base.bean.User;

import java.util.List;

public class RvAdapterFamily extends RecyclerView.Adapter<RvAdapterFamily.ViewHolder> {
    private Context mContext;
    private boolean mIsMainUser;//用户selectView的显示隐藏  是否是主账户

    private long mNowLoginUserPid;   //判断解绑，显示隐藏
    private long mPatientPid;//判断是否默认账户

    private List<User> mUsers;
    private OnRvClickListener mOnRvClickListener;

    public RvAdapterFamily(Context context, boolean isMainUser, List<User> users, long patientPid, long nowLoginUserPid, OnRvClickListener listener) {
        this.mContext = context;
        this.mIsMainUser = isMainUser;
        this.mUsers = users;
        this.mPatientPid = patientPid;
        this.mNowLoginUserPid = nowLoginUserPid;
        this.mOnRvClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params and RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_family, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final User user = mUsers.get(position);

        // Sex 0 uses ic_head_woman_128 as both placeholder and error image, and any other value
        // uses ic_head_man_128. Both branches crop to a circle at 200×200 pixels.
        if (user.getSex() == 0) {
            GlideApp.with(mContext)
                    .load(user.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_woman_128)
                    .error(R.mipmap.ic_head_woman_128)
                    .override(200, 200)
                    .into(holder.mIv_img);
        } else {
            GlideApp.with(mContext)
                    .load(user.getPhotoUrl())
                    .transform(new CircleCrop())
                    .placeholder(R.mipmap.ic_head_man_128)
                    .error(R.mipmap.ic_head_man_128)
                    .override(200, 200)
                    .into(holder.mIv_img);
        }
        holder.mTv_name.setText(user.getName());

        //如果是主账户显示信息消息提醒  子账号不显示
        if (mIsMainUser) {
            // The badge shows only for a count of 1 or more. Every branch sets visibility
            // explicitly because a recycled holder keeps whatever the previous row set.
            if (user.getNewMessageCount() < 1) {
                holder.mView_bradge.setVisibility(View.GONE);
            } else {
                holder.mView_bradge.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mView_bradge.setVisibility(View.GONE);
        }

        //如果是主账户显示默认账户标识  子账号不显示
        if (mIsMainUser) {
            // This block runs after the badge block, so the default account's row hides its badge
            // even when it has new messages.
            if (mPatientPid == user.getPid()) {
                holder.mIv_select.setVisibility(View.VISIBLE);
                holder.mView_bradge.setVisibility(View.GONE);
            } else {
                holder.mIv_select.setVisibility(View.GONE);
            }

        } else {
            holder.mIv_select.setVisibility(View.GONE);
        }

        //主账户仅在登录账户上显示解绑标识  子账号都显示
        if (mIsMainUser) {
            if (mNowLoginUserPid == user.getPid()) {
                holder.mTv_unbind.setVisibility(View.VISIBLE);
            } else {
                holder.mTv_unbind.setVisibility(View.GONE);
            }
        } else {
            holder.mTv_unbind.setVisibility(View.VISIBLE);
        }

        // 主账户点击非默认账户时回调切换
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsMainUser) {
                    if (mPatientPid != user.getPid()) {
                        mOnRvClickListener.onUserClick(user);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Long-press works for main and sub accounts alike. Returning true in every case
                // consumes the event, so a long press never also fires the tap listener.
                if (mNowLoginUserPid == user.getPid()) {
                    //判断是否登录用户，登录用户解绑不了所以过滤它
                    return true;
                } else {
                    mOnRvClickListener.onUnBindClick(user);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    /**
     * Looks up the row's five views once, so binding does not search the layout on every call.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView_bradge;
        private final ImageView mIv_select;
        private final ImageView mIv_img;
        private final TextView mTv_name;
        private final TextView mTv_unbind;

        public ViewHolder(View itemView) {
            super(itemView);
            mView_bradge = itemView.findViewById(R.id.view_bradge);
            mIv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            mIv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            mTv_name = (TextView) itemView.findViewById(R.id.tv_name);
            mTv_unbind = (TextView) itemView.findViewById(R.id.tv_unbind);
        }
    }

    /**
     * Implemented by the owner of the list. Both calls come from the row handlers above and carry
     * that row's User.
     */
    public interface OnRvClickListener {
        //RecycleView Item点击事件
        void onUserClick(User user);

        //解绑事件 长按回调
        void onUnBindClick(User user);
    }
}

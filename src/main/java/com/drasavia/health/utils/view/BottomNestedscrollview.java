/*
 * Tracks whether this NestedScrollView is at its top, at its bottom or in between, and reports
 * that state to one optional listener after every scroll. Both onOverScrolled and onScrollChanged
 * recompute the two flags and then call notifyScrollChangedListeners, so whichever callback runs
 * last decides what the getters return.
 */
package com.drasavia.health.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class BottomNestedscrollview extends NestedScrollView {

    private ISmartScrollChangedListener mSmartScrollChangedListener;// 滑动接口变量
    /**
     * Starts true so a view that has never scrolled reports the top; after either callback the two
     * flags are never both true.
     */
    private boolean isScrolledToTop = true;//是否已经到顶
    private boolean isScrolledToBottom = false;//是否已经到底

    public BottomNestedscrollview(@NonNull Context context) {
        super(context);
    }

    public BottomNestedscrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNestedscrollview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滑动监听接口类
     */
    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();//已经到底部

        void onScrolledToTop();//已经到顶部

        void onScrollNotBottom();//未到底部
    }

    /**
     * 设置滑动监听器
     */
    public void setScanScrollChangedListener(ISmartScrollChangedListener scrollChangedListener) {
        mSmartScrollChangedListener = scrollChangedListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // A clamped scrollY of 0 means the scroll hit the upper limit, and a clamped non-zero
        // value is taken as the lower limit.
        if (scrollY == 0) {
            //滚动到顶部时
            isScrolledToTop = clampedY;
            isScrolledToBottom = false;
        } else {
            isScrolledToTop = false;
            //滚动到底部时
            isScrolledToBottom = clampedY;
        }
        notifyScrollChangedListeners();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Bottom is reached when scrollY plus the padded-in visible height equals the first
        // child's height: with height 800, no padding and a 2000 px child, that is scrollY 1200.
        // This check needs a child at index 0.
        if (getScrollY() == 0) {
            //滚动到顶部时
            isScrolledToTop = true;
            isScrolledToBottom = false;
        } else if ((getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()) == getChildAt(0).getHeight()) {
            //滚动到底部时
            isScrolledToBottom = true;
            isScrolledToTop = false;
        } else {
            //未滚动到底部时
            isScrolledToTop = false;
            isScrolledToBottom = false;
        }
        notifyScrollChangedListeners();
    }

    /**
     * 通知滑动事件接口
     */
    private void notifyScrollChangedListeners() {
        // Top takes priority over bottom, and the third callback covers every other position; the
        // listener is called on each scroll event, not only when the state changes, and a null
        // listener is skipped.
        if (isScrolledToTop) {
            if (mSmartScrollChangedListener != null) {
                mSmartScrollChangedListener.onScrolledToTop();
            }
        } else if (isScrolledToBottom) {
            if (mSmartScrollChangedListener != null) {
                mSmartScrollChangedListener.onScrolledToBottom();
            }
        } else {
            if (mSmartScrollChangedListener != null) {
                mSmartScrollChangedListener.onScrollNotBottom();
            }
        }
    }

    /**
     * 是否已经滑动到顶部
     */
    public boolean isScrolledToTop() {
        return isScrolledToTop;
    }

    /**
     * 是否已经滑动到底部
     */
    public boolean isScrolledToBottom() {
        return isScrolledToBottom;
    }

}

/*
 * Builds each fragment's view through fixed steps and delays first data loading until the page is
 * actually shown. onLazyLoad fires once per created view, the first time the fragment is both
 * resumed and holds a true user-visible hint. onResume and setUserVisibleHint each try, since
 * either may come last. mLoaded is cleared in onDestroyView, so a recreated view loads again. The
 * helper methods cast the host to BaseActivity, so the fragment must live in one.
 */
package com.drasavia.health.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类。创建视图时依次调用：setLayout → ButterKnife 绑定 → initialization(根布局, getArguments())
 * → onCreateView() → bindEvent；第一次对用户可见时调用 onLazyLoad。
 * 提示、加载框、提示框交给宿主 BaseActivity。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; null before the fragment is attached.
     */
    protected Context mContext;
    private boolean mLoaded;

    protected abstract int setLayout();

    protected abstract void initialization(View rootView, Bundle bundle);

    protected abstract void onCreateView();

    protected abstract void bindEvent();

    /**
     * 懒加载：视图创建后第一次可见时调用一次
     */
    protected void onLazyLoad() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(setLayout(), container, false);
        ButterKnife.bind(this, root);
        // getArguments() is null when the fragment was created without arguments.
        initialization(root, getArguments());
        onCreateView();
        bindEvent();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // getUserVisibleHint defaults to true, so a fragment outside a pager loads on its first
        // onResume. A hint that arrives before resume is ignored until onResume checks again.
        if (!mLoaded && isResumed() && getUserVisibleHint()) {
            mLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoaded = false;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * throws ClassCastException if the host is not a BaseActivity.
     */
    public void showToast(String msg) {
        ((BaseActivity) requireActivity()).showToast(msg);
    }

    public void showLoadingDialog(boolean visiable) {
        ((BaseActivity) requireActivity()).showLoadingDialog(visiable);
    }

    public void showAlertDialog(String title, String message, String positiveStr, String negativeStr,
                                DialogInterface.OnClickListener positiveListener,
                                DialogInterface.OnClickListener negativeListener, boolean cacelable) {
        ((BaseActivity) requireActivity()).showAlertDialog(title, message, positiveStr, negativeStr,
                positiveListener, negativeListener, cacelable);
    }
}

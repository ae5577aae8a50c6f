/*
 * Shows a centered selection popup over a host activity that lists id/label pairs in a
 * RecyclerView and reports the tapped pair back together with the type it was opened for. The
 * constructor builds and configures the PopupWindow once. Each showPop call then fills the shared
 * list from the caller's items plus a built-in set for the type, attaches a fresh adapter, dims
 * the activity window to half alpha and shows the popup. Dismissal restores full alpha and empties
 * the list, so the next show starts from nothing. A tap is forwarded through mListener, which also
 * closes the popup unless the last showPop asked to keep it open.
 */
package com.drasavia.health.utils.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;

import java.util.ArrayList;
import java.util.List;

/** ************************************************************
 * 选择弹窗
 */
public class PopChoose {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private onChooseListener mChoose;
    private Activity mActivity;
    private View mView;
    private RecyclerView mRv;
    /**
     * Shared by the popup and every adapter built from it. showPop only appends to it and only the
     * dismiss listener empties it.
     */
    private List<ChooseData> mChooseData = new ArrayList<>();
    /**
     * Kept so the tap callback can tell the listener which option set the choice came from.
     */
    private int mType = 0;

    public PopChoose(Context mContext, Activity activity, View view,onChooseListener onChooseListener) {
        this.mContext = mContext;
        this.mActivity = activity;
        this.mView = view;
        this.mChoose = onChooseListener;
        // The popup and mRv must exist before any showPop or dimmiss call, because those methods
        // use them without null checks.
        inIt();
    }

    private void inIt() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_choose, null);
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it,
        // which also runs the dismiss listener below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A background drawable with no bitmap keeps the window transparent while still giving
        // PopupWindow a background to handle outside touches.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Undoes the 0.5 dimming applied in showPop and clears the list. The adapter holds this
        // same list, so it has no rows afterwards.
        mPopupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
            layoutParams.alpha = 1f;
            mActivity.getWindow().setAttributes(layoutParams);
            if (mChooseData != null) mChooseData.clear();
        });
        mRv = contentView.findViewById(R.id.rv_pop_choose);
    }


    /**
     *
     * @param type 选项类型
     *             0 性别
     *             1 报告类型
     *             2 记录类型
     *             4 查看二维码信息
     */
    public void showPop(int type){
        // Shortcut with no caller items that closes the popup after a choice.
        showPop(type,null,true);
    }

    /**
     * Same as above, but the caller decides whether a choice closes the popup.
     */
    public void showPop(int type, boolean isFinish){
        showPop(type,null,isFinish);
    }

    /**
     * Caller items come first, then the built-in items for type. For example, type 0 with one
     * caller item gives three rows: the caller item, then ids "1" and "0". A type not in the
     * switch, such as 3, shows only the caller items. The list is not cleared here, only when the
     * popup is dismissed.
     */
    public void showPop(int type, List<ChooseData> chooseData, boolean isFinish) {
        // Read by mListener on each tap. False keeps the popup open after a choice.
        mCloseAndDimiss = isFinish;
        if (chooseData != null && chooseData.size() != 0)mChooseData.addAll(chooseData);
        mType = type;
        switch (type) {
            case 0:
                mChooseData.add(new ChooseData( "1",mContext.getString(R.string.sex_boy)));
                mChooseData.add(new ChooseData("0",mContext.getString(R.string.sex_girl)));
                break;
            case 1:
                mChooseData.add(new ChooseData("0",mActivity.getString(R.string.all)));
                mChooseData.add(new ChooseData("1",mContext.getString(R.string.experiment_report)));
                mChooseData.add(new ChooseData("2",mContext.getString(R.string.test_report)));
                mChooseData.add(new ChooseData("3",mContext.getString(R.string.emergency)));
                mChooseData.add(new ChooseData("4",mContext.getString(R.string.sign_detection)));
                mChooseData.add(new ChooseData("5",mContext.getString(R.string.others)));
                break;
            case 2:
                mChooseData.add(new ChooseData("3",mActivity.getString(R.string.anticoagulant_medication)));
                mChooseData.add(new ChooseData("7",mContext.getString(R.string.body_weight)));
                mChooseData.add(new ChooseData("6",mContext.getString(R.string.blood_pressure)));
                mChooseData.add(new ChooseData("8",mContext.getString(R.string.oxygen_saturation)));
                mChooseData.add(new ChooseData("9",mContext.getString(R.string.blood_routine_ocr)));
                mChooseData.add(new ChooseData("10",mContext.getString(R.string.blood_lipid_ocr)));
                mChooseData.add(new ChooseData("16",mContext.getString(R.string.coagulation_routine_ocr)));
                mChooseData.add(new ChooseData("11",mContext.getString(R.string.liver_function_ocr)));
                mChooseData.add(new ChooseData("12",mContext.getString(R.string.renal_function_ocr)));
                mChooseData.add(new ChooseData("4",mContext.getString(R.string.heart_rate)));
                mChooseData.add(new ChooseData("5",mContext.getString(R.string.ecg)));
                mChooseData.add(new ChooseData("15",mContext.getString(R.string.ecg_monitoring_ocr)));
                mChooseData.add(new ChooseData("14",mContext.getString(R.string.echocardiography_ocr)));
                mChooseData.add(new ChooseData("22",mContext.getString(R.string.others)));
                break;
            case 4:
                mChooseData.add(new ChooseData("1",mContext.getString(R.string.view_qr_code_information)));
                break;
        }
        // A new adapter on every show binds the list's current contents and the shared mListener.
        mRv.setAdapter(new RvAdapterPopChoose(mChooseData,mListener));
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Dims the host window behind the popup. The dismiss listener puts alpha back to 1.
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        mActivity.getWindow().setAttributes(layoutParams);
        mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0,0);
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void dimmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private boolean mCloseAndDimiss = true;
    /**
     * Receives (label, id) from the adapter and adds mType, so the listener gets the type from the
     * most recent showPop.
     */
    RvAdapterPopChoose.OnPopRvCityListener mListener = new RvAdapterPopChoose.OnPopRvCityListener() {
        @Override
        public void onRvItemChoose(String areaName,String id) {
            mChoose.popchoose(mType,areaName,id);
            if(mCloseAndDimiss) mPopupWindow.dismiss();
        }
    };

    /**
     * Callback that receives the type passed to showPop, the chosen label and its id.
     */
    public interface onChooseListener {
        void popchoose(int type,String mData,String id);
    }
}

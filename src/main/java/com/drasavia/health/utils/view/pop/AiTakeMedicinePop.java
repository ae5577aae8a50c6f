/*
 * Shows a centered, full-width popup that fills its title, content and tip text from a
 * WarningCopyWritingVo and reports the user's yes/no choice. The constructor wires both buttons to
 * choose, which dismisses first, restoring the window alpha through BasePop's dismiss listener,
 * and only then notifies the listener, so the callback runs with the popup already closed.
 */
package com.drasavia.health.utils.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavia.health.R;
import com.drasavia.health.data.WarningCopyWritingVo;

/** ************************************************************
 * 房颤预警后是否服药的弹窗:显示预警文案,"是"回调1,"否"回调0
 */
public class AiTakeMedicinePop extends BasePop {
    /**
     * Null until setListenter is called; choose then skips the callback, so a choice made before
     * that only closes the popup.
     */
    private OnTakeMedicineListener mListener;

    public AiTakeMedicinePop(Context context, Activity activity, View view) {
        super(context, activity, view, R.layout.view_pop_ai_take_medicine, LinearLayout.LayoutParams.MATCH_PARENT);
        mContentView.findViewById(R.id.tv_yes).setOnClickListener(v -> choose(1));
        mContentView.findViewById(R.id.tv_no).setOnClickListener(v -> choose(0));
    }

    private void choose(int queTionUsed) {
        dimmiss();
        if (mListener != null) mListener.onTakeMedicine(queTionUsed);
    }

    public void setListenter(OnTakeMedicineListener listener) {
        mListener = listener;
    }

    public void showPop(WarningCopyWritingVo vo) {
        ((TextView) mContentView.findViewById(R.id.tv_title)).setText(vo.getTitle());
        ((TextView) mContentView.findViewById(R.id.tv_content)).setText(vo.getContent());
        ((TextView) mContentView.findViewById(R.id.tv_tips)).setText(vo.getTip());
        show(Gravity.CENTER);
    }

    public interface OnTakeMedicineListener {
        /**
         * @param queTionUsed 1 已服药 0 未服药
         */
        void onTakeMedicine(int queTionUsed);
    }
}

/*
 * Binds a free-text entry question: it shows the title, an optional normal range and unit, and
 * either the cached answer or a placeholder. Outside review mode, tapping the value opens
 * EntryFormActivity's text input prefilled with the current answer. The returned text is displayed
 * and reported through ViewDateChangeListener.answerChange.
 */
package com.drasavia.health.model_utils.adapter.viewhoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.bean.EntryFormBean;

import java.util.List;

public class VHEntryFormInput extends RecyclerView.ViewHolder {
    private static String TAG = VHEntryFormInput.class.getSimpleName();
    private final TextView mTv_title;
    private final RelativeLayout mRl;
    private final TextView mTv_unit;
    private final TextView mTv_range;
    final TextView mTt_input;

    public VHEntryFormInput(View itemView) {
        super(itemView);
        mTv_title = (TextView) itemView.findViewById(R.id.tv_title);
        mTt_input = (TextView) itemView.findViewById(R.id.tv_input);
        mTv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        mTv_range = (TextView) itemView.findViewById(R.id.tv_range);
        mRl = (RelativeLayout) itemView.findViewById(R.id.rl);
    }

    public void bindViewSelectOne(Context context, final boolean isReviewMode, List<EntryFormBean.AnswersBean> answerData, final EntryFormBean.QuestionsBean questionsBean, final int position, ViewDateChangeListener listener) {

        // A visibility value of 1 hides the row and skips the rest of the binding.
        if (questionsBean.getVisibility() == 1) {
            mTv_title.setVisibility(View.GONE);
            mTt_input.setVisibility(View.GONE);
            mTv_unit.setVisibility(View.GONE);
            mRl.setVisibility(View.GONE);
            return;
        } else {

            mTv_title.setVisibility(View.VISIBLE);
            mTt_input.setVisibility(View.VISIBLE);
            mTv_unit.setVisibility(View.VISIBLE);
            mRl.setVisibility(View.VISIBLE);
        }
        // Cleared first because the holder may be recycled from another question; without this, an
        // unanswered question would show the previous answer.
        mTt_input.setText("");
        //判断有无缓存 ： 若有，加载对应文字、选中
        if (answerData != null && answerData.size() != 0) {


            // The first answer with a matching key wins, and later duplicates are ignored.
            for (EntryFormBean.AnswersBean a : answerData) {

                if (a.getQuestionKey().equals(questionsBean.getQuestionKey())) {
                    mTt_input.setText(a.getQuestionValue());
                    break;
                }

            }

        }

        mTv_title.setText(String.format("%s：", questionsBean.getTitle()));
        if (TextUtils.isEmpty(questionsBean.getNormalRange())) {
            mTv_range.setVisibility(View.GONE);
        } else {
            mTv_range.setVisibility(View.VISIBLE);
            mTv_range.setText(String.format(context.getString(R.string.normal_range__), questionsBean.getNormalRange()));
        }
        if (TextUtils.isEmpty(questionsBean.getUnit())) {
            mTv_unit.setVisibility(View.GONE);
        } else {
            mTv_unit.setVisibility(View.VISIBLE);
            mTv_unit.setText(String.format(context.getString(R.string.unit__), questionsBean.getUnit()));
        }

        // Placeholder text only fills an empty value: review mode shows N/A, and edit mode shows
        // the prompt that the click handler below recognises.
        if (TextUtils.isEmpty(mTt_input.getText())){
            if (isReviewMode){
                mTt_input.setText("N/A");
            }else {
                mTt_input.setText(context.getString(R.string._click_to_entry_));
            }

        }
        // Review mode ignores taps; in edit mode the context must be an EntryFormActivity because
        // of the cast.
        mTt_input.setOnClickListener(v -> {
            if (isReviewMode){
                return;
            }
            ((EntryFormActivity) context).inputText(new EntryFormActivity.onInputListener() {
                @Override
                public void getText(String s) {
                    mTt_input.setText(s);
                    // The answer is reported with a fixed index of -1 rather than the bound
                    // position.
                    listener.answerChange(1, questionsBean.getQuestionKey(), s, "", -1);
                }
            }, questionsBean.getTitle(), mTt_input.getText().equals(context.getString(R.string._click_to_entry_))?"":mTt_input.getText().toString(),
                    !TextUtils.isEmpty(questionsBean.getNormalRange())||!TextUtils.isEmpty(questionsBean.getUnit()));
        });


    }
}

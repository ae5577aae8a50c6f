/*
 * Lists Question items, showing each question's title and the content of its answer in the
 * item_warn_record layout. No views are registered for clicks, so rows only display data.
 */
package com.drasavia.health.ui.fibrillation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseAdapter;
import com.drasavia.health.base.BaseViewHolder;
import com.drasavia.health.ui.fibrillation.bean.Question;
import com.drasavia.health.ui.fibrillation.bean.QuestionAnswer;

public class WarnRecordAdapter extends BaseAdapter<Question, WarnRecordAdapter.WarnRecordHolder> {

    public WarnRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public WarnRecordHolder createViewHolder(View itemView, int viewType) {
        return new WarnRecordHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WarnRecordHolder holder, int position) {
        Question question = data.get(position);
        holder.tvTitle.setText(question.getQuestionTitle());
        QuestionAnswer questionAnswer = question.getAnswer();
        // A question with no answer object shows "-" instead of leaving the previous text. That
        // matters because holders are reused across rows.
        if (questionAnswer != null) {
            holder.tvContent.setText(questionAnswer.getAnswerContent());
        } else {
            holder.tvContent.setText("-");
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_warn_record;
    }

    /**
     * The binding class in this package writes the package-private fields, and ButterKnife.bind
     * triggers it from the constructor.
     */
    public static class WarnRecordHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public WarnRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

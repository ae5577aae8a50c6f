/*
 * Shows one questionnaire question whose answer is a date and time, and reports that answer
 * upward. setQuestion fills in the title and the displayed time, and it must run before any click
 * does anything. Tapping the time container opens a wheel picker seeded from the stored answer,
 * and picking a value only rewrites the displayed text. Pressing confirm wraps whatever text is
 * displayed into a single answer and hands it to the listener, if one is set.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseLayout;
import com.drasavia.health.ui.fibrillation.bean.AnswerParams;
import com.drasavia.health.ui.fibrillation.bean.Question;
import com.drasavia.health.ui.fibrillation.bean.QuestionAnswer;
import com.drasavia.health.ui.fibrillation.questionnaire.OnQuestionSubmitListener;
import com.drasavia.health.utils.timeutil.XTimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChoiceTimeView extends BaseLayout {
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_choice_time)
    TextView tvChoiceTime;
    @BindView(R.id.rl_time_container)
    RelativeLayout rlTimeContainer;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c7)
    int c7;
    /**
     * The instance is needed only for getNowTime2, which supplies the picker's upper bound; the
     * other XTimeUtil calls here are static.
     */
    private XTimeUtil mXTimeUtil = new XTimeUtil();

    /**
     * Set by setQuestion; it supplies the pid sent on confirm and the stored answer used to seed
     * the picker.
     */
    private Question question;
    private OnQuestionSubmitListener onQuestionSubmitListener;

    public ChoiceTimeView(Context context) {
        super(context);
    }

    public ChoiceTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoiceTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null question is ignored and leaves the view in whatever visibility it had. A stored
     * answer (the time saved as its content) is shown as the current value, otherwise the current time.
     */
    public void setQuestion(Question question) {
        if (null == question) return;
        setVisibility(VISIBLE);
        this.question = question;
        tvQuestionTitle.setText(question.getQuestionTitle());
        QuestionAnswer answer = question.getAnswer();
        if (answer != null && !TextUtils.isEmpty(answer.getAnswerContent())) {
            tvChoiceTime.setText(answer.getAnswerContent());
        } else {
            // With no stored answer, or one with empty content, the display starts from
            // XTimeUtil.getNowTime(0,0,0,0), so confirm has a starting value to send even if the
            // picker is never opened.
            tvChoiceTime.setText(XTimeUtil.getNowTime(0,0,0,0));
        }
    }

    public void setOnQuestionSubmitListener(OnQuestionSubmitListener onQuestionSubmitListener) {
        this.onQuestionSubmitListener = onQuestionSubmitListener;
    }

    @OnClick({R.id.tv_confirm, R.id.rl_time_container})
    public void onClick(View view){
        // Without a question there is no pid to submit and no answer to seed the picker, so clicks
        // before setQuestion do nothing.
        if (null == question) return;
        switch (view.getId()) {
            case R.id.rl_time_container: {
                // The picker is seeded from the stored answer, not from tvChoiceTime, so a value
                // picked earlier but not yet confirmed is not where the picker starts.
                QuestionAnswer answer = question.getAnswer();
                if (answer != null && !TextUtils.isEmpty(answer.getAnswerContent())) {
                    chooseBirthday(answer.getAnswerContent());
                } else {
                    chooseBirthday("");
                }
                break;
            }
            case R.id.tv_confirm:{
                if (null != onQuestionSubmitListener) {
                    // Submits the text currently displayed, which is either the value seeded by
                    // setQuestion or the last picker selection; nothing is sent when no listener
                    // is set.
                    onQuestionSubmitListener.onQuestionSubmit(saveCurrentQuestionAnswer(tvChoiceTime.getText().toString()),0,false);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds a one-element list holding the time text as content, -1 as the value and the current
     * question's pid; question must be non-null, which onClick checks first.
     */
    private List<AnswerParams.Answer> saveCurrentQuestionAnswer(String time){
        List<AnswerParams.Answer> answers = new ArrayList<>();
        AnswerParams.Answer ansewrParams = new AnswerParams.Answer();
        ansewrParams.setAnswerContent(time);
        ansewrParams.setAnswerValue(-1);
        ansewrParams.setQuestionPid(question.getPid());
        answers.add(ansewrParams);
        return answers;
    }

    /**
     * 选择生日
     */
    @SuppressLint("SimpleDateFormat")
    private void chooseBirthday(String content) {
        // Only used when content is non-empty; an empty answer opens the picker at the end of the
        // range instead.
        Calendar nowCal = XTimeUtil.String2Calendar2(content);
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The selectable range runs from 2000-01-01 up to the value of mXTimeUtil.getNowTime2().
        Calendar startDate = XTimeUtil.String2Calendar("2000-01-01");
        Calendar endDate = XTimeUtil.String2Calendar(mXTimeUtil.getNowTime2());
        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date,View v) {//选中事件回调
                // A selection only updates the display, formatted to minute precision as
                // yyyy-MM-dd HH:mm with seconds dropped; the answer is sent only on confirm.
                String content = df.format(date);
                tvChoiceTime.setText(content);
            }
        });
        // The six flags turn on the year, month, day, hour and minute wheels and hide the seconds
        // wheel, matching the HH:mm format used in the callback.
        pvTime.setContentTextSize(20)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(c1)
                .setCancelColor(c1)
                .isCenterLabel(false)
                .setDate(TextUtils.isEmpty(content) ? endDate : nowCal)
                .setRangDate(startDate, endDate)
                .build().show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_choice_time;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}

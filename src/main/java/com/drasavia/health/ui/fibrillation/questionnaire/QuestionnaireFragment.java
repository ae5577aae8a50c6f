/*
 * Runs a questionnaire screen that shows one question at a time. goIntent packs the launch options
 * into arguments, onCreateView reads them and asks QuestionnairePresenter to load the questions,
 * and the presenter then calls back psGetQuestionnaire, which either submits a preset answer or
 * picks the starting question. Each of the four question views reports its answers through
 * onQuestionSubmit; the presenter saves them and calls psSaveAnswers, which chooses the next
 * question by pid. When no question is left, a completion panel is shown and the host activity
 * closes after a five-second countdown.
 */
package com.drasavia.health.ui.fibrillation.questionnaire;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseFragment;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.ui.ContainerActivity;
import com.drasavia.health.ui.fibrillation.bean.AnswerParams;
import com.drasavia.health.ui.fibrillation.bean.Question;
import com.drasavia.health.ui.fibrillation.view.ChoiceTimeView;
import com.drasavia.health.ui.fibrillation.view.InputView;
import com.drasavia.health.ui.fibrillation.view.MultipleChoiceView;
import com.drasavia.health.ui.fibrillation.view.SingleChoiceView;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.TimeDown;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 问卷
 */
public class QuestionnaireFragment extends BaseFragment implements QuestionnaireContract.View2 {

    @BindView(R.id.bar_iv_back)
    ImageView barIvBack;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.view_multiple_choice)
    MultipleChoiceView viewMultipleChoice;
    @BindView(R.id.view_single_choice)
    SingleChoiceView viewSingleChoice;
    @BindView(R.id.view_input)
    InputView viewInput;
    @BindView(R.id.ll_question_container)
    LinearLayout llQuestionContainer;
    @BindView(R.id.ll_complete_container)
    LinearLayout llCompleteContainer;
    @BindView(R.id.view_choice_time)
    ChoiceTimeView viewChoiceTime;
    @BindView(R.id.tv_time_down)
    TextView tvTimeDown;
    /**
     * Created in initialization. onCreateView and every submit use it, so it must exist before the
     * arguments are read.
     */
    private QuestionnairePresenter questionnairePresenter;
    /**
     * The question currently shown. psSaveAnswers advances from its pid when no explicit target
     * pid comes back.
     */
    private Question question;
    private long aiAfWarningPid;
    private long defaultQuestionPid;
    /**
     * The next flag makes the fragment show the question after defaultQuestionPid instead of that
     * question itself. The allVisible flag is passed to the presenter so it keeps questions whose
     * visibility is 0.
     */
    private boolean next;
    private boolean allVisible;
    private CountDownTimer countDownTimer;
    private User mUser;
    /**
     * Defaults to 0. A value of 1 or 2 makes psGetQuestionnaire submit a preset answer instead of
     * showing a question.
     */
    private int mTakeMedicine;

    /**
     * The keys written here must match the ones read in onCreateView. The takemedicine argument is
     * stored under "takeMedicine".
     */
    public static void goIntent(Context context, long aiAfWarningPid, long defaultQuestionPid, boolean allVisible, boolean next, int takemedicine) {
        Bundle bundle = new Bundle();
        bundle.putLong("aiAfWarningPid", aiAfWarningPid);
        bundle.putLong("defaultQuestionPid", defaultQuestionPid);
        bundle.putBoolean("allVisible", allVisible);
        bundle.putBoolean("next", next);
        bundle.putInt("takeMedicine", takemedicine);
        ContainerActivity.goIntent(context, QuestionnaireFragment.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_questionnaire;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initialization(View view, Bundle savedInstanceState) {
        rlBar.setBackgroundColor(getResources().getColor(R.color.cEBEEF6));
        rlBar.setElevation(0);
        // All four question views report through the same onQuestionSubmit, so the save path does
        // not depend on the question type.
        viewMultipleChoice.setOnQuestionSubmitListener((answers, relativePid, next) -> onQuestionSubmit(answers, relativePid, next));
        viewSingleChoice.setOnQuestionSubmitListener((answers, relativePid, next) -> onQuestionSubmit(answers, relativePid, next));
        viewInput.setOnQuestionSubmitListener((answers, relativePid, next) -> onQuestionSubmit(answers, relativePid, next));
        viewChoiceTime.setOnQuestionSubmitListener((answers, relativePid, next) -> onQuestionSubmit(answers, relativePid, next));
        questionnairePresenter = new QuestionnairePresenter(getContext(), this);
        // Only the multiple-choice view also receives the presenter.
        viewMultipleChoice.setQuestionnairePresenter(questionnairePresenter);

        AnswerParams.Answer answer = new AnswerParams.Answer();
    }

    /**
     * Wraps the answers with the warning pid from the arguments, the fixed questionnaire pid 26
     * that the presenter also requests, and the stored user's pid. mUser must already have been
     * loaded in onCreateView. relativePid and next pass through unchanged so that psSaveAnswers
     * can pick the following question.
     */
    private void onQuestionSubmit(List<AnswerParams.Answer> answers, long relativePid, boolean next) {
        AnswerParams params = new AnswerParams();
        params.setAiAfWarnPid(aiAfWarningPid);
        params.setQuestionnairePid(26);
        params.setUserPid(mUser.getPid());
        params.setQuestionAnswerList(answers);
        questionnairePresenter.saveAnswers(params, relativePid, next);
    }


    @Override
    protected void onCreateView() {
        // The user is read before the request because both the load and every later submit need
        // its pid.
        mUser = SPreferencesUtil.getInstance(getContext()).getUserInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            aiAfWarningPid = bundle.getLong("aiAfWarningPid");
            // Missing keys fall back to 0 or false. With no defaultQuestionPid the first question
            // is shown, and with takeMedicine 0 no preset answer is sent.
            defaultQuestionPid = bundle.getLong("defaultQuestionPid", 0);
            next = bundle.getBoolean("next", false);
            allVisible = bundle.getBoolean("allVisible", false);
            mTakeMedicine = bundle.getInt("takeMedicine", 0);
            // The load starts only when arguments exist. Without a bundle nothing is requested and
            // the screen stays empty.
            questionnairePresenter.getQuestionnaire(mUser.getPid(), aiAfWarningPid, allVisible);
        }


    }

    @OnClick({R.id.bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                // The back button closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void psGetQuestionnaire() {
        // Runs once the presenter has filled its question list.
        switch (mTakeMedicine) {
            case 1: {
                //  直接提交预设答案
                List<AnswerParams.Answer> answers = new ArrayList<>();
                // This preset answer is submitted without showing any question. After the save
                // succeeds, psSaveAnswers receives relativePid 138 with next false, so question
                // 138 itself is shown if it is in the list.
                answers.add(new AnswerParams.Answer("有", 1, 0, "", 142, ""));
                onQuestionSubmit(answers, 138, false);
                break;
            }

            case 2:
                //  直接提交预设答案
                List<AnswerParams.Answer> answers = new ArrayList<>();
                // Same shortcut as case 1, with a different preset answer and target pid 135.
                answers.add(new AnswerParams.Answer("没有", 0, 0, "", 142, ""));
                onQuestionSubmit(answers, 135, false);
                break;

            default:
                // Example: defaultQuestionPid 10 with next true shows the question after pid 10,
                // and with next false it shows pid 10 itself. With defaultQuestionPid 0 the first
                // question in the list is shown.
                if (defaultQuestionPid > 0) {
                    if (next) {
                        question = questionnairePresenter.getNextQuestionByQuestionPid(defaultQuestionPid);
                    } else {
                        question = questionnairePresenter.getQuestionByQuestionPid(defaultQuestionPid);
                    }
                } else {
                    question = questionnairePresenter.getFirstQuestion();
                }
                // A null result here is skipped rather than treated as completion, so the screen
                // shows no question.
                if (question != null) {
                    setDataForQuestionView(question);
                }
                break;
        }
    }

    private void setDataForQuestionView(Question question) {
        // Null means the list has run out. Other screens are notified via EventBus, the completion
        // panel replaces the question panel, and the activity finishes when the countdown ends.
        if (question == null) {
            // 隐藏问卷
            EventBusTag eventBusTag = new EventBusTag(EventBusTag.AI_AF_INFO);
            EventBus.getDefault().post(eventBusTag);

            llCompleteContainer.setVisibility(View.VISIBLE);
            llQuestionContainer.setVisibility(View.GONE);
            countDownTimer = TimeDown.orderTimeDown(5000, 1000, new TimeDown.onTimeDownListener() {
                // Each tick shows count and then lowers it, so the label reads 5, 4, 3 and so on
                // as the ticks arrive.
                int count = 5;

                @Override
                public void timeDown() {
                    //  返回
                    getActivity().finish();
                }

                @Override
                public void timeTick(long timerInMillis) {
                    tvTimeDown.setText(getString(R.string.time_down_pattern, count));
                    count--;
                }
            });
            // The timer is kept in a field so that onDestroy can cancel it before it finishes the
            // activity.
            countDownTimer.start();
        } else {
            // The question type selects one of four views. That view is handed the question and
            // the other three are hidden. A type outside 1 to 4 changes nothing, so the previous
            // question stays on screen.
            switch (question.getQuestionType()) {
                case 1:
                    // 单选
                    viewSingleChoice.setQuestion(question);
                    viewMultipleChoice.setVisibility(View.GONE);
                    viewInput.setVisibility(View.GONE);
                    viewChoiceTime.setVisibility(View.GONE);
                    break;

                case 2:
                    // 多选
                    viewMultipleChoice.setQuestion(question);
                    viewSingleChoice.setVisibility(View.GONE);
                    viewInput.setVisibility(View.GONE);
                    viewChoiceTime.setVisibility(View.GONE);

                    break;

                case 3:
                    // 输入
                    viewInput.setQuestion(question);
                    viewMultipleChoice.setVisibility(View.GONE);
                    viewSingleChoice.setVisibility(View.GONE);
                    viewChoiceTime.setVisibility(View.GONE);
                    break;

                case 4:
                    // 选择时间
                    viewChoiceTime.setQuestion(question);
                    viewMultipleChoice.setVisibility(View.GONE);
                    viewSingleChoice.setVisibility(View.GONE);
                    viewInput.setVisibility(View.GONE);
                    break;

            }
        }
    }

    @Override
    public void psSaveAnswers(long relativePid, boolean next) {
        // A positive relativePid jumps to that pid, or to the question after it, as in
        // psGetQuestionnaire; otherwise the flow advances from the current question. Example: with
        // list pids 5, 8, 12 and current pid 8, relativePid 0 shows 12. From 12 the lookup yields
        // null, which brings up the completion panel.
        if (relativePid > 0) {
            if (next) {
                question = questionnairePresenter.getNextQuestionByQuestionPid(relativePid);
            } else {
                question = questionnairePresenter.getQuestionByQuestionPid(relativePid);
            }
        } else {
            question = questionnairePresenter.getNextQuestionByQuestionPid(question.getPid());
        }
        setDataForQuestionView(question);
    }

    @Override
    public void psShowLoading(int method, boolean isLoading) {
        // Only method 0 drives the loading dialog, and both presenter requests use 0.
        if (method == 0) {
            showLoadingDialog(isLoading);
        }
    }

    @Override
    public void psShowErrorMsg(int method, String msg) {
        // Every error is shown as a toast, whatever the method value.
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁定时器
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

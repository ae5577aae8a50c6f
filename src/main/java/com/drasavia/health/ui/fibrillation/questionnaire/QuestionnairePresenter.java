/*
 * Loads the questionnaire for a user and a warning from the server, keeps the questions to be
 * asked in order, and saves answers, reporting each outcome to the view. getQuestionnaire fills
 * mQuestionList, attaches any stored answer to each question, and then calls psGetQuestionnaire.
 * The view then navigates with getFirstQuestion, getQuestionByQuestionPid and
 * getNextQuestionByQuestionPid, which all read that list. saveAnswers posts the answers as JSON
 * and, only on success code 1, hands relativePid and next back to psSaveAnswers. Every error path
 * reports with method 0.
 */
package com.drasavia.health.ui.fibrillation.questionnaire;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.JsonUtils;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.ui.fibrillation.bean.AnswerParams;
import com.drasavia.health.ui.fibrillation.bean.Question;
import com.drasavia.health.ui.fibrillation.bean.QuestionAnswer;
import com.drasavia.health.ui.fibrillation.bean.QuestionData;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionnairePresenter implements QuestionnaireContract.Data {

    private Context mContext;
    private QuestionnaireContract.View2 mView;

    /**
     * Questions in server order after filtering. Every lookup by pid depends on this order, and
     * getQuestionnaire appends to this list.
     */
    private List<Question> mQuestionList = new ArrayList<>();

    /**
     * Stored answers from the last load. This list is set before the filter loop so that
     * getAnswerByQuestionPid can match against it.
     */
    private List<QuestionAnswer> questionAnswerList;


    public QuestionnairePresenter(Context context, QuestionnaireContract.View2 view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void getQuestionnaire(long userPid, long aiAfWarningPid, boolean allVisible) {
        Map<String, Object> params = new HashMap<>();
        params.put("userPid", userPid);
        // The questionnaire pid is the fixed value 26, the same one the fragment puts into saved
        // answers.
        params.put("questionnairePid", 26);
        params.put("aiAfWarningPid", aiAfWarningPid);
        // There is no onBefore or onAfter here, so loading the questionnaire shows no loading
        // dialog.
        RequestTool.get(false, "aiAtrialFibrillationWarning/getQuestionnaireToApp", params, mContext, new CommonCallback2<QuestionData>(new TypeToken<Result2<QuestionData>>(){}.getType()) {
            @Override
            public void onResult(Result2<QuestionData> result, Call call, Response response) {
                // Code 1 is treated as success. Any other code shows the server's message.
                if (result.getCode() == 1) {
                    QuestionData questionData = result.getData();
                    if (questionData == null) {
                        // When the data or its question list is missing, the callback returns
                        // quietly: psGetQuestionnaire is not called and the view gets no error.
                        return;
                    }
                    List<Question> questionList = questionData.getQuestions();
                    if (questionList == null) {
                        return;
                    }
                    // Must be assigned before the loop below, which looks answers up in this list.
                    questionAnswerList = questionData.getAnswers();
                    // 处理是否添加到集合
                    for (Question question : questionList) {
                        // 是否弹出全部问卷
                        if (!allVisible) {
                            // 非必弹弃用
                            if (question.getVisibility() == 0) {
                                continue;
                            }
                        }
                        QuestionAnswer questionAnswer = getAnswerByQuestionPid(question.getPid());
                        question.setAnswer(questionAnswer);
                        mQuestionList.add(question);
                    }
                    mView.psGetQuestionnaire();
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                mView.psShowErrorMsg(0, errMsg);
            }
        });
    }

    @Override
    public void saveAnswers(AnswerParams params, long relativePid, boolean next) {
        // The whole params object becomes the JSON request body.
        String jsonBody = JsonUtils.INSTANCE.toJson(params);
        RequestTool.post1(false, "aiAtrialFibrillationWarning/saveAnswers", jsonBody, null, mContext, new CommonCallback2<String>(new TypeToken<Result2<String>>(){}.getType()) {
            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                if (result.getCode() == 1) {
                    // relativePid and next are captured from the call and passed back untouched,
                    // so the view decides what to show after the save.
                    mView.psSaveAnswers(relativePid, next);
                } else {
                    mView.psShowErrorMsg(0, result.getMsg());
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                // onBefore and onAfter bracket the request, so the loading dialog is shown during
                // the save and hidden after it.
                mView.psShowLoading(0, true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.psShowErrorMsg(0, mContext.getString(R.string.net_error));
            }

            @Override
            public void onDataError(Call call, Response response, Exception e, String errMsg) {
                mView.psShowErrorMsg(0, errMsg);
            }

            @Override
            public void onAfter(String s, Exception e) {
                mView.psShowLoading(0, false);
            }
        });
    }

    public List<Question> getQuestionList() {
        return mQuestionList;
    }

    public List<QuestionAnswer> getQuestionAnswerList() {
        return questionAnswerList;
    }

    /**
     * 删除问题
     *
     * @param questionPid 问题pid
     */
    public void removeQuestion(long questionPid) {
        // Removes only the first question with the given pid. A pid that is not in the list leaves
        // the list unchanged.
        Iterator<Question> iterator = mQuestionList.iterator();
        while (iterator.hasNext()) {
            Question next = iterator.next();
            if (next.getPid() == questionPid) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 获取第一个问卷
     *
     * @return Question
     */
    public Question getFirstQuestion() {
        // Returns null for an empty list. The fragment's default path then shows no question.
        if (mQuestionList == null || mQuestionList.size() < 1) {
            return null;
        }
        return mQuestionList.get(0);
    }

    /**
     * 获取当前问卷
     *
     * @param questionPid 问卷pid
     * @return Question
     */
    public Question getQuestionByQuestionPid(long questionPid) {
        if (mQuestionList == null) {
            return null;
        }
        for (Question question : mQuestionList) {
            if (questionPid == question.getPid()) {
                return question;
            }
        }
        return null;
    }

    /**
     * 获取下一个问题
     *
     * @param questionPid 问题pid
     * @return Question
     */
    public Question getNextQuestionByQuestionPid(long questionPid) {
        // Example: with pids 3, 7, 9, pid 7 gives the question with pid 9. Pid 9 gives null
        // because nothing follows it, and an unknown pid also gives null.
        if (mQuestionList == null) {
            return null;
        }
        int size = mQuestionList.size();
        for (int i = 0; i < size; i++) {
            if (questionPid == mQuestionList.get(i).getPid()) {
                int j = i + 1;
                if (j < size) {
                    return mQuestionList.get(j);
                }
            }
        }

        return null;
    }

    /**
     * 获取问卷问题的答案
     *
     * @param questionPid 问题pid
     * @return QuestionAnswer
     */
    private QuestionAnswer getAnswerByQuestionPid(long questionPid) {
        // Null before any load has set the list, so in that case no question gets an answer.
        if(questionAnswerList == null) {
            return null;
        }
        for (QuestionAnswer questionAnswer : questionAnswerList) {
            // Null entries are skipped, and the first answer whose question pid matches is
            // returned.
            if (questionAnswer != null  && questionPid == questionAnswer.getQuestionPid()) {
                return questionAnswer;
            }
        }
        return null;
    }
}

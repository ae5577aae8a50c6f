package com.drasavia.health.ui.fibrillation.questionnaire;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.ui.fibrillation.bean.AnswerParams;

/**
 * Pairs the fragment (View2) with the presenter (Data) for the questionnaire screen.
 */
public interface QuestionnaireContract {
    interface View2 extends BaseView2 {

        /**
         * Called once the questionnaire has loaded and the filtered question list is ready.
         */
        void psGetQuestionnaire();

        /**
         * @param relativePid 指定下一步展示问卷pid
         * @param next        是否获取下一个问券
         */
        void psSaveAnswers(long relativePid, boolean next);
    }

    /**
     * Both calls are asynchronous; results come back through View2.
     */
    interface Data {
        /**
         * 获取问卷
         */
        void getQuestionnaire(long userPid, long aiAfWarningPid, boolean allVisible);

        /**
         * 回答问题
         *
         * @param params      回答参数
         * @param relativePid 指定下一步展示问卷pid
         * @param next        是否获取下一个问券
         */
        void saveAnswers(AnswerParams params, long relativePid, boolean next);
    }
}

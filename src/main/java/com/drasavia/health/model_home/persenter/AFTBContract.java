/*
 * Declares the view and data sides of a screen built from ECG lists, Hiresearch summaries, a form
 * layout and a PpgHeartResult. Several view methods take a type argument so one receiver can serve
 * different query ranges, and loading and error reporting come from BaseView2.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.AFBECGBean;
import com.drasavia.health.model_home.bean.HiresearchRishBean;
import com.drasavia.health.model_home.bean.PpgHeartResult;
import com.drasavia.health.model_utils.bean.EntryFormBean;

import java.util.List;

public interface AFTBContract {
    /**
     * Receives results. psECG and psSelectHiresearchResult take a type argument that tells the
     * view which query produced the data.
     */
    interface View2 extends BaseView2 {
        void psECG(int type, List<AFBECGBean> list);

        void psSelectHiresearchResult(int type, HiresearchRishBean result);

        void psLatestEmergency(EntryFormBean item);

        void psHeartRateResult(PpgHeartResult result);
    }

    /**
     * Starts requests, each answered later through View2. selectHiResearch2 and getECG2 choose a
     * yearly or daily endpoint from their type argument.
     */
    interface Data {
        void getECG(long patientPid, int size, String startTime, String endTime);

        void selectHiresearch(long userPid, String startTime, String endTime);

        void getLatestEmergency(int form, int type, long patientPid, long userPid);

        void selectHiResearch2(long userPid, int type, String date);

        /**
         * pid identifies the record whose PpgHeartResult is requested.
         */
        void selectHeartRateResult(long pid);

        void getECG2(long userPid, int type, String date);
    }
}

/*
 * Declares the pair of interfaces for the warning screen: Data issues the heart rate statistics
 * and paged warning history requests for a user and time range, and View2 receives each parsed
 * result.
 */
package com.drasavia.health.ui.fibrillation.warn;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.ui.fibrillation.bean.HistoricalWarningData;
import com.drasavia.health.ui.fibrillation.bean.SurveyStatisticsBar;

public interface AFWarnContract {

    interface Data {
        void selectHiresearch(long userPid, String startTime, String endTime);

        void selectAiAfWInfoPage(long userPid, String startTime, String endTime, long pageNum, long pageSize);
    }

    interface View2 extends BaseView2 {
        void psSelectHiresearch(SurveyStatisticsBar httpData);

        void psSelectAiAfWInfoPage(HistoricalWarningData httpData);
    }
}

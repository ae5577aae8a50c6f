/*
 * Binds a date-time question as one label that combines the title with the time in yyyy-MM-dd
 * HH:mm form. The time comes from the cached answer. When there is none, or forceNow is set, the
 * current time is used and reported at once through answerChange, so a default is saved without a
 * tap. Outside review mode, a tap opens a picker capped at the current moment, and the picked time
 * replaces the label and is reported again.
 */
package com.drasavia.health.model_utils.adapter.viewhoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.bean.EntryFormBean;
import com.drasavia.health.utils.timeutil.XTimeUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class VHEntryFormTime extends RecyclerView.ViewHolder {
    private static String TAG = VHEntryFormTime.class.getSimpleName();
    private final TextView mTv_time;
    private final XTimeUtil mXTimeUtil = new XTimeUtil();
    public VHEntryFormTime(View itemView) {
        super(itemView);
        mTv_time = (TextView) itemView.findViewById(R.id.tv_time);
    }

    public void bindViewSelectOne(Context context, final boolean isReviewMode,boolean forceNow, List<EntryFormBean.AnswersBean> answerData, final EntryFormBean.QuestionsBean questionsBean, final int position, ViewDateChangeListener listener) {
        // A visibility value of 1 hides the label and skips the rest of the binding.
        if (questionsBean.getVisibility() == 1) {
            mTv_time.setVisibility(View.GONE);
            return;
        } else {
            mTv_time.setVisibility(View.VISIBLE);
        }

        //加载从哪个时间到哪个时间，能选到哪天！！
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        if (TextUtils.isEmpty(questionsBean.getTitle())){
            mTv_time.setText(context.getString(R.string.choose_time_));
        }else {
            mTv_time.setText(questionsBean.getTitle() + "：");
        }

        // Stays empty when forceNow is set, because the cache lookup is then skipped.
        String time = "";

        //判断有无缓存 ： 若有，加载对应时间
        if (answerData != null && answerData.size() != 0&&!forceNow) {
            for (EntryFormBean.AnswersBean a : answerData) {
                if (a.getQuestionKey().equals(questionsBean.getQuestionKey())) {
                    time = a.getQuestionValue();
                    break;
                }
            }
        }

        // A missing or empty answer, or forceNow, replaces the value with the current time.
        if (TextUtils.isEmpty(time)||forceNow){
            time = XTimeUtil.getNowTime(0,0,0,0);
            listener.answerChange(1, questionsBean.getQuestionKey(), time, "", -1);
        }

        // Appends the time to the title text set above, giving the title, a full-width colon and
        // the time.
        mTv_time.setText(mTv_time.getText() + time);
        mTv_time.setOnClickListener(v -> {
            if (isReviewMode){
                return;
            }
            // The current time is both the initial selection and the upper bound, so future times
            // cannot be chosen.
            String nowTime = XTimeUtil.getNowTime(0,0,0,0);
            Calendar selectedDate = XTimeUtil.String2Calendar2(nowTime);
            //pid为49或51时，范围是从10年以前到当前时间，其余为1990到当前
            Calendar startDate = XTimeUtil.String2Calendar2( "1990-01-01 00:00");
            if (questionsBean.getPid() == 49 || questionsBean.getPid() == 51){
                startDate = Calendar.getInstance();
                startDate.setTimeInMillis(selectedDate.getTimeInMillis());
                startDate.add(Calendar.YEAR, -10);
            }
            // The picked date uses the same pattern as cached values and is reported with index
            // -1; the type flags show year, month, day, hour and minute and hide seconds.
            TimePickerBuilder tpbd = new TimePickerBuilder(context, (date, v1) -> {
                String format = df.format(date);
                if (TextUtils.isEmpty(questionsBean.getTitle())) {
                    mTv_time.setText(String.format(context.getString(R.string.choose_time__), format));
                }else {
                    mTv_time.setText(questionsBean.getTitle() + "：" + format);
                }
                listener.answerChange(1, questionsBean.getQuestionKey(), format, "", -1);
            })
                    .setContentTextSize(20)
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setTitleColor(context.getResources().getColor(R.color.c7))
                    .setTitleSize(15)
                    .setSubCalSize(15)
                    .setSubmitColor(context.getResources().getColor(R.color.c1))
                    .setCancelColor(context.getResources().getColor(R.color.c1))
                    .isCenterLabel(true)
                    .setDate(selectedDate)
                    .setRangDate(startDate, selectedDate);

            // A new picker is built on every tap, so its range follows the time of that tap.
            tpbd.build().show();
        });
    }
}

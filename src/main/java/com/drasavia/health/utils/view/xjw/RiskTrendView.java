/*
 * Renders an AiAfWarnBean on a time axis mapped linearly from mStart to mEnd across the view
 * width. setRiskData parses the start and end and invalidates. onDraw always draws the baseline;
 * only with data and an end after the start does it add warning bars, intervention dots, PPG ticks
 * and the two MM-dd labels. Every timestamp goes through parse and then through x, which clamps it
 * to the range.
 */
package com.drasavia.health.utils.view.xjw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.drasavia.health.data.AiAfWarnBean;
import com.drasavia.health.data.MeddleWarnVo;
import com.drasavia.health.data.Ppg2;
import com.drasavia.health.data.WarnVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 房颤风险趋势:横轴为 startTime~endTime,每条预警按其时间段画一段柱(高度为风险,颜色按等级),
 * 需要干预的预警在顶部画圆点,每次PPG测量在底部画短线,下方标出起止日期
 */
public class RiskTrendView extends View {
    /**
     * Tried in order, most specific first; a shorter pattern would also accept a full date-time
     * but drop its time part.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AiAfWarnBean mData;
    private long mStart;
    private long mEnd;

    public RiskTrendView(Context context) {
        this(context, null);
    }

    public RiskTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiskTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(dp(10));
    }

    public void setRiskData(AiAfWarnBean data) {
        mData = data;
        mStart = parse(data.getStartTime());
        mEnd = parse(data.getEndTime());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = mTextPaint.getTextSize() + dp(4);
        float top = dp(8);
        // Leaves room for one 10dp text line plus 4dp under the plot; bars grow up from here
        // toward top.
        float bottom = getHeight() - textHeight;
        mPaint.setColor(Color.parseColor("#EBEEF6"));
        canvas.drawRect(0, bottom - dp(1), getWidth(), bottom, mPaint);
        // A non-positive span would break the division in x; it also covers both times failing to
        // parse to 0.
        if (mData == null || mEnd <= mStart) return;
        if (mData.getWarnVoList() != null) {
            for (WarnVo warn : mData.getWarnVoList()) {
                float left = x(warn.getWarningStartTime());
                // At least 2dp wide, so a warning whose start and end land on the same x stays
                // visible.
                float right = Math.max(x(warn.getWarningEndTime()), left + dp(2));
                mPaint.setColor(levelColor(warn.getLevel()));
                // getAfRisk is used as a fraction of the plot height: 0.5 on a 100px plot draws a
                // 50px bar.
                canvas.drawRect(left, bottom - (float) (warn.getAfRisk() * (bottom - top)), right, bottom, mPaint);
            }
        }
        if (mData.getMeddleWarnVoList() != null) {
            mPaint.setColor(levelColor(3));
            for (MeddleWarnVo meddle : mData.getMeddleWarnVoList()) {
                canvas.drawCircle(x(meddle.getWarningEndTime()), top, dp(3), mPaint);
            }
        }
        if (mData.getPpgList() != null) {
            mPaint.setColor(Color.parseColor("#36D3C2"));
            for (Ppg2 ppg : mData.getPpgList()) {
                float x = x(ppg.getTime());
                canvas.drawRect(x, bottom - dp(4), x + dp(1), bottom, mPaint);
            }
        }
        SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.getDefault());
        canvas.drawText(day.format(mStart), 0, getHeight() - dp(2), mTextPaint);
        String end = day.format(mEnd);
        canvas.drawText(end, getWidth() - mTextPaint.measureText(end), getHeight() - dp(2), mTextPaint);
    }

    private float x(String time) {
        // Out-of-range times clamp to an edge. Example: range 0..1000 ms, t = 250, width 400 gives
        // x = 100.
        long t = Math.max(mStart, Math.min(mEnd, parse(time)));
        return (float) (t - mStart) / (mEnd - mStart) * getWidth();
    }

    private static int levelColor(int level) {
        switch (level) {
            case 3:
                return Color.parseColor("#E02020");
            case 2:
                return Color.parseColor("#FA6400");
            default:
                // Every level other than 3 and 2, including unknown values, gets this color.
                return Color.parseColor("#F7B500");
        }
    }

    private static long parse(String time) {
        if (time != null) {
            for (String pattern : PATTERNS) {
                try {
                    return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
                } catch (ParseException ignored) {
                }
            }
        }
        // A null or unparseable time yields 0, which x then clamps to mStart.
        return 0;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

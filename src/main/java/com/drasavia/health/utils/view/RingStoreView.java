/*
 * Draws a circular score gauge: a background ring, a coloured arc proportional to a 0–100 score, a
 * shadowed inner disc, the score as large text and a caption under it. setProgress checks the
 * score, picks the arc colour from sixteen bands, rounds the value and requests a redraw, and
 * setLastProgress can switch the number to integer form. onMeasure sets the ring radius that
 * onDraw uses and keeps the view square, so one center value serves both axes.
 */
package com.drasavia.health.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drasavia.health.R;
import com.drasavia.health.utils.view.badgeview.MathUtil;

public class RingStoreView extends RelativeLayout {
    private Paint mPaintUp, mPaintDowm, mPaintCircle, mPaintText;
    private boolean useIntShow = false;
    /**
     * Default ring radius in pixels, used when the width is not exact and replaced in onMeasure
     * when it is.
     */
    private int outsideRadius = 150;
    int[] colors = {Color.parseColor("#3DCCD9"), Color.parseColor("#37ECB0")};
    int textBigSmallSpacing = 40;// 大字小字间隔
    int textMargenTop = 15;
    private float mProgress = 0;
    private int centerColor;
    private int downColor;
    private int textBigColor;
    private int textSmallColor;
    private float progressWidth;
    private float getTextBigSize;
    private float getTextSmallSize;
    private int upColor = Color.parseColor("#ea4a1e");// 分数条颜色

    public RingStoreView(Context context) {
        this(context, null);
    }

    public RingStoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        // Attributes are read by index, so the RingStoreView styleable must declare them in the
        // order listed below; the dimension defaults are raw pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RingStoreView,
                defStyleAttr, 0);
        // 属性下标: 0 中间颜色, 1 底环颜色, 2 环宽, 3 大字颜色, 4 大字大小, 5 小字颜色, 6 小字大小
        centerColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.c2));
        downColor = a.getColor(1, ContextCompat.getColor(getContext(), R.color.c4));
        textBigColor = a.getColor(3, Color.BLACK);
        textSmallColor = a.getColor(5, ContextCompat.getColor(getContext(), R.color.c6));
        progressWidth = a.getDimension(2, 15f);
        getTextBigSize = a.getDimension(4, 70f);
        getTextSmallSize = a.getDimension(6, 15f);
        initPaint();
    }


    private void initPaint() {
        // Software rendering lets the shadow layer set on the inner-disc paint in onDraw show up.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null); //使用软件绘制
        mPaintUp = new Paint();
        mPaintDowm = new Paint();
        mPaintCircle = new Paint();
        mPaintText = new Paint();
        mPaintCircle.setColor(centerColor);//背景颜色
        mPaintCircle.setAntiAlias(true);//不显示锯齿

        mPaintDowm.setColor(downColor);
        mPaintDowm.setStyle(Paint.Style.STROKE);//设置空心
        mPaintDowm.setStrokeWidth(progressWidth);//设置空心的宽度
        mPaintDowm.setAntiAlias(true);//不显示锯齿

        mPaintUp.setAntiAlias(true);//不显示锯齿
        // This colour is only a placeholder; onDraw sets upColor on the paint before every arc.
        mPaintUp.setColor(downColor);
        mPaintUp.setStrokeWidth(progressWidth);//设置空心的宽度
        mPaintUp.setStyle(Paint.Style.STROKE);//设置空心

        mPaintText.setAntiAlias(true);
        mPaintText.setTextAlign(Paint.Align.CENTER);


    }

    public void setProgress(float progress) {
        // Out-of-range values are ignored and the previous score stays on screen.
        if (progress > 100 || progress < 0) {
            return;
        }
        // Each new score resets to decimal display, so setLastProgress must be called after
        // setProgress to take effect.
        useIntShow = false;

        // 颜色变化
        if (progress < 5) {
            upColor = Color.parseColor("#ee2424");
        } else if (progress < 10) {
            upColor = Color.parseColor("#fb481e");
        } else if (progress < 15) {
            upColor = Color.parseColor("#fb611e");
        } else if (progress < 20) {
            upColor = Color.parseColor("#fe8300");
        } else if (progress < 30) {
            upColor = Color.parseColor("#fb9b1e");
        } else if (progress < 40) {
            upColor = Color.parseColor("#fbc41e");
        } else if (progress < 50) {
            upColor = Color.parseColor("#efe31b");
        } else if (progress < 60) {
            upColor = Color.parseColor("#d5e711");
        } else if (progress < 65) {
            upColor = Color.parseColor("#b6ea19");
        } else if (progress < 70) {
            upColor = Color.parseColor("#94ea19");
        } else if (progress < 75) {
            upColor = Color.parseColor("#60dd0c");
        } else if (progress < 80) {
            upColor = Color.parseColor("#34de00");
        } else if (progress < 85) {
            upColor = Color.parseColor("#0ecc00");
        } else if (progress < 90) {
            upColor = Color.parseColor("#00cb0e");
        } else if (progress < 95) {
            upColor = Color.parseColor("#00cb77");
        } else if (progress <= 100) {
            upColor = Color.parseColor("#21bd7f");
        }
        mProgress = MathUtil.toOneDecimalPlaces(progress);
        postInvalidate();
    }

    //设置最后分的整数或者一位小数
    public void setLastProgress(float lastProgress) {
        // Sets integer display only for a whole value such as 80.0; 80.5 leaves decimal display.
        // It never clears the flag and does not redraw by itself.
        double d = Double.valueOf(lastProgress);
        if (d - Math.floor(d) == 0) {
            useIntShow = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int measureMode = MeasureSpec.getMode(widthMeasureSpec);
        int height;
        /**
         * 当宽采用精确度数值时，则采用该值做为宽高。
         */
        if (measureMode == MeasureSpec.EXACTLY) {
            // The cast applies before the division: width 330 with the default 15 px stroke gives
            // (int) 315 / 2 = 157. The height copies the width and ignores the height spec.
            outsideRadius = (int) (width - progressWidth) / 2;
            height = width;
        } else {
            // Otherwise the side is the diameter plus one stroke so the ring fits: 2 × 150 + 15 =
            // 315 with defaults.
            height = (int) (outsideRadius * 2 + progressWidth);
            width = (int) (outsideRadius * 2 + progressWidth);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width is used as both the x and the y center, which relies on the square
        // measure.
        int mCenter = (int) (getWidth() / 2);
        //以中心旋转
        canvas.rotate(-90, mCenter, mCenter);
        //底部圆环
        canvas.drawCircle(mCenter, mCenter, outsideRadius, mPaintDowm);
        //上部进度圆环
        mPaintUp.setColor(upColor);
        // The earlier -90 rotation starts the arc at the top; the sweep is progress × 3.6 degrees,
        // so 50 draws 180 degrees and 100 a full ring.
        canvas.drawArc(new RectF(mCenter - outsideRadius, mCenter - outsideRadius,
                mCenter + outsideRadius, mCenter + +outsideRadius), 0, mProgress * 3.6f, false, mPaintUp);

        // Rotating back keeps the disc shadow and text upright; the disc radius is 10 px smaller
        // than the ring's.
        canvas.rotate(90, mCenter, mCenter);
        //设置阴影
        mPaintCircle.setShadowLayer(3, 0, 5, Color.GRAY);
        //设置中间背景
        canvas.drawCircle(mCenter, mCenter, outsideRadius - 10, mPaintCircle);

        //画大字
        mPaintText.setColor(textBigColor);
        mPaintText.setTextSize(getTextBigSize);
        // 按整数或一位小数显示
        if (useIntShow) {
            // The cast truncates the stored score to its integer part.
            canvas.drawText(String.valueOf((int) (mProgress)), mCenter, mCenter, mPaintText);
        } else {
            // drawText's y is the baseline, so the big number sits just above the center.
            canvas.drawText(String.valueOf(mProgress), mCenter, mCenter, mPaintText);
        }
        //画小字
        mPaintText.setTextSize(getTextSmallSize);
        mPaintText.setColor(textSmallColor);
        Rect mTextBound = new Rect();
        // The caption baseline goes one sample-glyph height plus textBigSmallSpacing below the
        // center, measured at the small text size.
        mPaintText.getTextBounds("分", 0, 1, mTextBound);
        int h = mTextBound.height();
        //画健康评分几个字
        canvas.drawText(getContext().getString(R.string.health_score), mCenter, mCenter + h + textBigSmallSpacing, mPaintText);

    }
}

/*
 * Draws a ring-shaped progress indicator: a full background circle, a round-capped arc running
 * clockwise from the top that covers progress out of max, and the progress number with a percent
 * sign centered inside. init fixes the sizes in dp and sets up the paints. onMeasure reports the
 * preferred 45dp box unless the parent gives an exact size, and setProgress picks the arc and text
 * color from three risk bands before requesting a redraw.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleProgressBar extends View {
    private String lowRiskColor = "#F7B500";//低风险颜色
    private String mediumRiskColor = "#FA6400";//中风险颜色
    private String highRiskColor = "#E02020";//高风险颜色
    private String bgColor = "#EBEEF6";//背景颜色

    //画笔
    private Paint bgCirclePaint;//背景
    private Paint fgCirclePaint;//前景
    private Paint textPaint;//文字画笔
    /**
     * The vertical shift from the center to the text baseline, computed once in init so that
     * drawText centers the glyphs on the ring's middle.
     */
    private float textDy;//文字偏移量
    private int width = 100;//整体宽
    private int height = 100;//整体高
    private int circleWidth = 90;//圆环宽
    private int circleHeight = 90;//圆环高

    /**
     * Both default to 100, so until setProgress is called a full ring with the text 100% is drawn
     * in the initial white foreground.
     */
    private long max = 100;//最大进度
    private long progress = 100;//当前进度

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //初始化代码
        width = dip2px(getContext(), 45);
        height = dip2px(getContext(), 45);

        circleWidth = dip2px(getContext(), 40);
        circleHeight = dip2px(getContext(), 40);

        int stroke = dip2px(getContext(), 5);

        //背景画笔
        bgCirclePaint = new Paint();
        bgCirclePaint.setColor(Color.parseColor(bgColor));//颜色
        bgCirclePaint.setStrokeWidth(stroke); // 设置圆环的宽度
        bgCirclePaint.setAntiAlias(true);  // 消除锯齿
        bgCirclePaint.setStyle(Paint.Style.STROKE); // 设置空心

        //前景画笔
        fgCirclePaint = new Paint();
        fgCirclePaint.setColor(Color.WHITE); // 设置圆环的颜色
        fgCirclePaint.setStrokeWidth(stroke); // 设置圆环的宽度
        fgCirclePaint.setAntiAlias(true);  // 消除锯齿
        fgCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        fgCirclePaint.setStyle(Paint.Style.STROKE); // 设置空心

        //文字画笔
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE); // 设置文字的颜色
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp2px(getContext(), 14)); // 设置文字的大小

        Paint.FontMetricsInt  fontMetrics =  textPaint.getFontMetricsInt();
         // top is negative and bottom is positive, so half the text height minus bottom moves the
         // baseline down until the glyphs are centered on y=0; for example, top -30 and bottom 8
         // give 38/2 - 8 = 11 with integer division.
         textDy = ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(width, widthMeasureSpec),
                getDefaultSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the center of the width by height box set in init, so the circle,
        // arc and text below are all drawn around (0,0).
        canvas.translate(width / 2f ,height / 2f);

        //背景
        //画一个圆
        float r = circleWidth / 2f;
        canvas.drawCircle(0, 0, r, bgCirclePaint);

        //前景
        //画一个弧线
        float angle = 0;
        // The guard keeps a zero max from causing a division by zero and leaves the arc empty; for
        // example, progress 30 of max 100 gives 30*360/100 = 108 degrees.
        if(max > 0){
            angle = (progress * 360f / max);
        }

        RectF rectFs = new RectF(-r, -r, r, r);//定义的圆弧的形状和大小的界限

        // A start angle of -90 is the top of the circle, and the sweep runs clockwise from there.
        canvas.drawArc(rectFs, -90, angle, false, fgCirclePaint);

        //画文字
        String text = progress + "%";
        canvas.drawText(text,0,this.textDy,textPaint);
    }

    /**
     * UNSPECIFIED and AT_MOST both return the preferred size and ignore the parent's limit, while
     * EXACTLY returns the parent's size.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                result = size;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        //判断进度对应的颜色
        int color;
        // Bands: below 20 uses the low-risk color, 20 to 49 the medium one, and 50 or more the
        // high one, so 35 picks medium; both the arc and the text take that color.
        if(progress < 20){
            color = Color.parseColor(lowRiskColor);
        }else if(progress < 50){
            color = Color.parseColor(mediumRiskColor);
        }else{
            color = Color.parseColor(highRiskColor);
        }

        fgCirclePaint.setColor(color);
        textPaint.setColor(color);

        // Using postInvalidate lets the redraw be requested from any thread.
        postInvalidate();
    }

    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private int sp2px(Context context, float spValue) {
        // 获取屏幕的像素密度
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds to the nearest pixel, whereas dip2px truncates.
        return (int) (spValue * scale + 0.5f);
    }
}

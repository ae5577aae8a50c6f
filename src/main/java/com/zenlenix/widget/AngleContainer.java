/*
 * Draws lines from the centre of its third child to the centres of its first two children and
 * prints the angle between them. onDraw reads the children's current positions on every draw,
 * turns each line into a direction with getDegree, and hands both directions to getDiffOfAngles,
 * which uses getAngleQuadrant to choose the arithmetic for each pair of quadrants. Only the paint
 * and display metrics persist between draws.
 */
package com.zenlenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 两个child 的中心点 与 第三个 视图的中心点 连线的角度
 */

public class AngleContainer extends FrameLayout {
    
    /**
     * Shared by both lines and the angle text.
     */
    private Paint mPaint;
    /**
     * Screen size rather than view size, used only to place the angle text.
     */
    private DisplayMetrics displayMetrics;

    public AngleContainer(Context context) {
        super(context);
        init();
    }

    public AngleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AngleContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AngleContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        displayMetrics = getResources().getDisplayMetrics();
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3f);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(60f);
        mPaint.setStyle(Paint.Style.FILL);
        // A layout container skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Needs at least three children: index 2 is the vertex and indexes 0 and 1 are the line
        // ends; with fewer, getChildAt returns null here.
        View mDirectionView = getChildAt(2);
        // getX includes translation, so moved children are followed; getWidth()/2 is integer
        // division before the float add.
        float mDirectionViewCenterX = mDirectionView.getX()+mDirectionView.getWidth()/2;
        float mDirectionViewCenterY = mDirectionView.getY()+mDirectionView.getHeight()/2;

        float mWestDirectionViewCenterX,mWestDirectionViewCenterY,mEastDirectionViewCenterX,mEastDirectionViewCenterY;

        View WestDirectionView = getChildAt(0);
        mWestDirectionViewCenterX = WestDirectionView.getX()+WestDirectionView.getWidth()/2;
        mWestDirectionViewCenterY = WestDirectionView.getY()+WestDirectionView.getHeight()/2;
        View EastDirectionView = getChildAt(1);
        mEastDirectionViewCenterX = EastDirectionView.getX()+EastDirectionView.getWidth()/2;
        mEastDirectionViewCenterY = EastDirectionView.getY()+EastDirectionView.getHeight()/2;

        // Drawn in onDraw, before FrameLayout draws its children in dispatchDraw, so the children
        // appear on top of the lines.
        canvas.drawLine(mDirectionViewCenterX,mDirectionViewCenterY,mEastDirectionViewCenterX,mEastDirectionViewCenterY,mPaint);
        canvas.drawLine(mDirectionViewCenterX,mDirectionViewCenterY,mWestDirectionViewCenterX,mWestDirectionViewCenterY,mPaint);

        int mDirectionViewDegree = getDegree(mDirectionViewCenterX,mDirectionViewCenterY,mWestDirectionViewCenterX,mWestDirectionViewCenterY);
        int EastDirectionViewDegree = getDegree(mDirectionViewCenterX,mDirectionViewCenterY,mEastDirectionViewCenterX,mEastDirectionViewCenterY);
        // Integer division of screen pixels places the text, e.g. a 1080x1920 screen gives a
        // baseline start of (154, 240).
        canvas.drawText(getDiffOfAngles(mDirectionViewDegree,EastDirectionViewDegree)+"°",displayMetrics.widthPixels/7,displayMetrics.heightPixels/8,mPaint);//显示夹角的角度

        super.onDraw(canvas);
    }

    /**
     * Returns the angle between two directions in whole degrees, from 0 to 180, choosing a formula
     * by the quadrant of each; e.g. 30 and 300 fall in quadrants 1 and 4, giving 30 + (360 - 300)
     * = 90.
     */
    private int getDiffOfAngles(int angle1, int angle2) {
        int diff = 0;
        switch (getAngleQuadrant(angle1)) {
            case 1://第一象限
                switch (getAngleQuadrant(angle2)) {
                    case 1:
                        diff = Math.abs(angle1 - angle2);
                        break;
                    case 2:
                        diff = angle2 - angle1;
                        break;
                    case 3:
                        diff = angle2 - angle1;
                        // When the counter-clockwise gap reaches 180 or more, the other way round
                        // is used: 10 and 200 give 190, replaced by 360 - 200 + 10 = 170.
                        if (diff >= 180) {
                            diff = 360 - angle2 + angle1;
                        }
                        break;
                    case 4:
                        diff = angle1 + (360 - angle2);
                        break;
                }
                break;
            case 2://第二象限
                switch (getAngleQuadrant(angle2)) {
                    case 1:
                        diff = angle1 - angle2;
                        break;
                    case 2:
                        diff = Math.abs(angle1 - angle2);
                        break;
                    case 3:
                        diff = angle2 - angle1;
                        break;
                    case 4:
                        diff = angle2 - angle1;
                        if (diff >= 180) {
                            diff = 360 - angle2 + angle1;
                        }
                        break;
                }
                break;
            case 3://第三象限
                switch (getAngleQuadrant(angle2)) {
                    case 1:
                        diff = angle1 - angle2;
                        if (diff >= 180) {
                            diff = 360 - angle1 + angle2;
                        }
                        break;
                    case 2:
                        diff = angle1 - angle2;
                        break;
                    case 3:
                        diff = Math.abs(angle1 - angle2);
                        break;
                    case 4:
                        diff = angle2 - angle1;
                        break;
                }
                break;
            case 4://第四象限
                switch (getAngleQuadrant(angle2)) {
                    case 1:
                        diff = angle2 + (360 - angle1);
                        break;
                    case 2:
                        diff = angle1 - angle2;
                        if (diff >= 180) {
                            diff = 360 - angle1 + angle2;
                        }
                        break;
                    case 3:
                        diff = Math.abs(angle1 - angle2);
                        break;
                    case 4:
                        diff = Math.abs(angle1 - angle2);
                        break;
                }
                break;
        }
        return diff;
    }


    /**
     * 获取指定x1，y1，x2，y2的线与x轴正方向的夹角（逆时针）
     *
     * @param x1        原点X坐标
     * @param y1        原点y坐标
     * @param x2        终点X坐标
     * @param y2        终点Y坐标
     * @return degree   夹角
     */
    public int getDegree(float x1,float y1,float x2,float y2){
        // Horizontal over vertical distance, so atan gives the offset from the vertical; equal y
        // values make this infinite and identical points make it NaN, but both are settled by the
        // branches below.
        double tanValueOfAngle = Math.abs(x2-x1)/Math.abs(y2-y1);
        int degree = 0;
        double angle = Math.atan(tanValueOfAngle)/Math.PI*180;
        // Screen y grows downward, so y2 < y1 means the end is above; right and up gives 90 minus
        // the offset, e.g. dx 10, dy -10 gives 90 - 45 = 45, and the int cast truncates fractions.
        if(x2>x1&&y2<y1){
            degree = (int) (90 - angle);
        }else if(x2>x1&&y2>y1){
            degree = (int) (270 + angle);
        }else if(x2<x1&&y2>y1){
            degree = (int) (270 - angle);
        }else if(x2<x1&&y2<y1){
            degree = (int) (90 + angle);
        }else if(x2==x1&&y2<y1){
            degree = 90;
        }else if(x2==x1&&y2>y1){
            degree = 270;
        }else if(y2==y1&&x2<x1){
            degree = 180;
        }else if(y2==y1&&x2>x1){
            degree = 0;
        }
        return degree;
    }

    /*判断指定角度落在第几象限
     * 参数：指定角度angle
     * 返回值 1 2 3 4
     * */
    private int getAngleQuadrant(int angle) {
        // Any value outside 0 to 269 falls to quadrant 4, which covers 270 to 359 from getDegree.
        if (angle >= 0 && angle < 90) {
            return 1;
        } else if (angle >= 90 && angle < 180) {
            return 2;
        } else if (angle >= 180 && angle < 270) {
            return 3;
        } else {
            return 4;
        }
    }
}

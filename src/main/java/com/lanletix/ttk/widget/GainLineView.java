/*
 * Draws a list of values as one polyline stretched over the view's measured size, with the largest
 * value at the top and the smallest at the bottom. setData stores the list and colour and requests
 * a redraw. onDraw then gets points from getPoints, which scales each value with getMaxMin and
 * buildPoint, and strokes them as a single path. Every coordinate is inset by half the line width
 * so the rounded stroke stays inside the view.
 */
package com.lanletix.ttk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GainLineView extends View {

    /**
     * Held by reference, so changes to the passed list show on the next draw.
     */
    private List<Float> mData;

    @ColorInt
    private int mLineColor;

    private Paint mPaint;

    /**
     * Stroke width in pixels, also used for the half-width inset of every point. The paint reads
     * it only once, when the paint is first created.
     */
    float mLineWidth = 4;

    public GainLineView(Context context) {
        super(context);
    }

    public GainLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void initPaint() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeWidth(mLineWidth);
        }
    }

    public void setData(List<Float> data, @ColorInt int color) {
        mData = data;
        mLineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A colour of 0 is treated as unset, so nothing is drawn until setData supplies a non-zero
        // colour.
        if (mData == null || mData.size() == 0 || mLineColor == 0) {
            return;
        }
        initPaint();
        mPaint.setColor(mLineColor);
        List<Point> points = getPoints();
        if (points != null && points.size() > 0) {
            Path path = new Path();
            // 如果只有一个点，那么画一条线
            if (points.size() == 1) {
                // The lone point's own coordinates are not used. The line runs across the vertical
                // centre, inset by half the stroke at each end.
                path.moveTo(mLineWidth / 2, getMeasuredHeight() / 2f);
                path.lineTo(getMeasuredWidth() - mLineWidth / 2, getMeasuredHeight() / 2f);
            } else {
                for (int i = 0; i < points.size(); i++) {
                    Point point = points.get(i);
                    if (i == 0) {
                        path.moveTo(point.getX(), point.getY());
                    } else {
                        path.lineTo(point.getX(), point.getY());
                    }
                }
            }
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * 获取所有的点坐标
     */
    private List<Point> getPoints() {
        List<Point> points = new ArrayList<>();
        Float[] maxMin = getMaxMin();
        if (mData != null && mData.size() > 0 && maxMin != null && maxMin.length == 2) {
            float max = maxMin[0];
            float min = maxMin[1];
            for (int i = 0; i < mData.size(); i++) {
                Point point = buildPoint(mData.get(i), max, min, mData.size(), i);
                if (point != null) {
                    points.add(point);
                }
            }
        }
        return points;
    }

    /**
     * 获取所有数据中的最大值和最小值
     */
    private Float[] getMaxMin() {
        // Both start at 0 and stay there for empty data, giving {0, 0}.
        float max = 0f;
        float min = 0f;
        if (mData != null && mData.size() > 0) {
            max = mData.get(0);
            min = mData.get(0);
            for (int i = 0; i < mData.size(); i++) {
                if (max < mData.get(i)) {
                    max = mData.get(i);
                }
                if (min > mData.get(i)) {
                    min = mData.get(i);
                }
            }
        }
        return new Float[]{max, min};
    }

    /**
     * 构建Point
     *
     * @param data      数据
     * @param max       最大值
     * @param min       最小值
     * @param count     数据个数
     * @param dataIndex 数据索引
     */
    private Point buildPoint(float data, float max, float min, int count, int dataIndex) {
        if (count < 0 || dataIndex >= count) {
            return null;
        }
        float x = 0;
        float y = 0;
        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();
        if (count == 1) { // 只有一个数据时
            x = viewHeight / 2;
            y = viewWidth / 2;
        } else {
            x = (viewWidth - mLineWidth) / (count - 1) * dataIndex + mLineWidth / 2;
            // With all values equal the scaling below would divide by zero, so the points are
            // placed on the middle line instead.
            if (max == min) {
                y = viewHeight / 2; // 居中
            } else {
                y = viewHeight - (data - min) * (viewHeight - mLineWidth) / (max - min) - mLineWidth / 2;
            }
        }
        return new Point(x, y);
    }

    /**
     * Plain coordinate pair in view pixels.
     */
    class Point {
        private float x;
        private float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

}

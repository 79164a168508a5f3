/*
 * Draws a ring progress indicator: a fixed 270° background arc and a progress arc proportional to
 * progress/max. Both arcs start at the top and have round caps. Attributes are read once in the
 * constructor. onMeasure makes the view square and fills the arc rectangle that onDraw reuses, and
 * setProgress triggers a redraw.
 */
package com.lorrovia.ai.vpn.widget;

import com.atomvpn.android.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    private int size;

    /**
     * Android arc angles start at 3 o'clock and run clockwise, so -90 is 12 o'clock.
     */
    private int startAngle=-90;
    private float sweepAngle=0f;
    /**
     * Full progress (360°) therefore extends past the background arc.
     */
    private int backgroundSweep=270;
    /**
     * When true, drawProgress keeps the previous sweepAngle instead of recomputing it.
     */
    private boolean sweepLocked = false;

    private int progressColor;
    private int backgroundColor;
    private int strokeWidth;
    private float max;
    private float progress;

    public CircularProgressBar(Context context) {
        this(context,null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //init with default values
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
        // Size and stroke default to 80 and 8 px.
        size = typedArray.getDimensionPixelSize(R.styleable.CircularProgressBar_size,80);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircularProgressBar_strokeWidth, 8);
        backgroundColor = typedArray.getColor(R.styleable.CircularProgressBar_progressBg,Color.BLACK);
        progressColor = typedArray.getColor(R.styleable.CircularProgressBar_progressColor,Color.BLACK);
        // max is stored as a float, so progress/max is float division.
        max = typedArray.getInt(R.styleable.CircularProgressBar_max,100);
        progress = typedArray.getInt(R.styleable.CircularProgressBar_progress,0);
        typedArray.recycle();
    }

    /**
     * This rectangle is filled only in onMeasure and stays empty until the first measure.
     */
    private RectF arcBounds = new RectF();  //palceholder for bounded rect of circle

    //Draw the progress circle
    private void drawProgress(Canvas canvas, RectF oval) {
        Paint progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        if (!sweepLocked) {
            // For example, progress 25 with max 100 gives 90°.
            sweepAngle=360 * (progress/max);//calculate sweepAngle based on progress, 360* (progress/max)
        }
        canvas.drawArc(oval, startAngle, sweepAngle, false,progressPaint);
    }

    //Draw background arc
    private void drawBackground(Canvas canvas, RectF oval) {
        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(oval,startAngle,backgroundSweep, false, backgroundPaint);
    }

    public int getProgress() {
        return (int) progress;
    }

    /**
     * The value is not clamped, so anything above max gives a sweep of 360° or more, which drawArc
     * renders as a full ring.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first so the progress arc paints over it.
        drawBackground(canvas, arcBounds);
        drawProgress(canvas, arcBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // AT_MOST and UNSPECIFIED ignore the parent's limit and use twice size, 160 px at the
        // default. The height spec is ignored, because height always equals width.
        switch (widthMode) {

            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                width = size * 2;
                break;
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
        }

        // The arc is inset by the full stroke width, so width 160 with stroke 8 gives 8..152. A
        // width of 0 keeps the previous bounds.
        if (width > 0) {
            arcBounds.left = strokeWidth;
            arcBounds.top = strokeWidth;
            arcBounds.right = width - strokeWidth;
            arcBounds.bottom = width - strokeWidth;
        }

        setMeasuredDimension(width, width);
    }
}

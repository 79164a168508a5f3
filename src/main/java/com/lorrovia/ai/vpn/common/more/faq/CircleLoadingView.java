/*
 * Draws eight dots spaced evenly on a ring around the view's center. Each dot is sized by a
 * triangle wave over one shared value that a ValueAnimator sweeps from 0 to period each second.
 * The first onDraw captures the geometry and starts the animation, which reschedules itself after
 * every run. While the animator runs, onDraw copies its value into dotRadius and invalidates
 * again, so frames keep coming.
 */
package com.lorrovia.ai.vpn.common.more.faq;

import com.atomvpn.android.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircleLoadingView extends View {

    /**
     * This value is the animator's end value and the span of one wave cycle. It is also how far
     * the dot ring sits inside the view's half width.
     */
    private int period = 22;
    private boolean started = false;
    /**
     * Base value fed to wave with a per-dot offset. It is 10 until the first running frame and
     * afterwards holds the animator's latest value.
     */
    private float dotRadius = 10.f;

    private int centerX;
    private int centerY;
    private float twoPi;
    private float orbitRadius;


    private ValueAnimator animator;

    private Paint paint;

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleLoadingView(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor( R.color.color_00D981));
    }


    private void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, period);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.start();
        } else {
            animator.start();
        }

        // Each call posts the next one after the one-second duration, so the 0-to-22 sweep
        // restarts in a loop.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
                invalidate();
            }
        }, animator.getDuration());

        invalidate();
    }


    // Triangle wave that turns the animated value into a dot radius
    private float wave(float var) {

        // With period 22 the first test uses integer division (11), and period * 3 / 2 is 33. The
        // output climbs to 11, falls to 0 at 22, climbs to 11 at 33 and falls again toward 44. For
        // example, 15 gives 7 and 30 gives 8.
        if (var <= period / 2) {
            return var;
        } else if (var < period) {
            return period - var;
        } else if (var < period * 3 / 2) {
            return var - period;
        } else {
            return period * 2 - var;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is taken on the first draw only, when getWidth and getHeight already hold the
        // laid-out size.
        if (!started) {
            started = true;
            startAnimation();

            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            twoPi = (float) Math.PI * 2;
            // The largest dot radius wave can return is 11, so this inset keeps dots inside
            // horizontally. For example, width 200 gives centerX 100 and orbit 78.
            orbitRadius = centerX - period;
        }

        //1
        float angle = 0;
        // Sine drives x and cosine drives y, with y growing downward, so angle 0 puts this dot
        // straight below the center. Each later dot steps 45 degrees toward the right side.
        float curX = (float) (centerX + orbitRadius * Math.sin(angle));
        float curY = (float) (centerY + orbitRadius * Math.cos(angle));
        // The offsets 0 to 14 shift each dot along the wave. With dotRadius 10, the dots get radii
        // 10, 10, 8, 6, 4, 2, 0 and 2 in turn.
        canvas.drawCircle(curX, curY, wave(dotRadius + 0), paint);

        //2
        angle = twoPi / 8;
        curX = (float) (centerX + orbitRadius * Math.sin(angle));
        curY = (float) (centerY + orbitRadius * Math.cos(angle));
        canvas.drawCircle(curX, curY, wave(dotRadius + 2), paint);

        //3
        angle = twoPi / 8 * 2;
        curX = (float) (centerX + orbitRadius * Math.sin(angle));
        curY = (float) (centerY + orbitRadius * Math.cos(angle));
        canvas.drawCircle(curX, curY, wave(dotRadius + 4), paint);

        //4
        angle = twoPi / 8 * 3;
        curX = (float) (centerX + orbitRadius * Math.sin(angle));
        curY = (float) (centerY + orbitRadius * Math.cos(angle));
        canvas.drawCircle(curX, curY, wave(dotRadius + 6), paint);

        //5
        angle = twoPi / 8 * 4;
        curX = (float) (centerX + orbitRadius * Math.sin(angle));
        curY = (float) (centerY + orbitRadius * Math.cos(angle));
        canvas.drawCircle(curX, curY, wave(dotRadius + 8), paint);

        //6
        angle = twoPi / 8 * 5;
        curX = (float) (centerX + orbitRadius * Math.sin(angle));
        curY = (float) (centerY + orbitRadius * Math.cos(angle));
        canvas.drawCircle(curX, curY, wave(dotRadius + 10), paint);

        //7
        angle = twoPi / 8 * 6;
        curX = (float) (centerX + orbitRadius * Math.sin(angle));
        curY = (float) (centerY + orbitRadius * Math.cos(angle));
        canvas.drawCircle(curX, curY, wave(dotRadius + 12), paint);

        //8
        angle = twoPi / 8 * 7;
        curX = (float) (centerX + orbitRadius * Math.sin(angle));
        curY = (float) (centerY + orbitRadius * Math.cos(angle));
        canvas.drawCircle(curX, curY, wave(dotRadius + 14), paint);

        // Only while the animator is running is the current value pulled in and another frame
        // requested. Between runs the drawing stops until the posted restart invalidates.
        if (animator.isRunning()) {
            dotRadius = (float) animator.getAnimatedValue();
            invalidate();
        }
    }
}

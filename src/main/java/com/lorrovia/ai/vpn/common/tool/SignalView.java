/*
 * Draws a four-bar signal indicator whose bars are tinted by a level set through setSignal. Each
 * change triggers a redraw, and onDraw paints the bars onto the view's canvas.
 */
package com.lorrovia.ai.vpn.common.tool;

import com.atomvpn.android.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SignalView extends View {

    private int signal = 0;

    /**
     * The width is split into 19 units. Bars are 3 units wide and centred at units 2, 7, 12 and
     * 17, and they rise from the bottom to 2/5, 3/5, 4/5 and the full height. The math is integer,
     * so a view 38 px wide gets a 6 px stroke at x 4, 14, 24 and 34.
     */
    private Canvas drawSignal(int signal, Canvas canvas) {
        if (canvas == null) {
            canvas = new Canvas();
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);  //抗锯齿
        paint.setStyle(Paint.Style.STROKE);  //设置为空心
        paint.setStrokeWidth((getWidth() * 3) / 19);   //画笔宽度

        if (signal <= 2) {
            paint.setColor( getResources().getColor(R.color.color_EB983B));
        } else {
            paint.setColor( getResources().getColor(R.color.color_5CD74B));
        }
        canvas.drawLine(getWidth() * 2 / 19, getHeight(), getWidth() * 2 / 19, getHeight() * 3/5, paint);  //画直线

        // Among integers only level 2 passes the first test. So the second bar takes the first
        // tint at level 2, the second tint from level 3 up, and grey at 0 or 1.
        if (signal <= 2 && signal > 1) {
            paint.setColor( getResources().getColor(R.color.color_EB983B));
        } else if (signal > 2) {
            paint.setColor( getResources().getColor(R.color.color_5CD74B));
        } else {
            paint.setColor( getResources().getColor(R.color.color_D8D8D8));
        }
        canvas.drawLine(getWidth() * 7 / 19, getHeight(), getWidth() * 7 / 19, getHeight() * 2/5, paint);  //画直线

        if (signal <= 2) {
            paint.setColor( getResources().getColor(R.color.color_D8D8D8));
        } else {
            paint.setColor( getResources().getColor(R.color.color_5CD74B));
        }
        canvas.drawLine(getWidth() * 12 / 19, getHeight(), getWidth() * 12 / 19, getHeight() * 1/5, paint);  //画直线

        // The fourth bar lights only above 3. At level 3 the first three bars share the second
        // tint and this one stays grey.
        if (signal <= 3) {
            paint.setColor( getResources().getColor(R.color.color_D8D8D8));
        } else {
            paint.setColor( getResources().getColor(R.color.color_5CD74B));
        }
        canvas.drawLine(getWidth() * 17 / 19, getHeight(), getWidth() * 17 / 19, 0, paint);  //画直线

        canvas.save();
        return canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSignal(signal, canvas);  //绘制信号格
    }
    /*
     * 参数：等级为0-4
     */
    public void setSignal(int signal) {
        this.signal = signal;
        invalidate();
    }

    public SignalView(Context context) {
        super(context);
    }

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

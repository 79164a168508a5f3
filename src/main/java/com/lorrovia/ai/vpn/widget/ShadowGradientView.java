package com.lorrovia.ai.vpn.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A shade that fades from transparent at the top to the given colour at the bottom.
 */
public class ShadowGradientView extends View {
    public ShadowGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColor(Color.BLACK);
    }

    public void setColor(int color) {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color & 0x00FFFFFF, color}));
    }
}

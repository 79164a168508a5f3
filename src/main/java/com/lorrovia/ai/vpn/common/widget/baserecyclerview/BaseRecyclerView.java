/*
 * A RecyclerView that always sets itself up with fixed size and a LinearLayoutManager, which lists
 * items vertically by default. On detach it removes one stored item decoration when
 * releaseOnDetach is set.
 */
package com.lorrovia.ai.vpn.common.widget.baserecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerView extends RecyclerView {

    private boolean releaseOnDetach;
    private MisaRia.RecyclerDecoration recycleTarget;


    public BaseRecyclerView(Context context) {
        this(context, null, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayout();
    }


    private void initLayout() {
        // Tells RecyclerView that adapter changes never alter this view's own size, so it can skip
        // re-measuring itself.
        setHasFixedSize(true);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @Override
    protected void onDetachedFromWindow() {
        if (releaseOnDetach) {
            removeItemDecoration(recycleTarget);
        }
        super.onDetachedFromWindow();
    }


}

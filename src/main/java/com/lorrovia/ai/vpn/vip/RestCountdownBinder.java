/*
 * Binds a TextView to rest-time status events from a VipViewModel's LiveData, using the same
 * numeric codes that RestTimeManager dispatches. Each event either rewrites the countdown text or
 * starts or cancels the view's countdown through RestTimeManager. bind must run first, because it
 * stores the view that refresh, show and applyVisibility later hand to the manager.
 */
package com.lorrovia.ai.vpn.vip;

import LanvaVio.VipViewModel;

import timeformat.TimeFormatter;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class RestCountdownBinder {

    private TextView timerView;

    public RestCountdownBinder() {
    }

    public RestCountdownBinder(int first, int second) {
    }

    /**
     * When no countdown is running, text appears only above two hours: 7201 s is shown, while 7200
     * leaves the view untouched. While counting, anything above 1 s is formatted; 1 s or less
     * writes zeros but does not change visibility.
     */
    private void updateText(TextView timerView, int seconds) {
        if (timerView == null) {
            return;
        }
        // This is true only while RestTimeManager's state is 4.
        if (!RestTimeManager.getInstance().isCountingDown()) {
            if (seconds > 2 * 60 * 60) {
                timerView.setText(TimeFormatter.formatSeconds(seconds));
                timerView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (seconds > 1) {
            timerView.setText(TimeFormatter.formatSeconds(seconds));
            timerView.setVisibility(View.VISIBLE);
        } else {
            timerView.setText("00:00:00");
        }
    }

    private void clear() {
    }

    /**
     * Passing false makes the manager cancel any countdown attached to the stored view, unless the
     * user is VIP or no view is bound.
     */
    public void refresh() {
        applyVisibility(false);
    }

    /**
     * The ViewModel is scoped to an activity or fragment owner; for any other owner only the view
     * is stored and nothing is observed.
     */
    public void bind(LifecycleOwner owner, TextView timerView) {
        this.timerView = timerView;
        VipViewModel restTimeViewModel = null;
        if (owner instanceof AppCompatActivity) {
            restTimeViewModel = new ViewModelProvider((AppCompatActivity) owner).get(VipViewModel.class);
        } else if (owner instanceof Fragment) {
            restTimeViewModel = new ViewModelProvider((Fragment) owner).get(VipViewModel.class);
        }
        if (restTimeViewModel == null) {
            return;
        }

        // Because LiveData is tied to the owner's lifecycle, the observer is removed when the
        // owner is destroyed.
        restTimeViewModel.getStatusLiveData().observe(owner, new Observer<Pair<Integer, Long>>() {
            @Override
            public void onChanged(Pair<Integer, Long> data) {
                // A null pair or null code is ignored.
                if (data == null || data.first == null) {
                    return;
                }

                int event = data.first;
                int seconds;

                switch (event) {
                    // Code 5 means the countdown finished, so zeros are shown.
                    case 5:
                        updateText(timerView, 0);
                        break;
                    case -1:
                    case 4:
                        // Milliseconds are truncated to whole seconds, so 5999 ms gives 5 s.
                        seconds = (int) (data.second / 1000);
                        updateText(timerView, seconds);
                        break;
                    case 7:
                        // Code 7 cancels the view's countdown, while codes 2 and 6 restart it if
                        // the manager is counting down.
                        applyVisibility(false);
                        break;
                    case 2:
                    case 6:
                        applyVisibility(true);
                        break;
                    case 0:
                        clear();
                        break;
                }
            }
        });
    }

    public void show() {
        applyVisibility(true);
    }

    /**
     * true schedules a per-second countdown on the stored view when counting is active; false
     * cancels it.
     */
    public void applyVisibility(boolean animPop) {
        RestTimeManager.getInstance().showTimer(animPop, timerView);
    }
}

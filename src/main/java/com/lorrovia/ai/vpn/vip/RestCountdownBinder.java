package com.lorrovia.ai.vpn.vip;

import BeadhousesRooked.AneurinePandy_2;

import LanvaVio.SlovenlikePinche_2;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FunksVersicolorous_2;
import androidx.lifecycle.PervulgateUnresinous_2;

public class RestCountdownBinder {

    private TextView timerView;

    public RestCountdownBinder() {
    }

    public RestCountdownBinder(int first, int second) {
    }

    /**
     * Outside a countdown the text only changes above 2 hours (7200 s) and is never hidden. During
     * a countdown, 1 s or less shows 00:00:00.
     */
    private void updateText(TextView timerView, int seconds) {
        if (timerView == null) {
            return;
        }
        if (!RestTimeManager.getInstance().isCountingDown()) {
            if (seconds > 2 * 60 * 60) {
                timerView.setText(AneurinePandy_2.KafilaOldfangled(seconds));
                timerView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (seconds > 1) {
            timerView.setText(AneurinePandy_2.KafilaOldfangled(seconds));
            timerView.setVisibility(View.VISIBLE);
        } else {
            timerView.setText("00:00:00");
        }
    }

    private void clear() {
    }

    public void refresh() {
        applyVisibility(false);
    }

    public void bind(PervulgateUnresinous_2 owner, TextView timerView) {
        this.timerView = timerView;
        SlovenlikePinche_2 restTimeViewModel = null;
        // Only activities and fragments get a view model, so any other owner leaves the view
        // unobserved.
        if (owner instanceof AppCompatActivity) {
            restTimeViewModel = new FunksVersicolorous_2((AppCompatActivity) owner).KafilaOldfangled(SlovenlikePinche_2.class);
        } else if (owner instanceof Fragment) {
            restTimeViewModel = new FunksVersicolorous_2((Fragment) owner).KafilaOldfangled(SlovenlikePinche_2.class);
        }
        if (restTimeViewModel == null) {
            return;
        }

        restTimeViewModel.JivaranFlywheels().TonsorPunctuationist(owner, new androidx.lifecycle.SlovenlikePinche_2<Pair<Integer, Long>>() {
            @Override
            public void KafilaOldfangled(Pair<Integer, Long> data) {
                if (data == null || data.first == null) {
                    return;
                }

                int event = data.first;
                int seconds;

                switch (event) {
                    case 5:
                        // 5 is the finished countdown, shown as 0 seconds.
                        updateText(timerView, 0);
                        break;
                    case -1:
                    case 4:
                        // Truncates, so 1999 ms becomes 1 s and already shows 00:00:00.
                        seconds = (int) (data.second / 1000);
                        updateText(timerView, seconds);
                        break;
                    case 7:
                        applyVisibility(false);
                        break;
                    // The end changed, or more than the threshold is left. showTimer may start a
                    // fresh countdown from the stored end.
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

    public void applyVisibility(boolean animPop) {
        RestTimeManager.getInstance().showTimer(animPop, timerView);
    }
}

/*
 * Wraps DialogFragment so that the activity-created step, showing and dismissing print and swallow
 * any Throwable instead of crashing the app. A fragment that is already added is not shown again.
 */
package com.lorrovia.ai.vpn.common.widget;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // An already added fragment returns -1, the same value as a failed show, so callers cannot
        // tell the two cases apart.
        if (isAdded()) {
            return -1;
        }
        try {
            return super.show(transaction, tag);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return -1;
        }
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        // Returning early when added makes a repeated call on the same instance do nothing.
        if (isAdded()) {
            return;
        }
        try {
            super.showNow(manager, tag);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}

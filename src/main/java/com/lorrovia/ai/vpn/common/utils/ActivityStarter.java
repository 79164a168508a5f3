package com.lorrovia.ai.vpn.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens. A start that fails (no such activity) is logged and dropped.
 */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    /** Starts the intent; from a context that is not an activity it opens a new task. */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Activity activity, Class<?> target) {
        start(activity, new Intent(activity, target));
    }

    /** Starts the intent in a new task, for callers outside any activity. */
    public static void startInNewTask(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, intent);
    }
}

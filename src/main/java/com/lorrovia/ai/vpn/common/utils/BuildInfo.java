package com.lorrovia.ai.vpn.common.utils;

import android.content.pm.ApplicationInfo;

import com.lorrovia.ai.vpn.common.BaseApplication;

/**
 * Facts about this build of the app.
 */
public final class BuildInfo {
    private BuildInfo() {
    }

    /** Whether this is a debuggable build. */
    public static boolean isDebuggable() {
        return (BaseApplication.Companion.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

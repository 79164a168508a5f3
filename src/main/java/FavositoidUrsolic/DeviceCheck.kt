package FavositoidUrsolic

import android.content.Context
import android.os.Build

import LorveDor.DeviceCheckEvents

import java.io.File

/**
 * The device check the app starts behind: a rooted device (an `su` binary on the system paths, or a
 * system built with test keys) does not pass. The result is reported as a device-check event.
 */
object DeviceCheck {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")

    fun passes(context: Context): Boolean {
        val rooted = Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
        DeviceCheckEvents.send("device_check", if (rooted) "rooted" else "ok")
        return !rooted
    }
}

package BotaniserBroomiest

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import MacroclimateImpossibility.PrefsStore as Store

import com.atomvpn.android.R
import com.lorrovia.ai.vpn.common.bean.AppConfigInfo

/**
 * The upgrade prompt: when the app config names a newer version than this one, a dialog offers the
 * store page (and can't be dismissed when the update is forced).
 */
object UpgradePrompt {
    fun showIfNeeded(activity: Activity, onDismiss: (() -> Unit)?) {
        val upgrade = Store.getObject("file_key_cloud_app_config", AppConfigInfo(), AppConfigInfo::class.java).upgradeConfig
        val current = activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode
        if (upgrade.versionCode <= current) return
        AlertDialog.Builder(activity)
            .setTitle(upgrade.title)
            .setMessage(upgrade.desc)
            .setCancelable(!upgrade.forceUpdate)
            .setPositiveButton(R.string.upgrade_now) { _, _ ->
                runCatching {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                }
            }
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
    }
}

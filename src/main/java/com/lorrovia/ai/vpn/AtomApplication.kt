/*
 * Starts the app process: onCreate sets up the base application and the utility library, records
 * app info, then runs initApp. In the main process, initApp first runs service setup: preferences,
 * install attribution, analytics, ads and a foreground/background listener. Every process then
 * runs the Core VPN setup. Service setup sits inside one catch, so a failure skips its remaining
 * steps but never stops core setup. Core also supplies the WorkManager configuration and refreshes
 * resources when the device configuration changes.
 */
package com.lorrovia.ai.vpn

import MacroclimateImpossibility.AppStateKeys
import MacroclimateImpossibility.PrefsStore
import LanvaVio.AppNavigator
import LorveDor.AnalyticsSetup
import ZaltaLio.AdSessionState
import BraveTro.AppOpenAdManager

import android.app.Activity
import android.os.Build

import androidx.work.Configuration

import com.lorrovia.ai.vpn.common.BaseApplication
import com.lorrovia.ai.vpn.common.install.InstallAttributionHandler
import com.lorrovia.ai.vpn.common.ui.BaseActivity
import com.lorrovia.ai.vpn.tool.SplashActivity
import com.atomvpn.android.R
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.google.firebase.FirebaseApp

class AtomApplication : BaseApplication(), Configuration.Provider {

    val connection = ShadowsocksConnection(true)

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置改变时刷新资源
        Core.refreshResources()
    }

    /**
     * WorkManager asks the Configuration.Provider for its setup, so its settings come from Core
     * rather than the library defaults.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Core.getWorkManagerConfiguration()
    }

    private fun initCore() {
        // Core.init must come before initCoreConfig, which passes colours, icons, the
        // limited-region result and the version to the Core just set up.
        Core.init(this, HomeActivity::class, packageName)
        initCoreConfig()
    }

    override fun onCreate() {
        super.onCreate()
        BaseApplication.setup(applicationContext, this, false)
        // The utilcode library is set up by a provider in its own manifest, which this build does
        // not merge: set it up here.
        Utils.init(this)
        JaboticabaTachyphrenia.AppInfo.appVersion = "1.1.50"
        JaboticabaTachyphrenia.AppInfo.androidRelease = Build.VERSION.RELEASE
        initApp()
    }

    private fun initApp() {
        // Only the main process sets up preferences, analytics and ads; any other process goes
        // straight to core setup.
        if (ProcessUtils.isMainProcess()) {
            initServices()
        } else {
            doNothing()
        }
        initCore()
    }

    private fun initCoreConfig() {
        Core.setup(
            R.color.color_51EB86,
            R.mipmap.mobile_logo_foreground,
            R.mipmap.mobile_ic_server_fast,
            R.mipmap.mobile_logo,
            false,
            com.lorrovia.ai.vpn.common.ad.UserLimitHandler.isLimitedRegion(),
            JaboticabaTachyphrenia.AppVersion.get(),
            stealthPrefix = 47311,
            switchPrefix = 12919
        )
    }

    private fun initServices() {

        try {

            // The store is set up first: the attribution check below reads it.
            PrefsStore.init(this)

            InstallAttributionHandler.checkReferrerInstall(applicationContext)

            AppNavigator.checkConnectionTimestamps(applicationContext)

            FirebaseApp.initializeApp(this)

            AnalyticsSetup.init(applicationContext)


            // VIP users have ads turned off before AdsManager.init runs; everyone else has the
            // user-limit flag saved instead.
            if (PrefsStore.getBoolean(AppStateKeys.IS_VIP, false)){
                PelveLor.AdsManager.setEnabled(false)
            }else{
                com.lorrovia.ai.vpn.common.ad.UserLimitHandler.saveFlag()
            }
            PelveLor.AdsManager.init(applicationContext, PelveLor.AdsManager.getPublisherId(), "", 0, false)

            ObteNor.AdConfigManager.getInstance().setContext(applicationContext)

            // On return to the foreground, screens based on BaseActivity other than the splash
            // sync ad server info, and call maybeShowSplash unless the background visit is already
            // tracked.
            AppOpenAdManager.register(this, object :
                AppOpenAdManager.ForegroundListener {
                override fun onBackground() {

                    AdSessionState.recordLeaveTimestamp()

                }

                override fun onForeground(activity: Activity) {
                    if (activity is BaseActivity && !SplashActivity::class.java.isInstance(
                            activity
                        )
                    ) {
                        CalsaTra.AdServerInfoSync.onScreenShown(activity)
                        if (!AdSessionState.isBackgroundTracked()){
                            AdSessionState.maybeShowSplash(activity, false)
                        }

                    }

                }
            })
        } catch (e: Throwable) {
            // Any throwable is printed and swallowed, so later steps in the try are skipped but
            // initCore still runs afterwards.
            e.printStackTrace()
        }
    }

    private fun doNothing() {

    }
}

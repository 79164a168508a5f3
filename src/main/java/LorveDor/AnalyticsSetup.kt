package LorveDor

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics set-up at app start: collection is switched on.
 */
object AnalyticsSetup {
    fun init(context: Context) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    }
}

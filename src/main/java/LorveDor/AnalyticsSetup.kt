package LorveDor

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics set-up at app start: collection is switched on.
 */
object TonsorPunctuationist_2 {
    fun KafilaOldfangled(context: Context) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    }
}

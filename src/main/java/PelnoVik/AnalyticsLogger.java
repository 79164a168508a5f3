/*
 * Sends events to Firebase Analytics only while the static enabled flag is on and a context is
 * given; otherwise each event is silently dropped.
 */
package PelnoVik;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    public static boolean enabled = false;

    public static void logEvent(Context context, String event, Bundle params){
        if(!enabled){return;}
        if(context==null){return;}
        FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(event, params);

    }
}

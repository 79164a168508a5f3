/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves with the API this app
 * calls: only the members the app calls. The SDK's full-screen ad screen.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}

/*
 * Activity that only sets its one fixed layout when created, and holds no state or input handling
 * of its own.
 */
package com.lorrovia.ai.vpn.filler;

import android.app.Activity;
import android.os.Bundle;

import com.atomvpn.android.R;

public class FillerSevenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_com_lorrovia_ai_vpn_fjaesb1_activity_bkbgth7);
    }
}

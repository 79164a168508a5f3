/*
 * Activity that only inflates its own fixed layout resource when created and defines no other
 * behaviour.
 */
package com.lorrovia.ai.vpn.cldyjd3;

import android.app.Activity;
import android.os.Bundle;

import com.atomvpn.android.R;

public class Mqtkcg6Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_com_lorrovia_ai_vpn_cldyjd3_activity_mqtkcg6);
    }
}

/*
 * Displays a fixed screen: onCreate runs the base Activity setup, then sets
 * R.layout.m_com_lorrovia_ai_vpn_aluldc2_activity_ohyupa0 as content, holding no state or other
 * logic.
 */
package com.lorrovia.ai.vpn.aluldc2;

import android.app.Activity;
import android.os.Bundle;

import com.atomvpn.android.R;

public class Ohyupa0Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_com_lorrovia_ai_vpn_aluldc2_activity_ohyupa0);
    }
}

/*
 * Shows one fixed layout and nothing else: onCreate runs the base Activity setup, then sets that
 * content view.
 */
package com.lorrovia.ai.vpn.gboiri8;

import android.app.Activity;
import android.os.Bundle;

import com.atomvpn.android.R;

public class Wosvid3Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_com_lorrovia_ai_vpn_gboiri8_activity_wosvid3);
    }
}

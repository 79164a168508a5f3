/*
 * Activity that only shows one fixed layout and adds no behaviour of its own.
 */
package com.lorrovia.ai.vpn.stub;

import android.app.Activity;
import android.os.Bundle;

import com.atomvpn.android.R;

public class StubFourActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_com_lorrovia_ai_vpn_icccnj9_activity_ttbjxe4);
    }
}

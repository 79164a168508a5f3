/*
 * Displays one fixed layout: onCreate runs the base Activity setup, then inflates that layout and
 * binds no views or listeners.
 */
package com.lorrovia.ai.vpn.pages;

import android.app.Activity;
import android.os.Bundle;

import com.atomvpn.android.R;

public class StaticPageNineActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_com_lorrovia_ai_vpn_uwtwff5_activity_qsfbqj9);
    }
}

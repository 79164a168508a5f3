/*
 * Activity that only calls setContentView with its layout resource on creation and keeps no state
 * of its own.
 */
package com.lorrovia.ai.vpn.stub;

import android.app.Activity;
import android.os.Bundle;

import com.atomvpn.android.R;

public class PlaceholderSixActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.m_com_lorrovia_ai_vpn_suicbh7_activity_tprmsg6);
  }
}

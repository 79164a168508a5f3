/*
 * Shows the about screen with the app name and a fixed release label, and wires two rows. The
 * update row asks the upgrade prompt to show itself if needed, and the policy row opens the
 * privacy page in ProxyInfoActivity.
 */
package com.lorrovia.ai.vpn.common.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrovia.ai.vpn.common.ui.ToolbarCommonActivity;

public class AboutActivity extends ToolbarCommonActivity {

    private void initViews(){

        setTitle( com.atomvpn.android.R.string.about_title );

        TextView tvName = findViewById(  com.atomvpn.android.R.id.about_app_name_tv  );
        tvName.setText( com.atomvpn.android.R.string.app_name_str );

        TextView version = findViewById( com.atomvpn.android.R.id.about_app_version_tv  );
        version.setText("Release 1.1.50");


        findViewById( com.atomvpn.android.R.id.about_check_for_updates_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                BotaniserBroomiest.UpgradePrompt.INSTANCE.showIfNeeded(AboutActivity.this, null);
            }
        });

        findViewById(com.atomvpn.android.R.id.about_privacy_policy_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProxyInfoActivity.openUrl(AboutActivity.this, "https://vpn-policy.example/mobile_vpn_privacy.html" );
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because every findViewById there looks up a
        // view in this layout. Calling initViews first would return null views and crash on
        // setText or setOnClickListener.
        setContentView( com.atomvpn.android.R.layout.activity_about );
        initViews();
    }

}

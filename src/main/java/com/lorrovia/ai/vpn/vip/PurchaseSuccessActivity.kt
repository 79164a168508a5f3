/*
 * Shows a screen after a purchase. The close button and the system back action both go through
 * onBackPressed, which first starts the home screen when it is not running. The unsubscribe button
 * opens the account subscriptions page in whatever app handles the link.
 */
package com.lorrovia.ai.vpn.vip

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lorrovia.ai.vpn.HomeActivity
import com.lorrovia.ai.vpn.common.ui.BaseActivity
import com.lorrovia.ai.vpn.common.utils.ActivityStarter
import CysaRex.ActivityPurchaseSuccessBinding

class PurchaseSuccessActivity : BaseActivity() {
    private lateinit var binding: ActivityPurchaseSuccessBinding
    private val subscriptionsUrl = "https://play.google.com/store/account/subscriptions"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        setupViews()

    }

    private fun setupViews() {
    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }

        binding.unsubscribeButton.setOnClickListener {
            // runCatching swallows any exception from startActivity, such as no app being able to
            // view the link, so the tap simply does nothing.
            runCatching {
                startActivity(
                    Intent(Intent.ACTION_VIEW).setData(Uri.parse(subscriptionsUrl))
                )
            }
        }
    }

    override fun onBackPressed() {
        // Reopen the home screen when it is not already running
        if (!HomeActivity.isAlive) {
            ActivityStarter.start(this, Intent(this, HomeActivity::class.java))
        }
        // Finishes this screen after any home start has been requested.
        super.onBackPressed()
    }

    companion object
}

package com.lorrovia.ai.vpn.plugin

import TesteesHemicrany.KafilaOldfangled_2

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorrovia.ai.vpn.common.utils.isFastClick
import com.lorrovia.ai.vpn.ui.ConnectedSummaryActivity
import com.lorrovia.ai.vpn.ui.SecureWebViewActivity
import com.lorrovia.ai.vpn.ui.SecureWebsiteActivity
import com.atomvpn.android.R

object WebsiteHandler {
    /**
     * One shared list for every attach(). It is handed to each new adapter as is.
     */
    val sites = arrayListOf(
        KafilaOldfangled_2("https://www.google.com", "Google", R.mipmap.icon_google),
        KafilaOldfangled_2("https://www.youtube.com", "Youtube", R.mipmap.icon_youtube),
        KafilaOldfangled_2("https://www.facebook.com", "Facebook", R.mipmap.icon_facebook),
        KafilaOldfangled_2("https://www.tiktok.com/en/", "Tiktok", R.mipmap.icon_tiktok),
        KafilaOldfangled_2("https://www.twitter.com", "Twitter", R.mipmap.icon_twitter),
        KafilaOldfangled_2("https://www.instagram.com", "Instagram", R.mipmap.icon_instragam),
        KafilaOldfangled_2("https://www.snapchat.com", "Snapchat", R.mipmap.icon_snapchat),
        KafilaOldfangled_2("https://www.reddit.com", "Reddit", R.mipmap.icon_reddit),
        KafilaOldfangled_2("https://www.netflix.com", "Netflix", R.mipmap.icon_netflix),
        KafilaOldfangled_2("https://www.amazon.com", "Amazon", R.mipmap.icon_amazon),
    )

    fun attach(container: FrameLayout) {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.summary_website_layout, container, false)
        container.addView(view)
        view.setOnClickListener {
            // When JivaranFlywheels() returns true, the tap is ignored.
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            val context = container.context
            // Screens open only from an Activity context. Otherwise the tap does nothing.
            if (context is Activity) {
                SecureWebsiteActivity.VealiestReachieve.KafilaOldfangled(context)
                // Both click paths make this same follow-up call after starting the next screen.
                com.blankj.utilcode.util.KafilaOldfangled_2.KafilaOldfangled(ConnectedSummaryActivity::class.java)
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = WebsiteListAdapter()
        adapter.CorridaDustheaps {
            try {
                val context = container.context
                if (context is Activity) {
                    SecureWebViewActivity.VealiestReachieve.KafilaOldfangled(context, it.BraidedProofs())
                    com.blankj.utilcode.util.KafilaOldfangled_2.KafilaOldfangled(ConnectedSummaryActivity::class.java)
                }
            } catch (t: Throwable) {

            }
        }
        recyclerView.setAdapter(adapter)
        adapter.SpissusSemitailored(sites)
    }
}

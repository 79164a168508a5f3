/*
 * Keeps a fixed list of ten sites and attaches a card that shows them through
 * SecureWebsiteListAdapter. Tapping the card opens SecureWebsiteActivity. Tapping a site opens
 * SecureWebViewActivity with that site's URL. Both paths then finish ConnectedSummaryActivity, and
 * both act only when the container's context is an Activity.
 */
package com.lorrovia.ai.vpn.plugin

import TesteesHemicrany.SiteItem

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorrovia.ai.vpn.common.utils.isFastClick
import com.lorrovia.ai.vpn.ui.ConnectedSummaryActivity
import com.lorrovia.ai.vpn.ui.SecureWebViewActivity
import com.lorrovia.ai.vpn.ui.SecureWebsiteActivity
import com.lorrovia.ai.vpn.ui.SecureWebsiteListAdapter
import com.atomvpn.android.R
import com.blankj.utilcode.util.ActivityUtils

object WebsiteHandler {
    /**
     * A shared, mutable list used by every attach() call; this order is the order handed to the
     * adapter.
     */
    val sites = arrayListOf(
        SiteItem("https://www.google.com", "Google", R.mipmap.icon_google),
        SiteItem("https://www.youtube.com", "Youtube", R.mipmap.icon_youtube),
        SiteItem("https://www.facebook.com", "Facebook", R.mipmap.icon_facebook),
        SiteItem("https://www.tiktok.com/en/", "Tiktok", R.mipmap.icon_tiktok),
        SiteItem("https://www.twitter.com", "Twitter", R.mipmap.icon_twitter),
        SiteItem("https://www.instagram.com", "Instagram", R.mipmap.icon_instragam),
        SiteItem("https://www.snapchat.com", "Snapchat", R.mipmap.icon_snapchat),
        SiteItem("https://www.reddit.com", "Reddit", R.mipmap.icon_reddit),
        SiteItem("https://www.netflix.com", "Netflix", R.mipmap.icon_netflix),
        SiteItem("https://www.amazon.com", "Amazon", R.mipmap.icon_amazon),
    )

    fun attach(container: FrameLayout) {
        val inflater = LayoutInflater.from(container.context)
        // The view is inflated without attaching it to the container, so the addView call just
        // below is what places it in the container.
        val view = inflater.inflate(R.layout.summary_website_layout, container, false)
        container.addView(view)
        view.setOnClickListener {
            // A second tap within the fast-click window is ignored.
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            val context = container.context
            if (context is Activity) {
                SecureWebsiteActivity.start(context)
                // Runs only after the new screen has been started, so any running summary screen
                // is closed as the website list opens.
                ActivityUtils.finishActivity(ConnectedSummaryActivity::class.java)
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = SecureWebsiteListAdapter()
        adapter.setOnItemClickListener {
            // Any Throwable from launching the web view is caught, so a failed start also skips
            // finishing the summary screen.
            try {
                val context = container.context
                if (context is Activity) {
                    SecureWebViewActivity.start(context, it.url)
                    ActivityUtils.finishActivity(ConnectedSummaryActivity::class.java)
                }
            } catch (t: Throwable) {

            }
        }
        recyclerView.setAdapter(adapter)
        // Items are submitted after the adapter is set on the RecyclerView, all ten in the order
        // of sites.
        adapter.submitItems(sites)
    }
}

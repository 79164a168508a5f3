/*
 * Shows a list of sites and a URL box, and opens a chosen address in SecureWebViewActivity only
 * while the stored VPN state is Connected. onCreate inflates the layout, wires the listeners,
 * fills the adapter, then shows either the connected or the disconnected panel. Taps on a list
 * row, the search button and the keyboard search action all go through openUrl, which reads the
 * state from MMKVStore on every call.
 */
package com.lorrovia.ai.vpn.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.lorrovia.ai.vpn.common.ui.BaseActivity
import com.lorrovia.ai.vpn.common.utils.isFastClick
import com.lorrovia.ai.vpn.common.utils.fitStatusBar
import com.lorrovia.ai.vpn.dialog.ConnectVPNTipDialog
import com.lorrovia.ai.vpn.plugin.WebsiteHandler
import com.atomvpn.android.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.MMKVStore
import LanvaVio.AppNavigator
import CysaRex.ActivitySecureWebsiteBinding
import TesteesHemicrany.SiteItem

class SecureWebsiteActivity : BaseActivity() {

    private lateinit var binding: ActivitySecureWebsiteBinding
    private val adapter by lazy { SecureWebsiteListAdapter() }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SecureWebsiteActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecureWebsiteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        binding.closeButton.fitStatusBar(true)
        initView()
        loadSites()
        updateConnectionState()
    }

    private fun initView() {
        adapter.setOnItemClickListener { openUrl(it.url) }
        binding.recyclerView.adapter = adapter

        binding.closeButton.setOnClickListener { onBackPressed() }
        binding.searchButton.setOnClickListener {
            // Only an empty box is rejected; text made only of spaces reaches openUrl as typed.
            if (binding.urlEdit.length() <= 0) {
                ToastUtils.showShort(getString(R.string.search_url_empty_tip))
            } else {
                openUrl(binding.urlEdit.text.toString())
            }
        }

        binding.urlEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (binding.urlEdit.length() <= 0) {
                    ToastUtils.showShort(getString(R.string.search_url_empty_tip))
                } else {
                    openUrl(binding.urlEdit.text.toString())
                }
            }
            // Returning false leaves the action unconsumed, so the editor's own handling still
            // runs after the search.
            false
        }

        binding.disconnectView.setOnClickListener {
            // A tap that isFastClick flags is dropped, so quick repeated taps do not start the
            // home screen more than once.
            if (it.isFastClick()) return@setOnClickListener
            AppNavigator.launchHomeSrc6003(this)
            finish()
        }
    }

    private fun loadSites() {
        val items = ArrayList<SiteItem>()
        // The sites are copied into a new list, so appending the tile below leaves
        // WebsiteHandler.sites unchanged.
        items.addAll(WebsiteHandler.sites)
        // Trailing empty entry is shown as the "add" tile
        items.add(SiteItem("", "", 0))
        adapter.submitItems(items)
    }

    private fun openUrl(url: String) {
        val state = MMKVStore.getState()
        // Any state other than Connected returns without opening the page. Connecting and Stopping
        // only show a toast; every other state shows a dialog whose confirm sends the user home
        // and closes this screen.
        if (state != BaseService.State.Connected) {
            when (state) {
                BaseService.State.Connecting -> {
                    ToastUtils.showLong(getString(R.string.connecting_tip))
                }

                BaseService.State.Stopping -> {
                    ToastUtils.showLong(getString(R.string.stoping_tip))
                }

                else -> {
                    ConnectVPNTipDialog.showDialog(supportFragmentManager).setOnConfirmListener {
                        AppNavigator.launchHomeSrc6003(this)
                        finish()
                    }
                }
            }
            return
        }

        SecureWebViewActivity.start(this, url)
    }

    private fun updateConnectionState() {
        // The state is read once here in onCreate, so the panel shows whatever MMKVStore held when
        // the screen was built.
        if (MMKVStore.getState() == BaseService.State.Connected) {
            binding.connectedView.visibility = View.VISIBLE
            binding.disconnectView.visibility = View.GONE
        } else {
            binding.connectedView.visibility = View.GONE
            binding.disconnectView.visibility = View.VISIBLE
        }
    }
}

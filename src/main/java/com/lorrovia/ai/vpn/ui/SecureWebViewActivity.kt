/*
 * Hosts an in-app browser that opens the address passed in the launch intent and lets the user
 * type an address or a search term. onCreate must inflate the binding first, because every later
 * step touches its views; it then wires the WebView clients and the toolbar buttons, loads the
 * intent address and tints the back and forward buttons. Both the intent address and typed text go
 * through loadInput, which also writes the loaded address into the edit field. Link clicks inside
 * the page are handled by the WebViewClient, which updates that field too. Leaving by the back
 * path can relaunch SecureWebsiteActivity and shows an exit interstitial before finishing.
 */
package com.lorrovia.ai.vpn.ui

import CysaRex.ActivitySecureWebviewBinding
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.lorrovia.ai.vpn.common.ui.BaseActivity
import com.lorrovia.ai.vpn.common.utils.isFastClick
import com.atomvpn.android.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SecureWebViewActivity : BaseActivity() {
    private lateinit var binding: ActivitySecureWebviewBinding

    /**
     * Lazy, so the intent is read only on first use inside onCreate. A missing extra becomes an
     * empty string, which loadInput treats as nothing to load.
     */
    private val url by lazy { intent.getStringExtra("url").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecureWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        loadInitialPage()
        // Called once the first load has been started, so the tints reflect whatever history the
        // WebView reports at that moment.
        updateNavigationButtons()
    }

    override fun onBackPressed() {
        // Starts SecureWebsiteActivity only when none is already in the stack, so no second copy
        // is added.
        if (!ActivityUtils.isActivityExistsInStack(SecureWebsiteActivity::class.java)) {
            SecureWebsiteActivity.start(this)
        }
        ZaltaLio.InterstitialAdGate.show(this, "ad_scene_webview_exit", null)
        super.onBackPressed()
    }

    private fun loadInitialPage() {
        loadInput(url)
    }

    private fun setupListeners() {
        setupWebView()
        binding.run {
            closeButton.setOnClickListener { onTopBackClicked(it) }
            prevButton.setOnClickListener { onBackClicked(it) }
            nextButton.setOnClickListener { onForwardClicked(it) }
            refreshButton.setOnClickListener { onRefreshClicked(it) }
            searchButton.setOnClickListener { onSearchClicked(it) }
            homeButton.setOnClickListener { onCloseClicked(it) }
        }
    }

    // Empty input: nothing to load. Plain text without a scheme or "www" prefix is sent to a search.
    private fun loadInput(input: String) {
        if(input.isEmpty()){
            // Runs on lifecycleScope, so the delayed keyboard hide is cancelled if the activity is
            // destroyed within the half-second wait.
            lifecycleScope.launch {
                delay(500)
                KeyboardUtils.hideSoftInput(binding.urlEdit)
            }
        }else if (!input.startsWith("http") && !input.startsWith("www")) {
            // For example, typing "cats dogs" loads a search URL ending in q=cats%20dogs; the
            // encoding keeps spaces and symbols from breaking the query string.
            val query = "https://www.google.com/search?q=${Uri.encode(input)}"
            binding.webView.loadUrl(query)
            binding.urlEdit.setText(query)
        } else {
            val finalUrl = if (input.startsWith("www")) "https://$input" else input
            binding.webView.loadUrl(finalUrl)
            binding.urlEdit.setText(finalUrl)
        }
    }

    private fun setupWebView() {
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true after loading the URL in the same view keeps every link inside this
            // WebView and keeps the edit field in step with the page.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                binding.urlEdit.setText(url.orEmpty())
                view?.loadUrl(url.orEmpty())
                return true
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar stays visible while loading and is hidden once progress reaches 100.
                binding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
    }

    private fun onForwardClicked(view: View) {
        binding.webView.goForward()
        // The tints are recomputed after each history move, so the buttons follow canGoBack and
        // canGoForward.
        updateNavigationButtons()
    }

    private fun onBackClicked(view: View) {
        binding.webView.goBack()
        updateNavigationButtons()
    }

    private fun onRefreshClicked(view: View) {
        // isFastClick filters rapid repeat taps, so one burst of taps triggers at most one reload.
        if (view.isFastClick()) return
        binding.webView.reload()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onSearchClicked(view: View) {
        // An empty field shows a toast instead of loading, so loadInput is never reached with
        // empty text from this button.
        if (binding.urlEdit.length() <= 0) {
            ToastUtils.showShort(getString(R.string.search_url_empty_tip))
            return
        }
        loadInput(binding.urlEdit.text.toString())
    }

    private fun onTopBackClicked(view: View) {
        // Goes through onBackPressed so the relaunch and exit ad apply; the home button finishes
        // directly and skips both.
        onBackPressed()
    }

    private fun updateNavigationButtons() {
        // White marks a button that has history to move through, grey one that has none.
        binding.prevButton.imageTintList = ColorStateList.valueOf(
            if (binding.webView.canGoBack()) Color.parseColor("#FFFFFF") else Color.parseColor(
                "#AAAAAA"
            )
        )

        binding.nextButton.imageTintList = ColorStateList.valueOf(
            if (binding.webView.canGoForward()) Color.parseColor("#FFFFFF") else Color.parseColor(
                "#AAAAAA"
            )
        )
    }

    companion object {
        /**
         * The extra key "url" must match the key read by the lazy url property.
         */
        fun start(context: Context, url: String){
            val intent = Intent(context, SecureWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
            context.startActivity(intent)
        }
    }
}

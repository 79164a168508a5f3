/*
 * Shows a subscription purchase screen. Products are parsed from a bundled JSON asset on an IO
 * coroutine and handed to an adapter on the main thread, and the buy button subscribes to
 * whichever product the adapter has selected. A lifecycle observer registers a billing-state
 * listener with VipManager when the activity is created and calls release when it is destroyed.
 * Billing results come back only through that listener, which closes the loading dialog and either
 * moves on to the success screen or closes this one.
 */
package com.lorrovia.ai.vpn.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lorrovia.ai.vpn.HomeActivity
import LorveDor.IapEvents
import com.lorrovia.ai.vpn.common.ui.BaseActivity
import com.lorrovia.ai.vpn.common.ui.LoadingDialogFragment
import com.lorrovia.ai.vpn.common.utils.fitNavigationBar
import com.lorrovia.ai.vpn.common.utils.fitStatusBar
import com.lorrovia.ai.vpn.common.utils.startActivitySafely
import com.lorrovia.ai.vpn.common.vip.VipManager
import com.lorrovia.ai.vpn.common.vip.VipProduct
import CysaRex.ActivityPurhcaseBinding
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.github.shadowsocks.plugin.fragment.showAllowingStateLoss
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PurchaseActivity::class.java))
        }
    }

    /**
     * Assigned first thing in onCreate; every other method reads it, so none of them may run
     * before that.
     */
    private lateinit var binding: ActivityPurhcaseBinding
    /**
     * Holds the dialog from the latest purchase so the billing callback can close it; it stays
     * null until a purchase starts.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    private val adapter by lazy {
        ProductAdapter()
    }

    /**
     * Kept in a field so the same instance is handed to VipManager.setListener by the lifecycle
     * observer.
     */
    private val listener = object : VipManager.VipStateListener {
        override fun onBillingDismissed() {
            loadingDialog?.dismissAllowingStateLoss()
            // A flow that ended with a purchase goes on to the success screen.
            if (VipManager.isVip()) {
                startActivity(Intent(this@PurchaseActivity, PurchaseSuccessActivity::class.java))
                finish()
            }
        }

        // Billing that cannot run leaves nothing to do here, so the screen just closes.
        override fun onBillingNotSupport() {
            finish()
        }
    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
        IapEvents.send("open_vip_purchase")
        binding.termButton.setOnClickListener {
            TermsOfUseActivity.start(this)
        }
        binding.restoreButton.setOnClickListener {
            VipManager.refreshSubs()
        }
        binding.btnPurchase.setOnClickListener {
            val productId = adapter.selectedProduct.productId
            purchase(productId)
        }
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Converted once per decoration; at a density of 3 this is 30 px.
            private val space = SizeUtils.dp2px(10F)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the bottom is offset, so every row, the last included, gets a 10dp gap
                // below it.
                outRect.bottom = space
            }
        })
        binding.recyclerView.adapter = adapter
    }


    private fun showLoadingDialog() {
        val dialog = LoadingDialogFragment()
        loadingDialog = dialog
        // Allowing state loss lets the dialog be shown even after the activity has saved its
        // state.
        dialog.showAllowingStateLoss(supportFragmentManager, "")
    }

    private fun addLifecycleObserver() {
        // Added during onCreate, the observer still receives ON_CREATE once the activity reaches
        // CREATED, so the listener is set before any purchase can start.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                VipManager.setListener(listener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                VipManager.release()
            }
        })
    }

    private fun purchase(productId: String) {
        IapEvents.send("vip_purchase_buy", Bundle().apply {
            putString("product_id", productId)
        })
        showLoadingDialog()
        // The result arrives later through listener.onBillingDismissed, which dismisses the dialog
        // shown just above.
        VipManager.subscribe(this, productId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurhcaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Content draws behind the system bars, so the close button and root are fitted to the
        // status and navigation bars next.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        binding.closeButton.fitStatusBar(true)
        binding.root.fitNavigationBar(true)
        setupListeners()
        loadProducts()
        addLifecycleObserver()
    }

    // Reads the product list from assets off the main thread, then shows it.
    private fun loadProducts() {
        // lifecycleScope cancels this load if the activity is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            val jsonStr =
                assets.open("vip_purchase.json").bufferedReader().use { it.readText() }
            val products: List<VipProduct> =
                GsonUtils.fromJson(
                    jsonStr,
                    object :
                        TypeToken<List<VipProduct>>() {}.type
                )
            withContext(Dispatchers.Main) {
                adapter.setProducts(products)
            }
        }
    }

    // Opens the home screen first when it isn't running yet.
    override fun onBackPressed() {
        if (!HomeActivity.isAlive) {
            startActivitySafely(Intent(this, HomeActivity::class.java))
        }
        // Runs after any home launch, so the user lands on home instead of leaving the app.
        super.onBackPressed()
    }


}

/*
 * Tracks whether the user holds a Google Play subscription and starts its purchase. Every billing
 * call goes through connect, which builds one shared BillingClient on first use and reuses it
 * until release(). Results from the billing library are posted to the main-thread handler before
 * they reach the listener or the LiveData. Completed purchases flow into applyPurchases, which
 * stores the VIP flag in PrefsStore and publishes it through liveState(). Call setListener before
 * subscribe to receive its callbacks.
 */
package com.lorrovia.ai.vpn.common.vip

import MacroclimateImpossibility.AppStateKeys
import MacroclimateImpossibility.PrefsStore

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lorrovia.ai.vpn.common.BaseApplication

object VipManager {

    /**
     * Every call to these methods in this object is made from a handler post, so they run on the
     * main thread.
     */
    interface VipStateListener {
        /** The billing flow ended without a new purchase, or with one (then isVip() is true). */
        fun onBillingDismissed()

        /** No billing service could be reached. */
        fun onBillingNotSupport()
    }

    /**
     * Only one listener is held; setListener replaces it and release() clears it.
     */
    private var listener: VipStateListener? = null

    /**
     * Created on first use from the stored flag, so observers see the last known state before any
     * query.
     */
    private val vipStateLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(PrefsStore.getBoolean(AppStateKeys.IS_VIP, false))
    }

    /**
     * Billing callbacks may come on other threads; setting LiveData.value needs the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Built by the first connect and reused; release() sets it back to null so the next connect
     * builds a new one.
     */
    private var billingClient: BillingClient? = null

    /** Results of a billing flow: a purchase makes the user VIP; any other end only dismisses. */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        handler.post {
            // Purchases are applied before the dismiss callback, so isVip() already reads true
            // there; a cancel, an error or a pending purchase only dismisses.
            if (result.responseCode == BillingClient.BillingResponseCode.OK
                && purchases?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } == true) {
                applyPurchases(purchases)
            }
            listener?.onBillingDismissed()
        }
    }

    /** Runs onReady with a connected client, or tells the listener that billing is not there. */
    private fun connect(context: Context, onReady: (BillingClient) -> Unit) {
        // The application context keeps the client from holding on to an Activity.
        val client = billingClient ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build().also { billingClient = it }
        // An already connected client runs onReady at once, on the caller's thread.
        if (client.isReady) {
            onReady(client)
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                handler.post {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) onReady(client)
                    else listener?.onBillingNotSupport()
                }
            }

            // A lost connection is not retried here; a later connect finds isReady false and calls
            // startConnection again.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /** VIP while a purchase is in the purchased state; new purchases are acknowledged. */
    fun applyPurchases(purchases: List<Purchase>) {
        // Pending purchases do not count: one PENDING plus one PURCHASED gives one owned purchase
        // and VIP true.
        val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // Acknowledge results are ignored, and nothing is sent if no client exists.
        owned.filter { !it.isAcknowledged }.forEach {
            billingClient?.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            ) { _ -> }
        }
        // An empty or all-pending list sets and stores VIP false.
        setVip(owned.isNotEmpty())
    }

    /**
     * The flag is saved before the LiveData changes, so isVip() and observers agree.
     */
    private fun setVip(vip: Boolean) {
        PrefsStore.put(AppStateKeys.IS_VIP, vip)
        vipStateLiveData.value = vip
    }

    private fun queryProduct(productType: String, responseListener: PurchasesResponseListener) {
        connect(BaseApplication.context) { client ->
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build()) { result, purchases ->
                handler.post {
                    // VipSingleton receives each result before the caller's listener.
                    VipSingleton.INSTANCE.onQueryPurchasesResponse(result, purchases)
                    responseListener.onQueryPurchasesResponse(result, purchases)
                }
            }
        }
    }

    /**
     * Reading liveState() creates the LiveData from the stored flag if it does not exist yet.
     */
    fun isVip(): Boolean {
        return liveState().value ?: PrefsStore.getBoolean(AppStateKeys.IS_VIP,
            false)
    }

    /**
     * Checks owned subscriptions first, then may open the purchase screen.
     */
    fun subscribe(context: Activity, productId: String) {
        querySubscriptions(context, productId)
    }

    // 查询 subscriptions
    fun querySubscriptions(context: Activity, productId: String) {
        // The response code is not checked; only the returned list decides.
        queryProduct("subs") { _, purchases ->
            // An owned product is restored instead of bought again.
            if (purchases.any { productId in it.products }) {
                listener?.onBillingDismissed()
                return@queryProduct
            }
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType("subs").build()
            // If release() has cleared the client, this call is skipped and no callback fires.
            billingClient?.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            ) { _, details ->
                handler.post {
                    val productDetails = details.firstOrNull()
                    // Only the first offer of the first returned product is used.
                    val offer = productDetails?.subscriptionOfferDetails?.firstOrNull()
                    if (productDetails == null || offer == null) {
                        listener?.onBillingDismissed()
                        return@post
                    }
                    val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).setOfferToken(offer.offerToken).build()
                    // The outcome arrives later in purchasesUpdatedListener.
                    billingClient?.launchBillingFlow(
                        context, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
                    )
                }
            }
        }
    }

    fun liveState(): LiveData<Boolean> {
        return vipStateLiveData
    }

    fun setListener(listener: VipStateListener) {
        this.listener = listener
    }

    /** 刷新订阅 */
    fun refreshSubs() {
        // The results only go to VipSingleton; the listener passed here does nothing.
        queryProduct("subs") { _, _ -> }
    }

    /**
     * After this, setListener must be called again, and the next query builds a new client.
     */
    fun release() {
        listener = null
        billingClient?.endConnection()
        billingClient = null
    }
}

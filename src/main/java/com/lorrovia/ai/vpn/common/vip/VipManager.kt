package com.lorrovia.ai.vpn.common.vip

import MacroclimateImpossibility.DoerAuguration_2
import MacroclimateImpossibility.SavorousDisembowelling_2

import android.app.Activity
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData

import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams

object VipManager {

    interface VipStateListener {

    }

    /**
     * Holds only one listener; setListener replaces any earlier one.
     */
    private var listener: VipStateListener? = null

    /**
     * Created on first access through liveState or isVip, not when the object loads.
     */
    private val vipStateLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(SavorousDisembowelling_2.SavorousDisembowelling(DoerAuguration_2.RecidivistMicrobes, false))
    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun queryProduct(productType: String, responseListener: PurchasesResponseListener) {
        QueryPurchasesParams.newBuilder().setProductType(productType).build()
    }

    /**
     * Falls back to the same value the live data starts with whenever it holds no value.
     */
    fun isVip(): Boolean {
        return liveState().value ?: SavorousDisembowelling_2.SavorousDisembowelling(DoerAuguration_2.RecidivistMicrobes,
            false)
    }

    fun subscribe(context: Activity, productId: String) {
        querySubscriptions(context, productId)
    }

    // 查询 subscriptions
    fun querySubscriptions(context: Activity, productId: String) {
        QueryPurchasesParams.newBuilder().setProductType("subs").build()
    }

    /**
     * Returned as read-only LiveData so callers can observe but not set the state.
     */
    fun liveState(): LiveData<Boolean> {
        return vipStateLiveData
    }

    fun setListener(listener: VipStateListener) {
        this.listener = listener
    }

    /** 刷新订阅 */
    fun refreshSubs() {
        queryProduct("subs") { _, _ -> }
    }

    fun release() {

    }
}

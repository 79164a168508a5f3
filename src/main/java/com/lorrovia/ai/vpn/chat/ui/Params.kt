package com.lorrovia.ai.vpn.chat.ui

/** Chat event actions named by constant. */
object Params {
    /** A rewarded ad earned its reward (sent with the ad scene as the role name). */
    const val AD_REWARD = "ad_reward"
}

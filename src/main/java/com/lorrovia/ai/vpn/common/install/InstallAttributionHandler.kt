/*
 * Works out where an app install came from and whether it counts as organic. checkReferrerInstall
 * reuses a source label already stored under PrefKeys.source. Otherwise it queries the Play
 * install referrer from an IO coroutine, turns the referrer string into a label, stores the label
 * and the raw referrer, and reports the outcome through ReferrerEvents. isOrganicInstall reads
 * only those stored values, so its answer depends on a lookup having finished and written them
 * first.
 */
package com.lorrovia.ai.vpn.common.install

import MacroclimateImpossibility.PrefKeys
import MacroclimateImpossibility.PrefsStore

import LorveDor.ReferrerEvents

import android.content.Context
import android.text.TextUtils

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 类描述: 安装广告归因处理类
 */
object InstallAttributionHandler {
    /**
     * In-memory copy of the source label, filled either from preferences or by the referrer
     * callback; because the callback runs later, reading it right after checkReferrerInstall
     * returns may still give the initial value.
     */
    var referrerSource: String = ""

    /**
     * 解析渠道来源
     *
     * @param referrer 网址
     * @return 渠道来源
     */
    private fun parseSource(referrer: String): String {
        // A missing referrer falls back to the same "original" label that the failure paths of
        // checkReferrerInstall store.
        if (TextUtils.isEmpty(referrer)) {
            return "original"
        }
        return try {
            // pos=xxx%3Dxxx&app=xxx
            val params = LinkedHashMap<String, String>()
            // Pieces that do not split into exactly two non-empty sides are skipped, so "a=b=c" is
            // dropped rather than truncated; for example "utm_source=abc&x" yields only
            // {utm_source=abc}.
            for (value in referrer.split("&")) {
                if (TextUtils.isEmpty(value)) {
                    continue
                }
                val pair = value.split("=")
                if (pair.size != 2) {
                    continue
                }
                val key = pair[0]
                val valueStr = pair[1]
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(valueStr)) {
                    continue
                }
                // A key that appears again overwrites its earlier value.
                params[key] = valueStr
            }
            // utm_source wins, and pid is read only when utm_source is absent; for example
            // "utm_source=&pid=xyz" gives "xyz", because the empty utm_source piece was skipped.
            var source = params["utm_source"]
            if (TextUtils.isEmpty(source)) {
                source = params["pid"]
            }
            // With neither key present the label is "original".
            source ?: "original"
        } catch (throwable: Throwable) {
            // Any error while parsing is mapped to the same fallback label.
            return "original"
        }
    }

    /**
     * 根据本地保存的referrer数据判断是否为自然流量
     *
     * @return 是否为自然流量
     */
    private val isOrganic: Boolean
        get() {
            // The raw referrer is stored only on the OK path, so after a failed or missing lookup
            // this is the empty default and the decision rests on the source label.
            val url = PrefsStore.getString(PrefKeys.referrerUrl, "")
            // Lowercasing makes this test case-insensitive, and unlike the "gclid=" check in
            // checkReferrerInstall it needs no '='; so any stored referrer mentioning GCLID is
            // non-organic whatever its label says.
            val lowerUrl = url.lowercase(Locale.ROOT)

            //包含gclid=的就不是自然量
            if (lowerUrl.contains("gclid")) {
                return false
            }

            //找不到对应source的视为自然量
            val source = PrefsStore.getString(PrefKeys.source, "")
            // No stored label is treated as organic; the substring tests that follow are
            // case-sensitive, so "google ads" and "Facebook" are non-organic while the fallback
            // "original" is organic.
            if (source.isEmpty()) {
                return true
            }

            //source包含以下任一标识的视为自然量
            return source.contains("Organic") ||
                    source.contains("original") ||
                    source.contains("organic") ||
                    source.contains("google-play") ||
                    source.contains("not set") ||
                    source.contains("not%20set")
        }

    /**
     * 是否为自然流量
     */
    fun isOrganicInstall(): Boolean {
        // Reads preferences on every call rather than using referrerSource.
        return isOrganic
    }

    /**
     * 获取安装来源，本地已保存时直接使用，否则通过Install Referrer查询
     */
    fun checkReferrerInstall(context: Context) {
        // A stored label skips the lookup; a disconnect or an exception caught on the OK path
        // stores nothing, so a later call queries again.
        val sourceTmp = PrefsStore.getString(PrefKeys.source, "")
        if (sourceTmp.isNotEmpty()) {
            referrerSource = sourceTmp
            return
        }
        try {
            // 异步获取referrer
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                // The client delivers its result through the listener callback, not as a return
                // value of startConnection.
                val referrerClient = InstallReferrerClient.newBuilder(context).build()
                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // Response codes not listed here store nothing and send no event, but
                        // still reach endConnection.
                        when (responseCode) {
                            InstallReferrerResponse.OK -> {
                                // Connection established.
                                try {
                                    val response: ReferrerDetails? = referrerClient.installReferrer
                                    if (response != null) {
                                        val referrerUrl = response.installReferrer
                                        val source: String
                                        // Order matters: a referrer containing utm_content, source
                                        // and nonce is labelled Facebook first, then any "gclid="
                                        // means google ads, and only then is it parsed; for
                                        // example "gclid=1&utm_source=x" becomes "google ads".
                                        if (referrerUrl.contains("utm_content") && referrerUrl.contains(
                                                "source"
                                            ) && referrerUrl.contains(
                                                "nonce"
                                            )
                                        ) {
                                            source = "Facebook"
                                        } else if (referrerUrl.contains("gclid=")) {
                                            source = "google ads"
                                        } else {
                                            source = parseSource(referrerUrl)
                                        }
                                        referrerSource = source
                                        // Label and raw referrer are both stored because isOrganic
                                        // reads both.
                                        PrefsStore.put(
                                            PrefKeys.source,
                                            source
                                        )
                                        PrefsStore.put(PrefKeys.referrerUrl, referrerUrl)
                                        ReferrerEvents.send(
                                            "success", source,
                                            referrerUrl
                                        )
                                    } else {
                                        // A null details object stores the fallback label but no
                                        // referrer URL.
                                        referrerSource = "original"
                                        PrefsStore.put(
                                            PrefKeys.source,
                                            "original"
                                        )
                                        ReferrerEvents.send("fail", "original", "")
                                    }
                                } catch (rue: Throwable) {
                                    // 忽略查询异常
                                }
                            }

                            InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                                referrerSource = "original"
                                PrefsStore.put(
                                    PrefKeys.source,
                                    "original"
                                )
                                ReferrerEvents.send("FEATURE_NOT_SUPPORTED", "original", "")
                                // API not available on the current Play Store app.
                            }

                            InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                                referrerSource = "original"
                                PrefsStore.put(
                                    PrefKeys.source,
                                    "original"
                                )
                                ReferrerEvents.send("SERVICE_UNAVAILABLE", "original", "")
                                // Connection couldn't be established.
                            }
                        }
                        // Closed once the callback has handled the response code.
                        referrerClient.endConnection()
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        // Only reports the disconnect; no label is stored, so the next
                        // checkReferrerInstall call retries.
                        ReferrerEvents.send("install_disconnected", "original", "")
                    }
                })
            }
        } catch (e: Exception) {
            // 忽略启动异常
        }
    }
}

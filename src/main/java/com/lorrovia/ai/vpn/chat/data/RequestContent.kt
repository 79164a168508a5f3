/*
 * Builds a flat map of request parameters. create fills a device-parameter object with app,
 * network, locale and device details, then flattens it together with any extra objects into one
 * map. Each object is turned into JSON and read back as a sorted map, so its fields become keys.
 * Later objects overwrite earlier keys of the same name.
 */
package com.lorrovia.ai.vpn.chat.data

import android.app.Application
import android.os.Build

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken

import java.util.TreeMap

class RequestContent : LinkedHashMap<String, Any> {

    /**
     * Private, so instances come only from create or the Builder.
     */
    private constructor(initialCapacity: Int = 16) : super(initialCapacity)

    companion object {
        fun create(vararg extraParams: Any): RequestContent {
            val params = SynoNor.DeviceParams()
            val context: Application = Utils.getApp()
            val builder = Builder()
            params.setAppVersion("4.7.962")
            params.setPackageName("com.mate.vpn")
            params.setDeviceId(
                com.lorrovia.ai.vpn.common.utils.DeviceInfo.getAndroidId(
                    context
                )
            )
            params.setMnc(
                com.lorrovia.ai.vpn.common.utils.DeviceInfo.getMnc(
                    context
                )
            )
            params.setMcc(
                com.lorrovia.ai.vpn.common.utils.DeviceInfo.getMcc(
                    context
                )
            )
            params.setLanguage(com.lorrovia.ai.vpn.common.utils.DeviceInfo.getLanguage(context))
            params.setCountry(com.lorrovia.ai.vpn.common.utils.DeviceInfo.getCountry(context))
            params.setTimeZone(com.lorrovia.ai.vpn.common.utils.DeviceInfo.getTimeZoneId())
            params.setEmulator(false)
            params.setVpn(true)
            params.setBrand(Build.BRAND)
            params.setModel(Build.MODEL)
            params.setOsVersion(Build.VERSION.RELEASE)

            // The device parameters go in first, so an extra object with a field of the same name
            // overrides that value.
            builder.add(params).addAll(*extraParams)
            return builder.build()
        }
    }

    class Builder {
        private var extras: MutableList<Any>? = null

        private val extrasList: MutableList<Any>
            get() {
                if (extras == null) {
                    extras = ArrayList()
                }
                // The list is created on first use, so extrasList is never null and the non-null
                // assertion holds.
                return extras!!
            }

        fun add(obj: Any): Builder {
            extrasList.add(obj)
            return this
        }

        fun addAll(vararg array: Any): Builder {
            extrasList.addAll(listOf(*array))
            return this

        }

        fun build(): RequestContent {
            val content = RequestContent()
            if (extrasList.size > 0) {
                for (o in extrasList) {
                    // An object that fails to convert, such as one whose JSON is not an object, is
                    // printed and skipped; the remaining objects are still added.
                    runCatching {
                        val valMap =
                            GsonUtils.fromJson<TreeMap<String, Any>>(
                                GsonUtils.toJson(o),
                                object :
                                    TypeToken<TreeMap<String, Any>>() {}.type
                            )
                        content.putAll(
                            valMap
                        )
                    }.onFailure { it.printStackTrace() }
                }
            }
            return content
        }

    }
}

/*
 * Builds an Android Bundle of ad-lifecycle fields and hands it to AnalyticsLogger.logEvent under
 * one of two event names. Loading steps (request, loaded, load error, no fill) go out as
 * "ud_ad_action_request", while impression-side steps and scene events go out as
 * "ud_ad_action_impression". Each method follows the same path: put the ad fields, fill ad_country
 * from DeviceInfo.getMcc, make sure ad_id is set, add the error keys where the method takes an
 * error, then call AnalyticsParams.putServerParams just before logging. The object keeps no state,
 * so calls may come in any order. Under one event name, only the caller's actionType tells events
 * apart.
 */
package PelnoVik

import android.content.Context
import android.os.Bundle
import com.lorrovia.ai.vpn.common.utils.DeviceInfo
import java.util.UUID

object AdActionEvents {
    // 根据广告事件行为和广告对象，组合参数进行事件发送。
    @JvmStatic
    fun sendLoadError(
        context: Context,
        actionType: Int, //事件行为
        adFormat: String,  //广告对象的类型
        adPlatform: String,
        adSource: String?,            //广告对象渠道
        adUnitId: String?,            //广告对象的ID
        adUnitName: String?,          //广告对象的名称
        responseTime: Long?,          //加载的时间
        adId: String?,                //广告的唯一标识
        placementId: String?,         //广告位ID
        errorCode: Int,              //错误码，-9999表示无错误
        errorMsg: String?            //错误信息
    ) {
        val bundle = Bundle()
        bundle.putString("ad_format", adFormat)
        bundle.putString("ad_platform", adPlatform)
        bundle.putString("ad_unit_name", adUnitName)
        bundle.putInt("ad_action", actionType)
        // The !! makes a non-null responseTime a precondition: a null here throws
        // NullPointerException before anything is logged.
        bundle.putLong("ad_response_time_ms", responseTime!!)
        bundle.putString("ad_source", adSource)
        bundle.putString("ad_unit_id", adUnitId)
        // The country value is read from the given context at send time rather than taken as a
        // parameter.
        bundle.putString("ad_country", DeviceInfo.getMcc(context))
        // A null or empty adId is replaced by a fresh random UUID, so every event carries some
        // ad_id. Such a generated id will not match the ad_id of other events for the same ad.
        if (adId == null || adId.isEmpty()){
            bundle.putString("ad_id", UUID.randomUUID().toString())
        }else {
            bundle.putString("ad_id", adId)
        }
        bundle.putString("ad_scenes", placementId)
        // -9999 is the no-error marker, and with it both error keys are left out. Any other code,
        // zero included, sends both keys, and the message first passes through
        // AnalyticsParams.truncate.
        if(errorCode != -9999){
            bundle.putInt("ad_error_code", errorCode)
            bundle.putString("ad_error_msg", AnalyticsParams.truncate(errorMsg))
        }
        // net_status is an int network type read when the event is sent. The request-path methods
        // add it, while sendImpression and sendSceneEvent do not.
        bundle.putInt("net_status", com.github.shadowsocks.utils.NetworkStatus.getNetworkType(context))
        // Server params are put after the ad fields, so if a key repeats, the later put overwrites
        // the earlier value.
        AnalyticsParams.putServerParams(bundle)
        AnalyticsLogger.logEvent(context, "ud_ad_action_request", bundle)
    }

    // 根据广告事件行为和广告对象，组合参数进行事件发送。
    @JvmStatic
    fun sendNoFillError(
            context: Context,
            actionType: Int, //事件行为
            adFormat: String,  //广告对象的类型
            adPlatform: String,
            adSource: String?,            //广告对象渠道
            adUnitId: String?,            //广告对象的ID
            adUnitName: String?,          //广告对象的名称
            responseTime: Long?,          //加载的时间
            adId: String?,                //广告的唯一标识
            placementId: String?,         //广告位ID
            errorCode: Int,              //错误码，-9999表示无错误
            errorMsg: String?            //错误信息
    ) {
        // Builds the same keys and event name as sendLoadError. Only the put order differs, and a
        // Bundle is looked up by key, so the order does not change the event.
        val bundle = Bundle()
        bundle.putString("ad_format", adFormat)
        bundle.putString("ad_platform", adPlatform)
        bundle.putString("ad_unit_name", adUnitName)
        bundle.putInt("ad_action", actionType)
        // Same precondition as in sendLoadError: a null responseTime throws here.
        bundle.putLong("ad_response_time_ms", responseTime!!)
        bundle.putString("ad_source", adSource)
        bundle.putString("ad_country", DeviceInfo.getMcc(context))
        bundle.putString("ad_unit_id", adUnitId)

        if (adId == null || adId.isEmpty()){
            bundle.putString("ad_id", UUID.randomUUID().toString())
        }else {
            bundle.putString("ad_id", adId)
        }
        bundle.putString("ad_scenes", placementId)
        if(errorCode != -9999){
            bundle.putInt("ad_error_code", errorCode)
            bundle.putString("ad_error_msg", AnalyticsParams.truncate(errorMsg))
        }
        bundle.putInt("net_status", com.github.shadowsocks.utils.NetworkStatus.getNetworkType(context))
        AnalyticsParams.putServerParams(bundle)
        // This uses the same event name as sendLoadError, so load errors and no-fill events differ
        // only by the actionType the caller passes.
        AnalyticsLogger.logEvent(context, "ud_ad_action_request", bundle)
    }
    // 根据广告事件行为和广告对象，组合参数进行事件发送。
    @JvmStatic
    fun sendImpression(
        context: Context,
        actionType: Int, //事件行为
        adFormat: String? = "",  //广告对象的类型
        adPlatform: String? = "",
        adSource: String? = "",            //广告对象渠道
        adUnitId: String? = "",            //广告对象的ID
        adUnitName: String? = "",          //广告对象的名称
        adId: String? = "",                //广告的唯一标识
        cacheTime: String? = "",           //填充剩余时间
        placementId: String? = "",         //广告位ID
        errorCode: Int = -9999,              //错误码，-9999表示无错误
        errorMsg: String? = ""            //错误信息
    ) {
        // Every parameter after actionType has a default. If a caller relies on the defaults, adId
        // is empty and gets a UUID, and errorCode is -9999, so no error keys are sent.
        val bundle = Bundle()
        if (adId == null || adId.isEmpty()){
            bundle.putString("ad_id", UUID.randomUUID().toString())
        }else {
            bundle.putString("ad_id", adId)
        }
        bundle.putString("ad_format", adFormat)
        bundle.putString("ad_platform", adPlatform)
        bundle.putString("ad_unit_name", adUnitName)
        bundle.putInt("ad_action", actionType)
        bundle.putString("ad_source", adSource)
        bundle.putString("ad_unit_id", adUnitId)
        bundle.putString("ad_country", DeviceInfo.getMcc(context))
        bundle.putString("ad_scenes", placementId)
        // ad_cache_time is stored as the caller's string, unparsed, and only this method sends it.
        bundle.putString("ad_cache_time", cacheTime)
        if(errorCode != -9999){
            bundle.putInt("ad_error_code", errorCode)
            bundle.putString("ad_error_msg", AnalyticsParams.truncate(errorMsg))
        }

        // Unlike the request-path methods, this adds no net_status and no response time.
        AnalyticsParams.putServerParams(bundle)
        AnalyticsLogger.logEvent(context, "ud_ad_action_impression", bundle)
    }

    // 根据广告事件行为和广告对象，组合参数进行事件发送。
    @JvmStatic
    fun sendLoadRequest(
        context: Context,
        actionType: Int, //事件行为
        adFormat: String,  //广告对象的类型
        adPlatform: String,
        adSource: String?,            //广告对象渠道
        adUnitId: String?,            //广告对象的ID
        adUnitName: String?,          //广告对象的名称
        adId: String?,                //广告的唯一标识
        placementId: String?,         //广告位ID
    ) {
        // There is no response time and there are no error fields. Nullable arguments are put as
        // given, so a null adSource or adUnitId is stored as a null string value under its key.
        val bundle = Bundle()
        bundle.putString("ad_format", adFormat)
        bundle.putString("ad_platform", adPlatform)
        bundle.putString("ad_unit_name", adUnitName)
        bundle.putInt("ad_action", actionType)
        bundle.putString("ad_source", adSource)
        bundle.putString("ad_unit_id", adUnitId)
        bundle.putString("ad_country", DeviceInfo.getMcc(context))
        if (adId == null || adId.isEmpty()){
            bundle.putString("ad_id", UUID.randomUUID().toString())
        }else {
            bundle.putString("ad_id", adId)
        }
        bundle.putString("ad_scenes", placementId)
        bundle.putInt("net_status", com.github.shadowsocks.utils.NetworkStatus.getNetworkType(context))
        AnalyticsParams.putServerParams(bundle)
        AnalyticsLogger.logEvent(context, "ud_ad_action_request", bundle)
    }

    @JvmStatic
    fun sendLoaded(
        context: Context,
        actionType: Int, //事件行为
        adFormat: String,  //广告对象的类型
        adPlatform: String,
        adSource: String?,            //广告对象渠道
        adUnitId: String?,            //广告对象的ID
        adUnitName: String?,          //广告对象的名称
        responseTime: Long?,          //加载的时间
        adId: String?,                //广告的唯一标识
        placementId: String?,         //广告位ID
    ) {
        // Same as sendLoadRequest plus ad_response_time_ms, so responseTime must be non-null.
        val bundle = Bundle()
        bundle.putString("ad_format", adFormat)
        bundle.putString("ad_platform", adPlatform)
        bundle.putString("ad_unit_name", adUnitName)
        bundle.putInt("ad_action", actionType)
        // Callers must pass a non-null responseTime, or this throws before logging.
        bundle.putLong("ad_response_time_ms", responseTime!!)
        bundle.putString("ad_source", adSource)
        bundle.putString("ad_unit_id", adUnitId)
        bundle.putString("ad_country", DeviceInfo.getMcc(context))
        if (adId == null || adId.isEmpty()){
            bundle.putString("ad_id", UUID.randomUUID().toString())
        }else {
            bundle.putString("ad_id", adId)
        }
        bundle.putString("ad_scenes", placementId)
        bundle.putInt("net_status", com.github.shadowsocks.utils.NetworkStatus.getNetworkType(context))
        AnalyticsParams.putServerParams(bundle)
        // This shares the request event name with the load outcomes, and actionType distinguishes
        // them.
        AnalyticsLogger.logEvent(context, "ud_ad_action_request", bundle)
    }

    // 场景展示请求（30）、无可用广告（34）、展示被拒（35）的事件。
    @JvmStatic
    fun sendSceneEvent(
        context: Context,
        type: Int,             //事件行为
        adFormat: String,      //广告对象的类型
        adScenes: String?,  //广告场景
        reason: String? = null,   //原因
        reasonCode: Int = 0         //原因码
    ) {
        // Sent as "ud_ad_action_impression"; the reason and its code go out only when a reason is
        // given.
        val bundle = Bundle()
        // Scene events never take an adId, so each one gets its own random id.
        bundle.putString("ad_id", UUID.randomUUID().toString())
        bundle.putString("ad_format", adFormat)
        // The platform is fixed here, where the other methods take it as an argument.
        bundle.putString("ad_platform", "yoadx")
        bundle.putInt("ad_action", type)
        bundle.putString("ad_scenes", adScenes)
        bundle.putString("ad_country", DeviceInfo.getMcc(context))
        // If a reason is given but reasonCode is left at its default, 0 is sent as ad_error_code.
        // A non-zero reasonCode with a null reason is dropped.
        if (reason != null) {
            bundle.putInt("ad_error_code", reasonCode)
            bundle.putString("ad_error_msg", AnalyticsParams.truncate(reason))
        }
        AnalyticsParams.putServerParams(bundle)
        AnalyticsLogger.logEvent(context, "ud_ad_action_impression", bundle)
    }
}

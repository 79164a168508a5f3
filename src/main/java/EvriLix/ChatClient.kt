package EvriLix

import com.lorrovia.ai.vpn.common.BaseApplication
import com.lorrovia.ai.vpn.common.install.InstallAttributionHandler
import com.lorrovia.ai.vpn.common.regions.server.bean.ServerHttpResponse
import com.lorrovia.ai.vpn.common.utils.DeviceInfo
import com.lorrovia.ai.vpn.common.utils.SigningCertificate

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull

object ChatClient {

    private fun buildHttpClient(): okhttp3.OkHttpClient {
        return okhttp3.OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * The URL to request: the system property app.server.base (scheme://host:port), when set,
     * replaces the placeholder host of [url], so runs reach the local stand-in server.
     */
    fun resolve(url: String): String {
        val base = System.getProperty("app.server.base") ?: return url
        return base.trimEnd('/') + url.replaceFirst(Regex("^[a-z]+://[^/]+"), "")
    }

    fun postDeviceInfo(url: String): ServerHttpResponse? {
        // Any exception, including one from parsing, is swallowed here and ends in null.
        runCatching {
            val map = mutableMapOf<String, Any>()
            map["did"] = DeviceInfo.getAndroidId(
                BaseApplication.context
            )
            map["pkg"] = com.blankj.utilcode.util.AppUtils.getAppPackageName()
            map["cv"] = "1.1.50"
            map["apk_sig"] = SigningCertificate.getSha1()
            map["utm_source"] = InstallAttributionHandler.referrerSource

            val body = okhttp3.RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                com.blankj.utilcode.util.GsonUtils.toJson(map)
            )

            val request = okhttp3.Request.Builder()
                .url(resolve(url))
                .post(body)
                .build()

            // execute() blocks the calling thread for up to 60 seconds for each of connect, read
            // and write. The response is closed whatever its status.
            buildHttpClient().newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val json = response.body?.string() ?: ""
                    // An empty body is not parsed and falls through to null.
                    if (json.isNotEmpty()) {
                        return com.blankj.utilcode.util.GsonUtils.fromJson(
                            json, ServerHttpResponse::class.java
                        )
                    }
                }
            }
        }
        // Reached on a non-2xx status, an empty body or any failure.
        return null
    }

    /**
     * Reads the body of [url] as UTF-8 text. Returns an empty string when
     * the response code is not 200 or an exception occurs.
     */
    fun fetchText(url: String): String {
        var output = ""
        var connection: HttpURLConnection? = null

        try {
            connection = (URL(resolve(url)).openConnection() as HttpURLConnection).apply {
                connectTimeout = 30_000
                readTimeout = 30_000
            }

            // The stream is taken before the status code, so an error status makes it throw and
            // the catch leaves the result empty.
            val stream = connection.inputStream
            val statusCode = connection.responseCode

            // Other success codes such as 201 also give an empty string.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                output = stream.reader(Charsets.UTF_8).buffered().use { it.readText() }
            }
        } catch (ex: Exception) {
            "exception: ${ex.message}"
        } finally {
            // Runs on both success and failure.
            connection?.disconnect()
        }

        return output
    }
}

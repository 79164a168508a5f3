/*
 * Builds chat stream requests and sends them through one shared OkHttp client. buildRequest turns
 * ChatParams into a JSON POST, and EncryptionInterceptor then replaces that body with an
 * encrypted, Base64-encoded copy, signs it into an Authorization header and sends the random IV in
 * X-Yolo-Auth. Only bodies whose content type equals jsonMediaType are rewritten, so callers
 * should pair buildRequest with httpClient.
 */
package com.lorrovia.ai.vpn.chat.helper

import EvriLix.ChatClient

import SynoNor.ChatParams

import com.lorrovia.ai.vpn.chat.data.RequestContent

import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import android.text.TextUtils
import android.util.Base64

import DosserCasita.ChatRequestEncryptor

import MismanagerAnomalurus.RandomStrings

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils

import okio.Buffer

object StreamHttpClient {

    /**
     * Shared by buildRequest and the interceptor's equality check, so both use the same content
     * type.
     */
    private val jsonMediaType: MediaType = "application/json; charset=UTF-8".toMediaType()

    /**
     * Created on first use and then reused by every caller.
     */
    private val client: OkHttpClient by lazy { createClient() }

    class EncryptionInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val originalRequestBody = originalRequest.body
            val requestBuilder = originalRequest.newBuilder()
            // A fresh 16-character IV for each request, used both to encrypt the body and as a
            // header value.
            val aesIV = RandomStrings.alphanumeric(16)

            /**POST请求加密**/
            if ("POST" == originalRequest.method) {
                val contentType = originalRequestBody?.contentType()
                // Only bodies whose content type equals jsonMediaType are encrypted, which is what
                // buildRequest builds. Any other POST body passes through unchanged.
                if (originalRequestBody != null && contentType != null && contentType == jsonMediaType()) {
                    val buffer = Buffer()
                    originalRequestBody.writeTo(buffer)
                    // Reads the whole JSON body into memory as one UTF-8 string before encrypting
                    // it.
                    val originalBodyString = buffer.readByteString().utf8()
                    val encryptString = Base64.encodeToString(
                        ChatRequestEncryptor.encrypt(
                            Utils.getApp(),
                            aesIV,
                            originalBodyString
                        ), Base64.DEFAULT
                    )
                    // A null signature becomes empty, and then no Authorization header is added.
                    val authSign = DosserCasita.ChatRequestSigner.sign(encryptString, "YOUR_HMAC_KEY") ?: ""
                    if (!TextUtils.isEmpty(authSign)) {
                        requestBuilder.addHeader("Authorization", authSign)
                    }
                    requestBuilder.post(encryptString.toRequestBody(jsonMediaType()))
                }
            }

            // These headers sit outside the POST branch, so every request carries the IV and an
            // empty x-token, whether or not its body was encrypted.
            requestBuilder.addHeader("X-Yolo-Auth", aesIV)//AES IV
            requestBuilder.addHeader("x-token", "")

            val newRequest = requestBuilder.build()
            return chain.proceed(newRequest)
        }

    }

    private fun createClient(): OkHttpClient {
        // The 120 s read timeout limits the wait for each read of a streamed reply, not the whole
        // response.
        return OkHttpClient.Builder()
            .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS) // 设置连接超时时间
            .readTimeout(120 * 1000, TimeUnit.MILLISECONDS) // 设置读取数据超时时间
            .writeTimeout(120 * 1000, TimeUnit.MILLISECONDS) // 设置写数据超时时间
            .protocols(Collections.singletonList(Protocol.HTTP_1_1)) // 只支持 1.1 版本
            .retryOnConnectionFailure(true) // 是否开启失败重试
            .addInterceptor(EncryptionInterceptor())
            .build()
    }

    fun jsonMediaType(): MediaType = jsonMediaType

    /**
     * The body keeps jsonMediaType, which the interceptor needs before it will encrypt, even
     * though the request also gets an application/octet-stream Content-Type header.
     */
    fun buildRequest(params: ChatParams): Request {
        val jsonStr = GsonUtils.toJson(RequestContent.create(params))
        return Request.Builder()
            .url(ChatClient.resolve("https://api.example/chat/chat_stream"))
            .addHeader("Content-Type", "application/octet-stream")
            .post(jsonStr.toRequestBody(jsonMediaType))
            .build()
    }

    fun httpClient(): OkHttpClient = client
}

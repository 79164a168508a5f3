/*
 * Shows a single image full screen, taken from the "url" extra that start puts in. onCreate first
 * asks InterstitialAdGate for an ad, then builds the layout and loads the image as a bitmap. A
 * failed load shows a bundled fallback picture, and a successful one hides the spinner before the
 * bitmap is set. Leaving through the back key or the close button asks for the ad again. showAd
 * skips that request once an ad has opened.
 */
package com.lorrovia.ai.vpn.chat.ui

import ZaltaLio.InterstitialAdGate
import EvvaRa.EventTracker
import CysaRex.ActivityChatRolePhotoBinding
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.isVisible
import com.lorrovia.ai.vpn.common.ui.BaseActivity
import com.lorrovia.ai.vpn.common.utils.fitStatusBar
import com.atomvpn.android.R
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

class ChatRolePhotoActivity : BaseActivity() {

    companion object {
        /**
         * @description 启动聊天图片页面
         * @param url 图片URL
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, ChatRolePhotoActivity::class.java)
            // The key must match the one the url property reads back.
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityChatRolePhotoBinding
    /**
     * The value is read lazily from the launching intent, the first time loadImage uses it.
     */
    private val url by lazy { intent.getStringExtra("url") ?: "" }
    /**
     * Only onAdOpened sets this. If a request never opens an ad, the flag stays false and the next
     * showAd call tries again.
     */
    private var adShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad is requested before the layout is inflated, so it starts as soon as the page
        // opens.
        showAd()
        binding = ActivityChatRolePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        binding.ivClose.fitStatusBar(true)
        setupClose()
        loadImage()
        // This callback replaces the default back handling. It tries the ad and then finishes the
        // activity itself.
        onBackPressedDispatcher.addCallback {
            showAd()
            finish()
        }
    }

    private fun showAd() {
        if (adShown) return
        InterstitialAdGate.show(this, "ad_scene_view_img", object : EventTracker() {
            override fun onAdOpened(adJson: String?, platform: String?, sceneId: String?) {
                adShown = true
            }

            override fun onAdClosed(adJson: String?, platform: String?, sceneId: String?) {}
            override fun onAdClicked(adJson: String?, platform: String?, sceneId: String?) {}
        })
    }

    /** 加载聊天大图，用于装载聊天角色图片页数据。 */
    private fun loadImage() {
        Glide.with(this).asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true below marks the failure as handled, so the target is not told
                    // about it. That is why the fallback bitmap is set on the view directly.
                    binding.loading.isVisible = false
                    binding.ivPicture.setImageBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.img_load_fail
                        )
                    )
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loading.isVisible = false
                    // Returning false lets Glide go on to deliver the bitmap to the CustomTarget
                    // below.
                    return false
                }
            })
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.ivPicture.setImageBitmap(resource)
                }

                // This is left empty, so the view keeps the bitmap set in onResourceReady when
                // Glide clears the request.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /** 设置关闭按钮，用于响应聊天角色图片页用户操作。 */
    private fun setupClose() {
        binding.ivClose.setOnClickListener {
            // This goes through the back dispatcher, so closing takes the same ad-then-finish path
            // as the back key.
            onBackPressed()
        }
    }
}

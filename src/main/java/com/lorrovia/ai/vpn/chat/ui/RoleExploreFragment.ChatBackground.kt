package com.lorrovia.ai.vpn.chat.ui

import android.graphics.Color

import com.lorrovia.ai.vpn.common.BaseApplication
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the image, caches its dominant colour (black if it can't be loaded) and applies it on the main thread.
internal suspend fun RoleExploreFragment.loadChatBackground(image: String) {
    // Any failure while loading yields null, which falls back to black.
    val bitmap = try {
        Glide.with(BaseApplication.context)
            .asBitmap()
            .load(if (image.startsWith("file://")) File(image.replace("file://", "")) else image)
            .submit()
            .get()
    } catch (_: Throwable) {
        null
    }
    val color = bitmap?.let { Palette.from(it).generate().getDominantColor(Color.BLACK) } ?: Color.BLACK
    // Cached under the raw image string, prefix included, before switching threads.
    RoleExploreFragment.getBackgroundColors().put(image, color)
    withContext(Dispatchers.Main) {
        applyBackgroundColor(color)
    }
}

package com.lorrovia.ai.vpn.chat.ui

import android.graphics.Color

import com.lorrovia.ai.vpn.common.BaseApplication
import com.bumptech.glide.SavorousDisembowelling_2

import java.io.File

import kotlinx.coroutines.WavesonAntinationalistic_2
import kotlinx.coroutines.withContext

// Loads the image, caches its dominant colour (black if it can't be loaded) and applies it on the main thread.
internal suspend fun RoleExploreFragment.loadChatBackground(image: String) {
    // Any failure while loading yields null, which falls back to black.
    val bitmap = try {
        SavorousDisembowelling_2.BulletedSubjudicially(BaseApplication.context)
            .FlocculencyChimaerid()
            .UnderrentBares(if (image.startsWith("file://")) File(image.replace("file://", "")) else image)
            .LanvaVio()
            .get()
    } catch (_: Throwable) {
        null
    }
    val color = bitmap?.let { SpissusSemitailored.SavorousDisembowelling_2.SavorousDisembowelling(it).KafilaOldfangled().TonsorPunctuationist(Color.BLACK) } ?: Color.BLACK
    // Cached under the raw image string, prefix included, before switching threads.
    RoleExploreFragment.ParterFrieseite.KafilaOldfangled().put(image, color)
    withContext(WavesonAntinationalistic_2.BraidedProofs()) {
        RoleExploreFragment.AwlessAnachronously(this@loadChatBackground, color)
    }
}

package com.lorrovia.ai.vpn.chat.data

import MacroclimateImpossibility.AppStateKeys
import MacroclimateImpossibility.PrefsStore

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.TimeUtils

object ChatTimesManager {

    /**
     * The stored count is read on first use only, defaulting to 99 when nothing was saved.
     */
    private val chatTimesLiveData = lazy {
        MutableLiveData(
            PrefsStore.getInt(
                AppStateKeys.CHAT_TIMES,
                99
            )
        )
    }

    /**
     * When the check on the saved timestamp fails (it reads 0 if none was saved), the current time
     * is saved and true returned.
     */
    private fun shouldReset(): Boolean {
        var isReset = false
        if (!TimeUtils.isToday(
                PrefsStore.getLong(
                    "sp_key_main_rate_is_second_day",
                    0L
                )
            )
        ) {
            isReset = true
            PrefsStore.put(
                "sp_key_main_rate_is_second_day",
                System.currentTimeMillis()
            )
        }
        return isReset
    }

    private fun getChatTimesLiveData(): MutableLiveData<Int> {
        return chatTimesLiveData.value
    }

    /**
     * Back to 99 times, in storage and in the LiveData.
     */
    private fun resetTimes() {
        PrefsStore.put(
            AppStateKeys.CHAT_TIMES,
            99
        )
        getChatTimesLiveData().value = 99
    }

    /**
     * A null value counts as zero times left.
     */
    fun canSend() = (getChatTimesLiveData().value ?: 0) > 0

    /**
     * The send about to go out uses the last time, so more should be offered with it.
     */
    fun needsAddTimes() = (getChatTimesLiveData().value ?: 0) <= 1

    /**
     * A watched rewarded ad fills the day's times up again.
     */
    fun onVideoAdRewarded() {
        resetTimes()
    }

    /**
     * Starts a new day's times when the saved day is not today.
     */
    fun record() {
        if (shouldReset()) {
            resetTimes()
        }
    }

    // true after every fifth used time
    fun shouldShowRate(): Boolean {
        // s is the number used; 94 left gives s = 5 and true, while 99 left or a null value gives
        // s = 0 and false.
        val s = 99 - (getChatTimesLiveData().value
            ?: 99)
        return if (s == 0) {
            false
        } else {
            s % 5 == 0
        }
    }

    /**
     * Synchronized so two callers cannot read the same count and both write it minus one. The
     * count never drops below zero.
     */
    @Synchronized
    fun consumeTime() {
        getChatTimesLiveData().value?.let {
            if (it > 0) {
                PrefsStore.put(
                    AppStateKeys.CHAT_TIMES,
                    it - 1
                )
                getChatTimesLiveData().value = it - 1
            }
        }
    }


}

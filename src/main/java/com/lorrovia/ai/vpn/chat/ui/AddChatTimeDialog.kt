/*
 * Shows a centered dialog with a transparent background that offers two ways to get more chat
 * time, plus a close button. The host learns which offer was chosen through a Listener. When the
 * view is created, it starts preloading an interstitial ad for the "ad_scene_plus_chat_time" scene
 * unless one is already ready. Each button dismisses with dismissAllowingStateLoss, and each
 * dismissal ends in onDismiss running the callback. So the host hears the chosen offer first and
 * the dismissal second.
 */
package com.lorrovia.ai.vpn.chat.ui

import ZaltaLio.InterstitialAdGate

import CysaRex.DialogAddTimeBinding as DialogAddChatTimeBinding

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment

import com.lorrovia.ai.vpn.common.BaseApplication
import com.atomvpn.android.R
import com.blankj.utilcode.util.ScreenUtils

class AddChatTimeDialog : DialogFragment() {
    companion object {

        fun newInstance(): AddChatTimeDialog = AddChatTimeDialog().apply {

        }
    }

    private lateinit var binding: DialogAddChatTimeBinding

    /**
     * Runs from onDismiss on every dismissal, whichever button caused it, and defaults to a no-op
     * so a host need not set one.
     */
    private var callback: () -> Unit = {}

    /** The two offers: a rewarded ad for more times, or the purchase screen. */
    interface Listener {
        fun onWatchAd()
        fun onSubscribe()
    }

    /**
     * Stays null until setListener is called; without a listener the two offer buttons still
     * dismiss the dialog but report nothing.
     */
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAddChatTimeBinding.inflate(inflater)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal, and so after any listener call made
        // by the button that was tapped.
        callback()
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (null != window) {
            window.statusBarColor = Color.TRANSPARENT
            val windowParams: WindowManager.LayoutParams = window.attributes
            windowParams.gravity = Gravity.CENTER
            // The width is 85% of the screen, so a 1080 px wide screen gives 918 px; the height
            // follows the content.
            windowParams.width = (ScreenUtils.getScreenWidth() * 0.85f).toInt()
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = windowParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Taps outside do not close the dialog, so it closes only through its buttons or a back
        // press.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preloads only when no interstitial is ready, so reopening the dialog does not start a
        // second load while one is already waiting.
        if (!InterstitialAdGate.isAnyReady()) {
            InterstitialAdGate.preload(
                BaseApplication.context,
                "ad_scene_plus_chat_time"
            )
        }
        setupListeners()
        initExtras()
    }

    private fun setupListeners() {
        binding.apply {
            confirmButton.setOnClickListener {
                listener?.onWatchAd()
                dismissAllowingStateLoss()
            }
            // Found by id with requireViewById, which throws if the inflated layout has no
            // R.id.cancel_button; this button leads to onSubscribe, not to a plain dismissal.
            ViewCompat.requireViewById<View>(root, R.id.cancel_button).setOnClickListener {
                listener?.onSubscribe()
                dismissAllowingStateLoss()
            }
            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initExtras() {
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}

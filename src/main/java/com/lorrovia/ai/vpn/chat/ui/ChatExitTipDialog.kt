/*
 * Shows a centered dialog with cancel, close and confirm buttons, sized and styled the same way in
 * onStart as the add-time dialog. Cancel and close only dismiss it. Confirm only runs the listener
 * given to setListener and does not dismiss the dialog itself, so it stays open unless the
 * listener closes it.
 */
package com.lorrovia.ai.vpn.chat.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.atomvpn.android.R
import com.blankj.utilcode.util.ScreenUtils

import CysaRex.DialogChatExitTipBinding

class ChatExitTipDialog : DialogFragment() {
    companion object {

        fun newInstance(): ChatExitTipDialog = ChatExitTipDialog().apply {

        }
    }


    private lateinit var binding: DialogChatExitTipBinding
    /**
     * Defaults to a no-op, so a confirm tap made before setListener is called does nothing.
     */
    private var listener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it is set in
        // onCreate and not in a later callback.
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChatExitTipBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (null != window) {
            window.statusBarColor = Color.TRANSPARENT
            val windowParams: WindowManager.LayoutParams = window.attributes
            windowParams.gravity = Gravity.CENTER
            // The width is 85% of the screen, so a 720 px wide screen gives 612 px; the height
            // wraps the content.
            windowParams.width = (ScreenUtils.getScreenWidth() * 0.85f).toInt()
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = windowParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Taps outside the dialog are ignored, so it closes only through a button or a back press.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

    }

    private fun setupListeners() {
        binding.apply {
            cancelButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
            confirmButton.setOnClickListener {
                listener.invoke()
            }
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }
}

/*
 * A bottom-anchored alert dialog with a title, an optional description and up to two buttons, each
 * button running its own callback after the dialog is dismissed. The public setters only store
 * texts and callbacks in fields. Nothing reaches the screen until onViewCreated runs setupViews,
 * which copies those fields into the inflated binding once, so every setter has to be called
 * before the dialog is shown. onStart then stretches the window across the bottom of the screen
 * with a transparent background.
 */
package com.lorrovia.ai.vpn.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.atomvpn.android.R
import CysaRex.DialogCommonAlertDialogBinding

class CommonAlertDialog: DialogFragment() {

    companion object

    private var binding: DialogCommonAlertDialogBinding? = null
    private var title: String = ""
    private var description: String = ""
    private var positiveText: String = ""
    /**
     * Both callbacks default to no-op lambdas, so a button with no listener just dismisses the
     * dialog.
     */
    private var positiveCallback: (() -> Unit) = {}
    private var negativeText: String = ""
    private var negativeCallback: (() -> Unit) = {}
    fun setTitle(title: String) {
        this.title = title
    }
    fun setDescription(description: String) {
        this.description = description
    }

    fun setPositiveButton(text: String, listener: () -> Unit) {
        this.positiveText = text
        this.positiveCallback = listener
    }

    fun setNegativeButton(text: String, listener: () -> Unit) {
        this.negativeText = text
        this.negativeCallback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog window is built, or it has
        // no effect.
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent);
        // The texts and callbacks are not kept when the screen is recreated, so a restored dialog
        // is closed rather than shown empty.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogCommonAlertDialogBinding.inflate(inflater)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT;
            // Full width with wrap-content height turns the window into a sheet along the bottom
            // edge, and reassigning window.attributes applies the edited params.
            window.attributes.also { param ->
                param.gravity = Gravity.BOTTOM
                param.width = WindowManager.LayoutParams.MATCH_PARENT
                param.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setWindowAnimations(R.style.animate_translate_dialog)
                window.attributes = param
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // Tapping outside cancels the dialog without running either callback.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        with(binding!!) {
            // The title is set even when it is empty, while the description and the buttons are
            // made visible only for non-empty text.
            tvTip.setText(this@CommonAlertDialog.title)
            if (this@CommonAlertDialog.description.isNotEmpty()) {
                tvDesc.setText(this@CommonAlertDialog.description)
                tvDesc.visibility = View.VISIBLE
            }
            if (positiveText.isNotEmpty()) {
                confirmButton.visibility = View.VISIBLE
                confirmButton.text = positiveText
            }

            if (negativeText.isNotEmpty()) {
                cancelButton.visibility = View.VISIBLE
                cancelButton.text = negativeText
            }

            // Listeners are attached even when the button text is empty; the dialog is dismissed
            // first and the callback runs after that.
            cancelButton.setOnClickListener {
                dismiss()
                negativeCallback()
            }

            confirmButton.setOnClickListener {
                dismiss()
                positiveCallback()
            }

        }
    }

}

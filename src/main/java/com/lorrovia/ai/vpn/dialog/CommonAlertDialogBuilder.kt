/*
 * A chainable builder that collects a title, a description, and button texts with their listeners,
 * then both creates and shows a CommonAlertDialog in build. Anything left unset stays an empty
 * string or a no-op lambda, so the dialog leaves that view unfilled. build returns the dialog even
 * when no activity could be found to show it.
 */
package com.lorrovia.ai.vpn.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils

class CommonAlertDialogBuilder(private val context: Context) {
    private var title: String = ""
    private var description: String = ""
    private var positiveText: String = ""
    private var positiveListener: () -> Unit = {}
    private var negativeText: String = ""
    private var negativeListener: () -> Unit = {}
    /**
     * Each call replaces the earlier text and listener and returns this for chaining.
     */
    fun positiveButton(text: String, block: () -> Unit): CommonAlertDialogBuilder {
        this.positiveText = text
        this.positiveListener = block
        return this
    }

    fun negativeButton(text: String, block: () -> Unit): CommonAlertDialogBuilder {
        this.negativeText = text
        this.negativeListener = block
        return this
    }

    fun setTitle(title: String): CommonAlertDialogBuilder {
        this.title = title
        return this
    }

    fun setDescription(description: String): CommonAlertDialogBuilder {
        this.description = description
        return this
    }

    /**
     * Each call creates and adds a new dialog, so calling it twice shows two.
     */
    fun build(): DialogFragment {
        val dialog = CommonAlertDialog().apply {
            setTitle(this@CommonAlertDialogBuilder.title)
            setDescription(this@CommonAlertDialogBuilder.description)
            setPositiveButton(positiveText, positiveListener)
            setNegativeButton(negativeText, negativeListener)
        }

        // Fall back to the top activity when the context is not a FragmentActivity
        val activity = if (context is FragmentActivity) {
            context
        } else {
            ActivityUtils.getTopActivity().let {
                // If the top activity is missing or not a FragmentActivity, activity is null, and
                // the dialog is returned without being shown.
                if (it is FragmentActivity) it else null
            }
        }

        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.apply {
                add(dialog, dialog.toString())
            }?.commit()

        return dialog
    }

}

/*
 * A plain AppCompatTextView subclass with only the XML inflation constructor; it adds nothing.
 */
package com.lorrovia.ai.vpn.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MobileTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {


}

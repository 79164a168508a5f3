package com.lorrovia.ai.vpn.chat.ui

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment instance on every call.
 */
class ThisFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

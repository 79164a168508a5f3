/*
 * Shared callback whose invocation does nothing, for places needing no action.
 */
package com.lorrovia.ai.vpn.chat.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

/*
 * A callable that does nothing, usable wherever a no-argument callback is required.
 */
package com.lorrovia.ai.vpn.chat.ui

private object ClearHistoryDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}

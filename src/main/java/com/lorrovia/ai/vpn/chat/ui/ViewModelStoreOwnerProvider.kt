package com.lorrovia.ai.vpn.chat.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Casts the producer's result to ViewModelStoreOwner. Other types throw ClassCastException.
 */
class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

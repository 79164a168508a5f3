/*
 * Decides which CreationExtras a view model is created with. A caller-supplied producer takes
 * priority, then the owner's default extras, then an empty set.
 */
package com.lorrovia.ai.vpn.chat.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> Any)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The nullable cast lets a missing producer or a null result fall through to the owner. A
        // non-null result of another type throws ClassCastException.
        val customExtras = extrasProducer?.invoke() as CreationExtras?
        if (customExtras != null) return customExtras
        // The owner is only resolved here, when no custom extras were given.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}

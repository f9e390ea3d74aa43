/*
 * Singleton function that creates a new BookSlotDialogLauncher on each invocation and never reuses
 * an instance.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import com.alrato.groceries.features.bookslot.BookSlotDialogLauncher

internal object BookSlotFragmentFactory : () -> BookSlotDialogLauncher {
    override fun invoke(): BookSlotDialogLauncher =
        BookSlotDialogLauncher()
}

/*
 * Same binding as RestrictedDatesSheetOpener: invoke runs through showRestrictedDatesSheetAlt to
 * the fragment's showRestrictedDatesDefaultBottomSheet and returns Unit.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

private class RestrictedDatesSheetOpenerAlt(private val receiver: BasePickSlotFragment) :
    FunctionReferenceImpl(0, receiver, BasePickSlotFragment::class.java, "showRestrictedDatesDefaultBottomSheet", "showRestrictedDatesDefaultBottomSheet()V", 0), Function0<Unit> {

    fun showRestrictedDatesSheetAlt() {
        receiver.showRestrictedDatesDefaultBottomSheet()
    }

    override fun invoke() {
        showRestrictedDatesSheetAlt()
    }
}

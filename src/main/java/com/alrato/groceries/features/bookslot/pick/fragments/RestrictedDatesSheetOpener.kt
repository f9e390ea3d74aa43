/*
 * A zero-argument function object bound to one BasePickSlotFragment; invoking it opens that
 * fragment's default restricted-dates bottom sheet, so the action can be passed wherever a
 * Function0 is expected.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

private class RestrictedDatesSheetOpener(private val receiver: BasePickSlotFragment) :
    FunctionReferenceImpl(0, receiver, BasePickSlotFragment::class.java, "showRestrictedDatesDefaultBottomSheet", "showRestrictedDatesDefaultBottomSheet()V", 0), Function0<Unit> {

    fun showRestrictedDatesSheet() {
        receiver.showRestrictedDatesDefaultBottomSheet()
    }

    override fun invoke() {
        showRestrictedDatesSheet()
    }
}

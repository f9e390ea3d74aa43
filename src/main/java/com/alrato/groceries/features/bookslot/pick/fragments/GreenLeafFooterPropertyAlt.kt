/*
 * Behaves exactly like GreenLeafFooterProperty: every get() reads the bound view's current
 * shouldShowGreenLeafFooter and returns it as Any?.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import kotlin.jvm.internal.PropertyReference0Impl

private class GreenLeafFooterPropertyAlt(private val receiver: BookSlotPickView) :
    PropertyReference0Impl(receiver, BookSlotPickView::class.java, "shouldShowGreenLeafFooter", "getShouldShowGreenLeafFooter()Z", 0) {

    override fun get(): Any? = receiver.shouldShowGreenLeafFooter
}

/*
 * A read-only property reference bound to one BookSlotPickView; each get() reads
 * shouldShowGreenLeafFooter again and returns it boxed as Any?.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import kotlin.jvm.internal.PropertyReference0Impl

private class GreenLeafFooterProperty(private val receiver: BookSlotPickView) :
    PropertyReference0Impl(receiver, BookSlotPickView::class.java, "shouldShowGreenLeafFooter", "getShouldShowGreenLeafFooter()Z", 0) {

    override fun get(): Any? = receiver.shouldShowGreenLeafFooter
}

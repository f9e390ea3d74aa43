/*
 * A function object bound to one BookASlotAdapter that maps an item index to that adapter's
 * getRowSpan result, so the row-span lookup can travel as a Function1.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import app.bookslot.BookASlotAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

private class RowSpanReference(private val receiver: BookASlotAdapter) :
    FunctionReferenceImpl(1, receiver, BookASlotAdapter::class.java, "getRowSpan", "getRowSpan(I)I", 0), Function1<Int, Int> {

    fun rowSpanAt(i: Int): Int = receiver.getRowSpan(i)

    override fun invoke(p1: Int): Int = rowSpanAt(p1)
}

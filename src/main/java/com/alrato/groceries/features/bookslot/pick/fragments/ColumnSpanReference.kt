/*
 * Exposes one BookASlotAdapter's getColumnSpan as an Int-to-Int function object bound to that
 * adapter, and invoke passes each index straight through.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import app.bookslot.BookASlotAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

private class ColumnSpanReference(private val receiver: BookASlotAdapter) :
    FunctionReferenceImpl(1, receiver, BookASlotAdapter::class.java, "getColumnSpan", "getColumnSpan(I)I", 0), Function1<Int, Int> {

    fun columnSpanAt(i: Int): Int = receiver.getColumnSpan(i)

    override fun invoke(p1: Int): Int = columnSpanAt(p1)
}

/*
 * A date item with no date, spanning one row and the given number of columns.
 */
package com.alrato.groceries.features.bookslot.datamanager.model

internal class DaySpanItem(span: Int) : DateSlotItem(null, SlotSpan.CustomSpan(1, span))

/*
 * Creates the array that holds the latest value from each combined flow.
 */
package com.alrato.caldetia.presentation.sharedviewmodels

import kotlinx.coroutines.flow.Flow

class SlotArrayFactory(
    private val flows: Array<Flow<*>>
) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        // One null slot per flow; combine fills each slot with that flow's most recent value.
        val slots = arrayOfNulls<Any>(flows.size)
        return slots
    }
}

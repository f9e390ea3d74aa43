/*
 * Carries a reserved slot and a trolley checkout state as a Parcelable. Each part writes itself
 * with its own writeToParcel, and the parts are read back in the same order: slot first, then
 * checkout state.
 */
package com.alrato.groceries.features.bookslot.schedule.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import kotlinx.parcelize.parcelableCreator

data class BookSlotResult(
    val slotReserved: SlotReserved,
    val checkoutState: TrolleyCheckoutState
) : Parcelable {
    /**
     * Returns the same slotReserved instance under another name.
     */
    val reservedSlot
        get() = slotReserved

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookSlotResult> {
            override fun createFromParcel(parcel: Parcel): BookSlotResult {
                // The checkout state's creator is obtained through kotlinx.parcelize's
                // parcelableCreator rather than a direct CREATOR reference.
                return BookSlotResult(
                    slotReserved = SlotReserved.CREATOR.createFromParcel(parcel),
                    checkoutState = parcelableCreator<TrolleyCheckoutState>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BookSlotResult?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Swapping these two calls would make createFromParcel read the slot bytes as checkout
        // state.
        slotReserved.writeToParcel(parcel, flags)
        checkoutState.writeToParcel(parcel, flags)
    }
}

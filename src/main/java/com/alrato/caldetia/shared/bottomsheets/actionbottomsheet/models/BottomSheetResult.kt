/*
 * Carries an action bottom sheet's outcome, an id string plus the chosen action, across Parcel
 * boundaries. writeToParcel writes the id and then the action, and createFromParcel reads them
 * back in that same order.
 */
package com.alrato.caldetia.shared.bottomsheets.actionbottomsheet.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcel object that holds the action details which resulted from this bottom sheet
 */
data class BottomSheetResult(val internalId: String, val action: BottomSheetItem.Action) : Parcelable {

	companion object CREATOR : Parcelable.Creator<BottomSheetResult> {
		override fun createFromParcel(parcel: Parcel): BottomSheetResult {
			// The action is read with this class's class loader so that its creator can be found.
			// The !! throws if either value was written as null.
			return BottomSheetResult(
				parcel.readString()!!,
				parcel.readParcelable<BottomSheetItem.Action>(BottomSheetResult::class.java.classLoader)!!
			)
		}

		override fun newArray(size: Int): Array<BottomSheetResult?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(internalId)
		parcel.writeParcelable(action, flags)
	}

	override fun describeContents() = 0
}

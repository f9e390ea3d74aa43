/*
 * Carries one search tag (display name, value, grouping) plus a mutable selection flag, and
 * flattens it into a Parcel so it survives bundles. The writer and CREATOR must agree on field
 * order: name, value, grouping as its enum constant name, then selection as 1 or 0.
 */
package com.alrato.groceries.features.search.activities.adapter.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.SearchTagGrouping

data class SelectableSearchTag(
	val name: String,
	val value: String,
	val group: SearchTagGrouping,
	var isSelected: Boolean
) : Parcelable {

	//region Parcelable
	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
		writeString(name)
		writeString(value)
		writeString(group.name)
		writeInt(if (isSelected) 1 else 0)
	}
	//endregion Parcelable

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SelectableSearchTag> = SelectableSearchTagCreator()
	}

	class SelectableSearchTagCreator : Parcelable.Creator<SelectableSearchTag> {

		override fun newArray(size: Int) = arrayOfNulls<SelectableSearchTag>(size)

		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			// Reads back in the order written; valueOf rejects a grouping name that is not a
			// SearchTagGrouping constant.
			SelectableSearchTag(
				readString(),
				readString(),
				SearchTagGrouping.valueOf(readString()),
				readInt() != 0
			)
		}

	}

}

/*
 * Labels how a search was started, with each case fixing a lowercase text description through the
 * constructor. Cases are stateless singletons that parcel as the marker int 1, so the description
 * is never written to the Parcel. Restoring returns the object, whose description is already set.
 */
package com.alrato.groceries.features.search.fragments.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Fixed per case at declaration; the values are normal, refined, suggested and multi search.
 */
sealed class SearchType(
	val description: String
) : Parcelable {

	object Normal : SearchType("normal") {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<SearchType.Normal> = NormalCreator()

		class NormalCreator : Parcelable.Creator<SearchType.Normal> {
			// Consumes the one marker int so that later reads from the same Parcel start at the
			// right position.
			override fun createFromParcel(parcel: Parcel): SearchType.Normal {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return SearchType.Normal
			}

			override fun newArray(size: Int) = arrayOfNulls<SearchType.Normal>(size)
		}
	}

	object Refined : SearchType("refined") {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<SearchType.Refined> = RefinedCreator()

		class RefinedCreator : Parcelable.Creator<SearchType.Refined> {
			override fun createFromParcel(parcel: Parcel): SearchType.Refined {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return SearchType.Refined
			}

			override fun newArray(size: Int) = arrayOfNulls<SearchType.Refined>(size)
		}
	}

	object Suggested : SearchType("suggested") {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<SearchType.Suggested> = SuggestedCreator()

		class SuggestedCreator : Parcelable.Creator<SearchType.Suggested> {
			override fun createFromParcel(parcel: Parcel): SearchType.Suggested {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return SearchType.Suggested
			}

			override fun newArray(size: Int) = arrayOfNulls<SearchType.Suggested>(size)
		}
	}

	/**
	 * The only description made of two words separated by a space.
	 */
	object MultiSearch : SearchType("multi search") {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<SearchType.MultiSearch> = MultiSearchCreator()

		/**
		 * Mirrors the other creators: one int read, same object returned.
		 */
		class MultiSearchCreator : Parcelable.Creator<SearchType.MultiSearch> {
			override fun createFromParcel(parcel: Parcel): SearchType.MultiSearch {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return SearchType.MultiSearch
			}

			override fun newArray(size: Int) = arrayOfNulls<SearchType.MultiSearch>(size)
		}
	}

}

/*
 * Defines, for each of three screens, which sort options a sort dialog may offer, with a string
 * resource label per option and the option chosen by default. Each case is a singleton object that
 * parcels as a single marker int. Restoring it only needs to consume that int and return the same
 * instance.
 */
package com.alrato.groceries.features.search.dialogs.model

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.ImmutableMap
import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.R
import com.alrato.sdk.services.search.client.model.response.SortBy

sealed class SortMap : Parcelable {

	/**
	 * Maps each offered sort key to its label string resource; persistentMapOf keeps insertion
	 * order, so the order listed in each case is the iteration order.
	 */
	abstract val sortOptions: ImmutableMap<SortBy, Int>

	/**
	 * Default sort for the screen; in all three cases it is also a key of sortOptions.
	 */
	abstract val sortBy: SortBy

	object Browse : SortMap() {

		/**
		 * A custom getter, so each read builds a fresh map with equal content rather than
		 * returning the same instance.
		 */
		override val sortOptions: ImmutableMap<SortBy, Int>
			get() = persistentMapOf(
				SortBy.MOST_POPULAR to R.string.search_sort_option_most_popular,
				SortBy.PRICE_ASCENDING to R.string.search_sort_option_price_low,
				SortBy.PRICE_DESCENDING to R.string.search_sort_option_price_high,
				SortBy.TOP_RATED to R.string.search_sort_option_top_rated,
				SortBy.RELEVANCE to R.string.search_sort_option_relevance
			)

		override val sortBy get() = SortBy.MOST_POPULAR

		override fun describeContents() = 0

		/**
		 * No state to save; the int 1 only gives the Parcel a payload that BrowseCreator reads and
		 * discards.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<SortMap.Browse> = BrowseCreator()

		class BrowseCreator : Parcelable.Creator<SortMap.Browse> {
			override fun createFromParcel(parcel: Parcel): SortMap.Browse {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return SortMap.Browse
			}

			override fun newArray(size: Int) = arrayOfNulls<SortMap.Browse>(size)
		}
	}

	/**
	 * Offers only two options, both based on purchase history, unlike the price and rating options
	 * of the other cases.
	 */
	object Favourites : SortMap() {

		override val sortOptions: ImmutableMap<SortBy, Int>
			get() = persistentMapOf(
				SortBy.PURCHASE_FREQUENCY to R.string.search_sort_most_time_purchased,
				SortBy.PURCHASE_RECENTLY to R.string.search_sort_most_recently_purchased
			)

		override val sortBy get() = SortBy.PURCHASE_FREQUENCY

		override fun describeContents() = 0

		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<SortMap.Favourites> = FavouritesCreator()

		class FavouritesCreator : Parcelable.Creator<SortMap.Favourites> {
			override fun createFromParcel(parcel: Parcel): SortMap.Favourites {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return SortMap.Favourites
			}

			override fun newArray(size: Int) = arrayOfNulls<SortMap.Favourites>(size)
		}
	}

	/**
	 * Same five options as Browse, but with relevance listed first and used as the default.
	 */
	object Search : SortMap() {

		override val sortOptions: ImmutableMap<SortBy, Int>
			get() = persistentMapOf(
				SortBy.RELEVANCE to R.string.search_sort_option_relevance,
				SortBy.PRICE_ASCENDING to R.string.search_sort_option_price_low,
				SortBy.PRICE_DESCENDING to R.string.search_sort_option_price_high,
				SortBy.TOP_RATED to R.string.search_sort_option_top_rated,
				SortBy.MOST_POPULAR to R.string.search_sort_option_most_popular
			)

		override val sortBy get() = SortBy.RELEVANCE

		override fun describeContents() = 0

		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField
		val CREATOR: Parcelable.Creator<SortMap.Search> = SearchCreator()

		class SearchCreator : Parcelable.Creator<SortMap.Search> {
			override fun createFromParcel(parcel: Parcel): SortMap.Search {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return SortMap.Search
			}

			override fun newArray(size: Int) = arrayOfNulls<SortMap.Search>(size)
		}
	}

}

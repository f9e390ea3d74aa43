/*
 * Names the kind of screen a product list is shown on, as a closed set of singleton cases with a
 * nested Search branch for simple and multi searches. Two derived flags let callers test for any
 * search, or for only the simple one, without a when. Every case parcels as the marker int 1, and
 * its own CREATOR reads that int back and returns the same object, so no case carries state.
 */
package com.alrato.groceries.features.search.fragments.model

import android.os.Parcel
import android.os.Parcelable

sealed class ProductListScreenType : Parcelable {

	/**
	 * True for both Search.Simple and Search.Multi, since both extend Search; false for every
	 * other case.
	 */
	val isSearch get() = this is Search

	/**
	 * Narrower than isSearch: Search.Multi gives isSearch true but isSimpleSearch false.
	 */
	val isSimpleSearch get() = this is Search.Simple

	/**
	 * Stateless singleton; every case below follows the same Parcelable pattern as this one.
	 */
	object Browse : ProductListScreenType() {
		override fun describeContents() = 0
		/**
		 * Writes one int as a marker; the matching creator must read exactly one int so the Parcel
		 * position stays aligned for anything written after it.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		/**
		 * Android looks up a static CREATOR field on the concrete class, and JvmField exposes it
		 * as a public static field instead of through a getter on the object.
		 */
		@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.Browse> = BrowseCreator()

		class BrowseCreator : Parcelable.Creator<ProductListScreenType.Browse> {
			// Returns the existing singleton rather than building a new instance, so reference
			// equality with Browse holds after a round trip.
			override fun createFromParcel(parcel: Parcel): ProductListScreenType.Browse {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return ProductListScreenType.Browse
			}

			// Returns an array of nulls of the requested size, as Parcelable.Creator requires for
			// typed array reads.
			override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.Browse>(size)
		}
	}

	/**
	 * Same marker-only parcel format as Browse; not a search, so both search flags are false.
	 */
	object CustomAisles : ProductListScreenType() {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.CustomAisles> = CustomAislesCreator()

		class CustomAislesCreator : Parcelable.Creator<ProductListScreenType.CustomAisles> {
			override fun createFromParcel(parcel: Parcel): ProductListScreenType.CustomAisles {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return ProductListScreenType.CustomAisles
			}

			override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.CustomAisles>(size)
		}
	}

	/**
	 * Shares its name with SortMap.Favourites but is a separate type in another package.
	 */
	object Favourites : ProductListScreenType() {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.Favourites> = FavouritesCreator()

		class FavouritesCreator : Parcelable.Creator<ProductListScreenType.Favourites> {
			override fun createFromParcel(parcel: Parcel): ProductListScreenType.Favourites {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return ProductListScreenType.Favourites
			}

			override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.Favourites>(size)
		}
	}

	/**
	 * Not a search case; restored by IngredientsCreator, which returns this instance.
	 */
	object Ingredients : ProductListScreenType() {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.Ingredients> = IngredientsCreator()

		class IngredientsCreator : Parcelable.Creator<ProductListScreenType.Ingredients> {
			override fun createFromParcel(parcel: Parcel): ProductListScreenType.Ingredients {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return ProductListScreenType.Ingredients
			}

			override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.Ingredients>(size)
		}
	}

	object ZendaZa : ProductListScreenType() {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.ZendaZa> = ZendaZaCreator()

		class ZendaZaCreator : Parcelable.Creator<ProductListScreenType.ZendaZa> {
			override fun createFromParcel(parcel: Parcel): ProductListScreenType.ZendaZa {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return ProductListScreenType.ZendaZa
			}

			override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.ZendaZa>(size)
		}
	}

	object Promotion : ProductListScreenType() {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.Promotion> = PromotionCreator()

		class PromotionCreator : Parcelable.Creator<ProductListScreenType.Promotion> {
			override fun createFromParcel(parcel: Parcel): ProductListScreenType.Promotion {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return ProductListScreenType.Promotion
			}

			override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.Promotion>(size)
		}
	}

	object RecommendedProducts : ProductListScreenType() {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.RecommendedProducts> = RecommendedProductsCreator()

		class RecommendedProductsCreator : Parcelable.Creator<ProductListScreenType.RecommendedProducts> {
			override fun createFromParcel(parcel: Parcel): ProductListScreenType.RecommendedProducts {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return ProductListScreenType.RecommendedProducts
			}

			override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.RecommendedProducts>(
				size
			)
		}
	}

	/**
	 * Sealed branch grouping the search screens; isSearch depends only on membership here, so any
	 * subclass added to this branch also makes isSearch true.
	 */
	sealed class Search : ProductListScreenType() {

		/**
		 * The only case for which isSimpleSearch is true.
		 */
		object Simple : Search() {
			override fun describeContents() = 0
			override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

			@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.Search.Simple> = SimpleCreator()

			class SimpleCreator : Parcelable.Creator<ProductListScreenType.Search.Simple> {
				override fun createFromParcel(parcel: Parcel): ProductListScreenType.Search.Simple {
					// skips the marker written by writeToParcel
					parcel.readInt()
					return ProductListScreenType.Search.Simple
				}

				override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.Search.Simple>(size)
			}
		}

		/**
		 * The search case that is not simple: isSearch is true and isSimpleSearch is false.
		 */
		object Multi : Search() {
			override fun describeContents() = 0
			override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

			@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.Search.Multi> = MultiCreator()

			class MultiCreator : Parcelable.Creator<ProductListScreenType.Search.Multi> {
				override fun createFromParcel(parcel: Parcel): ProductListScreenType.Search.Multi {
					// skips the marker written by writeToParcel
					parcel.readInt()
					return ProductListScreenType.Search.Multi
				}

				override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.Search.Multi>(size)
			}
		}

	}

	/**
	 * Last case; like the rest it carries no data, so every SimilarProducts value is the same
	 * object.
	 */
	object SimilarProducts : ProductListScreenType() {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

		@JvmField val CREATOR: Parcelable.Creator<ProductListScreenType.SimilarProducts> = SimilarProductsCreator()

		class SimilarProductsCreator : Parcelable.Creator<ProductListScreenType.SimilarProducts> {
			override fun createFromParcel(parcel: Parcel): ProductListScreenType.SimilarProducts {
				// skips the marker written by writeToParcel
				parcel.readInt()
				return ProductListScreenType.SimilarProducts
			}

			override fun newArray(size: Int) = arrayOfNulls<ProductListScreenType.SimilarProducts>(size)
		}
	}

}

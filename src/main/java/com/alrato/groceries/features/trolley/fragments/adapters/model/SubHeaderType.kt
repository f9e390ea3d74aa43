/*
 * Defines the kinds of sub-header a trolley list can show, each carrying a title and an optional
 * call-to-action as StringContent. The five singleton objects write a marker int when parcelled,
 * and their creators read it back and return the same instance. The two data classes parcel only
 * their single field and rebuild the title from it. The two derived flags group the kinds into
 * wine promotions and successful promotions.
 */
package com.alrato.groceries.features.trolley.fragments.adapters.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

/**
 * title and callToAction are never written to a Parcel; each subtype rebuilds them from its
 * constructor when it is read back.
 */
sealed class SubHeaderType(
    val title: StringContent,
    val callToAction: StringContent? = null
) : Parcelable {

    object HardcodedWine25OffPromotion : SubHeaderType(
        title = StringContent.Resources(R.string.trolley_hardcoded_wine_25_off_promotion_disclaimer),
        callToAction = StringContent.Resources(R.string.trolley_wine_promotion_disclaimer_cta)
    ), Parcelable {
        /**
         * Zero means the parcelled content holds no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The singleton has no state to save, so a fixed marker is written to give the read
            // side something to consume.
            parcel.writeInt(1)
        }

        class HardcodedWine25OffPromotionCreator : Parcelable.Creator<HardcodedWine25OffPromotion> {
            override fun createFromParcel(parcel: Parcel) = let {
                // Reading the marker keeps the parcel position in step with writeToParcel.
                // Returning the existing object keeps identity checks such as those in
                // isPromotionSuccess true after a round trip.
                parcel.readInt()
                HardcodedWine25OffPromotion
            }

            override fun newArray(size: Int): Array<HardcodedWine25OffPromotion?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HardcodedWine25OffPromotion> = HardcodedWine25OffPromotionCreator()
    }

    /**
     * A wine promotion uses its description as the title and always shares the same call-to-action
     * string.
     */
    sealed class WinePromotion constructor(val description: StringContent) : SubHeaderType(
        title = description,
        callToAction = StringContent.Resources(R.string.trolley_wine_promotion_disclaimer_cta)
    ) {
        object Success5Off : WinePromotion(
            description = StringContent.Resources(R.string.trolley_wine_promotion_success_disclaimer, listOf("5%"))
        ), Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class Success5OffCreator : Parcelable.Creator<Success5Off> {
                override fun createFromParcel(parcel: Parcel) = let {
                    parcel.readInt()
                    Success5Off
                }

                override fun newArray(size: Int): Array<Success5Off?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Success5Off> = Success5OffCreator()
        }

        object Success25Off : WinePromotion(
            description = StringContent.Resources(R.string.trolley_wine_promotion_success_disclaimer, listOf("25%"))
        ), Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class Success25OffCreator : Parcelable.Creator<Success25Off> {
                override fun createFromParcel(parcel: Parcel) = let {
                    parcel.readInt()
                    Success25Off
                }

                override fun newArray(size: Int): Array<Success25Off?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Success25Off> = Success25OffCreator()
        }

        /**
         * The warning variants use their own dedicated strings with no format arguments.
         */
        object Warning25Off : WinePromotion(
            description = StringContent.Resources(R.string.trolley_wine_25_off_promotion_disclaimer)
        ), Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class Warning25OffCreator : Parcelable.Creator<Warning25Off> {
                override fun createFromParcel(parcel: Parcel) = let {
                    parcel.readInt()
                    Warning25Off
                }

                override fun newArray(size: Int): Array<Warning25Off?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Warning25Off> = Warning25OffCreator()
        }

        object Warning5Off : WinePromotion(
            description = StringContent.Resources(R.string.trolley_wine_5_off_promotion_disclaimer)
        ), Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class Warning5OffCreator : Parcelable.Creator<Warning5Off> {
                override fun createFromParcel(parcel: Parcel) = let {
                    parcel.readInt()
                    Warning5Off
                }

                override fun newArray(size: Int): Array<Warning5Off?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Warning5Off> = Warning5OffCreator()
        }
    }

    /**
     * The quantity selects the plural form of the title. For example, 1 and 3 can give different
     * wording from the same plural resource.
     */
    data class SeasonalProduct(
        val quantity: Int
    ) : SubHeaderType(
        title = StringContent.Plurals(R.plurals.trolley_seasonal_product_header_title, quantity)
    ) {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only quantity is written. The plural title is recreated from it in the constructor
            // on read.
            parcel.writeInt(quantity)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SeasonalProduct> = SeasonalProductCreator()
        }

        class SeasonalProductCreator : Parcelable.Creator<SeasonalProduct> {
            /**
             * This single readInt must match the single writeInt in writeToParcel, or the fields
             * that follow in the parcel would be misread.
             */
            override fun createFromParcel(parcel: Parcel) = SeasonalProduct(parcel.readInt())
            override fun newArray(size: Int): Array<SeasonalProduct?> = arrayOfNulls(size)
        }
    }

    data class Unavailable(
        val text: String
    ) : SubHeaderType(
        title = StringContent.Text(text)
    ) {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The text is written as-is and becomes both the data field and the plain-text title
            // on read.
            parcel.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Unavailable> = UnavailableCreator()
        }

        class UnavailableCreator : Parcelable.Creator<Unavailable> {
            /**
             * The !! throws if the parcel holds a null string at this position.
             */
            override fun createFromParcel(parcel: Parcel) = Unavailable(parcel.readString()!!)
            override fun newArray(size: Int): Array<Unavailable?> = arrayOfNulls(size)
        }
    }

    /**
     * This is true for HardcodedWine25OffPromotion and for all four WinePromotion objects, and
     * false for SeasonalProduct and Unavailable.
     */
    val isWinePromotion
        get() = (this is HardcodedWine25OffPromotion ||
                this is WinePromotion)

    /**
     * This compares by equality against the two success singletons, so the warning variants and
     * HardcodedWine25OffPromotion yield false.
     */
    val isPromotionSuccess
        get() = (this == WinePromotion.Success25Off ||
                this == WinePromotion.Success5Off)
}

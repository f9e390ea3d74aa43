/*
 * Holds a cached snapshot of one product's detail and derives display values from it. The derived
 * getters read through the nested promotion, reviews, customer details and sale unit price, and
 * fall back to null, 0 or false when those are absent. Parcel support is hand-written.
 * writeToParcel emits the fields in declared order, with an int flag of 1 or 0 before each
 * nullable object or list and a size before each list. The private constructor reads exactly that
 * sequence back, so any field added, removed or reordered must change in both places identically.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.alrato.database.feature.conflict.CachedConflict

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so the cached
 * form stays stable.
 */
@Keep
data class CachedProductDetail(
    val lineNumber: String = "",
    val productId: String = "",
    val attributes: CachedAttributesData? = null,
    val brand: String? = null,
    val contents: CachedContentsData? = null,
    val productImageUrls: CachedProductImageUrls? = null,
    val restrictionDates: List<CachedRestrictionAvailableDate>? = emptyList(),
    val leadTime: Int? = null,
    val name: String = "",
    val packageContents: List<CachedContentsData>? = emptyList(),
    val packaging: List<CachedPackagingData>? = null,
    val isPersistDefault: Boolean = false,
    val productType: CachedProductType? = null,
    val servings: CachedServings? = null,
    val size: String? = null,
    val summary: String? = null,
    val typicalWeight: CachedQuantity? = null,
    val alcoholDetails: CachedAlcoholDetails? = null,
    val closureType: String? = null,
    val reviews: CachedReviews? = null,
    val promotion: CachedPromotion? = null,
    val promotions: List<CachedPromotion>? = emptyList(),
    val customerProductDetails: CachedCustomerProductDetails? = null,
    val defaultQuantity: CachedQuantity? = null,
    val displayPriceEstimated: Boolean? = null,
    val displayPriceQualifier: String? = null,
    val displayPrice: String? = "",
    val formattedWeightRange: String? = null,
    val formattedPriceRange: String? = null,
    val currentSaleUnitPrice: CachedCurrentSaleUnitPrice? = null,
    val unitsOfMeasure: List<String>? = null,
    val depositCharge: CachedPrice? = null,
    val conflicts: List<CachedConflict> = emptyList(),
    val isInfoComplete: Boolean = false,
    val isPersonalisedCake: Boolean = false,
    val maxPersonalisedMessageLength: Int = 0,
    val isHfss: Boolean = false,
    val marketingBadges: List<String?> = emptyList(),
    val productTags: List<CachedProductTag>? = null,
    val productCookingStatus: String? = null
) : Parcelable {
    // Unknown status names resolve to null
    val cookingStatus: CachedCookingStatus?
        get() = productCookingStatus?.let { runCatching { CachedCookingStatus.valueOf(it) }.getOrNull() }

    // Null both when there is no sale unit price and when it carries no quantity.
    val quantityOfCurrentSaleUnitPrice: CachedQuantity?
        get() = currentSaleUnitPrice?.quantity

    val priceOfCurrentSaleUnitPrice: CachedPrice?
        get() = currentSaleUnitPrice?.price

    // Falls back to 0 when there are no reviews, so callers need no null check before showing a
    // rating.
    val averageRating: Float
        get() = reviews?.averageRating ?: 0f

    val reviewCount: Int
        get() = reviews?.reviewCount ?: 0

    // Keyed only on the description: a promotion present with a null or empty description counts
    // as no promotion, even if promotionId is set.
    val hasPromotion: Boolean
        get() = !promotion?.promotionDescription.isNullOrEmpty()

    // A null, zero or negative lead time all count as none; for example, leadTime = 0 gives false.
    fun hasLeadTime(): Boolean = (leadTime ?: 0) > 0

    val promotionId: String?
        get() = promotion?.promotionId

    // False when there is no promotion at all.
    val ralteZoPromotion: Boolean
        get() = promotion?.ralteZoPromotion ?: false

    val promotionTypeCode: CachedPromotionType?
        get() = promotion?.type

    val promotionDescription: String?
        get() = promotion?.promotionDescription

    val promotionUnitPrice: CachedPrice?
        get() = promotion?.promotionUnitPrice

    val promotionExpiryDate: String?
        get() = promotion?.promotionExpiryDate

    // Missing customer details are treated as not a favourite.
    fun isCustomerFavourite(): Boolean = customerProductDetails?.isCustomerFavourite ?: false

    fun hasRestrictionDates(): Boolean = !restrictionDates.isNullOrEmpty()

    // True if the main contents have ingredients or any single package content does; a null
    // packageContents is treated as an empty list.
    fun hasIngredientsInfo(): Boolean =
        !contents?.ingredients.isNullOrEmpty() || packageContents.orEmpty().any { it.ingredients.isNullOrEmpty().not() }

    // The comparison with true makes missing contents or nutrients count as no data rather than
    // failing.
    fun hasNutrientsInfo(): Boolean =
        contents?.nutrients?.hasNutrientsData() == true || packageContents.orEmpty().any { it.nutrients?.hasNutrientsData() == true }

    // All six checks must hold, so a product with only productId, brand or promotions set still
    // counts as empty.
    val isEmpty: Boolean
        get() = name.isEmpty() &&
            displayPrice.isNullOrEmpty() &&
            productImageUrls == null &&
            contents == null &&
            packageContents.isNullOrEmpty() &&
            customerProductDetails == null

    val isEntertaining: Boolean
        get() = productType?.isEntertaining() ?: false

    // Reads fields in the same order writeToParcel writes them. The !! on lineNumber, productId
    // and name relies on the writer always emitting those non-null strings.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.let {
            // A flag of 0 means the field was null and no payload follows. A flag of 1 means the
            // nested object's own parcel data comes next.
            if (it.readInt() == 0) null else CachedAttributesData.CREATOR.createFromParcel(it)
        },
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) null else CachedContentsData.CREATOR.createFromParcel(it)
        },
        parcel.let {
            if (it.readInt() == 0) null else CachedProductImageUrls.CREATOR.createFromParcel(it)
        },
        parcel.let {
            // Lists use three parts: the presence flag, then the element count, then each element.
            // `it` and `parcel` are the same object here, so the reads stay sequential.
            if (it.readInt() == 0) null else {
                ArrayList<CachedRestrictionAvailableDate>().apply {
                    repeat(it.readInt()) {
                        add(CachedRestrictionAvailableDate.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.let {
            // leadTime takes two ints when present (flag, value) and one when null.
            if (it.readInt() == 0) null else it.readInt()
        },
        parcel.readString()!!,
        parcel.let {
            if (it.readInt() == 0) null else {
                ArrayList<CachedContentsData>().apply {
                    repeat(it.readInt()) {
                        add(CachedContentsData.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.let {
            if (it.readInt() == 0) null else {
                ArrayList<CachedPackagingData>().apply {
                    repeat(it.readInt()) {
                        add(CachedPackagingData.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.run { readInt() != 0 },
        parcel.let {
            // The enum is restored by name. valueOf throws if the stored name no longer matches a
            // constant, for example after a constant is renamed.
            if (it.readInt() == 0) null else CachedProductType.valueOf(it.readString()!!)
        },
        parcel.let {
            if (it.readInt() == 0) null else CachedServings.CREATOR.createFromParcel(it)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) null else CachedQuantity.CREATOR.createFromParcel(it)
        },
        parcel.let {
            if (it.readInt() == 0) null else CachedAlcoholDetails.CREATOR.createFromParcel(it)
        },
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) null else CachedReviews.CREATOR.createFromParcel(it)
        },
        parcel.let {
            if (it.readInt() == 0) null else CachedPromotion.CREATOR.createFromParcel(it)
        },
        parcel.let {
            if (it.readInt() == 0) null else {
                ArrayList<CachedPromotion>().apply {
                    repeat(it.readInt()) {
                        add(CachedPromotion.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.let {
            if (it.readInt() == 0) null else CachedCustomerProductDetails.CREATOR.createFromParcel(it)
        },
        parcel.let {
            // Reads defaultQuantity, the second CachedQuantity field; typicalWeight was read
            // earlier in the sequence.
            if (it.readInt() == 0) null else CachedQuantity.CREATOR.createFromParcel(parcel)
        },
        parcel.let {
            // Tri-state boolean: null is stored as [0], true as [1, 1] and false as [1, 0].
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) null else CachedCurrentSaleUnitPrice.CREATOR.createFromParcel(it)
        },
        parcel.createStringArrayList(),
        parcel.let {
            // Reads depositCharge, after unitsOfMeasure, which createStringArrayList returns as
            // null when it was written as null.
            if (it.readInt() == 0) null else CachedPrice.CREATOR.createFromParcel(parcel)
        },
        ArrayList<CachedConflict>().apply {
            // conflicts is never null, so it has no presence flag, only a count. An empty list
            // reads back from a single 0.
            repeat(parcel.readInt()) {
                add(CachedConflict.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.run { readInt() != 0 },
        parcel.run { readInt() != 0 },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.let {
            // productTags is the last list; only productCookingStatus follows it.
            if (it.readInt() == 0) null else {
                ArrayList<CachedProductTag>().apply {
                    repeat(it.readInt()) {
                        add(CachedProductTag.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString()
    )

    // Writes in the order the private constructor reads. The flags argument is passed on unchanged
    // to every nested writeToParcel.
    override fun writeToParcel(parcel: Parcel, dest: Int) {
        parcel.writeString(lineNumber)
        parcel.writeString(productId)
        if (attributes != null) {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        parcel.writeString(brand)
        if (contents != null) {
            parcel.writeInt(1)
            contents.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        if (productImageUrls != null) {
            parcel.writeInt(1)
            productImageUrls.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        // An empty list writes [1, 0] and null writes [0], so the round trip keeps the difference
        // between empty and null.
        if (restrictionDates != null) {
            parcel.writeInt(1)
            parcel.writeInt(restrictionDates.size)
            restrictionDates.forEach { it.writeToParcel(parcel, dest) }
        } else parcel.writeInt(0)
        if (leadTime != null) {
            parcel.writeInt(1)
            parcel.writeInt(leadTime)
        } else parcel.writeInt(0)
        parcel.writeString(name)
        if (packageContents != null) {
            parcel.writeInt(1)
            parcel.writeInt(packageContents.size)
            packageContents.forEach { it.writeToParcel(parcel, dest) }
        } else parcel.writeInt(0)
        if (packaging != null) {
            parcel.writeInt(1)
            parcel.writeInt(packaging.size)
            packaging.forEach { it.writeToParcel(parcel, dest) }
        } else parcel.writeInt(0)
        // Booleans are stored as ints, 1 or 0, and read back with != 0.
        parcel.writeInt(if (isPersistDefault) 1 else 0)
        if (productType != null) {
            parcel.writeInt(1)
            // Only the enum constant's name is written; see the matching valueOf in the
            // constructor.
            parcel.writeString(productType.name)
        } else parcel.writeInt(0)
        if (servings != null) {
            parcel.writeInt(1)
            servings.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        parcel.writeString(size)
        parcel.writeString(summary)
        if (typicalWeight != null) {
            parcel.writeInt(1)
            typicalWeight.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        if (alcoholDetails != null) {
            parcel.writeInt(1)
            alcoholDetails.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        parcel.writeString(closureType)
        if (reviews != null) {
            parcel.writeInt(1)
            reviews.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        if (promotion != null) {
            parcel.writeInt(1)
            promotion.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        if (promotions != null) {
            parcel.writeInt(1)
            parcel.writeInt(promotions.size)
            promotions.forEach { it.writeToParcel(parcel, dest) }
        } else parcel.writeInt(0)
        if (customerProductDetails != null) {
            parcel.writeInt(1)
            customerProductDetails.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        if (defaultQuantity != null) {
            parcel.writeInt(1)
            defaultQuantity.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        // Writes the tri-state form that the constructor decodes into null, true or false.
        if (displayPriceEstimated != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (displayPriceEstimated) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(displayPriceQualifier)
        parcel.writeString(displayPrice)
        parcel.writeString(formattedWeightRange)
        parcel.writeString(formattedPriceRange)
        if (currentSaleUnitPrice != null) {
            parcel.writeInt(1)
            currentSaleUnitPrice.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        // writeStringList records a null list itself, so no separate flag is written here;
        // createStringArrayList restores it as null.
        parcel.writeStringList(unitsOfMeasure)
        if (depositCharge != null) {
            parcel.writeInt(1)
            depositCharge.writeToParcel(parcel, dest)
        } else parcel.writeInt(0)
        // No flag, only the size, matching the flagless read in the constructor.
        parcel.writeInt(conflicts.size)
        conflicts.forEach { it.writeToParcel(parcel, dest) }
        parcel.writeInt(if (isInfoComplete) 1 else 0)
        parcel.writeInt(if (isPersonalisedCake) 1 else 0)
        parcel.writeInt(maxPersonalisedMessageLength)
        parcel.writeInt(if (isHfss) 1 else 0)
        // marketingBadges is non-null, which keeps the reader's !! valid; null entries inside the
        // list come back as null strings.
        parcel.writeStringList(marketingBadges)
        if (productTags != null) {
            parcel.writeInt(1)
            parcel.writeInt(productTags.size)
            productTags.forEach { it.writeToParcel(parcel, dest) }
        } else parcel.writeInt(0)
        // Must stay the final write while it is the constructor's final read; new fields need to
        // be appended on both sides at the same position.
        parcel.writeString(productCookingStatus)
    }

    // Returns 0, reporting no special contents such as file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where the Android Parcelable framework looks
         * for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CachedProductDetail> {
            override fun createFromParcel(parcel: Parcel) = CachedProductDetail(parcel)

            // Supplies an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<CachedProductDetail?>(size)
        }
    }
}

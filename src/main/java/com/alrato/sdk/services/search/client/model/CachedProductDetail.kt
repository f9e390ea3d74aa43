/*
 * Holds one product's details as a single record that can be passed between Android components
 * through a Parcel. The helper methods read nested objects such as promotion, reviews, contents
 * and customer details, and turn missing parts into false, zero or null, so callers need not
 * null-check each level. writeToParcel and Creator.createFromParcel work as a pair. The writer
 * emits fields in one fixed sequence, with an int flag of 0 or 1 before each nullable object or
 * list and a size before each list, and the reader consumes them in that same sequence. Any field
 * added, removed or reordered must be changed in both places together, or every later read shifts.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.orders.model.entities.ConflictEntity
import com.alrato.sdk.services.search.client.model.response.AlcoholDetails
import com.alrato.sdk.services.search.client.model.response.CustomerProductDetails
import com.alrato.sdk.services.search.client.model.response.Price
import com.alrato.sdk.services.search.client.model.response.ProductType
import com.alrato.sdk.services.search.client.model.response.Promotion
import com.alrato.sdk.services.search.client.model.response.Quantity
import com.alrato.sdk.services.search.client.model.response.Reviews
import com.alrato.sdk.services.search.model.CurrentSaleUnitPrice
import com.alrato.sdk.services.search.model.ProductImageUrls
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments, and
 * such an instance reports true from isEmpty. Some list fields default to an empty list and others
 * to null. The parcel code keeps that difference: a null list comes back as null, and an empty one
 * comes back as an empty list.
 */
data class CachedProductDetail(
    val lineNumber: String = "",
    val productId: String = "",
    val attributes: AttributesData? = null,
    val brand: String? = null,
    val contents: ContentsData? = null,
    val productImageUrls: ProductImageUrls? = null,
    val restrictionDates: List<RestrictionAvailableDate>? = emptyList(),
    val leadTime: Int? = null,
    val name: String = "",
    val packageContents: List<ContentsData>? = emptyList(),
    val packaging: List<PackagingData>? = null,
    val isPersistDefault: Boolean = false,
    val productType: ProductType? = null,
    val servings: Servings? = null,
    val size: String? = null,
    val summary: String? = null,
    var thumbnail: String = "",
    val typicalWeight: Quantity? = null,
    val alcoholDetails: AlcoholDetails? = null,
    val closureType: String? = null,
    val reviews: Reviews? = null,
    val promotion: Promotion? = null,
    val promotions: List<Promotion>? = emptyList(),
    val customerProductDetails: CustomerProductDetails? = null,
    val defaultQuantity: Quantity? = null,
    val displayPriceEstimated: Boolean? = null,
    val displayPriceQualifier: String? = null,
    val displayPrice: String? = "",
    val formattedWeightRange: String? = null,
    val formattedPriceRange: String? = null,
    val currentSaleUnitPrice: CurrentSaleUnitPrice? = null,
    val unitsOfMeasure: List<String>? = null,
    val depositCharge: Price? = null,

    val conflicts: List<ConflictEntity> = emptyList(),
    val isInfoComplete: Boolean = false,
    val isPersonalisedCake: Boolean = false,
    val maxPersonalisedMessageLength: Int = 0,
    val isHfss: Boolean = false,
    val marketingBadges: List<String> = emptyList(),
    val productTags: List<ProductTag>? = null
) : Parcelable {

    // Falls back to 0.0 when reviews is null or carries no average, so a product without reviews
    // reads as unrated rather than failing.
    fun getAverageRating(): Float {
        return reviews?.averageRating ?: 0.0F
    }

    // Converts the free-text status in contents into the CookingStatus enum by exact name match. A
    // name that matches no constant makes valueOf throw, and runCatching turns that into null; a
    // missing contents or status also gives null.
    val cookingStatus: CookingStatus?
        get() = contents?.cookingStatus?.let { status ->
            runCatching { CookingStatus.valueOf(status) }.getOrNull()
        }

    // True when the top-level contents lists ingredients or when at least one entry in
    // packageContents does. A null packageContents is treated as an empty list, so only the
    // top-level check applies then.
    fun hasIngredientsInfo(): Boolean {
        return contents?.ingredients.isNullOrEmpty().not() ||
                packageContents.orEmpty().any { !it.ingredients.isNullOrEmpty() }
    }

    // A null leadTime counts as 0, so only a strictly positive value returns true: null or 0 gives
    // false, and 3 gives true.
    fun hasLeadTime(): Boolean {
        return (leadTime ?: 0) > 0
    }

    // Returns true as soon as packageContents holds one or more entries; null and an empty list
    // both give false.
    fun hasMultiplePackages(): Boolean {
        return !packageContents.isNullOrEmpty()
    }

    // Mirrors hasIngredientsInfo but delegates to hasNutrientsData on the nutrients of contents
    // and of each package entry. A null nutrients object at either level counts as no data.
    fun hasNutrientsInfo(): Boolean {
        return contents?.nutrients?.hasNutrientsData() == true ||
                packageContents.orEmpty().any { it.nutrients?.hasNutrientsData() == true }
    }

    // Depends only on the description of the single promotion field, so entries in the promotions
    // list do not affect it. A promotion with a null or empty description counts as no promotion.
    val hasPromotion: Boolean
        get() = !promotion?.promotionDescription.isNullOrEmpty()

    fun hasRestrictionDates(): Boolean {
        return !restrictionDates.isNullOrEmpty()
    }

    fun isCustomerFavourite(): Boolean {
        return customerProductDetails?.isCustomerFavourite ?: false
    }

    // All six checks must hold, so any one populated field, such as a non-empty name alone, makes
    // the result false. displayPrice defaults to an empty string, which passes this check just as
    // null does.
    fun isEmpty(): Boolean {
        return name.isEmpty() &&
                displayPrice.isNullOrEmpty() &&
                productImageUrls == null &&
                contents == null &&
                packageContents.isNullOrEmpty() &&
                customerProductDetails == null
    }

    // A null productType gives false instead of calling into the type.
    fun isEntertaining(): Boolean {
        return productType?.isEntertaining() ?: false
    }

    // This getter and the ones below each unwrap one nested object and return null, false or zero
    // when that object is missing; none of them reads the promotions list.
    fun getRalteZoPromotion(): Boolean {
        return promotion?.ralteZoPromotion ?: false
    }

    fun getPriceOfCurrentSaleUnitPrice(): Price? {
        return currentSaleUnitPrice?.price
    }

    fun getPromotionDescription(): String? {
        return promotion?.promotionDescription
    }

    fun getPromotionExpiryDate(): String? {
        return promotion?.promotionExpiryDate
    }

    fun getPromotionId(): String? {
        return promotion?.promotionId
    }

    fun getPromotionTypeCode(): String? {
        return promotion?.promotionTypeCode
    }

    fun getPromotionUnitPrice(): Price? {
        return promotion?.promotionUnitPrice
    }

    fun getQuantityOfCurrentSaleUnitPrice(): Quantity? {
        return currentSaleUnitPrice?.quantity
    }

    // Returns 0 when reviews is null or the count itself is null, matching the fallback used by
    // getAverageRating.
    fun getReviewCount(): Int {
        return reviews?.reviewCount ?: 0
    }

    // region Parcelable

    override fun describeContents(): Int {
        // Returns 0 because the parcel carries only strings, ints and nested Parcelable data, with
        // no file descriptors.
        return 0
    }

    // Each nullable object or list is preceded by a flag int, 1 when present and 0 when null;
    // lists then add their size and their entries in order. For example, restrictionDates holding
    // two dates writes 1, then 2, then the two dates, while a null list writes just 0. Non-null
    // strings go straight through writeString.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineNumber)
        parcel.writeString(productId)
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested Parcelables write themselves inline into the same parcel right after the
            // flag, and the reader calls the matching CREATOR at the same point.
            attributes.writeToParcel(parcel, flags)
        }
        parcel.writeString(brand)
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contents.writeToParcel(parcel, flags)
        }
        if (productImageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productImageUrls.writeToParcel(parcel, flags)
        }
        if (restrictionDates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(restrictionDates.size)
            for (i in restrictionDates) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (leadTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag and the value are written separately so that a null leadTime stays distinct
            // from 0 after reading.
            parcel.writeInt(leadTime)
        }
        parcel.writeString(name)
        if (packageContents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageContents.size)
            for (i in packageContents) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (packaging == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packaging.size)
            for (i in packaging) {
                i.writeToParcel(parcel, flags)
            }
        }
        // Booleans travel as the int 1 or 0, and the reader turns them back with != 0.
        parcel.writeInt(if (isPersistDefault) 1 else 0)
        if (productType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its constant name and restored with valueOf, so renaming a
            // ProductType constant breaks reading of any parcel that still holds the old name.
            parcel.writeString(productType.name)
        }
        if (servings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            servings.writeToParcel(parcel, flags)
        }
        parcel.writeString(size)
        parcel.writeString(summary)
        parcel.writeString(thumbnail)
        if (typicalWeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            typicalWeight.writeToParcel(parcel, flags)
        }
        if (alcoholDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alcoholDetails.writeToParcel(parcel, flags)
        }
        parcel.writeString(closureType)
        if (reviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviews.writeToParcel(parcel, flags)
        }
        if (promotion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotion.writeToParcel(parcel, flags)
        }
        if (promotions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promotions.size)
            for (i in promotions) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (customerProductDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerProductDetails.writeToParcel(parcel, flags)
        }
        if (defaultQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultQuantity.writeToParcel(parcel, flags)
        }
        if (displayPriceEstimated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // displayPriceEstimated has three states, so it takes two ints: 0 for null, or 1
            // followed by 1 for true or 0 for false.
            parcel.writeInt(if (displayPriceEstimated) 1 else 0)
        }
        parcel.writeString(displayPriceQualifier)
        parcel.writeString(displayPrice)
        parcel.writeString(formattedWeightRange)
        parcel.writeString(formattedPriceRange)
        if (currentSaleUnitPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentSaleUnitPrice.writeToParcel(parcel, flags)
        }
        // writeStringList writes its own length, with -1 for a null list, so no separate flag
        // precedes it; createStringArrayList on the read side returns null for -1.
        parcel.writeStringList(unitsOfMeasure)
        if (depositCharge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            depositCharge.writeToParcel(parcel, flags)
        }
        // conflicts cannot be null, so it is written as a size followed by the entries, with no
        // presence flag; the reader must not expect one.
        parcel.writeInt(conflicts.size)
        conflicts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isInfoComplete) 1 else 0)
        parcel.writeInt(if (isPersonalisedCake) 1 else 0)
        parcel.writeInt(maxPersonalisedMessageLength)
        parcel.writeInt(if (isHfss) 1 else 0)
        // marketingBadges is non-null, so its length is never -1 and the reader's non-null
        // assertion holds.
        parcel.writeStringList(marketingBadges)
        // productTags is the last item written; any field appended after it must also be read
        // after it.
        if (productTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productTags.size)
            for (i in productTags) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    // Builds an instance by reading the parcel in the same sequence writeToParcel wrote it. Kotlin
    // evaluates named arguments in the order they are written, so the argument order here is the
    // read order. It must match the write order exactly, even though named arguments would
    // otherwise allow any order.
    class Creator : Parcelable.Creator<CachedProductDetail> {
        override fun createFromParcel(parcel: Parcel): CachedProductDetail {
            return CachedProductDetail(
                lineNumber = parcel.readString()!!,
                productId = parcel.readString()!!,
                attributes = if (parcel.readInt() == 0) null else parcel.run { AttributesData.CREATOR.createFromParcel(this) },
                brand = parcel.readString(),
                contents = if (parcel.readInt() == 0) null else parcel.run { ContentsData.CREATOR.createFromParcel(this) },
                productImageUrls = if (parcel.readInt() == 0) null else parcel.run { ProductImageUrls.CREATOR.createFromParcel(this) },
                restrictionDates = if (parcel.readInt() == 0) null else ArrayList<RestrictionAvailableDate>().apply {
                    // Reads the size written after the flag, then exactly that many entries. A
                    // size of 0 yields an empty list, which is distinct from the null produced by
                    // a 0 flag.
                    val length = parcel.readInt()
                    for (i in 0 until length) {
                        add(RestrictionAvailableDate.CREATOR.createFromParcel(parcel))
                    }
                },
                leadTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString()!!,
                packageContents = if (parcel.readInt() == 0) null else ArrayList<ContentsData>().apply {
                    val length = parcel.readInt()
                    for (i in 0 until length) {
                        add(ContentsData.CREATOR.createFromParcel(parcel))
                    }
                },
                packaging = if (parcel.readInt() == 0) null else ArrayList<PackagingData>().apply {
                    val length = parcel.readInt()
                    for (i in 0 until length) {
                        // Each entry is read with the creator that kotlinx.parcelize's
                        // parcelableCreator resolves for PackagingData, rather than through a
                        // direct CREATOR reference.
                        add(parcelableCreator<PackagingData>().createFromParcel(parcel))
                    }
                },
                isPersistDefault = parcel.readInt() != 0,
                productType = if (parcel.readInt() == 0) null else ProductType.valueOf(parcel.readString()!!),
                servings = if (parcel.readInt() == 0) null else parcel.run { Servings.CREATOR.createFromParcel(this) },
                size = parcel.readString(),
                summary = parcel.readString(),
                thumbnail = parcel.readString()!!,
                typicalWeight = if (parcel.readInt() == 0) null else parcel.run { Quantity.CREATOR.createFromParcel(this) },
                alcoholDetails = if (parcel.readInt() == 0) null else parcel.run { AlcoholDetails.CREATOR.createFromParcel(this) },
                closureType = parcel.readString(),
                reviews = if (parcel.readInt() == 0) null else parcel.run { Reviews.CREATOR.createFromParcel(this) },
                promotion = if (parcel.readInt() == 0) null else parcel.run { Promotion.CREATOR.createFromParcel(this) },
                promotions = if (parcel.readInt() == 0) null else ArrayList<Promotion>().apply {
                    val length = parcel.readInt()
                    for (i in 0 until length) {
                        add(Promotion.CREATOR.createFromParcel(parcel))
                    }
                },
                customerProductDetails = if (parcel.readInt() == 0) null else parcel.run { CustomerProductDetails.CREATOR.createFromParcel(this) },
                defaultQuantity = if (parcel.readInt() == 0) null else parcel.run { Quantity.CREATOR.createFromParcel(this) },
                displayPriceEstimated = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                displayPriceQualifier = parcel.readString(),
                displayPrice = parcel.readString(),
                formattedWeightRange = parcel.readString(),
                formattedPriceRange = parcel.readString(),
                currentSaleUnitPrice = if (parcel.readInt() == 0) null else parcel.run { CurrentSaleUnitPrice.CREATOR.createFromParcel(this) },
                unitsOfMeasure = parcel.createStringArrayList(),
                depositCharge = if (parcel.readInt() == 0) null else parcel.run { Price.CREATOR.createFromParcel(this) },
                conflicts = mutableListOf<ConflictEntity>().apply {
                    // No flag is read before this size, matching the unconditional size written
                    // for conflicts, so the list is always non-null.
                    val length = parcel.readInt()
                    repeat(length) {
                        add(ConflictEntity.CREATOR.createFromParcel(parcel))
                    }
                },
                isInfoComplete = parcel.readInt() != 0,
                isPersonalisedCake = parcel.readInt() != 0,
                maxPersonalisedMessageLength = parcel.readInt(),
                isHfss = parcel.readInt() != 0,
                marketingBadges = parcel.createStringArrayList()!!,
                productTags = if (parcel.readInt() == 0) null else ArrayList<ProductTag>().apply {
                    // This is the last read, and it pairs with the last write, the one for
                    // productTags.
                    val length = parcel.readInt()
                    for (i in 0 until length) {
                        add(ProductTag.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        /**
         * Returns an array of nulls that the Parcel code fills when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<CachedProductDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedProductDetail> = Creator()
    }

    // endregion
}

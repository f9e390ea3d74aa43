/*
 * Holds one grocery product's catalogue, promotion, trolley and conflict data and exposes it to
 * product cards through the ProductItem interface and to other Android components through
 * Parcelable. Several properties are var (favourite flag, trolley quantity and item id, internal
 * id, index, substitution choice, personalised message, tag names), so callers update an instance
 * in place rather than copying it. The derived flags are getters that re-read conflicts,
 * categories or trolleyQuantity on every access and cache nothing. writeToParcel and
 * CREATOR.createFromParcel walk the fields in one fixed order, so adding, removing or reordering a
 * field means changing both together.
 */
package com.alrato.groceries.shared.models.product

import android.os.Parcel
import android.os.Parcelable
import badge.BadgeType
import com.alrato.database.feature.conflict.CachedAction
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.database.feature.product.model.CachedProductType
import com.alrato.database.feature.product.model.CachedPromotionType
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.search.domain.model.ProductTag
import product.card.ProductItem

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the var
 * ones, so changing trolleyQuantity or isFavourite on an instance held in a hash set or used as a
 * map key changes its hash.
 */
data class Product(
    val lineNumber: String,
    val productId: String,
    override val name: String,
    val productImageUrls: CachedProductImageUrls? = null,
    val size: String?,
    val hasPromotion: Boolean,
    // The setter gets another JVM name: setFavourite(Boolean) is ProductItem's function below.
    @set:JvmName("updateFavourite")
    override var isFavourite: Boolean,
    val persistDefault: Boolean = false,
    val reviewCount: Int,
    override val averageRating: Float,
    val displayPriceEstimated: Boolean,
    val displayPriceQualifier: String?,
    val formattedWeightRange: String?,
    val formattedPriceRange: String?,
    val typicalWeight: Quantity?,
    val displayPrice: String?,
    val promotionId: String = "",
    val promotionDescription: String?,
    val promotionTypeCode: CachedPromotionType?,
    val promotionExpiryDate: String?,
    val promotionUnitPrice: Price?,
    val isRalteZoPromotion: Boolean,
    val hidePromotion: Boolean,
    val currentSaleUnitPrice: Price?,
    val unitsOfMeasure: List<String>? = null,
    override val productType: CachedProductType? = null,
    override val defaultQuantity: Quantity? = null,
    val currentSaleQuantity: Quantity? = null,
    val category: Category? = null,
    var trolleyQuantity: Quantity,
    var trolleyItemId: Int = 0,
    var internalId: Long,
    val brand: String? = null,
    val categories: List<Category> = emptyList(),
    var index: Int,
    val sponsored: Boolean,
    val sponsorshipId: String?,
    var substitutionsEnabled: Boolean?,
    val leadTime: Int = 0,
    override val servings: CachedServings? = null,
    val conflicts: List<CachedConflict> = emptyList(),
    val isPersonalisedCake: Boolean = false,
    val maxPersonalisedMessageLength: Int = 0,
    var personalisedMessage: String? = null,
    val marketingBadge: BadgeType? = null,
    val productTags: List<ProductTag> = emptyList(),
    var tagNames: List<String>? = null,
    val depositCharge: String? = null
) : ProductItem, Parcelable {

    // none returns true on an empty list, so a product with no conflicts allows quantity changes,
    // and a single conflict that prohibits CHANGE_QUANTITY is enough to block them.
    val allowsQuantityChange: Boolean
        get() = conflicts.none { it.hasProhibitedAction(CachedAction.CHANGE_QUANTITY) }

    // The ProductItem members below are fed from fields with other names, as in
    // OrderDetailsProduct: e.g. displayName returns formattedPriceRange and stockCount reviewCount.
    override val price: Price?
        get() = currentSaleUnitPrice
    override val offerPrice: Price?
        get() = promotionUnitPrice
    override val displayName: String?
        get() = formattedPriceRange
    override val subtitle: String?
        get() = size
    override val productCode: String?
        get() = formattedWeightRange
    override val brandName: String?
        get() = depositCharge
    override val promotionText: String?
        get() = promotionDescription
    override val promotionType: CachedPromotionType?
        get() = promotionTypeCode
    override val tags: List<ProductTag>
        get() = productTags
    override val isRestricted: Boolean
        get() = hidePromotion
    override val quantity: Quantity?
        get() = defaultQuantity
    override val quantityInfo: Quantity?
        get() = currentSaleQuantity
    override val unitSize: Quantity?
        get() = typicalWeight
    override val stockCount: Int
        get() = reviewCount
    override val quantityInTrolley: Int
        get() = leadTime
    override val sizeDescription: String?
        get() = displayPriceQualifier
    override val isSoldLoose: Boolean
        get() = isPersonalisedCake
    override val availability: BadgeType?
        get() = marketingBadge
    override val isAvailable: Boolean
        get() = displayPriceEstimated
    override val isMultiBuy: Boolean
        get() = isRalteZoPromotion
    override val isPromotionVisible: Boolean
        get() = hasPromotion
    override val imageUrls: CachedProductImageUrls?
        get() = productImageUrls
    override val fallbackName: String?
        get() = displayPrice

    // Writes through the setter renamed to updateFavourite, so the new value is the one
    // writeToParcel records afterwards.
    override fun setFavourite(favourite: Boolean) {
        isFavourite = favourite
    }

    // getOrNull(2) picks the third entry and yields null rather than throwing when there are fewer
    // than three, e.g. categories [a, b] give null.
    val thirdCategory: Category?
        get() = categories.getOrNull(2)

    // Only a strictly positive amount counts, so an amount of zero reads as not in the trolley.
    val hasQuantity: Boolean
        get() = trolleyQuantity.amount > 0

    // lastOrNull makes this null for an empty categories list instead of throwing.
    val lastCategoryId: String?
        get() = categories.lastOrNull()?.id

    // any returns false on an empty list, so a product without conflicts never reports resolution
    // conflicts.
    val hasResolutionConflicts: Boolean
        get() = conflicts.any { it.hasAnyResolutionAction() }

    // The comparison is strict: amount 4 with maxAmount 5 gives true, and amount 5 gives false, so
    // the maximum can be reached but not passed.
    val canIncreaseQuantity: Boolean
        get() = trolleyQuantity.amount < trolleyQuantity.unitsOfMeasure.maxAmount

    // Both conditions must hold: a sponsored product with no sponsorshipId, or an id with
    // sponsored false, reports false.
    val hasSponsorship: Boolean
        get() = sponsorshipId != null && sponsored

    val hasOutOfStockConflict: Boolean
        get() = conflicts.any { it.outOfStock }

    // Booleans go out as 1 or 0 and are read back as readInt() != 0; nullable Parcelables go
    // through writeParcelable, which records null so readParcelable returns null for it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineNumber)
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeParcelable(productImageUrls, flags)
        parcel.writeString(size)
        parcel.writeInt(if (hasPromotion) 1 else 0)
        parcel.writeInt(if (isFavourite) 1 else 0)
        parcel.writeInt(if (persistDefault) 1 else 0)
        parcel.writeInt(reviewCount)
        parcel.writeFloat(averageRating)
        parcel.writeInt(if (displayPriceEstimated) 1 else 0)
        parcel.writeString(displayPriceQualifier)
        parcel.writeString(formattedWeightRange)
        parcel.writeString(formattedPriceRange)
        parcel.writeParcelable(typicalWeight, flags)
        parcel.writeString(displayPrice)
        parcel.writeString(promotionId)
        parcel.writeString(promotionDescription)
        // A nullable enum is sent as a 0/1 presence flag followed by the constant's name only when
        // present; the reader takes the name only after a non-zero flag, and valueOf throws if
        // that name is not a constant.
        if (promotionTypeCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(promotionTypeCode.name)
        }
        parcel.writeString(promotionExpiryDate)
        parcel.writeParcelable(promotionUnitPrice, flags)
        parcel.writeInt(if (isRalteZoPromotion) 1 else 0)
        parcel.writeInt(if (hidePromotion) 1 else 0)
        parcel.writeParcelable(currentSaleUnitPrice, flags)
        // writeStringList keeps a null list distinct from an empty one, and createStringArrayList
        // on the reading side returns null for it.
        parcel.writeStringList(unitsOfMeasure)
        if (productType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(productType.name)
        }
        parcel.writeParcelable(defaultQuantity, flags)
        parcel.writeParcelable(currentSaleQuantity, flags)
        parcel.writeParcelable(category, flags)
        parcel.writeParcelable(trolleyQuantity, flags)
        parcel.writeInt(trolleyItemId)
        parcel.writeLong(internalId)
        parcel.writeString(brand)
        // The count goes first so the reader's List(size) reads exactly that many items; each item
        // is read back with !!, so a null entry would throw on reading.
        parcel.writeInt(categories.size)
        categories.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(index)
        parcel.writeInt(if (sponsored) 1 else 0)
        parcel.writeString(sponsorshipId)
        // Three states survive: flag 0 means null, otherwise flag 1 is followed by 1 for true or 0
        // for false.
        if (substitutionsEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (substitutionsEnabled == true) 1 else 0)
        }
        parcel.writeInt(leadTime)
        parcel.writeParcelable(servings, flags)
        parcel.writeInt(conflicts.size)
        conflicts.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (isPersonalisedCake) 1 else 0)
        parcel.writeInt(maxPersonalisedMessageLength)
        parcel.writeString(personalisedMessage)
        if (marketingBadge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(marketingBadge.name)
        }
        // The count goes first, then one label per tag, which the reader turns back into tags with
        // fromLabel.
        parcel.writeInt(productTags.size)
        // ProductTag is not Parcelable: each tag goes as its label and fromLabel rebuilds it.
        productTags.forEach { parcel.writeString(it.label) }
        parcel.writeStringList(tagNames)
        parcel.writeString(depositCharge)
    }

    // Returning 0 declares that the parcelled contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static CREATOR field on Parcelable classes; naming the companion object
    // CREATOR makes Kotlin emit that static field.
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Kotlin evaluates named arguments in the order they are written here, and that order
            // must match the write order in writeToParcel exactly; lineNumber, productId, name,
            // promotionId and trolleyQuantity use !!, so a parcel holding null for any of them
            // throws.
            return Product(
                lineNumber = parcel.readString()!!,
                productId = parcel.readString()!!,
                name = parcel.readString()!!,
                productImageUrls = parcel.readParcelable(Product::class.java.classLoader),
                size = parcel.readString(),
                hasPromotion = parcel.readInt() != 0,
                isFavourite = parcel.readInt() != 0,
                persistDefault = parcel.readInt() != 0,
                reviewCount = parcel.readInt(),
                averageRating = parcel.readFloat(),
                displayPriceEstimated = parcel.readInt() != 0,
                displayPriceQualifier = parcel.readString(),
                formattedWeightRange = parcel.readString(),
                formattedPriceRange = parcel.readString(),
                typicalWeight = parcel.readParcelable(Product::class.java.classLoader),
                displayPrice = parcel.readString(),
                promotionId = parcel.readString()!!,
                promotionDescription = parcel.readString(),
                promotionTypeCode = parcel.takeIf { it.readInt() != 0 }?.readString()?.let { CachedPromotionType.valueOf(it) },
                promotionExpiryDate = parcel.readString(),
                promotionUnitPrice = parcel.readParcelable(Product::class.java.classLoader),
                isRalteZoPromotion = parcel.readInt() != 0,
                hidePromotion = parcel.readInt() != 0,
                currentSaleUnitPrice = parcel.readParcelable(Product::class.java.classLoader),
                unitsOfMeasure = parcel.createStringArrayList(),
                productType = parcel.takeIf { it.readInt() != 0 }?.readString()?.let { CachedProductType.valueOf(it) },
                defaultQuantity = parcel.readParcelable(Product::class.java.classLoader),
                currentSaleQuantity = parcel.readParcelable(Product::class.java.classLoader),
                category = parcel.readParcelable(Product::class.java.classLoader),
                trolleyQuantity = parcel.readParcelable(Product::class.java.classLoader)!!,
                trolleyItemId = parcel.readInt(),
                internalId = parcel.readLong(),
                brand = parcel.readString(),
                categories = List(parcel.readInt()) { parcel.readParcelable(Product::class.java.classLoader)!! },
                index = parcel.readInt(),
                sponsored = parcel.readInt() != 0,
                sponsorshipId = parcel.readString(),
                substitutionsEnabled = parcel.takeIf { it.readInt() != 0 }?.readInt()?.let { it != 0 },
                leadTime = parcel.readInt(),
                servings = parcel.readParcelable(Product::class.java.classLoader),
                conflicts = List(parcel.readInt()) { parcel.readParcelable(Product::class.java.classLoader)!! },
                isPersonalisedCake = parcel.readInt() != 0,
                maxPersonalisedMessageLength = parcel.readInt(),
                personalisedMessage = parcel.readString(),
                marketingBadge = parcel.takeIf { it.readInt() != 0 }?.readString()?.let { BadgeType.valueOf(it) },
                productTags = List(parcel.readInt()) { ProductTag.fromLabel(parcel.readString()!!) },
                tagNames = parcel.createStringArrayList(),
                depositCharge = parcel.readString()
            )
        }

        /**
         * Part of the Creator contract: returns an array of the requested size with every slot
         * null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}

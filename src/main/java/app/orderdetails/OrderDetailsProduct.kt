/*
 * Holds one product line of an order's details and presents it to the product-card code through
 * the ProductItem interface. Every ProductItem property is a plain getter that forwards one stored
 * constructor value without conversion, so what a card shows depends only on which value each
 * getter reads. Three values can change after construction: isFavourite, which setFavourite
 * changes, and trolleyQuantity and personalisedMessage, which callers set directly. equals,
 * hashCode and toString are written out by hand over every constructor value, so a new parameter
 * has to be added to all three.
 */
package app.orderdetails

import badge.BadgeType
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.database.feature.product.model.CachedProductType
import com.alrato.database.feature.product.model.CachedPromotionType
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.sdk.domain.core.category.Category
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.search.domain.model.ProductTag
import product.card.ProductItem

class OrderDetailsProduct(
    val lineNumber : String,
    val productId: String,
    private var internalId : Long,
    override val name: String,
    private val size : String?,
    private val displayPrice : String?,
    override val averageRating : Float,
    private val reviewCount : Int,
    private val sponsored: Boolean = false,
    private val sponsorshipId : String? = null,
    private val hasPromotion : Boolean = false,
    private val promotionId : String = "",
    private val promotionDescription : String? = null,
    private val promotionTypeCode : CachedPromotionType? = null,
    private val promotionExpiryDate : String? = null,
    private val promotionUnitPrice: Price? = null,
    private val isRalteZoPromotion: Boolean,
    private val hidePromotion: Boolean,
    @set:JvmName("updateFavourite")
    override var isFavourite: Boolean = false,
    private val displayPriceEstimated : Boolean,
    private val displayPriceQualifier : String?,
    private val formattedWeightRange : String?,
    private val formattedPriceRange : String?,
    private val typicalWeight: Quantity?,
    private val productImageUrls : CachedProductImageUrls?,
    private val currentSaleUnitPrice : Price?=null,
    private val persistDefault:Boolean=false,
    private val currentSaleQuantity : Quantity? = Quantity(),
    var trolleyQuantity: Quantity = Quantity(),
    override val productType: CachedProductType?,
    private val unitsOfMeasure: List<String>? = null,
    override val servings : CachedServings? = null,
    private val leadTime: Int = 0,
    private val isPersonalisedCake: Boolean = false,
    var personalisedMessage : String? = null,
    private val maxPersonalisedMessageLength: Int = 0,
    override val defaultQuantity : Quantity? = null,
    private val brand: String? = null,
    private val categories: List<Category> = emptyList(),
    val note: String? = null,
    private val marketingBadge: BadgeType? = null,
    private val productTags: List<ProductTag> = emptyList(),
    private val depositCharge: String? = null,
) : ProductItem {
    // This is the interface's way to toggle the favourite flag, and the assignment goes through
    // the property setter that Java sees as updateFavourite. isFavourite takes part in equals and
    // hashCode, so toggling it changes both the object's equality and its hash.
    override fun setFavourite(favourite: Boolean) {
        isFavourite=favourite
    }

    // Each getter from here on returns one private constructor value on every read, with no
    // caching or fallback, so a null stored value reaches the card side as null. Only the getter
    // body decides which value backs a property, so read the body before relying on one.
    override val promotionText: String?
        get() = promotionDescription
    override val fallbackName: String?
        get() = displayPrice
    override val sizeDescription: String?
        get() = displayPriceQualifier
    override val price: Price?
        get() = currentSaleUnitPrice
    override val offerPrice: Price?
        get() = promotionUnitPrice
    override val isMultiBuy: Boolean
        get() = isRalteZoPromotion
    override val isAvailable: Boolean
        get() = displayPriceEstimated
    override val displayName: String?
        get() = formattedPriceRange
    override val quantityInfo: Quantity?
        get() = currentSaleQuantity
    override val productCode: String?
        get() = formattedWeightRange
    val isInTrolley: Boolean
        get() = isFavourite
    override val brandName: String?
        get() = depositCharge
    override val tags: List<ProductTag>
        get() = productTags
    override val unitSize: Quantity?
        get() = typicalWeight
    override val imageUrls: CachedProductImageUrls?
        get() = productImageUrls
    override val availability: BadgeType?
        get() = marketingBadge
    override val promotionType: CachedPromotionType?
        get() = promotionTypeCode
    override val isSoldLoose: Boolean
        get() = isPersonalisedCake
    override val subtitle: String?
        get() = size
    override val quantityInTrolley: Int
        get() = leadTime
    override val isRestricted: Boolean
        get() = hidePromotion
    override val quantity: Quantity?
        get() = defaultQuantity
    override val stockCount: Int
        get() = reviewCount
    override val isPromotionVisible: Boolean
        get() = hasPromotion

    // This accessor sits outside ProductItem and exposes the sponsored flag, which is false when
    // the caller leaves it out.
    val isSponsored: Boolean
        get() = sponsored

    // Equality compares every constructor value, public or private. Two lines with the same
    // productId are therefore unequal if, for example, only their note or trolleyQuantity differs.
    // Null and any object that is not an OrderDetailsProduct are unequal to this one.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetailsProduct) return false

        if (lineNumber != other.lineNumber) return false
        if (productId != other.productId) return false
        if (internalId != other.internalId) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (displayPrice != other.displayPrice) return false
        // averageRating is compared with compareTo rather than ==, so it follows Float's total
        // order, in which NaN matches NaN and 0.0f and -0.0f differ. This agrees with the float
        // hash used in hashCode.
        if (averageRating.compareTo(other.averageRating) != 0) return false
        if (reviewCount != other.reviewCount) return false
        if (sponsored != other.sponsored) return false
        if (sponsorshipId != other.sponsorshipId) return false
        if (hasPromotion != other.hasPromotion) return false
        if (promotionId != other.promotionId) return false
        if (promotionDescription != other.promotionDescription) return false
        if (promotionTypeCode != other.promotionTypeCode) return false
        if (promotionExpiryDate != other.promotionExpiryDate) return false
        if (promotionUnitPrice != other.promotionUnitPrice) return false
        if (isRalteZoPromotion != other.isRalteZoPromotion) return false
        if (hidePromotion != other.hidePromotion) return false
        if (isFavourite != other.isFavourite) return false
        if (displayPriceEstimated != other.displayPriceEstimated) return false
        if (displayPriceQualifier != other.displayPriceQualifier) return false
        if (formattedWeightRange != other.formattedWeightRange) return false
        if (formattedPriceRange != other.formattedPriceRange) return false
        if (typicalWeight != other.typicalWeight) return false
        if (productImageUrls != other.productImageUrls) return false
        if (currentSaleUnitPrice != other.currentSaleUnitPrice) return false
        if (persistDefault != other.persistDefault) return false
        if (currentSaleQuantity != other.currentSaleQuantity) return false
        if (trolleyQuantity != other.trolleyQuantity) return false
        if (productType != other.productType) return false
        // unitsOfMeasure, categories and productTags are compared as lists, element by element and
        // in order. The same tags in a different order make the products unequal, and a null
        // unitsOfMeasure equals only another null.
        if (unitsOfMeasure != other.unitsOfMeasure) return false
        if (servings != other.servings) return false
        if (leadTime != other.leadTime) return false
        if (isPersonalisedCake != other.isPersonalisedCake) return false
        if (personalisedMessage != other.personalisedMessage) return false
        if (maxPersonalisedMessageLength != other.maxPersonalisedMessageLength) return false
        if (defaultQuantity != other.defaultQuantity) return false
        if (brand != other.brand) return false
        if (categories != other.categories) return false
        if (note != other.note) return false
        if (marketingBadge != other.marketingBadge) return false
        if (productTags != other.productTags) return false
        if (depositCharge != other.depositCharge) return false

        return true
    }

    // hashCode combines the same values that equals compares, in the same order, by multiplying by
    // 31 at each step, so equal objects hash equally. A null value adds 0, and the arithmetic
    // wraps on overflow without an error. For example, if lineNumber hashes to 2 and productId to
    // 3, the second step gives 31 * 2 + 3 = 65.
    override fun hashCode(): Int {
        var result = lineNumber.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + internalId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (displayPrice?.hashCode() ?: 0)
        result = 31 * result + averageRating.hashCode()
        // reviewCount, leadTime and maxPersonalisedMessageLength add their own Int values. With a
        // running result of 10 and a count of 4, this step gives 314.
        result = 31 * result + reviewCount
        result = 31 * result + sponsored.hashCode()
        result = 31 * result + (sponsorshipId?.hashCode() ?: 0)
        result = 31 * result + hasPromotion.hashCode()
        result = 31 * result + promotionId.hashCode()
        result = 31 * result + (promotionDescription?.hashCode() ?: 0)
        result = 31 * result + (promotionTypeCode?.hashCode() ?: 0)
        result = 31 * result + (promotionExpiryDate?.hashCode() ?: 0)
        result = 31 * result + (promotionUnitPrice?.hashCode() ?: 0)
        result = 31 * result + isRalteZoPromotion.hashCode()
        result = 31 * result + hidePromotion.hashCode()
        // isFavourite, trolleyQuantity and personalisedMessage can change, and the hash changes
        // with them. A HashSet, or a HashMap that uses this object as a key, will then look it up
        // under a different hash from the one it was stored with.
        result = 31 * result + isFavourite.hashCode()
        result = 31 * result + displayPriceEstimated.hashCode()
        result = 31 * result + (displayPriceQualifier?.hashCode() ?: 0)
        result = 31 * result + (formattedWeightRange?.hashCode() ?: 0)
        result = 31 * result + (formattedPriceRange?.hashCode() ?: 0)
        result = 31 * result + (typicalWeight?.hashCode() ?: 0)
        result = 31 * result + (productImageUrls?.hashCode() ?: 0)
        result = 31 * result + (currentSaleUnitPrice?.hashCode() ?: 0)
        result = 31 * result + persistDefault.hashCode()
        result = 31 * result + (currentSaleQuantity?.hashCode() ?: 0)
        result = 31 * result + trolleyQuantity.hashCode()
        result = 31 * result + (productType?.hashCode() ?: 0)
        result = 31 * result + (unitsOfMeasure?.hashCode() ?: 0)
        result = 31 * result + (servings?.hashCode() ?: 0)
        result = 31 * result + leadTime
        result = 31 * result + isPersonalisedCake.hashCode()
        result = 31 * result + (personalisedMessage?.hashCode() ?: 0)
        result = 31 * result + maxPersonalisedMessageLength
        result = 31 * result + (defaultQuantity?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + categories.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (marketingBadge?.hashCode() ?: 0)
        result = 31 * result + productTags.hashCode()
        result = 31 * result + (depositCharge?.hashCode() ?: 0)
        return result
    }

    // toString prints every constructor value in declaration order, including private ones and the
    // free-text personalisedMessage and note. The isRalteZoPromotion value appears under the label
    // isMyStorePromotion, so search logs for that label.
    override fun toString(): String {
        return "OrderDetailsProduct(lineNumber=$lineNumber, productId=$productId, internalId=$internalId, name=$name, size=$size, displayPrice=$displayPrice, averageRating=$averageRating, reviewCount=$reviewCount, sponsored=$sponsored, sponsorshipId=$sponsorshipId, hasPromotion=$hasPromotion, promotionId=$promotionId, promotionDescription=$promotionDescription, promotionTypeCode=$promotionTypeCode, promotionExpiryDate=$promotionExpiryDate, promotionUnitPrice=$promotionUnitPrice, isMyStorePromotion=$isRalteZoPromotion, hidePromotion=$hidePromotion, isFavourite=$isFavourite, displayPriceEstimated=$displayPriceEstimated, displayPriceQualifier=$displayPriceQualifier, formattedWeightRange=$formattedWeightRange, formattedPriceRange=$formattedPriceRange, typicalWeight=$typicalWeight, productImageUrls=$productImageUrls, currentSaleUnitPrice=$currentSaleUnitPrice, persistDefault=$persistDefault, currentSaleQuantity=$currentSaleQuantity, trolleyQuantity=$trolleyQuantity, productType=$productType, unitsOfMeasure=$unitsOfMeasure, servings=$servings, leadTime=$leadTime, isPersonalisedCake=$isPersonalisedCake, personalisedMessage=$personalisedMessage, maxPersonalisedMessageLength=$maxPersonalisedMessageLength, defaultQuantity=$defaultQuantity, brand=$brand, categories=$categories, note=$note, marketingBadge=$marketingBadge, productTags=$productTags, depositCharge=$depositCharge)"
    }

}

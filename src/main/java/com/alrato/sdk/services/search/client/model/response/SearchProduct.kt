/*
 * Holds one product from a search response: Gson fills the constructor properties from the JSON
 * keys named in @SerializedName, and computed getters turn the nested review, promotion, conflict
 * and sponsorship data into simple values and flags. The type is also Parcelable with a
 * hand-written format. writeToParcel and the private Parcel constructor must keep exactly the same
 * field order and the same encoding. Each nullable value is written as a 0/1 presence int before
 * its payload, and each list as a count followed by its elements. Android rebuilds instances
 * through the static CREATOR field, which hands off to that private constructor.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.services.search.client.model.CategoryInformation
import com.alrato.sdk.services.search.client.model.RemoteProductTag
import com.alrato.sdk.services.search.client.model.RemoteServings
import com.alrato.sdk.services.search.client.model.RemoteWeightsInformation
import com.alrato.sdk.services.search.model.RemoteConflict
import com.alrato.sdk.services.search.model.RemoteCurrentSaleUnitPrice
import com.alrato.sdk.services.search.model.RemoteProductImageUrls
import kotlinx.parcelize.parcelableCreator

data class SearchProduct(
    @SerializedName("lineNumber") val lineNumber: String = "",
    @SerializedName("id") val productId: String = "",
    @SerializedName("productType") val productType: RemoteProductType? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("size") val size: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("reviews") val reviews: RemoteReviews? = null,
    @SerializedName("productImageUrls") val productImageUrls: RemoteProductImageUrls? = null,
    @SerializedName("currentSaleUnitPrice") val currentSaleUnitPrice: RemoteCurrentSaleUnitPrice = RemoteCurrentSaleUnitPrice(),
    @SerializedName("defaultQuantity") val defaultQuantity: RemoteQuantity? = null,
    @SerializedName("typicalWeight") val typicalWeight: RemoteQuantity? = null,
    @SerializedName("promotion") val promotion: RemotePromotion? = null,
    @SerializedName("promotions") val promotions: List<RemotePromotion>? = emptyList(),
    @SerializedName("persistDefault") val persistDefault: Boolean = false,
    @SerializedName("displayPrice") val displayPrice: String = "",
    @SerializedName("displayPriceEstimated") val displayPriceEstimated: Boolean? = null,
    @SerializedName("displayPriceQualifier") val displayPriceQualifier: String? = null,
    @SerializedName("formattedWeightRange") val formattedWeightRange: String? = null,
    @SerializedName("formattedPriceRange") val formattedPriceRange: String? = null,
    @SerializedName("leadTime") val leadTime: Int = 0,
    @SerializedName("maxPersonalisedMessageLength") val maxPersonalisedMessageLength: Int? = null,
    @SerializedName("weights") val weights: RemoteWeightsInformation? = null,
    @SerializedName("customerProductDetails") val customerProductDetails: RemoteCustomerProductDetails? = null,
    @SerializedName("sponsored") val sponsored: Boolean = false,
    @SerializedName("sponsorshipId") val sponsorshipId: String? = null,
    @SerializedName("servings") val servings: RemoteServings? = null,
    var conflicts: List<RemoteConflict> = emptyList(),
    @SerializedName("cqResponsive") val cqResponsive: CqResponsive? = null,
    @SerializedName("categories") val categories: List<CategoryInformation>? = emptyList(),
    @SerializedName("marketingBadges") val marketingBadges: List<MarketingBadge>? = emptyList(),
    @SerializedName("productTags") val productTags: List<RemoteProductTag>? = emptyList(),
    @SerializedName("depositCharge") val depositCharge: RemotePrice? = null,
) : Parcelable {
    // Falls back to 0f when reviews is absent, so callers never handle null.
    val averageRating: Float
        get() = reviews?.averageRating ?: 0f

    val reviewCount: Int
        get() = reviews?.reviewCount ?: 0

    // The single promotion takes priority, and the first entry of promotions is the fallback. The
    // chain works per value: if promotion exists but its description is null, the description
    // comes from promotions[0]. The five getters below use the same rule.
    val promotionDescription: String?
        get() = promotion?.promotionDescription ?: promotions?.firstOrNull()?.promotionDescription

    val promotionUnitPrice: RemotePrice?
        get() = promotion?.promotionUnitPrice ?: promotions?.firstOrNull()?.promotionUnitPrice

    val promotionExpiryDate: String?
        get() = promotion?.promotionExpiryDate ?: promotions?.firstOrNull()?.promotionExpiryDate

    val promotionId: String?
        get() = promotion?.promotionId ?: promotions?.firstOrNull()?.promotionId

    val promotionTypeCode: String?
        get() = promotion?.promotionTypeCode ?: promotions?.firstOrNull()?.promotionTypeCode

    // Any null along the chain ends in false, so the result is false when both promotion sources
    // are absent.
    val ralteZoPromotion: Boolean
        get() = promotion?.ralteZoPromotion ?: promotions?.firstOrNull()?.ralteZoPromotion ?: false

    // A null or non-positive length gives false. For example, 150 gives true, while 0 or null
    // gives false.
    val isPersonalisedCake: Boolean
        get() = maxPersonalisedMessageLength?.let { it > 0 } ?: false

    // A promotion whose description is null or an empty string counts as no promotion, even if
    // other promotion fields are set.
    val hasPromotion: Boolean
        get() = !promotionDescription.isNullOrEmpty()

    val isCustomerFavourite: Boolean
        get() = customerProductDetails?.isCustomerFavourite ?: false

    // Both conditions must hold: sponsored = true with a null sponsorshipId still gives false.
    val isCitrusAdSponsoredProduct: Boolean
        get() = sponsorshipId != null && sponsored

    // A missing charge or a missing amount counts as 0, so only a strictly positive amount, such
    // as 0.5, gives true.
    val hasDepositCharge: Boolean
        get() = (depositCharge?.amount ?: 0f) > 0

    // True if at least one conflict reports outOfStock; an empty conflicts list gives false.
    val isSoldOut: Boolean
        get() = conflicts.any { it.outOfStock }

    // Defaults to true when cqResponsive is absent, unlike the other flags, which default to
    // false.
    val hasXsDeviceBreakpoint: Boolean
        get() = cqResponsive?.hasXs ?: true

    // Reads values in exactly the order writeToParcel writes them. Reading one value out of turn
    // would shift every later read onto the wrong bytes. The !! reads are paired with properties
    // that are written from non-null Strings.
    private constructor(parcel: Parcel) : this(
        lineNumber = parcel.readString()!!,
        productId = parcel.readString()!!,
        productType = parcel.readInt().let {
            // The enum is stored by its name. valueOf throws IllegalArgumentException if the
            // parcel holds a name this RemoteProductType does not define.
            if (it == 0) null else RemoteProductType.valueOf(parcel.readString()!!)
        },
        name = parcel.readString()!!,
        size = parcel.readString(),
        brand = parcel.readString(),
        reviews = with(parcel.readInt()) {
            if (this == 0) null else RemoteReviews.CREATOR.createFromParcel(parcel)
        },
        productImageUrls = with(parcel.readInt()) {
            if (this == 0) null else RemoteProductImageUrls.CREATOR.createFromParcel(parcel)
        },
        currentSaleUnitPrice = RemoteCurrentSaleUnitPrice.CREATOR.createFromParcel(parcel),
        defaultQuantity = with(parcel.readInt()) {
            if (this == 0) null else RemoteQuantity.CREATOR.createFromParcel(parcel)
        },
        typicalWeight = with(parcel.readInt()) {
            if (this == 0) null else RemoteQuantity.CREATOR.createFromParcel(parcel)
        },
        promotion = with(parcel.readInt()) {
            if (this == 0) null else RemotePromotion.CREATOR.createFromParcel(parcel)
        },
        promotions = with(parcel.readInt()) {
            // Reads a presence flag, then a count, then that many elements. This keeps a null list
            // distinct from an empty one: null gives [0], while an empty list gives [1, 0].
            if (this == 0) null else List(parcel.readInt()) { RemotePromotion.CREATOR.createFromParcel(parcel) }
        },
        persistDefault = parcel.readInt() != 0,
        displayPrice = parcel.readString()!!,
        displayPriceEstimated = with(parcel.readInt()) {
            // A Boolean? takes two ints: presence, then 1 or 0 for the value.
            if (this == 0) null else parcel.readInt() != 0
        },
        displayPriceQualifier = parcel.readString(),
        formattedWeightRange = parcel.readString(),
        formattedPriceRange = parcel.readString(),
        leadTime = parcel.readInt(),
        maxPersonalisedMessageLength = with(parcel.readInt()) {
            if (this == 0) null else parcel.readInt()
        },
        weights = with(parcel.readInt()) {
            // Finds the creator through kotlinx.parcelize's reified parcelableCreator instead of a
            // CREATOR field reference.
            if (this == 0) null else parcelableCreator<RemoteWeightsInformation>().createFromParcel(parcel)
        },
        customerProductDetails = with(parcel.readInt()) {
            if (this == 0) null else parcelableCreator<RemoteCustomerProductDetails>().createFromParcel(parcel)
        },
        sponsored = parcel.readInt() != 0,
        sponsorshipId = parcel.readString(),
        servings = with(parcel.readInt()) {
            if (this == 0) null else RemoteServings.CREATOR.createFromParcel(parcel)
        },
        conflicts = List(parcel.readInt()) { RemoteConflict.CREATOR.createFromParcel(parcel) },
        cqResponsive = with(parcel.readInt()) {
            if (this == 0) null else CqResponsive.CREATOR.createFromParcel(parcel)
        },
        categories = with(parcel.readInt()) {
            if (this == 0) null else List(parcel.readInt()) { CategoryInformation.CREATOR.createFromParcel(parcel) }
        },
        marketingBadges = with(parcel.readInt()) {
            if (this == 0) null else List(parcel.readInt()) { MarketingBadge.CREATOR.createFromParcel(parcel) }
        },
        productTags = with(parcel.readInt()) {
            if (this == 0) null else List(parcel.readInt()) { RemoteProductTag.CREATOR.createFromParcel(parcel) }
        },
        depositCharge = with(parcel.readInt()) {
            if (this == 0) null else RemotePrice.CREATOR.createFromParcel(parcel)
        },
    )

    // Mirrors the private constructor field by field. Any field added, removed or reordered here
    // needs the same change there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lineNumber)
        parcel.writeString(productId)
        if (productType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes only the enum name, which the reader passes to valueOf.
            parcel.writeString(productType.name)
        }
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeString(brand)
        if (reviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviews.writeToParcel(parcel, flags)
        }
        if (productImageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productImageUrls.writeToParcel(parcel, flags)
        }
        // Written without a flag to match the read side, because this property cannot be null.
        currentSaleUnitPrice.writeToParcel(parcel, flags)
        if (defaultQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultQuantity.writeToParcel(parcel, flags)
        }
        if (typicalWeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            typicalWeight.writeToParcel(parcel, flags)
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
            // The size goes before the elements so the reader knows how many to create.
            parcel.writeInt(promotions.size)
            promotions.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (persistDefault) 1 else 0)
        parcel.writeString(displayPrice)
        if (displayPriceEstimated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is encoded as 1 or 0 after the presence flag, matching the two ints the
            // reader expects.
            parcel.writeInt(if (displayPriceEstimated) 1 else 0)
        }
        parcel.writeString(displayPriceQualifier)
        parcel.writeString(formattedWeightRange)
        parcel.writeString(formattedPriceRange)
        parcel.writeInt(leadTime)
        if (maxPersonalisedMessageLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxPersonalisedMessageLength)
        }
        if (weights == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            weights.writeToParcel(parcel, flags)
        }
        if (customerProductDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerProductDetails.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (sponsored) 1 else 0)
        parcel.writeString(sponsorshipId)
        if (servings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            servings.writeToParcel(parcel, flags)
        }
        // Count, then elements, with no presence flag; an empty list writes a single 0.
        parcel.writeInt(conflicts.size)
        conflicts.forEach { it.writeToParcel(parcel, flags) }
        if (cqResponsive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cqResponsive.writeToParcel(parcel, flags)
        }
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            categories.forEach { it.writeToParcel(parcel, flags) }
        }
        if (marketingBadges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(marketingBadges.size)
            marketingBadges.forEach { it.writeToParcel(parcel, flags) }
        }
        if (productTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productTags.size)
            productTags.forEach { it.writeToParcel(parcel, flags) }
        }
        if (depositCharge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            depositCharge.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because no field writes a file descriptor into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Builds instances from a parcel through the private constructor. newArray returns an array of
    // nulls for the framework to fill.
    class Creator : Parcelable.Creator<SearchProduct> {
        override fun createFromParcel(parcel: Parcel): SearchProduct {
            return SearchProduct(parcel)
        }

        override fun newArray(size: Int): Array<SearchProduct?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable machinery
    // looks for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchProduct> = Creator()
    }
}

/*
 * Carries a product's detail record as a Parcelable data class and adds read-only helpers over its
 * nested promotion, review, contents and customer data. writeToParcel and the private Parcel
 * constructor hand-code one fixed field order, which both sides must keep in step. Most nullable
 * nested objects and the nullable Int and Boolean are preceded by a 0/1 presence flag. Lists go
 * out as a count followed by their elements. The companion CREATOR routes unparcelling back
 * through the private constructor, so a Parcel written by writeToParcel is rebuilt field for
 * field.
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
 * Product Detail information data model
 */
data class ProductDetailEntity(
    val lineNumber: String = "",
    val productId: String = "",
    val allergens: AllergenData? = null,
    val alternateRootCategoryFullPath: SearchCategory? = null,
    val attributes: AttributesData? = null,
    val availableDays: String? = null,
    val brand: String? = null,
    val cake: CakeData? = null,
    val contents: ContentsData? = null,
    val productImageUrls: ProductImageUrls? = null,
    val image: String? = null,
    val leadTime: Int? = null,
    val lowerWeightRange: Quantity? = null,
    val name: String = "",
    val packageContents: List<ContentsData>? = listOf(),
    var packaging: List<PackagingData>? = null,
    val isPersistDefault: Boolean = false,
    val personalisation: PersonalisationData? = null,
    val isProductAvailable: Boolean = false,
    val productType: ProductType? = null,
    val servings: Servings? = null,
    val shelfLife: Int = 0,
    val shortName: String? = null,
    val size: String? = null,
    val summary: String? = null,
    var thumbnail: String = "",
    val typicalWeight: Quantity? = null,
    val upperWeightRange: Quantity? = null,
    val alcoholDetails: AlcoholDetails? = null,
    val closureType: String? = null,
    val wine: WineData? = null,
    val reviews: Reviews? = null,
    val promotion: Promotion? = null,
    val promotions: List<Promotion>? = listOf(),
    val customerProductDetails: CustomerProductDetails? = null,
    val defaultQuantity: Quantity? = null,
    val displayPriceEstimated: Boolean? = null,
    val displayPriceQualifier: String? = null,
    /** The price displayed to the user */
    val displayPrice: String? = "",
    val formattedWeightRange: String? = null,
    val formattedPriceRange: String? = null,
    val currentSaleUnitPrice: CurrentSaleUnitPrice? = null,
    val unitsOfMeasure: List<String>? = null,
    val conflicts: List<ConflictEntity> = emptyList(),
    val isInfoComplete: Boolean = false,
    val isPersonalisedCake: Boolean = false,
    val maxPersonalisedMessageLength: Int = 0,
) : Parcelable {

    // Reads fields in exactly the order writeToParcel writes them, so adding, removing or moving a
    // field on one side alone shifts every later read onto the wrong bytes. lineNumber, productId,
    // name and thumbnail use !! because they are non-null properties and are always written as
    // non-null strings. Every other nullable object first reads its presence int, and 0 yields
    // null without consuming any more data.
    private constructor(parcel: Parcel) : this(
        lineNumber = parcel.readString()!!,
        productId = parcel.readString()!!,
        allergens = if (parcel.readInt() == 0) null else parcelableCreator<AllergenData>().createFromParcel(parcel),
        alternateRootCategoryFullPath = if (parcel.readInt() == 0) null else parcelableCreator<SearchCategory>().createFromParcel(parcel),
        attributes = if (parcel.readInt() == 0) null else parcelableCreator<AttributesData>().createFromParcel(parcel),
        availableDays = parcel.readString(),
        brand = parcel.readString(),
        cake = if (parcel.readInt() == 0) null else parcelableCreator<CakeData>().createFromParcel(parcel),
        contents = if (parcel.readInt() == 0) null else ContentsData.createFromParcel(parcel),
        productImageUrls = if (parcel.readInt() == 0) null else parcelableCreator<ProductImageUrls>().createFromParcel(parcel),
        image = parcel.readString(),
        leadTime = if (parcel.readInt() == 0) null else parcel.readInt(),
        lowerWeightRange = if (parcel.readInt() == 0) null else parcelableCreator<Quantity>().createFromParcel(parcel),
        name = parcel.readString()!!,
        packageContents = if (parcel.readInt() == 0) null else mutableListOf<ContentsData>().apply {
            // This local size is read after the presence flag. A null list is stored as 0, an
            // empty list as 1 then 0, and a two-entry list as 1, 2, then both entries, so null and
            // empty stay distinct after a round trip.
            val size = parcel.readInt()
            // Inside apply, the local size shadows the new list's own size property, so the loop
            // runs for the count read from the parcel and not for the list's current length of 0.
            repeat(size) {
                // Entries are rebuilt through the ContentsData companion's createFromParcel, which
                // matches the nested writeToParcel used for each element when writing.
                add(ContentsData.createFromParcel(parcel))
            }
        },
        packaging = if (parcel.readInt() == 0) null else mutableListOf<PackagingData>().apply {
            // Packaging follows the same flag, count and entries layout as packageContents.
            val size = parcel.readInt()
            repeat(size) {
                // Each PackagingData is read with its Parcelize-generated creator, once per
                // counted entry.
                this.add(parcelableCreator<PackagingData>().createFromParcel(parcel))
            }
        },
        isPersistDefault = parcel.readInt() != 0,
        personalisation = if (parcel.readInt() == 0) null else parcelableCreator<PersonalisationData>().createFromParcel(parcel),
        isProductAvailable = parcel.readInt() != 0,
        productType = if (parcel.readInt() == 0) null else ProductType.valueOf(parcel.readString()!!),
        servings = if (parcel.readInt() == 0) null else parcelableCreator<Servings>().createFromParcel(parcel),
        shelfLife = parcel.readInt(),
        shortName = parcel.readString(),
        size = parcel.readString(),
        summary = parcel.readString(),
        thumbnail = parcel.readString()!!,
        typicalWeight = if (parcel.readInt() == 0) null else parcelableCreator<Quantity>().createFromParcel(parcel),
        upperWeightRange = if (parcel.readInt() == 0) null else parcelableCreator<Quantity>().createFromParcel(parcel),
        alcoholDetails = if (parcel.readInt() == 0) null else AlcoholDetails.createFromParcel(parcel),
        closureType = parcel.readString(),
        wine = if (parcel.readInt() == 0) null else parcelableCreator<WineData>().createFromParcel(parcel),
        reviews = if (parcel.readInt() == 0) null else Reviews.createFromParcel(parcel),
        promotion = if (parcel.readInt() == 0) null else parcelableCreator<Promotion>().createFromParcel(parcel),
        promotions = if (parcel.readInt() == 0) null else mutableListOf<Promotion>().apply {
            // Promotions use the same presence flag and count layout, so a null list and an empty
            // list stay different.
            val size = parcel.readInt()
            repeat(size) {
                // Each element is read with the same Promotion creator that the single promotion
                // field uses.
                add(parcelableCreator<Promotion>().createFromParcel(parcel))
            }
        },
        customerProductDetails = if (parcel.readInt() == 0) null else CustomerProductDetails.createFromParcel(parcel),
        defaultQuantity = if (parcel.readInt() == 0) null else parcelableCreator<Quantity>().createFromParcel(parcel),
        displayPriceEstimated = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        displayPriceQualifier = parcel.readString(),
        displayPrice = parcel.readString(),
        formattedWeightRange = parcel.readString(),
        formattedPriceRange = parcel.readString(),
        currentSaleUnitPrice = if (parcel.readInt() == 0) null else CurrentSaleUnitPrice.createFromParcel(parcel),
        unitsOfMeasure = parcel.createStringArrayList(),
        conflicts = mutableListOf<ConflictEntity>().apply {
            // conflicts is non-nullable, so no presence flag precedes it. The count is read
            // straight away and an empty list round-trips as a single 0.
            repeat(parcel.readInt()) {
                // Each conflict is rebuilt by ConflictEntity's generated creator, matching the
                // elements written near the end of writeToParcel.
                add(parcelableCreator<ConflictEntity>().createFromParcel(parcel))
            }
        },
        isInfoComplete = parcel.readInt() != 0,
        isPersonalisedCake = parcel.readInt() != 0,
        maxPersonalisedMessageLength = parcel.readInt(),
    )

    // Returns 0 because no field is written as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here defines the layout the private constructor expects. Inside each
    // with(field) block, writeInt resolves to the parcel, while writeToParcel resolves to the
    // nested value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(lineNumber)
            writeString(productId)
            // When the value is present, a 1 is written first, and then the nested object's own
            // writeToParcel appends its fields to the same parcel. When it is null, only a 0 is
            // written.
            with(allergens) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // This calls AllergenData's writeToParcel, not this class's, because the
                    // innermost with receiver is the allergens value.
                    writeToParcel(parcel, flags)
                }
            }
            with(alternateRootCategoryFullPath) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            with(attributes) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            writeString(availableDays)
            writeString(brand)
            with(cake) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            // The reader pairs this with ContentsData.createFromParcel, so the flag must stay
            // directly before the nested data.
            with(contents) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            with(productImageUrls) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            writeString(image)
            // A present leadTime writes two ints. For example, 3 is stored as 1, 3, while null is
            // stored as just 0. The reader consumes the second int only when the flag is non-zero.
            with(leadTime) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(this)
                }
            }
            with(lowerWeightRange) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            writeString(name)
            // Here size is the list's element count. Each element then writes itself in order,
            // matching the reader's repeat loop.
            with(packageContents) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(size)
                    forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            with(packaging) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(size)
                    forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            // Non-null Booleans are written as 1 or 0 with no flag, and the reader treats any
            // non-zero value as true.
            writeInt(if (isPersistDefault) 1 else 0)
            with(personalisation) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            writeInt(if (isProductAvailable) 1 else 0)
            // The enum is stored by constant name. The reader calls ProductType.valueOf on it,
            // which throws IllegalArgumentException if the name is not a current constant.
            with(productType) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(this.name)
                }
            }
            with(servings) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            // shelfLife is a non-null Int, so it is written bare, unlike leadTime.
            writeInt(shelfLife)
            writeString(shortName)
            // Outside any list block, size resolves to the product's size string property, not to
            // a count.
            writeString(size)
            writeString(summary)
            // thumbnail is non-null and is read back with !!, so it must stay a plain writeString
            // in this position.
            writeString(thumbnail)
            with(typicalWeight) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            with(upperWeightRange) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            // The reader uses AlcoholDetails.createFromParcel for this block, so the nested write
            // and read must agree.
            with(alcoholDetails) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            writeString(closureType)
            with(wine) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            with(reviews) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            with(promotion) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            // The layout is flag, count, then each Promotion's own fields, mirroring
            // packageContents.
            with(promotions) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(size)
                    forEach {
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
            with(customerProductDetails) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            with(defaultQuantity) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            // A nullable Boolean takes two ints. For example, false is stored as 1, 0, true as 1,
            // 1, and null as 0.
            with(displayPriceEstimated) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (this) 1 else 0)
                }
            }
            writeString(displayPriceQualifier)
            writeString(displayPrice)
            writeString(formattedWeightRange)
            writeString(formattedPriceRange)
            with(currentSaleUnitPrice) {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeToParcel(parcel, flags)
                }
            }
            // This has no separate presence flag: writeStringList writes -1 for a null list, and
            // createStringArrayList returns null for it on the read side.
            writeStringList(unitsOfMeasure)
            // conflicts is non-nullable, so the size goes out with no presence flag. An empty list
            // costs one int.
            writeInt(conflicts.size)
            // Here this is the Parcel from the outer with, the same object the other blocks pass
            // as parcel.
            conflicts.forEach { it.writeToParcel(this, flags) }
            writeInt(if (isInfoComplete) 1 else 0)
            writeInt(if (isPersonalisedCake) 1 else 0)
            // This is the final field, and the constructor reads it last. Any new field must be
            // appended at the same position on both sides.
            writeInt(maxPersonalisedMessageLength)
        }
    }

    /**
     * Gets the price of the current sale unit price
     */
    val priceOfCurrentSaleUnitPrice: Price?
        get() = currentSaleUnitPrice?.price

    /**
     * Gets the quantity of the current sale unit price
     */
    val quantityOfCurrentSaleUnitPrice: Quantity?
        get() = currentSaleUnitPrice?.quantity

    /**
     * Gets the ralteZoPromotion
     */
    val ralteZoPromotion: Boolean
        get() = promotion?.ralteZoPromotion ?: false

    /**
     * Gets the promotionId
     */
    val promotionId: String?
        get() = promotion?.promotionId

    /**
     * return the description of promotion in String
     */
    val promotionDescription: String?
        get() = promotion?.promotionDescription

    /**
     * To check if the promotion description is present or not
     */
    val hasPromotion: Boolean
        get() = promotion?.promotionDescription.isNullOrEmpty().not()

    /**
     * return the promotion expiry date
     */
    val promotionExpiryDate: String?
        get() = promotion?.promotionExpiryDate

    /**
     * Gets the promotionTypeCode
     */
    val promotionTypeCode: String?
        get() = promotion?.promotionTypeCode

    /**
     * return price of unit of promotion
     */
    val promotionUnitPrice: Price?
        get() = promotion?.promotionUnitPrice

    /**
     * @return average rating, or 0 when there are no reviews
     */
    val averageRating: Float
        get() = reviews?.averageRating ?: 0f

    /**
     * @return number of reviews, or 0 when there are no reviews
     */
    val reviewCount: Int
        get() = reviews?.reviewCount ?: 0

    /**
     * @return customer favourite product info
     */
    val isCustomerFavourite: Boolean
        get() = customerProductDetails?.isCustomerFavourite ?: false

    // Maps the raw cooking status string onto CookingStatus. runCatching turns a name that valueOf
    // rejects into null instead of an exception, and a null contents or status also yields null.
    val cookingStatus: CookingStatus? get() = contents?.cookingStatus?.let { runCatching { CookingStatus.valueOf(it) }.getOrNull() }

    // True if the main contents lists any ingredient, or if at least one package entry does. A
    // null packageContents counts as false through the elvis, and empty lists and null ingredients
    // are both treated as absent.
    fun hasIngredientsInfo(): Boolean =
        !contents?.ingredients.isNullOrEmpty() || (packageContents?.any { !it.ingredients.isNullOrEmpty() } ?: false)

    // This applies the same rule as hasIngredientsInfo to nutrientsData, with a null nutrients
    // object counting as no data.
    fun hasNutrientsInfo(): Boolean =
        !contents?.nutrients?.nutrientsData.isNullOrEmpty() || (packageContents?.any { !it.nutrients?.nutrientsData.isNullOrEmpty() } ?: false)

    // True only for a non-null, non-empty list. The default listOf() and a null both give false.
    fun hasMultiplePackages(): Boolean = packageContents.isNullOrEmpty().not()

    // Comparing with true turns a null productType into false instead of null.
    fun isEntertaining(): Boolean = productType?.isEntertaining() == true

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailEntity> = object : Parcelable.Creator<ProductDetailEntity> {
            // Delegates to the private constructor, which consumes the fields in writeToParcel's
            // order.
            override fun createFromParcel(parcel: Parcel): ProductDetailEntity {
                return ProductDetailEntity(parcel)
            }

            // Returns a typed array of the requested length with every slot null, as
            // Parcelable.Creator requires.
            override fun newArray(size: Int): Array<ProductDetailEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Converts trolley GraphQL responses, read through Apollo, into local cache entities and into
 * domain models, and turns trolley update input into quantity deltas. The cache path builds
 * CachedTrolley, CachedTrolleyItem, CachedProductDetail and CachedConflict objects. The domain
 * path builds a Trolley, with its items, from a GetTrolley result. In both paths a trolley item is
 * linked to its product by comparing line numbers, because items and products arrive as separate
 * lists. The functions hold no state and can be called in any order; missing response fields
 * become nulls, zeros, false, empty strings or library defaults.
 */
package app.trolley.mapping2

import app.cache.mapping.orEmpty
import app.cache.mapping.toCachedMessage
import app.cache.mapping.toCachedPromotion
import app.datetime.GsonHelper
import app.datetime.toJson
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.conflict.CachedConflictType
import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.database.feature.product.model.CachedCurrentSaleUnitPrice
import com.alrato.database.feature.product.model.CachedPrice
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.database.feature.product.model.CachedProductType
import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.product.model.CachedQuantity
import com.alrato.database.feature.product.model.CachedRestrictionAvailableDate
import com.alrato.database.feature.product.model.CachedReviews
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.database.feature.trolley.model.CachedTrolleyItemCounts
import com.alrato.database.feature.trolley.model.CachedTrolleyTotals
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.toRemote
import com.alrato.sdk.domain.core.trolley.Trolley
import com.alrato.sdk.domain.core.trolley.TrolleyItemCounts
import com.alrato.sdk.domain.core.trolley.TrolleyUpdateDelta
import com.alrato.sdk.graphql.EmptyTrolleyMutation
import com.alrato.sdk.graphql.GetTrolleyQuery
import com.alrato.sdk.graphql.UpdateTrolleyItemsMutation
import com.alrato.sdk.graphql.fragment.Quantity
import com.alrato.sdk.graphql.fragment.TrolleyPrice
import com.alrato.sdk.graphql.fragment.TrolleyProduct
import com.alrato.sdk.graphql.fragment.TrolleyResponse
import com.alrato.sdk.graphql.fragment.TrolleyTotals
import com.alrato.sdk.services.orders.model.RemoteMessage
import com.alrato.sdk.services.trolley.model.RemoteTrolleyContentsType
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Converts a conflict in cache form. When lineNumber is missing and productId is "123-abc", the
 * line number becomes "123"; a productId with no '-' is used whole, and a null productId gives an
 * empty string. The type's rawValue must match a CachedConflictType constant name exactly, or
 * valueOf throws IllegalArgumentException. Messages are serialised to JSON, parsed back as a
 * RemoteMessage and then converted to cache form. outOfStock is true only for an explicit true.
 * Each slot date is taken from the first entry with that exact type, so later duplicates are
 * ignored.
 */
fun TrolleyResponse.Conflict.toCachedConflict(): CachedConflict =
    conflict.let { conflict ->
        CachedConflict(
            itemId = conflict.itemId,
            // Without a line number, fall back to the part of the product id before the first '-'
            lineNumber = conflict.lineNumber ?: conflict.productId.orEmpty().substringBefore("-"),
            productId = conflict.productId,
            priority = conflict.priority,
            type = conflict.type?.rawValue?.let { CachedConflictType.valueOf(it) },
            messages = GsonHelper.fromJson(conflict.messages?.toJson().orEmpty(), RemoteMessage::class.java)
                .toCachedMessage(),
            prohibitedActions = conflict.prohibitedActions?.toList()?.filterNotNull(),
            resolutionActions = conflict.resolutionActions?.toList()?.filterNotNull(),
            outOfStock = conflict.outOfStock == true,
            enforcedEarliestSlotDate = conflict.slotOptionDates
                ?.firstOrNull { it?.slotOptionDatesType?.type == "ENFORCED_EARLIEST" }
                ?.slotOptionDatesType?.date,
            suggestedEarliestSlotDate = conflict.slotOptionDates
                ?.firstOrNull { it?.slotOptionDatesType?.type == "SUGGESTED_EARLIEST" }
                ?.slotOptionDatesType?.date,
        )
    }


/**
 * Builds a cached item from the response item and the product the caller matched to it by line
 * number. With a null product, productId is null, substitutionsProhibited is false and
 * maxPersonalisedMessageLength is 0. A missing item id becomes 0 and a missing quantity becomes a
 * default CachedQuantity. Null promotion entries are dropped, but a missing promotion list stays
 * null.
 */
fun TrolleyResponse.TrolleyItem.toCachedTrolleyItem(product: GetTrolleyQuery.Product?) = CachedTrolleyItem(
    lineNumber = trolleyItem.lineNumber.orEmpty(),
    productId = product?.productId(),
    canSubstitute = trolleyItem.canSubstitute == true,
    substitutionsProhibited = product?.isSubstitutionsProhibited() ?: false,
    noteToShopper = trolleyItem.noteToShopper,
    trolleyItemId = trolleyItem.trolleyItemId ?: 0,
    quantity = trolleyItem.quantity?.quantity?.toCachedQuantity() ?: CachedQuantity(),
    personalisedMessage = trolleyItem.personalisedMessage,
    maxPersonalisedMessageLength = product?.maxPersonalisedMessageLength ?: 0,
    totalPrice = trolleyItem.totalPrice?.trolleyPrice?.toCachedPrice(),
    triggeredPromotions = trolleyItem.triggeredPromotions?.filterNotNull(),
    untriggeredPromotions = trolleyItem.untriggeredPromotions?.filterNotNull(),
)

/**
 * Gives 0 when the product has no limit. toCachedProductDetail treats any value above 0 as a
 * personalised cake.
 */
val GetTrolleyQuery.Product.maxPersonalisedMessageLength: Int
    get() =
        trolleyProduct.maxPersonalisedMessageLength ?: 0


/**
 * Each missing count becomes 0, so the three counts are never null.
 */
private fun TrolleyTotals.TrolleyItemCounts.toCachedTrolleyItemCounts() = CachedTrolleyItemCounts(
    hardConflicts = trolleyItemCounts.hardConflicts ?: 0,
    noConflicts = trolleyItemCounts.noConflicts ?: 0,
    softConflicts = trolleyItemCounts.softConflicts ?: 0
)

private fun TrolleyResponse.TrolleyTotals.toCached(): CachedTrolleyTotals {
    val depositCharge = trolleyTotals.totalDepositCharge?.trolleyPrice
    return CachedTrolleyTotals(
        collectionMinimumOrderValue = trolleyTotals.collectionMinimumOrderValue?.trolleyPrice?.toCachedPrice(),
        deliveryMinimumOrderValue = trolleyTotals.deliveryMinimumOrderValue?.trolleyPrice?.toCachedPrice(),
        minimumSpendThresholdMet = trolleyTotals.minimumSpendThresholdMet,
        savingsFromRalteZo = trolleyTotals.savingsFromRalteZo?.trolleyPrice?.toCachedPrice(),
        savingsFromOffers = trolleyTotals.savingsFromOffers?.trolleyPrice?.toCachedPrice(),
        totalDepositCharge = depositCharge?.toCachedPrice(),
        totalEstimatedCost = trolleyTotals.totalEstimatedCost?.trolleyPrice?.toCachedPrice(),
        itemTotalEstimatedCost = trolleyTotals.itemTotalEstimatedCost?.trolleyPrice?.toCachedPrice(),
        deliveryCharge = trolleyTotals.deliveryCharge?.trolleyPrice?.toCachedPrice(),
        trolleyItemCounts = trolleyTotals.trolleyItemCounts?.toCachedTrolleyItemCounts()
    )
}

/**
 * The line number and taxonomy level come from the caller, not from the category. A missing id,
 * name or line number becomes an empty string.
 */
fun TrolleyProduct.Category.toCachedCategory(lineNumber: String?, taxonomyLevel: Int): CachedCategory =
    CachedCategory(
        id = trolleyProductCategory.id.orEmpty(),
        lineNumber = lineNumber.orEmpty(),
        name = trolleyProductCategory.name.orEmpty(),
        taxonomyLevel = taxonomyLevel
    )

/**
 * The amount is converted to Float, and the currency is passed as its enum constant name, or as
 * null when absent.
 */
fun TrolleyPrice.toCachedPrice() =
    CachedPrice.fromAmountAndCode(amount.toFloat(), currencyCode?.name)

/**
 * A missing amount is passed on as null, together with the unit of measure.
 */
private fun Quantity.toCachedQuantity() =
    CachedQuantity.fromAmountAndUom(amount?.toFloat(), uom)

/**
 * Picks the contents type from two flags. Both true gives MIXED, only groceries gives GROCERIES,
 * only entertaining gives ENTERTAINING, and neither gives NONE.
 */
private fun cachedContentsType(hasGroceries: Boolean, hasEntertaining: Boolean) =
    if (hasGroceries && hasEntertaining) CachedTrolleyContentsType.MIXED
    else if (hasGroceries) CachedTrolleyContentsType.GROCERIES
    else if (hasEntertaining) CachedTrolleyContentsType.ENTERTAINING
    else CachedTrolleyContentsType.NONE

/**
 * Uses the same decision table as cachedContentsType, but returns the remote enum for the domain
 * Trolley. Any change to one of the two should be matched in the other.
 */
private fun remoteContentsType(hasGroceries: Boolean, hasEntertaining: Boolean) =
    if (hasGroceries && hasEntertaining) RemoteTrolleyContentsType.MIXED
    else if (hasGroceries) RemoteTrolleyContentsType.GROCERIES
    else if (hasEntertaining) RemoteTrolleyContentsType.ENTERTAINING
    else RemoteTrolleyContentsType.NONE

/**
 * A missing image URL becomes an empty string, so every size is non-null.
 */
private fun TrolleyProduct.ProductImageUrls.toCachedProductImageUrls() =
    productImage.let { images ->
        CachedProductImageUrls(
            small = images.small.orEmpty(),
            medium = images.medium.orEmpty(),
            large = images.large.orEmpty(),
            extraLarge = images.extraLarge.orEmpty(),
        )
    }

/**
 * A missing max or min becomes 0.
 */
private fun TrolleyProduct.Servings.toCachedServings() =
    productServings.let { servings ->
        CachedServings(
            max = servings.max ?: 0,
            min = servings.min ?: 0,
        )
    }

/**
 * Delegates to the shared promotion mapper, which may return null.
 */
private fun TrolleyProduct.Promotion.toCachedPromotion(): CachedPromotion? =
    trolleyProductPromotion.toCachedPromotion()

/**
 * Promotions whose conversion returns null are dropped, so the result may be shorter than the
 * input list.
 */
fun List<TrolleyProduct.Promotion>.toCachedPromotions(): List<CachedPromotion> =
    mapNotNull { it.toCachedPromotion() }

// Only dates with both a start and an end are kept
private fun TrolleyProduct.Restriction.toCachedRestrictionDates() =
    restriction.availableDates.orEmpty().mapNotNull { availableRestrictionDate ->
        availableRestrictionDate?.availableDate.let { restrictionDateOrNull ->
            restrictionDateOrNull?.startDate?.let { startDate ->
                restrictionDateOrNull.endDate?.let { endDate ->
                    CachedRestrictionAvailableDate(
                        startDate = startDate,
                        endDate = endDate
                    )
                }
            }
        }
    }

/**
 * A missing rating becomes 0f and a missing count becomes 0, so a product with no reviews reads as
 * zero rated with zero reviews.
 */
private fun TrolleyProduct.Reviews.toCachedReviews() =
    CachedReviews(
        productReview.averageRating?.toFloat() ?: 0f,
        productReview.reviewCount ?: 0
    )

/**
 * A missing productType is passed to valueOf as an empty string. valueOf throws
 * IllegalArgumentException for any text that is not a CachedProductType constant name.
 */
private fun EmptyTrolleyMutation.Product.emptyProductType() =
    trolleyProduct.productType.orEmpty().let(CachedProductType::valueOf)

/**
 * Same conversion as emptyProductType, for query products. It is used by both the cached and the
 * domain contents-type checks.
 */
private fun GetTrolleyQuery.Product.productType() =
    trolleyProduct.productType.orEmpty().let(CachedProductType::valueOf)

/**
 * A missing flag counts as substitutions allowed.
 */
fun GetTrolleyQuery.Product.isSubstitutionsProhibited(): Boolean =
    trolleyProduct.substitutionsProhibited ?: false


/**
 * These six accessors expose the shared failure fragment's message and type for each of the three
 * operations, so callers need not reach into the fragment.
 */
val GetTrolleyQuery.Failure.message
    get() = trolleyFailure.message
val EmptyTrolleyMutation.Failure.message
    get() = trolleyFailure.message
val UpdateTrolleyItemsMutation.Failure.message
    get() = trolleyFailure.message
val EmptyTrolleyMutation.Failure.type
    get() = trolleyFailure.type
val GetTrolleyQuery.Failure.type
    get() = trolleyFailure.type
val UpdateTrolleyItemsMutation.Failure.type
    get() = trolleyFailure.type

/**
 * The line-number accessors below are the keys used to pair products with items and conflicts.
 */
fun GetTrolleyQuery.Product.productLineNumber(): String? = trolleyProduct.lineNumber
fun TrolleyResponse.Conflict.conflictLineNumber(): String? = conflict.lineNumber
fun TrolleyResponse.TrolleyItem.itemLineNumber(): String? = trolleyItem.lineNumber

fun TrolleyResponse.TrolleyItem.itemPersonalisedMessage(): String? = trolleyItem.personalisedMessage

/**
 * Returns the first product whose line number equals the given one, using Kotlin equality. A null
 * argument matches a product whose line number is also null, and duplicate line numbers resolve to
 * the earliest product.
 */
fun List<GetTrolleyQuery.Product>.findProductByLineNumber(lineNumber: String?): GetTrolleyQuery.Product? =
    firstOrNull { product -> product.trolleyProduct.lineNumber == lineNumber }

/**
 * Works like findProductByLineNumber, but reads from the GetTrolley products and skips null
 * entries first.
 */
fun GetTrolleyQuery.GetTrolley.findProductInTrolley(lineNumber: String?): GetTrolleyQuery.Product? =
    products?.filterNotNull().orEmpty().firstOrNull { product -> product.trolleyProduct.lineNumber == lineNumber }

/**
 * A missing item id becomes 0.
 */
fun TrolleyResponse.TrolleyItem.trolleyItemId(): Int = trolleyItem.trolleyItemId ?: 0

/**
 * Returns null when there is no trolley response, and an item list without null entries otherwise.
 */
fun GetTrolleyQuery.GetTrolley.trolleyItemsOf(): List<TrolleyResponse.TrolleyItem>? =
    trolleyResponse()?.trolleyItems?.filterNotNull()

fun GetTrolleyQuery.Product.productId() =
    trolleyProduct.id

/**
 * Null categories are dropped, and a missing list gives an empty list.
 */
fun GetTrolleyQuery.Product.categoriesOf(): List<TrolleyProduct.Category> =
    trolleyProduct.categories?.filterNotNull().orEmpty()

fun GetTrolleyQuery.GetTrolley.productsOf(): List<GetTrolleyQuery.Product> =
    products?.filterNotNull().orEmpty()

/**
 * Gives an empty list when there is no response or no conflicts.
 */
fun GetTrolleyQuery.GetTrolley.conflictsOf(): List<TrolleyResponse.Conflict> =
    trolleyResponse()?.conflicts?.filterNotNull().orEmpty()

fun EmptyTrolleyMutation.EmptyTrolley.emptyTrolleyResponse(): TrolleyResponse? = trolley?.trolleyResponse
fun GetTrolleyQuery.GetTrolley.trolleyResponse(): TrolleyResponse? = trolley?.trolleyResponse

fun GetTrolleyQuery.GetTrolley.slotTypeValid(): Boolean? =
    checkoutReadiness?.checkoutReadiness?.slotTypeValid

/**
 * Gives an empty list when the response has no data, so an absent payload looks the same as a call
 * with no failures. The two functions below follow the same rule for their mutations.
 */
fun ApolloResponse<GetTrolleyQuery.Data>.getTrolleyFailures(): List<GetTrolleyQuery.Failure> =
    data?.getTrolley?.failures?.filterNotNull().orEmpty()
fun ApolloResponse<EmptyTrolleyMutation.Data>.emptyTrolleyFailures(): List<EmptyTrolleyMutation.Failure> =
    data?.emptyTrolley?.failures?.filterNotNull().orEmpty()
fun ApolloResponse<UpdateTrolleyItemsMutation.Data>.updateTrolleyFailures(): List<UpdateTrolleyItemsMutation.Failure> =
    data?.updateTrolleyItems?.failures?.filterNotNull().orEmpty()

/**
 * Builds the cached product detail from the trolley product fragment. A missing line number or
 * name becomes an empty string, and a missing restriction gives an empty date list. isHfss is true
 * only when the status is explicitly true, and a missing leadTime becomes 0.
 */
fun GetTrolleyQuery.Product.toCachedProductDetail(): CachedProductDetail {
    // Converted once so that promotion and promotions share the same list. The value is null when
    // the product has no promotion list.
    val promotions = trolleyProduct.promotions?.filterNotNull()?.toCachedPromotions()
    // Read once so that isPersonalisedCake and maxPersonalisedMessageLength agree. For example, a
    // limit of 40 gives true and 40, while a missing limit gives false and 0.
    val maxMessageLength = maxPersonalisedMessageLength
    return CachedProductDetail(
        productId = trolleyProduct.id,
        lineNumber = trolleyProduct.lineNumber.orEmpty(),
        restrictionDates = trolleyProduct.restriction?.toCachedRestrictionDates().orEmpty(),
        productImageUrls = trolleyProduct.productImageUrls?.toCachedProductImageUrls(),
        displayPrice = trolleyProduct.displayPrice,
        brand = trolleyProduct.brandName,
        name = trolleyProduct.name.orEmpty(),
        productType = productType(),
        servings = trolleyProduct.servings?.toCachedServings(),
        size = trolleyProduct.size,
        reviews = trolleyProduct.reviews?.toCachedReviews(),
        // The first promotion that has an id
        promotion = promotions?.firstOrNull { it.promotionId.isNotEmpty() },
        promotions = promotions,
        defaultQuantity = trolleyProduct.defaultQuantity?.quantity?.toCachedQuantity(),
        displayPriceEstimated = trolleyProduct.displayPriceEstimated,
        displayPriceQualifier = trolleyProduct.displayPriceQualifier,
        formattedWeightRange = trolleyProduct.formattedWeightRange,
        formattedPriceRange = trolleyProduct.formattedPriceRange,
        currentSaleUnitPrice = trolleyProduct.currentSaleUnitPrice?.toCachedCurrentSaleUnitPrice(),
        unitsOfMeasure = trolleyProduct.weights?.productWeight?.uoms?.map { it.toString() },
        depositCharge = trolleyProduct.depositCharge?.trolleyPrice?.toCachedPrice(),
        isHfss = trolleyProduct.hfss?.hfss?.status == true,
        isPersonalisedCake = maxMessageLength > 0,
        maxPersonalisedMessageLength = maxMessageLength,
        leadTime = trolleyProduct.leadTime ?: 0,
    )
}

/**
 * Both the price and the quantity are optional, and each stays null when absent.
 */
private fun TrolleyProduct.CurrentSaleUnitPrice.toCachedCurrentSaleUnitPrice() =
    quantityPrice.let { unitPrice ->
    CachedCurrentSaleUnitPrice(
        price = unitPrice.price?.trolleyPrice?.toCachedPrice(),
        quantity = unitPrice.quantity?.quantity?.toCachedQuantity()
    )
}


/**
 * Builds the cached trolley from an empty-trolley mutation result. slotChangeable and
 * slotTypeValid come from the caller, not from the response. The response accessor is read
 * separately for each field, and every field read from it is null or false when there is no
 * response.
 */
fun EmptyTrolleyMutation.EmptyTrolley.toCachedEmptyTrolley(
    slotChangeable: Boolean,
    slotTypeValid: Boolean,
) =
    CachedTrolley(
        orderId = emptyTrolleyResponse()?.orderId,
        trolleyTotals = emptyTrolleyResponse()?.trolleyTotals?.toCached(),
        isAmendingOrder = emptyTrolleyResponse()?.amendingOrder == true,
        contentsType = products?.run {
            // Null product entries match neither check. For example, one grocery product plus a
            // null entry gives GROCERIES, and a missing product list gives NONE.
            cachedContentsType(
                hasGroceries = any { it?.emptyProductType()?.isGrocery() == true },
                hasEntertaining = any { it?.emptyProductType()?.isEntertaining() == true },
            )
        } ?: CachedTrolleyContentsType.NONE,
        slotChangeable = slotChangeable,
        slotTypeValid = slotTypeValid,
        valsaNia = valsaNia?.toString().orEmpty(),
    )


/**
 * Every field read from the response is null or false when the trolley has no response. A null
 * valsaNia becomes an empty string.
 */
fun GetTrolleyQuery.GetTrolley.toCachedTrolley(
    slotChangeable: Boolean,
    slotTypeValid: Boolean,
) =
    CachedTrolley(
        orderId = trolleyResponse()?.orderId,
        trolleyTotals = trolleyResponse()?.trolleyTotals?.toCached(),
        isAmendingOrder = trolleyResponse()?.amendingOrder == true,
        contentsType = products?.run {
            // Uses the same rule as the empty-trolley mapping. A list with one grocery and one
            // entertaining product gives MIXED.
            cachedContentsType(
                hasGroceries = any { it?.productType()?.isGrocery() == true },
                hasEntertaining = any { it?.productType()?.isEntertaining() == true },
            )
        } ?: CachedTrolleyContentsType.NONE,
        slotChangeable = slotChangeable,
        slotTypeValid = slotTypeValid,
        valsaNia = valsaNia?.toString().orEmpty(),
    )


/**
 * Produces one delta for each item update whose line number has a previous quantity, keeping the
 * order of itemUpdatesList. The delta pairs the previous quantity with the requested quantity and
 * carries the item's token.
 */
fun TrolleyUpdateInput.toUpdateDeltas(): List<TrolleyUpdateDelta> {
    // The list holds nullable entries so that each update can be appended even when it yields no
    // delta.
    val updateDeltas = mutableListOf<TrolleyUpdateDelta?>()

    itemUpdatesList.forEach { item ->
        val previousQuantity = findPreviousQuantity(lineNumber = item.lineNumber)
        // When findPreviousQuantity returns null for a line, this appends null instead of a delta.
        updateDeltas +=
            previousQuantity?.let { old ->
                TrolleyUpdateDelta(
                    lineNumber = item.lineNumber,
                    oldQuantity = old.toRemote(),
                    newQuantity = item.quantity.toRemote(),
                    token = item.token
                )
            }
    }

    // Removes the nulls appended for lines that had no previous quantity. If no line had one, the
    // result is an empty list.
    return updateDeltas.filterNotNull()
}

/**
 * Builds the domain Quantity; a missing amount is passed on as null.
 */
private fun Quantity.toDomainQuantity() =
    com.alrato.sdk.domain.core.product.Quantity.of(
        amount = amount?.toFloat(),
        uom = uom
    )

/**
 * Domain counterpart of toCachedPrice, with the same Float amount and currency-name conversion.
 */
fun TrolleyPrice.toDomainPrice() =
    Price.of(amount = amount.toFloat(), currencyCode = currencyCode?.name)

/**
 * Domain mapping fills gaps with defaults: a missing slotChangeable or slotTypeValid counts as
 * true, and a missing orderId or valsaNia becomes an empty string. Null products are
 * dropped before matching. An item whose line number matches no product keeps a null product, so
 * its productId is null and its product-based fields fall back to false or 0.
 */
fun GetTrolleyQuery.GetTrolley.toDomainTrolley(): Trolley {
    // Null products are filtered out once here, so each item's lookup scans only non-null
    // products.
    val products = this.products?.filterNotNull().orEmpty()
    // With no response or no items, the result has an empty item list.
    val trolleyItems = trolleyItemsOf().orEmpty()
    // The items keep the response order, and each one is matched to its product by a linear
    // search. Contents type is decided by remoteContentsType, for example NONE when there are no
    // products.
    return Trolley(
        orderId = trolleyResponse()?.orderId.orEmpty(),
        trolleyTotals = trolleyResponse()?.trolleyTotals?.toDomain(),
        isAmendingOrder = trolleyResponse()?.amendingOrder == true,
        contentsType = remoteContentsType(
            hasGroceries = products.any { it.productType().isGrocery() },
            hasEntertaining = products.any { it.productType().isEntertaining() },
        ),
        slotChangeable = slotChangeable ?: true,
        slotTypeValid = slotTypeValid() ?: true,
        valsaNia = valsaNia?.toString().orEmpty(),
        items = trolleyItems.map { trolleyItem ->
            trolleyItem.toDomainTrolleyItem(products.findProductByLineNumber(trolleyItem.itemLineNumber()))
        }
    )
}

/**
 * Mirrors toCachedTrolleyItem with two differences: a missing quantity becomes an empty
 * non-weighted Quantity, and reservedQuantity is carried over as a Float or null.
 */
private fun TrolleyResponse.TrolleyItem.toDomainTrolleyItem(
    product: GetTrolleyQuery.Product?
): com.alrato.sdk.domain.core.trolley.TrolleyItem =
    com.alrato.sdk.domain.core.trolley.TrolleyItem(
        lineNumber = trolleyItem.lineNumber.orEmpty(),
        productId = product?.productId(),
        trolleyItemId = trolleyItem.trolleyItemId ?: 0,
        canSubstitute = trolleyItem.canSubstitute == true,
        substitutionsProhibited = product?.isSubstitutionsProhibited() ?: false,
        noteToShopper = trolleyItem.noteToShopper,
        personalisedMessage = trolleyItem.personalisedMessage,
        maxPersonalisedMessageLength = product?.maxPersonalisedMessageLength ?: 0,
        quantity = trolleyItem.quantity?.quantity?.toDomainQuantity() ?: com.alrato.sdk.domain.core.product.Quantity.emptyNonWeighted(),
        reservedQuantity = trolleyItem.reservedQuantity?.toFloat(),
        totalPrice = trolleyItem.totalPrice?.trolleyPrice?.toDomainPrice(),
        triggeredPromotions = trolleyItem.triggeredPromotions?.filterNotNull(),
        untriggeredPromotions = trolleyItem.untriggeredPromotions?.filterNotNull(),
    )

/**
 * Each missing count becomes 0.
 */
private fun TrolleyTotals.TrolleyItemCounts.toDomainItemCounts() = TrolleyItemCounts(
    hardConflicts = trolleyItemCounts.hardConflicts ?: 0,
    noConflicts = trolleyItemCounts.noConflicts ?: 0,
    softConflicts = trolleyItemCounts.softConflicts ?: 0
)

/**
 * Unlike the cached totals, every missing price is passed through orEmpty.
 * minimumSpendThresholdMet becomes false unless it is explicitly true, and missing counts become a
 * default TrolleyItemCounts.
 */
private fun TrolleyResponse.TrolleyTotals.toDomain() =
    com.alrato.sdk.domain.core.trolley.TrolleyTotals(
        collectionMinimumOrderValue = trolleyTotals.collectionMinimumOrderValue?.trolleyPrice?.toDomainPrice().orEmpty(),
        deliveryMinimumOrderValue = trolleyTotals.deliveryMinimumOrderValue?.trolleyPrice?.toDomainPrice().orEmpty(),
        minimumSpendThresholdMet = trolleyTotals.minimumSpendThresholdMet == true,
        savingsFromRalteZo = trolleyTotals.savingsFromRalteZo?.trolleyPrice?.toDomainPrice().orEmpty(),
        savingsFromOffers = trolleyTotals.savingsFromOffers?.trolleyPrice?.toDomainPrice().orEmpty(),
        totalDepositCharge = trolleyTotals.totalDepositCharge?.trolleyPrice?.toDomainPrice().orEmpty(),
        totalEstimatedCost = trolleyTotals.totalEstimatedCost?.trolleyPrice?.toDomainPrice().orEmpty(),
        itemTotalEstimatedCost = trolleyTotals.itemTotalEstimatedCost?.trolleyPrice?.toDomainPrice().orEmpty(),
        deliveryCharge = trolleyTotals.deliveryCharge?.trolleyPrice?.toDomainPrice().orEmpty(),
        trolleyItemCounts = trolleyTotals.trolleyItemCounts?.toDomainItemCounts() ?: TrolleyItemCounts(),
    )

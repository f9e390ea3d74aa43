/*
 * Converts remote search and orders service models into the cached database models through one
 * extension function per type. Product detail conversion is the entry point that composes most of
 * the others. Nullable nested remote objects stay null instead of becoming defaults, lists are
 * converted element by element, and enum-like types are converted by name through fromName. The
 * last function works in the other direction, turning the cached attribute flags back into a list
 * of AttributeType values.
 */
package app.cache.mapping

import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.conflict.CachedConflictType
import com.alrato.database.feature.conflict.CachedMessage
import com.alrato.database.feature.product.model.CachedAlcoholDetails
import com.alrato.database.feature.product.model.CachedAttributesData
import com.alrato.database.feature.product.model.CachedCategory
import com.alrato.database.feature.product.model.CachedContentsData
import com.alrato.database.feature.product.model.CachedCookingData
import com.alrato.database.feature.product.model.CachedCookingDataType
import com.alrato.database.feature.product.model.CachedCurrentSaleUnitPrice
import com.alrato.database.feature.product.model.CachedCustomerProductDetails
import com.alrato.database.feature.product.model.CachedNutrients
import com.alrato.database.feature.product.model.CachedNutrientsData
import com.alrato.database.feature.product.model.CachedOriginData
import com.alrato.database.feature.product.model.CachedPackagingData
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.product.model.CachedRiData
import com.alrato.database.feature.product.model.CachedRiDataItem
import com.alrato.database.feature.product.model.CachedStatementData
import com.alrato.sdk.domain.core.product.AttributeType
import com.alrato.sdk.domain.core.product.AttributeType.*
import com.alrato.sdk.domain.core.product.toCached
import com.alrato.sdk.services.orders.model.RemoteConflictType
import com.alrato.sdk.services.orders.model.RemoteMessage
import com.alrato.sdk.services.search.client.RemoteOriginData
import com.alrato.sdk.services.search.client.RemoteRIData
import com.alrato.sdk.services.search.client.RemoteRIDataItem
import com.alrato.sdk.services.search.client.model.ProductDetail
import com.alrato.sdk.services.search.client.model.RemoteAttributesData
import com.alrato.sdk.services.search.client.model.RemoteContentsData
import com.alrato.sdk.services.search.client.model.RemoteCookingData
import com.alrato.sdk.services.search.client.model.RemoteNutrients
import com.alrato.sdk.services.search.client.model.RemoteNutrientsData
import com.alrato.sdk.services.search.client.model.RemotePackagingData
import com.alrato.sdk.services.search.client.model.RemoteStatementData
import com.alrato.sdk.services.search.client.model.SearchCategory
import com.alrato.sdk.services.search.client.model.response.RemoteAlcoholDetails
import com.alrato.sdk.services.search.client.model.response.RemoteCookingDataType
import com.alrato.sdk.services.search.client.model.response.RemoteCustomerProductDetails
import com.alrato.sdk.services.search.client.model.response.RemotePromotion
import com.alrato.sdk.services.search.model.RemoteConflict
import com.alrato.sdk.services.search.model.RemoteCurrentSaleUnitPrice

// Conflicts without a line number fall back to the part of the product id before "-"; with neither they are skipped.
fun RemoteConflict.toCachedConflict(): CachedConflict? = CachedConflict(
        itemId = itemId,
        lineNumber = lineNumber ?: productId?.substringBefore("-") ?: return null,
        productId = productId ?: "",
        priority = priority,
        type = type?.toCachedConflictType(),
        messages = messages?.toCachedMessage(),
        prohibitedActions = prohibitedActions?.map { it.name },
        resolutionActions = resolutionActions?.map { it.name },
        outOfStock = outOfStock,
        enforcedEarliestSlotDate = slotOptionDates?.firstOrNull { it.type == "ENFORCED_EARLIEST" }?.date,
        suggestedEarliestSlotDate = slotOptionDates?.firstOrNull { it.type == "SUGGESTED_EARLIEST" }?.date,
        nextSlotDate = nextSlotDate
)

/**
 * The remote type is matched to the cached type by its name, so the two sets of names must stay in
 * step; the nullable result goes straight into CachedConflict.type.
 */
fun RemoteConflictType.toCachedConflictType(): CachedConflictType? = CachedConflictType.fromName(name)

/**
 * Every message field is copied as is under the same name, so any field added to either message
 * model has to be added here as well.
 */
fun RemoteMessage.toCachedMessage(): CachedMessage = CachedMessage(
        title = title,
        longGroup = longGroup,
        trigger = trigger,
        longItem = longItem,
        shortItem = shortItem,
        dismissal = dismissal,
        reason = reason,
        changeSlotDate = changeSlotDate,
        changeSlotType = changeSlotType,
        removeItem = removeItem,
        changeQuantity = changeQuantity,
        bookSlot = bookSlot
)

/**
 * Both alcohol values are copied unchanged, with no unit conversion between the remote and cached
 * models.
 */
fun RemoteAlcoholDetails.toCachedAlcoholDetails(): CachedAlcoholDetails = CachedAlcoholDetails(
        percentByVolume = percentByVolume,
        unitsInBottle = unitsInBottle
)

/**
 * Each flag is copied under the same name; toAttributeTypes at the end of this file reads these
 * same flags back, so a flag added here also needs a branch there.
 */
fun RemoteAttributesData.toCachedAttributesData(): CachedAttributesData = CachedAttributesData(
      isAgeRestriction = isAgeRestriction,
      isAnalgesic = isAnalgesic,
      isColourMayVary = isColourMayVary,
      isEssentialRange = isEssentialRange,
      isFairtrade = isFairtrade,
      isFreezing = isFreezing,
      isFrozen = isFrozen,
      isKosher = isKosher,
      isMicrowaveable = isMicrowaveable,
      isOrganic = isOrganic,
      isPreviouslyFrozen = isPreviouslyFrozen,
      isServiceCounter = isServiceCounter,
      isVarietyMayVary = isVarietyMayVary,
      isAlratoOwnLabel = isAlratoOwnLabel
)

/**
 * The remote category supplies only its id and name; lineNumber and taxonomyLevel come from the
 * caller, so one category can be stored with different levels for different products.
 */
fun SearchCategory.toCachedCategory(lineNumber: String, taxonomyLevel: Int): CachedCategory = CachedCategory(
        id = id,
        lineNumber = lineNumber,
        name = name,
        taxonomyLevel = taxonomyLevel
)

/**
 * This is used both for a product's own contents and for each entry in packageContents. Remote
 * marketingDescription is stored as marketingDescBop, and any null nested list or object stays
 * null rather than becoming empty.
 */
private fun RemoteContentsData.toCachedContentsData(): CachedContentsData = CachedContentsData(
        cookingInstructions = cookingInstructions?.map { it.toCachedCookingData() },
        ingredients = ingredients,
        ingredientsNote = ingredientsNote,
        name = name,
        marketingDescBop = marketingDescription,
        brandedUsageInstr = brandedUsageInstr,
        nutrients = nutrients?.toCachedNutrients(),
        origins = origins?.map { it.toCachedOriginData() },
        referenceIntakes = referenceIntakes?.toCachedRiData(),
        statements = statements?.map { it.toCachedStatementData() }
)

/**
 * group and value are copied unchanged; only type is converted, and it stays null when the remote
 * type is null.
 */
fun RemoteCookingData.toCachedCookingData(): CachedCookingData = CachedCookingData(
        group = group,
        type = type?.toCachedCookingDataType(),
        value = value
)

/**
 * The cached cooking type is looked up by the remote enum's name, so renaming a constant on either
 * side changes the result.
 */
fun RemoteCookingDataType.toCachedCookingDataType(): CachedCookingDataType? = CachedCookingDataType.fromName(name)

/**
 * Each part is converted only when it is present, so a missing price or quantity stays null in the
 * cached unit price.
 */
fun RemoteCurrentSaleUnitPrice.toCachedCurrentSaleUnitPrice(): CachedCurrentSaleUnitPrice = CachedCurrentSaleUnitPrice(
        price = price?.toCachedPrice(),
        quantity = quantity?.toCached()
)

/**
 * Only the favourite flag is carried into the cache.
 */
fun RemoteCustomerProductDetails.toCachedCustomerProductDetails(): CachedCustomerProductDetails = CachedCustomerProductDetails(
        isCustomerFavourite = isCustomerFavourite
)

/**
 * The three header strings are copied as is, and each nutrient row is converted separately; a null
 * row list stays null.
 */
fun RemoteNutrients.toCachedNutrients(): CachedNutrients = CachedNutrients(
        nutrientsData = nutrientsData?.map { it.toCachedNutrientsData() },
        per100gHeader = per100gHeader,
        perServingHeader = perServingHeader,
        rdaHeader = rdaHeader
)

/**
 * Per-serving and per-unit values are copied unchanged, with no parsing or unit handling.
 */
fun RemoteNutrientsData.toCachedNutrientsData(): CachedNutrientsData = CachedNutrientsData(
        name = name,
        valuePerServing = valuePerServing,
        valuePerUnit = valuePerUnit
)

/**
 * The origin name and value are copied unchanged.
 */
fun RemoteOriginData.toCachedOriginData(): CachedOriginData = CachedOriginData(
        name = name,
        value = value
)

/**
 * Remote isRecyclable is stored under the name recyclable; the other two fields keep their names.
 */
fun RemotePackagingData.toCachedPackagingData(): CachedPackagingData = CachedPackagingData(
        packageComponent = packageComponent,
        packageMaterial = packageMaterial,
        recyclable = isRecyclable
)

/**
 * isInfoComplete is always true, because every record built here comes from a full product detail
 * response. isPersonalisedCake == true turns a null flag into false. marketingBadges falls back to
 * an empty list, while the other lists stay null. Conflicts go through mapNotNull, so a conflict
 * with neither a line number nor a product id is dropped rather than failing the whole product.
 * unitsOfMeasure is taken from weights.uoms, and the single promotion and the promotion list use
 * the same fromPromotion conversion.
 */
fun ProductDetail.toCachedProductDetail(): CachedProductDetail = CachedProductDetail(
        lineNumber = lineNumber,
        productId = productId,
        attributes = attributes?.toCachedAttributesData(),
        brand = brand,
        contents = contents?.toCachedContentsData(),
        productImageUrls = productImageUrls?.toCachedProductImageUrls(),
        leadTime = leadTime,
        name = name,
        packageContents = packageContents?.map { it.toCachedContentsData() },
        packaging = packaging?.map { it.toCachedPackagingData() },
        isPersistDefault = isPersistDefault,
        productType = productType?.toCachedProductType(),
        servings = servings?.toCachedServings(),
        size = size,
        summary = summary,
        typicalWeight = typicalWeight?.toCached(),
        alcoholDetails = alcoholDetails?.toCachedAlcoholDetails(),
        closureType = closureType,
        reviews = reviews?.toCachedReviews(),
        promotion = promotion?.fromPromotion(),
        promotions = promotions?.toCachedPromotions(),
        customerProductDetails = customerProductDetails?.toCachedCustomerProductDetails(),
        displayPriceEstimated = displayPriceEstimated,
        displayPriceQualifier = displayPriceQualifier,
        formattedWeightRange = formattedWeightRange,
        formattedPriceRange = formattedPriceRange,
        displayPrice = displayPrice,
        currentSaleUnitPrice = currentSaleUnitPrice?.toCachedCurrentSaleUnitPrice(),
        unitsOfMeasure = weights?.uoms,
        depositCharge = depositCharge?.toCachedPrice(),
        conflicts = conflicts.mapNotNull { it.toCachedConflict() },
        defaultQuantity = defaultQuantity?.toCached(),
        isInfoComplete = true,
        isPersonalisedCake = isPersonalisedCake == true,
        maxPersonalisedMessageLength = maxPersonalisedMessageLength,
        marketingBadges = marketingBadges?.map { it.label }.orEmpty(),
        productTags = productTags?.map { it.toCachedProductTag() },
        productCookingStatus = cookingStatus
)

/**
 * The portion header and size are copied as is, and each reference intake item is converted
 * separately; a null item list stays null.
 */
fun RemoteRIData.toCachedRiData(): CachedRiData = CachedRiData(
        riItems = riItems?.map { it.toCachedRiDataItem() },
        riPortionHeader = riPortionHeader,
        riPortionSize = riPortionSize
)

/**
 * All four item fields are copied unchanged.
 */
fun RemoteRIDataItem.toCachedRiDataItem(): CachedRiDataItem = CachedRiDataItem(
        name = name,
        percent = percent,
        rating = rating,
        value = value
)

/**
 * The statement name and its values are copied unchanged.
 */
fun RemoteStatementData.toCachedStatementData(): CachedStatementData = CachedStatementData(
        name = name,
        values = values
)

/**
 * Each promotion goes through fromPromotion, the same conversion used for the single promotion
 * field, so the order and size of the list are kept. An empty input gives an empty list.
 */
fun List<RemotePromotion>.toCachedPromotions(): List<CachedPromotion> = map { it.fromPromotion() }

/**
 * This builds a new list by checking each flag once in a fixed order, so there are no duplicates.
 * For example, with only isFrozen and isOrganic set, the result is [FROZEN, ORGANIC], and with no
 * flags set it is an empty list.
 */
fun CachedAttributesData.toAttributeTypes(): List<AttributeType> = ArrayList<AttributeType>().also { list ->
    if (isAgeRestriction) list += AGE_RESTRICTION
    if (isAnalgesic) list += ANALGESIC
    if (isColourMayVary) list += COLOUR_MAY_VARY
    if (isEssentialRange) list += ESSENTIAL_RANGE
    if (isFairtrade) list += FAIRTRADE
    // FREEZING and FROZEN come from separate flags, and both are added when both are set.
    if (isFreezing) list += FREEZING
    if (isFrozen) list += FROZEN
    if (isKosher) list += KOSHER
    if (isMicrowaveable) list += MICROWAVEABLE
    if (isOrganic) list += ORGANIC
    // PREVIOUSLY_FROZEN is added regardless of isFrozen, since nothing here keeps the two flags
    // exclusive.
    if (isPreviouslyFrozen) list += PREVIOUSLY_FROZEN
    if (isServiceCounter) list += SERVICE_COUNTER
    if (isVarietyMayVary) list += VARIETY_MAY_VARY
    // This branch is checked last, so ALRATO_OWN_LABEL is always the final entry when it is
    // present.
    if (isAlratoOwnLabel) list += ALRATO_OWN_LABEL
}

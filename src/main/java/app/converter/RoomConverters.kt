/*
 * Converts cached enum values and lists of cached model objects to strings and back. Enums go
 * through toString and valueOf, lists go through JSON built with the shared Gson instance from
 * GsonHelper, and notification actions go through a comma-joined list of constant names. Each
 * writer has a matching reader. Most list readers turn null or empty text into an empty list,
 * while enum readers turn null into null. Only the taxonomy pair catches errors, logging them and
 * falling back to an empty string or list; elsewhere an unknown enum name makes valueOf throw
 * IllegalArgumentException.
 */
package app.converter

import app.json.GsonHelper
import app.logging2.Logger
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.conflict.CachedConflictType
import com.alrato.database.feature.homecontent.CachedContentCard
import com.alrato.database.feature.homecontent.CachedContentCategory
import com.alrato.database.feature.homecontent.CachedSmallContentCard
import com.alrato.database.feature.notification.CachedShowAction
import com.alrato.database.feature.order.model.CachedOrderStatus
import com.alrato.database.feature.order.model.CachedOrderType
import com.alrato.database.feature.product.model.CachedContentsData
import com.alrato.database.feature.product.model.CachedCookingData
import com.alrato.database.feature.product.model.CachedCurrencyCode
import com.alrato.database.feature.product.model.CachedMeasureUnits
import com.alrato.database.feature.product.model.CachedNutrientsData
import com.alrato.database.feature.product.model.CachedOriginData
import com.alrato.database.feature.product.model.CachedPackagingData
import com.alrato.database.feature.product.model.CachedProductTag
import com.alrato.database.feature.product.model.CachedProductType
import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.product.model.CachedRestrictionAvailableDate
import com.alrato.database.feature.product.model.CachedRiDataItem
import com.alrato.database.feature.product.model.CachedStatementData
import com.alrato.database.feature.slot.CachedSlotType
import com.alrato.database.feature.taxonomy.model.CachedTaxonomyCategory
import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType

class RoomConverters {

    // Helpers

    private inline fun<reified T: Any> toJson(items: List<T>): String {
        // Writes the list as a JSON array; callers reach this only with a non-null list, either
        // through a non-null parameter or inside ?.let.
        return GsonHelper.getGson().toJson(items)
    }

    private inline fun<reified T: Any> fromJson(json: String?): List<T> {
        // Null or empty text returns an empty list without calling Gson; otherwise the reified T
        // supplies the element class that GsonHelper.fromJsonList needs to build typed items.
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            GsonHelper.fromJsonList(json, T::class.java)
        }
    }

    // BasicProduct

    fun promotionsToJson(promotions: List<CachedPromotion>?): String? =
        promotions?.let { toJson(it) }

    /**
     * The pair is not symmetric for null: promotionsToJson(null) stores null, but reading that
     * null back yields an empty list rather than null.
     */
    fun jsonToPromotions(promotions: String?): List<CachedPromotion> =
        fromJson(promotions)

    /**
     * valueOf needs the exact constant name, so text with a different case or extra spaces throws
     * IllegalArgumentException.
     */
    fun toTrolleyContentsType(trolleyContentsTypeString: String?): CachedTrolleyContentsType? =
        trolleyContentsTypeString?.let { CachedTrolleyContentsType.valueOf(it) }

    /**
     * The input is nullable but toString is called without ?., so a null value is written as the
     * text "null" rather than as a null string.
     */
    fun trolleyContentsTypeToString(trolleyContentsType: CachedTrolleyContentsType?): String =
        trolleyContentsType.toString()

    /**
     * Unlike trolleyContentsTypeToString, this uses ?. so a null type stays null.
     */
    fun productTypeToString(productType: CachedProductType?): String? =
        productType?.toString()

    fun toProductType(productType: String?): CachedProductType? =
        productType?.let { CachedProductType.valueOf(it) }

    fun productTagsToJson(productTags: List<CachedProductTag>?): String? =
        productTags?.let { toJson(it) }

    fun jsonToProductTags(productTags: String?): List<CachedProductTag> =
        fromJson(productTags)

    // Price

    fun currencyCodeToString(currencyCode: CachedCurrencyCode): String =
        currencyCode.toString()

    /**
     * Reads back the text written by currencyCodeToString; the round trip holds only while the
     * enum's toString returns its constant name.
     */
    fun toCurrencyCode(currencyCode: String?): CachedCurrencyCode? =
        currencyCode?.let { CachedCurrencyCode.valueOf(it) }

    fun toMeasureUnits(measureUnit: String?): CachedMeasureUnits? =
        measureUnit?.let { CachedMeasureUnits.valueOf(it) }

    /**
     * The parameter is non-null, unlike the reader's return type, so a null unit cannot be passed
     * here.
     */
    fun measureUnitsToString(measureUnit: CachedMeasureUnits): String =
        measureUnit.toString()

    fun restrictionAvailableDatesToJson(dates: List<CachedRestrictionAvailableDate>?): String? =
        dates?.let { toJson(it) }

    fun jsonToRestrictionAvailableDates(dates: String?): List<CachedRestrictionAvailableDate> =
        fromJson(dates)

    // ProductDetail

    fun contentCardsToJson(contentCards: List<CachedContentCard>): String =
        toJson(contentCards)

    /**
     * The writer takes a non-null list, while this reader still accepts null or empty text and
     * returns an empty list for it.
     */
    fun jsonToContentCards(contentCards: String?): List<CachedContentCard> =
        fromJson(contentCards)

    fun contentCategoriesToJson(categories: List<CachedContentCategory>): String =
        toJson(categories)

    fun jsonToContentCategories(categories: String?): List<CachedContentCategory> =
        fromJson(categories)

    fun smallContentCardsToJson(cards: List<CachedSmallContentCard>?): String? =
        cards?.let { toJson(it) }

    /**
     * Unlike the fromJson-based readers, null stays null here, and empty text is passed straight
     * to GsonHelper with no empty check.
     */
    fun toSmallContentCards(cards: String?): List<CachedSmallContentCard>? =
        cards?.let { GsonHelper.fromJsonList(it, CachedSmallContentCard::class.java) }

    // ProductInfo

    private inline fun<reified T: Any, R: Any> listToJson(items: List<T>?, mapper: (List<T>) -> List<R>): String? =
        items?.let { GsonHelper.getGson().toJson(mapper(it)) }

    /**
     * Every caller of listToJson passes the identity mapper { it }, so the result is the same JSON
     * array toJson would give, or null for a null list.
     */
    fun contentsDataToJson(contentsDataList: List<CachedContentsData>?): String? =
        listToJson(contentsDataList) { it }

    fun jsonToContentsData(contentsData: String?): List<CachedContentsData> =
        fromJson(contentsData)

    fun statementDataToJson(statementDataList: List<CachedStatementData>?): String? =
        listToJson(statementDataList) { it }

    fun jsonToStatementData(statementData: String?): List<CachedStatementData> =
        fromJson(statementData)

    fun cookingDataToJson(cookingDataList: List<CachedCookingData>?): String? =
        listToJson(cookingDataList) { it }

    fun jsonToCookingData(cookingData: String?): List<CachedCookingData> =
        fromJson(cookingData)

    fun originDataToJson(originDataList: List<CachedOriginData>?): String? =
        listToJson(originDataList) { it }

    fun jsonToOriginData(originData: String?): List<CachedOriginData> =
        fromJson(originData)

    fun packagingDataToJson(packagingDataList: List<CachedPackagingData>?): String? =
        listToJson(packagingDataList) { it }

    fun jsonToPackagingData(packagingData: String?): List<CachedPackagingData> =
        fromJson(packagingData)

    fun nutrientsDataToJson(nutrientsDataList: List<CachedNutrientsData>?): String? =
        listToJson(nutrientsDataList) { it }

    fun jsonToNutrientsData(nutrientsData: String?): List<CachedNutrientsData> =
        fromJson(nutrientsData)

    fun integerListToJson(value: List<Int>?): String? =
        listToJson(value) { it }

    /**
     * Gson yields java.lang.Integer elements, which are mapped to Kotlin Int. For example, "[1,2]"
     * becomes [1, 2], and null or "" becomes an empty list.
     */
    fun jsonToIntegerList(value: String?): List<Int> =
        if (value.isNullOrEmpty())
            emptyList()
        else GsonHelper.fromJsonList(value, Integer::class.java).map { it.toInt() }

    fun riDataItemsToJson(riDataItem: List<CachedRiDataItem>?): String? =
        listToJson(riDataItem) { it }

    fun jsonToRiDataItems(riDataItem: String?): List<CachedRiDataItem> =
        fromJson(riDataItem)

    // Conflict
    fun conflictTypeToString(conflictType: CachedConflictType): String =
        conflictType.toString()

    /**
     * Null text gives a null type, while any non-null text must match a constant name exactly.
     */
    fun toConflictType(conflictType: String?): CachedConflictType? =
        conflictType?.let { CachedConflictType.valueOf(it) }

    // Slot
    fun slotTypeToString(slotType: CachedSlotType): String =
        slotType.toString()

    fun toSlotType(slotType: String?): CachedSlotType? =
        slotType?.let { CachedSlotType.valueOf(it) }

    // Taxonomy
    fun taxonomyCategoriesToJson(categories: List<CachedTaxonomyCategory>): String =
        try {
            // If serialization fails, the error is logged and an empty string is stored;
            // jsonToTaxonomyCategories reads that empty string back as an empty list.
            toJson(categories)
        } catch (throwable: Throwable) {
            Logger.error("RoomConverters", throwable, "💥 Error converting to string : $categories 💥")
            ""
        }

    fun jsonToTaxonomyCategories(categories: String?): List<CachedTaxonomyCategory> =
        if (categories.isNullOrEmpty())
            emptyList()
        else {
            try {
                // Any parse failure is logged with the raw text, and an empty list is returned
                // instead of throwing to the caller.
                GsonHelper.fromJsonList(categories, CachedTaxonomyCategory::class.java)
            } catch (throwable: Throwable) {
                Logger.error("RoomConverters", throwable, "💥 Error Parsing: $categories 💥")
                emptyList()
            }
        }

    /**
     * As with the other list writers, a null list is stored as null, and jsonToConflicts reads
     * that back as an empty list.
     */
    fun conflictsToJson(conflictEntityList: List<CachedConflict>?): String? =
        listToJson(conflictEntityList) { it }

    fun jsonToConflicts(conflictEntities: String?): List<CachedConflict> =
        fromJson(conflictEntities)

    //Order

    fun orderStatusToString(orderStatus: CachedOrderStatus): String =
        orderStatus.toString()

    fun toOrderStatus(orderStatus: String?): CachedOrderStatus? =
        orderStatus?.let { CachedOrderStatus.valueOf(it) }

    fun orderTypeToString(orderType: CachedOrderType): String =
        orderType.toString()

    fun toOrderType(orderType: String?): CachedOrderType? =
        orderType?.let { CachedOrderType.valueOf(it) }

    //Notifications

    fun showActionsToString(showActions: List<CachedShowAction>): String {
        // Uses each constant's name rather than toString. For example, [A, B] becomes "A,B", and
        // an empty list becomes "", which toShowActions maps back to an empty list.
        return showActions.joinToString(separator = ",", transform = { it.name })
    }

    fun toShowActions(showActionString: String): List<CachedShowAction> {
        // This check is needed because "".split(",") returns [""], and valueOf("") would throw.
        if (showActionString.isEmpty()) return emptyList()
        // Pieces are not trimmed, so a string like "A, B" would try to parse " B" and throw.
        return showActionString.split(",").map { CachedShowAction.valueOf(it) }
    }

    /**
     * Null stays null here, and jsonToStringList reads a stored null back as an empty list.
     */
    fun stringListToJson(stringList: List<String>?): String? {
        return stringList?.let { toJson(it) }
    }

    fun jsonToStringList(data: String?): List<String> {
        return fromJson(data)
    }

    companion object
}

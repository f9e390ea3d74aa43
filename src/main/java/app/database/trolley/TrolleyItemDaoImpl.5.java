package app.database.trolley;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.RoomConverters;

import com.alrato.database.feature.conflict.CachedConflict;
import com.alrato.database.feature.favourite.model.CachedFavourite;
import com.alrato.database.feature.product.model.CachedAlcoholDetails;
import com.alrato.database.feature.product.model.CachedAttributesData;
import com.alrato.database.feature.product.model.CachedCategory;
import com.alrato.database.feature.product.model.CachedContentsData;
import com.alrato.database.feature.product.model.CachedCookingData;
import com.alrato.database.feature.product.model.CachedCurrencyCode;
import com.alrato.database.feature.product.model.CachedCurrentSaleUnitPrice;
import com.alrato.database.feature.product.model.CachedCustomerProductDetails;
import com.alrato.database.feature.product.model.CachedMeasureUnits;
import com.alrato.database.feature.product.model.CachedNutrients;
import com.alrato.database.feature.product.model.CachedNutrientsData;
import com.alrato.database.feature.product.model.CachedOriginData;
import com.alrato.database.feature.product.model.CachedPackagingData;
import com.alrato.database.feature.product.model.CachedPrice;
import com.alrato.database.feature.product.model.CachedProductDetail;
import com.alrato.database.feature.product.model.CachedProductImageUrls;
import com.alrato.database.feature.product.model.CachedProductTag;
import com.alrato.database.feature.product.model.CachedProductType;
import com.alrato.database.feature.product.model.CachedPromotion;
import com.alrato.database.feature.product.model.CachedQuantity;
import com.alrato.database.feature.product.model.CachedRestrictionAvailableDate;
import com.alrato.database.feature.product.model.CachedReviews;
import com.alrato.database.feature.product.model.CachedRiData;
import com.alrato.database.feature.product.model.CachedRiDataItem;
import com.alrato.database.feature.product.model.CachedServings;
import com.alrato.database.feature.product.model.CachedStatementData;
import com.alrato.database.feature.trolley.model.CachedTrolleyItem;
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for trolley rows. The read joins each trolley item to its product detail, favourite
 * entry and level-1 categories. Each write is a single SQL statement run in its own transaction.
 */
public final class TrolleyItemDaoImpl implements TrolleyItemDao {
  /**
   * Database behind every query, statement and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * A single prepared statement reused across calls; it must be released after each use so the
   * next call can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLocalChanges;

  /**
   * Turns the JSON and text columns into lists, enums and value types on the read path.
   */
  private final RoomConverters __converters = new RoomConverters();

  @Override
  public List<CachedTrolleyItemDetails> getItemDetails() {
    // C is joined only so ORDER BY can use category_name and product_line_number; none of its
    // columns are selected. Limiting C to taxonomy level 1 keeps one category per item in the
    // usual case, but an item with two level-1 category rows comes back twice, once per match.
    // Items with no level-1 category have a NULL category_name and sort first, because SQLite puts
    // NULL before every value in ascending order. Rows with quantity 0 or NULL are left out; the
    // zero-quantity ones are what deleteItems removes.
    final String _sql = "SELECT A.*, B.*, D.* FROM CachedTrolleyItem A LEFT JOIN CachedProductDetail B ON A.trolley_item_line_number == B.product_details_line_number LEFT JOIN CachedCategory C ON A.trolley_item_line_number == C.product_line_number AND C.category_taxonomy_level == 1 LEFT JOIN CachedFavourite D ON A.trolley_item_line_number == D.favourite_product_line_number WHERE trolley_item_quantity_amount > 0 ORDER BY category_name, product_name, product_line_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This throws if called from inside a suspending Room transaction, because this method opens
    // its own blocking one.
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so the trolley rows and the categories loaded by
    // loadCategories come from one consistent state of the database. Nothing is written, so commit
    // and rollback both leave the data unchanged.
    __db.beginTransaction();
    try {
      // The true flag lets Room copy the rows out of the windowed cursor when they may not fit in
      // one window. The cursor is read twice, with a rewind in between, so both passes must see
      // the same rows.
      final Cursor cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Every column named here must exist in the result, or getColumnIndexOrThrow throws
        // IllegalArgumentException. A.*, B.* and D.* share one set of names, so a name present in
        // two of them resolves to only one index.
        final int itemInternalItemId = CursorUtil.getColumnIndexOrThrow(cursor, "internal_item_id");
        final int itemTrolleyId = CursorUtil.getColumnIndexOrThrow(cursor, "trolley_id");
        final int itemTrolleyItemLineNumber = CursorUtil.getColumnIndexOrThrow(cursor, "trolley_item_line_number");
        final int itemTrolleyItemProductId = CursorUtil.getColumnIndexOrThrow(cursor, "trolley_item_product_id");
        final int itemCanSubstitute = CursorUtil.getColumnIndexOrThrow(cursor, "can_substitute");
        final int itemSubstitutionsProhibited = CursorUtil.getColumnIndexOrThrow(cursor, "substitutions_prohibited");
        final int itemNoteToShopper = CursorUtil.getColumnIndexOrThrow(cursor, "note_to_shopper");
        final int itemPersonalisedMessage = CursorUtil.getColumnIndexOrThrow(cursor, "personalised_message");
        final int itemMaxPersonalisedMessageLength = CursorUtil.getColumnIndexOrThrow(cursor, "max_personalised_message_length");
        final int itemTriggeredPromotions = CursorUtil.getColumnIndexOrThrow(cursor, "triggered_promotions");
        final int itemTrolleyItemId = CursorUtil.getColumnIndexOrThrow(cursor, "trolley_item_id");
        final int itemUntriggeredPromotions = CursorUtil.getColumnIndexOrThrow(cursor, "untriggered_promotions");
        final int itemHasLocalChanges = CursorUtil.getColumnIndexOrThrow(cursor, "has_local_changes");
        final int itemIsDirty = CursorUtil.getColumnIndexOrThrow(cursor, "is_dirty");
        final int itemTrolleyItemQuantityAmount = CursorUtil.getColumnIndexOrThrow(cursor, "trolley_item_quantity_amount");
        final int itemTrolleyItemQuantityUom = CursorUtil.getColumnIndexOrThrow(cursor, "trolley_item_quantity_uom");
        final int itemTrolleyItemTotalPriceAmount = CursorUtil.getColumnIndexOrThrow(cursor, "trolley_item_total_price_amount");
        final int itemTrolleyItemTotalPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(cursor, "trolley_item_total_price_currency_code");
        final int detailsProductDetailsLineNumber = CursorUtil.getColumnIndexOrThrow(cursor, "product_details_line_number");
        final int detailsProductDetailsId = CursorUtil.getColumnIndexOrThrow(cursor, "product_details_id");
        final int detailsBrand = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
        final int detailsRestrictionDates = CursorUtil.getColumnIndexOrThrow(cursor, "restriction_dates");
        final int detailsLeadTime = CursorUtil.getColumnIndexOrThrow(cursor, "lead_time");
        final int detailsProductName = CursorUtil.getColumnIndexOrThrow(cursor, "product_name");
        final int detailsPackageContents = CursorUtil.getColumnIndexOrThrow(cursor, "package_contents");
        final int detailsPackaging = CursorUtil.getColumnIndexOrThrow(cursor, "packaging");
        final int detailsPersistDefaultFlag = CursorUtil.getColumnIndexOrThrow(cursor, "persist_default_flag");
        final int detailsProductType = CursorUtil.getColumnIndexOrThrow(cursor, "product_type");
        final int detailsSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
        final int detailsSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
        final int detailsClosureType = CursorUtil.getColumnIndexOrThrow(cursor, "closure_type");
        final int detailsPromotions = CursorUtil.getColumnIndexOrThrow(cursor, "promotions");
        final int detailsDisplayPriceEstimated = CursorUtil.getColumnIndexOrThrow(cursor, "display_price_estimated");
        final int detailsDisplayPriceQualifier = CursorUtil.getColumnIndexOrThrow(cursor, "display_price_qualifier");
        final int detailsDisplayPrice = CursorUtil.getColumnIndexOrThrow(cursor, "display_price");
        final int detailsFormattedWeightRange = CursorUtil.getColumnIndexOrThrow(cursor, "formatted_weight_range");
        final int detailsFormattedPriceRange = CursorUtil.getColumnIndexOrThrow(cursor, "formatted_price_range");
        final int detailsUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(cursor, "units_of_measure");
        final int detailsConflicts = CursorUtil.getColumnIndexOrThrow(cursor, "conflicts");
        final int detailsIsInfoComplete = CursorUtil.getColumnIndexOrThrow(cursor, "is_info_complete");
        final int detailsIsPersonalisedCake = CursorUtil.getColumnIndexOrThrow(cursor, "is_personalised_cake");
        final int detailsMaxPersonalisedMessageLength = CursorUtil.getColumnIndexOrThrow(cursor, "product_details_max_personalised_message_length");
        final int detailsIsHfss = CursorUtil.getColumnIndexOrThrow(cursor, "is_hfss");
        final int detailsMarketingBadges = CursorUtil.getColumnIndexOrThrow(cursor, "marketing_badges");
        final int detailsProductTags = CursorUtil.getColumnIndexOrThrow(cursor, "product_tags");
        final int detailsCookingStatus = CursorUtil.getColumnIndexOrThrow(cursor, "cooking_status");
        final int attributesAgeRestriction = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
        final int attributesAnalgesic = CursorUtil.getColumnIndexOrThrow(cursor, "analgesic");
        final int attributesColourMayVary = CursorUtil.getColumnIndexOrThrow(cursor, "colour_may_vary");
        final int attributesEssentialRange = CursorUtil.getColumnIndexOrThrow(cursor, "essential_range");
        final int attributesFairTrade = CursorUtil.getColumnIndexOrThrow(cursor, "fair_trade");
        final int attributesFreezing = CursorUtil.getColumnIndexOrThrow(cursor, "freezing");
        final int attributesFrozen = CursorUtil.getColumnIndexOrThrow(cursor, "frozen");
        final int attributesKosher = CursorUtil.getColumnIndexOrThrow(cursor, "kosher");
        final int attributesMicrowaveable = CursorUtil.getColumnIndexOrThrow(cursor, "microwaveable");
        final int attributesOrganic = CursorUtil.getColumnIndexOrThrow(cursor, "organic");
        final int attributesPreviouslyFrozen = CursorUtil.getColumnIndexOrThrow(cursor, "previously_frozen");
        final int attributesServiceCounter = CursorUtil.getColumnIndexOrThrow(cursor, "service_counter");
        final int attributesVarietyMayVary = CursorUtil.getColumnIndexOrThrow(cursor, "variety_may_vary");
        final int attributesAlratoOwnLabel = CursorUtil.getColumnIndexOrThrow(cursor, "alrato_own_label");
        final int contentsCookingInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "cooking_instructions");
        final int contentsIngredients = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients");
        final int contentsIngredientsNote = CursorUtil.getColumnIndexOrThrow(cursor, "ingredients_note");
        final int contentsContentsName = CursorUtil.getColumnIndexOrThrow(cursor, "contents_name");
        final int contentsMarketingDescBop = CursorUtil.getColumnIndexOrThrow(cursor, "marketing_desc_bop");
        final int contentsBrandedUsageInstr = CursorUtil.getColumnIndexOrThrow(cursor, "branded_usage_instr");
        final int contentsOrigins = CursorUtil.getColumnIndexOrThrow(cursor, "origins");
        final int contentsStatements = CursorUtil.getColumnIndexOrThrow(cursor, "statements");
        final int contentsNutrientsData = CursorUtil.getColumnIndexOrThrow(cursor, "nutrients_data");
        final int contentsPer100gHeader = CursorUtil.getColumnIndexOrThrow(cursor, "per_100g_header");
        final int contentsPerServingHeader = CursorUtil.getColumnIndexOrThrow(cursor, "per_serving_header");
        final int contentsRdaHeader = CursorUtil.getColumnIndexOrThrow(cursor, "rda_header");
        final int contentsRiItems = CursorUtil.getColumnIndexOrThrow(cursor, "ri_items");
        final int contentsRiPortionHeader = CursorUtil.getColumnIndexOrThrow(cursor, "ri_portion_header");
        final int contentsRiPortionSize = CursorUtil.getColumnIndexOrThrow(cursor, "ri_portion_size");
        final int imagesImageSmall = CursorUtil.getColumnIndexOrThrow(cursor, "image_small");
        final int imagesImageMedium = CursorUtil.getColumnIndexOrThrow(cursor, "image_medium");
        final int imagesImageLarge = CursorUtil.getColumnIndexOrThrow(cursor, "image_large");
        final int imagesImageExtraLarge = CursorUtil.getColumnIndexOrThrow(cursor, "image_extra_large");
        final int servingsMax = CursorUtil.getColumnIndexOrThrow(cursor, "serving_max");
        final int servingsMin = CursorUtil.getColumnIndexOrThrow(cursor, "serving_min");
        final int typicalSizeAmount = CursorUtil.getColumnIndexOrThrow(cursor, "typical_amount");
        final int typicalSizeUnitOfMeasure = CursorUtil.getColumnIndexOrThrow(cursor, "typical_uom");
        final int alcoholPercentByVolume = CursorUtil.getColumnIndexOrThrow(cursor, "percent_by_volume");
        final int alcoholUnitsInBottle = CursorUtil.getColumnIndexOrThrow(cursor, "units_in_bottle");
        final int reviewsAverageRating = CursorUtil.getColumnIndexOrThrow(cursor, "average_rating");
        final int reviewsReviewCount = CursorUtil.getColumnIndexOrThrow(cursor, "review_count");
        final int promotionDescription = CursorUtil.getColumnIndexOrThrow(cursor, "promotion_description");
        final int promotionExpiryDate = CursorUtil.getColumnIndexOrThrow(cursor, "promotion_expiry_date");
        final int promotionId = CursorUtil.getColumnIndexOrThrow(cursor, "promotion_id");
        final int promotionRalteZoPromotion = CursorUtil.getColumnIndexOrThrow(cursor, "promotion_my_alrato_promotion");
        final int promotionPricePerUnit = CursorUtil.getColumnIndexOrThrow(cursor, "promotion_price_per_unit");
        final int promotionPromotionType = CursorUtil.getColumnIndexOrThrow(cursor, "promotion_promotion_type");
        final int promotionHidden = CursorUtil.getColumnIndexOrThrow(cursor, "promotion_hidden");
        final int promotionPriceAmount = CursorUtil.getColumnIndexOrThrow(cursor, "promotion_amount");
        final int promotionPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(cursor, "promotion_currency_code");
        final int customerProductDetailsCustomerFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "customer_favourite");
        final int customerProductDetailsDefaultQuantity = CursorUtil.getColumnIndexOrThrow(cursor, "default_quantity_amount");
        final int customerProductDetailsDefaultQuantityUnitOfMeasure = CursorUtil.getColumnIndexOrThrow(cursor, "default_quantity_uom");
        final int customerProductDetailsCurrentSaleUnitPriceAmount = CursorUtil.getColumnIndexOrThrow(cursor, "current_sale_unit_price_amount");
        final int customerProductDetailsCurrentSaleUnitPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(cursor, "current_sale_unit_price_currency_code");
        final int customerProductDetailsCurrentSaleUnitQuantityAmount = CursorUtil.getColumnIndexOrThrow(cursor, "current_sale_unit_quantity_amount");
        final int customerProductDetailsCurrentSaleUnitQuantityUnitOfMeasure = CursorUtil.getColumnIndexOrThrow(cursor, "current_sale_unit_quantity_uom");
        final int customerProductDetailsDepositChargeAmount = CursorUtil.getColumnIndexOrThrow(cursor, "deposit_charge_amount");
        final int customerProductDetailsDepositChargeCurrencyCode = CursorUtil.getColumnIndexOrThrow(cursor, "deposit_charge_currency_code");
        final int favouriteFavouriteProductLineNumber = CursorUtil.getColumnIndexOrThrow(cursor, "favourite_product_line_number");
        final int favouriteTimesOrdered = CursorUtil.getColumnIndexOrThrow(cursor, "times_ordered");
        // Collect all line numbers first so the categories can be loaded in one batch.
        final ArrayMap<String, ArrayList<CachedCategory>> _collectionCategory = new ArrayMap<String, ArrayList<CachedCategory>>();
        while (cursor.moveToNext()) {
          final String _tmpKey;
          if (cursor.isNull(itemTrolleyItemLineNumber)) {
            _tmpKey = null;
          } else {
            _tmpKey = cursor.getString(itemTrolleyItemLineNumber);
          }
          // A NULL line number gets no key. A line number repeated across rows, as the category
          // join can cause, collapses into a single key.
          if (_tmpKey != null) {
            if (!_collectionCategory.containsKey(_tmpKey)) {
              _collectionCategory.put(_tmpKey, new ArrayList<CachedCategory>());
            }
          }
        }
        // The cursor is rewound to before the first row so the next moveToNext lands on row 0.
        // Without this rewind the second loop would read nothing.
        cursor.moveToPosition(-1);
        // The lists in this map are the same objects later attached to each result, so whatever
        // loadCategories puts into them is what callers receive. Items that share a line number
        // share one list object.
        loadCategories(_collectionCategory);
        // The list is sized to the row count, which matches the result size because each row
        // yields exactly one entry.
        final List<CachedTrolleyItemDetails> _result = new ArrayList<CachedTrolleyItemDetails>(cursor.getCount());
        while (cursor.moveToNext()) {
          final CachedTrolleyItemDetails _item;
          final CachedTrolleyItem _tmpItem;
          // Every returned row passed WHERE trolley_item_quantity_amount > 0, so that column is
          // never NULL here and this all-NULL test always passes. In practice the item part of
          // each result is never null. The rule it encodes still holds: the item is null only when
          // every one of its columns is NULL.
          if (!(cursor.isNull(itemInternalItemId) && cursor.isNull(itemTrolleyId) && cursor.isNull(itemTrolleyItemLineNumber) && cursor.isNull(itemTrolleyItemProductId) && cursor.isNull(itemCanSubstitute) && cursor.isNull(itemSubstitutionsProhibited) && cursor.isNull(itemNoteToShopper) && cursor.isNull(itemPersonalisedMessage) && cursor.isNull(itemMaxPersonalisedMessageLength) && cursor.isNull(itemTriggeredPromotions) && cursor.isNull(itemTrolleyItemId) && cursor.isNull(itemUntriggeredPromotions) && cursor.isNull(itemHasLocalChanges) && cursor.isNull(itemIsDirty) && cursor.isNull(itemTrolleyItemQuantityAmount) && cursor.isNull(itemTrolleyItemQuantityUom) && cursor.isNull(itemTrolleyItemTotalPriceAmount) && cursor.isNull(itemTrolleyItemTotalPriceCurrencyCode) )) {
            final long _tmpInternalItemId;
            // Primitive reads turn NULL into 0, or false for flag columns, so a NULL here cannot
            // be told apart from a stored 0.
            _tmpInternalItemId = cursor.getLong(itemInternalItemId);
            final long _tmpTrolleyId;
            _tmpTrolleyId = cursor.getLong(itemTrolleyId);
            final String _tmpTrolleyItemLineNumber;
            if (cursor.isNull(itemTrolleyItemLineNumber)) {
              _tmpTrolleyItemLineNumber = null;
            } else {
              _tmpTrolleyItemLineNumber = cursor.getString(itemTrolleyItemLineNumber);
            }
            final String _tmpTrolleyItemProductId;
            if (cursor.isNull(itemTrolleyItemProductId)) {
              _tmpTrolleyItemProductId = null;
            } else {
              _tmpTrolleyItemProductId = cursor.getString(itemTrolleyItemProductId);
            }
            final boolean _tmpCanSubstitute;
            final int _tmp;
            _tmp = cursor.getInt(itemCanSubstitute);
            // Any non-zero integer counts as true: 1 and 2 both give true, and only 0 gives false.
            _tmpCanSubstitute = _tmp != 0;
            final boolean _tmpSubstitutionsProhibited;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(itemSubstitutionsProhibited);
            _tmpSubstitutionsProhibited = _tmp_1 != 0;
            final String _tmpNoteToShopper;
            if (cursor.isNull(itemNoteToShopper)) {
              _tmpNoteToShopper = null;
            } else {
              _tmpNoteToShopper = cursor.getString(itemNoteToShopper);
            }
            final String _tmpPersonalisedMessage;
            if (cursor.isNull(itemPersonalisedMessage)) {
              _tmpPersonalisedMessage = null;
            } else {
              _tmpPersonalisedMessage = cursor.getString(itemPersonalisedMessage);
            }
            final int _tmpMaxPersonalisedMessageLength;
            // This is a non-null int, so a NULL limit reads as 0.
            _tmpMaxPersonalisedMessageLength = cursor.getInt(itemMaxPersonalisedMessageLength);
            final List<String> _tmpTriggeredPromotions;
            final String _tmp_2;
            if (cursor.isNull(itemTriggeredPromotions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(itemTriggeredPromotions);
            }
            // The column holds JSON text. A NULL is passed to the converter as null rather than
            // skipped, so the converter's handling of null decides the resulting list.
            _tmpTriggeredPromotions = __converters.jsonToStringList(_tmp_2);
            final int _tmpTrolleyItemId;
            _tmpTrolleyItemId = cursor.getInt(itemTrolleyItemId);
            final List<String> _tmpUntriggeredPromotions;
            final String _tmp_3;
            if (cursor.isNull(itemUntriggeredPromotions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = cursor.getString(itemUntriggeredPromotions);
            }
            _tmpUntriggeredPromotions = __converters.jsonToStringList(_tmp_3);
            final boolean _tmpHasLocalChanges;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(itemHasLocalChanges);
            _tmpHasLocalChanges = _tmp_4 != 0;
            final boolean _tmpIsDirty;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(itemIsDirty);
            _tmpIsDirty = _tmp_5 != 0;
            final CachedQuantity _tmpTrolleyItemQuantity;
            final float _tmpAmount;
            // This amount is never NULL on returned rows because of the WHERE filter, and it is
            // always greater than 0.
            _tmpAmount = cursor.getFloat(itemTrolleyItemQuantityAmount);
            final CachedMeasureUnits _tmpUnitOfMeasure;
            final String _tmp_6;
            if (cursor.isNull(itemTrolleyItemQuantityUom)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = cursor.getString(itemTrolleyItemQuantityUom);
            }
            _tmpUnitOfMeasure = __converters.toMeasureUnits(_tmp_6);
            _tmpTrolleyItemQuantity = new CachedQuantity(_tmpAmount,_tmpUnitOfMeasure);
            final CachedPrice _tmpTrolleyItemTotalPrice;
            // The price is null only when both amount and currency are NULL. If currency is set
            // and amount is NULL, getFloat reads 0, giving a price of 0.0 in that currency. The
            // same both-NULL rule applies to every nested price and quantity below.
            if (!(cursor.isNull(itemTrolleyItemTotalPriceAmount) && cursor.isNull(itemTrolleyItemTotalPriceCurrencyCode) )) {
              final float _tmpAmount_1;
              _tmpAmount_1 = cursor.getFloat(itemTrolleyItemTotalPriceAmount);
              final CachedCurrencyCode _tmpCurrencyCode;
              final String _tmp_7;
              if (cursor.isNull(itemTrolleyItemTotalPriceCurrencyCode)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(itemTrolleyItemTotalPriceCurrencyCode);
              }
              _tmpCurrencyCode = __converters.toCurrencyCode(_tmp_7);
              _tmpTrolleyItemTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode);
            } else {
              _tmpTrolleyItemTotalPrice = null;
            }
            _tmpItem = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpTrolleyItemLineNumber,_tmpTrolleyItemProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpNoteToShopper,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpTrolleyItemQuantity,_tmpTrolleyItemTotalPrice,_tmpTriggeredPromotions,_tmpTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
          } else {
            _tmpItem = null;
          }
          final CachedProductDetail _tmpDetails;
          // B is outer-joined on the line number, so an item with no product row has all of B's
          // columns NULL and gets a null detail. If even one B column is set, the detail is built
          // and every other NULL primitive inside it reads as 0 or false.
          if (!(cursor.isNull(detailsProductDetailsLineNumber) && cursor.isNull(detailsProductDetailsId) && cursor.isNull(detailsBrand) && cursor.isNull(detailsRestrictionDates) && cursor.isNull(detailsLeadTime) && cursor.isNull(detailsProductName) && cursor.isNull(detailsPackageContents) && cursor.isNull(detailsPackaging) && cursor.isNull(detailsPersistDefaultFlag) && cursor.isNull(detailsProductType) && cursor.isNull(detailsSize) && cursor.isNull(detailsSummary) && cursor.isNull(detailsClosureType) && cursor.isNull(detailsPromotions) && cursor.isNull(detailsDisplayPriceEstimated) && cursor.isNull(detailsDisplayPriceQualifier) && cursor.isNull(detailsDisplayPrice) && cursor.isNull(detailsFormattedWeightRange) && cursor.isNull(detailsFormattedPriceRange) && cursor.isNull(detailsUnitsOfMeasure) && cursor.isNull(detailsConflicts) && cursor.isNull(detailsIsInfoComplete) && cursor.isNull(detailsIsPersonalisedCake) && cursor.isNull(detailsMaxPersonalisedMessageLength) && cursor.isNull(detailsIsHfss) && cursor.isNull(detailsMarketingBadges) && cursor.isNull(detailsProductTags) && cursor.isNull(detailsCookingStatus) && cursor.isNull(attributesAgeRestriction) && cursor.isNull(attributesAnalgesic) && cursor.isNull(attributesColourMayVary) && cursor.isNull(attributesEssentialRange) && cursor.isNull(attributesFairTrade) && cursor.isNull(attributesFreezing) && cursor.isNull(attributesFrozen) && cursor.isNull(attributesKosher) && cursor.isNull(attributesMicrowaveable) && cursor.isNull(attributesOrganic) && cursor.isNull(attributesPreviouslyFrozen) && cursor.isNull(attributesServiceCounter) && cursor.isNull(attributesVarietyMayVary) && cursor.isNull(attributesAlratoOwnLabel) && cursor.isNull(contentsCookingInstructions) && cursor.isNull(contentsIngredients) && cursor.isNull(contentsIngredientsNote) && cursor.isNull(contentsContentsName) && cursor.isNull(contentsMarketingDescBop) && cursor.isNull(contentsBrandedUsageInstr) && cursor.isNull(contentsOrigins) && cursor.isNull(contentsStatements) && cursor.isNull(contentsNutrientsData) && cursor.isNull(contentsPer100gHeader) && cursor.isNull(contentsPerServingHeader) && cursor.isNull(contentsRdaHeader) && cursor.isNull(contentsRiItems) && cursor.isNull(contentsRiPortionHeader) && cursor.isNull(contentsRiPortionSize) && cursor.isNull(imagesImageSmall) && cursor.isNull(imagesImageMedium) && cursor.isNull(imagesImageLarge) && cursor.isNull(imagesImageExtraLarge) && cursor.isNull(servingsMax) && cursor.isNull(servingsMin) && cursor.isNull(typicalSizeAmount) && cursor.isNull(typicalSizeUnitOfMeasure) && cursor.isNull(alcoholPercentByVolume) && cursor.isNull(alcoholUnitsInBottle) && cursor.isNull(reviewsAverageRating) && cursor.isNull(reviewsReviewCount) && cursor.isNull(promotionDescription) && cursor.isNull(promotionExpiryDate) && cursor.isNull(promotionId) && cursor.isNull(promotionRalteZoPromotion) && cursor.isNull(promotionPricePerUnit) && cursor.isNull(promotionPromotionType) && cursor.isNull(promotionHidden) && cursor.isNull(promotionPriceAmount) && cursor.isNull(promotionPriceCurrencyCode) && cursor.isNull(customerProductDetailsCustomerFavourite) && cursor.isNull(customerProductDetailsDefaultQuantity) && cursor.isNull(customerProductDetailsDefaultQuantityUnitOfMeasure) && cursor.isNull(customerProductDetailsCurrentSaleUnitPriceAmount) && cursor.isNull(customerProductDetailsCurrentSaleUnitPriceCurrencyCode) && cursor.isNull(customerProductDetailsCurrentSaleUnitQuantityAmount) && cursor.isNull(customerProductDetailsCurrentSaleUnitQuantityUnitOfMeasure) && cursor.isNull(customerProductDetailsDepositChargeAmount) && cursor.isNull(customerProductDetailsDepositChargeCurrencyCode) )) {
            final String _tmpProductDetailsLineNumber;
            if (cursor.isNull(detailsProductDetailsLineNumber)) {
              _tmpProductDetailsLineNumber = null;
            } else {
              _tmpProductDetailsLineNumber = cursor.getString(detailsProductDetailsLineNumber);
            }
            final String _tmpProductDetailsId;
            if (cursor.isNull(detailsProductDetailsId)) {
              _tmpProductDetailsId = null;
            } else {
              _tmpProductDetailsId = cursor.getString(detailsProductDetailsId);
            }
            final String _tmpBrand;
            if (cursor.isNull(detailsBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = cursor.getString(detailsBrand);
            }
            final List<CachedRestrictionAvailableDate> _tmpRestrictionDates;
            final String _tmp_8;
            if (cursor.isNull(detailsRestrictionDates)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = cursor.getString(detailsRestrictionDates);
            }
            _tmpRestrictionDates = __converters.jsonToRestrictionAvailableDates(_tmp_8);
            final Integer _tmpLeadTime;
            if (cursor.isNull(detailsLeadTime)) {
              _tmpLeadTime = null;
            } else {
              // The Integer keeps a NULL lead time as null rather than 0.
              _tmpLeadTime = cursor.getInt(detailsLeadTime);
            }
            final String _tmpProductName;
            if (cursor.isNull(detailsProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = cursor.getString(detailsProductName);
            }
            final List<CachedContentsData> _tmpPackageContents;
            final String _tmp_9;
            if (cursor.isNull(detailsPackageContents)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = cursor.getString(detailsPackageContents);
            }
            _tmpPackageContents = __converters.jsonToContentsData(_tmp_9);
            final List<CachedPackagingData> _tmpPackaging;
            final String _tmp_10;
            if (cursor.isNull(detailsPackaging)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = cursor.getString(detailsPackaging);
            }
            _tmpPackaging = __converters.jsonToPackagingData(_tmp_10);
            final boolean _tmpPersistDefaultFlag;
            final int _tmp_11;
            _tmp_11 = cursor.getInt(detailsPersistDefaultFlag);
            _tmpPersistDefaultFlag = _tmp_11 != 0;
            final CachedProductType _tmpProductType;
            final String _tmp_12;
            if (cursor.isNull(detailsProductType)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = cursor.getString(detailsProductType);
            }
            _tmpProductType = __converters.toProductType(_tmp_12);
            final String _tmpSize;
            if (cursor.isNull(detailsSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = cursor.getString(detailsSize);
            }
            final String _tmpSummary;
            if (cursor.isNull(detailsSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = cursor.getString(detailsSummary);
            }
            final String _tmpClosureType;
            if (cursor.isNull(detailsClosureType)) {
              _tmpClosureType = null;
            } else {
              _tmpClosureType = cursor.getString(detailsClosureType);
            }
            final List<CachedPromotion> _tmpPromotions;
            final String _tmp_13;
            if (cursor.isNull(detailsPromotions)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = cursor.getString(detailsPromotions);
            }
            _tmpPromotions = __converters.jsonToPromotions(_tmp_13);
            final Boolean _tmpDisplayPriceEstimated;
            final Integer _tmp_14;
            if (cursor.isNull(detailsDisplayPriceEstimated)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = cursor.getInt(detailsDisplayPriceEstimated);
            }
            // This value has three states: NULL stays null, 0 becomes false, and any other value
            // becomes true. The nullable Boolean keeps "unknown" apart from false, unlike the
            // primitive flags.
            _tmpDisplayPriceEstimated = _tmp_14 == null ? null : _tmp_14 != 0;
            final String _tmpDisplayPriceQualifier;
            if (cursor.isNull(detailsDisplayPriceQualifier)) {
              _tmpDisplayPriceQualifier = null;
            } else {
              _tmpDisplayPriceQualifier = cursor.getString(detailsDisplayPriceQualifier);
            }
            final String _tmpDisplayPrice;
            if (cursor.isNull(detailsDisplayPrice)) {
              _tmpDisplayPrice = null;
            } else {
              _tmpDisplayPrice = cursor.getString(detailsDisplayPrice);
            }
            final String _tmpFormattedWeightRange;
            if (cursor.isNull(detailsFormattedWeightRange)) {
              _tmpFormattedWeightRange = null;
            } else {
              _tmpFormattedWeightRange = cursor.getString(detailsFormattedWeightRange);
            }
            final String _tmpFormattedPriceRange;
            if (cursor.isNull(detailsFormattedPriceRange)) {
              _tmpFormattedPriceRange = null;
            } else {
              _tmpFormattedPriceRange = cursor.getString(detailsFormattedPriceRange);
            }
            final List<String> _tmpUnitsOfMeasure;
            final String _tmp_15;
            if (cursor.isNull(detailsUnitsOfMeasure)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = cursor.getString(detailsUnitsOfMeasure);
            }
            _tmpUnitsOfMeasure = __converters.jsonToStringList(_tmp_15);
            final List<CachedConflict> _tmpConflicts;
            final String _tmp_16;
            if (cursor.isNull(detailsConflicts)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = cursor.getString(detailsConflicts);
            }
            _tmpConflicts = __converters.jsonToConflicts(_tmp_16);
            final boolean _tmpIsInfoComplete;
            final int _tmp_17;
            _tmp_17 = cursor.getInt(detailsIsInfoComplete);
            _tmpIsInfoComplete = _tmp_17 != 0;
            final boolean _tmpIsPersonalisedCake;
            final int _tmp_18;
            _tmp_18 = cursor.getInt(detailsIsPersonalisedCake);
            _tmpIsPersonalisedCake = _tmp_18 != 0;
            final int _tmpMaxPersonalisedMessageLength_1;
            // This value comes from B's own prefixed column. If both tables used the plain name,
            // one column index would serve both and the item's and product's limits would be mixed
            // up.
            _tmpMaxPersonalisedMessageLength_1 = cursor.getInt(detailsMaxPersonalisedMessageLength);
            final boolean _tmpIsHfss;
            final int _tmp_19;
            _tmp_19 = cursor.getInt(detailsIsHfss);
            _tmpIsHfss = _tmp_19 != 0;
            final List<String> _tmpMarketingBadges;
            final String _tmp_20;
            if (cursor.isNull(detailsMarketingBadges)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = cursor.getString(detailsMarketingBadges);
            }
            _tmpMarketingBadges = __converters.jsonToStringList(_tmp_20);
            final List<CachedProductTag> _tmpProductTags;
            final String _tmp_21;
            if (cursor.isNull(detailsProductTags)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = cursor.getString(detailsProductTags);
            }
            _tmpProductTags = __converters.jsonToProductTags(_tmp_21);
            final String _tmpCookingStatus;
            if (cursor.isNull(detailsCookingStatus)) {
              _tmpCookingStatus = null;
            } else {
              _tmpCookingStatus = cursor.getString(detailsCookingStatus);
            }
            final CachedAttributesData _tmpAttributes;
            // Embedded groups follow the same all-NULL rule. Attributes whose flags are all NULL
            // give null, not an object full of false values.
            if (!(cursor.isNull(attributesAgeRestriction) && cursor.isNull(attributesAnalgesic) && cursor.isNull(attributesColourMayVary) && cursor.isNull(attributesEssentialRange) && cursor.isNull(attributesFairTrade) && cursor.isNull(attributesFreezing) && cursor.isNull(attributesFrozen) && cursor.isNull(attributesKosher) && cursor.isNull(attributesMicrowaveable) && cursor.isNull(attributesOrganic) && cursor.isNull(attributesPreviouslyFrozen) && cursor.isNull(attributesServiceCounter) && cursor.isNull(attributesVarietyMayVary) && cursor.isNull(attributesAlratoOwnLabel) )) {
              final boolean _tmpAgeRestriction;
              final int _tmp_22;
              _tmp_22 = cursor.getInt(attributesAgeRestriction);
              _tmpAgeRestriction = _tmp_22 != 0;
              final boolean _tmpAnalgesic;
              final int _tmp_23;
              _tmp_23 = cursor.getInt(attributesAnalgesic);
              _tmpAnalgesic = _tmp_23 != 0;
              final boolean _tmpColourMayVary;
              final int _tmp_24;
              _tmp_24 = cursor.getInt(attributesColourMayVary);
              _tmpColourMayVary = _tmp_24 != 0;
              final boolean _tmpEssentialRange;
              final int _tmp_25;
              _tmp_25 = cursor.getInt(attributesEssentialRange);
              _tmpEssentialRange = _tmp_25 != 0;
              final boolean _tmpFairTrade;
              final int _tmp_26;
              _tmp_26 = cursor.getInt(attributesFairTrade);
              _tmpFairTrade = _tmp_26 != 0;
              final boolean _tmpFreezing;
              final int _tmp_27;
              _tmp_27 = cursor.getInt(attributesFreezing);
              _tmpFreezing = _tmp_27 != 0;
              final boolean _tmpFrozen;
              final int _tmp_28;
              _tmp_28 = cursor.getInt(attributesFrozen);
              _tmpFrozen = _tmp_28 != 0;
              final boolean _tmpKosher;
              final int _tmp_29;
              _tmp_29 = cursor.getInt(attributesKosher);
              _tmpKosher = _tmp_29 != 0;
              final boolean _tmpMicrowaveable;
              final int _tmp_30;
              _tmp_30 = cursor.getInt(attributesMicrowaveable);
              _tmpMicrowaveable = _tmp_30 != 0;
              final boolean _tmpOrganic;
              final int _tmp_31;
              _tmp_31 = cursor.getInt(attributesOrganic);
              _tmpOrganic = _tmp_31 != 0;
              final boolean _tmpPreviouslyFrozen;
              final int _tmp_32;
              _tmp_32 = cursor.getInt(attributesPreviouslyFrozen);
              _tmpPreviouslyFrozen = _tmp_32 != 0;
              final boolean _tmpServiceCounter;
              final int _tmp_33;
              _tmp_33 = cursor.getInt(attributesServiceCounter);
              _tmpServiceCounter = _tmp_33 != 0;
              final boolean _tmpVarietyMayVary;
              final int _tmp_34;
              _tmp_34 = cursor.getInt(attributesVarietyMayVary);
              _tmpVarietyMayVary = _tmp_34 != 0;
              final boolean _tmpAlratoOwnLabel;
              final int _tmp_35;
              _tmp_35 = cursor.getInt(attributesAlratoOwnLabel);
              _tmpAlratoOwnLabel = _tmp_35 != 0;
              _tmpAttributes = new CachedAttributesData(_tmpAgeRestriction,_tmpAnalgesic,_tmpColourMayVary,_tmpEssentialRange,_tmpFairTrade,_tmpFreezing,_tmpFrozen,_tmpKosher,_tmpMicrowaveable,_tmpOrganic,_tmpPreviouslyFrozen,_tmpServiceCounter,_tmpVarietyMayVary,_tmpAlratoOwnLabel);
            } else {
              _tmpAttributes = null;
            }
            final CachedContentsData _tmpContents;
            if (!(cursor.isNull(contentsCookingInstructions) && cursor.isNull(contentsIngredients) && cursor.isNull(contentsIngredientsNote) && cursor.isNull(contentsContentsName) && cursor.isNull(contentsMarketingDescBop) && cursor.isNull(contentsBrandedUsageInstr) && cursor.isNull(contentsOrigins) && cursor.isNull(contentsStatements) && cursor.isNull(contentsNutrientsData) && cursor.isNull(contentsPer100gHeader) && cursor.isNull(contentsPerServingHeader) && cursor.isNull(contentsRdaHeader) && cursor.isNull(contentsRiItems) && cursor.isNull(contentsRiPortionHeader) && cursor.isNull(contentsRiPortionSize) )) {
              final List<CachedCookingData> _tmpCookingInstructions;
              final String _tmp_36;
              if (cursor.isNull(contentsCookingInstructions)) {
                _tmp_36 = null;
              } else {
                _tmp_36 = cursor.getString(contentsCookingInstructions);
              }
              _tmpCookingInstructions = __converters.jsonToCookingData(_tmp_36);
              final String _tmpIngredients;
              if (cursor.isNull(contentsIngredients)) {
                _tmpIngredients = null;
              } else {
                _tmpIngredients = cursor.getString(contentsIngredients);
              }
              final String _tmpIngredientsNote;
              if (cursor.isNull(contentsIngredientsNote)) {
                _tmpIngredientsNote = null;
              } else {
                _tmpIngredientsNote = cursor.getString(contentsIngredientsNote);
              }
              final String _tmpContentsName;
              if (cursor.isNull(contentsContentsName)) {
                _tmpContentsName = null;
              } else {
                _tmpContentsName = cursor.getString(contentsContentsName);
              }
              final String _tmpMarketingDescBop;
              if (cursor.isNull(contentsMarketingDescBop)) {
                _tmpMarketingDescBop = null;
              } else {
                _tmpMarketingDescBop = cursor.getString(contentsMarketingDescBop);
              }
              final String _tmpBrandedUsageInstr;
              if (cursor.isNull(contentsBrandedUsageInstr)) {
                _tmpBrandedUsageInstr = null;
              } else {
                _tmpBrandedUsageInstr = cursor.getString(contentsBrandedUsageInstr);
              }
              final List<CachedOriginData> _tmpOrigins;
              final String _tmp_37;
              if (cursor.isNull(contentsOrigins)) {
                _tmp_37 = null;
              } else {
                _tmp_37 = cursor.getString(contentsOrigins);
              }
              _tmpOrigins = __converters.jsonToOriginData(_tmp_37);
              final List<CachedStatementData> _tmpStatements;
              final String _tmp_38;
              if (cursor.isNull(contentsStatements)) {
                _tmp_38 = null;
              } else {
                _tmp_38 = cursor.getString(contentsStatements);
              }
              _tmpStatements = __converters.jsonToStatementData(_tmp_38);
              final CachedNutrients _tmpNutrients;
              // Nutrients and RI data sit inside contents. They can be built only when contents is
              // built, and each is null on its own when all its columns are NULL.
              if (!(cursor.isNull(contentsNutrientsData) && cursor.isNull(contentsPer100gHeader) && cursor.isNull(contentsPerServingHeader) && cursor.isNull(contentsRdaHeader) )) {
                final List<CachedNutrientsData> _tmpNutrientsData;
                final String _tmp_39;
                if (cursor.isNull(contentsNutrientsData)) {
                  _tmp_39 = null;
                } else {
                  _tmp_39 = cursor.getString(contentsNutrientsData);
                }
                _tmpNutrientsData = __converters.jsonToNutrientsData(_tmp_39);
                final String _tmpPer100gHeader;
                if (cursor.isNull(contentsPer100gHeader)) {
                  _tmpPer100gHeader = null;
                } else {
                  _tmpPer100gHeader = cursor.getString(contentsPer100gHeader);
                }
                final String _tmpPerServingHeader;
                if (cursor.isNull(contentsPerServingHeader)) {
                  _tmpPerServingHeader = null;
                } else {
                  _tmpPerServingHeader = cursor.getString(contentsPerServingHeader);
                }
                final String _tmpRdaHeader;
                if (cursor.isNull(contentsRdaHeader)) {
                  _tmpRdaHeader = null;
                } else {
                  _tmpRdaHeader = cursor.getString(contentsRdaHeader);
                }
                _tmpNutrients = new CachedNutrients(_tmpNutrientsData,_tmpPer100gHeader,_tmpPerServingHeader,_tmpRdaHeader);
              } else {
                _tmpNutrients = null;
              }
              final CachedRiData _tmpRi;
              if (!(cursor.isNull(contentsRiItems) && cursor.isNull(contentsRiPortionHeader) && cursor.isNull(contentsRiPortionSize) )) {
                final List<CachedRiDataItem> _tmpRiItems;
                final String _tmp_40;
                if (cursor.isNull(contentsRiItems)) {
                  _tmp_40 = null;
                } else {
                  _tmp_40 = cursor.getString(contentsRiItems);
                }
                _tmpRiItems = __converters.jsonToRiDataItems(_tmp_40);
                final String _tmpPortionHeader;
                if (cursor.isNull(contentsRiPortionHeader)) {
                  _tmpPortionHeader = null;
                } else {
                  _tmpPortionHeader = cursor.getString(contentsRiPortionHeader);
                }
                final String _tmpPortionSize;
                if (cursor.isNull(contentsRiPortionSize)) {
                  _tmpPortionSize = null;
                } else {
                  _tmpPortionSize = cursor.getString(contentsRiPortionSize);
                }
                _tmpRi = new CachedRiData(_tmpRiItems,_tmpPortionHeader,_tmpPortionSize);
              } else {
                _tmpRi = null;
              }
              _tmpContents = new CachedContentsData(_tmpCookingInstructions,_tmpIngredients,_tmpIngredientsNote,_tmpContentsName,_tmpMarketingDescBop,_tmpBrandedUsageInstr,_tmpNutrients,_tmpOrigins,_tmpRi,_tmpStatements);
            } else {
              _tmpContents = null;
            }
            final CachedProductImageUrls _tmpProductImageUrls;
            if (!(cursor.isNull(imagesImageSmall) && cursor.isNull(imagesImageMedium) && cursor.isNull(imagesImageLarge) && cursor.isNull(imagesImageExtraLarge) )) {
              final String _tmpImageSmall;
              if (cursor.isNull(imagesImageSmall)) {
                _tmpImageSmall = null;
              } else {
                _tmpImageSmall = cursor.getString(imagesImageSmall);
              }
              final String _tmpImageMedium;
              if (cursor.isNull(imagesImageMedium)) {
                _tmpImageMedium = null;
              } else {
                _tmpImageMedium = cursor.getString(imagesImageMedium);
              }
              final String _tmpImageLarge;
              if (cursor.isNull(imagesImageLarge)) {
                _tmpImageLarge = null;
              } else {
                _tmpImageLarge = cursor.getString(imagesImageLarge);
              }
              final String _tmpImageExtraLarge;
              if (cursor.isNull(imagesImageExtraLarge)) {
                _tmpImageExtraLarge = null;
              } else {
                _tmpImageExtraLarge = cursor.getString(imagesImageExtraLarge);
              }
              _tmpProductImageUrls = new CachedProductImageUrls(_tmpImageSmall,_tmpImageMedium,_tmpImageLarge,_tmpImageExtraLarge);
            } else {
              _tmpProductImageUrls = null;
            }
            final CachedServings _tmpServings;
            // If only one side is NULL, servings is still built with that side read as 0. For
            // example, max 4 and min NULL gives CachedServings(4, 0).
            if (!(cursor.isNull(servingsMax) && cursor.isNull(servingsMin) )) {
              final int _tmpMax;
              _tmpMax = cursor.getInt(servingsMax);
              final int _tmpMin;
              _tmpMin = cursor.getInt(servingsMin);
              _tmpServings = new CachedServings(_tmpMax,_tmpMin);
            } else {
              _tmpServings = null;
            }
            final CachedQuantity _tmpTypicalSize;
            if (!(cursor.isNull(typicalSizeAmount) && cursor.isNull(typicalSizeUnitOfMeasure) )) {
              final float _tmpAmount_2;
              _tmpAmount_2 = cursor.getFloat(typicalSizeAmount);
              final CachedMeasureUnits _tmpUnitOfMeasure_1;
              final String _tmp_41;
              if (cursor.isNull(typicalSizeUnitOfMeasure)) {
                _tmp_41 = null;
              } else {
                _tmp_41 = cursor.getString(typicalSizeUnitOfMeasure);
              }
              _tmpUnitOfMeasure_1 = __converters.toMeasureUnits(_tmp_41);
              _tmpTypicalSize = new CachedQuantity(_tmpAmount_2,_tmpUnitOfMeasure_1);
            } else {
              _tmpTypicalSize = null;
            }
            final CachedAlcoholDetails _tmpAlcohol;
            if (!(cursor.isNull(alcoholPercentByVolume) && cursor.isNull(alcoholUnitsInBottle) )) {
              // The Double wrappers keep NULL apart from 0, so one missing figure stays null
              // inside a built object.
              final Double _tmpPercentByVolume;
              if (cursor.isNull(alcoholPercentByVolume)) {
                _tmpPercentByVolume = null;
              } else {
                _tmpPercentByVolume = cursor.getDouble(alcoholPercentByVolume);
              }
              final Double _tmpUnitsInBottle;
              if (cursor.isNull(alcoholUnitsInBottle)) {
                _tmpUnitsInBottle = null;
              } else {
                _tmpUnitsInBottle = cursor.getDouble(alcoholUnitsInBottle);
              }
              _tmpAlcohol = new CachedAlcoholDetails(_tmpPercentByVolume,_tmpUnitsInBottle);
            } else {
              _tmpAlcohol = null;
            }
            final CachedReviews _tmpReviews;
            if (!(cursor.isNull(reviewsAverageRating) && cursor.isNull(reviewsReviewCount) )) {
              final float _tmpAverageRating;
              _tmpAverageRating = cursor.getFloat(reviewsAverageRating);
              final int _tmpReviewCount;
              _tmpReviewCount = cursor.getInt(reviewsReviewCount);
              _tmpReviews = new CachedReviews(_tmpAverageRating,_tmpReviewCount);
            } else {
              _tmpReviews = null;
            }
            final CachedPromotion _tmpPromotion;
            if (!(cursor.isNull(promotionDescription) && cursor.isNull(promotionExpiryDate) && cursor.isNull(promotionId) && cursor.isNull(promotionRalteZoPromotion) && cursor.isNull(promotionPricePerUnit) && cursor.isNull(promotionPromotionType) && cursor.isNull(promotionHidden) && cursor.isNull(promotionPriceAmount) && cursor.isNull(promotionPriceCurrencyCode) )) {
              final String _tmpDescription;
              if (cursor.isNull(promotionDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = cursor.getString(promotionDescription);
              }
              final String _tmpExpiryDate;
              if (cursor.isNull(promotionExpiryDate)) {
                _tmpExpiryDate = null;
              } else {
                _tmpExpiryDate = cursor.getString(promotionExpiryDate);
              }
              final String _tmpId;
              if (cursor.isNull(promotionId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(promotionId);
              }
              final Boolean _tmpRalteZoPromotion;
              final Integer _tmp_42;
              if (cursor.isNull(promotionRalteZoPromotion)) {
                _tmp_42 = null;
              } else {
                _tmp_42 = cursor.getInt(promotionRalteZoPromotion);
              }
              _tmpRalteZoPromotion = _tmp_42 == null ? null : _tmp_42 != 0;
              final String _tmpPricePerUnit;
              if (cursor.isNull(promotionPricePerUnit)) {
                _tmpPricePerUnit = null;
              } else {
                _tmpPricePerUnit = cursor.getString(promotionPricePerUnit);
              }
              final String _tmpPromotionType;
              if (cursor.isNull(promotionPromotionType)) {
                _tmpPromotionType = null;
              } else {
                _tmpPromotionType = cursor.getString(promotionPromotionType);
              }
              final boolean _tmpHidden;
              final int _tmp_43;
              _tmp_43 = cursor.getInt(promotionHidden);
              _tmpHidden = _tmp_43 != 0;
              final CachedPrice _tmpPrice_1;
              if (!(cursor.isNull(promotionPriceAmount) && cursor.isNull(promotionPriceCurrencyCode) )) {
                final float _tmpAmount_3;
                _tmpAmount_3 = cursor.getFloat(promotionPriceAmount);
                final CachedCurrencyCode _tmpCurrencyCode_1;
                final String _tmp_44;
                if (cursor.isNull(promotionPriceCurrencyCode)) {
                  _tmp_44 = null;
                } else {
                  _tmp_44 = cursor.getString(promotionPriceCurrencyCode);
                }
                _tmpCurrencyCode_1 = __converters.toCurrencyCode(_tmp_44);
                _tmpPrice_1 = new CachedPrice(_tmpAmount_3,_tmpCurrencyCode_1);
              } else {
                _tmpPrice_1 = null;
              }
              _tmpPromotion = new CachedPromotion(_tmpDescription,_tmpExpiryDate,_tmpId,_tmpRalteZoPromotion,_tmpPrice_1,_tmpPricePerUnit,_tmpPromotionType,_tmpHidden);
            } else {
              _tmpPromotion = null;
            }
            final CachedCustomerProductDetails _tmpCustomerDetails;
            // Customer details depend only on customer_favourite. Default quantity, sale unit
            // price and deposit charge each have their own checks, even though their columns share
            // the same prefix.
            if (!(cursor.isNull(customerProductDetailsCustomerFavourite) )) {
              final boolean _tmpCustomerFavourite;
              final int _tmp_45;
              _tmp_45 = cursor.getInt(customerProductDetailsCustomerFavourite);
              _tmpCustomerFavourite = _tmp_45 != 0;
              _tmpCustomerDetails = new CachedCustomerProductDetails(_tmpCustomerFavourite);
            } else {
              _tmpCustomerDetails = null;
            }
            final CachedQuantity _tmpDefaultQuantity;
            if (!(cursor.isNull(customerProductDetailsDefaultQuantity) && cursor.isNull(customerProductDetailsDefaultQuantityUnitOfMeasure) )) {
              final float _tmpAmount_4;
              _tmpAmount_4 = cursor.getFloat(customerProductDetailsDefaultQuantity);
              final CachedMeasureUnits _tmpUnitOfMeasure_2;
              final String _tmp_46;
              if (cursor.isNull(customerProductDetailsDefaultQuantityUnitOfMeasure)) {
                _tmp_46 = null;
              } else {
                _tmp_46 = cursor.getString(customerProductDetailsDefaultQuantityUnitOfMeasure);
              }
              _tmpUnitOfMeasure_2 = __converters.toMeasureUnits(_tmp_46);
              _tmpDefaultQuantity = new CachedQuantity(_tmpAmount_4,_tmpUnitOfMeasure_2);
            } else {
              _tmpDefaultQuantity = null;
            }
            final CachedCurrentSaleUnitPrice _tmpCurrentSaleUnitPrice;
            // The outer value is null only when all four columns are NULL. Its price and quantity
            // parts can still be null independently.
            if (!(cursor.isNull(customerProductDetailsCurrentSaleUnitPriceAmount) && cursor.isNull(customerProductDetailsCurrentSaleUnitPriceCurrencyCode) && cursor.isNull(customerProductDetailsCurrentSaleUnitQuantityAmount) && cursor.isNull(customerProductDetailsCurrentSaleUnitQuantityUnitOfMeasure) )) {
              final CachedPrice _tmpPrice_2;
              if (!(cursor.isNull(customerProductDetailsCurrentSaleUnitPriceAmount) && cursor.isNull(customerProductDetailsCurrentSaleUnitPriceCurrencyCode) )) {
                final float _tmpAmount_5;
                _tmpAmount_5 = cursor.getFloat(customerProductDetailsCurrentSaleUnitPriceAmount);
                final CachedCurrencyCode _tmpCurrencyCode_2;
                final String _tmp_47;
                if (cursor.isNull(customerProductDetailsCurrentSaleUnitPriceCurrencyCode)) {
                  _tmp_47 = null;
                } else {
                  _tmp_47 = cursor.getString(customerProductDetailsCurrentSaleUnitPriceCurrencyCode);
                }
                _tmpCurrencyCode_2 = __converters.toCurrencyCode(_tmp_47);
                _tmpPrice_2 = new CachedPrice(_tmpAmount_5,_tmpCurrencyCode_2);
              } else {
                _tmpPrice_2 = null;
              }
              final CachedQuantity _tmpQuantity;
              if (!(cursor.isNull(customerProductDetailsCurrentSaleUnitQuantityAmount) && cursor.isNull(customerProductDetailsCurrentSaleUnitQuantityUnitOfMeasure) )) {
                final float _tmpAmount_6;
                _tmpAmount_6 = cursor.getFloat(customerProductDetailsCurrentSaleUnitQuantityAmount);
                final CachedMeasureUnits _tmpUnitOfMeasure_3;
                final String _tmp_48;
                if (cursor.isNull(customerProductDetailsCurrentSaleUnitQuantityUnitOfMeasure)) {
                  _tmp_48 = null;
                } else {
                  _tmp_48 = cursor.getString(customerProductDetailsCurrentSaleUnitQuantityUnitOfMeasure);
                }
                _tmpUnitOfMeasure_3 = __converters.toMeasureUnits(_tmp_48);
                _tmpQuantity = new CachedQuantity(_tmpAmount_6,_tmpUnitOfMeasure_3);
              } else {
                _tmpQuantity = null;
              }
              _tmpCurrentSaleUnitPrice = new CachedCurrentSaleUnitPrice(_tmpPrice_2,_tmpQuantity);
            } else {
              _tmpCurrentSaleUnitPrice = null;
            }
            final CachedPrice _tmpDepositCharge;
            if (!(cursor.isNull(customerProductDetailsDepositChargeAmount) && cursor.isNull(customerProductDetailsDepositChargeCurrencyCode) )) {
              final float _tmpAmount_7;
              _tmpAmount_7 = cursor.getFloat(customerProductDetailsDepositChargeAmount);
              final CachedCurrencyCode _tmpCurrencyCode_3;
              final String _tmp_49;
              if (cursor.isNull(customerProductDetailsDepositChargeCurrencyCode)) {
                _tmp_49 = null;
              } else {
                _tmp_49 = cursor.getString(customerProductDetailsDepositChargeCurrencyCode);
              }
              _tmpCurrencyCode_3 = __converters.toCurrencyCode(_tmp_49);
              _tmpDepositCharge = new CachedPrice(_tmpAmount_7,_tmpCurrencyCode_3);
            } else {
              _tmpDepositCharge = null;
            }
            _tmpDetails = new CachedProductDetail(_tmpProductDetailsLineNumber,_tmpProductDetailsId,_tmpAttributes,_tmpBrand,_tmpContents,_tmpProductImageUrls,_tmpRestrictionDates,_tmpLeadTime,_tmpProductName,_tmpPackageContents,_tmpPackaging,_tmpPersistDefaultFlag,_tmpProductType,_tmpServings,_tmpSize,_tmpSummary,_tmpTypicalSize,_tmpAlcohol,_tmpClosureType,_tmpReviews,_tmpPromotion,_tmpPromotions,_tmpCustomerDetails,_tmpDefaultQuantity,_tmpDisplayPriceEstimated,_tmpDisplayPriceQualifier,_tmpDisplayPrice,_tmpFormattedWeightRange,_tmpFormattedPriceRange,_tmpCurrentSaleUnitPrice,_tmpUnitsOfMeasure,_tmpDepositCharge,_tmpConflicts,_tmpIsInfoComplete,_tmpIsPersonalisedCake,_tmpMaxPersonalisedMessageLength_1,_tmpIsHfss,_tmpMarketingBadges,_tmpProductTags,_tmpCookingStatus);
          } else {
            _tmpDetails = null;
          }
          final CachedFavourite _tmpFavourite;
          // D is outer-joined, so an item with no favourite row has both columns NULL and gets a
          // null favourite. When there is a match, favourite_product_line_number equals the item's
          // line number.
          if (!(cursor.isNull(favouriteFavouriteProductLineNumber) && cursor.isNull(favouriteTimesOrdered) )) {
            final String _tmpFavouriteProductLineNumber;
            if (cursor.isNull(favouriteFavouriteProductLineNumber)) {
              _tmpFavouriteProductLineNumber = null;
            } else {
              _tmpFavouriteProductLineNumber = cursor.getString(favouriteFavouriteProductLineNumber);
            }
            final int _tmpTimesOrdered;
            _tmpTimesOrdered = cursor.getInt(favouriteTimesOrdered);
            _tmpFavourite = new CachedFavourite(_tmpFavouriteProductLineNumber,_tmpTimesOrdered);
          } else {
            _tmpFavourite = null;
          }
          ArrayList<CachedCategory> _tmpCategoryCollection = null;
          final String _tmpKey_1;
          if (cursor.isNull(itemTrolleyItemLineNumber)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = cursor.getString(itemTrolleyItemLineNumber);
          }
          // The first pass added every non-null line number as a key, so the lookup uses the list
          // made for it. A NULL line number gets a fresh empty list of its own rather than null.
          if (_tmpKey_1 != null) {
            _tmpCategoryCollection = _collectionCategory.get(_tmpKey_1);
          } else {
            _tmpCategoryCollection = new ArrayList<CachedCategory>();
          }
          final ArrayList<CachedCategory> _category = _tmpCategoryCollection;
          _item = new CachedTrolleyItemDetails(_tmpItem,_tmpDetails,_tmpFavourite,_category);
          _result.add(_item);
        }
        // The read is marked for commit before returning, and the outer finally ends the
        // transaction. An exception skips this line, so the transaction is rolled back instead.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and query object are freed before the transaction ends. release returns the
        // query to Room's pool, so it must not be used after this.
        cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateCanSubstitute(final long internalId, final boolean canSubstitute) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement when it is free and a new one otherwise. The release
    // in the outer finally must run on every path so the shared statement becomes free again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLocalChanges.acquire();
    int _argIndex = 1;
    // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
    final int _tmp = canSubstitute ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Indices start at 1 and follow the order of the ? marks in the statement. Swapping these
    // bindings would put the id in the flag slot.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, internalId);
    try {
      // The transaction begins after binding. A failure during execution rolls it back, and the
      // statement is still released.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetLocalChanges.release(_stmt);
    }
  }

  @Override
  public int deleteItems(final List<Integer> trolleyItemIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only rows that are dirty, hold exactly zero quantity and have an id missing from the list
    // are removed. With an empty list the SQL becomes NOT IN(), which SQLite treats as true for
    // every row, so every dirty zero-quantity row is deleted. A null element is bound as NULL.
    // Then x NOT IN (1, NULL) is false for x = 1 and NULL, not true, for any other x, so one null
    // in the list stops every deletion.
    _stringBuilder.append("DELETE FROM CachedTrolleyItem WHERE is_dirty = 1 AND trolley_item_id NOT IN(");
    final int _inputSize = trolleyItemIds.size();
    // One ? is added per element, so the SQL text changes with the list size. A list longer than
    // SQLite's host-parameter limit fails when the statement is compiled.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The comparison with 0 is exact: a stored 0.0 matches, while a small positive amount such as
    // 0.001 keeps the row.
    _stringBuilder.append(") AND trolley_item_quantity_amount = 0");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call because the placeholder count varies, so it
    // cannot be shared like the update statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Values are bound in the list's iteration order from index 1, matching the placeholders left
    // to right. A duplicate id only repeats a value and changes nothing.
    for (Integer _item : trolleyItemIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}

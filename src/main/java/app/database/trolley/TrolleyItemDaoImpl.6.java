package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converter.RoomConverters;

import com.alrato.database.feature.conflict.CachedConflict;
import com.alrato.database.feature.favourite.model.CachedFavourite;
import com.alrato.database.feature.product.model.CachedAlcoholDetails;
import com.alrato.database.feature.product.model.CachedAttributesData;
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
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * This covers the unchecked cast and raw collections used for the category map.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrolleyItemDaoImpl implements TrolleyItemDao {
  // One converter instance serves every row. It turns stored strings into lists, units, currency
  // codes and product types.
  private final RoomConverters __converters = new RoomConverters();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedTrolleyItem> __insertionAdapterOfCachedTrolleyItem;

  private final SharedSQLiteStatement __preparedStmtFirst;

  private final SharedSQLiteStatement __preparedStmtSecond;

  private final SharedSQLiteStatement __preparedStmtThird;

  // Loads the trolley items that carry a promotion, each joined with its product detail,
  // favourite entry and top-level categories.
  @Override
  public Object loadItemDetails(
      final Continuation<? super List<CachedTrolleyItemDetails>> $completion) {
    // Both LEFT JOINs keep trolley items that have no product detail or favourite row. The WHERE
    // clause then drops every row whose promotion_description is NULL, because NULL != '' is not
    // true. So only items with a product detail row and a non-empty promotion description come
    // back.
    final String _sql = "SELECT A.*, B.*, D.* FROM CachedTrolleyItem A LEFT JOIN CachedProductDetail B ON A.trolley_item_line_number == product_details_line_number LEFT JOIN CachedCategory C ON A.trolley_item_line_number == C.product_line_number AND C.category_taxonomy_level == 1 LEFT JOIN CachedFavourite D ON A.trolley_item_line_number == D.favourite_product_line_number WHERE trolley_item_quantity_amount > 0 AND promotion_description != '' ORDER BY category_name, product_name, product_line_number";
    // The query has no bound arguments. The pooled statement must be released exactly once, in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true argument makes Room run the callable inside a transaction, off the caller's thread,
    // and resume $completion with the list. The cancellation signal is tied to the coroutine, so
    // cancelling the coroutine can cancel the work.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<CachedTrolleyItemDetails>>() {
      @Override
      public List<CachedTrolleyItemDetails> call() throws Exception {
        // The two passes over the cursor and the category load all run inside one transaction.
        // They therefore read the same state. Without it, a write between the line-number scan and
        // the category lookup could pair items with categories from a different state.
        __db.beginTransaction();
        try {
          final List<CachedTrolleyItemDetails> _result;
          // maybeCopy is true, so Room may copy a result that does not fit in one cursor window
          // into memory. The rewind and second pass then work over the full result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Every index is looked up by name and throws if the column is missing. The A.*, B.*
            // and D.* columns share one namespace. If two tables ever had a column with the same
            // name, only one index would be found and the other table's value would be read in its
            // place.
            final int _cursorIndexOfInternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_item_id");
            final int _cursorIndexOfTrolleyId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_line_number");
            final int _cursorIndexOfTrolleyItemProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_product_id");
            final int _cursorIndexOfSubstituteItem = CursorUtil.getColumnIndexOrThrow(_cursor, "can_substitute");
            final int _cursorIndexOfSubstitutionsProhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "substitutions_prohibited");
            final int _cursorIndexOfNoteToShopper = CursorUtil.getColumnIndexOrThrow(_cursor, "note_to_shopper");
            final int _cursorIndexOfPersonalizedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "personalised_message");
            final int _cursorIndexOfMaxPersonalizedMessageCharacters = CursorUtil.getColumnIndexOrThrow(_cursor, "max_personalised_message_length");
            final int _cursorIndexOfTriggeredPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "triggered_promotions");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_id");
            final int _cursorIndexOfUntriggeredPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "untriggered_promotions");
            final int _cursorIndexOfHasLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_changes");
            final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
            final int _cursorIndexOfTrolleyItemQuantityAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_amount");
            final int _cursorIndexOfTrolleyItemQuantityUom = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_uom");
            final int _cursorIndexOfTrolleyItemTotalPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_amount");
            final int _cursorIndexOfTrolleyItemTotalPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_currency_code");
            // This is the product detail's own line number, which the join matches against the
            // trolley item's line number.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_line_number");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfRestrictionDates = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction_dates");
            final int _cursorIndexOfLeadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_time");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
            final int _cursorIndexOfPackageContents = CursorUtil.getColumnIndexOrThrow(_cursor, "package_contents");
            final int _cursorIndexOfPackaging = CursorUtil.getColumnIndexOrThrow(_cursor, "packaging");
            final int _cursorIndexOfPersistDefaultFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "persist_default_flag");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfClosureType = CursorUtil.getColumnIndexOrThrow(_cursor, "closure_type");
            final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotions");
            final int _cursorIndexOfDisplayPriceEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "display_price_estimated");
            final int _cursorIndexOfDisplayPriceQualifier = CursorUtil.getColumnIndexOrThrow(_cursor, "display_price_qualifier");
            final int _cursorIndexOfDisplayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "display_price");
            final int _cursorIndexOfFormattedWeightRange = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_weight_range");
            final int _cursorIndexOfFormattedPriceRange = CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_price_range");
            final int _cursorIndexOfUnitOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "units_of_measure");
            final int _cursorIndexOfConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "conflicts");
            final int _cursorIndexOfIsInfoComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_info_complete");
            final int _cursorIndexOfIsPersonalisedCake = CursorUtil.getColumnIndexOrThrow(_cursor, "is_personalised_cake");
            final int _cursorIndexOfMaxPersonalizedMessageCharacters_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_max_personalised_message_length");
            final int _cursorIndexOfIsHfss = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hfss");
            final int _cursorIndexOfMarketingBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_badges");
            final int _cursorIndexOfProductTags = CursorUtil.getColumnIndexOrThrow(_cursor, "product_tags");
            final int _cursorIndexOfCookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_status");
            final int _cursorIndexOfAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfAnalgesic = CursorUtil.getColumnIndexOrThrow(_cursor, "analgesic");
            final int _cursorIndexOfColourMayVary = CursorUtil.getColumnIndexOrThrow(_cursor, "colour_may_vary");
            final int _cursorIndexOfEssentialRange = CursorUtil.getColumnIndexOrThrow(_cursor, "essential_range");
            final int _cursorIndexOfFairTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "fair_trade");
            final int _cursorIndexOfFreezing = CursorUtil.getColumnIndexOrThrow(_cursor, "freezing");
            final int _cursorIndexOfFrozen = CursorUtil.getColumnIndexOrThrow(_cursor, "frozen");
            final int _cursorIndexOfKosher = CursorUtil.getColumnIndexOrThrow(_cursor, "kosher");
            final int _cursorIndexOfMicrowaveable = CursorUtil.getColumnIndexOrThrow(_cursor, "microwaveable");
            final int _cursorIndexOfOrganic = CursorUtil.getColumnIndexOrThrow(_cursor, "organic");
            final int _cursorIndexOfPreviouslyFrozen = CursorUtil.getColumnIndexOrThrow(_cursor, "previously_frozen");
            final int _cursorIndexOfServiceCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "service_counter");
            final int _cursorIndexOfVarietyMayVary = CursorUtil.getColumnIndexOrThrow(_cursor, "variety_may_vary");
            final int _cursorIndexOfAlratoOwnLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "alrato_own_label");
            final int _cursorIndexOfCookingInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_instructions");
            final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
            final int _cursorIndexOfIngredientsNote = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_note");
            final int _cursorIndexOfNameWebChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_name");
            final int _cursorIndexOfMarketingDescBOP = CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_desc_bop");
            final int _cursorIndexOfBrandedUsageInstr = CursorUtil.getColumnIndexOrThrow(_cursor, "branded_usage_instr");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfStatements = CursorUtil.getColumnIndexOrThrow(_cursor, "statements");
            final int _cursorIndexOfNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrients_data");
            final int _cursorIndexOfPer100gHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "per_100g_header");
            final int _cursorIndexOfPerServingHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "per_serving_header");
            final int _cursorIndexOfRdaHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "rda_header");
            final int _cursorIndexOfRiData = CursorUtil.getColumnIndexOrThrow(_cursor, "ri_items");
            final int _cursorIndexOfRiPortionHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_header");
            final int _cursorIndexOfRiPortionSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_size");
            final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
            final int _cursorIndexOfImageMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "image_medium");
            final int _cursorIndexOfImageLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
            final int _cursorIndexOfImageExtraLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_extra_large");
            final int _cursorIndexOfServingsMin = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_max");
            final int _cursorIndexOfServingsMax = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_min");
            final int _cursorIndexOfTypicalQuantityAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "typical_amount");
            final int _cursorIndexOfTypicalQuantityUomUomId = CursorUtil.getColumnIndexOrThrow(_cursor, "typical_uom");
            final int _cursorIndexOfPercentByVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "percent_by_volume");
            final int _cursorIndexOfUnitsInBottle = CursorUtil.getColumnIndexOrThrow(_cursor, "units_in_bottle");
            final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
            final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "review_count");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_expiry_date");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
            final int _cursorIndexOfRalteZoPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_my_alrato_promotion");
            final int _cursorIndexOfPricePerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_price_per_unit");
            final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_promotion_type");
            final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_hidden");
            final int _cursorIndexOfPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_amount");
            final int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_currency_code");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_favourite");
            final int _cursorIndexOfDefaultQuantityAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_amount");
            final int _cursorIndexOfDefaultQuantityUom = CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_uom");
            final int _cursorIndexOfPriceAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_amount");
            final int _cursorIndexOfPriceCurrencyCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_currency_code");
            final int _cursorIndexOfQuantityAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_amount");
            final int _cursorIndexOfQuantityUomUomId = CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_uom");
            final int _cursorIndexOfPriceAmount_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_amount");
            final int _cursorIndexOfPriceCurrencyCode_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_currency_code");
            // Only these two columns come from D, so they alone decide whether a favourite exists
            // for the row.
            final int _cursorIndexOfProductLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_product_line_number");
            final int _cursorIndexOfTimesOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "times_ordered");
            // First pass: collect every line number so the categories can be loaded in one go.
            final ArrayMap _collectionCategoryID = new ArrayMap();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              // A NULL line number gets no map entry. The second pass gives such rows a fresh
              // empty list instead.
              if (_tmpKey != null) {
                // The join with C can repeat a line number across rows. The containsKey check
                // keeps the first list and does not replace it with a new one.
                if (!_collectionCategoryID.containsKey(_tmpKey)) {
                  _collectionCategoryID.put(_tmpKey, new ArrayList());
                }
              }
            }
            // Moves the cursor back before the first row. The next moveToNext() then lands on row
            // 0 again. Without this, the second pass would start past the end and return an empty
            // list.
            _cursor.moveToPosition(-1);
            // This must run before the second pass, because each item takes its category list
            // straight from this map at that point. The map holds one list per distinct non-null
            // line number.
            loadCategoriesOf(_collectionCategoryID);
            // The capacity is the row count, since each row gives exactly one result.
            final List<CachedTrolleyItemDetails> _result_1 = new ArrayList<CachedTrolleyItemDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CachedTrolleyItemDetails _item;
              final CachedTrolleyItem _tmpTrolleyItem;
              // The trolley item is null only when all eighteen of its columns are NULL. A single
              // non-null column is enough to build it. Any NULL primitive columns then read as 0
              // or false.
              if (!(_cursor.isNull(_cursorIndexOfInternalItemId) && _cursor.isNull(_cursorIndexOfTrolleyId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTrolleyItemProductId) && _cursor.isNull(_cursorIndexOfSubstituteItem) && _cursor.isNull(_cursorIndexOfSubstitutionsProhibited) && _cursor.isNull(_cursorIndexOfNoteToShopper) && _cursor.isNull(_cursorIndexOfPersonalizedMessage) && _cursor.isNull(_cursorIndexOfMaxPersonalizedMessageCharacters) && _cursor.isNull(_cursorIndexOfTriggeredPromotions) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfUntriggeredPromotions) && _cursor.isNull(_cursorIndexOfHasLocalChanges) && _cursor.isNull(_cursorIndexOfIsDirty) && _cursor.isNull(_cursorIndexOfTrolleyItemQuantityAmount) && _cursor.isNull(_cursorIndexOfTrolleyItemQuantityUom) && _cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode))) {
                final long _tmpInternalItemId;
                // This is a primitive long, so there is no null. On SQLite cursors a NULL here
                // reads as 0.
                _tmpInternalItemId = _cursor.getLong(_cursorIndexOfInternalItemId);
                final long _tmpTrolleyId;
                _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTrolleyItemProductId;
                if (_cursor.isNull(_cursorIndexOfTrolleyItemProductId)) {
                  _tmpTrolleyItemProductId = null;
                } else {
                  _tmpTrolleyItemProductId = _cursor.getString(_cursorIndexOfTrolleyItemProductId);
                }
                final boolean _tmpSubstituteItem;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSubstituteItem);
                // Flags are stored as integers. Any non-zero value is true. A NULL reads as 0 and
                // so becomes false, which cannot be told apart from a stored false.
                _tmpSubstituteItem = _tmp != 0;
                final boolean _tmpSubstitutionsProhibited;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSubstitutionsProhibited);
                _tmpSubstitutionsProhibited = _tmp_1 != 0;
                final String _tmpNoteToShopper;
                if (_cursor.isNull(_cursorIndexOfNoteToShopper)) {
                  _tmpNoteToShopper = null;
                } else {
                  _tmpNoteToShopper = _cursor.getString(_cursorIndexOfNoteToShopper);
                }
                final String _tmpPersonalizedMessage;
                if (_cursor.isNull(_cursorIndexOfPersonalizedMessage)) {
                  _tmpPersonalizedMessage = null;
                } else {
                  _tmpPersonalizedMessage = _cursor.getString(_cursorIndexOfPersonalizedMessage);
                }
                final int _tmpMaxPersonalizedMessageCharacters;
                _tmpMaxPersonalizedMessageCharacters = _cursor.getInt(_cursorIndexOfMaxPersonalizedMessageCharacters);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
                }
                final List<String> _tmpTriggeredPromotions;
                // The list is stored as one string column and rebuilt by the converter. A NULL
                // column passes null to the converter unchanged.
                _tmpTriggeredPromotions = __converters.toStringList(_tmp_2);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
                }
                final List<String> _tmpUntriggeredPromotions;
                _tmpUntriggeredPromotions = __converters.toStringList(_tmp_3);
                final boolean _tmpHasLocalChanges;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
                _tmpHasLocalChanges = _tmp_4 != 0;
                final boolean _tmpIsDirty;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
                _tmpIsDirty = _tmp_5 != 0;
                final float _tmpQuantityAmount;
                // A NULL amount reads as 0.0f. The unit is still built from its own column, even
                // when the amount is missing.
                _tmpQuantityAmount = _cursor.getFloat(_cursorIndexOfTrolleyItemQuantityAmount);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfTrolleyItemQuantityUom)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfTrolleyItemQuantityUom);
                }
                final CachedMeasureUnits _tmpQuantityUomUomId;
                _tmpQuantityUomUomId = __converters.toMeasureUnits(_tmp_6);
                final CachedQuantity _tmpQuantity_1;
                _tmpQuantity_1 = new CachedQuantity(_tmpQuantityAmount,_tmpQuantityUomUomId);
                final CachedPrice _tmpTotalPrice;
                // The total price is null only when both amount and currency are NULL. With only
                // the currency NULL, a price is built from the amount and the converter's result
                // for null.
                if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
                  _tmpTotalPrice = null;
                } else {
                  final float _tmpAmount;
                  // Reached when only the currency is present, in which case the amount reads as
                  // 0.0f.
                  _tmpAmount = _cursor.getFloat(_cursorIndexOfTrolleyItemTotalPriceAmount);
                  final String _tmp_7;
                  if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
                    _tmp_7 = null;
                  } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode);
                  }
                  final CachedCurrencyCode _tmpCurrencyCode;
                  _tmpCurrencyCode = __converters.toCurrencyCode(_tmp_7);
                  _tmpTotalPrice = new CachedPrice(_tmpAmount,_tmpCurrencyCode);
                }
                // The constructor order differs from the column order: quantity and total price
                // come before the promotion lists. Keep this order in step with the
                // CachedTrolleyItem constructor.
                _tmpTrolleyItem = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpId,_tmpTrolleyItemProductId,_tmpSubstituteItem,_tmpSubstitutionsProhibited,_tmpNoteToShopper,_tmpPersonalizedMessage,_tmpMaxPersonalizedMessageCharacters,_tmpQuantity_1,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpQuantity,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
              } else {
                _tmpTrolleyItem = null;
              }
              final CachedProductDetail _tmpProductDetails;
              // The product detail is built unless every one of its columns, including nested
              // ones, is NULL. The WHERE clause needs a non-empty promotion_description, and that
              // is one of these columns, so every row returned here gets a product detail.
              if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfBrand) && _cursor.isNull(_cursorIndexOfRestrictionDates) && _cursor.isNull(_cursorIndexOfLeadTime) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPackageContents) && _cursor.isNull(_cursorIndexOfPackaging) && _cursor.isNull(_cursorIndexOfPersistDefaultFlag) && _cursor.isNull(_cursorIndexOfProductType) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfClosureType) && _cursor.isNull(_cursorIndexOfPromotions) && _cursor.isNull(_cursorIndexOfDisplayPriceEstimated) && _cursor.isNull(_cursorIndexOfDisplayPriceQualifier) && _cursor.isNull(_cursorIndexOfDisplayPrice) && _cursor.isNull(_cursorIndexOfFormattedWeightRange) && _cursor.isNull(_cursorIndexOfFormattedPriceRange) && _cursor.isNull(_cursorIndexOfUnitOfMeasure) && _cursor.isNull(_cursorIndexOfConflicts) && _cursor.isNull(_cursorIndexOfIsInfoComplete) && _cursor.isNull(_cursorIndexOfIsPersonalisedCake) && _cursor.isNull(_cursorIndexOfMaxPersonalizedMessageCharacters_1) && _cursor.isNull(_cursorIndexOfIsHfss) && _cursor.isNull(_cursorIndexOfMarketingBadges) && _cursor.isNull(_cursorIndexOfProductTags) && _cursor.isNull(_cursorIndexOfCookingStatus) && _cursor.isNull(_cursorIndexOfAgeRestriction) && _cursor.isNull(_cursorIndexOfAnalgesic) && _cursor.isNull(_cursorIndexOfColourMayVary) && _cursor.isNull(_cursorIndexOfEssentialRange) && _cursor.isNull(_cursorIndexOfFairTrade) && _cursor.isNull(_cursorIndexOfFreezing) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfKosher) && _cursor.isNull(_cursorIndexOfMicrowaveable) && _cursor.isNull(_cursorIndexOfOrganic) && _cursor.isNull(_cursorIndexOfPreviouslyFrozen) && _cursor.isNull(_cursorIndexOfServiceCounter) && _cursor.isNull(_cursorIndexOfVarietyMayVary) && _cursor.isNull(_cursorIndexOfAlratoOwnLabel) && _cursor.isNull(_cursorIndexOfCookingInstructions) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfIngredientsNote) && _cursor.isNull(_cursorIndexOfNameWebChannel) && _cursor.isNull(_cursorIndexOfMarketingDescBOP) && _cursor.isNull(_cursorIndexOfBrandedUsageInstr) && _cursor.isNull(_cursorIndexOfOrigins) && _cursor.isNull(_cursorIndexOfStatements) && _cursor.isNull(_cursorIndexOfNutrients) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader) && _cursor.isNull(_cursorIndexOfRiData) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize) && _cursor.isNull(_cursorIndexOfImageSmall) && _cursor.isNull(_cursorIndexOfImageMedium) && _cursor.isNull(_cursorIndexOfImageLarge) && _cursor.isNull(_cursorIndexOfImageExtraLarge) && _cursor.isNull(_cursorIndexOfServingsMin) && _cursor.isNull(_cursorIndexOfServingsMax) && _cursor.isNull(_cursorIndexOfTypicalQuantityAmount) && _cursor.isNull(_cursorIndexOfTypicalQuantityUomUomId) && _cursor.isNull(_cursorIndexOfPercentByVolume) && _cursor.isNull(_cursorIndexOfUnitsInBottle) && _cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewCount) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExpiryDate) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfRalteZoPromotion) && _cursor.isNull(_cursorIndexOfPricePerUnit) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfHide) && _cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode) && _cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfDefaultQuantityAmount) && _cursor.isNull(_cursorIndexOfDefaultQuantityUom) && _cursor.isNull(_cursorIndexOfPriceAmount_1) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode_1) && _cursor.isNull(_cursorIndexOfQuantityAmount) && _cursor.isNull(_cursorIndexOfQuantityUomUomId) && _cursor.isNull(_cursorIndexOfPriceAmount_2) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode_2))) {
                final String _tmpLineNumber;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                  _tmpLineNumber = null;
                } else {
                  _tmpLineNumber = _cursor.getString(_cursorIndexOfId_1);
                }
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfProductId);
                }
                final String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                  _tmpBrand = null;
                } else {
                  _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfRestrictionDates)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfRestrictionDates);
                }
                final List<CachedRestrictionAvailableDate> _tmpRestrictionDates;
                _tmpRestrictionDates = __converters.toRestrictionDates(_tmp_8);
                // Lead time stays a nullable Integer, so a NULL column keeps null instead of
                // turning into 0.
                final Integer _tmpLeadTime;
                if (_cursor.isNull(_cursorIndexOfLeadTime)) {
                  _tmpLeadTime = null;
                } else {
                  _tmpLeadTime = _cursor.getInt(_cursorIndexOfLeadTime);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfPackageContents)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfPackageContents);
                }
                final List<CachedContentsData> _tmpPackageContents;
                _tmpPackageContents = __converters.toContentsDataList(_tmp_9);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfPackaging)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfPackaging);
                }
                final List<CachedPackagingData> _tmpPackaging;
                _tmpPackaging = __converters.toPackagingDataList(_tmp_10);
                final boolean _tmpPersistDefaultFlag;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfPersistDefaultFlag);
                _tmpPersistDefaultFlag = _tmp_11 != 0;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfProductType);
                }
                final CachedProductType _tmpProductType;
                _tmpProductType = __converters.toProductType(_tmp_12);
                final String _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                  _tmpSize = null;
                } else {
                  _tmpSize = _cursor.getString(_cursorIndexOfSize);
                }
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                  _tmpSummary = null;
                } else {
                  _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final String _tmpClosureType;
                if (_cursor.isNull(_cursorIndexOfClosureType)) {
                  _tmpClosureType = null;
                } else {
                  _tmpClosureType = _cursor.getString(_cursorIndexOfClosureType);
                }
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfPromotions)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfPromotions);
                }
                final List<CachedPromotion> _tmpListPromotion;
                _tmpListPromotion = __converters.toPromotionList(_tmp_13);
                // This nullable Boolean has three states. NULL stays null, 0 is false, and any
                // other value is true.
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfDisplayPriceEstimated)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getInt(_cursorIndexOfDisplayPriceEstimated);
                }
                final Boolean _tmpDisplayPriceEstimated;
                if (_tmp_14 == null) {
                  _tmpDisplayPriceEstimated = null;
                } else {
                  // For example, a stored 2 gives true, the same as 1.
                  _tmpDisplayPriceEstimated = _tmp_14 != 0;
                }
                final String _tmpDisplayPriceQualifier;
                if (_cursor.isNull(_cursorIndexOfDisplayPriceQualifier)) {
                  _tmpDisplayPriceQualifier = null;
                } else {
                  _tmpDisplayPriceQualifier = _cursor.getString(_cursorIndexOfDisplayPriceQualifier);
                }
                final String _tmpDisplayPrice;
                if (_cursor.isNull(_cursorIndexOfDisplayPrice)) {
                  _tmpDisplayPrice = null;
                } else {
                  _tmpDisplayPrice = _cursor.getString(_cursorIndexOfDisplayPrice);
                }
                final String _tmpFormattedWeightRange;
                if (_cursor.isNull(_cursorIndexOfFormattedWeightRange)) {
                  _tmpFormattedWeightRange = null;
                } else {
                  _tmpFormattedWeightRange = _cursor.getString(_cursorIndexOfFormattedWeightRange);
                }
                final String _tmpFormattedPriceRange;
                if (_cursor.isNull(_cursorIndexOfFormattedPriceRange)) {
                  _tmpFormattedPriceRange = null;
                } else {
                  _tmpFormattedPriceRange = _cursor.getString(_cursorIndexOfFormattedPriceRange);
                }
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfUnitOfMeasure)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfUnitOfMeasure);
                }
                final List<String> _tmpUnitsOfMeasure;
                _tmpUnitsOfMeasure = __converters.toStringList(_tmp_15);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfConflicts)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfConflicts);
                }
                final List<CachedConflict> _tmpConflicts;
                _tmpConflicts = __converters.toConflictList(_tmp_16);
                final boolean _tmpIsInfoComplete;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfIsInfoComplete);
                _tmpIsInfoComplete = _tmp_17 != 0;
                final boolean _tmpIsPersonalisedCake;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfIsPersonalisedCake);
                _tmpIsPersonalisedCake = _tmp_18 != 0;
                final int _tmpMaxPersonalizedMessageCharacters_2;
                // The product's own message limit comes from
                // product_details_max_personalised_message_length. It is separate from the trolley
                // item's max_personalised_message_length read earlier.
                _tmpMaxPersonalizedMessageCharacters_2 = _cursor.getInt(_cursorIndexOfMaxPersonalizedMessageCharacters_1);
                final boolean _tmpIsHfss;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfIsHfss);
                _tmpIsHfss = _tmp_19 != 0;
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfMarketingBadges)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getString(_cursorIndexOfMarketingBadges);
                }
                final List<String> _tmpMarketingBadges;
                _tmpMarketingBadges = __converters.toStringList(_tmp_20);
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfProductTags)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getString(_cursorIndexOfProductTags);
                }
                final List<CachedProductTag> _tmpProductTags;
                _tmpProductTags = __converters.toProductTagList(_tmp_21);
                final String _tmpCookingStatus;
                if (_cursor.isNull(_cursorIndexOfCookingStatus)) {
                  _tmpCookingStatus = null;
                } else {
                  _tmpCookingStatus = _cursor.getString(_cursorIndexOfCookingStatus);
                }
                final CachedAttributesData _tmpAttributes;
                // The attributes are null only when all fourteen flag columns are NULL. If any
                // flag is set, the others read NULL as false.
                if (!(_cursor.isNull(_cursorIndexOfAgeRestriction) && _cursor.isNull(_cursorIndexOfAnalgesic) && _cursor.isNull(_cursorIndexOfColourMayVary) && _cursor.isNull(_cursorIndexOfEssentialRange) && _cursor.isNull(_cursorIndexOfFairTrade) && _cursor.isNull(_cursorIndexOfFreezing) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfKosher) && _cursor.isNull(_cursorIndexOfMicrowaveable) && _cursor.isNull(_cursorIndexOfOrganic) && _cursor.isNull(_cursorIndexOfPreviouslyFrozen) && _cursor.isNull(_cursorIndexOfServiceCounter) && _cursor.isNull(_cursorIndexOfVarietyMayVary) && _cursor.isNull(_cursorIndexOfAlratoOwnLabel))) {
                  final boolean _tmpAgeRestriction;
                  final int _tmp_22;
                  _tmp_22 = _cursor.getInt(_cursorIndexOfAgeRestriction);
                  _tmpAgeRestriction = _tmp_22 != 0;
                  final boolean _tmpAnalgesic;
                  final int _tmp_23;
                  _tmp_23 = _cursor.getInt(_cursorIndexOfAnalgesic);
                  _tmpAnalgesic = _tmp_23 != 0;
                  final boolean _tmpColourMayVary;
                  final int _tmp_24;
                  _tmp_24 = _cursor.getInt(_cursorIndexOfColourMayVary);
                  _tmpColourMayVary = _tmp_24 != 0;
                  final boolean _tmpEssentialRange;
                  final int _tmp_25;
                  _tmp_25 = _cursor.getInt(_cursorIndexOfEssentialRange);
                  _tmpEssentialRange = _tmp_25 != 0;
                  final boolean _tmpFairTrade;
                  final int _tmp_26;
                  _tmp_26 = _cursor.getInt(_cursorIndexOfFairTrade);
                  _tmpFairTrade = _tmp_26 != 0;
                  final boolean _tmpFreezing;
                  final int _tmp_27;
                  _tmp_27 = _cursor.getInt(_cursorIndexOfFreezing);
                  _tmpFreezing = _tmp_27 != 0;
                  final boolean _tmpFrozen;
                  final int _tmp_28;
                  _tmp_28 = _cursor.getInt(_cursorIndexOfFrozen);
                  _tmpFrozen = _tmp_28 != 0;
                  final boolean _tmpKosher;
                  final int _tmp_29;
                  _tmp_29 = _cursor.getInt(_cursorIndexOfKosher);
                  _tmpKosher = _tmp_29 != 0;
                  final boolean _tmpMicrowaveable;
                  final int _tmp_30;
                  _tmp_30 = _cursor.getInt(_cursorIndexOfMicrowaveable);
                  _tmpMicrowaveable = _tmp_30 != 0;
                  final boolean _tmpOrganic;
                  final int _tmp_31;
                  _tmp_31 = _cursor.getInt(_cursorIndexOfOrganic);
                  _tmpOrganic = _tmp_31 != 0;
                  final boolean _tmpPreviouslyFrozen;
                  final int _tmp_32;
                  _tmp_32 = _cursor.getInt(_cursorIndexOfPreviouslyFrozen);
                  _tmpPreviouslyFrozen = _tmp_32 != 0;
                  final boolean _tmpServiceCounter;
                  final int _tmp_33;
                  _tmp_33 = _cursor.getInt(_cursorIndexOfServiceCounter);
                  _tmpServiceCounter = _tmp_33 != 0;
                  final boolean _tmpVarietyMayVary;
                  final int _tmp_34;
                  _tmp_34 = _cursor.getInt(_cursorIndexOfVarietyMayVary);
                  _tmpVarietyMayVary = _tmp_34 != 0;
                  final boolean _tmpAlratoOwnLabel;
                  final int _tmp_35;
                  _tmp_35 = _cursor.getInt(_cursorIndexOfAlratoOwnLabel);
                  _tmpAlratoOwnLabel = _tmp_35 != 0;
                  _tmpAttributes = new CachedAttributesData(_tmpAgeRestriction,_tmpAnalgesic,_tmpColourMayVary,_tmpEssentialRange,_tmpFairTrade,_tmpFreezing,_tmpFrozen,_tmpKosher,_tmpMicrowaveable,_tmpOrganic,_tmpPreviouslyFrozen,_tmpServiceCounter,_tmpVarietyMayVary,_tmpAlratoOwnLabel);
                } else {
                  _tmpAttributes = null;
                }
                final CachedContentsData _tmpContentsData;
                // This all-NULL check also covers the nutrient and RI columns. So nutrition data
                // alone is enough to build a contents object whose other fields are null.
                if (!(_cursor.isNull(_cursorIndexOfCookingInstructions) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfIngredientsNote) && _cursor.isNull(_cursorIndexOfNameWebChannel) && _cursor.isNull(_cursorIndexOfMarketingDescBOP) && _cursor.isNull(_cursorIndexOfBrandedUsageInstr) && _cursor.isNull(_cursorIndexOfOrigins) && _cursor.isNull(_cursorIndexOfStatements) && _cursor.isNull(_cursorIndexOfNutrients) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader) && _cursor.isNull(_cursorIndexOfRiData) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize))) {
                  final String _tmp_36;
                  if (_cursor.isNull(_cursorIndexOfCookingInstructions)) {
                    _tmp_36 = null;
                  } else {
                    _tmp_36 = _cursor.getString(_cursorIndexOfCookingInstructions);
                  }
                  final List<CachedCookingData> _tmpCookingInstructions;
                  _tmpCookingInstructions = __converters.toCookingDataList(_tmp_36);
                  final String _tmpIngredients;
                  if (_cursor.isNull(_cursorIndexOfIngredients)) {
                    _tmpIngredients = null;
                  } else {
                    _tmpIngredients = _cursor.getString(_cursorIndexOfIngredients);
                  }
                  final String _tmpIngredientsNote;
                  if (_cursor.isNull(_cursorIndexOfIngredientsNote)) {
                    _tmpIngredientsNote = null;
                  } else {
                    _tmpIngredientsNote = _cursor.getString(_cursorIndexOfIngredientsNote);
                  }
                  final String _tmpNameWebChannel;
                  if (_cursor.isNull(_cursorIndexOfNameWebChannel)) {
                    _tmpNameWebChannel = null;
                  } else {
                    _tmpNameWebChannel = _cursor.getString(_cursorIndexOfNameWebChannel);
                  }
                  final String _tmpMarketingDescBOP;
                  if (_cursor.isNull(_cursorIndexOfMarketingDescBOP)) {
                    _tmpMarketingDescBOP = null;
                  } else {
                    _tmpMarketingDescBOP = _cursor.getString(_cursorIndexOfMarketingDescBOP);
                  }
                  final String _tmpBrandedUsageInstr;
                  if (_cursor.isNull(_cursorIndexOfBrandedUsageInstr)) {
                    _tmpBrandedUsageInstr = null;
                  } else {
                    _tmpBrandedUsageInstr = _cursor.getString(_cursorIndexOfBrandedUsageInstr);
                  }
                  final String _tmp_37;
                  if (_cursor.isNull(_cursorIndexOfOrigins)) {
                    _tmp_37 = null;
                  } else {
                    _tmp_37 = _cursor.getString(_cursorIndexOfOrigins);
                  }
                  final List<CachedOriginData> _tmpOrigins;
                  _tmpOrigins = __converters.toOriginDataList(_tmp_37);
                  final String _tmp_38;
                  if (_cursor.isNull(_cursorIndexOfStatements)) {
                    _tmp_38 = null;
                  } else {
                    _tmp_38 = _cursor.getString(_cursorIndexOfStatements);
                  }
                  final List<CachedStatementData> _tmpStatements;
                  _tmpStatements = __converters.toStatementDataList(_tmp_38);
                  final CachedNutrients _tmpNutrition;
                  // Nutrition is built when any one of its four columns is non-null. The missing
                  // parts stay null.
                  if (!(_cursor.isNull(_cursorIndexOfNutrients) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader))) {
                    final String _tmp_39;
                    if (_cursor.isNull(_cursorIndexOfNutrients)) {
                      _tmp_39 = null;
                    } else {
                      _tmp_39 = _cursor.getString(_cursorIndexOfNutrients);
                    }
                    final List<CachedNutrientsData> _tmpNutrients;
                    _tmpNutrients = __converters.toNutrientsDataList(_tmp_39);
                    final String _tmpPer100gHeader;
                    if (_cursor.isNull(_cursorIndexOfPer100gHeader)) {
                      _tmpPer100gHeader = null;
                    } else {
                      _tmpPer100gHeader = _cursor.getString(_cursorIndexOfPer100gHeader);
                    }
                    final String _tmpPerServingHeader;
                    if (_cursor.isNull(_cursorIndexOfPerServingHeader)) {
                      _tmpPerServingHeader = null;
                    } else {
                      _tmpPerServingHeader = _cursor.getString(_cursorIndexOfPerServingHeader);
                    }
                    final String _tmpRdaHeader;
                    if (_cursor.isNull(_cursorIndexOfRdaHeader)) {
                      _tmpRdaHeader = null;
                    } else {
                      _tmpRdaHeader = _cursor.getString(_cursorIndexOfRdaHeader);
                    }
                    _tmpNutrition = new CachedNutrients(_tmpNutrients,_tmpPer100gHeader,_tmpPerServingHeader,_tmpRdaHeader);
                  } else {
                    _tmpNutrition = null;
                  }
                  final CachedRiData _tmpRiData;
                  // RI data follows the same rule: any one of its three columns is enough to build
                  // it.
                  if (!(_cursor.isNull(_cursorIndexOfRiData) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize))) {
                    final String _tmp_40;
                    if (_cursor.isNull(_cursorIndexOfRiData)) {
                      _tmp_40 = null;
                    } else {
                      _tmp_40 = _cursor.getString(_cursorIndexOfRiData);
                    }
                    final List<CachedRiDataItem> _tmpRiDataItems;
                    _tmpRiDataItems = __converters.toRiDataItemList(_tmp_40);
                    final String _tmpRiPortionHeader;
                    if (_cursor.isNull(_cursorIndexOfRiPortionHeader)) {
                      _tmpRiPortionHeader = null;
                    } else {
                      _tmpRiPortionHeader = _cursor.getString(_cursorIndexOfRiPortionHeader);
                    }
                    final String _tmpRiPortionSize;
                    if (_cursor.isNull(_cursorIndexOfRiPortionSize)) {
                      _tmpRiPortionSize = null;
                    } else {
                      _tmpRiPortionSize = _cursor.getString(_cursorIndexOfRiPortionSize);
                    }
                    _tmpRiData = new CachedRiData(_tmpRiDataItems,_tmpRiPortionHeader,_tmpRiPortionSize);
                  } else {
                    _tmpRiData = null;
                  }
                  _tmpContentsData = new CachedContentsData(_tmpCookingInstructions,_tmpIngredients,_tmpIngredientsNote,_tmpNameWebChannel,_tmpMarketingDescBOP,_tmpBrandedUsageInstr,_tmpNutrition,_tmpOrigins,_tmpRiData,_tmpStatements);
                } else {
                  _tmpContentsData = null;
                }
                final CachedProductImageUrls _tmpProductImageUrls;
                // The image URLs are null only when all four sizes are NULL. Otherwise each
                // missing size is null on its own.
                if (!(_cursor.isNull(_cursorIndexOfImageSmall) && _cursor.isNull(_cursorIndexOfImageMedium) && _cursor.isNull(_cursorIndexOfImageLarge) && _cursor.isNull(_cursorIndexOfImageExtraLarge))) {
                  final String _tmpSmall;
                  if (_cursor.isNull(_cursorIndexOfImageSmall)) {
                    _tmpSmall = null;
                  } else {
                    _tmpSmall = _cursor.getString(_cursorIndexOfImageSmall);
                  }
                  final String _tmpMedium;
                  if (_cursor.isNull(_cursorIndexOfImageMedium)) {
                    _tmpMedium = null;
                  } else {
                    _tmpMedium = _cursor.getString(_cursorIndexOfImageMedium);
                  }
                  final String _tmpLarge;
                  if (_cursor.isNull(_cursorIndexOfImageLarge)) {
                    _tmpLarge = null;
                  } else {
                    _tmpLarge = _cursor.getString(_cursorIndexOfImageLarge);
                  }
                  final String _tmpExtraLarge;
                  if (_cursor.isNull(_cursorIndexOfImageExtraLarge)) {
                    _tmpExtraLarge = null;
                  } else {
                    _tmpExtraLarge = _cursor.getString(_cursorIndexOfImageExtraLarge);
                  }
                  _tmpProductImageUrls = new CachedProductImageUrls(_tmpSmall,_tmpMedium,_tmpLarge,_tmpExtraLarge);
                } else {
                  _tmpProductImageUrls = null;
                }
                final CachedServings _tmpServings;
                // Servings are null only when both columns are NULL. If just one is NULL, it reads
                // as 0.
                if (_cursor.isNull(_cursorIndexOfServingsMin) && _cursor.isNull(_cursorIndexOfServingsMax)) {
                  _tmpServings = null;
                } else {
                  final int _tmpMax;
                  _tmpMax = _cursor.getInt(_cursorIndexOfServingsMin);
                  final int _tmpMin;
                  _tmpMin = _cursor.getInt(_cursorIndexOfServingsMax);
                  _tmpServings = new CachedServings(_tmpMax,_tmpMin);
                }
                final CachedQuantity _tmpTypicalQuantity;
                if (_cursor.isNull(_cursorIndexOfTypicalQuantityAmount) && _cursor.isNull(_cursorIndexOfTypicalQuantityUomUomId)) {
                  _tmpTypicalQuantity = null;
                } else {
                  final float _tmpAmount_1;
                  _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTypicalQuantityAmount);
                  final String _tmp_41;
                  if (_cursor.isNull(_cursorIndexOfTypicalQuantityUomUomId)) {
                    _tmp_41 = null;
                  } else {
                    _tmp_41 = _cursor.getString(_cursorIndexOfTypicalQuantityUomUomId);
                  }
                  final CachedMeasureUnits _tmpUnit;
                  _tmpUnit = __converters.toMeasureUnits(_tmp_41);
                  _tmpTypicalQuantity = new CachedQuantity(_tmpAmount_1,_tmpUnit);
                }
                final CachedAlcoholDetails _tmpAlcoholDetails;
                // The alcohol values are nullable Doubles. One can be missing while the other is
                // present, and the missing one stays null instead of reading as 0.
                if (_cursor.isNull(_cursorIndexOfPercentByVolume) && _cursor.isNull(_cursorIndexOfUnitsInBottle)) {
                  _tmpAlcoholDetails = null;
                } else {
                  final Double _tmpPercentByVolume;
                  if (_cursor.isNull(_cursorIndexOfPercentByVolume)) {
                    _tmpPercentByVolume = null;
                  } else {
                    _tmpPercentByVolume = _cursor.getDouble(_cursorIndexOfPercentByVolume);
                  }
                  final Double _tmpUnitsInBottle;
                  if (_cursor.isNull(_cursorIndexOfUnitsInBottle)) {
                    _tmpUnitsInBottle = null;
                  } else {
                    _tmpUnitsInBottle = _cursor.getDouble(_cursorIndexOfUnitsInBottle);
                  }
                  _tmpAlcoholDetails = new CachedAlcoholDetails(_tmpPercentByVolume,_tmpUnitsInBottle);
                }
                final CachedReviews _tmpReviews;
                // The reviews are null only when both columns are NULL. A lone NULL rating reads
                // as 0.0f, and a lone NULL count reads as 0.
                if (_cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewCount)) {
                  _tmpReviews = null;
                } else {
                  final float _tmpRating;
                  _tmpRating = _cursor.getFloat(_cursorIndexOfAverageRating);
                  final int _tmpCount;
                  _tmpCount = _cursor.getInt(_cursorIndexOfReviewCount);
                  _tmpReviews = new CachedReviews(_tmpRating,_tmpCount);
                }
                final CachedPromotion _tmpPromotion;
                // promotion_description is non-empty on every row that passes the WHERE clause, so
                // this promotion is always built for rows from this query.
                if (!(_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExpiryDate) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfRalteZoPromotion) && _cursor.isNull(_cursorIndexOfPricePerUnit) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfHide) && _cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode))) {
                  final String _tmpDescription;
                  if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                  } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  }
                  final String _tmpExpiryDate;
                  if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                    _tmpExpiryDate = null;
                  } else {
                    _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                  }
                  final String _tmpId_2;
                  if (_cursor.isNull(_cursorIndexOfId_2)) {
                    _tmpId_2 = null;
                  } else {
                    _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
                  }
                  // The promotion flag keeps three states: NULL stays null, and otherwise non-zero
                  // means true.
                  final Integer _tmp_42;
                  if (_cursor.isNull(_cursorIndexOfRalteZoPromotion)) {
                    _tmp_42 = null;
                  } else {
                    _tmp_42 = _cursor.getInt(_cursorIndexOfRalteZoPromotion);
                  }
                  final Boolean _tmpRalteZoPromotion;
                  if (_tmp_42 == null) {
                    _tmpRalteZoPromotion = null;
                  } else {
                    _tmpRalteZoPromotion = _tmp_42 != 0;
                  }
                  final String _tmpPricePerUnit;
                  if (_cursor.isNull(_cursorIndexOfPricePerUnit)) {
                    _tmpPricePerUnit = null;
                  } else {
                    _tmpPricePerUnit = _cursor.getString(_cursorIndexOfPricePerUnit);
                  }
                  final String _tmpPromotionType;
                  if (_cursor.isNull(_cursorIndexOfPromotionType)) {
                    _tmpPromotionType = null;
                  } else {
                    _tmpPromotionType = _cursor.getString(_cursorIndexOfPromotionType);
                  }
                  // A NULL hidden flag reads as false.
                  final boolean _tmpHide;
                  final int _tmp_43;
                  _tmp_43 = _cursor.getInt(_cursorIndexOfHide);
                  _tmpHide = _tmp_43 != 0;
                  final CachedPrice _tmpPrice;
                  // The promotion price is null only when both its amount and currency are NULL.
                  if (_cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                    _tmpPrice = null;
                  } else {
                    final float _tmpAmount_2;
                    _tmpAmount_2 = _cursor.getFloat(_cursorIndexOfPriceAmount);
                    final String _tmp_44;
                    if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                      _tmp_44 = null;
                    } else {
                      _tmp_44 = _cursor.getString(_cursorIndexOfPriceCurrencyCode);
                    }
                    final CachedCurrencyCode _tmpCurrencyCode_1;
                    _tmpCurrencyCode_1 = __converters.toCurrencyCode(_tmp_44);
                    _tmpPrice = new CachedPrice(_tmpAmount_2,_tmpCurrencyCode_1);
                  }
                  _tmpPromotion = new CachedPromotion(_tmpDescription,_tmpExpiryDate,_tmpId_2,_tmpRalteZoPromotion,_tmpPrice,_tmpPricePerUnit,_tmpPromotionType,_tmpHide);
                } else {
                  _tmpPromotion = null;
                }
                final CachedCustomerProductDetails _tmpCustomerProductDetails;
                // customer_favourite belongs to the product detail columns, not to the favourite
                // table D. It is the only column that decides this object: NULL gives null, and
                // otherwise the flag is wrapped.
                if (!_cursor.isNull(_cursorIndexOfIsFavourite)) {
                  final boolean _tmpIsFavourite;
                  final int _tmp_45;
                  _tmp_45 = _cursor.getInt(_cursorIndexOfIsFavourite);
                  _tmpIsFavourite = _tmp_45 != 0;
                  _tmpCustomerProductDetails = new CachedCustomerProductDetails(_tmpIsFavourite);
                } else {
                  _tmpCustomerProductDetails = null;
                }
                final CachedQuantity _tmpDefaultQuantity;
                // The default quantity is null only when both its amount and unit are NULL.
                if (_cursor.isNull(_cursorIndexOfDefaultQuantityAmount) && _cursor.isNull(_cursorIndexOfDefaultQuantityUom)) {
                  _tmpDefaultQuantity = null;
                } else {
                  final float _tmpAmount_3;
                  _tmpAmount_3 = _cursor.getFloat(_cursorIndexOfDefaultQuantityAmount);
                  final String _tmp_46;
                  if (_cursor.isNull(_cursorIndexOfDefaultQuantityUom)) {
                    _tmp_46 = null;
                  } else {
                    _tmp_46 = _cursor.getString(_cursorIndexOfDefaultQuantityUom);
                  }
                  final CachedMeasureUnits _tmpUnit_1;
                  _tmpUnit_1 = __converters.toMeasureUnits(_tmp_46);
                  _tmpDefaultQuantity = new CachedQuantity(_tmpAmount_3,_tmpUnit_1);
                }
                final CachedCurrentSaleUnitPrice _tmpCurrentSaleUnitPrice;
                // The current sale unit price is null only when all four of its columns are NULL.
                // Inside it, the price and the quantity are each null when their own pair of
                // columns is NULL.
                if (_cursor.isNull(_cursorIndexOfPriceAmount_1) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode_1) && _cursor.isNull(_cursorIndexOfQuantityAmount) && _cursor.isNull(_cursorIndexOfQuantityUomUomId)) {
                  _tmpCurrentSaleUnitPrice = null;
                } else {
                  final CachedPrice _tmpPrice_1;
                  if (_cursor.isNull(_cursorIndexOfPriceAmount_1) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode_1)) {
                    _tmpPrice_1 = null;
                  } else {
                    final float _tmpAmount_4;
                    _tmpAmount_4 = _cursor.getFloat(_cursorIndexOfPriceAmount_1);
                    final String _tmp_47;
                    if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode_1)) {
                      _tmp_47 = null;
                    } else {
                      _tmp_47 = _cursor.getString(_cursorIndexOfPriceCurrencyCode_1);
                    }
                    final CachedCurrencyCode _tmpCurrencyCode_2;
                    _tmpCurrencyCode_2 = __converters.toCurrencyCode(_tmp_47);
                    _tmpPrice_1 = new CachedPrice(_tmpAmount_4,_tmpCurrencyCode_2);
                  }
                  final CachedQuantity _tmpQuantity_2;
                  if (_cursor.isNull(_cursorIndexOfQuantityAmount) && _cursor.isNull(_cursorIndexOfQuantityUomUomId)) {
                    _tmpQuantity_2 = null;
                  } else {
                    final float _tmpAmount_5;
                    _tmpAmount_5 = _cursor.getFloat(_cursorIndexOfQuantityAmount);
                    final String _tmp_48;
                    if (_cursor.isNull(_cursorIndexOfQuantityUomUomId)) {
                      _tmp_48 = null;
                    } else {
                      _tmp_48 = _cursor.getString(_cursorIndexOfQuantityUomUomId);
                    }
                    final CachedMeasureUnits _tmpUnit_2;
                    _tmpUnit_2 = __converters.toMeasureUnits(_tmp_48);
                    _tmpQuantity_2 = new CachedQuantity(_tmpAmount_5,_tmpUnit_2);
                  }
                  _tmpCurrentSaleUnitPrice = new CachedCurrentSaleUnitPrice(_tmpPrice_1,_tmpQuantity_2);
                }
                final CachedPrice _tmpDepositCharge;
                // The deposit charge is null only when both amount and currency are NULL. A lone
                // currency gives an amount of 0.0f.
                if (_cursor.isNull(_cursorIndexOfPriceAmount_2) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode_2)) {
                  _tmpDepositCharge = null;
                } else {
                  final float _tmpAmount_6;
                  _tmpAmount_6 = _cursor.getFloat(_cursorIndexOfPriceAmount_2);
                  final String _tmp_49;
                  if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode_2)) {
                    _tmp_49 = null;
                  } else {
                    _tmp_49 = _cursor.getString(_cursorIndexOfPriceCurrencyCode_2);
                  }
                  final CachedCurrencyCode _tmpCurrencyCode_3;
                  _tmpCurrencyCode_3 = __converters.toCurrencyCode(_tmp_49);
                  _tmpDepositCharge = new CachedPrice(_tmpAmount_6,_tmpCurrencyCode_3);
                }
                // The argument order here does not follow the column order. Attributes, contents
                // and images come right after the id. Keep it in step with the CachedProductDetail
                // constructor.
                _tmpProductDetails = new CachedProductDetail(_tmpLineNumber,_tmpId_1,_tmpAttributes,_tmpBrand,_tmpContentsData,_tmpProductImageUrls,_tmpRestrictionDates,_tmpLeadTime,_tmpName,_tmpPackageContents,_tmpPackaging,_tmpPersistDefaultFlag,_tmpProductType,_tmpServings,_tmpSize,_tmpSummary,_tmpTypicalQuantity,_tmpAlcoholDetails,_tmpClosureType,_tmpReviews,_tmpPromotion,_tmpListPromotion,_tmpCustomerProductDetails,_tmpDefaultQuantity,_tmpDisplayPriceEstimated,_tmpDisplayPriceQualifier,_tmpDisplayPrice,_tmpFormattedWeightRange,_tmpFormattedPriceRange,_tmpCurrentSaleUnitPrice,_tmpUnitsOfMeasure,_tmpDepositCharge,_tmpConflicts,_tmpIsInfoComplete,_tmpIsPersonalisedCake,_tmpMaxPersonalizedMessageCharacters_2,_tmpIsHfss,_tmpMarketingBadges,_tmpProductTags,_tmpCookingStatus);
              } else {
                _tmpProductDetails = null;
              }
              final CachedFavourite _tmpFavourite;
              // D is LEFT JOINed, so an item with no favourite row has both columns NULL and gets
              // no favourite. A lone NULL times_ordered reads as 0.
              if (_cursor.isNull(_cursorIndexOfProductLineNumber) && _cursor.isNull(_cursorIndexOfTimesOrdered)) {
                _tmpFavourite = null;
              } else {
                final String _tmpProductLineNumber;
                if (_cursor.isNull(_cursorIndexOfProductLineNumber)) {
                  _tmpProductLineNumber = null;
                } else {
                  _tmpProductLineNumber = _cursor.getString(_cursorIndexOfProductLineNumber);
                }
                final int _tmpTimesOrdered;
                _tmpTimesOrdered = _cursor.getInt(_cursorIndexOfTimesOrdered);
                _tmpFavourite = new CachedFavourite(_tmpProductLineNumber,_tmpTimesOrdered);
              }
              final String _tmpKey_1;
              // The key is read again from the same column used in the first pass, so it matches
              // the map keys exactly.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              final ArrayList _tmpCategoriesCollection;
              if (_tmpKey_1 != null) {
                // The first pass put a list under every non-null key, so this lookup finds one.
                // Rows that share a line number get the same ArrayList instance. Changing one
                // item's categories changes every item from that line number.
                _tmpCategoriesCollection = (ArrayList) _collectionCategoryID.get(_tmpKey_1);
              } else {
                // A row with no line number gets its own empty list. Callers never see a null
                // categories collection.
                _tmpCategoriesCollection = new ArrayList();
              }
              // One result per cursor row. There is no merging, so an item repeated by the
              // category join appears more than once.
              _item = new CachedTrolleyItemDetails(_tmpTrolleyItem,_tmpProductDetails,_tmpFavourite,_tmpCategoriesCollection);
              _result_1.add(_item);
            }
            _result = _result_1;
            // This is reached only when every row mapped without an exception. Any throw ends the
            // transaction without marking it successful.
            __db.setTransactionSuccessful();
          } finally {
            // The cursor is closed and the statement returned to the pool even when mapping
            // throws. _statement must not be used after release.
            _cursor.close();
            _statement.release();
          }
          // _result is assigned only on the success path, so returning here never yields a partial
          // list.
          return _result;
        } finally {
          // The transaction always ends, whether the read succeeded or threw.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}

package app.database.trolley;

import android.database.Cursor;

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

/**
 * Room data access for trolley items. Each joined row is mapped into nested cached objects, and
 * each group of columns becomes null only when all of its columns are NULL.
 */
public final class TrolleyItemDaoImpl implements TrolleyItemDao {
  private final androidx.room.RoomDatabase __db;

  /**
   * One converter instance per DAO is shared by every row and every query mapped here.
   */
  private final RoomConverters __converters = new RoomConverters();

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearStatement;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearStatement_1;

  private final androidx.room.SharedSQLiteStatement __deleteAdapter;

  private final androidx.room.SharedSQLiteStatement __updateAdapter;

  @Override
  public kotlinx.coroutines.flow.Flow<List<CachedTrolleyItemDetails>> getAllItemDetailsFlow() {
    // The WHERE clause keeps only lines whose quantity is above zero. A line with a zero, negative
    // or NULL quantity never comes back. CachedCategory C adds no selected columns and is joined
    // only at taxonomy level 1. product_line_number in the ORDER BY is C's join column. A trolley
    // line that matches several level-1 category rows comes back once per match.
    final String _sql = "SELECT A.*, B.*, D.* FROM CachedTrolleyItem A LEFT JOIN CachedProductDetail B ON A.trolley_item_line_number == B.product_details_line_number LEFT JOIN CachedCategory C ON A.trolley_item_line_number == C.product_line_number AND C.category_taxonomy_level == 1 LEFT JOIN CachedFavourite D ON A.trolley_item_line_number == D.favourite_product_line_number WHERE trolley_item_quantity_amount > 0 ORDER BY category_name, product_name, product_line_number";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names all four tables the SQL reads. CachedCategory is included even though
    // it supplies no selected column. Keep this list in step with the query.
    return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[] {"CachedCategory",
        "CachedTrolleyItem",
        "CachedProductDetail",
        "CachedFavourite"}, new Callable<List<CachedTrolleyItemDetails>>() {
      @Override
      public List<CachedTrolleyItemDetails> call() throws Exception {
        __db.beginTransaction();
        try {
          // The same query text serves both passes over this one cursor.
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfInternalItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "internal_item_id");
            final int _cursorIndexOfTrolleyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
            final int _cursorIndexOfLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_line_number");
            final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_product_id");
            final int _cursorIndexOfCanSubstitute = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_substitute");
            final int _cursorIndexOfSubstitutionsProhibited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "substitutions_prohibited");
            final int _cursorIndexOfNoteToShopper = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "note_to_shopper");
            final int _cursorIndexOfPersonalisedMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "personalised_message");
            // This is the trolley line's limit. The product detail's limit is read separately
            // below.
            final int _cursorIndexOfMaxPersonalisedMessageLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_personalised_message_length");
            final int _cursorIndexOfTriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "triggered_promotions");
            // The trolley index is read from trolley_item_id, which is a separate column from
            // internal_item_id.
            final int _cursorIndexOfTrolleyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_id");
            final int _cursorIndexOfUntriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "untriggered_promotions");
            final int _cursorIndexOfHasLocalChanges = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_changes");
            final int _cursorIndexOfIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
            final int _cursorIndexOfQuantityAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_amount");
            final int _cursorIndexOfQuantityUnits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_uom");
            final int _cursorIndexOfTotalPriceAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_amount");
            final int _cursorIndexOfTotalPriceCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_currency_code");
            final int _cursorIndexOfProductDetailsLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_line_number");
            final int _cursorIndexOfProductDetailsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
            final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfRestrictionDates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "restriction_dates");
            final int _cursorIndexOfLeadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lead_time");
            final int _cursorIndexOfProductName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
            final int _cursorIndexOfPackages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "package_contents");
            final int _cursorIndexOfPackaging = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packaging");
            final int _cursorIndexOfPersistDefaultFlag = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "persist_default_flag");
            final int _cursorIndexOfProductType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
            final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfSummary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfClosureType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closure_type");
            final int _cursorIndexOfPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions");
            final int _cursorIndexOfDisplayPriceEstimated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_price_estimated");
            final int _cursorIndexOfDisplayPriceQualifier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_price_qualifier");
            final int _cursorIndexOfDisplayPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_price");
            final int _cursorIndexOfFormattedWeightRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_weight_range");
            final int _cursorIndexOfFormattedPriceRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_price_range");
            final int _cursorIndexOfUnitsOfMeasure = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "units_of_measure");
            final int _cursorIndexOfConflicts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conflicts");
            final int _cursorIndexOfIsInfoComplete = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_info_complete");
            final int _cursorIndexOfIsPersonalisedCake = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_personalised_cake");
            // The product's own message-length limit uses a prefixed column name. That keeps it
            // apart from the trolley line's max_personalised_message_length selected through A.*.
            final int _cursorIndexOfMaxPersonalisedMessageLength_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_max_personalised_message_length");
            final int _cursorIndexOfIsHfss = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_hfss");
            final int _cursorIndexOfMarketingBadges = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_badges");
            final int _cursorIndexOfProductTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_tags");
            final int _cursorIndexOfCookingStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_status");
            final int _cursorIndexOfAgeRestriction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfAnalgesic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "analgesic");
            final int _cursorIndexOfColourMayVary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "colour_may_vary");
            final int _cursorIndexOfEssentialRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "essential_range");
            final int _cursorIndexOfFairTrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fair_trade");
            final int _cursorIndexOfFreezing = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freezing");
            final int _cursorIndexOfFrozen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frozen");
            final int _cursorIndexOfKosher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kosher");
            final int _cursorIndexOfMicrowaveable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "microwaveable");
            final int _cursorIndexOfOrganic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organic");
            final int _cursorIndexOfPreviouslyFrozen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previously_frozen");
            final int _cursorIndexOfServiceCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "service_counter");
            final int _cursorIndexOfVarietyMayVary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "variety_may_vary");
            final int _cursorIndexOfOwnLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alrato_own_label");
            final int _cursorIndexOfCooking = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_instructions");
            final int _cursorIndexOfIngredients = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
            final int _cursorIndexOfIngredientsNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_note");
            final int _cursorIndexOfContentsName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contents_name");
            final int _cursorIndexOfMarketingDescBop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_desc_bop");
            final int _cursorIndexOfBrandedUsageInstr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "branded_usage_instr");
            final int _cursorIndexOfOrigins = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfStatements = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statements");
            final int _cursorIndexOfNutrients = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nutrients_data");
            final int _cursorIndexOfPer100gHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "per_100g_header");
            final int _cursorIndexOfPerServingHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "per_serving_header");
            final int _cursorIndexOfRdaHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rda_header");
            final int _cursorIndexOfRiItems = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ri_items");
            final int _cursorIndexOfRiPortionHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_header");
            final int _cursorIndexOfRiPortionSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_size");
            final int _cursorIndexOfSmall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
            final int _cursorIndexOfMedium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_medium");
            final int _cursorIndexOfLargeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
            final int _cursorIndexOfExtraLargeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_extra_large");
            final int _cursorIndexOfMax = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serving_max");
            final int _cursorIndexOfMin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serving_min");
            final int _cursorIndexOfSize_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typical_amount");
            final int _cursorIndexOfUnits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typical_uom");
            final int _cursorIndexOfPercentageByVolume = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "percent_by_volume");
            final int _cursorIndexOfUnitsInBottle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "units_in_bottle");
            final int _cursorIndexOfAverageRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
            final int _cursorIndexOfReviewCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "review_count");
            final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
            final int _cursorIndexOfExpiryDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_expiry_date");
            final int _cursorIndexOfPromotionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
            final int _cursorIndexOfMemberPromotion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_my_alrato_promotion");
            final int _cursorIndexOfPricePerUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_price_per_unit");
            final int _cursorIndexOfPromotionType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_promotion_type");
            final int _cursorIndexOfHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_hidden");
            final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_amount");
            final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_currency_code");
            final int _cursorIndexOfCustomerFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customer_favourite");
            final int _cursorIndexOfDefaultQuantityAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_amount");
            final int _cursorIndexOfDefaultQuantityUnits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_uom");
            final int _cursorIndexOfAmount_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_amount");
            final int _cursorIndexOfCurrencyCode_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_currency_code");
            final int _cursorIndexOfAmount_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_amount");
            final int _cursorIndexOfUnits_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_uom");
            final int _cursorIndexOfDepositChargeAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_amount");
            final int _cursorIndexOfDepositChargeCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_currency_code");
            final int _cursorIndexOfFavouriteProductLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_product_line_number");
            // Every column index is looked up by name once, before the rows are walked.
            final int _cursorIndexOfTimesOrdered = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "times_ordered");
            // Collect every line number first so their categories are loaded in one batch
            final androidx.collection.a_2 _collectionCategory = new androidx.collection.a_2<>();
            // The first pass reads only the line number. All other columns are read in the second
            // pass.
            while (_cursor.moveToNext()) {
              final String _key;
              if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                _key = null;
              } else {
                _key = _cursor.getString(_cursorIndexOfLineNumber);
              }
              // Null line numbers stay out of the map. Their rows are given a fresh empty list
              // later.
              if (_key != null) {
                // A line number already seen on an earlier row keeps its first list, so a repeated
                // key adds nothing.
                if (!_collectionCategory.containsKey(_key)) {
                  final ArrayList _cursorList = new ArrayList<>();
                  _collectionCategory.put(_key, _cursorList);
                }
              }
            }
            // This rewinds to before the first row. Without it the second loop would start past
            // the end and the method would return an empty list.
            _cursor.moveToPosition(-1);
            // The map must already hold every line number before this call. The second loop only
            // reads lists from it and never adds keys.
            __fetchRelationshipCachedCategory(_collectionCategory);
            // The list is sized to the row count. A line repeated by several category matches adds
            // one entry per row, so the final size equals the cursor's row count.
            final List<CachedTrolleyItemDetails> _result = new ArrayList<CachedTrolleyItemDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final CachedTrolleyItem _tmpItem;
              // The item is null only if every trolley-item column is NULL. The WHERE clause needs
              // a non-NULL positive quantity, so this query always builds the item.
              if (_cursor.isNull(_cursorIndexOfInternalItemId) && _cursor.isNull(_cursorIndexOfTrolleyId) && _cursor.isNull(_cursorIndexOfLineNumber) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfCanSubstitute) && _cursor.isNull(_cursorIndexOfSubstitutionsProhibited) && _cursor.isNull(_cursorIndexOfNoteToShopper) && _cursor.isNull(_cursorIndexOfPersonalisedMessage) && _cursor.isNull(_cursorIndexOfMaxPersonalisedMessageLength) && _cursor.isNull(_cursorIndexOfTriggeredPromotions) && _cursor.isNull(_cursorIndexOfTrolleyIndex) && _cursor.isNull(_cursorIndexOfUntriggeredPromotions) && _cursor.isNull(_cursorIndexOfHasLocalChanges) && _cursor.isNull(_cursorIndexOfIsDirty) && _cursor.isNull(_cursorIndexOfQuantityAmount) && _cursor.isNull(_cursorIndexOfQuantityUnits) && _cursor.isNull(_cursorIndexOfTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTotalPriceCurrencyCode)) {
                _tmpItem = null;
              } else {
                final long _tmpInternalItemId;
                _tmpInternalItemId = _cursor.getLong(_cursorIndexOfInternalItemId);
                final long _tmpTrolleyId;
                _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
                final String _tmpLineNumber;
                if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                  _tmpLineNumber = null;
                } else {
                  _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
                }
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                  _tmpProductId = null;
                } else {
                  _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                final boolean _tmpCanSubstitute;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCanSubstitute);
                // Flags are stored as integers. Any non-zero value, not just 1, becomes true.
                _tmpCanSubstitute = _tmp != 0;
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
                final String _tmpPersonalisedMessage;
                if (_cursor.isNull(_cursorIndexOfPersonalisedMessage)) {
                  _tmpPersonalisedMessage = null;
                } else {
                  _tmpPersonalisedMessage = _cursor.getString(_cursorIndexOfPersonalisedMessage);
                }
                final int _tmpMaxPersonalisedMessageLength;
                _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
                final List<String> _tmpTriggeredPromotions;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
                }
                // The promotion lists are stored as JSON text and turned into lists by the shared
                // converter.
                _tmpTriggeredPromotions = __converters.jsonToStringList(_tmp_2);
                final int _tmpTrolleyIndex;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfTrolleyIndex);
                _tmpTrolleyIndex = _tmp_3;
                final List<String> _tmpUntriggeredPromotions;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
                }
                _tmpUntriggeredPromotions = __converters.jsonToStringList(_tmp_4);
                final boolean _tmpHasLocalChanges;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
                _tmpHasLocalChanges = _tmp_5 != 0;
                final boolean _tmpIsDirty;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsDirty);
                _tmpIsDirty = _tmp_6 != 0;
                final float _tmpAmount;
                // The quantity is read as a float, so a fractional amount such as 1.5 keeps its
                // fraction.
                _tmpAmount = _cursor.getFloat(_cursorIndexOfQuantityAmount);
                final String _tmpUnits;
                if (_cursor.isNull(_cursorIndexOfQuantityUnits)) {
                  _tmpUnits = null;
                } else {
                  _tmpUnits = _cursor.getString(_cursorIndexOfQuantityUnits);
                }
                final CachedMeasureUnits _tmpUnits_1;
                // The unit of measure is stored as text and converted into CachedMeasureUnits
                // before the quantity is built.
                _tmpUnits_1 = __converters.toMeasureUnits(_tmpUnits);
                final CachedQuantity _tmpQuantityUnits;
                _tmpQuantityUnits = new CachedQuantity(_tmpAmount,_tmpUnits_1);
                final CachedPrice _tmpTotalPrice;
                // The price is null only when both columns are NULL. A currency with a NULL amount
                // still produces a CachedPrice.
                if (_cursor.isNull(_cursorIndexOfTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTotalPriceCurrencyCode)) {
                  _tmpTotalPrice = null;
                } else {
                  final float _tmpAmount_1;
                  _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTotalPriceAmount);
                  final String _tmpCurrencyCode;
                  if (_cursor.isNull(_cursorIndexOfTotalPriceCurrencyCode)) {
                    _tmpCurrencyCode = null;
                  } else {
                    _tmpCurrencyCode = _cursor.getString(_cursorIndexOfTotalPriceCurrencyCode);
                  }
                  final CachedCurrencyCode _tmpCurrencyCode_1;
                  // The currency code is stored as text and converted into CachedCurrencyCode.
                  _tmpCurrencyCode_1 = __converters.toCurrencyCode(_tmpCurrencyCode);
                  _tmpTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode_1);
                }
                // Arguments are positional and not in the order they were read. Quantity and total
                // price come before the promotion lists and the trolley index. Keep them matched
                // to the CachedTrolleyItem parameter order.
                _tmpItem = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpLineNumber,_tmpProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpNoteToShopper,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpQuantityUnits,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpTrolleyIndex,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
              }
              final CachedProductDetail _tmpProduct;
              // The product is null when the LEFT JOIN found no product row, because then every B
              // column is NULL. A product column added to the mapping must also be added to this
              // test. Otherwise a row whose only non-null value is that column would map to null.
              if (_cursor.isNull(_cursorIndexOfProductDetailsLineNumber) && _cursor.isNull(_cursorIndexOfProductDetailsId) && _cursor.isNull(_cursorIndexOfBrand) && _cursor.isNull(_cursorIndexOfRestrictionDates) && _cursor.isNull(_cursorIndexOfLeadTime) && _cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfPackages) && _cursor.isNull(_cursorIndexOfPackaging) && _cursor.isNull(_cursorIndexOfPersistDefaultFlag) && _cursor.isNull(_cursorIndexOfProductType) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfClosureType) && _cursor.isNull(_cursorIndexOfPromotions) && _cursor.isNull(_cursorIndexOfDisplayPriceEstimated) && _cursor.isNull(_cursorIndexOfDisplayPriceQualifier) && _cursor.isNull(_cursorIndexOfDisplayPrice) && _cursor.isNull(_cursorIndexOfFormattedWeightRange) && _cursor.isNull(_cursorIndexOfFormattedPriceRange) && _cursor.isNull(_cursorIndexOfUnitsOfMeasure) && _cursor.isNull(_cursorIndexOfConflicts) && _cursor.isNull(_cursorIndexOfIsInfoComplete) && _cursor.isNull(_cursorIndexOfIsPersonalisedCake) && _cursor.isNull(_cursorIndexOfMaxPersonalisedMessageLength_1) && _cursor.isNull(_cursorIndexOfIsHfss) && _cursor.isNull(_cursorIndexOfMarketingBadges) && _cursor.isNull(_cursorIndexOfProductTags) && _cursor.isNull(_cursorIndexOfCookingStatus) && _cursor.isNull(_cursorIndexOfAgeRestriction) && _cursor.isNull(_cursorIndexOfAnalgesic) && _cursor.isNull(_cursorIndexOfColourMayVary) && _cursor.isNull(_cursorIndexOfEssentialRange) && _cursor.isNull(_cursorIndexOfFairTrade) && _cursor.isNull(_cursorIndexOfFreezing) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfKosher) && _cursor.isNull(_cursorIndexOfMicrowaveable) && _cursor.isNull(_cursorIndexOfOrganic) && _cursor.isNull(_cursorIndexOfPreviouslyFrozen) && _cursor.isNull(_cursorIndexOfServiceCounter) && _cursor.isNull(_cursorIndexOfVarietyMayVary) && _cursor.isNull(_cursorIndexOfOwnLabel) && _cursor.isNull(_cursorIndexOfCooking) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfIngredientsNote) && _cursor.isNull(_cursorIndexOfContentsName) && _cursor.isNull(_cursorIndexOfMarketingDescBop) && _cursor.isNull(_cursorIndexOfBrandedUsageInstr) && _cursor.isNull(_cursorIndexOfOrigins) && _cursor.isNull(_cursorIndexOfStatements) && _cursor.isNull(_cursorIndexOfNutrients) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader) && _cursor.isNull(_cursorIndexOfRiItems) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize) && _cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLargeUrl) && _cursor.isNull(_cursorIndexOfExtraLargeUrl) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfSize_1) && _cursor.isNull(_cursorIndexOfUnits) && _cursor.isNull(_cursorIndexOfPercentageByVolume) && _cursor.isNull(_cursorIndexOfUnitsInBottle) && _cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewCount) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExpiryDate) && _cursor.isNull(_cursorIndexOfPromotionId) && _cursor.isNull(_cursorIndexOfMemberPromotion) && _cursor.isNull(_cursorIndexOfPricePerUnit) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrencyCode) && _cursor.isNull(_cursorIndexOfCustomerFavourite) && _cursor.isNull(_cursorIndexOfDefaultQuantityAmount) && _cursor.isNull(_cursorIndexOfDefaultQuantityUnits) && _cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode_1) && _cursor.isNull(_cursorIndexOfAmount_2) && _cursor.isNull(_cursorIndexOfUnits_1) && _cursor.isNull(_cursorIndexOfDepositChargeAmount) && _cursor.isNull(_cursorIndexOfDepositChargeCurrencyCode)) {
                _tmpProduct = null;
              } else {
                final String _tmpLineNumber_1;
                if (_cursor.isNull(_cursorIndexOfProductDetailsLineNumber)) {
                  _tmpLineNumber_1 = null;
                } else {
                  _tmpLineNumber_1 = _cursor.getString(_cursorIndexOfProductDetailsLineNumber);
                }
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfProductDetailsId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfProductDetailsId);
                }
                final String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                  _tmpBrand = null;
                } else {
                  _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                final List<CachedRestrictionAvailableDate> _tmpRestrictionDates;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfRestrictionDates)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfRestrictionDates);
                }
                // Restriction dates are stored as JSON text in one column and converted into a
                // list.
                _tmpRestrictionDates = __converters.jsonToRestrictionAvailableDates(_tmp_7);
                // Lead time is kept as Integer, so a NULL column stays null rather than becoming
                // 0.
                final Integer _tmpLeadTime;
                if (_cursor.isNull(_cursorIndexOfLeadTime)) {
                  _tmpLeadTime = null;
                } else {
                  _tmpLeadTime = _cursor.getInt(_cursorIndexOfLeadTime);
                }
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                  _tmpProductName = null;
                } else {
                  _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                final List<CachedContentsData> _tmpPackages;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfPackages)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfPackages);
                }
                _tmpPackages = __converters.jsonToContentsData(_tmp_8);
                final List<CachedPackagingData> _tmpPackaging;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfPackaging)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfPackaging);
                }
                _tmpPackaging = __converters.jsonToPackagingData(_tmp_9);
                final boolean _tmpPersistDefaultFlag;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfPersistDefaultFlag);
                _tmpPersistDefaultFlag = _tmp_10 != 0;
                final CachedProductType _tmpProductType;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfProductType);
                }
                _tmpProductType = __converters.toProductType(_tmp_11);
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
                final List<CachedPromotion> _tmpPromotions;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfPromotions)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfPromotions);
                }
                _tmpPromotions = __converters.jsonToPromotions(_tmp_12);
                final Boolean _tmpDisplayPriceEstimated;
                final Integer _tmp_13;
                if (_cursor.isNull(_cursorIndexOfDisplayPriceEstimated)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getInt(_cursorIndexOfDisplayPriceEstimated);
                }
                // This value has three states: NULL stays null, 0 becomes false, and any other
                // value, such as 2, becomes true.
                _tmpDisplayPriceEstimated = _tmp_13 == null ? null : _tmp_13 != 0;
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
                final List<String> _tmpUnitsOfMeasure;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
                }
                _tmpUnitsOfMeasure = __converters.jsonToStringList(_tmp_14);
                final List<CachedConflict> _tmpConflicts;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfConflicts)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfConflicts);
                }
                _tmpConflicts = __converters.jsonToConflicts(_tmp_15);
                final boolean _tmpIsInfoComplete;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfIsInfoComplete);
                _tmpIsInfoComplete = _tmp_16 != 0;
                final boolean _tmpIsPersonalisedCake;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfIsPersonalisedCake);
                _tmpIsPersonalisedCake = _tmp_17 != 0;
                final int _tmpMaxPersonalisedMessageLength_1;
                _tmpMaxPersonalisedMessageLength_1 = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength_1);
                final boolean _tmpIsHfss;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfIsHfss);
                _tmpIsHfss = _tmp_18 != 0;
                final List<String> _tmpMarketingBadges;
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfMarketingBadges)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = _cursor.getString(_cursorIndexOfMarketingBadges);
                }
                _tmpMarketingBadges = __converters.jsonToStringList(_tmp_19);
                final List<CachedProductTag> _tmpProductTags;
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfProductTags)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getString(_cursorIndexOfProductTags);
                }
                _tmpProductTags = __converters.jsonToProductTags(_tmp_20);
                final String _tmpCookingStatus;
                if (_cursor.isNull(_cursorIndexOfCookingStatus)) {
                  _tmpCookingStatus = null;
                } else {
                  _tmpCookingStatus = _cursor.getString(_cursorIndexOfCookingStatus);
                }
                final CachedAttributesData _tmpAttributes;
                // Attributes are built if any of the fourteen flags is set. Each flag then becomes
                // true only for a non-zero value.
                if (_cursor.isNull(_cursorIndexOfAgeRestriction) && _cursor.isNull(_cursorIndexOfAnalgesic) && _cursor.isNull(_cursorIndexOfColourMayVary) && _cursor.isNull(_cursorIndexOfEssentialRange) && _cursor.isNull(_cursorIndexOfFairTrade) && _cursor.isNull(_cursorIndexOfFreezing) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfKosher) && _cursor.isNull(_cursorIndexOfMicrowaveable) && _cursor.isNull(_cursorIndexOfOrganic) && _cursor.isNull(_cursorIndexOfPreviouslyFrozen) && _cursor.isNull(_cursorIndexOfServiceCounter) && _cursor.isNull(_cursorIndexOfVarietyMayVary) && _cursor.isNull(_cursorIndexOfOwnLabel)) {
                  _tmpAttributes = null;
                } else {
                  final boolean _tmpAgeRestriction;
                  final int _tmp_21;
                  _tmp_21 = _cursor.getInt(_cursorIndexOfAgeRestriction);
                  _tmpAgeRestriction = _tmp_21 != 0;
                  final boolean _tmpAnalgesic;
                  final int _tmp_22;
                  _tmp_22 = _cursor.getInt(_cursorIndexOfAnalgesic);
                  _tmpAnalgesic = _tmp_22 != 0;
                  final boolean _tmpColourMayVary;
                  final int _tmp_23;
                  _tmp_23 = _cursor.getInt(_cursorIndexOfColourMayVary);
                  _tmpColourMayVary = _tmp_23 != 0;
                  final boolean _tmpEssentialRange;
                  final int _tmp_24;
                  _tmp_24 = _cursor.getInt(_cursorIndexOfEssentialRange);
                  _tmpEssentialRange = _tmp_24 != 0;
                  final boolean _tmpFairTrade;
                  final int _tmp_25;
                  _tmp_25 = _cursor.getInt(_cursorIndexOfFairTrade);
                  _tmpFairTrade = _tmp_25 != 0;
                  final boolean _tmpFreezing;
                  final int _tmp_26;
                  _tmp_26 = _cursor.getInt(_cursorIndexOfFreezing);
                  _tmpFreezing = _tmp_26 != 0;
                  final boolean _tmpFrozen;
                  final int _tmp_27;
                  _tmp_27 = _cursor.getInt(_cursorIndexOfFrozen);
                  _tmpFrozen = _tmp_27 != 0;
                  final boolean _tmpKosher;
                  final int _tmp_28;
                  _tmp_28 = _cursor.getInt(_cursorIndexOfKosher);
                  _tmpKosher = _tmp_28 != 0;
                  final boolean _tmpMicrowaveable;
                  final int _tmp_29;
                  _tmp_29 = _cursor.getInt(_cursorIndexOfMicrowaveable);
                  _tmpMicrowaveable = _tmp_29 != 0;
                  final boolean _tmpOrganic;
                  final int _tmp_30;
                  _tmp_30 = _cursor.getInt(_cursorIndexOfOrganic);
                  _tmpOrganic = _tmp_30 != 0;
                  final boolean _tmpPreviouslyFrozen;
                  final int _tmp_31;
                  _tmp_31 = _cursor.getInt(_cursorIndexOfPreviouslyFrozen);
                  _tmpPreviouslyFrozen = _tmp_31 != 0;
                  final boolean _tmpServiceCounter;
                  final int _tmp_32;
                  _tmp_32 = _cursor.getInt(_cursorIndexOfServiceCounter);
                  _tmpServiceCounter = _tmp_32 != 0;
                  final boolean _tmpVarietyMayVary;
                  final int _tmp_33;
                  _tmp_33 = _cursor.getInt(_cursorIndexOfVarietyMayVary);
                  _tmpVarietyMayVary = _tmp_33 != 0;
                  final boolean _tmpOwnLabel;
                  final int _tmp_34;
                  _tmp_34 = _cursor.getInt(_cursorIndexOfOwnLabel);
                  _tmpOwnLabel = _tmp_34 != 0;
                  _tmpAttributes = new CachedAttributesData(_tmpAgeRestriction,_tmpAnalgesic,_tmpColourMayVary,_tmpEssentialRange,_tmpFairTrade,_tmpFreezing,_tmpFrozen,_tmpKosher,_tmpMicrowaveable,_tmpOrganic,_tmpPreviouslyFrozen,_tmpServiceCounter,_tmpVarietyMayVary,_tmpOwnLabel);
                }
                final CachedContentsData _tmpContents;
                // The contents object is built if any of its fifteen columns is set, and that
                // includes the nutrient and RI columns. The nested nutrients and RI objects can
                // still be null inside it.
                if (_cursor.isNull(_cursorIndexOfCooking) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfIngredientsNote) && _cursor.isNull(_cursorIndexOfContentsName) && _cursor.isNull(_cursorIndexOfMarketingDescBop) && _cursor.isNull(_cursorIndexOfBrandedUsageInstr) && _cursor.isNull(_cursorIndexOfOrigins) && _cursor.isNull(_cursorIndexOfStatements) && _cursor.isNull(_cursorIndexOfNutrients) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader) && _cursor.isNull(_cursorIndexOfRiItems) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize)) {
                  _tmpContents = null;
                } else {
                  final List<CachedCookingData> _tmpCooking;
                  final String _tmp_35;
                  if (_cursor.isNull(_cursorIndexOfCooking)) {
                    _tmp_35 = null;
                  } else {
                    _tmp_35 = _cursor.getString(_cursorIndexOfCooking);
                  }
                  _tmpCooking = __converters.jsonToCookingData(_tmp_35);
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
                  final String _tmpContentsName;
                  if (_cursor.isNull(_cursorIndexOfContentsName)) {
                    _tmpContentsName = null;
                  } else {
                    _tmpContentsName = _cursor.getString(_cursorIndexOfContentsName);
                  }
                  final String _tmpMarketingDescBop;
                  if (_cursor.isNull(_cursorIndexOfMarketingDescBop)) {
                    _tmpMarketingDescBop = null;
                  } else {
                    _tmpMarketingDescBop = _cursor.getString(_cursorIndexOfMarketingDescBop);
                  }
                  final String _tmpBrandedUsageInstructions;
                  if (_cursor.isNull(_cursorIndexOfBrandedUsageInstr)) {
                    _tmpBrandedUsageInstructions = null;
                  } else {
                    _tmpBrandedUsageInstructions = _cursor.getString(_cursorIndexOfBrandedUsageInstr);
                  }
                  final List<CachedOriginData> _tmpOrigins;
                  final String _tmp_36;
                  if (_cursor.isNull(_cursorIndexOfOrigins)) {
                    _tmp_36 = null;
                  } else {
                    _tmp_36 = _cursor.getString(_cursorIndexOfOrigins);
                  }
                  _tmpOrigins = __converters.jsonToOriginData(_tmp_36);
                  final List<CachedStatementData> _tmpStatements;
                  final String _tmp_37;
                  if (_cursor.isNull(_cursorIndexOfStatements)) {
                    _tmp_37 = null;
                  } else {
                    _tmp_37 = _cursor.getString(_cursorIndexOfStatements);
                  }
                  _tmpStatements = __converters.jsonToStatementData(_tmp_37);
                  final CachedNutrients _tmpNutrients;
                  // Only the four nutrient columns decide this. A set per_100g_header with a NULL
                  // nutrients_data still produces a CachedNutrients.
                  if (_cursor.isNull(_cursorIndexOfNutrients) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader)) {
                    _tmpNutrients = null;
                  } else {
                    final List<CachedNutrientsData> _tmpNutrientsData;
                    final String _tmp_38;
                    if (_cursor.isNull(_cursorIndexOfNutrients)) {
                      _tmp_38 = null;
                    } else {
                      _tmp_38 = _cursor.getString(_cursorIndexOfNutrients);
                    }
                    _tmpNutrientsData = __converters.jsonToNutrientsData(_tmp_38);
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
                    _tmpNutrients = new CachedNutrients(_tmpNutrientsData,_tmpPer100gHeader,_tmpPerServingHeader,_tmpRdaHeader);
                  }
                  final CachedRiData _tmpRiData;
                  // Only the three RI columns decide this. A portion header on its own is enough
                  // to build CachedRiData.
                  if (_cursor.isNull(_cursorIndexOfRiItems) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize)) {
                    _tmpRiData = null;
                  } else {
                    final List<CachedRiDataItem> _tmpRiItemsData;
                    final String _tmp_39;
                    if (_cursor.isNull(_cursorIndexOfRiItems)) {
                      _tmp_39 = null;
                    } else {
                      _tmp_39 = _cursor.getString(_cursorIndexOfRiItems);
                    }
                    _tmpRiItemsData = __converters.jsonToRiDataItems(_tmp_39);
                    final String _tmpPortionHeader;
                    if (_cursor.isNull(_cursorIndexOfRiPortionHeader)) {
                      _tmpPortionHeader = null;
                    } else {
                      _tmpPortionHeader = _cursor.getString(_cursorIndexOfRiPortionHeader);
                    }
                    final String _tmpPortionSize;
                    if (_cursor.isNull(_cursorIndexOfRiPortionSize)) {
                      _tmpPortionSize = null;
                    } else {
                      _tmpPortionSize = _cursor.getString(_cursorIndexOfRiPortionSize);
                    }
                    _tmpRiData = new CachedRiData(_tmpRiItemsData,_tmpPortionHeader,_tmpPortionSize);
                  }
                  _tmpContents = new CachedContentsData(_tmpCooking,_tmpIngredients,_tmpIngredientsNote,_tmpContentsName,_tmpMarketingDescBop,_tmpBrandedUsageInstructions,_tmpNutrients,_tmpOrigins,_tmpRiData,_tmpStatements);
                }
                final CachedProductImageUrls _tmpImages;
                // Images are built if any of the four size columns is set. Each URL can still be
                // null by itself.
                if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLargeUrl) && _cursor.isNull(_cursorIndexOfExtraLargeUrl)) {
                  _tmpImages = null;
                } else {
                  final String _tmpSmall;
                  if (_cursor.isNull(_cursorIndexOfSmall)) {
                    _tmpSmall = null;
                  } else {
                    _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                  }
                  final String _tmpMedium;
                  if (_cursor.isNull(_cursorIndexOfMedium)) {
                    _tmpMedium = null;
                  } else {
                    _tmpMedium = _cursor.getString(_cursorIndexOfMedium);
                  }
                  final String _tmpLarge;
                  if (_cursor.isNull(_cursorIndexOfLargeUrl)) {
                    _tmpLarge = null;
                  } else {
                    _tmpLarge = _cursor.getString(_cursorIndexOfLargeUrl);
                  }
                  final String _tmpExtraLarge;
                  if (_cursor.isNull(_cursorIndexOfExtraLargeUrl)) {
                    _tmpExtraLarge = null;
                  } else {
                    _tmpExtraLarge = _cursor.getString(_cursorIndexOfExtraLargeUrl);
                  }
                  _tmpImages = new CachedProductImageUrls(_tmpSmall,_tmpMedium,_tmpLarge,_tmpExtraLarge);
                }
                final CachedServings _tmpServings;
                // Servings are built if either bound is set. Both are read as plain ints.
                if (_cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfMin)) {
                  _tmpServings = null;
                } else {
                  final int _tmpMax;
                  _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                  final int _tmpMin;
                  _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                  _tmpServings = new CachedServings(_tmpMax,_tmpMin);
                }
                final CachedQuantity _tmpTypicalSize;
                // The typical size is built if either the amount or the unit is set, and the unit
                // string then goes through the converter.
                if (_cursor.isNull(_cursorIndexOfSize_1) && _cursor.isNull(_cursorIndexOfUnits)) {
                  _tmpTypicalSize = null;
                } else {
                  final float _tmpAmount_2;
                  _tmpAmount_2 = _cursor.getFloat(_cursorIndexOfSize_1);
                  final String _tmpUnits_2;
                  if (_cursor.isNull(_cursorIndexOfUnits)) {
                    _tmpUnits_2 = null;
                  } else {
                    _tmpUnits_2 = _cursor.getString(_cursorIndexOfUnits);
                  }
                  final CachedMeasureUnits _tmpUnits_3;
                  _tmpUnits_3 = __converters.toMeasureUnits(_tmpUnits_2);
                  _tmpTypicalSize = new CachedQuantity(_tmpAmount_2,_tmpUnits_3);
                }
                final CachedAlcoholDetails _tmpAlcohol;
                // Either alcohol value can be null by itself because both are held as Double. The
                // object is null only when both are NULL.
                if (_cursor.isNull(_cursorIndexOfPercentageByVolume) && _cursor.isNull(_cursorIndexOfUnitsInBottle)) {
                  _tmpAlcohol = null;
                } else {
                  final Double _tmpPercentByVolume;
                  // The percentage by volume stays null when its column is NULL, so it is never
                  // read as a number.
                  if (_cursor.isNull(_cursorIndexOfPercentageByVolume)) {
                    _tmpPercentByVolume = null;
                  } else {
                    _tmpPercentByVolume = _cursor.getDouble(_cursorIndexOfPercentageByVolume);
                  }
                  final Double _tmpUnitsInBottle;
                  if (_cursor.isNull(_cursorIndexOfUnitsInBottle)) {
                    _tmpUnitsInBottle = null;
                  } else {
                    _tmpUnitsInBottle = _cursor.getDouble(_cursorIndexOfUnitsInBottle);
                  }
                  _tmpAlcohol = new CachedAlcoholDetails(_tmpPercentByVolume,_tmpUnitsInBottle);
                }
                final CachedReviews _tmpReviews;
                // Reviews are built if either the rating or the count is set.
                if (_cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewCount)) {
                  _tmpReviews = null;
                } else {
                  final float _tmpAverageRating;
                  _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
                  final int _tmpReviewCount;
                  _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
                  _tmpReviews = new CachedReviews(_tmpAverageRating,_tmpReviewCount);
                }
                final CachedPromotion _tmpPromotion;
                // The promotion object is built if any of its nine columns is set, including the
                // nested price columns. The nested price is checked again below on its own pair.
                if (_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExpiryDate) && _cursor.isNull(_cursorIndexOfPromotionId) && _cursor.isNull(_cursorIndexOfMemberPromotion) && _cursor.isNull(_cursorIndexOfPricePerUnit) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrencyCode)) {
                  _tmpPromotion = null;
                } else {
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
                  final String _tmpPromotionId;
                  if (_cursor.isNull(_cursorIndexOfPromotionId)) {
                    _tmpPromotionId = null;
                  } else {
                    _tmpPromotionId = _cursor.getString(_cursorIndexOfPromotionId);
                  }
                  final Boolean _tmpMemberPromotion;
                  final Integer _tmp_40;
                  if (_cursor.isNull(_cursorIndexOfMemberPromotion)) {
                    _tmp_40 = null;
                  } else {
                    _tmp_40 = _cursor.getInt(_cursorIndexOfMemberPromotion);
                  }
                  // As with display_price_estimated, NULL stays null, 0 is false and any other
                  // value is true.
                  _tmpMemberPromotion = _tmp_40 == null ? null : _tmp_40 != 0;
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
                  final boolean _tmpHidden;
                  final int _tmp_41;
                  _tmp_41 = _cursor.getInt(_cursorIndexOfHidden);
                  _tmpHidden = _tmp_41 != 0;
                  final CachedPrice _tmpPromotionPrice;
                  // The promotion price is null when both its amount and its currency are NULL,
                  // even if the promotion itself exists.
                  if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrencyCode)) {
                    _tmpPromotionPrice = null;
                  } else {
                    final float _tmpAmount_3;
                    _tmpAmount_3 = _cursor.getFloat(_cursorIndexOfAmount);
                    final String _tmpCurrencyCode_2;
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                      _tmpCurrencyCode_2 = null;
                    } else {
                      _tmpCurrencyCode_2 = _cursor.getString(_cursorIndexOfCurrencyCode);
                    }
                    final CachedCurrencyCode _tmpCurrencyCode_3;
                    _tmpCurrencyCode_3 = __converters.toCurrencyCode(_tmpCurrencyCode_2);
                    _tmpPromotionPrice = new CachedPrice(_tmpAmount_3,_tmpCurrencyCode_3);
                  }
                  _tmpPromotion = new CachedPromotion(_tmpDescription,_tmpExpiryDate,_tmpPromotionId,_tmpMemberPromotion,_tmpPromotionPrice,_tmpPricePerUnit,_tmpPromotionType,_tmpHidden);
                }
                final CachedCustomerProductDetails _tmpCustomerProductDetails;
                // Unlike the other groups, this one depends on a single column. A NULL
                // customer_favourite gives null details, 0 gives false, and any other value gives
                // true.
                if (!(_cursor.isNull(_cursorIndexOfCustomerFavourite))) {
                  final boolean _tmpIsFavourite;
                  final int _tmp_42;
                  _tmp_42 = _cursor.getInt(_cursorIndexOfCustomerFavourite);
                  _tmpIsFavourite = _tmp_42 != 0;
                  _tmpCustomerProductDetails = new CachedCustomerProductDetails(_tmpIsFavourite);
                } else {
                  _tmpCustomerProductDetails = null;
                }
                final CachedQuantity _tmpDefaultQuantity;
                // The default quantity is null only when both its amount and its unit are NULL.
                if (_cursor.isNull(_cursorIndexOfDefaultQuantityAmount) && _cursor.isNull(_cursorIndexOfDefaultQuantityUnits)) {
                  _tmpDefaultQuantity = null;
                } else {
                  final float _tmpAmount_4;
                  _tmpAmount_4 = _cursor.getFloat(_cursorIndexOfDefaultQuantityAmount);
                  final String _tmpUnits_4;
                  if (_cursor.isNull(_cursorIndexOfDefaultQuantityUnits)) {
                    _tmpUnits_4 = null;
                  } else {
                    _tmpUnits_4 = _cursor.getString(_cursorIndexOfDefaultQuantityUnits);
                  }
                  final CachedMeasureUnits _tmpUnits_5;
                  _tmpUnits_5 = __converters.toMeasureUnits(_tmpUnits_4);
                  _tmpDefaultQuantity = new CachedQuantity(_tmpAmount_4,_tmpUnits_5);
                }
                final CachedCurrentSaleUnitPrice _tmpCurrentSaleUnitPrice;
                // The outer object exists if any of its four columns is set. With only the unit
                // price amount and currency set, you get a CachedCurrentSaleUnitPrice whose
                // quantity is null.
                if (_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode_1) && _cursor.isNull(_cursorIndexOfAmount_2) && _cursor.isNull(_cursorIndexOfUnits_1)) {
                  _tmpCurrentSaleUnitPrice = null;
                } else {
                  final CachedPrice _tmpSaleUnitPrice;
                  // Only the two price columns decide this, so the unit price can be null while
                  // the sale-unit quantity is present.
                  if (_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                    _tmpSaleUnitPrice = null;
                  } else {
                    final float _tmpAmount_5;
                    _tmpAmount_5 = _cursor.getFloat(_cursorIndexOfAmount_1);
                    final String _tmpCurrencyCode_4;
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                      _tmpCurrencyCode_4 = null;
                    } else {
                      _tmpCurrencyCode_4 = _cursor.getString(_cursorIndexOfCurrencyCode_1);
                    }
                    final CachedCurrencyCode _tmpCurrencyCode_5;
                    _tmpCurrencyCode_5 = __converters.toCurrencyCode(_tmpCurrencyCode_4);
                    _tmpSaleUnitPrice = new CachedPrice(_tmpAmount_5,_tmpCurrencyCode_5);
                  }
                  final CachedQuantity _tmpSaleUnitQuantity;
                  // Only the two quantity columns decide this, independently of the price above.
                  if (_cursor.isNull(_cursorIndexOfAmount_2) && _cursor.isNull(_cursorIndexOfUnits_1)) {
                    _tmpSaleUnitQuantity = null;
                  } else {
                    final float _tmpAmount_6;
                    _tmpAmount_6 = _cursor.getFloat(_cursorIndexOfAmount_2);
                    final String _tmpUnits_6;
                    if (_cursor.isNull(_cursorIndexOfUnits_1)) {
                      _tmpUnits_6 = null;
                    } else {
                      _tmpUnits_6 = _cursor.getString(_cursorIndexOfUnits_1);
                    }
                    final CachedMeasureUnits _tmpUnits_7;
                    _tmpUnits_7 = __converters.toMeasureUnits(_tmpUnits_6);
                    _tmpSaleUnitQuantity = new CachedQuantity(_tmpAmount_6,_tmpUnits_7);
                  }
                  _tmpCurrentSaleUnitPrice = new CachedCurrentSaleUnitPrice(_tmpSaleUnitPrice,_tmpSaleUnitQuantity);
                }
                final CachedPrice _tmpDepositCharge;
                // The deposit charge follows the same rule as the other prices: it is null only
                // when both the amount and the currency are NULL.
                if (_cursor.isNull(_cursorIndexOfDepositChargeAmount) && _cursor.isNull(_cursorIndexOfDepositChargeCurrencyCode)) {
                  _tmpDepositCharge = null;
                } else {
                  final float _tmpAmount_7;
                  _tmpAmount_7 = _cursor.getFloat(_cursorIndexOfDepositChargeAmount);
                  final String _tmpCurrencyCode_6;
                  if (_cursor.isNull(_cursorIndexOfDepositChargeCurrencyCode)) {
                    _tmpCurrencyCode_6 = null;
                  } else {
                    _tmpCurrencyCode_6 = _cursor.getString(_cursorIndexOfDepositChargeCurrencyCode);
                  }
                  final CachedCurrencyCode _tmpCurrencyCode_7;
                  _tmpCurrencyCode_7 = __converters.toCurrencyCode(_tmpCurrencyCode_6);
                  _tmpDepositCharge = new CachedPrice(_tmpAmount_7,_tmpCurrencyCode_7);
                }
                // Arguments are positional here too, and their order differs from the read order
                // above. Attributes, contents and images, for example, come right after the ids.
                // Keep them matched to the CachedProductDetail parameter order.
                _tmpProduct = new CachedProductDetail(_tmpLineNumber_1,_tmpId,_tmpAttributes,_tmpBrand,_tmpContents,_tmpImages,_tmpRestrictionDates,_tmpLeadTime,_tmpProductName,_tmpPackages,_tmpPackaging,_tmpPersistDefaultFlag,_tmpProductType,_tmpServings,_tmpSize,_tmpSummary,_tmpTypicalSize,_tmpAlcohol,_tmpClosureType,_tmpReviews,_tmpPromotion,_tmpPromotions,_tmpCustomerProductDetails,_tmpDefaultQuantity,_tmpDisplayPriceEstimated,_tmpDisplayPriceQualifier,_tmpDisplayPrice,_tmpFormattedWeightRange,_tmpFormattedPriceRange,_tmpCurrentSaleUnitPrice,_tmpUnitsOfMeasure,_tmpDepositCharge,_tmpConflicts,_tmpIsInfoComplete,_tmpIsPersonalisedCake,_tmpMaxPersonalisedMessageLength_1,_tmpIsHfss,_tmpMarketingBadges,_tmpProductTags,_tmpCookingStatus);
              }
              final CachedFavourite _tmpFavourite;
              // The favourite is null when no favourite row was joined for this line, since both
              // of its columns are then NULL.
              if (_cursor.isNull(_cursorIndexOfFavouriteProductLineNumber) && _cursor.isNull(_cursorIndexOfTimesOrdered)) {
                _tmpFavourite = null;
              } else {
                final String _tmpFavouriteProductLineNumber;
                if (_cursor.isNull(_cursorIndexOfFavouriteProductLineNumber)) {
                  _tmpFavouriteProductLineNumber = null;
                } else {
                  _tmpFavouriteProductLineNumber = _cursor.getString(_cursorIndexOfFavouriteProductLineNumber);
                }
                final int _tmpTimesOrdered;
                // times_ordered is read as a plain int, with no separate null state.
                _tmpTimesOrdered = _cursor.getInt(_cursorIndexOfTimesOrdered);
                _tmpFavourite = new CachedFavourite(_tmpFavouriteProductLineNumber,_tmpTimesOrdered);
              }
              final String _tmpKey;
              // The line number is read again here to pick this row's category list.
              if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfLineNumber);
              }
              final ArrayList _tmpCategoriesCollection;
              if (_tmpKey != null) {
                // The first loop put every non-null line number into the map, so this lookup finds
                // the list made there. Rows that share a line number, as with several category
                // matches, get the same list instance.
                _tmpCategoriesCollection = (ArrayList) _collectionCategory.get(_tmpKey);
              } else {
                // A row with no line number gets a new empty list of its own and never a list from
                // the map.
                _tmpCategoriesCollection = new ArrayList<>();
              }
              // A row always gets a non-null category list, while the item, product and favourite
              // can each be null on their own.
              final CachedTrolleyItemDetails _item = new CachedTrolleyItemDetails(_tmpItem,_tmpProduct,_tmpFavourite,_tmpCategoriesCollection);
              _result.add(_item);
            }
            // This is reached only after every row has mapped. If mapping any row throws, it is
            // skipped, but the outer finally still runs.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed even when mapping throws, and this happens before the outer
            // finally.
            _cursor.close();
          }
        } finally {
          // This runs on both the normal path and the failure path. It runs after the cursor is
          // closed, because the cursor's try is nested inside this one.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Every run of this Callable reuses the same _statement. It is passed to f() only when the
        // Callable is finalized, not after each call.
        _statement.release();
      }
    });
  }

}

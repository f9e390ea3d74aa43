package app.database.trolley;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.converter.RoomConverters;

import com.alrato.database.feature.category.model.CachedCategory;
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

import flow.Flow2;

import room.EntityInsertionAdapter;
import room.RoomDatabase;
import room.SharedSQLiteStatement;
import room.SqlQuery;

import roomutil.CursorUtil;
import roomutil.DbUtil;
import roomutil.StringUtil;

import sqlite.SqlStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for cached trolley items. Reads either join items with their product detail, favourite
 * and category rows, or return only line numbers. Every read rebuilds rows column by column from a
 * Cursor.
 */
public final class TrolleyItemDaoImpl implements TrolleyItemDao {
  /**
   * One converter instance per DAO. It turns the JSON and code strings stored in text columns into
   * lists and enum-like types on read.
   */
  private final RoomConverters converters = new RoomConverters();

  /**
   * Every query, transaction and statement in this class runs against this database.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CachedTrolleyItem> insertionAdapter;

  private final SharedSQLiteStatement updateStatement;

  private final SharedSQLiteStatement deleteStatement;

  private final SharedSQLiteStatement clearStatement;

  private final SharedSQLiteStatement updateNoteStatement;

  private final SharedSQLiteStatement setLocalChangesStatement;

  @Override
  public Flow2<List<CachedTrolleyItemDetails>> getItemDetailsFlow(List<String> lineNumbers) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // A is the driving table and B, C and D are LEFT JOINed, so an item with no product detail,
    // category or favourite row still appears, with that part null. Only A, B and D columns are
    // selected; C is joined at taxonomy level 1 for its part in the ORDER BY. If a line number has
    // more than one level-1 category row, the join yields one result row per category, so the same
    // item appears more than once. Items with quantity 0 or below are filtered out here.
    _stringBuilder.append("SELECT A.*, B.*, D.* FROM CachedTrolleyItem A LEFT JOIN CachedProductDetail B ON A.trolley_item_line_number == B.product_details_line_number LEFT JOIN CachedCategory C ON A.trolley_item_line_number == C.product_line_number AND C.category_taxonomy_level == 1 LEFT JOIN CachedFavourite D ON A.trolley_item_line_number == D.favourite_product_line_number WHERE trolley_item_quantity_amount > 0 AND trolley_item_line_number IN (");
    final int _inputSize = lineNumbers.size();
    // Adds one "?" per requested line number, so the SQL text changes with the list size. With an
    // empty list the IN clause is empty; SQLite treats that as false, so no rows come back.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are sorted by category name, then product name, then line number. Items without a
    // matching category or product sort where SQLite places NULLs, which is first in ascending
    // order.
    _stringBuilder.append(") ORDER BY category_name, product_name, product_line_number");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters precede the IN list, so the argument count is just the list size. For
    // example, 3 line numbers give 3 arguments.
    final int _argCount = 0 + _inputSize;
    final SqlQuery _statement = SqlQuery.acquire(_sql, _argCount);
    // SQLite parameter indexes start at 1, not 0.
    int _argIndex = 1;
    // Arguments are bound in list order to the placeholders in the same order. A null entry is
    // bound as NULL, and "x IN (NULL)" is never true, so a null entry matches nothing rather than
    // failing.
    for (String _item : lineNumbers) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The table array names all four joined tables, including CachedCategory, which contributes no
    // selected columns but is read by the query. The statement is bound once, here, so every run
    // of the Callable below queries the same line numbers.
    return androidx.room.a_2.a(database, true, new String[]{"CachedCategory","CachedTrolleyItem","CachedProductDetail","CachedFavourite"}, new Callable<List<CachedTrolleyItemDetails>>() {
      @Override
      public List<CachedTrolleyItemDetails> call() throws Exception {
        // The main query and the category lookup run in one transaction, so both read the same
        // state of the tables. A write landing between them cannot pair items with categories from
        // a different state.
        database.beginTransaction();
        try {
          final Cursor _cursor = DbUtil.query(database, _statement, true, null);
          try {
            // Indexes are resolved by column name once per run rather than per row.
            // getColumnIndexOrThrow throws if a column is missing from the result, so a renamed
            // column fails on the first query instead of reading the wrong data.
            final int _cursorIndexOfInternalItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_item_id");
            final int _cursorIndexOfTrolleyId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
            final int _cursorIndexOfTrolleyItemLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_line_number");
            final int _cursorIndexOfTrolleyItemProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_product_id");
            final int _cursorIndexOfCanSubstitute = CursorUtil.getColumnIndexOrThrow(_cursor, "can_substitute");
            final int _cursorIndexOfSubstitutionsProhibited = CursorUtil.getColumnIndexOrThrow(_cursor, "substitutions_prohibited");
            final int _cursorIndexOfNoteToShopper = CursorUtil.getColumnIndexOrThrow(_cursor, "note_to_shopper");
            final int _cursorIndexOfPersonalisedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "personalised_message");
            final int _cursorIndexOfMaxPersonalisedMessageLength = CursorUtil.getColumnIndexOrThrow(_cursor, "max_personalised_message_length");
            final int _cursorIndexOfTriggeredPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "triggered_promotions");
            final int _cursorIndexOfTrolleyItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_id");
            final int _cursorIndexOfUntriggeredPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "untriggered_promotions");
            final int _cursorIndexOfHasLocalChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_changes");
            final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
            final int _cursorIndexOfTrolleyItemQuantityAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_amount");
            final int _cursorIndexOfTrolleyItemQuantityUom = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_uom");
            final int _cursorIndexOfTrolleyItemTotalPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_amount");
            final int _cursorIndexOfTrolleyItemTotalPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_currency_code");
            // B's columns carry their own prefixed names. With A.*, B.* and D.* combined into one
            // row, a shared name would resolve to only one index, and the other table's value
            // would be unreachable.
            final int _cursorIndexOfProductDetailsLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_line_number");
            final int _cursorIndexOfProductDetailsId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
            final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfRestrictionDates = CursorUtil.getColumnIndexOrThrow(_cursor, "restriction_dates");
            final int _cursorIndexOfLeadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_time");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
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
            final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "units_of_measure");
            final int _cursorIndexOfConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "conflicts");
            final int _cursorIndexOfIsInfoComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_info_complete");
            final int _cursorIndexOfIsPersonalisedCake = CursorUtil.getColumnIndexOrThrow(_cursor, "is_personalised_cake");
            // The product-detail copy of the message length has a different column name from A's
            // max_personalised_message_length above. Both values can therefore be read from the
            // same row.
            final int _cursorIndexOfMaxPersonalisedMessageLength_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_max_personalised_message_length");
            final int _cursorIndexOfIsHfss = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hfss");
            final int _cursorIndexOfMarketingBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_badges");
            final int _cursorIndexOfProductTags = CursorUtil.getColumnIndexOrThrow(_cursor, "product_tags");
            final int _cursorIndexOfCookingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_status");
            final int _cursorIndexOfRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfContainsAnalgesic = CursorUtil.getColumnIndexOrThrow(_cursor, "analgesic");
            final int _cursorIndexOfMightContainColour = CursorUtil.getColumnIndexOrThrow(_cursor, "colour_may_vary");
            final int _cursorIndexOfEssentialRange = CursorUtil.getColumnIndexOrThrow(_cursor, "essential_range");
            final int _cursorIndexOfIsFairTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "fair_trade");
            final int _cursorIndexOfIsFreezingRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "freezing");
            final int _cursorIndexOfIsFrozen = CursorUtil.getColumnIndexOrThrow(_cursor, "frozen");
            final int _cursorIndexOfIsKosher = CursorUtil.getColumnIndexOrThrow(_cursor, "kosher");
            final int _cursorIndexOfIsOkToMicrowave = CursorUtil.getColumnIndexOrThrow(_cursor, "microwaveable");
            final int _cursorIndexOfIsOrganic = CursorUtil.getColumnIndexOrThrow(_cursor, "organic");
            final int _cursorIndexOfIsPreviouslyFrozen = CursorUtil.getColumnIndexOrThrow(_cursor, "previously_frozen");
            final int _cursorIndexOfServiceCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "service_counter");
            final int _cursorIndexOfMightContainDifferentVariety = CursorUtil.getColumnIndexOrThrow(_cursor, "variety_may_vary");
            final int _cursorIndexOfOwnLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "alrato_own_label");
            final int _cursorIndexOfCookingInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_instructions");
            final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
            final int _cursorIndexOfIngredientsNote = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_note");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_name");
            final int _cursorIndexOfMarketingDescBop = CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_desc_bop");
            final int _cursorIndexOfUsageInstr = CursorUtil.getColumnIndexOrThrow(_cursor, "branded_usage_instr");
            final int _cursorIndexOfOrigins = CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfStatements = CursorUtil.getColumnIndexOrThrow(_cursor, "statements");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrients_data");
            final int _cursorIndexOfPer100gHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "per_100g_header");
            final int _cursorIndexOfPerServingHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "per_serving_header");
            final int _cursorIndexOfRdaHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "rda_header");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "ri_items");
            final int _cursorIndexOfPortionHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_header");
            final int _cursorIndexOfPortionSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_size");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
            final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "image_medium");
            final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
            final int _cursorIndexOfExtraLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_extra_large");
            final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_max");
            final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "serving_min");
            final int _cursorIndexOfTypicalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "typical_amount");
            final int _cursorIndexOfTypicalUom = CursorUtil.getColumnIndexOrThrow(_cursor, "typical_uom");
            final int _cursorIndexOfPercentByVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "percent_by_volume");
            final int _cursorIndexOfUnitsInBottle = CursorUtil.getColumnIndexOrThrow(_cursor, "units_in_bottle");
            final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
            final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "review_count");
            final int _cursorIndexOfPromotionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
            final int _cursorIndexOfPromotionExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_expiry_date");
            final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
            final int _cursorIndexOfLoyaltyPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_my_alrato_promotion");
            final int _cursorIndexOfPricePerUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_price_per_unit");
            final int _cursorIndexOfPromotionType = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_promotion_type");
            final int _cursorIndexOfRhrHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_hidden");
            final int _cursorIndexOfRhrAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_amount");
            final int _cursorIndexOfRhrCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_currency_code");
            final int _cursorIndexOfIsCustomersFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_favourite");
            final int _cursorIndexOfDefaultQuantityAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_amount");
            final int _cursorIndexOfDefaultQuantityUom = CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_uom");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_amount");
            final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_currency_code");
            final int _cursorIndexOfQuantityAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_amount");
            final int _cursorIndexOfQuantityUom = CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_uom");
            final int _cursorIndexOfAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_amount");
            final int _cursorIndexOfCurrencyCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_currency_code");
            // D's key column has its own name, separate from A's and B's line number columns, for
            // the same reason.
            final int _cursorIndexOfProductLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_product_line_number");
            final int _cursorIndexOfTimesOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "times_ordered");
            // First pass: collect the line numbers so their categories can be loaded together
            final androidx.collection.a_2<String, ArrayList<CachedCategory>> _collectionLinkedCategories = new androidx.collection.a_2<String, ArrayList<CachedCategory>>();
            // First pass over the cursor: collects the distinct line numbers so all their
            // categories can be loaded with one call rather than one lookup per row.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfTrolleyItemLineNumber)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfTrolleyItemLineNumber);
              }
              // Rows without a line number get no map entry. The second pass gives them their own
              // empty list.
              if (_tmpKey != null) {
                // Repeated line numbers, including rows repeated by the category join, keep the
                // single list created the first time.
                if (!_collectionLinkedCategories.containsKey(_tmpKey)) {
                  _collectionLinkedCategories.put(_tmpKey, new ArrayList<CachedCategory>());
                }
              }
            }
            // Rewinds to before the first row so the second moveToNext() loop starts at row 0
            // again. Without this the second pass would see no rows.
            _cursor.moveToPosition(-1);
            // Fills the per-line-number lists in the map. This must finish before the second pass
            // reads them by key.
            __fetchRelationshipCachedCategoryAscomAlratoDatabaseFeatureCategoryModelCachedCategory(_collectionLinkedCategories);
            // Sized from the row count, which already includes any rows repeated by the category
            // join.
            final List<CachedTrolleyItemDetails> _result = new ArrayList<CachedTrolleyItemDetails>(_cursor.getCount());
            // Second pass: builds one CachedTrolleyItemDetails per cursor row, in the query's sort
            // order.
            while (_cursor.moveToNext()) {
              final CachedTrolleyItemDetails _item_1;
              final CachedTrolleyItem _tmpItem;
              // The embedded item is null only when every one of its columns is NULL. If even one
              // column is set, the object is built and primitive fields read from NULL columns
              // come out as 0 or false.
              if (_cursor.isNull(_cursorIndexOfInternalItemId) && _cursor.isNull(_cursorIndexOfTrolleyId) && _cursor.isNull(_cursorIndexOfTrolleyItemLineNumber) && _cursor.isNull(_cursorIndexOfTrolleyItemProductId) && _cursor.isNull(_cursorIndexOfCanSubstitute) && _cursor.isNull(_cursorIndexOfSubstitutionsProhibited) && _cursor.isNull(_cursorIndexOfNoteToShopper) && _cursor.isNull(_cursorIndexOfPersonalisedMessage) && _cursor.isNull(_cursorIndexOfMaxPersonalisedMessageLength) && _cursor.isNull(_cursorIndexOfTriggeredPromotions) && _cursor.isNull(_cursorIndexOfTrolleyItemId) && _cursor.isNull(_cursorIndexOfUntriggeredPromotions) && _cursor.isNull(_cursorIndexOfHasLocalChanges) && _cursor.isNull(_cursorIndexOfIsDirty) && _cursor.isNull(_cursorIndexOfTrolleyItemQuantityAmount) && _cursor.isNull(_cursorIndexOfTrolleyItemQuantityUom) && _cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
                _tmpItem = null;
              } else {
                final long _tmpInternalItemId;
                // getLong on a NULL column returns 0 instead of throwing, so a missing id reads as
                // 0.
                _tmpInternalItemId = _cursor.getLong(_cursorIndexOfInternalItemId);
                final long _tmpTrolleyId;
                _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
                final String _tmpTrolleyItemLineNumber;
                if (_cursor.isNull(_cursorIndexOfTrolleyItemLineNumber)) {
                  _tmpTrolleyItemLineNumber = null;
                } else {
                  _tmpTrolleyItemLineNumber = _cursor.getString(_cursorIndexOfTrolleyItemLineNumber);
                }
                final String _tmpTrolleyItemProductId;
                if (_cursor.isNull(_cursorIndexOfTrolleyItemProductId)) {
                  _tmpTrolleyItemProductId = null;
                } else {
                  _tmpTrolleyItemProductId = _cursor.getString(_cursorIndexOfTrolleyItemProductId);
                }
                final boolean _tmpCanSubstitute;
                final int _tmp;
                // Booleans are stored as integers, and any non-zero value reads as true. For
                // example, 2 gives true and 0 gives false.
                _tmp = _cursor.getInt(_cursorIndexOfCanSubstitute);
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
                // Primitive int: a NULL length reads as 0, with no separate "unset" state.
                _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
                final List<String> _tmpTriggeredPromotions;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
                }
                // A NULL column is handed to the converter as null. The converter alone decides
                // whether that becomes null or an empty list.
                _tmpTriggeredPromotions = converters.jsonToStringList(_tmp_2);
                final int _tmpTrolleyItemId;
                _tmpTrolleyItemId = _cursor.getInt(_cursorIndexOfTrolleyItemId);
                final List<String> _tmpUntriggeredPromotions;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
                }
                _tmpUntriggeredPromotions = converters.jsonToStringList(_tmp_3);
                final boolean _tmpHasLocalChanges;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
                _tmpHasLocalChanges = _tmp_4 != 0;
                final boolean _tmpIsDirty;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
                _tmpIsDirty = _tmp_5 != 0;
                // The quantity object is always built once the item exists, even when its columns
                // are NULL. In that case the amount reads as 0.0.
                final float _tmpAmount;
                _tmpAmount = _cursor.getFloat(_cursorIndexOfTrolleyItemQuantityAmount);
                final CachedMeasureUnits _tmpUom;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfTrolleyItemQuantityUom)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfTrolleyItemQuantityUom);
                }
                // The unit code string, or null, is mapped to a CachedMeasureUnits by the
                // converter.
                _tmpUom = converters.toMeasureUnits(_tmp_7);
                final CachedQuantity _tmpTrolleyItemQuantity;
                _tmpTrolleyItemQuantity = new CachedQuantity(_tmpAmount,_tmpUom);
                final CachedPrice _tmpTrolleyItemTotalPrice;
                // The total price is left null only when both amount and currency are NULL. A row
                // with a currency but a NULL amount yields a price of 0.0 in that currency.
                if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
                  _tmpTrolleyItemTotalPrice = null;
                } else {
                  final float _tmpAmount_1;
                  _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTrolleyItemTotalPriceAmount);
                  final CachedCurrencyCode _tmpCurrencyCode;
                  final String _tmp_8;
                  if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
                    _tmp_8 = null;
                  } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode);
                  }
                  _tmpCurrencyCode = converters.toCurrencyCode(_tmp_8);
                  _tmpTrolleyItemTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode);
                }
                _tmpItem = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpTrolleyItemLineNumber,_tmpTrolleyItemProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpNoteToShopper,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpTrolleyItemQuantity,_tmpTrolleyItemTotalPrice,_tmpTriggeredPromotions,_tmpTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
              }
              final CachedProductDetail _tmpItem_1;
              // Because of the LEFT JOIN, an item with no matching CachedProductDetail row has all
              // of these columns NULL. That case gives a null product detail rather than an object
              // full of defaults.
              if (_cursor.isNull(_cursorIndexOfProductDetailsLineNumber) && _cursor.isNull(_cursorIndexOfProductDetailsId) && _cursor.isNull(_cursorIndexOfBrand) && _cursor.isNull(_cursorIndexOfRestrictionDates) && _cursor.isNull(_cursorIndexOfLeadTime) && _cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfPackageContents) && _cursor.isNull(_cursorIndexOfPackaging) && _cursor.isNull(_cursorIndexOfPersistDefaultFlag) && _cursor.isNull(_cursorIndexOfProductType) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfClosureType) && _cursor.isNull(_cursorIndexOfPromotions) && _cursor.isNull(_cursorIndexOfDisplayPriceEstimated) && _cursor.isNull(_cursorIndexOfDisplayPriceQualifier) && _cursor.isNull(_cursorIndexOfDisplayPrice) && _cursor.isNull(_cursorIndexOfFormattedWeightRange) && _cursor.isNull(_cursorIndexOfFormattedPriceRange) && _cursor.isNull(_cursorIndexOfUnitsOfMeasure) && _cursor.isNull(_cursorIndexOfConflicts) && _cursor.isNull(_cursorIndexOfIsInfoComplete) && _cursor.isNull(_cursorIndexOfIsPersonalisedCake) && _cursor.isNull(_cursorIndexOfMaxPersonalisedMessageLength_1) && _cursor.isNull(_cursorIndexOfIsHfss) && _cursor.isNull(_cursorIndexOfMarketingBadges) && _cursor.isNull(_cursorIndexOfProductTags) && _cursor.isNull(_cursorIndexOfCookingStatus) && _cursor.isNull(_cursorIndexOfRestricted) && _cursor.isNull(_cursorIndexOfContainsAnalgesic) && _cursor.isNull(_cursorIndexOfMightContainColour) && _cursor.isNull(_cursorIndexOfEssentialRange) && _cursor.isNull(_cursorIndexOfIsFairTrade) && _cursor.isNull(_cursorIndexOfIsFreezingRecommended) && _cursor.isNull(_cursorIndexOfIsFrozen) && _cursor.isNull(_cursorIndexOfIsKosher) && _cursor.isNull(_cursorIndexOfIsOkToMicrowave) && _cursor.isNull(_cursorIndexOfIsOrganic) && _cursor.isNull(_cursorIndexOfIsPreviouslyFrozen) && _cursor.isNull(_cursorIndexOfServiceCounter) && _cursor.isNull(_cursorIndexOfMightContainDifferentVariety) && _cursor.isNull(_cursorIndexOfOwnLabel) && _cursor.isNull(_cursorIndexOfCookingInstructions) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfIngredientsNote) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfMarketingDescBop) && _cursor.isNull(_cursorIndexOfUsageInstr) && _cursor.isNull(_cursorIndexOfOrigins) && _cursor.isNull(_cursorIndexOfStatements) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader) && _cursor.isNull(_cursorIndexOfItems) && _cursor.isNull(_cursorIndexOfPortionHeader) && _cursor.isNull(_cursorIndexOfPortionSize) && _cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLarge) && _cursor.isNull(_cursorIndexOfExtraLarge) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfTypicalAmount) && _cursor.isNull(_cursorIndexOfTypicalUom) && _cursor.isNull(_cursorIndexOfPercentByVolume) && _cursor.isNull(_cursorIndexOfUnitsInBottle) && _cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewCount) && _cursor.isNull(_cursorIndexOfPromotionDescription) && _cursor.isNull(_cursorIndexOfPromotionExpiryDate) && _cursor.isNull(_cursorIndexOfPromotionId) && _cursor.isNull(_cursorIndexOfLoyaltyPromotion) && _cursor.isNull(_cursorIndexOfPricePerUnit) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfRhrHidden) && _cursor.isNull(_cursorIndexOfRhrAmount) && _cursor.isNull(_cursorIndexOfRhrCurrencyCode) && _cursor.isNull(_cursorIndexOfIsCustomersFavourite) && _cursor.isNull(_cursorIndexOfDefaultQuantityAmount) && _cursor.isNull(_cursorIndexOfDefaultQuantityUom) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrencyCode) && _cursor.isNull(_cursorIndexOfQuantityAmount) && _cursor.isNull(_cursorIndexOfQuantityUom) && _cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                _tmpItem_1 = null;
              } else {
                final String _tmpProductDetailsLineNumber;
                if (_cursor.isNull(_cursorIndexOfProductDetailsLineNumber)) {
                  _tmpProductDetailsLineNumber = null;
                } else {
                  _tmpProductDetailsLineNumber = _cursor.getString(_cursorIndexOfProductDetailsLineNumber);
                }
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductDetailsId)) {
                  _tmpProductId = null;
                } else {
                  _tmpProductId = _cursor.getString(_cursorIndexOfProductDetailsId);
                }
                final String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                  _tmpBrand = null;
                } else {
                  _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                final List<CachedRestrictionAvailableDate> _tmpRestrictionDates;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfRestrictionDates)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfRestrictionDates);
                }
                _tmpRestrictionDates = converters.jsonToRestrictionAvailableDates(_tmp_9);
                // Boxed Integer, so a NULL lead time stays null instead of becoming 0.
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
                // This list comes from the package_contents column. It is separate from the
                // embedded contents object built further down from the cooking and ingredient
                // columns.
                final List<CachedContentsData> _tmpContentsData;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfPackageContents)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfPackageContents);
                }
                _tmpContentsData = converters.jsonToContentsData(_tmp_10);
                final List<CachedPackagingData> _tmpPackaging;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfPackaging)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfPackaging);
                }
                _tmpPackaging = converters.jsonToPackagingData(_tmp_11);
                // Primitive flag: a NULL column reads as false.
                final boolean _tmpPersistDefaultFlag;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfPersistDefaultFlag);
                _tmpPersistDefaultFlag = _tmp_12 != 0;
                final CachedProductType _tmpProductType;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfProductType);
                }
                _tmpProductType = converters.toProductType(_tmp_13);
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
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfPromotions)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfPromotions);
                }
                _tmpPromotions = converters.jsonToPromotions(_tmp_14);
                // Three-state value: NULL gives null, 0 gives false, any other value gives true.
                // Callers can tell "not known" apart from "not estimated".
                final Boolean _tmpDisplayPriceEstimated;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfDisplayPriceEstimated)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getInt(_cursorIndexOfDisplayPriceEstimated);
                }
                _tmpDisplayPriceEstimated = _tmp_15 == null ? null : _tmp_15 != 0;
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
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
                }
                _tmpUnitsOfMeasure = converters.jsonToStringList(_tmp_16);
                final List<CachedConflict> _tmpConflicts;
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfConflicts)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getString(_cursorIndexOfConflicts);
                }
                _tmpConflicts = converters.jsonToConflicts(_tmp_17);
                final boolean _tmpIsInfoComplete;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfIsInfoComplete);
                _tmpIsInfoComplete = _tmp_18 != 0;
                final boolean _tmpIsPersonalisedCake;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfIsPersonalisedCake);
                _tmpIsPersonalisedCake = _tmp_19 != 0;
                // Read from the product-detail copy of the column, not the trolley item's own
                // max_personalised_message_length.
                final int _tmpMaxPersonalisedMessageLength_1;
                _tmpMaxPersonalisedMessageLength_1 = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength_1);
                final boolean _tmpIsHfss;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfIsHfss);
                _tmpIsHfss = _tmp_20 != 0;
                final List<String> _tmpMarketingBadges;
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfMarketingBadges)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getString(_cursorIndexOfMarketingBadges);
                }
                _tmpMarketingBadges = converters.jsonToStringList(_tmp_21);
                final List<CachedProductTag> _tmpProductTags;
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfProductTags)) {
                  _tmp_22 = null;
                } else {
                  _tmp_22 = _cursor.getString(_cursorIndexOfProductTags);
                }
                _tmpProductTags = converters.jsonToProductTags(_tmp_22);
                final String _tmpCookingStatus;
                if (_cursor.isNull(_cursorIndexOfCookingStatus)) {
                  _tmpCookingStatus = null;
                } else {
                  _tmpCookingStatus = _cursor.getString(_cursorIndexOfCookingStatus);
                }
                final CachedAttributesData _tmpAttributes;
                // All attribute flags are primitive booleans. The object is null only when every
                // flag column is NULL; once any flag is set, the others default to false.
                if (_cursor.isNull(_cursorIndexOfRestricted) && _cursor.isNull(_cursorIndexOfContainsAnalgesic) && _cursor.isNull(_cursorIndexOfMightContainColour) && _cursor.isNull(_cursorIndexOfEssentialRange) && _cursor.isNull(_cursorIndexOfIsFairTrade) && _cursor.isNull(_cursorIndexOfIsFreezingRecommended) && _cursor.isNull(_cursorIndexOfIsFrozen) && _cursor.isNull(_cursorIndexOfIsKosher) && _cursor.isNull(_cursorIndexOfIsOkToMicrowave) && _cursor.isNull(_cursorIndexOfIsOrganic) && _cursor.isNull(_cursorIndexOfIsPreviouslyFrozen) && _cursor.isNull(_cursorIndexOfServiceCounter) && _cursor.isNull(_cursorIndexOfMightContainDifferentVariety) && _cursor.isNull(_cursorIndexOfOwnLabel)) {
                  _tmpAttributes = null;
                } else {
                  final boolean _tmpRestricted;
                  final int _tmp_23;
                  _tmp_23 = _cursor.getInt(_cursorIndexOfRestricted);
                  _tmpRestricted = _tmp_23 != 0;
                  final boolean _tmpContainsAnalgesic;
                  final int _tmp_24;
                  _tmp_24 = _cursor.getInt(_cursorIndexOfContainsAnalgesic);
                  _tmpContainsAnalgesic = _tmp_24 != 0;
                  final boolean _tmpMightContainColour;
                  final int _tmp_25;
                  _tmp_25 = _cursor.getInt(_cursorIndexOfMightContainColour);
                  _tmpMightContainColour = _tmp_25 != 0;
                  final boolean _tmpEssentialRange;
                  final int _tmp_26;
                  _tmp_26 = _cursor.getInt(_cursorIndexOfEssentialRange);
                  _tmpEssentialRange = _tmp_26 != 0;
                  final boolean _tmpIsFairTrade;
                  final int _tmp_27;
                  _tmp_27 = _cursor.getInt(_cursorIndexOfIsFairTrade);
                  _tmpIsFairTrade = _tmp_27 != 0;
                  final boolean _tmpIsFreezingRecommended;
                  final int _tmp_28;
                  _tmp_28 = _cursor.getInt(_cursorIndexOfIsFreezingRecommended);
                  _tmpIsFreezingRecommended = _tmp_28 != 0;
                  final boolean _tmpIsFrozen;
                  final int _tmp_29;
                  _tmp_29 = _cursor.getInt(_cursorIndexOfIsFrozen);
                  _tmpIsFrozen = _tmp_29 != 0;
                  final boolean _tmpIsKosher;
                  final int _tmp_30;
                  _tmp_30 = _cursor.getInt(_cursorIndexOfIsKosher);
                  _tmpIsKosher = _tmp_30 != 0;
                  final boolean _tmpIsOkToMicrowave;
                  final int _tmp_31;
                  _tmp_31 = _cursor.getInt(_cursorIndexOfIsOkToMicrowave);
                  _tmpIsOkToMicrowave = _tmp_31 != 0;
                  final boolean _tmpIsOrganic;
                  final int _tmp_32;
                  _tmp_32 = _cursor.getInt(_cursorIndexOfIsOrganic);
                  _tmpIsOrganic = _tmp_32 != 0;
                  final boolean _tmpIsPreviouslyFrozen;
                  final int _tmp_33;
                  _tmp_33 = _cursor.getInt(_cursorIndexOfIsPreviouslyFrozen);
                  _tmpIsPreviouslyFrozen = _tmp_33 != 0;
                  final boolean _tmpServiceCounter;
                  final int _tmp_34;
                  _tmp_34 = _cursor.getInt(_cursorIndexOfServiceCounter);
                  _tmpServiceCounter = _tmp_34 != 0;
                  final boolean _tmpMightContainDifferentVariety;
                  final int _tmp_35;
                  _tmp_35 = _cursor.getInt(_cursorIndexOfMightContainDifferentVariety);
                  _tmpMightContainDifferentVariety = _tmp_35 != 0;
                  final boolean _tmpOwnLabel;
                  final int _tmp_36;
                  _tmp_36 = _cursor.getInt(_cursorIndexOfOwnLabel);
                  _tmpOwnLabel = _tmp_36 != 0;
                  _tmpAttributes = new CachedAttributesData(_tmpRestricted,_tmpContainsAnalgesic,_tmpMightContainColour,_tmpEssentialRange,_tmpIsFairTrade,_tmpIsFreezingRecommended,_tmpIsFrozen,_tmpIsKosher,_tmpIsOkToMicrowave,_tmpIsOrganic,_tmpIsPreviouslyFrozen,_tmpServiceCounter,_tmpMightContainDifferentVariety,_tmpOwnLabel);
                }
                final CachedContentsData _tmpContents;
                // The contents object covers its own columns plus the nutrients and RI columns. It
                // is built whenever any of them is set, even if only a nested object has data.
                if (_cursor.isNull(_cursorIndexOfCookingInstructions) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfIngredientsNote) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfMarketingDescBop) && _cursor.isNull(_cursorIndexOfUsageInstr) && _cursor.isNull(_cursorIndexOfOrigins) && _cursor.isNull(_cursorIndexOfStatements) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader) && _cursor.isNull(_cursorIndexOfItems) && _cursor.isNull(_cursorIndexOfPortionHeader) && _cursor.isNull(_cursorIndexOfPortionSize)) {
                  _tmpContents = null;
                } else {
                  final List<CachedCookingData> _tmpCookingInstructions;
                  final String _tmp_37;
                  if (_cursor.isNull(_cursorIndexOfCookingInstructions)) {
                    _tmp_37 = null;
                  } else {
                    _tmp_37 = _cursor.getString(_cursorIndexOfCookingInstructions);
                  }
                  _tmpCookingInstructions = converters.jsonToCookingData(_tmp_37);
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
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                  } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpMarketingDescBop;
                  if (_cursor.isNull(_cursorIndexOfMarketingDescBop)) {
                    _tmpMarketingDescBop = null;
                  } else {
                    _tmpMarketingDescBop = _cursor.getString(_cursorIndexOfMarketingDescBop);
                  }
                  final String _tmpUsageInstr;
                  if (_cursor.isNull(_cursorIndexOfUsageInstr)) {
                    _tmpUsageInstr = null;
                  } else {
                    _tmpUsageInstr = _cursor.getString(_cursorIndexOfUsageInstr);
                  }
                  final List<CachedOriginData> _tmpOrigins;
                  final String _tmp_38;
                  if (_cursor.isNull(_cursorIndexOfOrigins)) {
                    _tmp_38 = null;
                  } else {
                    _tmp_38 = _cursor.getString(_cursorIndexOfOrigins);
                  }
                  _tmpOrigins = converters.jsonToOriginData(_tmp_38);
                  final List<CachedStatementData> _tmpStatements;
                  final String _tmp_39;
                  if (_cursor.isNull(_cursorIndexOfStatements)) {
                    _tmp_39 = null;
                  } else {
                    _tmp_39 = _cursor.getString(_cursorIndexOfStatements);
                  }
                  _tmpStatements = converters.jsonToStatementData(_tmp_39);
                  final CachedNutrients _tmpNutrients;
                  // Nutrients is nested inside contents and checks only its own four columns.
                  // Contents can therefore be non-null while nutrients is null.
                  if (_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader)) {
                    _tmpNutrients = null;
                  } else {
                    final List<CachedNutrientsData> _tmpData;
                    final String _tmp_40;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                      _tmp_40 = null;
                    } else {
                      _tmp_40 = _cursor.getString(_cursorIndexOfDescription);
                    }
                    _tmpData = converters.jsonToNutrientsData(_tmp_40);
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
                    _tmpNutrients = new CachedNutrients(_tmpData,_tmpPer100gHeader,_tmpPerServingHeader,_tmpRdaHeader);
                  }
                  final CachedRiData _tmpAllergens;
                  // The RI object is held in the contents as its allergen data. It is null only
                  // when all three ri_ columns are NULL.
                  if (_cursor.isNull(_cursorIndexOfItems) && _cursor.isNull(_cursorIndexOfPortionHeader) && _cursor.isNull(_cursorIndexOfPortionSize)) {
                    _tmpAllergens = null;
                  } else {
                    final List<CachedRiDataItem> _tmpItems;
                    final String _tmp_41;
                    if (_cursor.isNull(_cursorIndexOfItems)) {
                      _tmp_41 = null;
                    } else {
                      _tmp_41 = _cursor.getString(_cursorIndexOfItems);
                    }
                    _tmpItems = converters.jsonToRiDataItems(_tmp_41);
                    final String _tmpPortionHeader;
                    if (_cursor.isNull(_cursorIndexOfPortionHeader)) {
                      _tmpPortionHeader = null;
                    } else {
                      _tmpPortionHeader = _cursor.getString(_cursorIndexOfPortionHeader);
                    }
                    final String _tmpPortionSize;
                    if (_cursor.isNull(_cursorIndexOfPortionSize)) {
                      _tmpPortionSize = null;
                    } else {
                      _tmpPortionSize = _cursor.getString(_cursorIndexOfPortionSize);
                    }
                    _tmpAllergens = new CachedRiData(_tmpItems,_tmpPortionHeader,_tmpPortionSize);
                  }
                  _tmpContents = new CachedContentsData(_tmpCookingInstructions,_tmpIngredients,_tmpIngredientsNote,_tmpName,_tmpMarketingDescBop,_tmpUsageInstr,_tmpNutrients,_tmpOrigins,_tmpAllergens,_tmpStatements);
                }
                final CachedProductImageUrls _tmpImageUrls;
                // The image set is built if any one size is present. The other sizes stay null
                // rather than being filled in.
                if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLarge) && _cursor.isNull(_cursorIndexOfExtraLarge)) {
                  _tmpImageUrls = null;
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
                  if (_cursor.isNull(_cursorIndexOfLarge)) {
                    _tmpLarge = null;
                  } else {
                    _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
                  }
                  final String _tmpExtraLarge;
                  if (_cursor.isNull(_cursorIndexOfExtraLarge)) {
                    _tmpExtraLarge = null;
                  } else {
                    _tmpExtraLarge = _cursor.getString(_cursorIndexOfExtraLarge);
                  }
                  _tmpImageUrls = new CachedProductImageUrls(_tmpSmall,_tmpMedium,_tmpLarge,_tmpExtraLarge);
                }
                final CachedServings _tmpServings;
                // Both servings values are primitive ints. A row with only serving_min set gives
                // max 0, and one with only serving_max set gives min 0.
                if (_cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfMin)) {
                  _tmpServings = null;
                } else {
                  final int _tmpMax;
                  _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                  final int _tmpMin;
                  _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                  _tmpServings = new CachedServings(_tmpMax,_tmpMin);
                }
                final CachedQuantity _tmpPerServing;
                if (_cursor.isNull(_cursorIndexOfTypicalAmount) && _cursor.isNull(_cursorIndexOfTypicalUom)) {
                  _tmpPerServing = null;
                } else {
                  final float _tmpAmount_2;
                  _tmpAmount_2 = _cursor.getFloat(_cursorIndexOfTypicalAmount);
                  final CachedMeasureUnits _tmpUom_1;
                  final String _tmp_43;
                  if (_cursor.isNull(_cursorIndexOfTypicalUom)) {
                    _tmp_43 = null;
                  } else {
                    _tmp_43 = _cursor.getString(_cursorIndexOfTypicalUom);
                  }
                  _tmpUom_1 = converters.toMeasureUnits(_tmp_43);
                  _tmpPerServing = new CachedQuantity(_tmpAmount_2,_tmpUom_1);
                }
                final CachedAlcoholDetails _tmpAlcoholDetails;
                // Both alcohol values are boxed Doubles, so each keeps its own null independently
                // once the object exists.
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
                // A rating with no count reads the count as 0, and a count with no rating reads
                // the rating as 0.0.
                if (_cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewCount)) {
                  _tmpReviews = null;
                } else {
                  final float _tmpAverageRating;
                  _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
                  final int _tmpReviewCount;
                  _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
                  _tmpReviews = new CachedReviews(_tmpAverageRating,_tmpReviewCount);
                }
                final CachedPromotion _tmpRhrPromotion;
                // The promotion is built if any of its nine columns is set. The hidden flag then
                // reads as false when its column is NULL.
                if (_cursor.isNull(_cursorIndexOfPromotionDescription) && _cursor.isNull(_cursorIndexOfPromotionExpiryDate) && _cursor.isNull(_cursorIndexOfPromotionId) && _cursor.isNull(_cursorIndexOfLoyaltyPromotion) && _cursor.isNull(_cursorIndexOfPricePerUnit) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfRhrHidden) && _cursor.isNull(_cursorIndexOfRhrAmount) && _cursor.isNull(_cursorIndexOfRhrCurrencyCode)) {
                  _tmpRhrPromotion = null;
                } else {
                  final String _tmpDescription;
                  if (_cursor.isNull(_cursorIndexOfPromotionDescription)) {
                    _tmpDescription = null;
                  } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfPromotionDescription);
                  }
                  final String _tmpExpiryDate;
                  if (_cursor.isNull(_cursorIndexOfPromotionExpiryDate)) {
                    _tmpExpiryDate = null;
                  } else {
                    _tmpExpiryDate = _cursor.getString(_cursorIndexOfPromotionExpiryDate);
                  }
                  final String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfPromotionId)) {
                    _tmpId = null;
                  } else {
                    _tmpId = _cursor.getString(_cursorIndexOfPromotionId);
                  }
                  // Three-state like display_price_estimated: NULL stays null, 0 is false,
                  // non-zero is true.
                  final Boolean _tmpLoyaltyPromotion;
                  final Integer _tmp_44;
                  if (_cursor.isNull(_cursorIndexOfLoyaltyPromotion)) {
                    _tmp_44 = null;
                  } else {
                    _tmp_44 = _cursor.getInt(_cursorIndexOfLoyaltyPromotion);
                  }
                  _tmpLoyaltyPromotion = _tmp_44 == null ? null : _tmp_44 != 0;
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
                  final int _tmp_45;
                  _tmp_45 = _cursor.getInt(_cursorIndexOfRhrHidden);
                  _tmpHidden = _tmp_45 != 0;
                  final CachedPrice _tmpPrice;
                  // The nested price follows the same rule as the other prices: null only when
                  // both amount and currency are NULL.
                  if (_cursor.isNull(_cursorIndexOfRhrAmount) && _cursor.isNull(_cursorIndexOfRhrCurrencyCode)) {
                    _tmpPrice = null;
                  } else {
                    final float _tmpAmount_3;
                    _tmpAmount_3 = _cursor.getFloat(_cursorIndexOfRhrAmount);
                    final CachedCurrencyCode _tmpCurrencyCode_1;
                    final String _tmp_46;
                    if (_cursor.isNull(_cursorIndexOfRhrCurrencyCode)) {
                      _tmp_46 = null;
                    } else {
                      _tmp_46 = _cursor.getString(_cursorIndexOfRhrCurrencyCode);
                    }
                    _tmpCurrencyCode_1 = converters.toCurrencyCode(_tmp_46);
                    _tmpPrice = new CachedPrice(_tmpAmount_3,_tmpCurrencyCode_1);
                  }
                  _tmpRhrPromotion = new CachedPromotion(_tmpDescription,_tmpExpiryDate,_tmpId,_tmpLoyaltyPromotion,_tmpPrice,_tmpPricePerUnit,_tmpPromotionType,_tmpHidden);
                }
                final CachedCustomerProductDetails _tmpCustomer;
                // Unlike the other embedded objects, this one rests on a single column. It exists
                // exactly when customer_favourite is non-NULL.
                if (!(_cursor.isNull(_cursorIndexOfIsCustomersFavourite))) {
                  final boolean _tmpIsCustomersFavourite;
                  final int _tmp_47;
                  _tmp_47 = _cursor.getInt(_cursorIndexOfIsCustomersFavourite);
                  _tmpIsCustomersFavourite = _tmp_47 != 0;
                  _tmpCustomer = new CachedCustomerProductDetails(_tmpIsCustomersFavourite);
                } else {
                  _tmpCustomer = null;
                }
                final CachedQuantity _tmpDefaultQuantity;
                // Default quantity follows the same all-NULL rule. A unit with a NULL amount gives
                // an amount of 0.0.
                if (_cursor.isNull(_cursorIndexOfDefaultQuantityAmount) && _cursor.isNull(_cursorIndexOfDefaultQuantityUom)) {
                  _tmpDefaultQuantity = null;
                } else {
                  final float _tmpAmount_4;
                  _tmpAmount_4 = _cursor.getFloat(_cursorIndexOfDefaultQuantityAmount);
                  final CachedMeasureUnits _tmpUom_2;
                  final String _tmp_49;
                  if (_cursor.isNull(_cursorIndexOfDefaultQuantityUom)) {
                    _tmp_49 = null;
                  } else {
                    _tmp_49 = _cursor.getString(_cursorIndexOfDefaultQuantityUom);
                  }
                  _tmpUom_2 = converters.toMeasureUnits(_tmp_49);
                  _tmpDefaultQuantity = new CachedQuantity(_tmpAmount_4,_tmpUom_2);
                }
                final CachedCurrentSaleUnitPrice _tmpCurrentSaleUnitPrice;
                // The outer object exists if any of its four columns is set. The price and
                // quantity inside are checked separately, so either one can be null inside a
                // non-null outer object.
                if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrencyCode) && _cursor.isNull(_cursorIndexOfQuantityAmount) && _cursor.isNull(_cursorIndexOfQuantityUom)) {
                  _tmpCurrentSaleUnitPrice = null;
                } else {
                  final CachedPrice _tmpPrice_1;
                  if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrencyCode)) {
                    _tmpPrice_1 = null;
                  } else {
                    final float _tmpAmount_5;
                    _tmpAmount_5 = _cursor.getFloat(_cursorIndexOfAmount);
                    final CachedCurrencyCode _tmpCurrencyCode_2;
                    final String _tmp_50;
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                      _tmp_50 = null;
                    } else {
                      _tmp_50 = _cursor.getString(_cursorIndexOfCurrencyCode);
                    }
                    _tmpCurrencyCode_2 = converters.toCurrencyCode(_tmp_50);
                    _tmpPrice_1 = new CachedPrice(_tmpAmount_5,_tmpCurrencyCode_2);
                  }
                  final CachedQuantity _tmpQuantity;
                  if (_cursor.isNull(_cursorIndexOfQuantityAmount) && _cursor.isNull(_cursorIndexOfQuantityUom)) {
                    _tmpQuantity = null;
                  } else {
                    final float _tmpAmount_6;
                    _tmpAmount_6 = _cursor.getFloat(_cursorIndexOfQuantityAmount);
                    final CachedMeasureUnits _tmpUom_3;
                    final String _tmp_52;
                    if (_cursor.isNull(_cursorIndexOfQuantityUom)) {
                      _tmp_52 = null;
                    } else {
                      _tmp_52 = _cursor.getString(_cursorIndexOfQuantityUom);
                    }
                    _tmpUom_3 = converters.toMeasureUnits(_tmp_52);
                    _tmpQuantity = new CachedQuantity(_tmpAmount_6,_tmpUom_3);
                  }
                  _tmpCurrentSaleUnitPrice = new CachedCurrentSaleUnitPrice(_tmpPrice_1,_tmpQuantity);
                }
                final CachedPrice _tmpDepositCharge;
                // The deposit charge is null only when both its columns are NULL.
                if (_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                  _tmpDepositCharge = null;
                } else {
                  final float _tmpAmount_7;
                  _tmpAmount_7 = _cursor.getFloat(_cursorIndexOfAmount_1);
                  final CachedCurrencyCode _tmpCurrencyCode_3;
                  final String _tmp_53;
                  if (_cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                    _tmp_53 = null;
                  } else {
                    _tmp_53 = _cursor.getString(_cursorIndexOfCurrencyCode_1);
                  }
                  _tmpCurrencyCode_3 = converters.toCurrencyCode(_tmp_53);
                  _tmpDepositCharge = new CachedPrice(_tmpAmount_7,_tmpCurrencyCode_3);
                }
                _tmpItem_1 = new CachedProductDetail(_tmpProductDetailsLineNumber,_tmpProductId,_tmpAttributes,_tmpBrand,_tmpContents,_tmpImageUrls,_tmpRestrictionDates,_tmpLeadTime,_tmpProductName,_tmpContentsData,_tmpPackaging,_tmpPersistDefaultFlag,_tmpProductType,_tmpServings,_tmpSize,_tmpSummary,_tmpPerServing,_tmpAlcoholDetails,_tmpClosureType,_tmpReviews,_tmpRhrPromotion,_tmpPromotions,_tmpCustomer,_tmpDefaultQuantity,_tmpDisplayPriceEstimated,_tmpDisplayPriceQualifier,_tmpDisplayPrice,_tmpFormattedWeightRange,_tmpFormattedPriceRange,_tmpCurrentSaleUnitPrice,_tmpUnitsOfMeasure,_tmpDepositCharge,_tmpConflicts,_tmpIsInfoComplete,_tmpIsPersonalisedCake,_tmpMaxPersonalisedMessageLength_1,_tmpIsHfss,_tmpMarketingBadges,_tmpProductTags,_tmpCookingStatus);
              }
              final CachedFavourite _tmpItem_2;
              // Because of the LEFT JOIN, an item that is not a favourite has both D columns NULL
              // and gets a null favourite. A NULL times_ordered alongside a key reads as 0.
              if (_cursor.isNull(_cursorIndexOfProductLineNumber) && _cursor.isNull(_cursorIndexOfTimesOrdered)) {
                _tmpItem_2 = null;
              } else {
                final String _tmpProductLineNumber;
                if (_cursor.isNull(_cursorIndexOfProductLineNumber)) {
                  _tmpProductLineNumber = null;
                } else {
                  _tmpProductLineNumber = _cursor.getString(_cursorIndexOfProductLineNumber);
                }
                final int _tmpTimesOrdered;
                _tmpTimesOrdered = _cursor.getInt(_cursorIndexOfTimesOrdered);
                _tmpItem_2 = new CachedFavourite(_tmpProductLineNumber,_tmpTimesOrdered);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfTrolleyItemLineNumber)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfTrolleyItemLineNumber);
              }
              // Uses the same key as the first pass, so it finds the list that was filled there.
              // Rows repeated by the category join share one list instance. A row without a line
              // number gets a new empty list, never null.
              final ArrayList<CachedCategory> _tmpLinkedCategoriesCollection = _tmpKey_1 != null ? _collectionLinkedCategories.get(_tmpKey_1) : new ArrayList<CachedCategory>();
              _item_1 = new CachedTrolleyItemDetails(_tmpItem,_tmpItem_1,_tmpItem_2,_tmpLinkedCategoriesCollection);
              _result.add(_item_1);
            }
            // Marked successful only after every row has been built. If any read or conversion
            // throws, the transaction ends without this mark.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the outer finally ends the transaction, on both normal
            // and exceptional paths.
            _cursor.close();
          }
        } finally {
          // Always runs, so an exception in the query or mapping never leaves the transaction
          // open.
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is kept for every run of the Callable. It is released only when the
        // Callable itself is finalized, not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public int updateNote(long internalItemId, String note) {
    // Throws if called from a coroutine-backed transaction. This method blocks, so it must run
    // outside one.
    database.assertNotSuspendingTransaction();
    final SqlStatement _stmt = updateNoteStatement.acquire();
    int _argIndex = 1;
    // A null note is bound as NULL, which stores no note at all rather than an empty string.
    if (note == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, note);
    }
    // The note goes to parameter 1 and the item id to parameter 2. This order must match the
    // placeholders in the shared update statement.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, internalItemId);
    // The outer finally returns the shared statement to its owner even if beginTransaction or the
    // update throws. A leaked statement could not be reused.
    try {
      database.beginTransaction();
      try {
        // Returns the number of rows changed: 0 when no item has this internalItemId, and never
        // negative.
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // Without setTransactionSuccessful having run, ending the transaction rolls the update
        // back.
        database.endTransaction();
      }
    } finally {
      updateNoteStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<String>> getLiveLineNumbers() {
    // Counts any non-zero quantity, negative ones included. getItemDetailsFlow keeps only
    // quantities above 0, so a line number with a negative quantity shows up here but not in the
    // details. There is no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT trolley_item_line_number FROM CachedTrolleyItem WHERE trolley_item_quantity_amount <> 0";
    final SqlQuery _statement = SqlQuery.acquire(_sql, 0);
    // The result is recomputed when CachedTrolleyItem is invalidated. The false argument means the
    // query does not run inside a transaction, since it reads a single table in one statement.
    return database.getInvalidationTracker().createLiveData(new String[]{"CachedTrolleyItem"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DbUtil.query(database, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // A NULL line number is kept as a null entry rather than skipped, so the list size
            // always equals the row count.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As above, the query outlives each run and is released only when the Callable is
        // finalized.
        _statement.release();
      }
    });
  }
}

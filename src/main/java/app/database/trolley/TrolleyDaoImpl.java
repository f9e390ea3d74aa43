/*
 * Stores and reads a cached shopping trolley and its line items in two SQLite tables through Room.
 * The constructor builds two insert-or-replace adapters that flatten the trolley's nested totals,
 * and each item's nested price, quantity and promotion, into plain columns; saveTrolleyWithItems
 * uses both inside one transaction. Each reader binds a shop or trolley id into a pooled query and
 * runs it through CoroutinesRoom, so suspending callers and a Flow get results away from the
 * calling thread. The reader then rebuilds the nested objects from cursor columns. The two
 * trolley-with-items readers first read trolley rows, then load the matching items with a second
 * IN query that fills a map keyed by trolley id, and pair the first trolley with its list.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolley;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemPrice;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemPromotion;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemQuantity;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyTotals;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyWithItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements CaldeTiaTrolleyDao on top of one RoomDatabase. Its only state is the three final
 * fields set in the constructor; each query statement is acquired inside the method that uses it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TrolleyDaoImpl implements CaldeTiaTrolleyDao {
  // Database that every query, insert and explicit transaction in this class runs against.
  private final RoomDatabase __db;

  // Created once in the constructor and reused for every trolley insert; it supplies the
  // six-column INSERT from createQuery and fills it through bind.
  private final EntityInsertionAdapter<CachedCaldeTiaShopTrolley> __insertionAdapterOfCachedCaldeTiaShopTrolley;

  // Counterpart of the trolley adapter for item rows, filling a sixteen-column INSERT for each
  // item it is given.
  private final EntityInsertionAdapter<CachedCaldeTiaShopTrolleyItem> __insertionAdapterOfCachedCaldeTiaShopTrolleyItem;

  // Only stores the database and builds the two adapters; no SQL runs until an insert or query
  // method is called.
  public TrolleyDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedCaldeTiaShopTrolley = new EntityInsertionAdapter<CachedCaldeTiaShopTrolley>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with an existing key or unique constraint deletes
        // the old row and takes its place, so saving the same trolley again overwrites it instead
        // of failing. bind fills the six placeholders in this column order.
        return "INSERT OR REPLACE INTO `CachedCaldeTiaShopTrolley` (`trolley_id`,`shop_id`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedCaldeTiaShopTrolley entity) {
        // Placeholders are 1-based: index 1 is trolley_id and index 2 is shop_id. A null id is
        // written as SQL NULL instead of throwing.
        if (entity.getTrolleyId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTrolleyId());
        }
        if (entity.getShopId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShopId());
        }
        // The totals object and both of its price objects are read with no null check. A trolley
        // passed to insert must therefore carry non-null totals, savings and total estimated cost,
        // or a NullPointerException ends the insert.
        final CachedCaldeTiaShopTrolleyTotals _tmpTotals = entity.getTotals();
        final CachedCaldeTiaShopTrolleyItemPrice _tmpSavings = _tmpTotals.getSavings();
        // Savings are flattened into columns 3 and 4: the amount as a double and the currency code
        // as text, or NULL. For example, savings of 1.5 EUR bind 1.5 to index 3 and "EUR" to index
        // 4.
        statement.bindDouble(3, _tmpSavings.getAmount());
        if (_tmpSavings.getCurrencyCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpSavings.getCurrencyCode());
        }
        // Total estimated cost follows the same pattern in columns 5 and 6.
        final CachedCaldeTiaShopTrolleyItemPrice _tmpTotalEstimatedCost = _tmpTotals.getTotalEstimatedCost();
        statement.bindDouble(5, _tmpTotalEstimatedCost.getAmount());
        if (_tmpTotalEstimatedCost.getCurrencyCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpTotalEstimatedCost.getCurrencyCode());
        }
      }
    };
    this.__insertionAdapterOfCachedCaldeTiaShopTrolleyItem = new EntityInsertionAdapter<CachedCaldeTiaShopTrolleyItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sixteen placeholders. bind must fill them in exactly this column order, and the nested
        // price, quantity and promotion values occupy indices 10 through 16.
        return "INSERT OR REPLACE INTO `CachedCaldeTiaShopTrolleyItem` (`internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`barcode_format`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CachedCaldeTiaShopTrolleyItem entity) {
        // internal_id at index 1 may be NULL. item_id at index 2 comes from a primitive getter, so
        // it is always bound as a number and never as NULL.
        if (entity.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getInternalId());
        }
        statement.bindLong(2, entity.getItemId());
        if (entity.getEan() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEan());
        }
        if (entity.getTrolleyId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTrolleyId());
        }
        if (entity.getLineNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLineNumber());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getSmallImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSmallImageUrl());
        }
        if (entity.getProductType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProductType());
        }
        if (entity.getBarcodeFormat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBarcodeFormat());
        }
        // Price is optional. With a price, the amount goes to index 10 and the currency to index
        // 11. With no price both columns become NULL, and the readers turn that all-NULL pair back
        // into a null price.
        final CachedCaldeTiaShopTrolleyItemPrice _tmpPrice = entity.getPrice();
        if (_tmpPrice != null) {
          statement.bindDouble(10, _tmpPrice.getAmount());
          if (_tmpPrice.getCurrencyCode() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpPrice.getCurrencyCode());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
        // Quantity has no null check, so every item passed to insert must have one. Its amount and
        // unit of measure fill indices 12 and 13.
        final CachedCaldeTiaShopTrolleyItemQuantity _tmpQuantity = entity.getQuantity();
        statement.bindDouble(12, _tmpQuantity.getAmount());
        if (_tmpQuantity.getUom() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmpQuantity.getUom());
        }
        // Promotion is optional like price. A null promotion writes NULL to all of indices 14, 15
        // and 16, and the readers treat that all-NULL case as no promotion.
        final CachedCaldeTiaShopTrolleyItemPromotion _tmpPromotion = entity.getPromotion();
        if (_tmpPromotion != null) {
          if (_tmpPromotion.getId() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpPromotion.getId());
          }
          if (_tmpPromotion.getDescription() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpPromotion.getDescription());
          }
          if (_tmpPromotion.getStatus() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpPromotion.getStatus());
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
      }
    };
  }

  // Fills each list in _map with the item rows whose trolley_id equals that list's key. The caller
  // must first put every trolley id it needs as a key with an empty list. Rows whose trolley_id is
  // not a key are skipped, and keys with no rows keep their empty lists. It runs on the caller's
  // thread and inside the caller's transaction, if there is one.
  private void __fetchRelationshipCachedCaldeTiaShopTrolleyItem(
      @NonNull final ArrayMap<String, ArrayList<CachedCaldeTiaShopTrolleyItem>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to look up, and returning here also avoids building an IN clause with
    // no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in smaller batches
    if (_map.size() > 999) {
      // RelationUtil splits the map into chunks of at most 999 keys and calls this method again
      // for each chunk, so no single query binds more than 999 parameters. For example, 2500
      // trolley ids give three queries of 999, 999 and 502 keys. Each recursive call fills the
      // lists for its own chunk.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipCachedCaldeTiaShopTrolleyItem(map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named explicitly so the fixed cursor positions 0 to 15 set below line up
    // with this order. Changing the list means changing those positions too.
    _stringBuilder.append("SELECT `internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`barcode_format`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status` FROM `CachedCaldeTiaShopTrolleyItem` WHERE `trolley_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, separated by commas. Three trolley ids produce IN (?,?,?),
    // and _argCount becomes 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order starting at index 1. Order does not matter
    // inside an IN list.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in the finally block even when building an item throws part way
    // through.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trolley_id");
      // Without a trolley_id column no row could be matched to a key, so the method returns with
      // the lists unchanged; the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are fixed by the SELECT list above instead of being looked up by name.
      final int _cursorIndexOfInternalId = 0;
      final int _cursorIndexOfItemId = 1;
      final int _cursorIndexOfEan = 2;
      final int _cursorIndexOfTrolleyId = 3;
      final int _cursorIndexOfLineNumber = 4;
      final int _cursorIndexOfTitle = 5;
      final int _cursorIndexOfSmallImageUrl = 6;
      final int _cursorIndexOfProductType = 7;
      final int _cursorIndexOfBarcodeFormat = 8;
      final int _cursorIndexOfPriceAmount = 9;
      final int _cursorIndexOfPriceCurrencyCode = 10;
      final int _cursorIndexOfQuantityAmount = 11;
      final int _cursorIndexOfQuantityUom = 12;
      final int _cursorIndexOfId = 13;
      final int _cursorIndexOfDescription = 14;
      final int _cursorIndexOfStatus = 15;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL trolley_id, or with an id that is not a key, are ignored. Matching rows
        // are appended in cursor order, which the query does not sort.
        if (_tmpKey != null) {
          final ArrayList<CachedCaldeTiaShopTrolleyItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
            }
            final int _tmpItemId;
            // item_id has no null check and is read straight into a primitive int.
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpEan;
            if (_cursor.isNull(_cursorIndexOfEan)) {
              _tmpEan = null;
            } else {
              _tmpEan = _cursor.getString(_cursorIndexOfEan);
            }
            final String _tmpTrolleyId;
            if (_cursor.isNull(_cursorIndexOfTrolleyId)) {
              _tmpTrolleyId = null;
            } else {
              _tmpTrolleyId = _cursor.getString(_cursorIndexOfTrolleyId);
            }
            final String _tmpLineNumber;
            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
              _tmpLineNumber = null;
            } else {
              _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSmallImageUrl;
            if (_cursor.isNull(_cursorIndexOfSmallImageUrl)) {
              _tmpSmallImageUrl = null;
            } else {
              _tmpSmallImageUrl = _cursor.getString(_cursorIndexOfSmallImageUrl);
            }
            final String _tmpProductType;
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmpProductType = null;
            } else {
              _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            }
            final String _tmpBarcodeFormat;
            if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
              _tmpBarcodeFormat = null;
            } else {
              _tmpBarcodeFormat = _cursor.getString(_cursorIndexOfBarcodeFormat);
            }
            final CachedCaldeTiaShopTrolleyItemPrice _tmpPrice;
            // A price is rebuilt only when the amount or the currency column holds a value. Both
            // NULL, as written for an item without a price, gives a null price.
            if (_cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
              _tmpPrice = null;
            } else {
              final float _tmpAmount;
              _tmpAmount = _cursor.getFloat(_cursorIndexOfPriceAmount);
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfPriceCurrencyCode);
              }
              _tmpPrice = new CachedCaldeTiaShopTrolleyItemPrice(_tmpAmount,_tmpCurrencyCode);
            }
            // Quantity is always rebuilt, matching the insert side, where it is required.
            final CachedCaldeTiaShopTrolleyItemQuantity _tmpQuantity;
            final float _tmpAmount_1;
            _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfQuantityAmount);
            final String _tmpUom;
            if (_cursor.isNull(_cursorIndexOfQuantityUom)) {
              _tmpUom = null;
            } else {
              _tmpUom = _cursor.getString(_cursorIndexOfQuantityUom);
            }
            _tmpQuantity = new CachedCaldeTiaShopTrolleyItemQuantity(_tmpAmount_1,_tmpUom);
            final CachedCaldeTiaShopTrolleyItemPromotion _tmpPromotion;
            // Promotion is null only when all three promotion columns are NULL. If any one of them
            // has a value, a promotion is built and the other fields are left null.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfStatus)) {
              _tmpPromotion = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpPromotion = new CachedCaldeTiaShopTrolleyItemPromotion(_tmpId,_tmpDescription,_tmpStatus);
            }
            // The constructor takes price before small image URL, and product type and barcode
            // format last. That differs from the column order, so the arguments here must follow
            // the constructor, not the SELECT list.
            final CachedCaldeTiaShopTrolleyItem _item_1 = new CachedCaldeTiaShopTrolleyItem(_tmpInternalId,_tmpItemId,_tmpEan,_tmpTrolleyId,_tmpLineNumber,_tmpTitle,_tmpPrice,_tmpSmallImageUrl,_tmpQuantity,_tmpPromotion,_tmpProductType,_tmpBarcodeFormat);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Suspends until the trolley and all items are written in one transaction. The trolley is
  // inserted first, then each item; if either insert throws, endTransaction rolls both back. Rows
  // are only inserted or replaced, so items already stored but absent from items stay in the
  // table. An empty items list writes only the trolley.
  @Override
  public Object saveTrolleyWithItems(final CachedCaldeTiaShopTrolley trolley,
      final List<CachedCaldeTiaShopTrolleyItem> items,
      final Continuation<? super Unit> $completion) {
    // The true flag tells Room the block runs as a transaction, so it is dispatched on Room's
    // transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedCaldeTiaShopTrolley.insert(trolley);
          __insertionAdapterOfCachedCaldeTiaShopTrolleyItem.insert(items);
          // Marking success is what makes endTransaction commit. An exception skips this line, and
          // the work is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the query when collected and again whenever either watched table
  // changes. Each emission is the trolley for shopId with its items, or null when the shop has no
  // trolley row.
  @Override
  public Flow<CachedCaldeTiaShopTrolleyWithItems> getTrolleyWithItemsFlow(final String shopId) {
    final String _sql = "SELECT * FROM CachedCaldeTiaShopTrolley WHERE shop_id = ?";
    // The statement is acquired once and reused for every re-run of the query. It is therefore
    // released only in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    // Both tables are watched because the result combines trolley columns with item rows. A write
    // to either table, including saveTrolleyWithItems, triggers a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"CachedCaldeTiaShopTrolleyItem",
        "CachedCaldeTiaShopTrolley"}, new Callable<CachedCaldeTiaShopTrolleyWithItems>() {
      @Override
      @Nullable
      public CachedCaldeTiaShopTrolleyWithItems call() throws Exception {
        // Reading the trolley and its items inside one transaction keeps the two reads consistent
        // with each other.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // SELECT * leaves column order to the table, so each position is looked up by name.
            // getColumnIndexOrThrow throws if a column is missing.
            final int _cursorIndexOfTrolleyId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
            final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
            final int _cursorIndexOfSavingsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_amount");
            final int _cursorIndexOfSavingsCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_currency_code");
            final int _cursorIndexOfTotalEstimatedCostAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_amount");
            final int _cursorIndexOfTotalEstimatedCostCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_currency_code");
            final ArrayMap<String, ArrayList<CachedCaldeTiaShopTrolleyItem>> _collectionItems = new ArrayMap<String, ArrayList<CachedCaldeTiaShopTrolleyItem>>();
            // First pass: record every distinct non-null trolley_id as a key with an empty list,
            // so one IN query can load the items for all returned trolleys.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfTrolleyId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfTrolleyId);
              }
              if (_tmpKey != null) {
                if (!_collectionItems.containsKey(_tmpKey)) {
                  _collectionItems.put(_tmpKey, new ArrayList<CachedCaldeTiaShopTrolleyItem>());
                }
              }
            }
            // Rewinds the cursor after the first pass so the trolley rows can be read again.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionItems before any trolley object is built, so the list
            // handed to the result is already complete.
            __fetchRelationshipCachedCaldeTiaShopTrolleyItem(_collectionItems);
            final CachedCaldeTiaShopTrolleyWithItems _result;
            // Only the first trolley row becomes the result. If several rows share shopId, their
            // items are still loaded, but only the first trolley and its list are returned.
            if (_cursor.moveToFirst()) {
              final CachedCaldeTiaShopTrolley _tmpItem;
              final String _tmpTrolleyId;
              if (_cursor.isNull(_cursorIndexOfTrolleyId)) {
                _tmpTrolleyId = null;
              } else {
                _tmpTrolleyId = _cursor.getString(_cursorIndexOfTrolleyId);
              }
              final String _tmpShopId;
              if (_cursor.isNull(_cursorIndexOfShopId)) {
                _tmpShopId = null;
              } else {
                _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
              }
              final CachedCaldeTiaShopTrolleyTotals _tmpTotals;
              final CachedCaldeTiaShopTrolleyItemPrice _tmpSavings;
              final float _tmpAmount;
              // Totals and both price objects inside them are always built, even when their
              // columns are NULL, so a returned trolley never has null totals.
              _tmpAmount = _cursor.getFloat(_cursorIndexOfSavingsAmount);
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfSavingsCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfSavingsCurrencyCode);
              }
              _tmpSavings = new CachedCaldeTiaShopTrolleyItemPrice(_tmpAmount,_tmpCurrencyCode);
              final CachedCaldeTiaShopTrolleyItemPrice _tmpTotalEstimatedCost;
              final float _tmpAmount_1;
              _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTotalEstimatedCostAmount);
              final String _tmpCurrencyCode_1;
              if (_cursor.isNull(_cursorIndexOfTotalEstimatedCostCurrencyCode)) {
                _tmpCurrencyCode_1 = null;
              } else {
                _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfTotalEstimatedCostCurrencyCode);
              }
              _tmpTotalEstimatedCost = new CachedCaldeTiaShopTrolleyItemPrice(_tmpAmount_1,_tmpCurrencyCode_1);
              _tmpTotals = new CachedCaldeTiaShopTrolleyTotals(_tmpSavings,_tmpTotalEstimatedCost);
              _tmpItem = new CachedCaldeTiaShopTrolley(_tmpTrolleyId,_tmpShopId,_tmpTotals);
              final ArrayList<CachedCaldeTiaShopTrolleyItem> _tmpItemsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfTrolleyId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfTrolleyId);
              }
              // A trolley with a NULL id was never added as a key, so it gets a fresh empty list.
              // Otherwise it gets the list filled above, which is empty when the trolley has no
              // items.
              if (_tmpKey_1 != null) {
                _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
              } else {
                _tmpItemsCollection = new ArrayList<CachedCaldeTiaShopTrolleyItem>();
              }
              _result = new CachedCaldeTiaShopTrolleyWithItems(_tmpItem,_tmpItemsCollection);
            } else {
              _result = null;
            }
            // Success is set for a null result too. The transaction only read data, so committing
            // changes nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Runs when the callable is garbage-collected and returns the pooled statement. The Flow
      // reuses the statement across re-runs, so it cannot be released after any single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends and returns the trolley_id of the first trolley row for shopId. It returns null when
  // there is no row or when the stored value is NULL. It runs without a transaction because it is
  // a single read of one column.
  @Override
  public Object getTrolleyId(final String shopId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT trolley_id FROM CachedCaldeTiaShopTrolley WHERE shop_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    // Cancelling the calling coroutine fires this signal, which aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Position 0 is the only selected column.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, so this statement object is not reused by later calls.
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot suspending form of getTrolleyWithItemsFlow, with the same two-step read and the same
  // result rules. It returns null when no trolley row matches shopId, and it releases the
  // statement after the single run instead of in finalize.
  @Override
  public Object getTrolleyWithItems(final String shopId,
      final Continuation<? super CachedCaldeTiaShopTrolleyWithItems> $completion) {
    final String _sql = "SELECT * FROM CachedCaldeTiaShopTrolley WHERE shop_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<CachedCaldeTiaShopTrolleyWithItems>() {
      @Override
      @Nullable
      public CachedCaldeTiaShopTrolleyWithItems call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTrolleyId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
            final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
            final int _cursorIndexOfSavingsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_amount");
            final int _cursorIndexOfSavingsCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_currency_code");
            final int _cursorIndexOfTotalEstimatedCostAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_amount");
            final int _cursorIndexOfTotalEstimatedCostCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_currency_code");
            // Keys are the distinct non-null trolley ids from the first pass. Each value starts
            // empty and is filled by the relation fetch.
            final ArrayMap<String, ArrayList<CachedCaldeTiaShopTrolleyItem>> _collectionItems = new ArrayMap<String, ArrayList<CachedCaldeTiaShopTrolleyItem>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfTrolleyId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfTrolleyId);
              }
              if (_tmpKey != null) {
                if (!_collectionItems.containsKey(_tmpKey)) {
                  _collectionItems.put(_tmpKey, new ArrayList<CachedCaldeTiaShopTrolleyItem>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipCachedCaldeTiaShopTrolleyItem(_collectionItems);
            final CachedCaldeTiaShopTrolleyWithItems _result;
            // As in the Flow version, only the first row is turned into the result, and a missing
            // row gives null.
            if (_cursor.moveToFirst()) {
              final CachedCaldeTiaShopTrolley _tmpItem;
              final String _tmpTrolleyId;
              if (_cursor.isNull(_cursorIndexOfTrolleyId)) {
                _tmpTrolleyId = null;
              } else {
                _tmpTrolleyId = _cursor.getString(_cursorIndexOfTrolleyId);
              }
              final String _tmpShopId;
              if (_cursor.isNull(_cursorIndexOfShopId)) {
                _tmpShopId = null;
              } else {
                _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
              }
              final CachedCaldeTiaShopTrolleyTotals _tmpTotals;
              final CachedCaldeTiaShopTrolleyItemPrice _tmpSavings;
              final float _tmpAmount;
              _tmpAmount = _cursor.getFloat(_cursorIndexOfSavingsAmount);
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfSavingsCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfSavingsCurrencyCode);
              }
              _tmpSavings = new CachedCaldeTiaShopTrolleyItemPrice(_tmpAmount,_tmpCurrencyCode);
              final CachedCaldeTiaShopTrolleyItemPrice _tmpTotalEstimatedCost;
              final float _tmpAmount_1;
              _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTotalEstimatedCostAmount);
              final String _tmpCurrencyCode_1;
              if (_cursor.isNull(_cursorIndexOfTotalEstimatedCostCurrencyCode)) {
                _tmpCurrencyCode_1 = null;
              } else {
                _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfTotalEstimatedCostCurrencyCode);
              }
              _tmpTotalEstimatedCost = new CachedCaldeTiaShopTrolleyItemPrice(_tmpAmount_1,_tmpCurrencyCode_1);
              _tmpTotals = new CachedCaldeTiaShopTrolleyTotals(_tmpSavings,_tmpTotalEstimatedCost);
              _tmpItem = new CachedCaldeTiaShopTrolley(_tmpTrolleyId,_tmpShopId,_tmpTotals);
              final ArrayList<CachedCaldeTiaShopTrolleyItem> _tmpItemsCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfTrolleyId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfTrolleyId);
              }
              if (_tmpKey_1 != null) {
                // The list comes from the relation fetch and is not copied, so the returned object
                // holds the same list that the fetch filled.
                _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
              } else {
                _tmpItemsCollection = new ArrayList<CachedCaldeTiaShopTrolleyItem>();
              }
              _result = new CachedCaldeTiaShopTrolleyWithItems(_tmpItem,_tmpItemsCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads only the four totals columns for shopId and returns them as totals. It returns null when
  // the shop has no trolley row, and uses only the first row when there are several.
  @Override
  public Object getTrolleyTotals(final String shopId,
      final Continuation<? super CachedCaldeTiaShopTrolleyTotals> $completion) {
    // The aliases rename the prefixed columns. The cursor is read by position, so the order (cost
    // amount, cost currency, savings amount, savings currency) fixes indices 0 to 3 below.
    final String _sql = "SELECT trolley_totals_total_estimated_cost_amount as total_estimated_cost_amount, trolley_totals_total_estimated_cost_currency_code as total_estimated_cost_currency_code, trolley_totals_savings_amount as savings_amount, trolley_totals_savings_currency_code as savings_currency_code FROM CachedCaldeTiaShopTrolley WHERE shop_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shopId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shopId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<CachedCaldeTiaShopTrolleyTotals>() {
      @Override
      @Nullable
      public CachedCaldeTiaShopTrolleyTotals call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfTotalEstimatedCostAmount = 0;
            final int _cursorIndexOfTotalEstimatedCostCurrencyCode = 1;
            final int _cursorIndexOfSavingsAmount = 2;
            final int _cursorIndexOfSavingsCurrencyCode = 3;
            final CachedCaldeTiaShopTrolleyTotals _result;
            if (_cursor.moveToFirst()) {
              final CachedCaldeTiaShopTrolleyItemPrice _tmpTotalEstimatedCost;
              final float _tmpAmount;
              // Cost is read from positions 0 and 1, and savings from 2 and 3, following the
              // SELECT order.
              _tmpAmount = _cursor.getFloat(_cursorIndexOfTotalEstimatedCostAmount);
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfTotalEstimatedCostCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfTotalEstimatedCostCurrencyCode);
              }
              _tmpTotalEstimatedCost = new CachedCaldeTiaShopTrolleyItemPrice(_tmpAmount,_tmpCurrencyCode);
              final CachedCaldeTiaShopTrolleyItemPrice _tmpSavings;
              final float _tmpAmount_1;
              _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfSavingsAmount);
              final String _tmpCurrencyCode_1;
              if (_cursor.isNull(_cursorIndexOfSavingsCurrencyCode)) {
                _tmpCurrencyCode_1 = null;
              } else {
                _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfSavingsCurrencyCode);
              }
              _tmpSavings = new CachedCaldeTiaShopTrolleyItemPrice(_tmpAmount_1,_tmpCurrencyCode_1);
              // The constructor takes savings first, so the two price objects are passed in the
              // opposite order from the SELECT list.
              _result = new CachedCaldeTiaShopTrolleyTotals(_tmpSavings,_tmpTotalEstimatedCost);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Counts the item rows matching the two ids with COUNT(*) instead of reading the quantity
  // columns. COUNT(*) always yields exactly one row, so a call with no match returns 0, not null.
  @Override
  public Object getTrolleyItemQuantity(final String trolleyId, final String lineNumber,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM CachedCaldeTiaShopTrolleyItem WHERE internal_id = ? AND trolley_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder belongs to internal_id and receives lineNumber. The second,
    // trolley_id, receives trolleyId, so the binding follows the SQL and not the method's
    // parameter order.
    if (lineNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lineNumber);
    }
    _argIndex = 2;
    if (trolleyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trolleyId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
              final Integer _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the item row matching internal_id and trolley_id, or null when none matches. LIMIT 1
  // caps the read at one row, and price, quantity and promotion are rebuilt as in the relation
  // fetch.
  @Override
  public Object getTrolleyItem(final String trolleyId, final String lineNumber,
      final Continuation<? super CachedCaldeTiaShopTrolleyItem> $completion) {
    final String _sql = "SELECT * FROM CachedCaldeTiaShopTrolleyItem WHERE internal_id = ? AND trolley_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bound as in getTrolleyItemQuantity: lineNumber fills the internal_id placeholder and
    // trolleyId fills the trolley_id placeholder.
    if (lineNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lineNumber);
    }
    _argIndex = 2;
    if (trolleyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trolleyId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<CachedCaldeTiaShopTrolleyItem>() {
      @Override
      @Nullable
      public CachedCaldeTiaShopTrolleyItem call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // SELECT * means positions depend on the table definition, so each column is found by
            // name and a missing one throws.
            final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_id");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
            final int _cursorIndexOfTrolleyId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
            final int _cursorIndexOfLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "line_number");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSmallImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_image_url");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
            final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_format");
            final int _cursorIndexOfPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "price_amount");
            final int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "price_currency_code");
            final int _cursorIndexOfQuantityAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_amount");
            final int _cursorIndexOfQuantityUom = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_uom");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_status");
            final CachedCaldeTiaShopTrolleyItem _result;
            if (_cursor.moveToFirst()) {
              final String _tmpInternalId;
              if (_cursor.isNull(_cursorIndexOfInternalId)) {
                _tmpInternalId = null;
              } else {
                _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
              }
              final int _tmpItemId;
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
              final String _tmpEan;
              if (_cursor.isNull(_cursorIndexOfEan)) {
                _tmpEan = null;
              } else {
                _tmpEan = _cursor.getString(_cursorIndexOfEan);
              }
              final String _tmpTrolleyId;
              if (_cursor.isNull(_cursorIndexOfTrolleyId)) {
                _tmpTrolleyId = null;
              } else {
                _tmpTrolleyId = _cursor.getString(_cursorIndexOfTrolleyId);
              }
              final String _tmpLineNumber;
              if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                _tmpLineNumber = null;
              } else {
                _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpSmallImageUrl;
              if (_cursor.isNull(_cursorIndexOfSmallImageUrl)) {
                _tmpSmallImageUrl = null;
              } else {
                _tmpSmallImageUrl = _cursor.getString(_cursorIndexOfSmallImageUrl);
              }
              final String _tmpProductType;
              if (_cursor.isNull(_cursorIndexOfProductType)) {
                _tmpProductType = null;
              } else {
                _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
              }
              final String _tmpBarcodeFormat;
              if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
                _tmpBarcodeFormat = null;
              } else {
                _tmpBarcodeFormat = _cursor.getString(_cursorIndexOfBarcodeFormat);
              }
              final CachedCaldeTiaShopTrolleyItemPrice _tmpPrice;
              // Same null rules as the relation fetch. Price is null only when both price columns
              // are NULL, promotion only when all three promotion columns are NULL, and quantity
              // is always built.
              if (_cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                _tmpPrice = null;
              } else {
                final float _tmpAmount;
                _tmpAmount = _cursor.getFloat(_cursorIndexOfPriceAmount);
                final String _tmpCurrencyCode;
                if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                  _tmpCurrencyCode = null;
                } else {
                  _tmpCurrencyCode = _cursor.getString(_cursorIndexOfPriceCurrencyCode);
                }
                _tmpPrice = new CachedCaldeTiaShopTrolleyItemPrice(_tmpAmount,_tmpCurrencyCode);
              }
              final CachedCaldeTiaShopTrolleyItemQuantity _tmpQuantity;
              final float _tmpAmount_1;
              _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfQuantityAmount);
              final String _tmpUom;
              if (_cursor.isNull(_cursorIndexOfQuantityUom)) {
                _tmpUom = null;
              } else {
                _tmpUom = _cursor.getString(_cursorIndexOfQuantityUom);
              }
              _tmpQuantity = new CachedCaldeTiaShopTrolleyItemQuantity(_tmpAmount_1,_tmpUom);
              final CachedCaldeTiaShopTrolleyItemPromotion _tmpPromotion;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfStatus)) {
                _tmpPromotion = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpPromotion = new CachedCaldeTiaShopTrolleyItemPromotion(_tmpId,_tmpDescription,_tmpStatus);
              }
              // Arguments follow the constructor's order, not the column order, as in the relation
              // fetch.
              _result = new CachedCaldeTiaShopTrolleyItem(_tmpInternalId,_tmpItemId,_tmpEan,_tmpTrolleyId,_tmpLineNumber,_tmpTitle,_tmpPrice,_tmpSmallImageUrl,_tmpQuantity,_tmpPromotion,_tmpProductType,_tmpBarcodeFormat);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns an empty list: every column maps directly to a string, an integer or a floating value,
  // so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

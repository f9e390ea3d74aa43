package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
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
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrolleyItemDaoImpl implements TrolleyItemDao {
    private final RoomDatabase database;

    private final RoomConverters converters = new RoomConverters();

    private final EntityInsertionAdapter<CachedTrolleyItem> insertionAdapter;

    private final EntityInsertionAdapter<CachedTrolleyItem> insertOrIgnoreAdapter;

    private final SharedSQLiteStatement updateQuantityStatement;

    private final SharedSQLiteStatement updateItemStatement;

    private final SharedSQLiteStatement setTrolleyIdStatement;

    private final SharedSQLiteStatement setCanSubstituteStatement;

    private final SharedSQLiteStatement setNoteToShopperStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByDirtyStatement;

  private final androidx.room.RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<CachedTrolleyItem> __insertionAdapterOfCachedTrolleyItem;

  private final androidx.room.EntityInsertionAdapter<CachedTrolleyItem> __insertionAdapterOfCachedTrolleyItem_1;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfClear;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfSetTrolleyId;

  /**
   * Turns the string columns for promotions, unit of measure and currency back into their model
   * types. Null column values are passed to it as null, not skipped.
   */
  private final RoomConverters __roomConverters = new RoomConverters();

  private final SharedSQLiteStatement updateNoteStatement;

  /**
   * One converter instance per DAO is shared by every row and every query mapped here.
   */
  private final RoomConverters __converters = new RoomConverters();

  /**
   * A single prepared statement reused across calls; it must be released after each use so the
   * next call can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLocalChanges;

  private final SharedSQLiteStatement __preparedStmtOfUpdateItem;

  private final SharedSQLiteStatement __preparedStmtOfUpdateItemDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemsByState;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearDirtyStatus;

    public TrolleyItemDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        // Upsert adapter: a row that clashes with an existing key or unique constraint is deleted
        // and written again with every column taken from the entity.
        this.insertionAdapter = new EntityInsertionAdapter<CachedTrolleyItem>(database) {
            @NonNull
            @Override
            protected String createQuery() {
                // The placeholder order must match this column list exactly, because bind() fills
                // parameters 1 to 18 by position. nullif turns an internal id of 0 into NULL, so a
                // new entity does not insert a literal 0 key.
                return "INSERT OR REPLACE INTO `CachedTrolleyItem` (`internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull
            final CachedTrolleyItem entity) {
                // Parameter 1 goes through nullif(?, 0), so 0 here means "no id yet" rather than a
                // real key.
                statement.bindLong(1, entity.getInternalId());
                statement.bindLong(2, entity.getTrolleyId());
                if (entity.getLineNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLineNumber());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProductId());
                }
                // Booleans are stored as 1 or 0; getItemsLiveData reads any non-zero value back as
                // true.
                final int _tmp;
                _tmp = entity.getCanSubstitute() ? 1 : 0;
                statement.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.getSubstitutionsProhibited() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                if (entity.getNoteToShopper() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNoteToShopper());
                }
                if (entity.getPersonalisedMessage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPersonalisedMessage());
                }
                statement.bindLong(9, entity.getMaxPersonalisedMessageLength());
                // Promotion lists are stored as JSON text. When the converter returns null, the
                // column gets SQL NULL rather than an empty array.
                final String _tmp_2 = converters.stringListToJson(entity.getTriggeredPromotions());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                statement.bindLong(11, entity.getTrolleyItemId());
                final String _tmp_3 = converters.stringListToJson(entity.getUntriggeredPromotions());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                final int _tmp_4;
                _tmp_4 = entity.getHasLocalChanges() ? 1 : 0;
                statement.bindLong(13, _tmp_4);
                final int _tmp_5;
                _tmp_5 = entity.isDirty() ? 1 : 0;
                statement.bindLong(14, _tmp_5);
                // Quantity is dereferenced without a null check, so every saved entity must carry
                // a quantity.
                final CachedQuantity _tmpQuantity = entity.getQuantity();
                // The amount is bound as a double but read back with getFloat, so values round to
                // float precision on a round trip.
                statement.bindDouble(15, _tmpQuantity.getAmount());
                final String _tmp_6 = converters.measureUnitsToString(_tmpQuantity.getUom());
                if (_tmp_6 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_6);
                }
                // A missing total price writes NULL to both price columns. getItemsLiveData
                // rebuilds a null price only when both columns are NULL.
                final CachedPrice _tmpTotalPrice = entity.getTotalPrice();
                if (_tmpTotalPrice != null) {
                    statement.bindDouble(17, _tmpTotalPrice.getAmount());
                    final String _tmp_7 = converters.currencyCodeToString(_tmpTotalPrice.getCurrencyCode());
                    if (_tmp_7 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmp_7);
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
            }
        };
        // Same columns and binding as insertionAdapter, but a clashing row is skipped and the
        // stored row stays as it was, including its dirty and local-change flags.
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<CachedTrolleyItem>(database) {
            @NonNull
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `CachedTrolleyItem` (`internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull
            final CachedTrolleyItem entity) {
                statement.bindLong(1, entity.getInternalId());
                statement.bindLong(2, entity.getTrolleyId());
                if (entity.getLineNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLineNumber());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProductId());
                }
                final int _tmp;
                _tmp = entity.getCanSubstitute() ? 1 : 0;
                statement.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.getSubstitutionsProhibited() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                if (entity.getNoteToShopper() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getNoteToShopper());
                }
                if (entity.getPersonalisedMessage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getPersonalisedMessage());
                }
                statement.bindLong(9, entity.getMaxPersonalisedMessageLength());
                final String _tmp_2 = converters.stringListToJson(entity.getTriggeredPromotions());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                statement.bindLong(11, entity.getTrolleyItemId());
                final String _tmp_3 = converters.stringListToJson(entity.getUntriggeredPromotions());
                if (_tmp_3 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_3);
                }
                final int _tmp_4;
                _tmp_4 = entity.getHasLocalChanges() ? 1 : 0;
                statement.bindLong(13, _tmp_4);
                final int _tmp_5;
                _tmp_5 = entity.isDirty() ? 1 : 0;
                statement.bindLong(14, _tmp_5);
                final CachedQuantity _tmpQuantity = entity.getQuantity();
                statement.bindDouble(15, _tmpQuantity.getAmount());
                final String _tmp_6 = converters.measureUnitsToString(_tmpQuantity.getUom());
                if (_tmp_6 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_6);
                }
                final CachedPrice _tmpTotalPrice = entity.getTotalPrice();
                if (_tmpTotalPrice != null) {
                    statement.bindDouble(17, _tmpTotalPrice.getAmount());
                    final String _tmp_7 = converters.currencyCodeToString(_tmpTotalPrice.getCurrencyCode());
                    if (_tmp_7 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmp_7);
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
            }
        };
        this.updateQuantityStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                // LIKE treats % and _ in the bound values as wildcards and compares ASCII letters
                // case-insensitively, so one call can update more than one row. Unlike the
                // single-field setters, is_dirty here is whatever the caller binds.
                final String _query = "UPDATE CachedTrolleyItem SET trolley_item_quantity_amount = ?, trolley_item_quantity_uom = ?, personalised_message = ?, is_dirty = ? WHERE internal_item_id LIKE ? AND trolley_item_line_number LIKE ?";
                return _query;
            }
        };
        this.updateItemStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                // Matches on trolley_item_id rather than internal_item_id. Like the statement
                // above, it uses LIKE matching and takes is_dirty from the caller.
                final String _query = "UPDATE CachedTrolleyItem SET trolley_item_quantity_amount = ?, trolley_item_quantity_uom = ?, can_substitute = ?, note_to_shopper = ?, is_dirty = ?, personalised_message = ? WHERE trolley_item_id LIKE ? AND trolley_item_line_number LIKE ?";
                return _query;
            }
        };
        this.setTrolleyIdStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                // Exact match on the local key. The dirty flag is left untouched here.
                final String _query = "UPDATE CachedTrolleyItem SET trolley_item_id = ? WHERE internal_item_id = ?";
                return _query;
            }
        };
        this.setCanSubstituteStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                // Always marks the row dirty, whatever the substitute value.
                final String _query = "UPDATE CachedTrolleyItem SET can_substitute = ?, is_dirty = 1 WHERE internal_item_id LIKE ?";
                return _query;
            }
        };
        this.setNoteToShopperStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                // Always marks the row dirty, even when the note is set to the value it already
                // holds.
                final String _query = "UPDATE CachedTrolleyItem SET note_to_shopper = ?, is_dirty = 1 WHERE internal_item_id LIKE ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CachedTrolleyItem";
                return _query;
            }
        };
        this.deleteByDirtyStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                // Removes only the rows whose is_dirty equals the bound value. Bind 1 or 0 to
                // match how the flag is stored.
                final String _query = "DELETE FROM CachedTrolleyItem WHERE is_dirty = ?";
                return _query;
            }
        };
        this.__db = database;
        this.__insertionAdapterOfCachedTrolleyItem = insertionAdapter;
        this.__insertionAdapterOfCachedTrolleyItem_1 = insertOrIgnoreAdapter;
        this.__preparedStmtOfClear = deleteAllStatement;
        this.__preparedStmtOfSetTrolleyId = setTrolleyIdStatement;
        this.updateNoteStatement = setNoteToShopperStatement;
        this.__preparedStmtOfSetLocalChanges = setCanSubstituteStatement;
        this.__preparedStmtOfUpdateItem = updateQuantityStatement;
        this.__preparedStmtOfUpdateItemDetails = updateItemStatement;
        this.__preparedStmtOfDeleteItemsByState = deleteByDirtyStatement;
        this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CachedTrolleyItem WHERE trolley_item_line_number = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearDirtyStatus = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                final String _query = "UPDATE CachedTrolleyItem SET is_dirty = 0";
                return _query;
            }
        };
    }

    // Fills each product line's category list from CachedCategory, in batches below the bind parameter limit.
    private void loadCategories(
            @NonNull final ArrayMap<String, ArrayList<CachedCategory>> mapIterable) {
        // The caller must put an empty list in the map for each key first. Rows are only added to
        // lists that already exist.
        final Set<String> __mapKeySet = mapIterable.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Above SQLite's bind-parameter cap, the map is split into smaller maps and each one is
        // loaded by a recursive call, so no single IN list grows too long.
        if (mapIterable.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchArrayMap(mapIterable, true, (__map) -> {
                loadCategories(__map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `category_id`,`product_line_number`,`category_name`,`category_taxonomy_level` FROM `CachedCategory` WHERE `product_line_number` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One parameter per key. There are no other arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            // Only null keys are bound with bindNull. An IN test never matches NULL, so those keys
            // get no categories.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "product_line_number");
            // If the key column is missing, the method returns without changing any list.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // Rows with a null key, or with a key not in the map, are skipped.
                if (_tmpKey != null) {
                    final ArrayList<CachedCategory> _tmpRelation = mapIterable.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final String _tmp;
                        // Indexes 0 to 3 follow the SELECT column order above. Reordering that
                        // SELECT means changing these indexes too.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(1)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(1);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(2)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(2);
                        }
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(3);
                        final CachedCategory _item_1 = new CachedCategory(_tmp, _tmp_1, _tmp_2, _tmp_3);
                        // Rows are appended as they come, so repeated calls on the same map add
                        // duplicate categories.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closed in finally so the cursor is released even when building a category throws.
            _cursor.close();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No auto-migration specs are needed for this DAO.
        return Collections.emptyList();
    }

    @Override
    public void saveItems(@NonNull final List<CachedTrolleyItem> items) {
        // Fails fast when called from inside a suspending transaction, because this blocking
        // method opens its own transaction.
        database.assertNotSuspendingTransaction();
        // All items are written in one transaction: either every insert is committed or none is.
        // An empty list commits nothing.
        database.beginTransaction();
        try {
            // Items whose key already exists are skipped, so existing rows keep their current
            // values.
            insertOrIgnoreAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    @NonNull
    public LiveData<List<CachedTrolleyItem>> getItemsLiveData() {
        final String _sql = "SELECT * FROM CachedTrolleyItem";
        // This one statement is reused on every re-query and released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs again each time CachedTrolleyItem is invalidated, and each run emits a
        // fresh list. The query is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"CachedTrolleyItem"}, false, new Callable<List<CachedTrolleyItem>>() {
            @Override
            @Nullable
            public List<CachedTrolleyItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so a column missing from the table
                    // throws here instead of returning partial items.
                    final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_item_id");
                    final int _cursorIndexOfTrolleyId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
                    final int _cursorIndexOfLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_line_number");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_product_id");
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
                    final int _cursorIndexOfQuantityAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_amount");
                    final int _cursorIndexOfQuantityUom = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_uom");
                    final int _cursorIndexOfTotalPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_amount");
                    final int _cursorIndexOfTotalPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_currency_code");
                    // Presized from the row count. An empty table yields an empty list, not null.
                    final List<CachedTrolleyItem> _result = new ArrayList<CachedTrolleyItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpInternalId;
                        _tmpInternalId = _cursor.getLong(_cursorIndexOfInternalId);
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
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
                        }
                        final List<String> _tmpTriggeredPromotions;
                        // A NULL column is passed to the converter as null. What comes back for
                        // that case is up to the converter.
                        _tmpTriggeredPromotions = converters.jsonToStringList(_tmp_2);
                        final int _tmpTrolleyItemId;
                        // Written with bindLong but read with getInt, so stored values beyond the
                        // int range are truncated when read.
                        _tmpTrolleyItemId = _cursor.getInt(_cursorIndexOfTrolleyItemId);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
                        }
                        final List<String> _tmpUntriggeredPromotions;
                        _tmpUntriggeredPromotions = converters.jsonToStringList(_tmp_3);
                        final boolean _tmpHasLocalChanges;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
                        _tmpHasLocalChanges = _tmp_4 != 0;
                        final boolean _tmpIsDirty;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
                        _tmpIsDirty = _tmp_5 != 0;
                        final CachedQuantity _tmpQuantity;
                        final float _tmpAmount;
                        _tmpAmount = _cursor.getFloat(_cursorIndexOfQuantityAmount);
                        final CachedMeasureUnits _tmpUom;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfQuantityUom)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfQuantityUom);
                        }
                        _tmpUom = converters.toMeasureUnits(_tmp_6);
                        _tmpQuantity = new CachedQuantity(_tmpAmount, _tmpUom);
                        final CachedPrice _tmpTotalPrice;
                        // A price object is built when either column is non-NULL. A NULL amount
                        // next to a currency code reads as 0.
                        if (_cursor.isNull(_cursorIndexOfTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTotalPriceCurrencyCode)) {
                            _tmpTotalPrice = null;
                        } else {
                            final CachedCurrencyCode _tmpCurrencyCode;
                            final float _tmpAmount_1;
                            _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTotalPriceAmount);
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfTotalPriceCurrencyCode)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfTotalPriceCurrencyCode);
                            }
                            _tmpCurrencyCode = converters.toCurrencyCode(_tmp_7);
                            _tmpTotalPrice = new CachedPrice(_tmpAmount_1, _tmpCurrencyCode);
                        }
                        final CachedTrolleyItem _item;
                        // The constructor argument order differs from the column order: quantity
                        // and price come before the promotion fields.
                        _item = new CachedTrolleyItem(_tmpInternalId, _tmpTrolleyId, _tmpLineNumber, _tmpProductId, _tmpCanSubstitute, _tmpSubstitutionsProhibited, _tmpNoteToShopper, _tmpPersonalisedMessage, _tmpMaxPersonalisedMessageLength, _tmpQuantity, _tmpTotalPrice, _tmpTriggeredPromotions, _tmpTrolleyItemId, _tmpUntriggeredPromotions, _tmpHasLocalChanges, _tmpIsDirty);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared query object to Room's pool once this callable is garbage
                // collected.
                _statement.release();
            }
        });
    }


    // ---- members merged from TrolleyItemDaoImpl.2.java ----
  /**
   * Looks up one item by the value in trolley_item_line_number, not by trolley_item_id, which maps
   * to apiTrolleyItemId. Returns null when no row matches.
   */
  @Override
  public CachedTrolleyItem getItem(final String itemId) {
    // LIKE, unlike the = in getApiTrolleyItemId, treats % and _ in itemId as wildcards and, in
    // SQLite, compares ASCII letters case-insensitively. So one call can match several rows.
    final String _sql = "SELECT * FROM CachedTrolleyItem WHERE trolley_item_line_number LIKE ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId binds SQL NULL, and LIKE NULL never matches, so the result is null.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "internal_item_id");
      final int _cursorIndexOfTrolleyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
      final int _cursorIndexOfTrolleyItemLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_line_number");
      final int _cursorIndexOfTrolleyItemProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_product_id");
      final int _cursorIndexOfCanSubstitute = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_substitute");
      final int _cursorIndexOfSubstitutionsProhibited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "substitutions_prohibited");
      final int _cursorIndexOfNoteToShopper = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "note_to_shopper");
      final int _cursorIndexOfPersonalisedMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "personalised_message");
      final int _cursorIndexOfMaxPersonalisedMessageLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_personalised_message_length");
      final int _cursorIndexOfTriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "triggered_promotions");
      final int _cursorIndexOfApiTrolleyItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_id");
      final int _cursorIndexOfUntriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "untriggered_promotions");
      final int _cursorIndexOfHasLocalChanges = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_changes");
      final int _cursorIndexOfIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
      final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_amount");
      final int _cursorIndexOfUom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_uom");
      final int _cursorIndexOfAmount_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_amount");
      final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_currency_code");
      final CachedTrolleyItem _result;
      // Only the first matching row is mapped. Any further matches are ignored, and which row
      // comes first is not fixed because there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        final long _tmpInternalItemId;
        _tmpInternalItemId = _cursor.getLong(_cursorIndexOfInternalItemId);
        final long _tmpTrolleyId;
        _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfTrolleyItemLineNumber)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfTrolleyItemLineNumber);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfTrolleyItemProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfTrolleyItemProductId);
        }
        final boolean _tmpCanSubstitute;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanSubstitute);
        // Any non-zero integer reads as true, not just 1. The same holds for every flag column
        // below.
        _tmpCanSubstitute = _tmp != 0;
        final boolean _tmpSubstitutionsProhibited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubstitutionsProhibited);
        _tmpSubstitutionsProhibited = _tmp_1 != 0;
        final String _tmpShippingNote;
        if (_cursor.isNull(_cursorIndexOfNoteToShopper)) {
          _tmpShippingNote = null;
        } else {
          _tmpShippingNote = _cursor.getString(_cursorIndexOfNoteToShopper);
        }
        final String _tmpPersonalisedMessage;
        if (_cursor.isNull(_cursorIndexOfPersonalisedMessage)) {
          _tmpPersonalisedMessage = null;
        } else {
          _tmpPersonalisedMessage = _cursor.getString(_cursorIndexOfPersonalisedMessage);
        }
        final int _tmpMaxPersonalisedMessageLength;
        _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
        }
        final List<String> _tmpTriggeredPromotions;
        // Both promotion lists live in one text column each and are rebuilt through the converter.
        _tmpTriggeredPromotions = __roomConverters.jsonToStringList(_tmp_2);
        final int _tmpApiTrolleyItemId;
        _tmpApiTrolleyItemId = _cursor.getInt(_cursorIndexOfApiTrolleyItemId);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
        }
        final List<String> _tmpUntriggeredPromotions;
        _tmpUntriggeredPromotions = __roomConverters.jsonToStringList(_tmp_3);
        final boolean _tmpHasLocalChanges;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
        _tmpHasLocalChanges = _tmp_4 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_5 != 0;
        final CachedQuantity _tmpQuantity;
        final float _tmpAmount;
        _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
        final CachedMeasureUnits _tmpUom;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUom);
        }
        _tmpUom = __roomConverters.toMeasureUnits(_tmp_6);
        // A quantity is always built, even when its columns are null, so callers never get a null
        // CachedQuantity.
        _tmpQuantity = new CachedQuantity(_tmpAmount,_tmpUom);
        final CachedPrice _tmpTotalPrice;
        // The price is null only when both its amount and currency columns are null. If just one
        // of them holds a value, a CachedPrice is still built, and a null currency goes to the
        // converter as null.
        if ((_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode))) {
          _tmpTotalPrice = null;
        } else {
          final float _tmpAmount_1;
          _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfAmount_1);
          final CachedCurrencyCode _tmpCurrencyCode;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCurrencyCode);
          }
          _tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_7);
          _tmpTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode);
        }
        _result = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpItemId,_tmpProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpShippingNote,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpQuantity,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpApiTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empties the table through the prepared statement held in __preparedStmtOfClear.
   */
  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    try {
      this.__db.beginTransaction();
      // D() is reached only if a0() returns without throwing, while i() runs on every path. Keep
      // that order when adding work inside this block.
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // The statement is handed back to its holder in the outer finally, so a failed write still
      // returns it.
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose line number equals itemId and returns how many were removed. This is an
   * exact match, not a LIKE pattern.
   */
  @Override
  public int deleteItem(final String itemId) {
    this.__db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteItem.acquire();
    int _argIndex = 1;
    // A null itemId binds NULL, and "= NULL" never matches, so nothing is deleted and 0 is
    // returned.
    if (itemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemId);
    }
    try {
      this.__db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  /**
   * Stores apiTrolleyItemId on the row identified by internalId.
   */
  @Override
  public void updateItemId(final long internalId, final int apiTrolleyItemId) {
    this.__db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfSetTrolleyId.acquire();
    // Bind positions are fixed: apiTrolleyItemId goes to position 1 and internalId to position 2.
    // Swapping them targets a different row with a different value.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, apiTrolleyItemId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, internalId);
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // Runs on every path, including a failed update, so the statement always goes back to its
      // holder.
      this.__preparedStmtOfSetTrolleyId.release(_stmt);
    }
  }

  /**
   * Fetches the rows whose internal_item_id is in internalIds. A null list throws at size() before
   * any query runs.
   */
  @Override
  public List<CachedTrolleyItem> getItemsByInternalIds(final List<Long> internalIds) {
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CachedTrolleyItem WHERE internal_item_id IN(");
    final int _inputSize = internalIds.size();
    // One placeholder is written per list element. An empty list gives "IN()", which SQLite
    // accepts and which matches no rows.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, or binding by
    // position would go out of step.
    final int _argCount = 0 + _inputSize;
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions start at 1 and advance once per element, null or not, so each value lines up with
    // its placeholder. A null element binds NULL and matches nothing.
    for (Long _item : internalIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "internal_item_id");
      final int _cursorIndexOfTrolleyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
      final int _cursorIndexOfTrolleyItemLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_line_number");
      final int _cursorIndexOfTrolleyItemProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_product_id");
      final int _cursorIndexOfCanSubstitute = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_substitute");
      final int _cursorIndexOfSubstitutionsProhibited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "substitutions_prohibited");
      final int _cursorIndexOfNoteToShopper = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "note_to_shopper");
      final int _cursorIndexOfPersonalisedMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "personalised_message");
      final int _cursorIndexOfMaxPersonalisedMessageLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_personalised_message_length");
      final int _cursorIndexOfTriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "triggered_promotions");
      final int _cursorIndexOfApiTrolleyItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_id");
      final int _cursorIndexOfUntriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "untriggered_promotions");
      final int _cursorIndexOfHasLocalChanges = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_changes");
      final int _cursorIndexOfIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
      final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_amount");
      final int _cursorIndexOfUom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_uom");
      final int _cursorIndexOfAmount_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_amount");
      final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_currency_code");
      // Rows come back in database order, not in the order of internalIds. Duplicate ids in the
      // input still yield each row only once.
      final List<CachedTrolleyItem> _result = new ArrayList<CachedTrolleyItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedTrolleyItem _item_1;
        final long _tmpInternalItemId;
        _tmpInternalItemId = _cursor.getLong(_cursorIndexOfInternalItemId);
        final long _tmpTrolleyId;
        _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfTrolleyItemLineNumber)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfTrolleyItemLineNumber);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfTrolleyItemProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfTrolleyItemProductId);
        }
        final boolean _tmpCanSubstitute;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanSubstitute);
        _tmpCanSubstitute = _tmp != 0;
        final boolean _tmpSubstitutionsProhibited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubstitutionsProhibited);
        _tmpSubstitutionsProhibited = _tmp_1 != 0;
        final String _tmpShippingNote;
        if (_cursor.isNull(_cursorIndexOfNoteToShopper)) {
          _tmpShippingNote = null;
        } else {
          _tmpShippingNote = _cursor.getString(_cursorIndexOfNoteToShopper);
        }
        final String _tmpPersonalisedMessage;
        if (_cursor.isNull(_cursorIndexOfPersonalisedMessage)) {
          _tmpPersonalisedMessage = null;
        } else {
          _tmpPersonalisedMessage = _cursor.getString(_cursorIndexOfPersonalisedMessage);
        }
        final int _tmpMaxPersonalisedMessageLength;
        _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
        }
        final List<String> _tmpTriggeredPromotions;
        _tmpTriggeredPromotions = __roomConverters.jsonToStringList(_tmp_2);
        final int _tmpApiTrolleyItemId;
        _tmpApiTrolleyItemId = _cursor.getInt(_cursorIndexOfApiTrolleyItemId);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
        }
        final List<String> _tmpUntriggeredPromotions;
        _tmpUntriggeredPromotions = __roomConverters.jsonToStringList(_tmp_3);
        final boolean _tmpHasLocalChanges;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
        _tmpHasLocalChanges = _tmp_4 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_5 != 0;
        final CachedQuantity _tmpQuantity;
        final float _tmpAmount;
        _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
        final CachedMeasureUnits _tmpUom;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUom);
        }
        _tmpUom = __roomConverters.toMeasureUnits(_tmp_6);
        _tmpQuantity = new CachedQuantity(_tmpAmount,_tmpUom);
        final CachedPrice _tmpTotalPrice;
        if ((_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode))) {
          _tmpTotalPrice = null;
        } else {
          final float _tmpAmount_1;
          _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfAmount_1);
          final CachedCurrencyCode _tmpCurrencyCode;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCurrencyCode);
          }
          _tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_7);
          _tmpTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode);
        }
        _item_1 = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpItemId,_tmpProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpShippingNote,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpQuantity,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpApiTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one item and returns the value from the insertion adapter, which the caller uses as
   * the result of the insert.
   */
  @Override
  public long insertItem(final CachedTrolleyItem cachedTrolleyItem) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // D() follows the insert only if it did not throw. i() in the finally runs either way.
      final long _result = this.__insertionAdapterOfCachedTrolleyItem.insertAndReturnId(cachedTrolleyItem);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns every cached item, in no guaranteed order because there is no ORDER BY. An empty table
   * gives an empty list, not null.
   */
  @Override
  public List<CachedTrolleyItem> getAll() {
    final String _sql = "SELECT * FROM CachedTrolleyItem";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "internal_item_id");
      final int _cursorIndexOfTrolleyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
      final int _cursorIndexOfTrolleyItemLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_line_number");
      final int _cursorIndexOfTrolleyItemProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_product_id");
      final int _cursorIndexOfCanSubstitute = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_substitute");
      final int _cursorIndexOfSubstitutionsProhibited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "substitutions_prohibited");
      final int _cursorIndexOfNoteToShopper = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "note_to_shopper");
      final int _cursorIndexOfPersonalisedMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "personalised_message");
      final int _cursorIndexOfMaxPersonalisedMessageLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_personalised_message_length");
      final int _cursorIndexOfTriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "triggered_promotions");
      final int _cursorIndexOfApiTrolleyItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_id");
      final int _cursorIndexOfUntriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "untriggered_promotions");
      final int _cursorIndexOfHasLocalChanges = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_changes");
      final int _cursorIndexOfIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
      final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_amount");
      final int _cursorIndexOfUom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_uom");
      final int _cursorIndexOfAmount_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_amount");
      final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_currency_code");
      // The list is presized from the cursor's row count, so it does not need to grow while rows
      // are added.
      final List<CachedTrolleyItem> _result = new ArrayList<CachedTrolleyItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedTrolleyItem _item;
        final long _tmpInternalItemId;
        _tmpInternalItemId = _cursor.getLong(_cursorIndexOfInternalItemId);
        final long _tmpTrolleyId;
        _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfTrolleyItemLineNumber)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfTrolleyItemLineNumber);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfTrolleyItemProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfTrolleyItemProductId);
        }
        final boolean _tmpCanSubstitute;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanSubstitute);
        _tmpCanSubstitute = _tmp != 0;
        final boolean _tmpSubstitutionsProhibited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubstitutionsProhibited);
        _tmpSubstitutionsProhibited = _tmp_1 != 0;
        final String _tmpShippingNote;
        if (_cursor.isNull(_cursorIndexOfNoteToShopper)) {
          _tmpShippingNote = null;
        } else {
          _tmpShippingNote = _cursor.getString(_cursorIndexOfNoteToShopper);
        }
        final String _tmpPersonalisedMessage;
        if (_cursor.isNull(_cursorIndexOfPersonalisedMessage)) {
          _tmpPersonalisedMessage = null;
        } else {
          _tmpPersonalisedMessage = _cursor.getString(_cursorIndexOfPersonalisedMessage);
        }
        final int _tmpMaxPersonalisedMessageLength;
        _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
        }
        final List<String> _tmpTriggeredPromotions;
        _tmpTriggeredPromotions = __roomConverters.jsonToStringList(_tmp_2);
        final int _tmpApiTrolleyItemId;
        _tmpApiTrolleyItemId = _cursor.getInt(_cursorIndexOfApiTrolleyItemId);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
        }
        final List<String> _tmpUntriggeredPromotions;
        _tmpUntriggeredPromotions = __roomConverters.jsonToStringList(_tmp_3);
        final boolean _tmpHasLocalChanges;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
        _tmpHasLocalChanges = _tmp_4 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_5 != 0;
        final CachedQuantity _tmpQuantity;
        final float _tmpAmount;
        _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
        final CachedMeasureUnits _tmpUom;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUom);
        }
        _tmpUom = __roomConverters.toMeasureUnits(_tmp_6);
        _tmpQuantity = new CachedQuantity(_tmpAmount,_tmpUom);
        final CachedPrice _tmpTotalPrice;
        if ((_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode))) {
          _tmpTotalPrice = null;
        } else {
          final float _tmpAmount_1;
          _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfAmount_1);
          final CachedCurrencyCode _tmpCurrencyCode;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCurrencyCode);
          }
          _tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_7);
          _tmpTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode);
        }
        _item = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpItemId,_tmpProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpShippingNote,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpQuantity,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpApiTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    // ---- members merged from TrolleyItemDaoImpl.3.java ----
  @Override
  public Flow<List<CachedTrolleyItemDetails>> getItemDetailsFlow(List<String> lineNumbers) {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    return androidx.room.CoroutinesRoom.createFlow(database, true, new String[]{"CachedCategory","CachedTrolleyItem","CachedProductDetail","CachedFavourite"}, new Callable<List<CachedTrolleyItemDetails>>() {
      @Override
      public List<CachedTrolleyItemDetails> call() throws Exception {
        // The main query and the category lookup run in one transaction, so both read the same
        // state of the tables. A write landing between them cannot pair items with categories from
        // a different state.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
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
            final ArrayMap<String, ArrayList<CachedCategory>> _collectionLinkedCategories = new ArrayMap<String, ArrayList<CachedCategory>>();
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
            loadCategories(_collectionLinkedCategories);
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
    final SupportSQLiteStatement _stmt = updateNoteStatement.acquire();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The result is recomputed when CachedTrolleyItem is invalidated. The false argument means the
    // query does not run inside a transaction, since it reads a single table in one statement.
    return database.getInvalidationTracker().createLiveData(new String[]{"CachedTrolleyItem"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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

    // ---- members merged from TrolleyItemDaoImpl.4.java ----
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
            final ArrayMap _collectionCategory = new ArrayMap<>();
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
            loadCategories(_collectionCategory);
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

    // ---- members merged from TrolleyItemDaoImpl.5.java ----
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

    // ---- members merged from TrolleyItemDaoImpl.6.java ----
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
            loadCategories(_collectionCategoryID);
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
                _tmpTriggeredPromotions = __converters.jsonToStringList(_tmp_2);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
                }
                final List<String> _tmpUntriggeredPromotions;
                _tmpUntriggeredPromotions = __converters.jsonToStringList(_tmp_3);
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
                _tmpRestrictionDates = __converters.jsonToRestrictionAvailableDates(_tmp_8);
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
                _tmpPackageContents = __converters.jsonToContentsData(_tmp_9);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfPackaging)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfPackaging);
                }
                final List<CachedPackagingData> _tmpPackaging;
                _tmpPackaging = __converters.jsonToPackagingData(_tmp_10);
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
                _tmpListPromotion = __converters.jsonToPromotions(_tmp_13);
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
                _tmpUnitsOfMeasure = __converters.jsonToStringList(_tmp_15);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfConflicts)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfConflicts);
                }
                final List<CachedConflict> _tmpConflicts;
                _tmpConflicts = __converters.jsonToConflicts(_tmp_16);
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
                _tmpMarketingBadges = __converters.jsonToStringList(_tmp_20);
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfProductTags)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getString(_cursorIndexOfProductTags);
                }
                final List<CachedProductTag> _tmpProductTags;
                _tmpProductTags = __converters.jsonToProductTags(_tmp_21);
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
                  _tmpCookingInstructions = __converters.jsonToCookingData(_tmp_36);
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
                  _tmpOrigins = __converters.jsonToOriginData(_tmp_37);
                  final String _tmp_38;
                  if (_cursor.isNull(_cursorIndexOfStatements)) {
                    _tmp_38 = null;
                  } else {
                    _tmp_38 = _cursor.getString(_cursorIndexOfStatements);
                  }
                  final List<CachedStatementData> _tmpStatements;
                  _tmpStatements = __converters.jsonToStatementData(_tmp_38);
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
                    _tmpNutrients = __converters.jsonToNutrientsData(_tmp_39);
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
                    _tmpRiDataItems = __converters.jsonToRiDataItems(_tmp_40);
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

    // ---- members merged from TrolleyItemDaoImpl.7.java ----
  @Override
  public Flow<List<CachedTrolleyItem>> getItemsFlow() {
    final String _sql = "SELECT * FROM CachedTrolleyItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is queried here. The callable runs when the flow is collected and again after each
    // change to CachedTrolleyItem.
    return CoroutinesRoom.createFlow(__db, false, new String[]{
        "CachedTrolleyItem"}, new Callable<List<CachedTrolleyItem>>() {
      @Override
      public List<CachedTrolleyItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run, so the column order of SELECT * does not
          // matter. A missing column throws here instead of yielding misplaced values.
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
          // The list is presized to the row count so it does not grow while rows are read.
          final List<CachedTrolleyItem> _result = new ArrayList<CachedTrolleyItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedTrolleyItem _item;
            final long _tmpInternalItemId;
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
            _tmp = _cursor.getInt(_cursorIndexOfCanSubstitute);
            // Booleans are stored as integers, and any non-zero value reads as true.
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
            _tmpTriggeredPromotions = __converters.jsonToStringList(_tmp_2);
            final int _tmpTrolleyItemId;
            // trolley_item_id is read as an int, while internal_item_id and trolley_id are read as
            // longs.
            _tmpTrolleyItemId = _cursor.getInt(_cursorIndexOfTrolleyItemId);
            final List<String> _tmpUntriggeredPromotions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
            }
            _tmpUntriggeredPromotions = __converters.jsonToStringList(_tmp_3);
            final boolean _tmpHasLocalChanges;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
            _tmpHasLocalChanges = _tmp_4 != 0;
            final boolean _tmpIsDirty;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_5 != 0;
            final CachedQuantity _tmpQuantity;
            final float _tmpAmount;
            // A CachedQuantity is always built, so the item's quantity is never null even when the
            // unit column is null.
            _tmpAmount = _cursor.getFloat(_cursorIndexOfTrolleyItemQuantityAmount);
            final CachedMeasureUnits _tmpUnits;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTrolleyItemQuantityUom)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTrolleyItemQuantityUom);
            }
            _tmpUnits = __converters.toMeasureUnits(_tmp_6);
            _tmpQuantity = new CachedQuantity(_tmpAmount,_tmpUnits);
            final CachedPrice _tmpTotalPrice;
            // The total price is null only when both the amount and the currency columns are null.
            // If either one is set, a CachedPrice is built, and a null currency column is passed
            // to the converter as null.
            if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
              _tmpTotalPrice = null;
            } else {
              final float _tmpAmount_1;
              _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTrolleyItemTotalPriceAmount);
              final CachedCurrencyCode _tmpCurrencyCode;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode);
              }
              _tmpCurrencyCode = __converters.toCurrencyCode(_tmp_7);
              _tmpTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode);
            }
            _item = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpTrolleyItemLineNumber,_tmpTrolleyItemProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpNoteToShopper,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpQuantity,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is collected, not after each run. The flow
      // re-runs this same bound query every time the table changes, so returning it to the pool
      // earlier would let another caller reuse and rebind it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int deleteItemById(final int id) {
    final String _sql = "SELECT COUNT(*) FROM CachedTrolleyItem WHERE trolley_item_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row, so the 0 fallback only covers an empty cursor. The match
      // is on trolley_item_id, not internal_item_id.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CachedTrolleyItem>> getItemsLiveDataByLines(final List<String> lines) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CachedTrolleyItem WHERE trolley_item_line_number IN (");
    // lines must not be null, because size() is called on it. An empty list produces IN (), which
    // SQLite accepts and which matches no rows, so the result is an empty list.
    final int _inputSize = lines.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument is bound per list element. For lines = ["1", "2"] the SQL ends in IN (?,?) and
    // two arguments are bound.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound once, here, so the LiveData keeps querying the lines given at call time and
    // later changes to the list are not seen. A null element is bound as NULL, which never equals
    // anything in IN, so it matches no row.
    for (String _item : lines) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Nothing is queried here. The callable runs while the LiveData is active and again after each
    // change to CachedTrolleyItem.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CachedTrolleyItem"}, false, new Callable<List<CachedTrolleyItem>>() {
      @Override
      public List<CachedTrolleyItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<CachedTrolleyItem> _result = new ArrayList<CachedTrolleyItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedTrolleyItem _item_1;
            final long _tmpInternalItemId;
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
            _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
            final List<String> _tmpTriggeredPromotions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
            }
            _tmpTriggeredPromotions = __converters.jsonToStringList(_tmp_2);
            final int _tmpTrolleyItemId;
            _tmpTrolleyItemId = _cursor.getInt(_cursorIndexOfTrolleyItemId);
            final List<String> _tmpUntriggeredPromotions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
            }
            _tmpUntriggeredPromotions = __converters.jsonToStringList(_tmp_3);
            final boolean _tmpHasLocalChanges;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
            _tmpHasLocalChanges = _tmp_4 != 0;
            final boolean _tmpIsDirty;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_5 != 0;
            final CachedQuantity _tmpQuantity;
            final float _tmpAmount;
            _tmpAmount = _cursor.getFloat(_cursorIndexOfTrolleyItemQuantityAmount);
            final CachedMeasureUnits _tmpUnits;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfTrolleyItemQuantityUom)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfTrolleyItemQuantityUom);
            }
            _tmpUnits = __converters.toMeasureUnits(_tmp_6);
            _tmpQuantity = new CachedQuantity(_tmpAmount,_tmpUnits);
            final CachedPrice _tmpTotalPrice;
            // Same rule as getItemsFlow: both price columns null gives a null total price,
            // otherwise a CachedPrice is built.
            if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
              _tmpTotalPrice = null;
            } else {
              final float _tmpAmount_1;
              _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTrolleyItemTotalPriceAmount);
              final CachedCurrencyCode _tmpCurrencyCode;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode);
              }
              _tmpCurrencyCode = __converters.toCurrencyCode(_tmp_7);
              _tmpTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode);
            }
            _item_1 = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpTrolleyItemLineNumber,_tmpTrolleyItemProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpNoteToShopper,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpQuantity,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getItemsFlow, every LiveData refresh reuses the bound query, so it goes back to the
      // pool only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int updateItem(final long internalItemId, final String lineNumber, final float quantity,
      final String uom, final String personalisedNote, final boolean isDirty) {
    // This is a blocking call, so it throws if the current thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItem.acquire();
    // Positions must follow the placeholder order of the shared statement: four values first, then
    // internalItemId and lineNumber. A swapped index writes values into the wrong column without
    // any error.
    int _argIndex = 1;
    // The float is widened to double when bound, so the float's exact binary value is stored. For
    // example, 0.1f is stored as 0.10000000149011612.
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 2;
    if (uom == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uom);
    }
    _argIndex = 3;
    if (personalisedNote == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, personalisedNote);
    }
    _argIndex = 4;
    final int _tmp = isDirty ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, internalItemId);
    _argIndex = 6;
    if (lineNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lineNumber);
    }
    // The outer finally hands the shared statement back for later calls even if beginTransaction
    // or the update throws.
    try {
      // The single update runs in its own transaction so the invalidation tracker sees the change
      // when it ends and observers of CachedTrolleyItem re-query. The result is the number of rows
      // changed, 0 when no row matches.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateItem.release(_stmt);
    }
  }

  @Override
  public Flow<Boolean> isEmptyFlow() {
    // COUNT(*) always yields one numeric row. In practice this emits true while any row has
    // is_dirty = 1 and false once none do.
    final String _sql = "SELECT IFNULL((SELECT COUNT(*) FROM CachedTrolleyItem WHERE is_dirty = 1), 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{
        "CachedTrolleyItem"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A non-zero count becomes true: 3 dirty rows gives true, 0 gives false. A null value
            // or a missing row gives a null Boolean.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This flow also re-runs the query on each table change, so the release waits until the
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int updateDirty(final List<String> lines, final boolean dirty) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE CachedTrolleyItem SET is_dirty = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE trolley_item_line_number IN(");
    // An empty list yields IN (), so no row is updated and 0 is returned.
    final int _inputSize = lines.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled per call rather than shared, because the number of placeholders
    // depends on the size of lines.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp = dirty ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The flag takes position 1, so line numbers are bound from position 2 onward. With three
    // lines, positions 2 to 4 are used.
    _argIndex = 2;
    for (String _item : lines) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // As in updateItem, the transaction lets observers re-query once it ends. The result is the
    // number of rows changed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItemsByState(final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemsByState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    // The outer finally returns the shared statement even if the transaction or delete throws. The
    // result is the number of rows removed, 0 when none match state.
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteItemsByState.release(_stmt);
    }
  }

  @Override
  public int updateItemDetails(final String lineNumber, final int quantity, final float newPrice,
      final String newNote, final boolean newProhibitSubs, final String newPersonalisedText,
      final boolean newAllowSubs, final String newUntriggered) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemDetails.acquire();
    // Positions must follow the placeholder order of the shared statement, with lineNumber last at
    // position 8. A swapped index writes values into the wrong column without any error.
    int _argIndex = 1;
    // The float price is widened to double, so 0.1f is stored as 0.10000000149011612.
    _stmt.bindDouble(_argIndex, newPrice);
    _argIndex = 2;
    if (newNote == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newNote);
    }
    _argIndex = 3;
    final int _tmp = newProhibitSubs ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    if (newPersonalisedText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newPersonalisedText);
    }
    _argIndex = 5;
    final int _tmp_1 = newAllowSubs ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 6;
    if (newUntriggered == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newUntriggered);
    }
    _argIndex = 7;
    // Here quantity is an int bound as a long, unlike the float quantity in updateItem.
    _stmt.bindLong(_argIndex, quantity);
    _argIndex = 8;
    if (lineNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lineNumber);
    }
    // The outer finally returns the shared statement even when the update fails. The transaction
    // lets observers re-query once it ends.
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateItemDetails.release(_stmt);
    }
  }

  @Override
  public List<CachedTrolleyItem> getItemsByLines(final List<String> lines) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CachedTrolleyItem WHERE trolley_item_line_number IN (");
    final int _inputSize = lines.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element is bound as NULL and matches no row, since NULL never compares equal inside
    // IN.
    for (String _item : lines) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike the observable reads, this runs the query at once on the calling thread and releases
    // the statement as soon as the rows are read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final List<CachedTrolleyItem> _result = new ArrayList<CachedTrolleyItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedTrolleyItem _item_1;
        final long _tmpInternalItemId;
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
        _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
        final List<String> _tmpTriggeredPromotions;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
        }
        _tmpTriggeredPromotions = __converters.jsonToStringList(_tmp_2);
        final int _tmpTrolleyItemId;
        _tmpTrolleyItemId = _cursor.getInt(_cursorIndexOfTrolleyItemId);
        final List<String> _tmpUntriggeredPromotions;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
        }
        _tmpUntriggeredPromotions = __converters.jsonToStringList(_tmp_3);
        final boolean _tmpHasLocalChanges;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
        _tmpHasLocalChanges = _tmp_4 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_5 != 0;
        final CachedQuantity _tmpQuantity;
        final float _tmpAmount;
        _tmpAmount = _cursor.getFloat(_cursorIndexOfTrolleyItemQuantityAmount);
        final CachedMeasureUnits _tmpUnits;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTrolleyItemQuantityUom)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTrolleyItemQuantityUom);
        }
        _tmpUnits = __converters.toMeasureUnits(_tmp_6);
        _tmpQuantity = new CachedQuantity(_tmpAmount,_tmpUnits);
        final CachedPrice _tmpTotalPrice;
        // Same rule as the observable readers: both price columns null gives a null total price,
        // otherwise a CachedPrice is built.
        if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceAmount) && _cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
          _tmpTotalPrice = null;
        } else {
          final float _tmpAmount_1;
          _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTrolleyItemTotalPriceAmount);
          final CachedCurrencyCode _tmpCurrencyCode;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfTrolleyItemTotalPriceCurrencyCode);
          }
          _tmpCurrencyCode = __converters.toCurrencyCode(_tmp_7);
          _tmpTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode);
        }
        _item_1 = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpTrolleyItemLineNumber,_tmpTrolleyItemProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpNoteToShopper,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpQuantity,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased at run time, so it never fails and the throwable passes out
    // unchanged. The RuntimeException return type only lets callers write throw rethrow$(e).
    throw (T) thrown;
  }

  @Override
  public CachedTrolleyItem getItemByInternalId(final long internalId) {
    final String _sql = "SELECT * FROM CachedTrolleyItem WHERE internal_item_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, internalId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfInternalItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "internal_item_id");
      final int _cursorIndexOfTrolleyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
      final int _cursorIndexOfTrolleyItemLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_line_number");
      final int _cursorIndexOfTrolleyItemProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_product_id");
      final int _cursorIndexOfCanSubstitute = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_substitute");
      final int _cursorIndexOfSubstitutionsProhibited = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "substitutions_prohibited");
      final int _cursorIndexOfNoteToShopper = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "note_to_shopper");
      final int _cursorIndexOfPersonalisedMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "personalised_message");
      final int _cursorIndexOfMaxPersonalisedMessageLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "max_personalised_message_length");
      final int _cursorIndexOfTriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "triggered_promotions");
      final int _cursorIndexOfApiTrolleyItemId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_id");
      final int _cursorIndexOfUntriggeredPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "untriggered_promotions");
      final int _cursorIndexOfHasLocalChanges = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_local_changes");
      final int _cursorIndexOfIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
      final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_amount");
      final int _cursorIndexOfUom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_quantity_uom");
      final int _cursorIndexOfAmount_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_amount");
      final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_item_total_price_currency_code");
      final CachedTrolleyItem _result;
      if (_cursor.moveToFirst()) {
        final long _tmpInternalItemId;
        _tmpInternalItemId = _cursor.getLong(_cursorIndexOfInternalItemId);
        final long _tmpTrolleyId;
        _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfTrolleyItemLineNumber)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfTrolleyItemLineNumber);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfTrolleyItemProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfTrolleyItemProductId);
        }
        final boolean _tmpCanSubstitute;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanSubstitute);
        _tmpCanSubstitute = _tmp != 0;
        final boolean _tmpSubstitutionsProhibited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubstitutionsProhibited);
        _tmpSubstitutionsProhibited = _tmp_1 != 0;
        final String _tmpShippingNote;
        if (_cursor.isNull(_cursorIndexOfNoteToShopper)) {
          _tmpShippingNote = null;
        } else {
          _tmpShippingNote = _cursor.getString(_cursorIndexOfNoteToShopper);
        }
        final String _tmpPersonalisedMessage;
        if (_cursor.isNull(_cursorIndexOfPersonalisedMessage)) {
          _tmpPersonalisedMessage = null;
        } else {
          _tmpPersonalisedMessage = _cursor.getString(_cursorIndexOfPersonalisedMessage);
        }
        final int _tmpMaxPersonalisedMessageLength;
        _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
        }
        final List<String> _tmpTriggeredPromotions;
        _tmpTriggeredPromotions = __roomConverters.jsonToStringList(_tmp_2);
        final int _tmpApiTrolleyItemId;
        _tmpApiTrolleyItemId = _cursor.getInt(_cursorIndexOfApiTrolleyItemId);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
        }
        final List<String> _tmpUntriggeredPromotions;
        _tmpUntriggeredPromotions = __roomConverters.jsonToStringList(_tmp_3);
        final boolean _tmpHasLocalChanges;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
        _tmpHasLocalChanges = _tmp_4 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_5 != 0;
        final CachedQuantity _tmpQuantity;
        final float _tmpAmount;
        _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
        final CachedMeasureUnits _tmpUom;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUom)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUom);
        }
        _tmpUom = __roomConverters.toMeasureUnits(_tmp_6);
        _tmpQuantity = new CachedQuantity(_tmpAmount,_tmpUom);
        final CachedPrice _tmpTotalPrice;
        if ((_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode))) {
          _tmpTotalPrice = null;
        } else {
          final float _tmpAmount_1;
          _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfAmount_1);
          final CachedCurrencyCode _tmpCurrencyCode;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCurrencyCode);
          }
          _tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_7);
          _tmpTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode);
        }
        _result = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpItemId,_tmpProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpShippingNote,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpQuantity,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpApiTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}

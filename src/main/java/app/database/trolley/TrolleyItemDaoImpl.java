package app.database.trolley;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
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
import com.alrato.database.feature.product.model.CachedCategory;
import com.alrato.database.feature.product.model.CachedCurrencyCode;
import com.alrato.database.feature.product.model.CachedMeasureUnits;
import com.alrato.database.feature.product.model.CachedPrice;
import com.alrato.database.feature.product.model.CachedQuantity;
import com.alrato.database.feature.trolley.model.CachedTrolleyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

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
    public static List<Class<?>> getRequiredAutoMigrationSpecs() {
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

}

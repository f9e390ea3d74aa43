package app.database.trolley;

import android.database.Cursor;
import app.converter.RoomConverters;
import com.alrato.database.feature.product.model.CachedCurrencyCode;
import com.alrato.database.feature.product.model.CachedMeasureUnits;
import com.alrato.database.feature.product.model.CachedPrice;
import com.alrato.database.feature.product.model.CachedQuantity;
import com.alrato.database.feature.trolley.model.CachedTrolleyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the CachedTrolleyItem table and maps each row to a CachedTrolleyItem.
 * Every read closes its cursor and its statement in a finally block, so both are released even
 * when mapping a row throws.
 */
public final class TrolleyItemDaoImpl implements TrolleyItemDao {
  private final androidx.room.RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<CachedTrolleyItem> __insertionAdapterOfCachedTrolleyItem;

  private final androidx.room.EntityInsertionAdapter<CachedTrolleyItem> __insertionAdapterOfCachedTrolleyItem_1;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfClear;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfSetTrolleyId;

  private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearDirtyStatus;

  /**
   * Turns the string columns for promotions, unit of measure and currency back into their model
   * types. Null column values are passed to it as null, not skipped.
   */
  private final RoomConverters __roomConverters = new RoomConverters();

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
        _tmpTriggeredPromotions = __roomConverters.toStringList(_tmp_2);
        final int _tmpApiTrolleyItemId;
        _tmpApiTrolleyItemId = _cursor.getInt(_cursorIndexOfApiTrolleyItemId);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
        }
        final List<String> _tmpUntriggeredPromotions;
        _tmpUntriggeredPromotions = __roomConverters.toStringList(_tmp_3);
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
   * Returns the trolley_item_id stored for the row whose line number equals itemId. This is an
   * exact match, not a LIKE pattern.
   */
  @Override
  public int getApiTrolleyItemId(final String itemId) {
    final String _sql = "SELECT trolley_item_id FROM CachedTrolleyItem WHERE trolley_item_line_number = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId binds NULL, and "= NULL" never matches, so the call falls through to the 0
    // default.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A missing row yields 0. Callers cannot tell that apart from a row whose stored id is 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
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
        _tmpTriggeredPromotions = __roomConverters.toStringList(_tmp_2);
        final int _tmpApiTrolleyItemId;
        _tmpApiTrolleyItemId = _cursor.getInt(_cursorIndexOfApiTrolleyItemId);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
        }
        final List<String> _tmpUntriggeredPromotions;
        _tmpUntriggeredPromotions = __roomConverters.toStringList(_tmp_3);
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
        _tmpTriggeredPromotions = __roomConverters.toStringList(_tmp_2);
        final int _tmpApiTrolleyItemId;
        _tmpApiTrolleyItemId = _cursor.getInt(_cursorIndexOfApiTrolleyItemId);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
        }
        final List<String> _tmpUntriggeredPromotions;
        _tmpUntriggeredPromotions = __roomConverters.toStringList(_tmp_3);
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

}

package app.database.trolley;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import com.alrato.database.feature.product.model.CachedCurrencyCode;
import com.alrato.database.feature.product.model.CachedMeasureUnits;
import com.alrato.database.feature.product.model.CachedPrice;
import com.alrato.database.feature.product.model.CachedQuantity;
import com.alrato.database.feature.trolley.model.CachedTrolleyItem;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converter.RoomConverters;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the CachedTrolleyItem table. It has observable and one-shot reads that map whole
 * rows to CachedTrolleyItem, and writes that each run in their own transaction and return the
 * number of rows affected.
 */
public final class TrolleyItemDaoImpl implements TrolleyItemDao {

  private final RoomDatabase __db;

  private final RoomConverters __converters = new RoomConverters();

  private final EntityInsertionAdapter<CachedTrolleyItem> __insertionAdapterOfCachedTrolleyItem;

  private final SharedSQLiteStatement __preparedStmtOfUpdateItem;

  private final SharedSQLiteStatement __preparedStmtOfUpdateItemDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemsByState;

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
  public int countItemsById(final int id) {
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
  public Flow<Boolean> hasDirtyItemsFlow() {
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
}

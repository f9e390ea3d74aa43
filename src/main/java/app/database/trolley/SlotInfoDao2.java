/*
 * Stores CachedSlotInfo records in the CachedSlotInfo table of a Room database and reads them
 * back, converting between entity fields and fifteen columns. Writes go through an INSERT OR
 * REPLACE adapter and a shared DELETE statement, each inside its own transaction that commits only
 * after setTransactionSuccessful. Three readers repeat the same row-to-entity mapping: one returns
 * the first row, one returns every row, and one is a coroutine Flow that re-queries whenever the
 * table changes. A column change therefore has to be mirrored in the insert SQL, the bind method
 * and all three mappings. Slot type and currency code pass through a RoomConverters instance,
 * while grid type uses two private switch helpers that throw on unknown values.
 */
package app.database.trolley;

import android.database.Cursor;

import app.converter.RoomConverters;

import com.alrato.database.feature.product.model.CachedCurrencyCode;
import com.alrato.database.feature.product.model.CachedPrice;
import com.alrato.database.feature.slot.CachedSlotGridType;
import com.alrato.database.feature.slot.CachedSlotInfo;
import com.alrato.database.feature.slot.CachedSlotType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance is bound to the database given to its constructor; the insert adapter and clear
 * statement it builds are compiled by Room when first acquired.
 */
public final class SlotInfoDao2 implements SlotInfoDao {
  /**
   * __db runs every query and transaction here; the adapter writes whole entities with INSERT OR
   * REPLACE, so saving a row that clashes on a uniqueness constraint replaces the stored row.
   */
  private final androidx.room.RoomDatabase __db;  private final androidx.room.EntityInsertionAdapter<CachedSlotInfo> __insertAdapterOfCachedSlotInfo;
  /**
   * One converter instance serves both binding and row mapping, so the strings written by
   * slotTypeToString and currencyCodeToString must be ones that toSlotType and toCurrencyCode
   * accept when the row is read back.
   */
  private final RoomConverters __roomConverters = new RoomConverters();


  /**
   * Shared DELETE statement with no parameters; callers must release it after use so it can be
   * reused.
   */
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfClear;

  public SlotInfoDao2(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCachedSlotInfo = new androidx.room.EntityInsertionAdapter<CachedSlotInfo>(__db) {
      @Override
      protected String createQuery() {
        // The bind method fills placeholders 1 to 15 in exactly this column order, so adding or
        // moving a column means changing both places.
        return "INSERT OR REPLACE INTO `CachedSlotInfo` (`customer_id`,`slot_type`,`branch_id`,`slot_date`,`slot_start_time`,`slot_end_time`,`slot_expiry_time`,`address_name`,`address_postcode`,`address_id`,`substitution_pref`,`amend_order_cut_off`,`slot_grid_type`,`delivery_charge_amount`,`delivery_charge_currency_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CachedSlotInfo entity) {
        // Each nullable string field follows the same pattern: a null value is stored as SQL NULL
        // and any other value as text.
        if (entity.getCustomerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCustomerId());
        }
        // The slot type is first turned into a string by the converter, and a null result is
        // stored as NULL.
        String _tmp = __roomConverters.slotTypeToString(entity.getSlotType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getBranchId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBranchId());
        }
        if (entity.getSlotDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSlotDate());
        }
        if (entity.getSlotStartTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSlotStartTime());
        }
        if (entity.getSlotEndTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSlotEndTime());
        }
        if (entity.getSlotExpiryTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSlotExpiryTime());
        }
        if (entity.getAddressName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAddressName());
        }
        if (entity.getAddressPostcode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAddressPostcode());
        }
        if (entity.getAddressId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAddressId());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; the readers treat any
        // non-zero value as true.
        final int _tmp_1 = entity.getSubstitutionPref() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        // The getMelbeLioCutOff value goes into the amend_order_cut_off column at position 12.
        if (entity.getMelbeLioCutOff() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMelbeLioCutOff());
        }
        // The grid type has no null check, and a switch on a null enum throws
        // NullPointerException, so an entity without a grid type cannot be saved.
        final com.alrato.database.feature.slot.CachedSlotGridType _tmp_2 = entity.getSlotGridType();
        statement.bindString(13, __SlotInfoDao2_CachedSlotGridType_enumToString(_tmp_2));
        // The delivery charge is spread over columns 14 and 15. A null charge writes NULL to both,
        // which the readers turn back into a null CachedPrice.
        final com.alrato.database.feature.product.model.CachedPrice _tmp_3 = entity.getDeliveryCharge();
        if (_tmp_3 != null) {
          // The amount is bound as a double, but the readers fetch it with getFloat, so a stored
          // 4.5 comes back as 4.5f.
          statement.bindDouble(14, _tmp_3.getAmount());
          String _tmp_4 = __roomConverters.currencyCodeToString(_tmp_3.getCurrencyCode());
          if (_tmp_4 == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmp_4);
          }
        } else {
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    // Deletes every row in one statement; it takes no arguments.
    this.__preparedStmtOfClear = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CachedSlotInfo";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one slot info in its own transaction and returns the rowid SQLite reports
   * for the written row.
   */
  @Override
  public long saveSlotInfo(final CachedSlotInfo slotInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfCachedSlotInfo.insertAndReturnId(slotInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed: 1 when one slot info was cached, 0 on an empty table. The
   * shared statement is released in the outer finally, even if the delete throws.
   */
  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Runs SELECT * but maps only the first row, returning null for an empty table. With no ORDER
   * BY, the row chosen is whichever SQLite yields first, and other rows are ignored.
   */
  @Override
  public CachedSlotInfo getSlotInfo() {
    final String _sql = "SELECT * FROM CachedSlotInfo";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking query, so it first checks that no suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfCustomerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfSlotType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfBranchId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
      final int _cursorIndexOfSlotDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_date");
      final int _cursorIndexOfSlotStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_start_time");
      final int _cursorIndexOfSlotEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_end_time");
      final int _cursorIndexOfSlotExpiryTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_expiry_time");
      final int _cursorIndexOfAddressName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
      final int _cursorIndexOfAddressPostcode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_postcode");
      final int _cursorIndexOfAddressId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
      final int _cursorIndexOfSubstitutionPref = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "substitution_pref");
      // The amend_order_cut_off column feeds the MelbeLioCutOff field of the entity.
      final int _cursorIndexOfMelbeLioCutOff = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amend_order_cut_off");
      final int _cursorIndexOfSlotGridType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_grid_type");
      final int _cursorIndexOfDeliveryChargeAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge_amount");
      final int _cursorIndexOfDeliveryChargeCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge_currency_code");
      final CachedSlotInfo _result;
      if (_cursor.moveToFirst()) {
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final CachedSlotType _tmpSlotType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSlotType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSlotType);
        }
        // A NULL slot_type reaches the converter as null; what comes back then depends on
        // toSlotType.
        _tmpSlotType = __roomConverters.toSlotType(_tmp);
        final String _tmpBranchId;
        if (_cursor.isNull(_cursorIndexOfBranchId)) {
          _tmpBranchId = null;
        } else {
          _tmpBranchId = _cursor.getString(_cursorIndexOfBranchId);
        }
        final String _tmpSlotDate;
        if (_cursor.isNull(_cursorIndexOfSlotDate)) {
          _tmpSlotDate = null;
        } else {
          _tmpSlotDate = _cursor.getString(_cursorIndexOfSlotDate);
        }
        final String _tmpSlotStartTime;
        if (_cursor.isNull(_cursorIndexOfSlotStartTime)) {
          _tmpSlotStartTime = null;
        } else {
          _tmpSlotStartTime = _cursor.getString(_cursorIndexOfSlotStartTime);
        }
        final String _tmpSlotEndTime;
        if (_cursor.isNull(_cursorIndexOfSlotEndTime)) {
          _tmpSlotEndTime = null;
        } else {
          _tmpSlotEndTime = _cursor.getString(_cursorIndexOfSlotEndTime);
        }
        final String _tmpSlotExpiryTime;
        if (_cursor.isNull(_cursorIndexOfSlotExpiryTime)) {
          _tmpSlotExpiryTime = null;
        } else {
          _tmpSlotExpiryTime = _cursor.getString(_cursorIndexOfSlotExpiryTime);
        }
        final String _tmpAddressName;
        if (_cursor.isNull(_cursorIndexOfAddressName)) {
          _tmpAddressName = null;
        } else {
          _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
        }
        final String _tmpAddressPostcode;
        if (_cursor.isNull(_cursorIndexOfAddressPostcode)) {
          _tmpAddressPostcode = null;
        } else {
          _tmpAddressPostcode = _cursor.getString(_cursorIndexOfAddressPostcode);
        }
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final boolean _tmpSubstitutionPref;
        final int _tmp_1;
        // substitution_pref is read with getInt and no NULL check; 0 gives false, and 1 or any
        // other non-zero value gives true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubstitutionPref);
        _tmpSubstitutionPref = _tmp_1 != 0;
        final String _tmpMelbeLioCutOff;
        if (_cursor.isNull(_cursorIndexOfMelbeLioCutOff)) {
          _tmpMelbeLioCutOff = null;
        } else {
          _tmpMelbeLioCutOff = _cursor.getString(_cursorIndexOfMelbeLioCutOff);
        }
        final CachedSlotGridType _tmpSlotGridType;
        final String _tmp_2;
        // slot_grid_type is read without a NULL check, and an unrecognized string makes
        // stringToEnum throw IllegalArgumentException, which aborts the whole read.
        _tmp_2 = _cursor.getString(_cursorIndexOfSlotGridType);
        _tmpSlotGridType = __SlotInfoDao2_CachedSlotGridType_stringToEnum(_tmp_2);
        final CachedPrice _tmpDeliveryCharge;
        // The charge is null only when both columns are NULL. If just one is NULL, a CachedPrice
        // is still built, and a NULL currency is passed to the converter as null.
        if (_cursor.isNull(_cursorIndexOfDeliveryChargeAmount) && _cursor.isNull(_cursorIndexOfDeliveryChargeCurrencyCode)) {
          _tmpDeliveryCharge = null;
        } else {
          final float _tmpAmount;
          _tmpAmount = _cursor.getFloat(_cursorIndexOfDeliveryChargeAmount);
          final CachedCurrencyCode _tmpCurrencyCode;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDeliveryChargeCurrencyCode)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryChargeCurrencyCode);
          }
          _tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_3);
          _tmpDeliveryCharge = new CachedPrice(_tmpAmount, _tmpCurrencyCode);
        }
        // The constructor takes the delivery charge before the grid type, the reverse of their
        // column order, so arguments cannot simply follow the column list.
        _result = new CachedSlotInfo(_tmpCustomerId,_tmpSlotType,_tmpBranchId,_tmpSlotDate,_tmpSlotStartTime,_tmpSlotEndTime,_tmpSlotExpiryTime,_tmpAddressName,_tmpAddressPostcode,_tmpAddressId,_tmpSubstitutionPref,_tmpMelbeLioCutOff,_tmpDeliveryCharge,_tmpSlotGridType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even when mapping throws, for
      // example on an unknown grid type.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps every row with the same rules as getSlotInfo. An empty table gives an empty list, and an
   * unknown grid type in any row throws and returns nothing.
   */
  @Override
  public List<CachedSlotInfo> getAllSlotInfos() {
    final String _sql = "SELECT * FROM CachedSlotInfo";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustomerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfSlotType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
      final int _cursorIndexOfBranchId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
      final int _cursorIndexOfSlotDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_date");
      final int _cursorIndexOfSlotStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_start_time");
      final int _cursorIndexOfSlotEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_end_time");
      final int _cursorIndexOfSlotExpiryTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_expiry_time");
      final int _cursorIndexOfAddressName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
      final int _cursorIndexOfAddressPostcode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_postcode");
      final int _cursorIndexOfAddressId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
      final int _cursorIndexOfSubstitutionPref = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "substitution_pref");
      final int _cursorIndexOfMelbeLioCutOff = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amend_order_cut_off");
      final int _cursorIndexOfSlotGridType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_grid_type");
      final int _cursorIndexOfDeliveryChargeAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge_amount");
      final int _cursorIndexOfDeliveryChargeCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge_currency_code");
      // The list is presized with the cursor's row count, so a table of 3 rows allocates room for
      // 3 entities.
      final List<CachedSlotInfo> _result = new ArrayList<CachedSlotInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once.
      while (_cursor.moveToNext()) {
        final CachedSlotInfo _item;
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        final CachedSlotType _tmpSlotType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSlotType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSlotType);
        }
        _tmpSlotType = __roomConverters.toSlotType(_tmp);
        final String _tmpBranchId;
        if (_cursor.isNull(_cursorIndexOfBranchId)) {
          _tmpBranchId = null;
        } else {
          _tmpBranchId = _cursor.getString(_cursorIndexOfBranchId);
        }
        final String _tmpSlotDate;
        if (_cursor.isNull(_cursorIndexOfSlotDate)) {
          _tmpSlotDate = null;
        } else {
          _tmpSlotDate = _cursor.getString(_cursorIndexOfSlotDate);
        }
        final String _tmpSlotStartTime;
        if (_cursor.isNull(_cursorIndexOfSlotStartTime)) {
          _tmpSlotStartTime = null;
        } else {
          _tmpSlotStartTime = _cursor.getString(_cursorIndexOfSlotStartTime);
        }
        final String _tmpSlotEndTime;
        if (_cursor.isNull(_cursorIndexOfSlotEndTime)) {
          _tmpSlotEndTime = null;
        } else {
          _tmpSlotEndTime = _cursor.getString(_cursorIndexOfSlotEndTime);
        }
        final String _tmpSlotExpiryTime;
        if (_cursor.isNull(_cursorIndexOfSlotExpiryTime)) {
          _tmpSlotExpiryTime = null;
        } else {
          _tmpSlotExpiryTime = _cursor.getString(_cursorIndexOfSlotExpiryTime);
        }
        final String _tmpAddressName;
        if (_cursor.isNull(_cursorIndexOfAddressName)) {
          _tmpAddressName = null;
        } else {
          _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
        }
        final String _tmpAddressPostcode;
        if (_cursor.isNull(_cursorIndexOfAddressPostcode)) {
          _tmpAddressPostcode = null;
        } else {
          _tmpAddressPostcode = _cursor.getString(_cursorIndexOfAddressPostcode);
        }
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final boolean _tmpSubstitutionPref;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubstitutionPref);
        // Any non-zero integer counts as true here, the same as in the single-row reader.
        _tmpSubstitutionPref = _tmp_1 != 0;
        final String _tmpMelbeLioCutOff;
        if (_cursor.isNull(_cursorIndexOfMelbeLioCutOff)) {
          _tmpMelbeLioCutOff = null;
        } else {
          _tmpMelbeLioCutOff = _cursor.getString(_cursorIndexOfMelbeLioCutOff);
        }
        final CachedSlotGridType _tmpSlotGridType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSlotGridType);
        _tmpSlotGridType = __SlotInfoDao2_CachedSlotGridType_stringToEnum(_tmp_2);
        final CachedPrice _tmpDeliveryCharge;
        // Same null rule for the charge: both columns must be NULL for the entity to get a null
        // CachedPrice.
        if (_cursor.isNull(_cursorIndexOfDeliveryChargeAmount) && _cursor.isNull(_cursorIndexOfDeliveryChargeCurrencyCode)) {
          _tmpDeliveryCharge = null;
        } else {
          final float _tmpAmount;
          _tmpAmount = _cursor.getFloat(_cursorIndexOfDeliveryChargeAmount);
          final CachedCurrencyCode _tmpCurrencyCode;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDeliveryChargeCurrencyCode)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryChargeCurrencyCode);
          }
          _tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_3);
          _tmpDeliveryCharge = new CachedPrice(_tmpAmount, _tmpCurrencyCode);
        }
        // Argument order again puts the delivery charge before the grid type.
        _item = new CachedSlotInfo(_tmpCustomerId,_tmpSlotType,_tmpBranchId,_tmpSlotDate,_tmpSlotStartTime,_tmpSlotEndTime,_tmpSlotExpiryTime,_tmpAddressName,_tmpAddressPostcode,_tmpAddressId,_tmpSubstitutionPref,_tmpMelbeLioCutOff,_tmpDeliveryCharge,_tmpSlotGridType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that emits the first row mapped to an entity, or null for an empty table, and
   * emits again after each invalidation of CachedSlotInfo. The false argument runs the query
   * outside a transaction, and the pooled query is acquired once here for all re-runs.
   */
  @Override
  public kotlinx.coroutines.flow.Flow<CachedSlotInfo> getSlotInfoFlow() {
    final String _sql = "SELECT * FROM CachedSlotInfo";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Only writes to the tables in this array make the Flow re-query.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {
        "CachedSlotInfo"}, new Callable<CachedSlotInfo>() {
      @Override
      public CachedSlotInfo call() throws Exception {
        // The callable runs on Room's executor for each emission, so the blocking-thread check
        // used by the other readers is absent here.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfSlotType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
          final int _cursorIndexOfBranchId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
          final int _cursorIndexOfSlotDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_date");
          final int _cursorIndexOfSlotStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_start_time");
          final int _cursorIndexOfSlotEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_end_time");
          final int _cursorIndexOfSlotExpiryTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_expiry_time");
          final int _cursorIndexOfAddressName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
          final int _cursorIndexOfAddressPostcode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_postcode");
          final int _cursorIndexOfAddressId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
          final int _cursorIndexOfSubstitutionPref = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "substitution_pref");
          final int _cursorIndexOfMelbeLioCutOff = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amend_order_cut_off");
          final int _cursorIndexOfSlotGridType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "slot_grid_type");
          final int _cursorIndexOfDeliveryChargeAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge_amount");
          final int _cursorIndexOfDeliveryChargeCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_charge_currency_code");
          final CachedSlotInfo _result;
          // An empty table makes this emission null rather than ending the Flow.
          if (_cursor.moveToFirst()) {
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final CachedSlotType _tmpSlotType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSlotType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSlotType);
            }
            _tmpSlotType = __roomConverters.toSlotType(_tmp);
            final String _tmpBranchId;
            if (_cursor.isNull(_cursorIndexOfBranchId)) {
              _tmpBranchId = null;
            } else {
              _tmpBranchId = _cursor.getString(_cursorIndexOfBranchId);
            }
            final String _tmpSlotDate;
            if (_cursor.isNull(_cursorIndexOfSlotDate)) {
              _tmpSlotDate = null;
            } else {
              _tmpSlotDate = _cursor.getString(_cursorIndexOfSlotDate);
            }
            final String _tmpSlotStartTime;
            if (_cursor.isNull(_cursorIndexOfSlotStartTime)) {
              _tmpSlotStartTime = null;
            } else {
              _tmpSlotStartTime = _cursor.getString(_cursorIndexOfSlotStartTime);
            }
            final String _tmpSlotEndTime;
            if (_cursor.isNull(_cursorIndexOfSlotEndTime)) {
              _tmpSlotEndTime = null;
            } else {
              _tmpSlotEndTime = _cursor.getString(_cursorIndexOfSlotEndTime);
            }
            final String _tmpSlotExpiryTime;
            if (_cursor.isNull(_cursorIndexOfSlotExpiryTime)) {
              _tmpSlotExpiryTime = null;
            } else {
              _tmpSlotExpiryTime = _cursor.getString(_cursorIndexOfSlotExpiryTime);
            }
            final String _tmpAddressName;
            if (_cursor.isNull(_cursorIndexOfAddressName)) {
              _tmpAddressName = null;
            } else {
              _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
            }
            final String _tmpAddressPostcode;
            if (_cursor.isNull(_cursorIndexOfAddressPostcode)) {
              _tmpAddressPostcode = null;
            } else {
              _tmpAddressPostcode = _cursor.getString(_cursorIndexOfAddressPostcode);
            }
            final String _tmpAddressId;
            if (_cursor.isNull(_cursorIndexOfAddressId)) {
              _tmpAddressId = null;
            } else {
              _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
            }
            final boolean _tmpSubstitutionPref;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubstitutionPref);
            _tmpSubstitutionPref = _tmp_1 != 0;
            final String _tmpMelbeLioCutOff;
            if (_cursor.isNull(_cursorIndexOfMelbeLioCutOff)) {
              _tmpMelbeLioCutOff = null;
            } else {
              _tmpMelbeLioCutOff = _cursor.getString(_cursorIndexOfMelbeLioCutOff);
            }
            final CachedSlotGridType _tmpSlotGridType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSlotGridType);
            // An unknown grid-type string throws here, inside the Flow's query, rather than in the
            // caller of getSlotInfoFlow.
            _tmpSlotGridType = __SlotInfoDao2_CachedSlotGridType_stringToEnum(_tmp_2);
            final CachedPrice _tmpDeliveryCharge;
            if (_cursor.isNull(_cursorIndexOfDeliveryChargeAmount) && _cursor.isNull(_cursorIndexOfDeliveryChargeCurrencyCode)) {
              _tmpDeliveryCharge = null;
            } else {
              final float _tmpAmount;
              _tmpAmount = _cursor.getFloat(_cursorIndexOfDeliveryChargeAmount);
              final CachedCurrencyCode _tmpCurrencyCode;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeliveryChargeCurrencyCode)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDeliveryChargeCurrencyCode);
              }
              _tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_3);
              _tmpDeliveryCharge = new CachedPrice(_tmpAmount, _tmpCurrencyCode);
            }
            // Argument order matches the other two readers, with the charge before the grid type.
            _result = new CachedSlotInfo(_tmpCustomerId,_tmpSlotType,_tmpBranchId,_tmpSlotDate,_tmpSlotStartTime,_tmpSlotEndTime,_tmpSlotExpiryTime,_tmpAddressName,_tmpAddressPostcode,_tmpAddressId,_tmpSubstitutionPref,_tmpMelbeLioCutOff,_tmpDeliveryCharge,_tmpSlotGridType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every re-run of the callable, so it is returned to the pool only
      // when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maps each grid-type constant to its exact constant name, so SAVER_GRID becomes "SAVER_GRID".
   * Any other constant throws IllegalArgumentException, and a null value throws
   * NullPointerException from the switch.
   */
  private String __SlotInfoDao2_CachedSlotGridType_enumToString(
      final CachedSlotGridType _value) {
    switch (_value) {
      case DEFAULT_GRID: return "DEFAULT_GRID";
      case SAVER_GRID: return "SAVER_GRID";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of enumToString, with case-sensitive matching: "SAVER_GRID" gives SAVER_GRID,
   * "saver_grid" throws IllegalArgumentException, and a null string throws NullPointerException
   * from the switch.
   */
  private CachedSlotGridType __SlotInfoDao2_CachedSlotGridType_stringToEnum(
      final String _value) {
    switch (_value) {
      case "DEFAULT_GRID": return CachedSlotGridType.DEFAULT_GRID;
      case "SAVER_GRID": return CachedSlotGridType.SAVER_GRID;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Reports that no converters need to be supplied from outside; Collections.emptyList returns an
   * immutable list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Keeps cached customer addresses in the CachedAddress table through Room: one insertion adapter
 * writes all twelve columns with INSERT OR REPLACE, and two shared statements delete either one
 * address or every address. saveAddresses, deleteAddress and clear block the calling thread and
 * refuse to run inside a suspending transaction, while saveAddress, getAddress and getAddresses
 * suspend and hand their work to CoroutinesRoom. getAddress, getAddresses and getAddressesFlow all
 * turn rows into objects through __entityCachedAddress, so a column change only has to be made
 * there and in the insert's bind order. getAddressesFlow runs its query again and emits a new list
 * each time the CachedAddress table is reported changed.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.alrato.database.feature.customer.model.CachedAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDaoImpl implements AddressDao {
  // The database every statement here runs against; each write opens and ends its own transaction
  // on it.
  private final RoomDatabase __db;

  // Shared by saveAddresses and saveAddress, so both save paths write the same columns in the same
  // order.
  private final EntityInsertionAdapter<CachedAddress> __insertionAdapterOfCachedAddress;

  // Compiled once and reused; each call acquires it and releases it in a finally block so the next
  // call can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAddress;

  // Same acquire and release pattern as the single-row delete, but with no argument to bind.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AddressDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedAddress = new EntityInsertionAdapter<CachedAddress>(__db) {
      @Override
      protected String createQuery() {
        // The column order here sets the bind indexes below: address_id is 1, telephone 5,
        // post_code 11 and country_code 12. OR REPLACE means a row that conflicts on a unique or
        // primary key is replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `CachedAddress` (`address_id`,`title`,`first_name`,`last_name`,`telephone`,`address_first_line`,`address_second_line`,`address_third_line`,`city`,`county`,`post_code`,`country_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CachedAddress entity) {
        // address_id is bound with no null branch, as is post_code at index 11; every other column
        // has one, so a null field becomes SQL NULL instead of a string.
        statement.bindString(1, entity.getAddressId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastName());
        }
        if (entity.getTelephone1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTelephone1());
        }
        if (entity.getAddressLine1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAddressLine1());
        }
        if (entity.getAddressLine2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAddressLine2());
        }
        if (entity.getAddressLine3() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAddressLine3());
        }
        if (entity.getCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCity());
        }
        if (entity.getCounty() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCounty());
        }
        // The postcode goes to index 11, which is post_code in the column list above.
        statement.bindString(11, entity.getPostcode());
        if (entity.getCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCountryCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedAddress WHERE address_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedAddress";
        return _query;
      }
    };
  }

  @Override
  public long[] saveAddresses(final List<CachedAddress> addresses) {
    // Throws if the caller is inside a suspending transaction on this database, so this blocking
    // call cannot run alongside coroutine work that holds the database.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so it is saved all or nothing: if an insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      // One row id per input address, in list order; an empty list gives an empty array and writes
      // nothing.
      final long[] _result = __insertionAdapterOfCachedAddress.insertAndReturnIdsArray(addresses);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object saveAddress(final CachedAddress address,
      final Continuation<? super Long> $completion) {
    // Passing true asks CoroutinesRoom to run the Callable as transactional work; the caller
    // suspends until the row id comes back through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Even a single insert is wrapped in begin, success and end, so a failure in bind or
        // insert leaves no partial row.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedAddress.insertAndReturnId(address);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public int deleteAddress(final String id) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the try, but the outer finally still releases the statement on
    // every path out of the try.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddress.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The number of rows removed, so 0 means no address had that id and the call does nothing
        // else.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAddress.release(_stmt);
    }
  }

  @Override
  public int clear() {
    // Same blocking guard as saveAddresses; clear empties the table in its own transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows were deleted; an empty table gives 0.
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

  @Override
  public Object getAddress(final String id, final Continuation<? super CachedAddress> $completion) {
    final String _sql = "SELECT * FROM CachedAddress WHERE address_id = ?";
    // The pooled query has one argument slot, matching the single ? in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read with no transaction, unlike the saves.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedAddress>() {
      @Override
      public CachedAddress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once for each query; getColumnIndexOrThrow
          // throws if a column is missing, so a renamed column fails here instead of reading the
          // wrong field.
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfTelephone1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_first_line");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_second_line");
          final int _cursorIndexOfAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_third_line");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "post_code");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final CachedAddress _result;
          // Only the first row is read; if no address has the id, the continuation receives null.
          if (_cursor.moveToFirst()) {
            _result = __entityCachedAddress(_cursor, _cursorIndexOfAddressId, _cursorIndexOfTitle, _cursorIndexOfFirstName, _cursorIndexOfLastName, _cursorIndexOfTelephone1, _cursorIndexOfAddressLine1, _cursorIndexOfAddressLine2, _cursorIndexOfAddressLine3, _cursorIndexOfCity, _cursorIndexOfCounty, _cursorIndexOfPostcode, _cursorIndexOfCountryCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so a failure in the row mapper
          // still returns both.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAddresses(final Continuation<? super List<CachedAddress>> $completion) {
    final String _sql = "SELECT * FROM CachedAddress";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedAddress>>() {
      @Override
      public List<CachedAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfTelephone1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_first_line");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_second_line");
          final int _cursorIndexOfAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_third_line");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "post_code");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          // Sized to the row count; an empty table gives an empty list, never null.
          final List<CachedAddress> _result = new ArrayList<CachedAddress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCachedAddress(_cursor, _cursorIndexOfAddressId, _cursorIndexOfTitle, _cursorIndexOfFirstName, _cursorIndexOfLastName, _cursorIndexOfTelephone1, _cursorIndexOfAddressLine1, _cursorIndexOfAddressLine2, _cursorIndexOfAddressLine3, _cursorIndexOfCity, _cursorIndexOfCounty, _cursorIndexOfPostcode, _cursorIndexOfCountryCode));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CachedAddress>> getAddressesFlow() {
    final String _sql = "SELECT * FROM CachedAddress";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow watches the CachedAddress table, and each change runs call again and emits a fresh
    // list. The one acquired statement is reused for every run, which is why call closes only the
    // cursor and leaves the release to finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CachedAddress"}, new Callable<List<CachedAddress>>() {
      @Override
      public List<CachedAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfTelephone1 = CursorUtil.getColumnIndexOrThrow(_cursor, "telephone");
          final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_first_line");
          final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_second_line");
          final int _cursorIndexOfAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_third_line");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "post_code");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final List<CachedAddress> _result = new ArrayList<CachedAddress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCachedAddress(_cursor, _cursorIndexOfAddressId, _cursorIndexOfTitle, _cursorIndexOfFirstName, _cursorIndexOfLastName, _cursorIndexOfTelephone1, _cursorIndexOfAddressLine1, _cursorIndexOfAddressLine2, _cursorIndexOfAddressLine3, _cursorIndexOfCity, _cursorIndexOfCounty, _cursorIndexOfPostcode, _cursorIndexOfCountryCode));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this Callable is garbage collected, since
        // it has to outlive every emission.
        _statement.release();
      }
    });
  }

  // Reads the row the caller has already moved the cursor to, using column indexes the caller
  // looked up, so all three read paths share one mapping.
  private CachedAddress __entityCachedAddress(final Cursor _cursor, final int _cursorIndexOfAddressId, final int _cursorIndexOfTitle, final int _cursorIndexOfFirstName, final int _cursorIndexOfLastName, final int _cursorIndexOfTelephone1, final int _cursorIndexOfAddressLine1, final int _cursorIndexOfAddressLine2, final int _cursorIndexOfAddressLine3, final int _cursorIndexOfCity, final int _cursorIndexOfCounty, final int _cursorIndexOfPostcode, final int _cursorIndexOfCountryCode) {
    // address_id is read with no isNull check, as is post_code below; every other column maps SQL
    // NULL to a null field. For example, a row whose county is NULL gives a CachedAddress with a
    // null county.
    final String _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
    final String _tmpTitle;
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpFirstName;
    if (_cursor.isNull(_cursorIndexOfFirstName)) {
      _tmpFirstName = null;
    } else {
      _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
    }
    final String _tmpLastName;
    if (_cursor.isNull(_cursorIndexOfLastName)) {
      _tmpLastName = null;
    } else {
      _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
    }
    final String _tmpTelephone1;
    if (_cursor.isNull(_cursorIndexOfTelephone1)) {
      _tmpTelephone1 = null;
    } else {
      _tmpTelephone1 = _cursor.getString(_cursorIndexOfTelephone1);
    }
    final String _tmpAddressLine1;
    if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
      _tmpAddressLine1 = null;
    } else {
      _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
    }
    final String _tmpAddressLine2;
    if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
      _tmpAddressLine2 = null;
    } else {
      _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
    }
    final String _tmpAddressLine3;
    if (_cursor.isNull(_cursorIndexOfAddressLine3)) {
      _tmpAddressLine3 = null;
    } else {
      _tmpAddressLine3 = _cursor.getString(_cursorIndexOfAddressLine3);
    }
    final String _tmpCity;
    if (_cursor.isNull(_cursorIndexOfCity)) {
      _tmpCity = null;
    } else {
      _tmpCity = _cursor.getString(_cursorIndexOfCity);
    }
    final String _tmpCounty;
    if (_cursor.isNull(_cursorIndexOfCounty)) {
      _tmpCounty = null;
    } else {
      _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
    }
    final String _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
    final String _tmpCountryCode;
    if (_cursor.isNull(_cursorIndexOfCountryCode)) {
      _tmpCountryCode = null;
    } else {
      _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
    }
    // The argument order must match the CachedAddress constructor: id, title, first and last name,
    // telephone, address lines one to three, city, county, postcode, country code.
    return new CachedAddress(_tmpAddressId,_tmpTitle,_tmpFirstName,_tmpLastName,_tmpTelephone1,_tmpAddressLine1,_tmpAddressLine2,_tmpAddressLine3,_tmpCity,_tmpCounty,_tmpPostcode,_tmpCountryCode);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every CachedAddress column is bound and read as a plain
    // string.
    return Collections.emptyList();
  }
}

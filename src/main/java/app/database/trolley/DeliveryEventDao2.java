/*
 * Reads and writes rows of the CachedDeliveryEvent table, each pairing a calendar event id with an
 * order id, on the Room database passed to the constructor. The constructor prepares one insert
 * adapter and two shared delete statements, and each write method runs inside its own transaction:
 * it commits only when setTransactionSuccessful is reached, and it rolls back if an exception
 * escapes first. The blocking reads open a cursor from a pooled RoomSQLiteQuery, then close the
 * cursor and release the query in finally. getLatestEventIdLive wraps the same lookup in LiveData
 * that re-runs it whenever the table is invalidated.
 */
package app.database.trolley;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.alrato.database.feature.order.model.CachedDeliveryEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data Access Object for the CachedDeliveryEvent entity.
 */
public final class DeliveryEventDao2 implements DeliveryEventDao {
  /**
   * Database that every statement, query and transaction here runs against; it also supplies the
   * invalidation tracker behind the LiveData query.
   */
  private final androidx.room.RoomDatabase __db;

  /**
   * Writes whole CachedDeliveryEvent entities; Room compiles its SQL once and binds each entity's
   * fields into it on every insert.
   */
  private final androidx.room.EntityInsertionAdapter<CachedDeliveryEvent> __insertAdapterOfCachedDeliveryEvent;

  /**
   * Shared compiled delete-by-order statement; a caller acquires it, binds order_id and must
   * release it so later calls can reuse it.
   */
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteEventsForOrder;

  /**
   * Shared compiled statement that empties the table; it has no parameters to bind.
   */
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfClear;

  public DeliveryEventDao2(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that clashes with an existing one on a uniqueness constraint
    // replace that row instead of failing.
    this.__insertAdapterOfCachedDeliveryEvent = new androidx.room.EntityInsertionAdapter<CachedDeliveryEvent>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CachedDeliveryEvent` (`calendar_event_id`,`order_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CachedDeliveryEvent entity) {
        // Parameter positions follow the column list in createQuery: 1 is calendar_event_id and 2
        // is order_id. The event id is a primitive long, so it is never bound as NULL.
        statement.bindLong(1, entity.getCalendarEventId());
        if (entity.getOrderId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOrderId());
        }
      }
    };
    this.__preparedStmtOfDeleteEventsForOrder = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CachedDeliveryEvent WHERE order_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CachedDeliveryEvent";
        return _query;
      }
    };
  }

  /**
   * Returns calendar_event_id from the first row whose order_id equals the argument, or null when
   * nothing matches. The SQL has no ORDER BY, so when one order has several rows the value comes
   * from whichever row SQLite yields first. A null argument binds NULL, and order_id = NULL is
   * never true in SQL, so the result is then null.
   */
  @Override
  public Long getLatestEventId(final String orderId) {
    final String _sql = "SELECT calendar_event_id FROM CachedDeliveryEvent WHERE order_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // moveToFirst is false for an empty result, which gives null. The isNull check turns a NULL
      // column into a null Long instead of a number.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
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
   * Binds the order id once, at call time. The returned LiveData re-runs the callable each time
   * the table changes while it is observed, and emits null when no row matches. The false argument
   * means the query is not wrapped in a transaction.
   */
  @Override
  public LiveData<Long> getLatestEventIdLive(final String orderId) {
    final String _sql = "SELECT calendar_event_id FROM CachedDeliveryEvent WHERE order_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // Only writes to the tables named in this array trigger a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CachedDeliveryEvent"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same pooled query serves every re-run, so it is released only when the callable is
      // finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts or replaces one event in its own transaction and returns the rowid SQLite reports for
   * the written row.
   */
  @Override
  public long insertEvent(final CachedDeliveryEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfCachedDeliveryEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were deleted: 3 for an order with three cached events, 0 for an unknown
   * order. The order id is bound before the transaction starts, and the outer finally releases the
   * shared statement whether or not the delete succeeds.
   */
  @Override
  public int deleteEventsForOrder(final String orderId) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsForOrder.acquire();
    int _argIndex = 1;
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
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
      __preparedStmtOfDeleteEventsForOrder.release(_stmt);
    }
  }

  /**
   * Builds one placeholder per id, so three ids give "IN (?,?,?)". The statement is compiled for
   * each call because the placeholder count varies. A null entry binds NULL, which matches no row,
   * and an empty list yields an empty IN list, which SQLite accepts and which matches nothing.
   * Returns the number of rows removed.
   */
  @Override
  public int deleteEvents(final List<Long> calendarEventIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM CachedDeliveryEvent WHERE calendar_event_id IN (");
    final int _inputSize = calendarEventIds.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are numbered from 1 in the list's iteration order.
    int _argIndex = 1;
    for (Long _item : calendarEventIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Maps every row to a new entity. The list is presized with the cursor's row count, and an empty
   * table gives an empty list rather than null.
   */
  @Override
  public List<CachedDeliveryEvent> getAll() {
    final String _sql = "SELECT * FROM CachedDeliveryEvent";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once, before the loop; getColumnIndexOrThrow throws if the
      // schema lacks one.
      final int _cursorIndexOfCalendarEventId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_event_id");
      final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final List<CachedDeliveryEvent> _result = new ArrayList<CachedDeliveryEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedDeliveryEvent _item_1;
        final long _tmpCalendarEventId;
        // No NULL check here, because the entity's event id is a primitive long.
        _tmpCalendarEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        _item_1 = new CachedDeliveryEvent(_tmpCalendarEventId,_tmpOrderId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Reports that this class needs no type converters; Collections.emptyList returns an immutable
   * list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Reads and writes the CachedDeliveryTrack table through Room. saveTracks upserts rows through the
 * insertion adapter, and getAllTracks maps every row back into an entity. deleteTracksForOrders
 * prunes rows whose order id is missing from a list, and clear empties the table. The status enum
 * is stored as text, written by one private switch and read back by the other, so the two switches
 * must list the same constants. Every method except clear hands a Callable and a Continuation to
 * CoroutinesRoom.execute, while clear runs on the caller's thread.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.alrato.database.feature.order.model.CachedDeliveryStatus;
import com.alrato.database.feature.order.model.CachedDeliveryTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class CachedDeliveryTrackDaoImpl implements DeliveryTrackDao {
  /**
   * Every adapter, statement and transaction in this class goes through this one database.
   */
  private final androidx.room.RoomDatabase database;

  /**
   * Built once in the constructor and reused by saveTracks; because of INSERT OR REPLACE, a row
   * that clashes on a unique or primary key is replaced instead of failing the insert.
   */
  private final androidx.room.EntityInsertionAdapter<CachedDeliveryTrack> insertionAdapter;

  /**
   * Holds the compiled DELETE so clear can reuse it; each acquire must be matched by a release.
   */
  private final androidx.room.SharedSQLiteStatement clearStatement;

  public CachedDeliveryTrackDaoImpl(final androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<CachedDeliveryTrack>(database) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 8 used in bind below, so adding or
        // reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `CachedDeliveryTrack` (`customer_order_id`,`status`,`eta_start_time`,`eta_end_time`,`driver_name`,`running_late`,`last_updated`,`sync_status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CachedDeliveryTrack entity) {
        // Nullable text fields bind SQL NULL explicitly, because bindString does not accept a null
        // value.
        if (entity.getCustomerOrderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCustomerOrderId());
        }
        // Status has no null check, so a null status reaches the enum switch and throws
        // NullPointerException instead of being stored as NULL.
        statement.bindString(2, __CachedDeliveryStatus_enumToString(entity.getStatus()));
        if (entity.getEtaStartTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEtaStartTime());
        }
        if (entity.getEtaEndTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEtaEndTime());
        }
        if (entity.getDriverName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDriverName());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = entity.getRunningLate() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getLastUpdated() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLastUpdated());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSyncStatus());
        }
      }
    };
    // The SQL has no arguments, so one shared statement can serve every clear call.
    this.clearStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedDeliveryTrack";
        return _query;
      }
    };
  }

  @Override
  public Object getAllTracks(final Continuation<? super List<CachedDeliveryTrack>> $completion) {
    final String _sql = "SELECT * FROM CachedDeliveryTrack";
    // Takes a pooled query object with zero bind arguments; it goes back to the pool in the
    // finally block below.
    final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine interrupt a query that is still running.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CachedDeliveryTrack>>() {
      @Override
      public List<CachedDeliveryTrack> call() throws Exception {
        // Looking columns up by name makes the result independent of the column order behind
        // SELECT *; a missing column throws at once, before any row is read.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
        try {
          final int _cursorIndexOfCustomerOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customer_order_id");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEtaStartTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eta_start_time");
          final int _cursorIndexOfEtaEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eta_end_time");
          final int _cursorIndexOfDriverName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "driver_name");
          final int _cursorIndexOfRunningLate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "running_late");
          final int _cursorIndexOfLastUpdated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfSyncStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<CachedDeliveryTrack> _result = new ArrayList<CachedDeliveryTrack>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedDeliveryTrack _item;
            final String _tmpCustomerOrderId;
            if (_cursor.isNull(_cursorIndexOfCustomerOrderId)) {
              _tmpCustomerOrderId = null;
            } else {
              _tmpCustomerOrderId = _cursor.getString(_cursorIndexOfCustomerOrderId);
            }
            final CachedDeliveryStatus _tmpStatus;
            final String _tmp;
            // Read without an isNull check, so a NULL status becomes a null string and the switch
            // in stringToEnum throws NullPointerException.
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __CachedDeliveryStatus_stringToEnum(_tmp);
            final String _tmpEtaStartTime;
            if (_cursor.isNull(_cursorIndexOfEtaStartTime)) {
              _tmpEtaStartTime = null;
            } else {
              _tmpEtaStartTime = _cursor.getString(_cursorIndexOfEtaStartTime);
            }
            final String _tmpEtaEndTime;
            if (_cursor.isNull(_cursorIndexOfEtaEndTime)) {
              _tmpEtaEndTime = null;
            } else {
              _tmpEtaEndTime = _cursor.getString(_cursorIndexOfEtaEndTime);
            }
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
            final boolean _tmpRunningLate;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRunningLate);
            // Any nonzero value counts as true, for example 1 gives true and 0 gives false.
            _tmpRunningLate = _tmp_1 != 0;
            final String _tmpLastUpdated;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmpLastUpdated = null;
            } else {
              _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            }
            final String _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _item = new CachedDeliveryTrack(_tmpCustomerOrderId,_tmpStatus,_tmpEtaStartTime,_tmpEtaEndTime,_tmpDriverName,_tmpRunningLate,_tmpLastUpdated,_tmpSyncStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally happens even when mapping a row
          // throws, so neither leaks.
          _cursor.close();
          statement.release();
        }
      }
    }, $completion);
  }

  // Deletes every track whose order id is not in the given list.
  @Override
  public Object deleteTracksForOrders(final List<String> customerOrderIds,
      final Continuation<? super Unit> $completion) {
    // true makes Room run the callable in its transaction context, which matters because the write
    // below opens a transaction of its own.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        // The SQL is built on each call because the number of placeholders depends on the list
        // size.
        _stringBuilder.append("DELETE FROM CachedDeliveryTrack WHERE customer_order_id NOT IN (");
        final int _inputSize = customerOrderIds.size();
        // Three ids give NOT IN (?,?,?). An empty list gives NOT IN (), which SQLite accepts as
        // matching nothing, so every row is deleted.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // Bind indexes start at 1 and follow the list order, one for each placeholder.
        int _argIndex = 1;
        for (String _item : customerOrderIds) {
          // Under SQL rules, a NULL inside NOT IN makes the test NULL for every non-matching row,
          // so no row is deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The arguments are bound before the transaction starts; if the delete throws,
        // endTransaction runs without the success mark and the change rolls back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveTracks(final List<CachedDeliveryTrack> tracks,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All tracks are written in one transaction, so either the whole list is saved or none of
        // it is; an empty list writes nothing.
        database.beginTransaction();
        try {
          insertionAdapter.insert(tracks);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void clear() {
    // clear blocks the calling thread, and this check throws if it is called from inside a
    // suspending Room transaction.
    database.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = clearStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Returning the statement in the outer finally frees it for the next clear even if the
      // delete fails.
      clearStatement.release(_stmt);
    }
  }

  /**
   * The stored text is the constant's name, for example OUT_FOR_DELIVERY is written as
   * "OUT_FOR_DELIVERY"; the default branch is reached only by a constant that is not listed here.
   */
  private String __CachedDeliveryStatus_enumToString(final CachedDeliveryStatus _value) {
    switch (_value) {
      case PLACED: return "PLACED";
      case PICKED: return "PICKED";
      case OUT_FOR_DELIVERY: return "OUT_FOR_DELIVERY";
      case NEXT: return "NEXT";
      case DELIVERED: return "DELIVERED";
      case MISSED: return "MISSED";
      case CANCELLED: return "CANCELLED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * The match is exact and case-sensitive, so a stored "delivered" throws IllegalArgumentException
   * and fails the whole getAllTracks read.
   */
  private CachedDeliveryStatus __CachedDeliveryStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "PLACED": return CachedDeliveryStatus.PLACED;
      case "PICKED": return CachedDeliveryStatus.PICKED;
      case "OUT_FOR_DELIVERY": return CachedDeliveryStatus.OUT_FOR_DELIVERY;
      case "NEXT": return CachedDeliveryStatus.NEXT;
      case "DELIVERED": return CachedDeliveryStatus.DELIVERED;
      case "MISSED": return CachedDeliveryStatus.MISSED;
      case "CANCELLED": return CachedDeliveryStatus.CANCELLED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Returns an empty list because this class needs no type converters; the enum is mapped by the
   * two switches above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

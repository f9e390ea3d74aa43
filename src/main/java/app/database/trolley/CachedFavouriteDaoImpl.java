/*
 * Stores favourite products in the CachedFavourite table, one row per line number with a
 * times-ordered count. saveFavourites and updateFavourite write through the same INSERT OR REPLACE
 * adapter. getFavourite and deleteFavourite select rows by matching the line number with LIKE, and
 * clear empties the table. getAll returns a Flow that runs its query again whenever Room reports a
 * change to CachedFavourite. Every method except clear and getAll suspends through
 * CoroutinesRoom.execute, and clear blocks the caller.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.alrato.database.feature.favourite.model.CachedFavourite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class CachedFavouriteDaoImpl implements FavouriteDao {
  private final androidx.room.RoomDatabase database;

  /**
   * Shared by saveFavourites and updateFavourite, so both upsert, replacing any row that clashes
   * on a key.
   */
  private final androidx.room.EntityInsertionAdapter<CachedFavourite> insertionAdapter;

  /**
   * Compiled once and rebound on each deleteFavourite call; each acquire must be matched by a
   * release.
   */
  private final androidx.room.SharedSQLiteStatement deleteByLineNumberStatement;

  private final androidx.room.SharedSQLiteStatement clearStatement;

  public CachedFavouriteDaoImpl(final androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<CachedFavourite>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CachedFavourite` (`favourite_product_line_number`,`times_ordered`) VALUES (?,?)";
      }

      @Override
      protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CachedFavourite entity) {
        if (entity.getLineNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLineNumber());
        }
        // The count is bound as an integer with no null branch, and getInt reads it back.
        statement.bindLong(2, entity.getTimesOrdered());
      }
    };
    this.deleteByLineNumberStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // With LIKE, the characters % and _ in the argument act as wildcards and ASCII letters
        // match in either case, so one call can delete several rows.
        final String _query = "DELETE FROM CachedFavourite WHERE favourite_product_line_number LIKE ?";
        return _query;
      }
    };
    this.clearStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedFavourite";
        return _query;
      }
    };
  }

  @Override
  public Object saveFavourites(final List<CachedFavourite> favourites,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The whole list is inserted in one transaction, so a failure part way through leaves no
          // partial write.
          insertionAdapter.insert(favourites);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFavourite(final String lineNumber,
      final Continuation<? super CachedFavourite> $completion) {
    // LIKE can match several rows; only the first is returned, and with no ORDER BY it is not
    // defined which row comes first.
    final String _sql = "SELECT * FROM CachedFavourite WHERE favourite_product_line_number LIKE ?";
    final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    // A null line number binds NULL, and LIKE NULL matches no row, so the result is null.
    if (lineNumber == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, lineNumber);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CachedFavourite>() {
      @Override
      public CachedFavourite call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
        try {
          final int _cursorIndexOfLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_product_line_number");
          final int _cursorIndexOfTimesOrdered = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "times_ordered");
          final CachedFavourite _result;
          // When no row matches, the method returns null instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpLineNumber;
            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
              _tmpLineNumber = null;
            } else {
              _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
            }
            final int _tmpTimesOrdered;
            _tmpTimesOrdered = _cursor.getInt(_cursorIndexOfTimesOrdered);
            _result = new CachedFavourite(_tmpLineNumber,_tmpTimesOrdered);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public void clear() {
    // clear runs synchronously, so it refuses to run inside a suspending Room transaction.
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
      clearStatement.release(_stmt);
    }
  }

  @Override
  public Object deleteFavourite(final String lineNumber,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is bound before the transaction starts; the outer finally releases it even
        // if the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByLineNumberStatement.acquire();
        if (lineNumber == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, lineNumber);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteByLineNumberStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateFavourite(final CachedFavourite favourite,
      final Continuation<? super Unit> $completion) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Goes through the INSERT OR REPLACE adapter, so an unknown line number inserts a new
          // row instead of updating nothing.
          insertionAdapter.insert(favourite);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<CachedFavourite>> getAll() {
    // Higher counts come first, and ties fall back to line number, descending: counts 5, 3, 3 on
    // lines "B" and "C" order as 5, then C, then B.
    final String _sql = "SELECT * FROM CachedFavourite ORDER BY times_ordered DESC, favourite_product_line_number DESC";
    final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations re-run the callable; false means each
    // run happens outside a transaction.
    return androidx.room.CoroutinesRoom.createFlow(database, false, new String[] {"CachedFavourite"}, new Callable<List<CachedFavourite>>() {
      @Override
      public List<CachedFavourite> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, statement, false, null);
        try {
          final int _cursorIndexOfLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_product_line_number");
          final int _cursorIndexOfTimesOrdered = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "times_ordered");
          // An empty table emits an empty list, not null.
          final List<CachedFavourite> _result = new ArrayList<CachedFavourite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedFavourite _item;
            final String _tmpLineNumber;
            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
              _tmpLineNumber = null;
            } else {
              _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
            }
            final int _tmpTimesOrdered;
            _tmpTimesOrdered = _cursor.getInt(_cursorIndexOfTimesOrdered);
            _item = new CachedFavourite(_tmpLineNumber,_tmpTimesOrdered);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released when the callable is collected.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every column maps directly to a string or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

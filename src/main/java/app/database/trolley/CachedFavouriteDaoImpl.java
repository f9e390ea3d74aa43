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

/**
 * Implements FavouriteDao over the CachedFavourite table. Single-row lookups and deletes match on
 * favourite_product_line_number.
 */
@SuppressWarnings("unchecked")
public final class CachedFavouriteDaoImpl implements FavouriteDao {
  private final V3.r_2 database;

  private final V3.j_2<CachedFavourite> insertionAdapter;

  private final V3.z_2 deleteByLineNumberStatement;

  private final V3.z_2 clearStatement;

  public CachedFavouriteDaoImpl(final V3.r_2 database) {
    this.database = database;
    this.insertionAdapter = new V3.j_2<CachedFavourite>(database) {
      @Override
      protected String e() {
        // A favourite that conflicts on a key replaces the stored row. Saving a line number that
        // is already stored therefore overwrites its times_ordered instead of adding to it.
        return "INSERT OR REPLACE INTO `CachedFavourite` (`favourite_product_line_number`,`times_ordered`) VALUES (?,?)";
      }

      @Override
      protected void i(Z3.k_2 statement, CachedFavourite entity) {
        if (entity.getLineNumber() == null) {
          statement.i2(1);
        } else {
          statement.t1(1, entity.getLineNumber());
        }
        statement.K1(2, entity.getTimesOrdered());
      }
    };
    this.deleteByLineNumberStatement = new V3.z_2(database) {
      @Override
      public String e() {
        // This uses LIKE, not =. SQLite treats % and _ in the bound value as wildcards and
        // compares ASCII letters case-insensitively, so one call can delete more than one
        // favourite.
        final String _query = "DELETE FROM CachedFavourite WHERE favourite_product_line_number LIKE ?";
        return _query;
      }
    };
    this.clearStatement = new V3.z_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CachedFavourite";
        return _query;
      }
    };
  }

  @Override
  public Object saveFavourites(final List<CachedFavourite> favourites,
      final Continuation<? super Unit> $completion) {
    return androidx.room.a_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.e();
        try {
          insertionAdapter.j(favourites);
          database.D();
          return Unit.INSTANCE;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFavourite(final String lineNumber,
      final Continuation<? super CachedFavourite> $completion) {
    // Uses the same LIKE matching as the delete. If several rows match, only the first row the
    // cursor returns is mapped, and no match gives null.
    final String _sql = "SELECT * FROM CachedFavourite WHERE favourite_product_line_number LIKE ?";
    final V3.u_2 statement = V3.u_2.c(_sql, 1);
    if (lineNumber == null) {
      statement.i2(1);
    } else {
      statement.t1(1, lineNumber);
    }
    final CancellationSignal _cancellationSignal = X3.b_2.a();
    return androidx.room.a_2.b(database, false, _cancellationSignal, new Callable<CachedFavourite>() {
      @Override
      public CachedFavourite call() throws Exception {
        final Cursor _cursor = X3.b_2.e(database, statement, false, null);
        try {
          final int _cursorIndexOfLineNumber = X3.a_2.e(_cursor, "favourite_product_line_number");
          final int _cursorIndexOfTimesOrdered = X3.a_2.e(_cursor, "times_ordered");
          final CachedFavourite _result;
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
          statement.f();
        }
      }
    }, $completion);
  }

  @Override
  public void clear() {
    database.d();
    final Z3.k_2 _stmt = clearStatement.b();
    try {
      database.e();
      try {
        _stmt.a0();
        database.D();
      } finally {
        database.i();
      }
    } finally {
      clearStatement.h(_stmt);
    }
  }

  @Override
  public Object deleteFavourite(final String lineNumber,
      final Continuation<? super Unit> $completion) {
    return androidx.room.a_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final Z3.k_2 _stmt = deleteByLineNumberStatement.b();
        if (lineNumber == null) {
          _stmt.i2(1);
        } else {
          _stmt.t1(1, lineNumber);
        }
        try {
          database.e();
          try {
            _stmt.a0();
            database.D();
            return Unit.INSTANCE;
          } finally {
            database.i();
          }
        } finally {
          // This sits in the outer finally so the statement goes back to
          // deleteByLineNumberStatement even if the delete throws.
          deleteByLineNumberStatement.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateFavourite(final CachedFavourite favourite,
      final Continuation<? super Unit> $completion) {
    return androidx.room.a_2.c(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.e();
        try {
          // Goes through the INSERT OR REPLACE adapter, so updating a favourite that is not stored
          // yet inserts it.
          insertionAdapter.k(favourite);
          database.D();
          return Unit.INSTANCE;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  @Override
  public SA.i_2<List<CachedFavourite>> getAll() {
    // Most-ordered favourites come first, and ties fall back to line number, also descending. For
    // example, (A,3), (B,3), (C,5) come back as C, B, A.
    final String _sql = "SELECT * FROM CachedFavourite ORDER BY times_ordered DESC, favourite_product_line_number DESC";
    final V3.u_2 statement = V3.u_2.c(_sql, 0);
    return androidx.room.a_2.a(database, false, new String[] {"CachedFavourite"}, new Callable<List<CachedFavourite>>() {
      @Override
      public List<CachedFavourite> call() throws Exception {
        final Cursor _cursor = X3.b_2.e(database, statement, false, null);
        try {
          final int _cursorIndexOfLineNumber = X3.a_2.e(_cursor, "favourite_product_line_number");
          final int _cursorIndexOfTimesOrdered = X3.a_2.e(_cursor, "times_ordered");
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
        statement.f();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

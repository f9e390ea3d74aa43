/*
 * Caches taxonomy categories in the CachedTaxonomyCategory table, storing each category's child
 * categories as one JSON text column through RoomConverters. saveCategories and clear are blocking
 * writes, each in one transaction. getCategories suspends and returns every row, while getCategory
 * blocks on the caller's thread and returns one row or null. Both reads build objects through
 * __entityCachedTaxonomyCategory, which parses the JSON back into a list.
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
import app.converter.RoomConverters;
import com.alrato.database.feature.taxonomy.model.CachedTaxonomyCategory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaxonomyCategoryDaoImpl implements TaxonomyCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedTaxonomyCategory> __insertionAdapterOfCachedTaxonomyCategory;

  // Converts the child category list to JSON on insert and back to a list on read.
  private final RoomConverters __roomConverters = new RoomConverters();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TaxonomyCategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedTaxonomyCategory = new EntityInsertionAdapter<CachedTaxonomyCategory>(__db) {
      @Override
      protected String createQuery() {
        // A row that conflicts on a unique or primary key is replaced, so saving again overwrites
        // the matching rows instead of failing.
        return "INSERT OR REPLACE INTO `CachedTaxonomyCategory` (`id`,`name`,`child_categories`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CachedTaxonomyCategory entity) {
        // id and name are bound with no null branch.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        // The children are nested inside this one JSON string rather than stored as rows of their
        // own, so getCategory cannot look up a child by id unless it was also saved as a row.
        final String _tmp = __roomConverters.taxonomyCategoriesToJson(entity.getChildCategories());
        statement.bindString(3, _tmp);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedTaxonomyCategory";
        return _query;
      }
    };
  }

  @Override
  public void saveCategories(final List<CachedTaxonomyCategory> categories) {
    __db.assertNotSuspendingTransaction();
    // The whole list is saved in one transaction: if any insert throws, every row from this call
    // is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedTaxonomyCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is ignored; clear returns nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Object getCategories(final Continuation<? super List<CachedTaxonomyCategory>> $completion) {
    final String _sql = "SELECT * FROM CachedTaxonomyCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read with no transaction; the cancellation signal lets a cancelled
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedTaxonomyCategory>>() {
      @Override
      public List<CachedTaxonomyCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChildCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "child_categories");
          // Sized to the row count; an empty table gives an empty list.
          final List<CachedTaxonomyCategory> _result = new ArrayList<CachedTaxonomyCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCachedTaxonomyCategory(_cursor, _cursorIndexOfId, _cursorIndexOfName, _cursorIndexOfChildCategories));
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
  public CachedTaxonomyCategory getCategory(final String categoryId) {
    final String _sql = "SELECT * FROM CachedTaxonomyCategory WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChildCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "child_categories");
      final CachedTaxonomyCategory _result;
      // Only the first matching row is used; no match returns null.
      if (_cursor.moveToFirst()) {
        _result = __entityCachedTaxonomyCategory(_cursor, _cursorIndexOfId, _cursorIndexOfName, _cursorIndexOfChildCategories);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  private CachedTaxonomyCategory __entityCachedTaxonomyCategory(final Cursor _cursor,
      final int _cursorIndexOfId, final int _cursorIndexOfName,
      final int _cursorIndexOfChildCategories) {
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmp;
    // A NULL child_categories value is passed to jsonToTaxonomyCategories as null; this method
    // does not handle that case itself.
    if (_cursor.isNull(_cursorIndexOfChildCategories)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfChildCategories);
    }
    final List<CachedTaxonomyCategory> _tmpChildCategories = __roomConverters.jsonToTaxonomyCategories(_tmp);
    // The arguments follow the CachedTaxonomyCategory constructor order: id, name, children.
    return new CachedTaxonomyCategory(_tmpId, _tmpName, _tmpChildCategories);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list of required converters.
    return Collections.emptyList();
  }
}

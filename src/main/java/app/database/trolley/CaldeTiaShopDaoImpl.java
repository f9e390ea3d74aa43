/*
 * Keeps one cached shop session per customer in Room: a row in CachedCaldeTiaShop, a trolley row
 * linked to it by shop_id, and item rows linked to the trolley by trolley_id. The constructor
 * builds the insert and update adapters and three reusable UPDATE/DELETE statements once, and
 * every suspending method then hands a Callable to CoroutinesRoom.execute against the shared
 * RoomDatabase. The single-column getters select by customer_id and read only the first matching
 * row. getShopWithTrolleyAndItems reads the shop rows, then loadTrolleysForShops and
 * loadItemsForTrolleys fill in the trolley and its items through batched IN queries, all inside
 * one transaction. Writes that touch two tables run inside an explicit transaction, so both are
 * applied or neither is.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrato.database.feature.caldetia.model.CachedEndOfTransactionBarcode;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShop;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopStatusInfo;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolley;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItem;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemPrice;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemPromotion;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyItemQuantity;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyTotals;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopTrolleyWithItems;
import com.alrato.database.feature.caldetia.model.CachedCaldeTiaShopWithTrolleyAndItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements CaldeTiaDao with literal SQL against fixed column names. Any change to the entity
 * tables must be carried into the query strings, the bind indices and the cursor column positions
 * used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CaldeTiaShopDaoImpl implements CaldeTiaDao {
  // Shared by every method. Each adapter, statement and query below is created against this
  // database, and every transaction begins and ends on it.
  private final RoomDatabase database;

  // Writes a shop row with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
  // instead of making the insert fail.
  private final EntityInsertionAdapter<CachedCaldeTiaShop> shopInsertionAdapter;

  // Writes a trolley row with INSERT OR REPLACE, flattening its nested totals into four columns.
  private final EntityInsertionAdapter<CachedCaldeTiaShopTrolley> trolleyInsertionAdapter;

  // Updates a shop row matched by its shop_id. An entity whose shop_id matches no row changes
  // nothing and inserts nothing.
  private final EntityDeletionOrUpdateAdapter<CachedCaldeTiaShop> shopUpdateAdapter;

  // Updates a trolley row matched by its trolley_id. Like the shop adapter, it never creates a
  // missing row.
  private final EntityDeletionOrUpdateAdapter<CachedCaldeTiaShopTrolley> trolleyUpdateAdapter;

  // Compiled on first acquire and then reused through acquire and release. Only clearShop uses it.
  private final SharedSQLiteStatement deleteByCustomerStatement;

  // Reused statement behind saveShopStatus.
  private final SharedSQLiteStatement updateStatusStatement;

  // Reused statement behind saveEndOfTransaction.
  private final SharedSQLiteStatement updateEndOfTransactionStatement;

  // Only builds the adapters and statement holders and runs no SQL. Each holder compiles the text
  // from its createQuery when a statement is first acquired.
  public CaldeTiaShopDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.shopInsertionAdapter = new EntityInsertionAdapter<CachedCaldeTiaShop>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // The nine placeholders map one to one onto the bind indices below, in this column order.
        // Reordering a column here means renumbering every bind call.
        return "INSERT OR REPLACE INTO `CachedCaldeTiaShop` (`shop_id`,`branch_id`,`customer_id`,`transaction_id`,`rescan_id`,`shop_status`,`created_at`,`end_of_transaction_code`,`end_of_transaction_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // A null field becomes SQL NULL at its own index. For example, a shop with no rescanId binds
      // NULL at index 5, and the other eight values are bound as usual.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final CachedCaldeTiaShop entity) {
        if (entity.getShopId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getShopId());
        }
        if (entity.getBranchId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBranchId());
        }
        // customerId is a primitive, so it is always bound and needs no null branch. It is the
        // column every customer-scoped query and statement filters on.
        statement.bindLong(3, entity.getCustomerId());
        if (entity.getTransactionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTransactionId());
        }
        if (entity.getRescanId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRescanId());
        }
        if (entity.getShopStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShopStatus());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreatedAt());
        }
        if (entity.getEndOfTransactionCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEndOfTransactionCode());
        }
        if (entity.getEndOfTransactionType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEndOfTransactionType());
        }
      }
    };
    this.trolleyInsertionAdapter = new EntityInsertionAdapter<CachedCaldeTiaShopTrolley>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Savings and estimated cost each take an amount column and a currency column, taken from
        // the nested totals object.
        return "INSERT OR REPLACE INTO `CachedCaldeTiaShopTrolley` (`trolley_id`,`shop_id`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final CachedCaldeTiaShopTrolley entity) {
        if (entity.getTrolleyId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTrolleyId());
        }
        if (entity.getShopId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShopId());
        }
        // getTotals, getSavings and getTotalEstimatedCost are dereferenced without checks. A
        // trolley passed here therefore needs non-null totals with both prices set, or binding
        // throws a NullPointerException.
        CachedCaldeTiaShopTrolleyTotals _tmp = entity.getTotals();
        CachedCaldeTiaShopTrolleyItemPrice _tmpSavings = _tmp.getSavings();
        // Amounts are bound through bindDouble. Only the two currency codes can become NULL.
        statement.bindDouble(3, _tmpSavings.getAmount());
        if (_tmpSavings.getCurrencyCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpSavings.getCurrencyCode());
        }
        CachedCaldeTiaShopTrolleyItemPrice _tmpTotalEstimatedCost = _tmp.getTotalEstimatedCost();
        statement.bindDouble(5, _tmpTotalEstimatedCost.getAmount());
        if (_tmpTotalEstimatedCost.getCurrencyCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpTotalEstimatedCost.getCurrencyCode());
        }
      }
    };
    this.shopUpdateAdapter = new EntityDeletionOrUpdateAdapter<CachedCaldeTiaShop>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Ten placeholders: the nine SET columns, then a tenth for the WHERE key. Under OR
        // REPLACE, if the new values collide with another row's unique key, that other row is
        // removed rather than the update failing.
        return "UPDATE OR REPLACE `CachedCaldeTiaShop` SET `shop_id` = ?,`branch_id` = ?,`customer_id` = ?,`transaction_id` = ?,`rescan_id` = ?,`shop_status` = ?,`created_at` = ?,`end_of_transaction_code` = ?,`end_of_transaction_type` = ? WHERE `shop_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final CachedCaldeTiaShop entity) {
        if (entity.getShopId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getShopId());
        }
        if (entity.getBranchId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBranchId());
        }
        statement.bindLong(3, entity.getCustomerId());
        if (entity.getTransactionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTransactionId());
        }
        if (entity.getRescanId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRescanId());
        }
        if (entity.getShopStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getShopStatus());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreatedAt());
        }
        if (entity.getEndOfTransactionCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getEndOfTransactionCode());
        }
        if (entity.getEndOfTransactionType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getEndOfTransactionType());
        }
        // The WHERE key comes from the same shop id as SET index 1. The update therefore rewrites
        // the row that already has this shop_id and cannot move a row to a different key.
        if (entity.getShopId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getShopId());
        }
      }
    };
    this.trolleyUpdateAdapter = new EntityDeletionOrUpdateAdapter<CachedCaldeTiaShopTrolley>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Seven placeholders: six SET columns, then trolley_id again for the WHERE clause.
        return "UPDATE OR REPLACE `CachedCaldeTiaShopTrolley` SET `trolley_id` = ?,`shop_id` = ?,`trolley_totals_savings_amount` = ?,`trolley_totals_savings_currency_code` = ?,`trolley_totals_total_estimated_cost_amount` = ?,`trolley_totals_total_estimated_cost_currency_code` = ? WHERE `trolley_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final CachedCaldeTiaShopTrolley entity) {
        if (entity.getTrolleyId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTrolleyId());
        }
        if (entity.getShopId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getShopId());
        }
        CachedCaldeTiaShopTrolleyTotals _tmp = entity.getTotals();
        CachedCaldeTiaShopTrolleyItemPrice _tmpSavings = _tmp.getSavings();
        statement.bindDouble(3, _tmpSavings.getAmount());
        if (_tmpSavings.getCurrencyCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpSavings.getCurrencyCode());
        }
        CachedCaldeTiaShopTrolleyItemPrice _tmpTotalEstimatedCost = _tmp.getTotalEstimatedCost();
        statement.bindDouble(5, _tmpTotalEstimatedCost.getAmount());
        if (_tmpTotalEstimatedCost.getCurrencyCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpTotalEstimatedCost.getCurrencyCode());
        }
        // Index 7 repeats the entity's own trolley_id, so the row is matched by the id it already
        // holds.
        if (entity.getTrolleyId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTrolleyId());
        }
      }
    };
    // Filters on customer_id alone, so every shop row of that customer goes in one statement.
    this.deleteByCustomerStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedCaldeTiaShop WHERE customer_id = ?";
        return _query;
      }
    };
    this.updateStatusStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        // Changes only the three status columns of each row with this customer id. Shop id,
        // branch, created_at and the barcode columns keep their values.
        final String _query = "UPDATE CachedCaldeTiaShop SET shop_status = ?, transaction_id = ?, rescan_id = ? WHERE customer_id = ?";
        return _query;
      }
    };
    this.updateEndOfTransactionStatement = new SharedSQLiteStatement(database) {
      @NonNull
      @Override
      public String createQuery() {
        // Scoped to customer_id like the status update, and it leaves every column other than the
        // two barcode fields untouched.
        final String _query = "UPDATE CachedCaldeTiaShop SET end_of_transaction_code = ?, end_of_transaction_type = ? WHERE customer_id = ?";
        return _query;
      }
    };
  }

  // Runs as a suspending write, with the Callable executed with inTransaction set to true. The
  // caller only gets Unit back, so a failure shows up solely as a thrown exception.
  @Override
  public Object clearShop(final int customerId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByCustomerStatement.acquire();
        // The only placeholder is customer_id, and it is bound before the transaction begins.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, customerId);
        try {
          database.beginTransaction();
          try {
            // Removes rows of CachedCaldeTiaShop only. Zero matching rows is not an error.
            _stmt.executeUpdateDelete();
            // Success is marked only after the delete returns. If executeUpdateDelete throws,
            // endTransaction rolls the delete back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Hands the compiled statement back to its holder even when the transaction failed, so
          // the next clearShop can reuse it.
          deleteByCustomerStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads the shop id from the customer's first matching row. The query is acquired and bound on
  // the calling thread, and the Callable releases it when done, so each call uses its own query
  // object exactly once.
  @Override
  public Object getShopId(final int customerId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT shop_id FROM CachedCaldeTiaShop WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    // Passed to CoroutinesRoom so that cancelling the calling coroutine can also cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final RoomSQLiteQuery _statementSqlQuery = _statement;
        final Cursor _cursor = DBUtil.query(database, _statementSqlQuery, false, null);
        try {
          final String _result;
          // moveToFirst returns false when the customer has no shop row. A present row with a NULL
          // shop_id also ends in null here.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally covers both the normal path and
          // the exception path.
          _cursor.close();
          _statementSqlQuery.release();
        }
      }
    }, $completion);
  }

  // Returns null only when the customer has no shop row. A row whose code and type are both NULL
  // still yields a barcode object holding two nulls, which lets callers tell "no shop" apart from
  // "no barcode yet".
  @Override
  public Object getEndOfTransactionBarcode(final int customerId,
      final Continuation<? super CachedEndOfTransactionBarcode> $completion) {
    final String _sql = "SELECT end_of_transaction_code, end_of_transaction_type FROM CachedCaldeTiaShop WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CachedEndOfTransactionBarcode>() {
      @Override
      @Nullable
      public CachedEndOfTransactionBarcode call() throws Exception {
        final RoomSQLiteQuery _statementSqlQuery = _statement;
        final Cursor _cursor = DBUtil.query(database, _statementSqlQuery, false, null);
        try {
          final CachedEndOfTransactionBarcode _result;
          if (_cursor.moveToFirst()) {
            final String _tmpCode;
            if (_cursor.isNull(0)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(0);
            }
            final String _tmpType;
            if (_cursor.isNull(1)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(1);
            }
            // Column 0 is the code and column 1 is the type, following the SELECT order, and the
            // constructor takes them in that same order.
            _result = new CachedEndOfTransactionBarcode(_tmpCode, _tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statementSqlQuery.release();
        }
      }
    }, $completion);
  }

  // Overwrites status, transaction id and rescan id on every shop row of the customer. A null
  // argument stores NULL rather than keeping the old value. A customer without a row is left
  // without one, because nothing is inserted.
  @Override
  public Object saveShopStatus(final int customerId, final String shopStatus,
      final String transactionId, final String rescanId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        // Indices follow the placeholder order of updateStatusStatement: status 1, transaction 2,
        // rescan 3, customer 4. For example, saveShopStatus(7, s, null, null) writes s and clears
        // both ids on every row of customer 7.
        int _argIndex = 1;
        if (shopStatus == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, shopStatus);
        }
        _argIndex = 2;
        if (transactionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, transactionId);
        }
        _argIndex = 3;
        if (rescanId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rescanId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, customerId);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this call, endTransaction rolls back, so an exception from the update leaves
            // the three columns as they were.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateStatusStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores a barcode code and type on every shop row of the customer. Null values write NULL, so
  // passing two nulls clears a saved barcode, and getEndOfTransactionBarcode then reports a
  // barcode with two null fields.
  @Override
  public Object saveEndOfTransaction(final int customerId, final String endCode,
      final String endType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Index 1 is the code, 2 is the type and 3 is the customer id, matching the placeholder
        // order of updateEndOfTransactionStatement.
        final SupportSQLiteStatement _stmt = updateEndOfTransactionStatement.acquire();
        int _argIndex = 1;
        if (endCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, endCode);
        }
        _argIndex = 2;
        if (endType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, endType);
        }
        _argIndex = 3;
        // customer_id is bound last because it fills the WHERE placeholder at the end of the
        // statement.
        _stmt.bindLong(_argIndex, customerId);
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
          updateEndOfTransactionStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Builds the shop together with its trolley and items for one customer. The shop query, trolley
  // query and item query all run inside one transaction, so they read the same committed state.
  // Returns null when the customer has no shop row.
  @Override
  public Object getShopWithTrolleyAndItems(final int customerId,
      final Continuation<? super CachedCaldeTiaShopWithTrolleyAndItems> $completion) {
    final String _sql = "SELECT * FROM CachedCaldeTiaShop WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<CachedCaldeTiaShopWithTrolleyAndItems>() {
      @Override
      @Nullable
      public CachedCaldeTiaShopWithTrolleyAndItems call() throws Exception {
        database.beginTransaction();
        try {
          final RoomSQLiteQuery _statementSqlQuery = _statement;
          final Cursor _cursor = DBUtil.query(database, _statementSqlQuery, true, null);
          try {
            // Column indices are looked up by name because SELECT * gives no fixed order. A
            // missing column throws here instead of reading the wrong data later.
            final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
            final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
            final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
            final int _cursorIndexOfRescanId = CursorUtil.getColumnIndexOrThrow(_cursor, "rescan_id");
            final int _cursorIndexOfShopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_status");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfEndOfTransactionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "end_of_transaction_code");
            final int _cursorIndexOfEndOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "end_of_transaction_type");
            // Keys are shop ids. Each value starts as a null placeholder that loadTrolleysForShops
            // replaces with the loaded trolley.
            final ArrayMap<String, CachedCaldeTiaShopTrolleyWithItems> _collectionTrolley = new ArrayMap<String, CachedCaldeTiaShopTrolleyWithItems>();
            // This first pass only collects shop ids. A row with a NULL shop_id gets no entry and
            // so can never receive a trolley.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfShopId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfShopId);
              }
              if (_tmpKey != null) {
                _collectionTrolley.put(_tmpKey, null);
              }
            }
            // Rewinds the cursor after the key scan so it can be read again below.
            _cursor.moveToPosition(-1);
            // Must run before the shop is built, since the code below reads the filled map. A shop
            // with no trolley row keeps its null value.
            loadTrolleysForShops(_collectionTrolley);
            final CachedCaldeTiaShopWithTrolleyAndItems _result;
            // Only the first shop row becomes the result. Any further rows for the same customer
            // only add keys to the trolley lookup.
            if (_cursor.moveToFirst()) {
              final String _tmpShopId;
              if (_cursor.isNull(_cursorIndexOfShopId)) {
                _tmpShopId = null;
              } else {
                _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
              }
              final String _tmpBranchId;
              if (_cursor.isNull(_cursorIndexOfBranchId)) {
                _tmpBranchId = null;
              } else {
                _tmpBranchId = _cursor.getString(_cursorIndexOfBranchId);
              }
              final int _tmpCustomerId;
              _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
              final String _tmpTransactionId;
              if (_cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmpTransactionId = null;
              } else {
                _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
              }
              final String _tmpRescanId;
              if (_cursor.isNull(_cursorIndexOfRescanId)) {
                _tmpRescanId = null;
              } else {
                _tmpRescanId = _cursor.getString(_cursorIndexOfRescanId);
              }
              final String _tmpShopStatus;
              if (_cursor.isNull(_cursorIndexOfShopStatus)) {
                _tmpShopStatus = null;
              } else {
                _tmpShopStatus = _cursor.getString(_cursorIndexOfShopStatus);
              }
              final String _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              final String _tmpEndOfTransactionCode;
              if (_cursor.isNull(_cursorIndexOfEndOfTransactionCode)) {
                _tmpEndOfTransactionCode = null;
              } else {
                _tmpEndOfTransactionCode = _cursor.getString(_cursorIndexOfEndOfTransactionCode);
              }
              final String _tmpEndOfTransactionType;
              if (_cursor.isNull(_cursorIndexOfEndOfTransactionType)) {
                _tmpEndOfTransactionType = null;
              } else {
                _tmpEndOfTransactionType = _cursor.getString(_cursorIndexOfEndOfTransactionType);
              }
              // Arguments follow the insert adapter's column order, from shop_id through
              // end_of_transaction_type.
              final CachedCaldeTiaShop _tmpShop = new CachedCaldeTiaShop(_tmpShopId,_tmpBranchId,_tmpCustomerId,_tmpTransactionId,_tmpRescanId,_tmpShopStatus,_tmpCreatedAt,_tmpEndOfTransactionCode,_tmpEndOfTransactionType);
              final CachedCaldeTiaShopTrolleyWithItems _tmpTrolley;
              // shop_id is read again to find this shop's entry in the map filled above.
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfShopId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfShopId);
              }
              if (_tmpKey_1 != null) {
                _tmpTrolley = _collectionTrolley.get(_tmpKey_1);
              } else {
                _tmpTrolley = null;
              }
              // Worked case: customer 7 has shop S1. The map starts as {S1: null}, the trolley
              // query finds T1, T1's items load under its id, the map becomes {S1: T1 with items},
              // and the result pairs S1 with that trolley.
              _result = new CachedCaldeTiaShopWithTrolleyAndItems(_tmpShop,_tmpTrolley);
            } else {
              _result = null;
            }
            // Marked successful only after the result is built, so an exception in either loader
            // ends the transaction without success.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statementSqlQuery.release();
          }
        } finally {
          // Ends the transaction after the cursor is closed, on both the normal path and the
          // exception path.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns status, transaction id and rescan id from the first matching row in one read, or null
  // when the customer has no shop row. A found row with all three columns NULL gives an object
  // holding three nulls.
  @Override
  public Object getShopStatusInfo(final int customerId,
      final Continuation<? super CachedCaldeTiaShopStatusInfo> $completion) {
    final String _sql = "SELECT shop_status, transaction_id, rescan_id FROM CachedCaldeTiaShop WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CachedCaldeTiaShopStatusInfo>() {
      @Override
      @Nullable
      public CachedCaldeTiaShopStatusInfo call() throws Exception {
        final RoomSQLiteQuery _statementSqlQuery = _statement;
        final Cursor _cursor = DBUtil.query(database, _statementSqlQuery, false, null);
        try {
          final CachedCaldeTiaShopStatusInfo _result;
          if (_cursor.moveToFirst()) {
            final String _tmpShopStatus;
            if (_cursor.isNull(0)) {
              _tmpShopStatus = null;
            } else {
              _tmpShopStatus = _cursor.getString(0);
            }
            final String _tmpTransactionId;
            if (_cursor.isNull(1)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(1);
            }
            final String _tmpRescanId;
            if (_cursor.isNull(2)) {
              _tmpRescanId = null;
            } else {
              _tmpRescanId = _cursor.getString(2);
            }
            // Positions 0, 1 and 2 follow the SELECT list and are passed to the constructor in
            // that order.
            _result = new CachedCaldeTiaShopStatusInfo(_tmpShopStatus,_tmpTransactionId,_tmpRescanId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statementSqlQuery.release();
        }
      }
    }, $completion);
  }

  // Returns created_at exactly as it is stored, with no parsing. The result is null when there is
  // no row or the column is NULL.
  @Override
  public Object getCreatedAt(final int customerId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT created_at FROM CachedCaldeTiaShop WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final RoomSQLiteQuery _statementSqlQuery = _statement;
        final Cursor _cursor = DBUtil.query(database, _statementSqlQuery, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statementSqlQuery.release();
        }
      }
    }, $completion);
  }

  // Reads the value that saveShopStatus writes as its second argument, taken from the customer's
  // first matching row.
  @Override
  public Object getTransactionId(final int customerId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT transaction_id FROM CachedCaldeTiaShop WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final RoomSQLiteQuery _statementSqlQuery = _statement;
        final Cursor _cursor = DBUtil.query(database, _statementSqlQuery, false, null);
        try {
          final String _result;
          // Null for a missing row and for a NULL transaction_id alike.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statementSqlQuery.release();
        }
      }
    }, $completion);
  }

  // Reads the value that saveShopStatus writes as its third argument, taken from the customer's
  // first matching row.
  @Override
  public Object getRescanId(final int customerId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT rescan_id FROM CachedCaldeTiaShop WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final RoomSQLiteQuery _statementSqlQuery = _statement;
        final Cursor _cursor = DBUtil.query(database, _statementSqlQuery, false, null);
        try {
          final String _result;
          // Null for a missing row and for a NULL rescan_id alike.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statementSqlQuery.release();
        }
      }
    }, $completion);
  }

  // branch_id is only set by inserting or updating a whole shop entity. None of the
  // customer-scoped UPDATE statements touch it.
  @Override
  public Object getBranchId(final int customerId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT branch_id FROM CachedCaldeTiaShop WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final RoomSQLiteQuery _statementSqlQuery = _statement;
        final Cursor _cursor = DBUtil.query(database, _statementSqlQuery, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statementSqlQuery.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow instead of suspending. Each run of the query emits the shop id, or null when
  // the customer has none.
  @Override
  public Flow<String> getShopFlow(final int customerId) {
    final String _sql = "SELECT shop_id FROM CachedCaldeTiaShop WHERE customer_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, customerId);
    // Re-runs on every change to CachedCaldeTiaShop only. Edits to the trolley or item tables do
    // not trigger an emission.
    return CoroutinesRoom.createFlow(database, false, new String[]{"CachedCaldeTiaShop"}, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final RoomSQLiteQuery _statementSqlQuery = _statement;
        final Cursor _cursor = DBUtil.query(database, _statementSqlQuery, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound query is kept because the flow reruns this
          // Callable when the table changes later.
          _cursor.close();
        }
      }

      // Releases the query only when the Callable itself is finalized, so every rerun before that
      // can still use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts the shop and then the trolley in one transaction. If the trolley insert throws, the
  // shop insert is rolled back too. Item rows are not written here.
  @Override
  public Object saveShopAndTrolley(final CachedCaldeTiaShop shop,
      final CachedCaldeTiaShopTrolley trolley, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The shop goes in first, and the trolley row refers to it through shop_id.
          shopInsertionAdapter.insert(shop);
          trolleyInsertionAdapter.insert(trolley);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates both rows by their own ids in one transaction. Unlike saveShopAndTrolley it never
  // creates rows, so it has an effect only on rows that are already stored.
  @Override
  public Object replaceShopAndTrolley(final CachedCaldeTiaShop shop,
      final CachedCaldeTiaShopTrolley trolley, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds and runs the update. Its affected-row count is ignored, so an entity that
          // matched no row goes unnoticed.
          shopUpdateAdapter.handle(shop);
          trolleyUpdateAdapter.handle(trolley);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Adapts loadTrolleysForShops to the Unit-returning callback that RelationUtil calls for each
  // smaller batch of shop ids.
  private Unit __fetchRelationshipCachedCaldeTiaShopTrolleyAsappDatabaseTrolleyCachedCaldeTiaShopTrolleyWithItems(
      @NonNull final ArrayMap<String, CachedCaldeTiaShopTrolleyWithItems> _map) {
    loadTrolleysForShops(_map);
    return Unit.INSTANCE;
  }

  // Adapts loadItemsForTrolleys to the Unit-returning callback that RelationUtil calls for each
  // smaller batch of trolley ids.
  private Unit __fetchRelationshipCachedCaldeTiaShopTrolleyItemAsappDatabaseTrolleyCachedCaldeTiaShopTrolleyItem(
      @NonNull final ArrayMap<String, ArrayList<CachedCaldeTiaShopTrolleyItem>> _map) {
    loadItemsForTrolleys(_map);
    return Unit.INSTANCE;
  }

  // Fills each value of _map, keyed by shop_id, with that shop's trolley and its items. Items are
  // loaded first through loadItemsForTrolleys so each trolley can be built with a finished list.
  // Keys that have no trolley row keep the value they already had.
  private void loadTrolleysForShops(
      @NonNull final ArrayMap<String, CachedCaldeTiaShopTrolleyWithItems> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns at once without running any query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in smaller batches.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> __fetchRelationshipCachedCaldeTiaShopTrolleyAsappDatabaseTrolleyCachedCaldeTiaShopTrolleyWithItems(_tmpMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `trolley_id`,`shop_id`,`trolley_totals_savings_amount`,`trolley_totals_savings_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code` FROM `CachedCaldeTiaShopTrolley` WHERE `shop_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, separated by commas. For example, three shop ids give IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query is sized to the key count, so each placeholder receives exactly one bind.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds in the key set's iteration order, starting at 1. The order does not matter for IN, but
    // the count must equal _inputSize.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
    try {
      // Without a shop_id column no row can be matched back to the map, so every value stays
      // unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shop_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Keyed by trolley_id. Each list starts empty, and loadItemsForTrolleys appends the matching
      // items to it.
      final ArrayMap<String, ArrayList<CachedCaldeTiaShopTrolleyItem>> _collectionItems = new ArrayMap<String, ArrayList<CachedCaldeTiaShopTrolleyItem>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(0)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(0);
        }
        // Column 0 is trolley_id by the SELECT order. The containsKey check keeps a single list
        // per trolley id even if that id appears on several rows.
        if (_tmpKey != null && !_collectionItems.containsKey(_tmpKey)) {
          _collectionItems.put(_tmpKey, new ArrayList<CachedCaldeTiaShopTrolleyItem>());
        }
      }
      // Rewinds so the second pass sees every trolley row again.
      _cursor.moveToPosition(-1);
      // Must run before the second pass, which hands these lists to the trolley objects it builds.
      loadItemsForTrolleys(_collectionItems);
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Only rows whose shop_id is a requested key are used. A later row for the same shop_id
        // replaces an earlier one in the map.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          // Columns are read by fixed position, from 0 (trolley_id) through 5 (the estimated cost
          // currency), so they must keep to the SELECT list above.
          final String _tmpTrolleyId = _cursor.isNull(0) ? null : _cursor.getString(0);
          final String _tmpShopId = _cursor.isNull(1) ? null : _cursor.getString(1);
          // Amounts are read as floats and rebuilt into price objects, which are then nested into
          // totals the same way the insert adapter flattened them.
          final float _tmpSavingsAmount = _cursor.getFloat(2);
          final String _tmpSavingsCurrencyCode = _cursor.isNull(3) ? null : _cursor.getString(3);
          final CachedCaldeTiaShopTrolleyItemPrice _tmpSavings = new CachedCaldeTiaShopTrolleyItemPrice(_tmpSavingsAmount, _tmpSavingsCurrencyCode);
          final float _tmpTotalEstimatedCostAmount = _cursor.getFloat(4);
          final String _tmpTotalEstimatedCostCurrencyCode = _cursor.isNull(5) ? null : _cursor.getString(5);
          final CachedCaldeTiaShopTrolleyItemPrice _tmpTotalEstimatedCost = new CachedCaldeTiaShopTrolleyItemPrice(_tmpTotalEstimatedCostAmount, _tmpTotalEstimatedCostCurrencyCode);
          final CachedCaldeTiaShopTrolleyTotals _tmpTotals = new CachedCaldeTiaShopTrolleyTotals(_tmpSavings, _tmpTotalEstimatedCost);
          final CachedCaldeTiaShopTrolley _tmpTrolley = new CachedCaldeTiaShopTrolley(_tmpTrolleyId, _tmpShopId, _tmpTotals);
          final String _tmpItemsKey;
          if (_cursor.isNull(0)) {
            _tmpItemsKey = null;
          } else {
            _tmpItemsKey = _cursor.getString(0);
          }
          // A trolley with a NULL id gets a fresh empty list, because items are looked up by
          // trolley id and none can match it.
          final ArrayList<CachedCaldeTiaShopTrolleyItem> _tmpItems = _tmpItemsKey != null ? _collectionItems.get(_tmpItemsKey) : new ArrayList<CachedCaldeTiaShopTrolleyItem>();
          _map.put(_tmpKey, new CachedCaldeTiaShopTrolleyWithItems(_tmpTrolley, _tmpItems));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every item row to the list stored in _map under its trolley_id. The lists must already
  // be present: rows whose trolley_id is not a key are skipped, and nothing is cleared before
  // appending.
  private void loadItemsForTrolleys(
      @NonNull final ArrayMap<String, ArrayList<CachedCaldeTiaShopTrolleyItem>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in smaller batches.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> __fetchRelationshipCachedCaldeTiaShopTrolleyItemAsappDatabaseTrolleyCachedCaldeTiaShopTrolleyItem(_tmpMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects sixteen columns in a fixed order. The reads below use positions 0 to 15 of this
    // list.
    _stringBuilder.append("SELECT `internal_id`,`item_id`,`ean`,`trolley_id`,`line_number`,`title`,`small_image_url`,`product_type`,`barcode_format`,`price_amount`,`price_currency_code`,`quantity_amount`,`quantity_uom`,`promotion_id`,`promotion_description`,`promotion_status` FROM `CachedCaldeTiaShopTrolleyItem` WHERE `trolley_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // Without a trolley_id column no row can be assigned, so the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trolley_id");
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
        if (_tmpKey != null) {
          final ArrayList<CachedCaldeTiaShopTrolleyItem> _tmpRelation = _map.get(_tmpKey);
          // Null here means the trolley id was not requested, so the row is dropped.
          if (_tmpRelation != null) {
            final String _tmpInternalId = _cursor.isNull(0) ? null : _cursor.getString(0);
            final int _tmpItemId = _cursor.getInt(1);
            final String _tmpEan = _cursor.isNull(2) ? null : _cursor.getString(2);
            final String _tmpTrolleyId = _cursor.isNull(3) ? null : _cursor.getString(3);
            final String _tmpLineNumber = _cursor.isNull(4) ? null : _cursor.getString(4);
            final String _tmpTitle = _cursor.isNull(5) ? null : _cursor.getString(5);
            final String _tmpSmallImageUrl = _cursor.isNull(6) ? null : _cursor.getString(6);
            final String _tmpProductType = _cursor.isNull(7) ? null : _cursor.getString(7);
            final String _tmpBarcodeFormat = _cursor.isNull(8) ? null : _cursor.getString(8);
            final CachedCaldeTiaShopTrolleyItemPrice _tmpPrice;
            // A price is built unless both price columns are NULL. For example, amount 2.5 with a
            // NULL currency still gives a price of 2.5 with a null code.
            if (_cursor.isNull(9) && _cursor.isNull(10)) {
              _tmpPrice = null;
            } else {
              final float _tmpPriceAmount = _cursor.getFloat(9);
              final String _tmpPriceCurrencyCode = _cursor.isNull(10) ? null : _cursor.getString(10);
              _tmpPrice = new CachedCaldeTiaShopTrolleyItemPrice(_tmpPriceAmount, _tmpPriceCurrencyCode);
            }
            // Quantity is always built, even when both of its columns are NULL.
            final float _tmpQuantityAmount = _cursor.getFloat(11);
            final String _tmpQuantityUom = _cursor.isNull(12) ? null : _cursor.getString(12);
            final CachedCaldeTiaShopTrolleyItemQuantity _tmpQuantity = new CachedCaldeTiaShopTrolleyItemQuantity(_tmpQuantityAmount, _tmpQuantityUom);
            final CachedCaldeTiaShopTrolleyItemPromotion _tmpPromotion;
            // The promotion is null only when id, description and status are all NULL. If any one
            // value is present, the promotion is created with the others set to null.
            if (_cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15)) {
              _tmpPromotion = null;
            } else {
              final String _tmpPromotionId = _cursor.isNull(13) ? null : _cursor.getString(13);
              final String _tmpPromotionDescription = _cursor.isNull(14) ? null : _cursor.getString(14);
              final String _tmpPromotionStatus = _cursor.isNull(15) ? null : _cursor.getString(15);
              _tmpPromotion = new CachedCaldeTiaShopTrolleyItemPromotion(_tmpPromotionId, _tmpPromotionDescription, _tmpPromotionStatus);
            }
            // The constructor order differs from the column order: price follows title, the image
            // URL follows price, and product type and barcode format come last, after the
            // promotion.
            _tmpRelation.add(new CachedCaldeTiaShopTrolleyItem(_tmpInternalId, _tmpItemId, _tmpEan, _tmpTrolleyId, _tmpLineNumber, _tmpTitle, _tmpPrice, _tmpSmallImageUrl, _tmpQuantity,
                _tmpPromotion, _tmpProductType, _tmpBarcodeFormat));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns no classes because every column is converted inline to a String or a primitive, so no
  // type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}

/*
 * Keeps a local SQLite cache of orders in the CachedOrder table, read and written through Room,
 * and joins each order with its CachedDeliveryTrack row for tracking views. Writes go through one
 * insertion adapter and three shared statements that the constructor builds once, and each write
 * runs inside a transaction. Reads come in two forms: Flows that re-run their query whenever a
 * watched table changes, and suspend functions that run a query once through
 * CoroutinesRoom.execute. Every read rebuilds CachedOrder objects column by column. Each of the
 * enum, list and address fields is rebuilt by the same conversion steps that the insert binding
 * applies in reverse, so the two sides must keep the same column names and converters.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.RoomConverters;

import com.alrato.database.feature.order.model.CachedDeliveryStatus;
import com.alrato.database.feature.order.model.CachedDeliveryTrack;
import com.alrato.database.feature.order.model.CachedOrder;
import com.alrato.database.feature.order.model.CachedOrderInformationItem;
import com.alrato.database.feature.order.model.CachedOrderStatus;
import com.alrato.database.feature.order.model.CachedOrderType;
import com.alrato.database.feature.order.model.CachedOrderWarning;
import com.alrato.database.feature.slot.CachedSlotAddress;
import com.alrato.database.feature.slot.CachedSlotType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements OrderDao by hand-mapping every CachedOrder field to a column and back, so adding or
 * renaming a field means editing the insert SQL, the bind method and each of the five readers that
 * build CachedOrder objects. The readers use the same column names, so any one that is missed will
 * throw when it looks up a missing column.
 */
public final class CachedOrderDao implements OrderDao {
  /**
   * Database handle shared by every method. It opens transactions, runs queries and tracks table
   * changes for the Flow-returning readers, so all reads and writes here go to the same database
   * instance.
   */
  private final RoomDatabase __db;

  /**
   * Single converter instance used by both the writer and the readers. It turns order type, slot
   * type, order status and the order-line list into strings for storage, and turns them back when
   * reading. Both directions must agree, or a stored value will not read back as the same value.
   */
  private final RoomConverters __roomConverters = new RoomConverters();

  /**
   * Insert helper holding the INSERT OR REPLACE statement and the bind logic that maps one
   * CachedOrder onto its 31 placeholders. saveOrder and saveOrders both use it, and the same
   * compiled statement is reused across calls.
   */
  private final EntityInsertionAdapter<CachedOrder> __insertionAdapterOfCachedOrder;

  /**
   * Shared statement for updateOrderStatus. It is compiled once and reused: acquire hands it out
   * and release returns it, so every caller must release it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderStatus;

  /**
   * Shared statement that empties the whole CachedOrder table. clear uses it, and
   * CachedDeliveryTrack rows are left untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Shared statement for deleteOrders that trims the table down to the most recently updated rows.
   * It follows the same acquire/release pattern as the other shared statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrders;

  /**
   * Needs the open RoomDatabase. It creates the insertion adapter and the three shared statements
   * up front. None of them compiles SQL yet; each one compiles its query the first time a
   * statement is acquired.
   */
  public CachedOrderDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter asks createQuery for its SQL and calls bind once per entity. For a list, it
    // binds and runs the same compiled statement once per element.
    this.__insertionAdapterOfCachedOrder = new EntityInsertionAdapter<CachedOrder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing row on a primary key or
        // unique constraint deletes that row and inserts this one, so saving an order again
        // overwrites it instead of failing. The column list and the 31 placeholders are
        // positional: column N takes whatever bind puts at index N.
        return "INSERT OR REPLACE INTO `CachedOrder` (`order_id`,`order_type`,`slot_type`,`slot_branch`,`slot_date`,`slot_start_time`,`slot_end_time`,`order_amendable`,`order_estimated_total_price`,`order_actual_total_price`,`order_estimated_price_to_pay`,`number_of_items`,`order_creation_timestamp`,`order_last_updated_timestamp`,`order_cut_off_timestamp`,`order_status`,`order_is_cancellable`,`branch_name`,`has_turkey`,`has_entertaining_items`,`order_lines`,`order_address_id`,`order_line1`,`order_line2`,`order_line3`,`order_postal_code`,`order_town`,`order_region`,`order_country`,`order_warning_type`,`order_warning_resolution_action`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one CachedOrder onto the statement in column order, starting at index 1. Nullable
      // strings bind SQL NULL when absent. Booleans become 1 or 0, and enum and list fields pass
      // through the converters first. Each index must match its column's position in the INSERT
      // list.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CachedOrder value) {
        // Order id goes to index 1. A null id is bound as NULL rather than skipped, which keeps
        // every later index in step with the column list.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        // Order type goes through the converter first. Whether it stores text or NULL depends on
        // what the converter returns, so a converter that maps a value to null stores NULL here.
        final String _tmp = __roomConverters.orderTypeToString(value.getOrderType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __roomConverters.slotTypeToString(value.getSlotType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Slot branch is a primitive int, so it is bound directly with no null branch. The readers
        // get it back through getInt.
        stmt.bindLong(4, value.getSlotBranch());
        if (value.getSlotDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSlotDate());
        }
        if (value.getSlotStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSlotStartTime());
        }
        if (value.getSlotEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSlotEndTime());
        }
        // Amendable is a non-null boolean stored as 1 for true and 0 for false. The readers treat
        // any non-zero value as true.
        final int _tmp_2 = value.getOrderAmendable() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getOrderEstimatedTotalPrice() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrderEstimatedTotalPrice());
        }
        if (value.getOrderActualTotalPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrderActualTotalPrice());
        }
        if (value.getOrderEstimatedPriceToPay() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrderEstimatedPriceToPay());
        }
        // Item count is a primitive int bound as a long, with no null case.
        stmt.bindLong(12, value.getNumberOfItems());
        if (value.getOrderCreationTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrderCreationTimestamp());
        }
        if (value.getOrderLastUpdatedTimestamp() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrderLastUpdatedTimestamp());
        }
        if (value.getOrderCutOffTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOrderCutOffTimestamp());
        }
        final String _tmp_3 = __roomConverters.orderStatusToString(value.getOrderStatus());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        // Cancellable is a nullable Boolean, so it has three stored states: NULL when unknown, 1
        // for true and 0 for false. On read, NULL comes back as null, so "unknown" survives a
        // round trip instead of turning into false.
        final Integer _tmp_4 = value.isCancellable() == null ? null : (value.isCancellable() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_4);
        }
        if (value.getBranchName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBranchName());
        }
        // Turkey and entertaining-item flags are plain booleans, stored at indexes 19 and 20 as 1
        // or 0 like the amendable flag.
        final int _tmp_5 = value.getHasTurkey() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        final int _tmp_6 = value.getHasEntertainingItems() ? 1 : 0;
        stmt.bindLong(20, _tmp_6);
        // The order-line list is converted to a single text value, stored as JSON judging by the
        // converter names, and reads turn it back into a list with the matching converter. Any
        // change to the format must be made on both sides at once.
        final String _tmp_7 = __roomConverters.stringListToJson(value.getOrderLines());
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_7);
        }
        // The slot address is flattened into eight columns, indexes 22 to 29. getSlotAddress is
        // dereferenced with no null check, so a CachedOrder with a null address throws
        // NullPointerException here and the whole insert is rolled back.
        final CachedSlotAddress _tmpSlotAddress = value.getSlotAddress();
        if (_tmpSlotAddress.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpSlotAddress.getId());
        }
        if (_tmpSlotAddress.getLine1() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmpSlotAddress.getLine1());
        }
        if (_tmpSlotAddress.getLine2() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpSlotAddress.getLine2());
        }
        if (_tmpSlotAddress.getLine3() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmpSlotAddress.getLine3());
        }
        if (_tmpSlotAddress.getPostalCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmpSlotAddress.getPostalCode());
        }
        if (_tmpSlotAddress.getTown() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmpSlotAddress.getTown());
        }
        if (_tmpSlotAddress.getRegion() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmpSlotAddress.getRegion());
        }
        if (_tmpSlotAddress.getCountry() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmpSlotAddress.getCountry());
        }
        // The warning is optional and flattened into two columns. When present, each field binds
        // independently. When absent, both columns are bound to NULL so that no value from an
        // earlier bind carries over on the reused statement.
        final CachedOrderWarning _tmpWarning = value.getWarning();
        if (_tmpWarning != null) {
          if (_tmpWarning.getType() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpWarning.getType());
          }
          if (_tmpWarning.getResolutionAction() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpWarning.getResolutionAction());
          }
        } else {
          // A null warning leaves both warning columns NULL. On read, both columns NULL rebuilds
          // the warning as null. A warning whose type and action were both null therefore also
          // comes back as null, not as an empty warning object.
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
      }
    };
    // Order status and order id are bound later, by updateOrderStatus, at positions 1 and 2.
    this.__preparedStmtOfUpdateOrderStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first placeholder is the new status and the second is the order id. An id with no
        // matching row changes nothing and raises no error.
        final String _query = "UPDATE CachedOrder SET order_status = ? WHERE order_id = ?";
        return _query;
      }
    };
    // Compiled on first acquire and shared by every clear call.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // DELETE with no WHERE clause removes every cached order but leaves the table and its
        // schema in place.
        final String _query = "DELETE FROM CachedOrder";
        return _query;
      }
    };
    // Built once and reused by deleteOrders, with nothing to bind.
    this.__preparedStmtOfDeleteOrders = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps only the 50 most recently updated orders.
        final String _query = "DELETE FROM CachedOrder WHERE order_id IN (SELECT order_id FROM CachedOrder ORDER BY order_last_updated_timestamp DESC LIMIT 50, -1) ";
        // In SQLite, "LIMIT 50, -1" means skip 50 rows and take the rest. The subquery therefore
        // lists every order after the first 50 in newest-first text order of the last-updated
        // timestamp. With 120 rows, rows 51 to 120 (70 orders) are deleted, and with 50 or fewer
        // nothing goes. The timestamps are compared as text, so the order only follows time when
        // every value shares one format.
        return _query;
      }
    };
  }

  /**
   * Saves a whole list in one transaction, so it is all or nothing: if any element fails to bind
   * or insert, none of the list is kept. An empty list commits a transaction with no changes.
   */
  @Override
  public void saveOrders(@NonNull final List<CachedOrder> orders) {
    // Room's check that this blocking call is not made inside a coroutine-based transaction, where
    // a blocking call on the wrong thread could stall. It throws instead of waiting.
    __db.assertNotSuspendingTransaction();
    // The transaction covers every insert in the list. Besides making the batch atomic, it means
    // observers of CachedOrder are notified once for the batch instead of once per row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedOrder.insert(orders);
      // Marking success before endTransaction is what makes endTransaction commit. If insert
      // throws, this line is skipped and the finally block rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Trims the cache to its newest rows using the shared trim statement. It runs as a single DELETE
   * inside its own transaction.
   */
  @Override
  public void deleteOrders() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if another caller holds it. It must be
    // handed back by release in the outer finally, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrders.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed. That count is ignored here, so
        // callers cannot tell whether anything was trimmed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing after the transaction has ended lets the next deleteOrders call reuse the same
      // compiled statement.
      __preparedStmtOfDeleteOrders.release(_stmt);
    }
  }

  /**
   * Single-order version of saveOrders. Because the SQL is INSERT OR REPLACE, saving an order
   * whose key matches an existing row replaces that row instead of throwing.
   */
  @Override
  public void saveOrder(@NonNull final CachedOrder order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedOrder.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every cached order in one transaction, using the same acquire, execute and release
   * sequence as deleteOrders. Active order Flows re-emit afterwards, with an empty list or null.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
   * Watches one order and its delivery tracking. The returned Flow emits a new item each time
   * CachedOrder or CachedDeliveryTrack changes, and emits null when no row matches the pattern.
   * The argument is a LIKE pattern, so "%" and "_" inside it act as wildcards.
   */
  @Override
  @NonNull
  public Flow<CachedOrderInformationItem> getOrderInformationFlow(
      @Nullable final String orderIdPattern) {
    // The LEFT JOIN keeps an order even when no tracking row shares its id; in that case every
    // tracking column is NULL. LIKE in SQLite ignores ASCII case, so "abc" also matches an id
    // stored as "ABC".
    final String _sql = "SELECT * FROM CachedOrder A LEFT JOIN CachedDeliveryTrack B ON A.order_id == B.customer_order_id WHERE A.order_id LIKE ?";
    // Acquires a pooled query holder with one argument slot. The bound value stays in it for the
    // Flow's whole life, because every re-run uses the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (orderIdPattern == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, orderIdPattern);
    }
    // createFlow registers an observer on both named tables and runs the Callable again after each
    // change to either one. The second argument, false, means the query runs outside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CachedOrder",
        "CachedDeliveryTrack"}, new Callable<CachedOrderInformationItem>() {
      @Override
      @Nullable
      public CachedOrderInformationItem call() throws Exception {
        // Runs on Room's query executor. The cursor is closed in the finally block after each
        // emission, while the statement itself stays open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws
          // IllegalArgumentException if a name is missing, so a renamed column fails loudly
          // instead of reading the wrong data.
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
          final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
          final int _cursorIndexOfSlotBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_branch");
          final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_date");
          final int _cursorIndexOfSlotStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_start_time");
          final int _cursorIndexOfSlotEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_end_time");
          final int _cursorIndexOfOrderAmendable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_amendable");
          final int _cursorIndexOfOrderEstimatedTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_total_price");
          final int _cursorIndexOfOrderActualTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_actual_total_price");
          final int _cursorIndexOfOrderEstimatedPriceToPay = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_price_to_pay");
          final int _cursorIndexOfNumberOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_items");
          final int _cursorIndexOfOrderCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_creation_timestamp");
          final int _cursorIndexOfOrderLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_last_updated_timestamp");
          final int _cursorIndexOfOrderCutOffTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_cut_off_timestamp");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfIsCancellable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_is_cancellable");
          final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name");
          final int _cursorIndexOfHasTurkey = CursorUtil.getColumnIndexOrThrow(_cursor, "has_turkey");
          final int _cursorIndexOfHasEntertainingItems = CursorUtil.getColumnIndexOrThrow(_cursor, "has_entertaining_items");
          final int _cursorIndexOfOrderLines = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lines");
          final int _cursorIndexOfSlotAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_address_id");
          final int _cursorIndexOfSlotAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line1");
          final int _cursorIndexOfSlotAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line2");
          final int _cursorIndexOfSlotAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line3");
          final int _cursorIndexOfSlotAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_postal_code");
          final int _cursorIndexOfSlotAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "order_town");
          final int _cursorIndexOfSlotAddressRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "order_region");
          final int _cursorIndexOfSlotAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "order_country");
          final int _cursorIndexOfWarningType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_type");
          final int _cursorIndexOfWarningResolutionAction = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_resolution_action");
          // These eight columns come from CachedDeliveryTrack through the join. Their names do not
          // clash with any order column, which is why lookup by bare name finds them.
          final int _cursorIndexOfCustomerOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_order_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEtaStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_start_time");
          final int _cursorIndexOfEtaEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_end_time");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_name");
          final int _cursorIndexOfRunningLate = CursorUtil.getColumnIndexOrThrow(_cursor, "running_late");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final CachedOrderInformationItem _result;
          // Only the first row is read. If an order has several tracking rows, or the pattern
          // matches several orders, the rest are dropped; with no ORDER BY, SQLite decides which
          // row comes first.
          if (_cursor.moveToFirst()) {
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpOrderType;
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            }
            // The converter turns the stored text, or null, back into the order type, mirroring
            // orderTypeToString in the insert binding.
            final CachedOrderType _tmpOrderType_1 = __roomConverters.toOrderType(_tmpOrderType);
            final String _tmpSlotType;
            if (_cursor.isNull(_cursorIndexOfSlotType)) {
              _tmpSlotType = null;
            } else {
              _tmpSlotType = _cursor.getString(_cursorIndexOfSlotType);
            }
            final CachedSlotType _tmpSlotType_1 = __roomConverters.toSlotType(_tmpSlotType);
            final int _tmpSlotBranch;
            // getInt on a NULL column returns 0 on Android cursors, so a NULL slot branch reads
            // back as 0, not as an error.
            _tmpSlotBranch = _cursor.getInt(_cursorIndexOfSlotBranch);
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
            final boolean _tmpOrderAmendable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOrderAmendable);
            // Any non-zero integer reads as true, so a stored 1 reads back as true and a stored 0
            // reads back as false.
            _tmpOrderAmendable = _tmp != 0;
            final String _tmpOrderEstimatedTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedTotalPrice)) {
              _tmpOrderEstimatedTotalPrice = null;
            } else {
              _tmpOrderEstimatedTotalPrice = _cursor.getString(_cursorIndexOfOrderEstimatedTotalPrice);
            }
            final String _tmpOrderActualTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderActualTotalPrice)) {
              _tmpOrderActualTotalPrice = null;
            } else {
              _tmpOrderActualTotalPrice = _cursor.getString(_cursorIndexOfOrderActualTotalPrice);
            }
            final String _tmpOrderEstimatedPriceToPay;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedPriceToPay)) {
              _tmpOrderEstimatedPriceToPay = null;
            } else {
              _tmpOrderEstimatedPriceToPay = _cursor.getString(_cursorIndexOfOrderEstimatedPriceToPay);
            }
            final int _tmpNumberOfItems;
            _tmpNumberOfItems = _cursor.getInt(_cursorIndexOfNumberOfItems);
            final String _tmpOrderCreationTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCreationTimestamp)) {
              _tmpOrderCreationTimestamp = null;
            } else {
              _tmpOrderCreationTimestamp = _cursor.getString(_cursorIndexOfOrderCreationTimestamp);
            }
            final String _tmpOrderLastUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderLastUpdatedTimestamp)) {
              _tmpOrderLastUpdatedTimestamp = null;
            } else {
              _tmpOrderLastUpdatedTimestamp = _cursor.getString(_cursorIndexOfOrderLastUpdatedTimestamp);
            }
            final String _tmpOrderCutOffTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCutOffTimestamp)) {
              _tmpOrderCutOffTimestamp = null;
            } else {
              _tmpOrderCutOffTimestamp = _cursor.getString(_cursorIndexOfOrderCutOffTimestamp);
            }
            final String _tmpOrderStatus;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrderStatus = null;
            } else {
              _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            // Status text goes back through the converter, which is the same path
            // updateOrderStatus uses when it writes a status. Both writes therefore produce values
            // this read can decode.
            final CachedOrderStatus _tmpOrderStatus_1 = __roomConverters.toOrderStatus(_tmpOrderStatus);
            final Integer _tmpIsCancellable;
            if (_cursor.isNull(_cursorIndexOfIsCancellable)) {
              _tmpIsCancellable = null;
            } else {
              _tmpIsCancellable = _cursor.getInt(_cursorIndexOfIsCancellable);
            }
            // The two-step read keeps NULL distinct from 0: a NULL column gives a null Boolean, 0
            // gives false and 1 gives true.
            final Boolean _tmpIsCancellable_1;
            if (_tmpIsCancellable == null) {
              _tmpIsCancellable_1 = null;
            } else {
              _tmpIsCancellable_1 = _tmpIsCancellable != 0;
            }
            final String _tmpBranchName;
            if (_cursor.isNull(_cursorIndexOfBranchName)) {
              _tmpBranchName = null;
            } else {
              _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
            }
            final boolean _tmpHasTurkey;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasTurkey);
            _tmpHasTurkey = _tmp_1 != 0;
            final boolean _tmpHasEntertainingItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEntertainingItems);
            _tmpHasEntertainingItems = _tmp_2 != 0;
            final String _tmpOrderLines;
            if (_cursor.isNull(_cursorIndexOfOrderLines)) {
              _tmpOrderLines = null;
            } else {
              _tmpOrderLines = _cursor.getString(_cursorIndexOfOrderLines);
            }
            // The order-line text goes back through the JSON converter. What a NULL column becomes
            // is decided by the converter, not by this method.
            final List<String> _tmpOrderLines_1 = __roomConverters.jsonToStringList(_tmpOrderLines);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfSlotAddressId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfSlotAddressId);
            }
            final String _tmpLine1;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine1)) {
              _tmpLine1 = null;
            } else {
              _tmpLine1 = _cursor.getString(_cursorIndexOfSlotAddressLine1);
            }
            final String _tmpLine2;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine2)) {
              _tmpLine2 = null;
            } else {
              _tmpLine2 = _cursor.getString(_cursorIndexOfSlotAddressLine2);
            }
            final String _tmpLine3;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine3)) {
              _tmpLine3 = null;
            } else {
              _tmpLine3 = _cursor.getString(_cursorIndexOfSlotAddressLine3);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfSlotAddressPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfSlotAddressPostalCode);
            }
            final String _tmpTown;
            if (_cursor.isNull(_cursorIndexOfSlotAddressTown)) {
              _tmpTown = null;
            } else {
              _tmpTown = _cursor.getString(_cursorIndexOfSlotAddressTown);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfSlotAddressRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfSlotAddressRegion);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfSlotAddressCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfSlotAddressCountry);
            }
            // Always builds an address object, even when all eight columns are NULL, so readers
            // never get a null slot address. That matches the insert side, which requires a
            // non-null address.
            final CachedSlotAddress _tmpSlotAddress = new CachedSlotAddress(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpPostalCode,_tmpTown,_tmpRegion,_tmpCountry);
            final CachedOrderWarning _tmpWarning;
            // The warning is rebuilt only if at least one of its two columns has a value. For
            // example, type "X" with a NULL action becomes a warning with a null action, and NULL
            // in both becomes no warning.
            if (_cursor.isNull(_cursorIndexOfWarningType) && _cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
              _tmpWarning = null;
            } else {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfWarningType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfWarningType);
              }
              final String _tmpResolutionAction;
              if (_cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
                _tmpResolutionAction = null;
              } else {
                _tmpResolutionAction = _cursor.getString(_cursorIndexOfWarningResolutionAction);
              }
              _tmpWarning = new CachedOrderWarning(_tmpType,_tmpResolutionAction);
            }
            final CachedOrder _tmpOrder = new CachedOrder(_tmpOrderId,_tmpOrderType_1,_tmpSlotType_1,_tmpSlotBranch,_tmpSlotDate,_tmpSlotStartTime,_tmpSlotEndTime,_tmpOrderAmendable,_tmpOrderEstimatedTotalPrice,_tmpOrderActualTotalPrice,_tmpOrderEstimatedPriceToPay,_tmpNumberOfItems,_tmpOrderCreationTimestamp,_tmpOrderLastUpdatedTimestamp,_tmpOrderCutOffTimestamp,_tmpOrderStatus_1,_tmpIsCancellable_1,_tmpSlotAddress,_tmpBranchName,_tmpHasTurkey,_tmpHasEntertainingItems,_tmpOrderLines_1,_tmpWarning);
            final CachedDeliveryTrack _tmpDeliveryTrack;
            // The tracking object is null only when all eight joined columns are NULL, which is
            // what the LEFT JOIN produces for an order with no tracking row. If any one column has
            // a value, a full CachedDeliveryTrack is built.
            if (_cursor.isNull(_cursorIndexOfCustomerOrderId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfEtaStartTime) && _cursor.isNull(_cursorIndexOfEtaEndTime) && _cursor.isNull(_cursorIndexOfDriverName) && _cursor.isNull(_cursorIndexOfRunningLate) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpDeliveryTrack = null;
            } else {
              final String _tmpCustomerOrderId;
              if (_cursor.isNull(_cursorIndexOfCustomerOrderId)) {
                _tmpCustomerOrderId = null;
              } else {
                _tmpCustomerOrderId = _cursor.getString(_cursorIndexOfCustomerOrderId);
              }
              final CachedDeliveryStatus _tmpStatus;
              // Delivery status is mapped by name through the private lookup below. That lookup
              // accepts only the seven listed names and throws for any other text, which ends this
              // Flow with that exception.
              _tmpStatus = __CachedDeliveryStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfRunningLate);
              // running_late reads through getInt, so NULL and 0 both become false.
              _tmpRunningLate = _tmp_3 != 0;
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
              _tmpDeliveryTrack = new CachedDeliveryTrack(_tmpCustomerOrderId,_tmpStatus,_tmpEtaStartTime,_tmpEtaEndTime,_tmpDriverName,_tmpRunningLate,_tmpLastUpdated,_tmpSyncStatus);
            }
            // Pairs the order with its tracking data, or with null for an order that has no
            // tracking row.
            _result = new CachedOrderInformationItem(_tmpOrder,_tmpDeliveryTrack);
          } else {
            // No match yields a null emission instead of an exception, so collectors must handle
            // null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is garbage-collected. Every re-run of
      // the Flow reuses the bound statement, so it cannot be released after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot suspend read of delivery orders, newest slot date first as text. It returns an empty
   * list, not null, when nothing matches.
   */
  @Override
  @Nullable
  public Object loadOrders(@NonNull final Continuation<? super List<CachedOrder>> $completion) {
    // LIKE with no wildcard acts as an equality test that ignores ASCII case, so "delivery" would
    // also match. The value must equal the text the order-type converter writes. slot_date is
    // sorted as text, so "9" sorts after "10".
    final String _sql = "SELECT * FROM CachedOrder WHERE order_type LIKE 'DELIVERY' ORDER BY slot_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets the coroutine's cancellation abort the running SQLite query
    // instead of waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // execute runs the Callable off the calling thread and resumes the continuation with the
    // result. The false argument means no transaction is opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedOrder>>() {
      @Override
      @NonNull
      public List<CachedOrder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
          final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
          final int _cursorIndexOfSlotBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_branch");
          final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_date");
          final int _cursorIndexOfSlotStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_start_time");
          final int _cursorIndexOfSlotEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_end_time");
          final int _cursorIndexOfOrderAmendable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_amendable");
          final int _cursorIndexOfOrderEstimatedTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_total_price");
          final int _cursorIndexOfOrderActualTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_actual_total_price");
          final int _cursorIndexOfOrderEstimatedPriceToPay = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_price_to_pay");
          final int _cursorIndexOfNumberOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_items");
          final int _cursorIndexOfOrderCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_creation_timestamp");
          final int _cursorIndexOfOrderLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_last_updated_timestamp");
          final int _cursorIndexOfOrderCutOffTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_cut_off_timestamp");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfIsCancellable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_is_cancellable");
          final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name");
          final int _cursorIndexOfHasTurkey = CursorUtil.getColumnIndexOrThrow(_cursor, "has_turkey");
          final int _cursorIndexOfHasEntertainingItems = CursorUtil.getColumnIndexOrThrow(_cursor, "has_entertaining_items");
          final int _cursorIndexOfOrderLines = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lines");
          final int _cursorIndexOfSlotAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_address_id");
          final int _cursorIndexOfSlotAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line1");
          final int _cursorIndexOfSlotAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line2");
          final int _cursorIndexOfSlotAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line3");
          final int _cursorIndexOfSlotAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_postal_code");
          final int _cursorIndexOfSlotAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "order_town");
          final int _cursorIndexOfSlotAddressRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "order_region");
          final int _cursorIndexOfSlotAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "order_country");
          final int _cursorIndexOfWarningType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_type");
          final int _cursorIndexOfWarningResolutionAction = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_resolution_action");
          // getCount sizes the list up front. For example, 12 matching rows give a list of
          // capacity 12, so no resizing is needed while rows are added.
          final List<CachedOrder> _result = new ArrayList<CachedOrder>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited once, and an empty
          // cursor skips the loop and returns an empty list.
          while (_cursor.moveToNext()) {
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpOrderType;
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            }
            final CachedOrderType _tmpOrderType_1 = __roomConverters.toOrderType(_tmpOrderType);
            final String _tmpSlotType;
            if (_cursor.isNull(_cursorIndexOfSlotType)) {
              _tmpSlotType = null;
            } else {
              _tmpSlotType = _cursor.getString(_cursorIndexOfSlotType);
            }
            final CachedSlotType _tmpSlotType_1 = __roomConverters.toSlotType(_tmpSlotType);
            final int _tmpSlotBranch;
            _tmpSlotBranch = _cursor.getInt(_cursorIndexOfSlotBranch);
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
            final boolean _tmpOrderAmendable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOrderAmendable);
            _tmpOrderAmendable = _tmp != 0;
            final String _tmpOrderEstimatedTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedTotalPrice)) {
              _tmpOrderEstimatedTotalPrice = null;
            } else {
              _tmpOrderEstimatedTotalPrice = _cursor.getString(_cursorIndexOfOrderEstimatedTotalPrice);
            }
            final String _tmpOrderActualTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderActualTotalPrice)) {
              _tmpOrderActualTotalPrice = null;
            } else {
              _tmpOrderActualTotalPrice = _cursor.getString(_cursorIndexOfOrderActualTotalPrice);
            }
            final String _tmpOrderEstimatedPriceToPay;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedPriceToPay)) {
              _tmpOrderEstimatedPriceToPay = null;
            } else {
              _tmpOrderEstimatedPriceToPay = _cursor.getString(_cursorIndexOfOrderEstimatedPriceToPay);
            }
            final int _tmpNumberOfItems;
            _tmpNumberOfItems = _cursor.getInt(_cursorIndexOfNumberOfItems);
            final String _tmpOrderCreationTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCreationTimestamp)) {
              _tmpOrderCreationTimestamp = null;
            } else {
              _tmpOrderCreationTimestamp = _cursor.getString(_cursorIndexOfOrderCreationTimestamp);
            }
            final String _tmpOrderLastUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderLastUpdatedTimestamp)) {
              _tmpOrderLastUpdatedTimestamp = null;
            } else {
              _tmpOrderLastUpdatedTimestamp = _cursor.getString(_cursorIndexOfOrderLastUpdatedTimestamp);
            }
            final String _tmpOrderCutOffTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCutOffTimestamp)) {
              _tmpOrderCutOffTimestamp = null;
            } else {
              _tmpOrderCutOffTimestamp = _cursor.getString(_cursorIndexOfOrderCutOffTimestamp);
            }
            final String _tmpOrderStatus;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrderStatus = null;
            } else {
              _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            final CachedOrderStatus _tmpOrderStatus_1 = __roomConverters.toOrderStatus(_tmpOrderStatus);
            final Integer _tmpIsCancellable;
            if (_cursor.isNull(_cursorIndexOfIsCancellable)) {
              _tmpIsCancellable = null;
            } else {
              _tmpIsCancellable = _cursor.getInt(_cursorIndexOfIsCancellable);
            }
            final Boolean _tmpIsCancellable_1;
            if (_tmpIsCancellable == null) {
              _tmpIsCancellable_1 = null;
            } else {
              _tmpIsCancellable_1 = _tmpIsCancellable != 0;
            }
            final String _tmpBranchName;
            if (_cursor.isNull(_cursorIndexOfBranchName)) {
              _tmpBranchName = null;
            } else {
              _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
            }
            final boolean _tmpHasTurkey;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasTurkey);
            _tmpHasTurkey = _tmp_1 != 0;
            final boolean _tmpHasEntertainingItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEntertainingItems);
            _tmpHasEntertainingItems = _tmp_2 != 0;
            final String _tmpOrderLines;
            if (_cursor.isNull(_cursorIndexOfOrderLines)) {
              _tmpOrderLines = null;
            } else {
              _tmpOrderLines = _cursor.getString(_cursorIndexOfOrderLines);
            }
            final List<String> _tmpOrderLines_1 = __roomConverters.jsonToStringList(_tmpOrderLines);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfSlotAddressId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfSlotAddressId);
            }
            final String _tmpLine1;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine1)) {
              _tmpLine1 = null;
            } else {
              _tmpLine1 = _cursor.getString(_cursorIndexOfSlotAddressLine1);
            }
            final String _tmpLine2;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine2)) {
              _tmpLine2 = null;
            } else {
              _tmpLine2 = _cursor.getString(_cursorIndexOfSlotAddressLine2);
            }
            final String _tmpLine3;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine3)) {
              _tmpLine3 = null;
            } else {
              _tmpLine3 = _cursor.getString(_cursorIndexOfSlotAddressLine3);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfSlotAddressPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfSlotAddressPostalCode);
            }
            final String _tmpTown;
            if (_cursor.isNull(_cursorIndexOfSlotAddressTown)) {
              _tmpTown = null;
            } else {
              _tmpTown = _cursor.getString(_cursorIndexOfSlotAddressTown);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfSlotAddressRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfSlotAddressRegion);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfSlotAddressCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfSlotAddressCountry);
            }
            // As in every reader, the address is always rebuilt, while the warning below stays
            // null when both warning columns are NULL.
            final CachedSlotAddress _tmpSlotAddress = new CachedSlotAddress(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpPostalCode,_tmpTown,_tmpRegion,_tmpCountry);
            final CachedOrderWarning _tmpWarning;
            if (_cursor.isNull(_cursorIndexOfWarningType) && _cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
              _tmpWarning = null;
            } else {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfWarningType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfWarningType);
              }
              final String _tmpResolutionAction;
              if (_cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
                _tmpResolutionAction = null;
              } else {
                _tmpResolutionAction = _cursor.getString(_cursorIndexOfWarningResolutionAction);
              }
              _tmpWarning = new CachedOrderWarning(_tmpType,_tmpResolutionAction);
            }
            final CachedOrder _item;
            // The constructor arguments follow CachedOrder's own parameter order, with the address
            // after cancellable, which is not the column order. Reordering either side means
            // updating every reader.
            _item = new CachedOrder(_tmpOrderId,_tmpOrderType_1,_tmpSlotType_1,_tmpSlotBranch,_tmpSlotDate,_tmpSlotStartTime,_tmpSlotEndTime,_tmpOrderAmendable,_tmpOrderEstimatedTotalPrice,_tmpOrderActualTotalPrice,_tmpOrderEstimatedPriceToPay,_tmpNumberOfItems,_tmpOrderCreationTimestamp,_tmpOrderLastUpdatedTimestamp,_tmpOrderCutOffTimestamp,_tmpOrderStatus_1,_tmpIsCancellable_1,_tmpSlotAddress,_tmpBranchName,_tmpHasTurkey,_tmpHasEntertainingItems,_tmpOrderLines_1,_tmpWarning);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement is used once, so it is returned to Room's pool right after the cursor
          // is closed. The Flow readers cannot do this.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Streams every cached order, with no filter and no tracking join. It re-emits whenever
   * CachedOrder changes, including after saveOrder, updateOrderStatus, deleteOrders and clear.
   * With no ORDER BY, row order is whatever SQLite returns.
   */
  @Override
  @NonNull
  public Flow<List<CachedOrder>> getOrdersFlow() {
    final String _sql = "SELECT * FROM CachedOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only CachedOrder is watched, so changes to CachedDeliveryTrack do not re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CachedOrder"}, new Callable<List<CachedOrder>>() {
      @Override
      @NonNull
      public List<CachedOrder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
          final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
          final int _cursorIndexOfSlotBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_branch");
          final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_date");
          final int _cursorIndexOfSlotStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_start_time");
          final int _cursorIndexOfSlotEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_end_time");
          final int _cursorIndexOfOrderAmendable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_amendable");
          final int _cursorIndexOfOrderEstimatedTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_total_price");
          final int _cursorIndexOfOrderActualTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_actual_total_price");
          final int _cursorIndexOfOrderEstimatedPriceToPay = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_price_to_pay");
          final int _cursorIndexOfNumberOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_items");
          final int _cursorIndexOfOrderCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_creation_timestamp");
          final int _cursorIndexOfOrderLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_last_updated_timestamp");
          final int _cursorIndexOfOrderCutOffTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_cut_off_timestamp");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfIsCancellable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_is_cancellable");
          final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name");
          final int _cursorIndexOfHasTurkey = CursorUtil.getColumnIndexOrThrow(_cursor, "has_turkey");
          final int _cursorIndexOfHasEntertainingItems = CursorUtil.getColumnIndexOrThrow(_cursor, "has_entertaining_items");
          final int _cursorIndexOfOrderLines = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lines");
          final int _cursorIndexOfSlotAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_address_id");
          final int _cursorIndexOfSlotAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line1");
          final int _cursorIndexOfSlotAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line2");
          final int _cursorIndexOfSlotAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line3");
          final int _cursorIndexOfSlotAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_postal_code");
          final int _cursorIndexOfSlotAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "order_town");
          final int _cursorIndexOfSlotAddressRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "order_region");
          final int _cursorIndexOfSlotAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "order_country");
          final int _cursorIndexOfWarningType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_type");
          final int _cursorIndexOfWarningResolutionAction = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_resolution_action");
          final List<CachedOrder> _result = new ArrayList<CachedOrder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpOrderType;
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            }
            final CachedOrderType _tmpOrderType_1 = __roomConverters.toOrderType(_tmpOrderType);
            final String _tmpSlotType;
            if (_cursor.isNull(_cursorIndexOfSlotType)) {
              _tmpSlotType = null;
            } else {
              _tmpSlotType = _cursor.getString(_cursorIndexOfSlotType);
            }
            final CachedSlotType _tmpSlotType_1 = __roomConverters.toSlotType(_tmpSlotType);
            final int _tmpSlotBranch;
            _tmpSlotBranch = _cursor.getInt(_cursorIndexOfSlotBranch);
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
            final boolean _tmpOrderAmendable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOrderAmendable);
            _tmpOrderAmendable = _tmp != 0;
            final String _tmpOrderEstimatedTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedTotalPrice)) {
              _tmpOrderEstimatedTotalPrice = null;
            } else {
              _tmpOrderEstimatedTotalPrice = _cursor.getString(_cursorIndexOfOrderEstimatedTotalPrice);
            }
            final String _tmpOrderActualTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderActualTotalPrice)) {
              _tmpOrderActualTotalPrice = null;
            } else {
              _tmpOrderActualTotalPrice = _cursor.getString(_cursorIndexOfOrderActualTotalPrice);
            }
            final String _tmpOrderEstimatedPriceToPay;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedPriceToPay)) {
              _tmpOrderEstimatedPriceToPay = null;
            } else {
              _tmpOrderEstimatedPriceToPay = _cursor.getString(_cursorIndexOfOrderEstimatedPriceToPay);
            }
            final int _tmpNumberOfItems;
            _tmpNumberOfItems = _cursor.getInt(_cursorIndexOfNumberOfItems);
            final String _tmpOrderCreationTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCreationTimestamp)) {
              _tmpOrderCreationTimestamp = null;
            } else {
              _tmpOrderCreationTimestamp = _cursor.getString(_cursorIndexOfOrderCreationTimestamp);
            }
            final String _tmpOrderLastUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderLastUpdatedTimestamp)) {
              _tmpOrderLastUpdatedTimestamp = null;
            } else {
              _tmpOrderLastUpdatedTimestamp = _cursor.getString(_cursorIndexOfOrderLastUpdatedTimestamp);
            }
            final String _tmpOrderCutOffTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCutOffTimestamp)) {
              _tmpOrderCutOffTimestamp = null;
            } else {
              _tmpOrderCutOffTimestamp = _cursor.getString(_cursorIndexOfOrderCutOffTimestamp);
            }
            final String _tmpOrderStatus;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrderStatus = null;
            } else {
              _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            final CachedOrderStatus _tmpOrderStatus_1 = __roomConverters.toOrderStatus(_tmpOrderStatus);
            final Integer _tmpIsCancellable;
            if (_cursor.isNull(_cursorIndexOfIsCancellable)) {
              _tmpIsCancellable = null;
            } else {
              _tmpIsCancellable = _cursor.getInt(_cursorIndexOfIsCancellable);
            }
            final Boolean _tmpIsCancellable_1;
            if (_tmpIsCancellable == null) {
              _tmpIsCancellable_1 = null;
            } else {
              _tmpIsCancellable_1 = _tmpIsCancellable != 0;
            }
            final String _tmpBranchName;
            if (_cursor.isNull(_cursorIndexOfBranchName)) {
              _tmpBranchName = null;
            } else {
              _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
            }
            final boolean _tmpHasTurkey;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasTurkey);
            _tmpHasTurkey = _tmp_1 != 0;
            final boolean _tmpHasEntertainingItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEntertainingItems);
            _tmpHasEntertainingItems = _tmp_2 != 0;
            final String _tmpOrderLines;
            if (_cursor.isNull(_cursorIndexOfOrderLines)) {
              _tmpOrderLines = null;
            } else {
              _tmpOrderLines = _cursor.getString(_cursorIndexOfOrderLines);
            }
            final List<String> _tmpOrderLines_1 = __roomConverters.jsonToStringList(_tmpOrderLines);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfSlotAddressId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfSlotAddressId);
            }
            final String _tmpLine1;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine1)) {
              _tmpLine1 = null;
            } else {
              _tmpLine1 = _cursor.getString(_cursorIndexOfSlotAddressLine1);
            }
            final String _tmpLine2;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine2)) {
              _tmpLine2 = null;
            } else {
              _tmpLine2 = _cursor.getString(_cursorIndexOfSlotAddressLine2);
            }
            final String _tmpLine3;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine3)) {
              _tmpLine3 = null;
            } else {
              _tmpLine3 = _cursor.getString(_cursorIndexOfSlotAddressLine3);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfSlotAddressPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfSlotAddressPostalCode);
            }
            final String _tmpTown;
            if (_cursor.isNull(_cursorIndexOfSlotAddressTown)) {
              _tmpTown = null;
            } else {
              _tmpTown = _cursor.getString(_cursorIndexOfSlotAddressTown);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfSlotAddressRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfSlotAddressRegion);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfSlotAddressCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfSlotAddressCountry);
            }
            final CachedSlotAddress _tmpSlotAddress = new CachedSlotAddress(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpPostalCode,_tmpTown,_tmpRegion,_tmpCountry);
            final CachedOrderWarning _tmpWarning;
            if (_cursor.isNull(_cursorIndexOfWarningType) && _cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
              _tmpWarning = null;
            } else {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfWarningType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfWarningType);
              }
              final String _tmpResolutionAction;
              if (_cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
                _tmpResolutionAction = null;
              } else {
                _tmpResolutionAction = _cursor.getString(_cursorIndexOfWarningResolutionAction);
              }
              _tmpWarning = new CachedOrderWarning(_tmpType,_tmpResolutionAction);
            }
            final CachedOrder _item;
            _item = new CachedOrder(_tmpOrderId,_tmpOrderType_1,_tmpSlotType_1,_tmpSlotBranch,_tmpSlotDate,_tmpSlotStartTime,_tmpSlotEndTime,_tmpOrderAmendable,_tmpOrderEstimatedTotalPrice,_tmpOrderActualTotalPrice,_tmpOrderEstimatedPriceToPay,_tmpNumberOfItems,_tmpOrderCreationTimestamp,_tmpOrderLastUpdatedTimestamp,_tmpOrderCutOffTimestamp,_tmpOrderStatus_1,_tmpIsCancellable_1,_tmpSlotAddress,_tmpBranchName,_tmpHasTurkey,_tmpHasEntertainingItems,_tmpOrderLines_1,_tmpWarning);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifecycle as the single-order Flow: the statement stays open for re-runs and is freed
      // only when the Callable is finalised.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Changes the stored status of one order in place, without rewriting the rest of the row. The
   * status is converted to text with the same converter the insert binding uses.
   */
  @Override
  public void updateOrderStatus(@NonNull final String orderId, @NonNull final CachedOrderStatus orderStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderStatus.acquire();
    // Binding order follows the SQL: the status is placeholder 1 and the order id is placeholder
    // 2, the reverse of the parameter order.
    int _argIndex = 1;
    final String _tmp = __roomConverters.orderStatusToString(orderStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    // Binding happens before the transaction starts. The finally blocks still end the transaction
    // and release the statement if the update throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOrderStatus.release(_stmt);
    }
  }

  /**
   * Suspend lookup of one order. It returns null when nothing matches. orderId is matched with
   * LIKE, so an id containing "%" or "_" can match other ids, and case is ignored for ASCII
   * letters.
   */
  @Override
  @Nullable
  public Object getOrder(@NonNull final String orderId,
      @NonNull final Continuation<? super CachedOrder> $completion) {
    // If several rows match, only the first one SQLite yields is returned, since the query has no
    // ORDER BY.
    final String _sql = "SELECT * FROM CachedOrder WHERE order_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedOrder>() {
      @Override
      @Nullable
      public CachedOrder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
          final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
          final int _cursorIndexOfSlotBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_branch");
          final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_date");
          final int _cursorIndexOfSlotStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_start_time");
          final int _cursorIndexOfSlotEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_end_time");
          final int _cursorIndexOfOrderAmendable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_amendable");
          final int _cursorIndexOfOrderEstimatedTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_total_price");
          final int _cursorIndexOfOrderActualTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_actual_total_price");
          final int _cursorIndexOfOrderEstimatedPriceToPay = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_price_to_pay");
          final int _cursorIndexOfNumberOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_items");
          final int _cursorIndexOfOrderCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_creation_timestamp");
          final int _cursorIndexOfOrderLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_last_updated_timestamp");
          final int _cursorIndexOfOrderCutOffTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_cut_off_timestamp");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfIsCancellable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_is_cancellable");
          final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name");
          final int _cursorIndexOfHasTurkey = CursorUtil.getColumnIndexOrThrow(_cursor, "has_turkey");
          final int _cursorIndexOfHasEntertainingItems = CursorUtil.getColumnIndexOrThrow(_cursor, "has_entertaining_items");
          final int _cursorIndexOfOrderLines = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lines");
          final int _cursorIndexOfSlotAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_address_id");
          final int _cursorIndexOfSlotAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line1");
          final int _cursorIndexOfSlotAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line2");
          final int _cursorIndexOfSlotAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line3");
          final int _cursorIndexOfSlotAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_postal_code");
          final int _cursorIndexOfSlotAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "order_town");
          final int _cursorIndexOfSlotAddressRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "order_region");
          final int _cursorIndexOfSlotAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "order_country");
          final int _cursorIndexOfWarningType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_type");
          final int _cursorIndexOfWarningResolutionAction = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_resolution_action");
          final CachedOrder _result;
          // moveToFirst returns false on an empty result, which leads to the null return instead
          // of building an object.
          if (_cursor.moveToFirst()) {
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpOrderType;
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            }
            final CachedOrderType _tmpOrderType_1 = __roomConverters.toOrderType(_tmpOrderType);
            final String _tmpSlotType;
            if (_cursor.isNull(_cursorIndexOfSlotType)) {
              _tmpSlotType = null;
            } else {
              _tmpSlotType = _cursor.getString(_cursorIndexOfSlotType);
            }
            final CachedSlotType _tmpSlotType_1 = __roomConverters.toSlotType(_tmpSlotType);
            final int _tmpSlotBranch;
            _tmpSlotBranch = _cursor.getInt(_cursorIndexOfSlotBranch);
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
            final boolean _tmpOrderAmendable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOrderAmendable);
            _tmpOrderAmendable = _tmp != 0;
            final String _tmpOrderEstimatedTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedTotalPrice)) {
              _tmpOrderEstimatedTotalPrice = null;
            } else {
              _tmpOrderEstimatedTotalPrice = _cursor.getString(_cursorIndexOfOrderEstimatedTotalPrice);
            }
            final String _tmpOrderActualTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderActualTotalPrice)) {
              _tmpOrderActualTotalPrice = null;
            } else {
              _tmpOrderActualTotalPrice = _cursor.getString(_cursorIndexOfOrderActualTotalPrice);
            }
            final String _tmpOrderEstimatedPriceToPay;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedPriceToPay)) {
              _tmpOrderEstimatedPriceToPay = null;
            } else {
              _tmpOrderEstimatedPriceToPay = _cursor.getString(_cursorIndexOfOrderEstimatedPriceToPay);
            }
            final int _tmpNumberOfItems;
            _tmpNumberOfItems = _cursor.getInt(_cursorIndexOfNumberOfItems);
            final String _tmpOrderCreationTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCreationTimestamp)) {
              _tmpOrderCreationTimestamp = null;
            } else {
              _tmpOrderCreationTimestamp = _cursor.getString(_cursorIndexOfOrderCreationTimestamp);
            }
            final String _tmpOrderLastUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderLastUpdatedTimestamp)) {
              _tmpOrderLastUpdatedTimestamp = null;
            } else {
              _tmpOrderLastUpdatedTimestamp = _cursor.getString(_cursorIndexOfOrderLastUpdatedTimestamp);
            }
            final String _tmpOrderCutOffTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCutOffTimestamp)) {
              _tmpOrderCutOffTimestamp = null;
            } else {
              _tmpOrderCutOffTimestamp = _cursor.getString(_cursorIndexOfOrderCutOffTimestamp);
            }
            final String _tmpOrderStatus;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrderStatus = null;
            } else {
              _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            final CachedOrderStatus _tmpOrderStatus_1 = __roomConverters.toOrderStatus(_tmpOrderStatus);
            final Integer _tmpIsCancellable;
            if (_cursor.isNull(_cursorIndexOfIsCancellable)) {
              _tmpIsCancellable = null;
            } else {
              _tmpIsCancellable = _cursor.getInt(_cursorIndexOfIsCancellable);
            }
            final Boolean _tmpIsCancellable_1;
            if (_tmpIsCancellable == null) {
              _tmpIsCancellable_1 = null;
            } else {
              _tmpIsCancellable_1 = _tmpIsCancellable != 0;
            }
            final String _tmpBranchName;
            if (_cursor.isNull(_cursorIndexOfBranchName)) {
              _tmpBranchName = null;
            } else {
              _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
            }
            final boolean _tmpHasTurkey;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasTurkey);
            _tmpHasTurkey = _tmp_1 != 0;
            final boolean _tmpHasEntertainingItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEntertainingItems);
            _tmpHasEntertainingItems = _tmp_2 != 0;
            final String _tmpOrderLines;
            if (_cursor.isNull(_cursorIndexOfOrderLines)) {
              _tmpOrderLines = null;
            } else {
              _tmpOrderLines = _cursor.getString(_cursorIndexOfOrderLines);
            }
            final List<String> _tmpOrderLines_1 = __roomConverters.jsonToStringList(_tmpOrderLines);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfSlotAddressId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfSlotAddressId);
            }
            final String _tmpLine1;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine1)) {
              _tmpLine1 = null;
            } else {
              _tmpLine1 = _cursor.getString(_cursorIndexOfSlotAddressLine1);
            }
            final String _tmpLine2;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine2)) {
              _tmpLine2 = null;
            } else {
              _tmpLine2 = _cursor.getString(_cursorIndexOfSlotAddressLine2);
            }
            final String _tmpLine3;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine3)) {
              _tmpLine3 = null;
            } else {
              _tmpLine3 = _cursor.getString(_cursorIndexOfSlotAddressLine3);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfSlotAddressPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfSlotAddressPostalCode);
            }
            final String _tmpTown;
            if (_cursor.isNull(_cursorIndexOfSlotAddressTown)) {
              _tmpTown = null;
            } else {
              _tmpTown = _cursor.getString(_cursorIndexOfSlotAddressTown);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfSlotAddressRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfSlotAddressRegion);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfSlotAddressCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfSlotAddressCountry);
            }
            final CachedSlotAddress _tmpSlotAddress = new CachedSlotAddress(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpPostalCode,_tmpTown,_tmpRegion,_tmpCountry);
            final CachedOrderWarning _tmpWarning;
            if (_cursor.isNull(_cursorIndexOfWarningType) && _cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
              _tmpWarning = null;
            } else {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfWarningType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfWarningType);
              }
              final String _tmpResolutionAction;
              if (_cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
                _tmpResolutionAction = null;
              } else {
                _tmpResolutionAction = _cursor.getString(_cursorIndexOfWarningResolutionAction);
              }
              _tmpWarning = new CachedOrderWarning(_tmpType,_tmpResolutionAction);
            }
            _result = new CachedOrder(_tmpOrderId,_tmpOrderType_1,_tmpSlotType_1,_tmpSlotBranch,_tmpSlotDate,_tmpSlotStartTime,_tmpSlotEndTime,_tmpOrderAmendable,_tmpOrderEstimatedTotalPrice,_tmpOrderActualTotalPrice,_tmpOrderEstimatedPriceToPay,_tmpNumberOfItems,_tmpOrderCreationTimestamp,_tmpOrderLastUpdatedTimestamp,_tmpOrderCutOffTimestamp,_tmpOrderStatus_1,_tmpIsCancellable_1,_tmpSlotAddress,_tmpBranchName,_tmpHasTurkey,_tmpHasEntertainingItems,_tmpOrderLines_1,_tmpWarning);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, because the cursor depends on
          // the statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Streams every order paired with its tracking data. It re-emits on changes to either table.
   * Because of the LEFT JOIN, an order with two tracking rows appears twice, and an order with
   * none appears once with null tracking.
   */
  @Override
  @NonNull
  public Flow<List<CachedOrderInformationItem>> getOrderInformationListFlow() {
    // The join has no WHERE clause, so the list covers the whole CachedOrder table, and tracking
    // rows whose id matches no order are left out.
    final String _sql = "SELECT * FROM CachedOrder A LEFT JOIN CachedDeliveryTrack B ON A.order_id == B.customer_order_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CachedOrder",
        "CachedDeliveryTrack"}, new Callable<List<CachedOrderInformationItem>>() {
      @Override
      @NonNull
      public List<CachedOrderInformationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
          final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
          final int _cursorIndexOfSlotBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_branch");
          final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_date");
          final int _cursorIndexOfSlotStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_start_time");
          final int _cursorIndexOfSlotEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_end_time");
          final int _cursorIndexOfOrderAmendable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_amendable");
          final int _cursorIndexOfOrderEstimatedTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_total_price");
          final int _cursorIndexOfOrderActualTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_actual_total_price");
          final int _cursorIndexOfOrderEstimatedPriceToPay = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_price_to_pay");
          final int _cursorIndexOfNumberOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_items");
          final int _cursorIndexOfOrderCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_creation_timestamp");
          final int _cursorIndexOfOrderLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_last_updated_timestamp");
          final int _cursorIndexOfOrderCutOffTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_cut_off_timestamp");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfIsCancellable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_is_cancellable");
          final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name");
          final int _cursorIndexOfHasTurkey = CursorUtil.getColumnIndexOrThrow(_cursor, "has_turkey");
          final int _cursorIndexOfHasEntertainingItems = CursorUtil.getColumnIndexOrThrow(_cursor, "has_entertaining_items");
          final int _cursorIndexOfOrderLines = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lines");
          final int _cursorIndexOfSlotAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_address_id");
          final int _cursorIndexOfSlotAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line1");
          final int _cursorIndexOfSlotAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line2");
          final int _cursorIndexOfSlotAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line3");
          final int _cursorIndexOfSlotAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_postal_code");
          final int _cursorIndexOfSlotAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "order_town");
          final int _cursorIndexOfSlotAddressRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "order_region");
          final int _cursorIndexOfSlotAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "order_country");
          final int _cursorIndexOfWarningType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_type");
          final int _cursorIndexOfWarningResolutionAction = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_resolution_action");
          final int _cursorIndexOfCustomerOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_order_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEtaStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_start_time");
          final int _cursorIndexOfEtaEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_end_time");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_name");
          final int _cursorIndexOfRunningLate = CursorUtil.getColumnIndexOrThrow(_cursor, "running_late");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          // The list is sized from the joined row count. Row count equals order count only when
          // each order has at most one tracking row.
          final List<CachedOrderInformationItem> _result = new ArrayList<CachedOrderInformationItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedOrderInformationItem _item;
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpOrderType;
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            }
            final CachedOrderType _tmpOrderType_1 = __roomConverters.toOrderType(_tmpOrderType);
            final String _tmpSlotType;
            if (_cursor.isNull(_cursorIndexOfSlotType)) {
              _tmpSlotType = null;
            } else {
              _tmpSlotType = _cursor.getString(_cursorIndexOfSlotType);
            }
            final CachedSlotType _tmpSlotType_1 = __roomConverters.toSlotType(_tmpSlotType);
            final int _tmpSlotBranch;
            _tmpSlotBranch = _cursor.getInt(_cursorIndexOfSlotBranch);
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
            final boolean _tmpOrderAmendable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOrderAmendable);
            _tmpOrderAmendable = _tmp != 0;
            final String _tmpOrderEstimatedTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedTotalPrice)) {
              _tmpOrderEstimatedTotalPrice = null;
            } else {
              _tmpOrderEstimatedTotalPrice = _cursor.getString(_cursorIndexOfOrderEstimatedTotalPrice);
            }
            final String _tmpOrderActualTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderActualTotalPrice)) {
              _tmpOrderActualTotalPrice = null;
            } else {
              _tmpOrderActualTotalPrice = _cursor.getString(_cursorIndexOfOrderActualTotalPrice);
            }
            final String _tmpOrderEstimatedPriceToPay;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedPriceToPay)) {
              _tmpOrderEstimatedPriceToPay = null;
            } else {
              _tmpOrderEstimatedPriceToPay = _cursor.getString(_cursorIndexOfOrderEstimatedPriceToPay);
            }
            final int _tmpNumberOfItems;
            _tmpNumberOfItems = _cursor.getInt(_cursorIndexOfNumberOfItems);
            final String _tmpOrderCreationTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCreationTimestamp)) {
              _tmpOrderCreationTimestamp = null;
            } else {
              _tmpOrderCreationTimestamp = _cursor.getString(_cursorIndexOfOrderCreationTimestamp);
            }
            final String _tmpOrderLastUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderLastUpdatedTimestamp)) {
              _tmpOrderLastUpdatedTimestamp = null;
            } else {
              _tmpOrderLastUpdatedTimestamp = _cursor.getString(_cursorIndexOfOrderLastUpdatedTimestamp);
            }
            final String _tmpOrderCutOffTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCutOffTimestamp)) {
              _tmpOrderCutOffTimestamp = null;
            } else {
              _tmpOrderCutOffTimestamp = _cursor.getString(_cursorIndexOfOrderCutOffTimestamp);
            }
            final String _tmpOrderStatus;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrderStatus = null;
            } else {
              _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            final CachedOrderStatus _tmpOrderStatus_1 = __roomConverters.toOrderStatus(_tmpOrderStatus);
            final Integer _tmpIsCancellable;
            if (_cursor.isNull(_cursorIndexOfIsCancellable)) {
              _tmpIsCancellable = null;
            } else {
              _tmpIsCancellable = _cursor.getInt(_cursorIndexOfIsCancellable);
            }
            final Boolean _tmpIsCancellable_1;
            if (_tmpIsCancellable == null) {
              _tmpIsCancellable_1 = null;
            } else {
              _tmpIsCancellable_1 = _tmpIsCancellable != 0;
            }
            final String _tmpBranchName;
            if (_cursor.isNull(_cursorIndexOfBranchName)) {
              _tmpBranchName = null;
            } else {
              _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
            }
            final boolean _tmpHasTurkey;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasTurkey);
            _tmpHasTurkey = _tmp_1 != 0;
            final boolean _tmpHasEntertainingItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEntertainingItems);
            _tmpHasEntertainingItems = _tmp_2 != 0;
            final String _tmpOrderLines;
            if (_cursor.isNull(_cursorIndexOfOrderLines)) {
              _tmpOrderLines = null;
            } else {
              _tmpOrderLines = _cursor.getString(_cursorIndexOfOrderLines);
            }
            final List<String> _tmpOrderLines_1 = __roomConverters.jsonToStringList(_tmpOrderLines);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfSlotAddressId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfSlotAddressId);
            }
            final String _tmpLine1;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine1)) {
              _tmpLine1 = null;
            } else {
              _tmpLine1 = _cursor.getString(_cursorIndexOfSlotAddressLine1);
            }
            final String _tmpLine2;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine2)) {
              _tmpLine2 = null;
            } else {
              _tmpLine2 = _cursor.getString(_cursorIndexOfSlotAddressLine2);
            }
            final String _tmpLine3;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine3)) {
              _tmpLine3 = null;
            } else {
              _tmpLine3 = _cursor.getString(_cursorIndexOfSlotAddressLine3);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfSlotAddressPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfSlotAddressPostalCode);
            }
            final String _tmpTown;
            if (_cursor.isNull(_cursorIndexOfSlotAddressTown)) {
              _tmpTown = null;
            } else {
              _tmpTown = _cursor.getString(_cursorIndexOfSlotAddressTown);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfSlotAddressRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfSlotAddressRegion);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfSlotAddressCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfSlotAddressCountry);
            }
            final CachedSlotAddress _tmpSlotAddress = new CachedSlotAddress(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpPostalCode,_tmpTown,_tmpRegion,_tmpCountry);
            final CachedOrderWarning _tmpWarning;
            if (_cursor.isNull(_cursorIndexOfWarningType) && _cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
              _tmpWarning = null;
            } else {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfWarningType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfWarningType);
              }
              final String _tmpResolutionAction;
              if (_cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
                _tmpResolutionAction = null;
              } else {
                _tmpResolutionAction = _cursor.getString(_cursorIndexOfWarningResolutionAction);
              }
              _tmpWarning = new CachedOrderWarning(_tmpType,_tmpResolutionAction);
            }
            final CachedOrder _tmpOrder;
            _tmpOrder = new CachedOrder(_tmpOrderId,_tmpOrderType_1,_tmpSlotType_1,_tmpSlotBranch,_tmpSlotDate,_tmpSlotStartTime,_tmpSlotEndTime,_tmpOrderAmendable,_tmpOrderEstimatedTotalPrice,_tmpOrderActualTotalPrice,_tmpOrderEstimatedPriceToPay,_tmpNumberOfItems,_tmpOrderCreationTimestamp,_tmpOrderLastUpdatedTimestamp,_tmpOrderCutOffTimestamp,_tmpOrderStatus_1,_tmpIsCancellable_1,_tmpSlotAddress,_tmpBranchName,_tmpHasTurkey,_tmpHasEntertainingItems,_tmpOrderLines_1,_tmpWarning);
            final CachedDeliveryTrack _tmpDeliveryTrack;
            // The same all-NULL test as in the single-item reader decides whether a tracking
            // object exists for this row.
            if (_cursor.isNull(_cursorIndexOfCustomerOrderId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfEtaStartTime) && _cursor.isNull(_cursorIndexOfEtaEndTime) && _cursor.isNull(_cursorIndexOfDriverName) && _cursor.isNull(_cursorIndexOfRunningLate) && _cursor.isNull(_cursorIndexOfLastUpdated) && _cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpDeliveryTrack = null;
            } else {
              final String _tmpCustomerOrderId;
              if (_cursor.isNull(_cursorIndexOfCustomerOrderId)) {
                _tmpCustomerOrderId = null;
              } else {
                _tmpCustomerOrderId = _cursor.getString(_cursorIndexOfCustomerOrderId);
              }
              final CachedDeliveryStatus _tmpStatus;
              // The status text must be one of the seven names the private lookup accepts; any
              // other value throws and ends this Flow with that exception.
              _tmpStatus = __CachedDeliveryStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfRunningLate);
              _tmpRunningLate = _tmp_3 != 0;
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
              _tmpDeliveryTrack = new CachedDeliveryTrack(_tmpCustomerOrderId,_tmpStatus,_tmpEtaStartTime,_tmpEtaEndTime,_tmpDriverName,_tmpRunningLate,_tmpLastUpdated,_tmpSyncStatus);
            }
            // One result item per joined row, holding the rebuilt order and its tracking object or
            // null.
            _item = new CachedOrderInformationItem(_tmpOrder,_tmpDeliveryTrack);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspend count of cached orders. COUNT(*) always yields exactly one row, so an empty table
   * gives 0, not null.
   */
  @Override
  @Nullable
  public Object getOrderCount(@NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM CachedOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The COUNT(*) result is read from column 0 of the single result row.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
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
    }, $completion);
  }

  /**
   * One-shot suspend read that, despite its name, returns only orders whose type matches
   * 'COLLECTION', ignoring ASCII case. It uses the same newest-first text sort on slot_date as
   * loadOrders, and returns an empty list when none match.
   */
  @Override
  @Nullable
  public Object getOrdersSnapshot(@NonNull final Continuation<? super List<CachedOrder>> $completion) {
    // Like loadOrders, it depends on the converter writing exactly this text for the matching
    // order type, or no rows are found.
    final String _sql = "SELECT * FROM CachedOrder WHERE order_type LIKE 'COLLECTION' ORDER BY slot_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedOrder>>() {
      @Override
      @NonNull
      public List<CachedOrder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
          final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
          final int _cursorIndexOfSlotBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_branch");
          final int _cursorIndexOfSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_date");
          final int _cursorIndexOfSlotStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_start_time");
          final int _cursorIndexOfSlotEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_end_time");
          final int _cursorIndexOfOrderAmendable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_amendable");
          final int _cursorIndexOfOrderEstimatedTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_total_price");
          final int _cursorIndexOfOrderActualTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "order_actual_total_price");
          final int _cursorIndexOfOrderEstimatedPriceToPay = CursorUtil.getColumnIndexOrThrow(_cursor, "order_estimated_price_to_pay");
          final int _cursorIndexOfNumberOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_items");
          final int _cursorIndexOfOrderCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_creation_timestamp");
          final int _cursorIndexOfOrderLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_last_updated_timestamp");
          final int _cursorIndexOfOrderCutOffTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "order_cut_off_timestamp");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
          final int _cursorIndexOfIsCancellable = CursorUtil.getColumnIndexOrThrow(_cursor, "order_is_cancellable");
          final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_name");
          final int _cursorIndexOfHasTurkey = CursorUtil.getColumnIndexOrThrow(_cursor, "has_turkey");
          final int _cursorIndexOfHasEntertainingItems = CursorUtil.getColumnIndexOrThrow(_cursor, "has_entertaining_items");
          final int _cursorIndexOfOrderLines = CursorUtil.getColumnIndexOrThrow(_cursor, "order_lines");
          final int _cursorIndexOfSlotAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_address_id");
          final int _cursorIndexOfSlotAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line1");
          final int _cursorIndexOfSlotAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line2");
          final int _cursorIndexOfSlotAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "order_line3");
          final int _cursorIndexOfSlotAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "order_postal_code");
          final int _cursorIndexOfSlotAddressTown = CursorUtil.getColumnIndexOrThrow(_cursor, "order_town");
          final int _cursorIndexOfSlotAddressRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "order_region");
          final int _cursorIndexOfSlotAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "order_country");
          final int _cursorIndexOfWarningType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_type");
          final int _cursorIndexOfWarningResolutionAction = CursorUtil.getColumnIndexOrThrow(_cursor, "order_warning_resolution_action");
          // Built the same way as loadOrders: the list is sized from the cursor count and filled
          // one CachedOrder per row.
          final List<CachedOrder> _result = new ArrayList<CachedOrder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpOrderType;
            if (_cursor.isNull(_cursorIndexOfOrderType)) {
              _tmpOrderType = null;
            } else {
              _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            }
            final CachedOrderType _tmpOrderType_1 = __roomConverters.toOrderType(_tmpOrderType);
            final String _tmpSlotType;
            if (_cursor.isNull(_cursorIndexOfSlotType)) {
              _tmpSlotType = null;
            } else {
              _tmpSlotType = _cursor.getString(_cursorIndexOfSlotType);
            }
            final CachedSlotType _tmpSlotType_1 = __roomConverters.toSlotType(_tmpSlotType);
            final int _tmpSlotBranch;
            _tmpSlotBranch = _cursor.getInt(_cursorIndexOfSlotBranch);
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
            final boolean _tmpOrderAmendable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOrderAmendable);
            _tmpOrderAmendable = _tmp != 0;
            final String _tmpOrderEstimatedTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedTotalPrice)) {
              _tmpOrderEstimatedTotalPrice = null;
            } else {
              _tmpOrderEstimatedTotalPrice = _cursor.getString(_cursorIndexOfOrderEstimatedTotalPrice);
            }
            final String _tmpOrderActualTotalPrice;
            if (_cursor.isNull(_cursorIndexOfOrderActualTotalPrice)) {
              _tmpOrderActualTotalPrice = null;
            } else {
              _tmpOrderActualTotalPrice = _cursor.getString(_cursorIndexOfOrderActualTotalPrice);
            }
            final String _tmpOrderEstimatedPriceToPay;
            if (_cursor.isNull(_cursorIndexOfOrderEstimatedPriceToPay)) {
              _tmpOrderEstimatedPriceToPay = null;
            } else {
              _tmpOrderEstimatedPriceToPay = _cursor.getString(_cursorIndexOfOrderEstimatedPriceToPay);
            }
            final int _tmpNumberOfItems;
            _tmpNumberOfItems = _cursor.getInt(_cursorIndexOfNumberOfItems);
            final String _tmpOrderCreationTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCreationTimestamp)) {
              _tmpOrderCreationTimestamp = null;
            } else {
              _tmpOrderCreationTimestamp = _cursor.getString(_cursorIndexOfOrderCreationTimestamp);
            }
            final String _tmpOrderLastUpdatedTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderLastUpdatedTimestamp)) {
              _tmpOrderLastUpdatedTimestamp = null;
            } else {
              _tmpOrderLastUpdatedTimestamp = _cursor.getString(_cursorIndexOfOrderLastUpdatedTimestamp);
            }
            final String _tmpOrderCutOffTimestamp;
            if (_cursor.isNull(_cursorIndexOfOrderCutOffTimestamp)) {
              _tmpOrderCutOffTimestamp = null;
            } else {
              _tmpOrderCutOffTimestamp = _cursor.getString(_cursorIndexOfOrderCutOffTimestamp);
            }
            final String _tmpOrderStatus;
            if (_cursor.isNull(_cursorIndexOfOrderStatus)) {
              _tmpOrderStatus = null;
            } else {
              _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            }
            final CachedOrderStatus _tmpOrderStatus_1 = __roomConverters.toOrderStatus(_tmpOrderStatus);
            final Integer _tmpIsCancellable;
            if (_cursor.isNull(_cursorIndexOfIsCancellable)) {
              _tmpIsCancellable = null;
            } else {
              _tmpIsCancellable = _cursor.getInt(_cursorIndexOfIsCancellable);
            }
            final Boolean _tmpIsCancellable_1;
            if (_tmpIsCancellable == null) {
              _tmpIsCancellable_1 = null;
            } else {
              _tmpIsCancellable_1 = _tmpIsCancellable != 0;
            }
            final String _tmpBranchName;
            if (_cursor.isNull(_cursorIndexOfBranchName)) {
              _tmpBranchName = null;
            } else {
              _tmpBranchName = _cursor.getString(_cursorIndexOfBranchName);
            }
            final boolean _tmpHasTurkey;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasTurkey);
            _tmpHasTurkey = _tmp_1 != 0;
            final boolean _tmpHasEntertainingItems;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEntertainingItems);
            _tmpHasEntertainingItems = _tmp_2 != 0;
            final String _tmpOrderLines;
            if (_cursor.isNull(_cursorIndexOfOrderLines)) {
              _tmpOrderLines = null;
            } else {
              _tmpOrderLines = _cursor.getString(_cursorIndexOfOrderLines);
            }
            final List<String> _tmpOrderLines_1 = __roomConverters.jsonToStringList(_tmpOrderLines);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfSlotAddressId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfSlotAddressId);
            }
            final String _tmpLine1;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine1)) {
              _tmpLine1 = null;
            } else {
              _tmpLine1 = _cursor.getString(_cursorIndexOfSlotAddressLine1);
            }
            final String _tmpLine2;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine2)) {
              _tmpLine2 = null;
            } else {
              _tmpLine2 = _cursor.getString(_cursorIndexOfSlotAddressLine2);
            }
            final String _tmpLine3;
            if (_cursor.isNull(_cursorIndexOfSlotAddressLine3)) {
              _tmpLine3 = null;
            } else {
              _tmpLine3 = _cursor.getString(_cursorIndexOfSlotAddressLine3);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfSlotAddressPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfSlotAddressPostalCode);
            }
            final String _tmpTown;
            if (_cursor.isNull(_cursorIndexOfSlotAddressTown)) {
              _tmpTown = null;
            } else {
              _tmpTown = _cursor.getString(_cursorIndexOfSlotAddressTown);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfSlotAddressRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfSlotAddressRegion);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfSlotAddressCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfSlotAddressCountry);
            }
            final CachedSlotAddress _tmpSlotAddress = new CachedSlotAddress(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpPostalCode,_tmpTown,_tmpRegion,_tmpCountry);
            final CachedOrderWarning _tmpWarning;
            if (_cursor.isNull(_cursorIndexOfWarningType) && _cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
              _tmpWarning = null;
            } else {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfWarningType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfWarningType);
              }
              final String _tmpResolutionAction;
              if (_cursor.isNull(_cursorIndexOfWarningResolutionAction)) {
                _tmpResolutionAction = null;
              } else {
                _tmpResolutionAction = _cursor.getString(_cursorIndexOfWarningResolutionAction);
              }
              _tmpWarning = new CachedOrderWarning(_tmpType,_tmpResolutionAction);
            }
            final CachedOrder _item;
            _item = new CachedOrder(_tmpOrderId,_tmpOrderType_1,_tmpSlotType_1,_tmpSlotBranch,_tmpSlotDate,_tmpSlotStartTime,_tmpSlotEndTime,_tmpOrderAmendable,_tmpOrderEstimatedTotalPrice,_tmpOrderActualTotalPrice,_tmpOrderEstimatedPriceToPay,_tmpNumberOfItems,_tmpOrderCreationTimestamp,_tmpOrderLastUpdatedTimestamp,_tmpOrderCutOffTimestamp,_tmpOrderStatus_1,_tmpIsCancellable_1,_tmpSlotAddress,_tmpBranchName,_tmpHasTurkey,_tmpHasEntertainingItems,_tmpOrderLines_1,_tmpWarning);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after a single use, as in every suspend reader here.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Maps the stored delivery-status text to the enum by exact, case-sensitive name. "DELIVERED"
   * maps, but "delivered" does not.
   */
  private CachedDeliveryStatus __CachedDeliveryStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "OUT_FOR_DELIVERY":
        return CachedDeliveryStatus.OUT_FOR_DELIVERY;
      case "NEXT":
        return CachedDeliveryStatus.NEXT;
      case "DELIVERED":
        return CachedDeliveryStatus.DELIVERED;
      case "MISSED":
        return CachedDeliveryStatus.MISSED;
      case "PLACED":
        return CachedDeliveryStatus.PLACED;
      case "PICKED":
        return CachedDeliveryStatus.PICKED;
      case "CANCELLED":
        return CachedDeliveryStatus.CANCELLED;
      // Any text outside the seven cases throws IllegalArgumentException naming the value. The
      // exception propagates out of the Flow's query and ends it.
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Room asks for this list to learn which converters must be supplied from outside. It is empty
   * because this class builds its own RoomConverters instance.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}

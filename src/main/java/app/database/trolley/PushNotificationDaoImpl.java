/*
 * Caches push notifications for each customer in the CachedPushNotification table. Inserts turn
 * auto_cancel into 0 or 1 and the permissions list into one string through RoomConverters, and
 * getNotifications undoes both conversions when it reads rows back. saveNotification,
 * deleteNotification and getNotifications suspend through CoroutinesRoom, while clear blocks and
 * refuses to run inside a suspending transaction. getNotifications builds its SQL on each call,
 * because the number of IN placeholders depends on the permissions argument.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converter.RoomConverters;
import com.alrato.database.feature.notification.CachedPushNotification;
import com.alrato.database.feature.notification.CachedShowAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushNotificationDaoImpl implements PushNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedPushNotification> __insertionAdapterOfCachedPushNotification;

  // One converter instance, used both to write permissions as a string and to read them back into
  // a list.
  private final RoomConverters __roomConverters = new RoomConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotification;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PushNotificationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedPushNotification = new EntityInsertionAdapter<CachedPushNotification>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is 0 is inserted
        // without an explicit id value; saveNotification returns the row id SQLite reports for the
        // insert.
        return "INSERT OR REPLACE INTO `CachedPushNotification` (`id`,`customer_id`,`title`,`body`,`image_uri`,`deep_link`,`expiration_date`,`priority`,`auto_cancel`,`channel`,`permissions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CachedPushNotification entity) {
        // The id is always bound as a long; a value of 0 is then caught by the nullif in the
        // insert.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCustomerId());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getBody() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBody());
        }
        if (entity.getImageUri() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImageUri());
        }
        if (entity.getDeepLink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeepLink());
        }
        // expiration_date is bound with no null branch, as is channel at index 10, unlike the four
        // nullable text columns above.
        statement.bindString(7, entity.getExpirationDate());
        statement.bindLong(8, entity.getPriority());
        // The boolean is stored as an integer, true as 1 and false as 0; reading treats any
        // non-zero value as true.
        final int _tmp = entity.getAutoCancel() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindString(10, entity.getChannel());
        // The whole permissions list goes into one text column as a single converted string.
        final String _tmp_1 = __roomConverters.showActionsToString(entity.getPermissions());
        statement.bindString(11, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedPushNotification WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedPushNotification";
        return _query;
      }
    };
  }

  @Override
  public Object saveNotification(final CachedPushNotification cachedPushNotification,
      final Continuation<? super Long> $completion) {
    // Runs as transactional work on Room's executor; the caller suspends until the row id arrives.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedPushNotification.insertAndReturnId(cachedPushNotification);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNotification(final int id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Unlike the blocking clear, the delete acquires and binds its statement inside the
        // Callable, so it all happens on the executor thread.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotification.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The number of rows removed; 0 when no notification has this id.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteNotification.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is ignored, since clear returns nothing.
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
  public Object getNotifications(final int customerId, final List<? extends CachedShowAction> permissions,
      final Continuation<? super List<CachedPushNotification>> $completion) {
    // The SQL is built for each call because the IN list needs one ? for every permission passed
    // in.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CachedPushNotification WHERE customer_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND permissions IN (");
    // A null list still gets one placeholder, bound as NULL below. Two permissions give
    // "customer_id = ? AND permissions IN (?,?)" with _argCount 3, and null gives "IN (?)" with
    // _argCount 2.
    final int _inputSize = permissions == null ? 1 : permissions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The customer id takes index 1, so the permission arguments start at 2 and move up by one per
    // item.
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    if (permissions == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (CachedShowAction _item : permissions) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          // Each enum value is bound as its constant name through __CachedShowAction_enumToString,
          // and a null item is bound as NULL.
          _statement.bindString(_argIndex, __CachedShowAction_enumToString(_item));
        }
        _argIndex++;
      }
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The statement and its arguments are fixed before the Callable runs, and it is released in
    // the finally block after the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedPushNotification>>() {
      @Override
      public List<CachedPushNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
          final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_link");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfAutoCancel = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_cancel");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final List<CachedPushNotification> _result = new ArrayList<CachedPushNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedPushNotification _item_1;
            // id and customer_id are read as ints, matching the int parameters of
            // deleteNotification and getNotifications.
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpImageUri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
              _tmpImageUri = null;
            } else {
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
            }
            final String _tmpDeepLink;
            if (_cursor.isNull(_cursorIndexOfDeepLink)) {
              _tmpDeepLink = null;
            } else {
              _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            }
            final String _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final int _tmp = _cursor.getInt(_cursorIndexOfAutoCancel);
            // Any non-zero value in auto_cancel reads as true, which is the reverse of the 1 or 0
            // written at insert.
            final boolean _tmpAutoCancel = _tmp != 0;
            final String _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
            final String _tmp_1 = _cursor.getString(_cursorIndexOfPermissions);
            // The stored string is parsed back into a list by toShowActions; the column is read
            // with no isNull check first.
            final List<CachedShowAction> _tmpPermissions = __roomConverters.toShowActions(_tmp_1);
            // The argument order must match the CachedPushNotification constructor and the column
            // order of the insert.
            _item_1 = new CachedPushNotification(_tmpId,_tmpCustomerId,_tmpTitle,_tmpBody,_tmpImageUri,_tmpDeepLink,_tmpExpirationDate,_tmpPriority,_tmpAutoCancel,_tmpChannel,_tmpPermissions);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Maps each of the two known CachedShowAction values to its constant name; any other value
  // throws IllegalArgumentException, so a new constant needs its own case here before it can be
  // used as a query argument.
  private String __CachedShowAction_enumToString(final CachedShowAction _value) {
    switch (_value) {
      case WHEN_NOT_AMENDING: return "WHEN_NOT_AMENDING";
      case WHEN_NO_SLOT_BOOKED: return "WHEN_NO_SLOT_BOOKED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list of required converters.
    return Collections.emptyList();
  }
}

/*
 * Caches trolley conflicts in the SQLite table CachedConflict through Room and reads them back as
 * CachedConflict objects. Writes use an insert-or-replace adapter that flattens each conflict, and
 * its optional CachedMessage, into 25 bound columns. Four reusable shared statements cover
 * dirty-flag updates, deletion by line number and clearing the whole table. Reads come in two
 * kinds: LiveData queries that re-run whenever the table is invalidated, and coroutine queries run
 * once through CoroutinesRoom. Every read maps cursor rows back with one shared RoomConverters
 * instance, so write encoding and read decoding stay symmetric. Blocking writes refuse the main
 * thread and wrap their single statement in a transaction.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.RoomConverters;

import com.alrato.database.feature.conflict.CachedConflict;
import com.alrato.database.feature.conflict.CachedConflictType;
import com.alrato.database.feature.conflict.CachedMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements ConflictDao over one RoomDatabase. All statement objects are built once in the
 * constructor and reused for the life of this instance. Each read callback maps the full column
 * set by name, so the SELECT * queries and the insert column list must describe the same table.
 */
public final class CachedConflictDaoImpl implements ConflictDao {
  /**
   * Supplies transactions, main-thread assertions, query execution and the invalidation tracker
   * that drives the LiveData queries. Every statement and adapter below is bound to this same
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE statement and rebinds it for each entity. saveConflicts
   * calls it inside its own transaction.
   */
  private final EntityInsertionAdapter<CachedConflict> __insertionAdapterOfCachedConflict;

  /**
   * Converts the conflict type to and from text, and each string list to and from one text column.
   * The same instance serves the insert binder and all three row mappers, so a value written
   * through it is decoded by the matching method on read.
   */
  private final RoomConverters __roomConverters = new RoomConverters();

  /**
   * Reusable UPDATE that sets is_dirty for a line number. Callers must acquire it, bind it, and
   * release it afterwards so later calls can reuse the compiled form.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDirty;

  private final SharedSQLiteStatement __preparedStmtOfClearDirty;

  /**
   * Reusable DELETE of the rows matching one line number, used by deleteConflict.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteConflict;

  /**
   * Reusable DELETE with no WHERE clause, used by clear to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only wires up the adapter and the shared statements here; each one supplies its SQL through
   * createQuery, so no query text runs while the object is being built.
   */
  public CachedConflictDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedConflict = new EntityInsertionAdapter<CachedConflict>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes the placeholder numbers: 1 is item_id, 10 is is_dirty, and 14 to
        // 25 are the twelve conflict_message_* columns. INSERT OR REPLACE means a row that clashes
        // with an existing one on a key or unique constraint replaces it instead of failing the
        // batch.
        return "INSERT OR REPLACE INTO `CachedConflict` (`item_id`,`trolley_id`,`line_number`,`product_id`,`priority`,`conflict_type`,`prohibited_actions`,`resolution_actions`,`out_of_stock`,`is_dirty`,`enforced_earliest_slot_date`,`suggested_earliest_slot_date`,`next_slot_date`,`conflict_message_title`,`conflict_message_long_group`,`conflict_message_trigger`,`conflict_message_long_item`,`conflict_message_short_item`,`conflict_message_dismissal`,`conflict_message_reason`,`conflict_message_change_slot_date`,`conflict_message_change_slot_type`,`conflict_message_remove_item`,`conflict_message_change_quantity`,`conflict_message_book_slot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CachedConflict value) {
        // itemId is a nullable Integer. A null id is stored as NULL, and the readers below turn
        // NULL back into null instead of 0.
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getItemId());
        }
        // trolleyId is a primitive long, so it is always bound. The readers also take it without a
        // null check.
        stmt.bindLong(2, value.getTrolleyId());
        if (value.getLineNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLineNumber());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductId());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPriority());
        }
        // The converter turns the type into text and may return null. A null result goes in as
        // NULL, and the type-filtered queries can then never match that row.
        final String _tmp = __roomConverters.conflictTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Both action lists are encoded into a single text column each by the converter. On read,
        // jsonToStringList decodes that text back, receiving null when the column is NULL.
        final String _tmp_1 = __roomConverters.stringListToJson(value.getProhibitedActions());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __roomConverters.stringListToJson(value.getResolutionActions());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers map any
        // non-zero value back to true.
        final int _tmp_3 = value.getOutOfStock() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // is_dirty is written from the entity as given. getConflictsLiveData filters on is_dirty =
        // 0, so a conflict saved with isDirty true stays hidden from that stream until updateDirty
        // clears it.
        final int _tmp_4 = value.isDirty() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        if (value.getEnforcedEarliestSlotDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEnforcedEarliestSlotDate());
        }
        if (value.getSuggestedEarliestSlotDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSuggestedEarliestSlotDate());
        }
        if (value.getNextSlotDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNextSlotDate());
        }
        // The message object is flattened into twelve columns, 14 to 25. A non-null message binds
        // each of its fields, and a missing one falls to the else branch that binds all twelve as
        // NULL.
        final CachedMessage _tmpMessages = value.getMessages();
        if (_tmpMessages != null) {
          if (_tmpMessages.getTitle() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpMessages.getTitle());
          }
          if (_tmpMessages.getLongGroup() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpMessages.getLongGroup());
          }
          if (_tmpMessages.getTrigger() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpMessages.getTrigger());
          }
          if (_tmpMessages.getLongItem() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpMessages.getLongItem());
          }
          if (_tmpMessages.getShortItem() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpMessages.getShortItem());
          }
          if (_tmpMessages.getDismissal() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpMessages.getDismissal());
          }
          if (_tmpMessages.getReason() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpMessages.getReason());
          }
          if (_tmpMessages.getChangeSlotDate() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpMessages.getChangeSlotDate());
          }
          if (_tmpMessages.getChangeSlotType() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpMessages.getChangeSlotType());
          }
          if (_tmpMessages.getRemoveItem() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpMessages.getRemoveItem());
          }
          if (_tmpMessages.getChangeQuantity() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpMessages.getChangeQuantity());
          }
          if (_tmpMessages.getBookSlot() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpMessages.getBookSlot());
          }
        } else {
          // With no message, all twelve message columns are NULL. The readers treat all-NULL as no
          // message, so this round-trips to null. A message whose twelve fields are all null also
          // reads back as null, not as an empty message.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
      }
    };
    // Two placeholders: 1 is the flag written as 1 or 0, and 2 is the line number. Every row with
    // that line number is updated, so several rows sharing a line number change together.
    this.__preparedStmtOfUpdateDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CachedConflict SET is_dirty = ? WHERE line_number == ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CachedConflict SET is_dirty = 0 WHERE line_number == ?";
        return _query;
      }
    };
    // Uses == on line_number. In SQLite a comparison with NULL is never true, so binding NULL
    // deletes nothing, and rows whose line_number is NULL cannot be removed this way.
    this.__preparedStmtOfDeleteConflict = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedConflict WHERE line_number == ?";
        return _query;
      }
    };
    // Deletes every row. clear returns the count reported by executeUpdateDelete.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CachedConflict";
        return _query;
      }
    };
  }

  @Override
  public long[] saveConflicts(final List<CachedConflict> conflicts) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfCachedConflict.insertAndReturnIdsArray(conflicts);
      // Marked successful only after every insert returns. If the adapter throws, endTransaction
      // in the finally block rolls the batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CachedConflict>> getConflictsLiveData() {
    // Emits only rows whose is_dirty is 0, so a conflict flagged dirty through updateDirty drops
    // out of this stream, and comes back when the flag is reset to false.
    final String _sql = "SELECT * FROM CachedConflict WHERE is_dirty = 0";
    // Taken with zero arguments. The statement is kept for as long as the LiveData callback
    // exists, because the callback re-runs it on every invalidation. finalize below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the CachedConflict table. Any committed write to that table through this database,
    // from any method here, makes the tracker re-run the callback and post a fresh list to active
    // observers. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CachedConflict"}, false, new Callable<List<CachedConflict>>() {
      @Override
      public List<CachedConflict> call() throws Exception {
        // Runs the held statement with no cancellation signal. The cursor is closed in finally
        // after each run while the statement itself stays open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and an exception is thrown if any
          // column is missing. A renamed column therefore fails at query time instead of reading
          // the wrong data.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfTrolleyId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
          final int _cursorIndexOfLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "line_number");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_type");
          final int _cursorIndexOfProhibitedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "prohibited_actions");
          final int _cursorIndexOfResolutionActions = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution_actions");
          final int _cursorIndexOfOutOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_stock");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
          final int _cursorIndexOfEnforcedEarliestSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "enforced_earliest_slot_date");
          final int _cursorIndexOfSuggestedEarliestSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "suggested_earliest_slot_date");
          final int _cursorIndexOfNextSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_slot_date");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_title");
          final int _cursorIndexOfLongGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_long_group");
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_trigger");
          final int _cursorIndexOfLongItem = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_long_item");
          final int _cursorIndexOfShortItem = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_short_item");
          final int _cursorIndexOfDismissal = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_dismissal");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_reason");
          final int _cursorIndexOfChangeSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_change_slot_date");
          final int _cursorIndexOfChangeSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_change_slot_type");
          final int _cursorIndexOfRemoveItem = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_remove_item");
          final int _cursorIndexOfChangeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_change_quantity");
          final int _cursorIndexOfBookSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_book_slot");
          // The list is sized to the cursor's row count. An empty table yields an empty list,
          // never null.
          final List<CachedConflict> _result = new ArrayList<CachedConflict>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedConflict _item;
            final Integer _tmpItemId;
            // A NULL item_id becomes a null Integer, matching how the insert binder writes a null
            // id.
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            }
            final long _tmpTrolleyId;
            // Read with no NULL check, so this path relies on trolley_id always holding a value,
            // as the insert binder guarantees.
            _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
            final String _tmpLineNumber;
            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
              _tmpLineNumber = null;
            } else {
              _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final Integer _tmpPriority;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            }
            final CachedConflictType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The converter also receives null when conflict_type is NULL, so its handling of null
            // decides the type such a row gets.
            _tmpType = __roomConverters.toConflictType(_tmp);
            final List<String> _tmpProhibitedActions;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProhibitedActions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProhibitedActions);
            }
            // Both action columns are decoded by the same converter used on write. A NULL column
            // passes null to jsonToStringList.
            _tmpProhibitedActions = __roomConverters.jsonToStringList(_tmp_1);
            final List<String> _tmpResolutionActions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfResolutionActions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfResolutionActions);
            }
            _tmpResolutionActions = __roomConverters.jsonToStringList(_tmp_2);
            final boolean _tmpOutOfStock;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOutOfStock);
            // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
            _tmpOutOfStock = _tmp_3 != 0;
            final boolean _tmpIsDirty;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_4 != 0;
            final String _tmpEnforcedEarliestSlotDate;
            if (_cursor.isNull(_cursorIndexOfEnforcedEarliestSlotDate)) {
              _tmpEnforcedEarliestSlotDate = null;
            } else {
              _tmpEnforcedEarliestSlotDate = _cursor.getString(_cursorIndexOfEnforcedEarliestSlotDate);
            }
            final String _tmpSuggestedEarliestSlotDate;
            if (_cursor.isNull(_cursorIndexOfSuggestedEarliestSlotDate)) {
              _tmpSuggestedEarliestSlotDate = null;
            } else {
              _tmpSuggestedEarliestSlotDate = _cursor.getString(_cursorIndexOfSuggestedEarliestSlotDate);
            }
            final String _tmpNextSlotDate;
            if (_cursor.isNull(_cursorIndexOfNextSlotDate)) {
              _tmpNextSlotDate = null;
            } else {
              _tmpNextSlotDate = _cursor.getString(_cursorIndexOfNextSlotDate);
            }
            final CachedMessage _tmpMessages;
            // The message is rebuilt only if at least one of the twelve message columns is
            // non-NULL. For example, a row with only conflict_message_reason set yields a
            // CachedMessage with that reason and eleven null fields, while a row with all twelve
            // NULL yields a null message.
            if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLongGroup) && _cursor.isNull(_cursorIndexOfTrigger) && _cursor.isNull(_cursorIndexOfLongItem) && _cursor.isNull(_cursorIndexOfShortItem) && _cursor.isNull(_cursorIndexOfDismissal) && _cursor.isNull(_cursorIndexOfReason) && _cursor.isNull(_cursorIndexOfChangeSlotDate) && _cursor.isNull(_cursorIndexOfChangeSlotType) && _cursor.isNull(_cursorIndexOfRemoveItem) && _cursor.isNull(_cursorIndexOfChangeQuantity) && _cursor.isNull(_cursorIndexOfBookSlot))) {
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpLongGroup;
              if (_cursor.isNull(_cursorIndexOfLongGroup)) {
                _tmpLongGroup = null;
              } else {
                _tmpLongGroup = _cursor.getString(_cursorIndexOfLongGroup);
              }
              final String _tmpTrigger;
              if (_cursor.isNull(_cursorIndexOfTrigger)) {
                _tmpTrigger = null;
              } else {
                _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
              }
              final String _tmpLongItem;
              if (_cursor.isNull(_cursorIndexOfLongItem)) {
                _tmpLongItem = null;
              } else {
                _tmpLongItem = _cursor.getString(_cursorIndexOfLongItem);
              }
              final String _tmpShortItem;
              if (_cursor.isNull(_cursorIndexOfShortItem)) {
                _tmpShortItem = null;
              } else {
                _tmpShortItem = _cursor.getString(_cursorIndexOfShortItem);
              }
              final String _tmpDismissal;
              if (_cursor.isNull(_cursorIndexOfDismissal)) {
                _tmpDismissal = null;
              } else {
                _tmpDismissal = _cursor.getString(_cursorIndexOfDismissal);
              }
              final String _tmpReason;
              if (_cursor.isNull(_cursorIndexOfReason)) {
                _tmpReason = null;
              } else {
                _tmpReason = _cursor.getString(_cursorIndexOfReason);
              }
              final String _tmpChangeSlotDate;
              if (_cursor.isNull(_cursorIndexOfChangeSlotDate)) {
                _tmpChangeSlotDate = null;
              } else {
                _tmpChangeSlotDate = _cursor.getString(_cursorIndexOfChangeSlotDate);
              }
              final String _tmpChangeSlotType;
              if (_cursor.isNull(_cursorIndexOfChangeSlotType)) {
                _tmpChangeSlotType = null;
              } else {
                _tmpChangeSlotType = _cursor.getString(_cursorIndexOfChangeSlotType);
              }
              final String _tmpRemoveItem;
              if (_cursor.isNull(_cursorIndexOfRemoveItem)) {
                _tmpRemoveItem = null;
              } else {
                _tmpRemoveItem = _cursor.getString(_cursorIndexOfRemoveItem);
              }
              final String _tmpChangeQuantity;
              if (_cursor.isNull(_cursorIndexOfChangeQuantity)) {
                _tmpChangeQuantity = null;
              } else {
                _tmpChangeQuantity = _cursor.getString(_cursorIndexOfChangeQuantity);
              }
              final String _tmpBookSlot;
              if (_cursor.isNull(_cursorIndexOfBookSlot)) {
                _tmpBookSlot = null;
              } else {
                _tmpBookSlot = _cursor.getString(_cursorIndexOfBookSlot);
              }
              // The constructor argument order matches the column order 14 to 25 read above.
              // Reordering either side would put text into the wrong message field.
              _tmpMessages = new CachedMessage(_tmpTitle,_tmpLongGroup,_tmpTrigger,_tmpLongItem,_tmpShortItem,_tmpDismissal,_tmpReason,_tmpChangeSlotDate,_tmpChangeSlotType,_tmpRemoveItem,_tmpChangeQuantity,_tmpBookSlot);
            } else {
              _tmpMessages = null;
            }
            // The constructor takes the message seventh, between the type and the action lists,
            // unlike the column order. The arguments must follow the constructor signature, not
            // the table layout.
            _item = new CachedConflict(_tmpItemId,_tmpTrolleyId,_tmpLineNumber,_tmpProductId,_tmpPriority,_tmpType,_tmpMessages,_tmpProhibitedActions,_tmpResolutionActions,_tmpOutOfStock,_tmpIsDirty,_tmpEnforcedEarliestSlotDate,_tmpSuggestedEarliestSlotDate,_tmpNextSlotDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must survive for the next invalidation
          // re-run.
          _cursor.close();
        }
      }

      // Returns the pooled query statement once the callback object is garbage-collected.
      // Releasing it any earlier would break later re-runs of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CachedConflict>> getConflictsLiveDataByType(final CachedConflictType type) {
    // Unlike getConflictsLiveData, there is no is_dirty filter, so dirty rows of the given type
    // are included.
    final String _sql = "SELECT * FROM CachedConflict WHERE conflict_type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is converted and bound once, when the LiveData is created. Every re-run uses that
    // same argument. If the converter returns null, NULL is bound and the == comparison matches no
    // row, giving an empty list.
    final String _tmp = __roomConverters.conflictTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Observes the same table as getConflictsLiveData, so any write to CachedConflict re-runs this
    // filtered query as well, even when the changed rows have another type.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CachedConflict"}, false, new Callable<List<CachedConflict>>() {
      @Override
      public List<CachedConflict> call() throws Exception {
        // Row mapping from here on is the same as in getConflictsLiveData, including the per-name
        // column lookup, the NULL handling and the all-NULL message rule.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfTrolleyId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
          final int _cursorIndexOfLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "line_number");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_type");
          final int _cursorIndexOfProhibitedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "prohibited_actions");
          final int _cursorIndexOfResolutionActions = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution_actions");
          final int _cursorIndexOfOutOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_stock");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
          final int _cursorIndexOfEnforcedEarliestSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "enforced_earliest_slot_date");
          final int _cursorIndexOfSuggestedEarliestSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "suggested_earliest_slot_date");
          final int _cursorIndexOfNextSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_slot_date");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_title");
          final int _cursorIndexOfLongGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_long_group");
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_trigger");
          final int _cursorIndexOfLongItem = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_long_item");
          final int _cursorIndexOfShortItem = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_short_item");
          final int _cursorIndexOfDismissal = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_dismissal");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_reason");
          final int _cursorIndexOfChangeSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_change_slot_date");
          final int _cursorIndexOfChangeSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_change_slot_type");
          final int _cursorIndexOfRemoveItem = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_remove_item");
          final int _cursorIndexOfChangeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_change_quantity");
          final int _cursorIndexOfBookSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_book_slot");
          // Sized to the filtered row count. No match yields an empty list.
          final List<CachedConflict> _result = new ArrayList<CachedConflict>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedConflict _item;
            final Integer _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            }
            final long _tmpTrolleyId;
            _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
            final String _tmpLineNumber;
            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
              _tmpLineNumber = null;
            } else {
              _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final Integer _tmpPriority;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            }
            final CachedConflictType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __roomConverters.toConflictType(_tmp);
            final List<String> _tmpProhibitedActions;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProhibitedActions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProhibitedActions);
            }
            _tmpProhibitedActions = __roomConverters.jsonToStringList(_tmp_1);
            final List<String> _tmpResolutionActions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfResolutionActions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfResolutionActions);
            }
            _tmpResolutionActions = __roomConverters.jsonToStringList(_tmp_2);
            final boolean _tmpOutOfStock;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOutOfStock);
            _tmpOutOfStock = _tmp_3 != 0;
            final boolean _tmpIsDirty;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_4 != 0;
            final String _tmpEnforcedEarliestSlotDate;
            if (_cursor.isNull(_cursorIndexOfEnforcedEarliestSlotDate)) {
              _tmpEnforcedEarliestSlotDate = null;
            } else {
              _tmpEnforcedEarliestSlotDate = _cursor.getString(_cursorIndexOfEnforcedEarliestSlotDate);
            }
            final String _tmpSuggestedEarliestSlotDate;
            if (_cursor.isNull(_cursorIndexOfSuggestedEarliestSlotDate)) {
              _tmpSuggestedEarliestSlotDate = null;
            } else {
              _tmpSuggestedEarliestSlotDate = _cursor.getString(_cursorIndexOfSuggestedEarliestSlotDate);
            }
            final String _tmpNextSlotDate;
            if (_cursor.isNull(_cursorIndexOfNextSlotDate)) {
              _tmpNextSlotDate = null;
            } else {
              _tmpNextSlotDate = _cursor.getString(_cursorIndexOfNextSlotDate);
            }
            final CachedMessage _tmpMessages;
            // Same rule as before: any non-NULL message column produces a CachedMessage, and
            // all-NULL produces null.
            if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLongGroup) && _cursor.isNull(_cursorIndexOfTrigger) && _cursor.isNull(_cursorIndexOfLongItem) && _cursor.isNull(_cursorIndexOfShortItem) && _cursor.isNull(_cursorIndexOfDismissal) && _cursor.isNull(_cursorIndexOfReason) && _cursor.isNull(_cursorIndexOfChangeSlotDate) && _cursor.isNull(_cursorIndexOfChangeSlotType) && _cursor.isNull(_cursorIndexOfRemoveItem) && _cursor.isNull(_cursorIndexOfChangeQuantity) && _cursor.isNull(_cursorIndexOfBookSlot))) {
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpLongGroup;
              if (_cursor.isNull(_cursorIndexOfLongGroup)) {
                _tmpLongGroup = null;
              } else {
                _tmpLongGroup = _cursor.getString(_cursorIndexOfLongGroup);
              }
              final String _tmpTrigger;
              if (_cursor.isNull(_cursorIndexOfTrigger)) {
                _tmpTrigger = null;
              } else {
                _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
              }
              final String _tmpLongItem;
              if (_cursor.isNull(_cursorIndexOfLongItem)) {
                _tmpLongItem = null;
              } else {
                _tmpLongItem = _cursor.getString(_cursorIndexOfLongItem);
              }
              final String _tmpShortItem;
              if (_cursor.isNull(_cursorIndexOfShortItem)) {
                _tmpShortItem = null;
              } else {
                _tmpShortItem = _cursor.getString(_cursorIndexOfShortItem);
              }
              final String _tmpDismissal;
              if (_cursor.isNull(_cursorIndexOfDismissal)) {
                _tmpDismissal = null;
              } else {
                _tmpDismissal = _cursor.getString(_cursorIndexOfDismissal);
              }
              final String _tmpReason;
              if (_cursor.isNull(_cursorIndexOfReason)) {
                _tmpReason = null;
              } else {
                _tmpReason = _cursor.getString(_cursorIndexOfReason);
              }
              final String _tmpChangeSlotDate;
              if (_cursor.isNull(_cursorIndexOfChangeSlotDate)) {
                _tmpChangeSlotDate = null;
              } else {
                _tmpChangeSlotDate = _cursor.getString(_cursorIndexOfChangeSlotDate);
              }
              final String _tmpChangeSlotType;
              if (_cursor.isNull(_cursorIndexOfChangeSlotType)) {
                _tmpChangeSlotType = null;
              } else {
                _tmpChangeSlotType = _cursor.getString(_cursorIndexOfChangeSlotType);
              }
              final String _tmpRemoveItem;
              if (_cursor.isNull(_cursorIndexOfRemoveItem)) {
                _tmpRemoveItem = null;
              } else {
                _tmpRemoveItem = _cursor.getString(_cursorIndexOfRemoveItem);
              }
              final String _tmpChangeQuantity;
              if (_cursor.isNull(_cursorIndexOfChangeQuantity)) {
                _tmpChangeQuantity = null;
              } else {
                _tmpChangeQuantity = _cursor.getString(_cursorIndexOfChangeQuantity);
              }
              final String _tmpBookSlot;
              if (_cursor.isNull(_cursorIndexOfBookSlot)) {
                _tmpBookSlot = null;
              } else {
                _tmpBookSlot = _cursor.getString(_cursorIndexOfBookSlot);
              }
              _tmpMessages = new CachedMessage(_tmpTitle,_tmpLongGroup,_tmpTrigger,_tmpLongItem,_tmpShortItem,_tmpDismissal,_tmpReason,_tmpChangeSlotDate,_tmpChangeSlotType,_tmpRemoveItem,_tmpChangeQuantity,_tmpBookSlot);
            } else {
              _tmpMessages = null;
            }
            // Message again passed seventh, following the constructor signature rather than the
            // column order.
            _item = new CachedConflict(_tmpItemId,_tmpTrolleyId,_tmpLineNumber,_tmpProductId,_tmpPriority,_tmpType,_tmpMessages,_tmpProhibitedActions,_tmpResolutionActions,_tmpOutOfStock,_tmpIsDirty,_tmpEnforcedEarliestSlotDate,_tmpSuggestedEarliestSlotDate,_tmpNextSlotDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed for this run while the statement stays held for later re-runs.
          _cursor.close();
        }
      }

      // Releases the statement bound with the type argument when the callback is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateDirty(final String lineNumber, final boolean isDirty) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDirty.acquire();
    int _argIndex = 1;
    // The flag is bound as an integer because the column stores booleans as 1 or 0, matching the
    // insert binder.
    final int _tmp = isDirty ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null line number binds NULL. Since NULL == NULL is not true in SQLite, nothing is updated
    // in that case.
    if (lineNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lineNumber);
    }
    // Binding happens before the try, and release sits in the outer finally. The shared statement
    // is therefore handed back whether the transaction commits or throws, so later callers can
    // reuse it.
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded here, unlike in clear. Callers cannot tell
        // whether any row matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDirty.release(_stmt);
    }
  }

  @Override
  public void deleteConflict(final String lineNumber) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConflict.acquire();
    int _argIndex = 1;
    // NULL is bound for a null line number, and the == comparison then matches no rows, including
    // rows whose line_number is NULL.
    if (lineNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lineNumber);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConflict.release(_stmt);
    }
  }

  @Override
  public int clear() {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count is read before the commit and returned only after setTransactionSuccessful
        // succeeds. If the commit step throws, the count never reaches the caller.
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
  public Object getConflictsByType(final CachedConflictType type,
      final Continuation<? super List<CachedConflict>> continuation) {
    final String _sql = "SELECT * FROM CachedConflict WHERE conflict_type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Converted and bound the same way as in getConflictsLiveDataByType. A null converter result
    // binds NULL, which matches no row and gives an empty list.
    final String _tmp = __roomConverters.conflictTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the callable outside a transaction. The cancellation signal is
    // passed to CoroutinesRoom.execute together with the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CachedConflict>>() {
      @Override
      public List<CachedConflict> call() throws Exception {
        // Same column lookup and row mapping as the LiveData readers, including the rule that
        // twelve NULL message columns give a null message.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfTrolleyId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_id");
          final int _cursorIndexOfLineNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "line_number");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_type");
          final int _cursorIndexOfProhibitedActions = CursorUtil.getColumnIndexOrThrow(_cursor, "prohibited_actions");
          final int _cursorIndexOfResolutionActions = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution_actions");
          final int _cursorIndexOfOutOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "out_of_stock");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dirty");
          final int _cursorIndexOfEnforcedEarliestSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "enforced_earliest_slot_date");
          final int _cursorIndexOfSuggestedEarliestSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "suggested_earliest_slot_date");
          final int _cursorIndexOfNextSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_slot_date");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_title");
          final int _cursorIndexOfLongGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_long_group");
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_trigger");
          final int _cursorIndexOfLongItem = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_long_item");
          final int _cursorIndexOfShortItem = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_short_item");
          final int _cursorIndexOfDismissal = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_dismissal");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_reason");
          final int _cursorIndexOfChangeSlotDate = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_change_slot_date");
          final int _cursorIndexOfChangeSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_change_slot_type");
          final int _cursorIndexOfRemoveItem = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_remove_item");
          final int _cursorIndexOfChangeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_change_quantity");
          final int _cursorIndexOfBookSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_message_book_slot");
          // Sized to the matched row count. No matching row gives an empty list rather than null.
          final List<CachedConflict> _result = new ArrayList<CachedConflict>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedConflict _item;
            final Integer _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            }
            final long _tmpTrolleyId;
            _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
            final String _tmpLineNumber;
            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
              _tmpLineNumber = null;
            } else {
              _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final Integer _tmpPriority;
            if (_cursor.isNull(_cursorIndexOfPriority)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            }
            final CachedConflictType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __roomConverters.toConflictType(_tmp);
            final List<String> _tmpProhibitedActions;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProhibitedActions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProhibitedActions);
            }
            _tmpProhibitedActions = __roomConverters.jsonToStringList(_tmp_1);
            final List<String> _tmpResolutionActions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfResolutionActions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfResolutionActions);
            }
            _tmpResolutionActions = __roomConverters.jsonToStringList(_tmp_2);
            final boolean _tmpOutOfStock;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfOutOfStock);
            _tmpOutOfStock = _tmp_3 != 0;
            final boolean _tmpIsDirty;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_4 != 0;
            final String _tmpEnforcedEarliestSlotDate;
            if (_cursor.isNull(_cursorIndexOfEnforcedEarliestSlotDate)) {
              _tmpEnforcedEarliestSlotDate = null;
            } else {
              _tmpEnforcedEarliestSlotDate = _cursor.getString(_cursorIndexOfEnforcedEarliestSlotDate);
            }
            final String _tmpSuggestedEarliestSlotDate;
            if (_cursor.isNull(_cursorIndexOfSuggestedEarliestSlotDate)) {
              _tmpSuggestedEarliestSlotDate = null;
            } else {
              _tmpSuggestedEarliestSlotDate = _cursor.getString(_cursorIndexOfSuggestedEarliestSlotDate);
            }
            final String _tmpNextSlotDate;
            if (_cursor.isNull(_cursorIndexOfNextSlotDate)) {
              _tmpNextSlotDate = null;
            } else {
              _tmpNextSlotDate = _cursor.getString(_cursorIndexOfNextSlotDate);
            }
            final CachedMessage _tmpMessages;
            // The message exists only if at least one of its twelve columns is non-NULL, matching
            // the way the insert binder writes a null message.
            if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfLongGroup) && _cursor.isNull(_cursorIndexOfTrigger) && _cursor.isNull(_cursorIndexOfLongItem) && _cursor.isNull(_cursorIndexOfShortItem) && _cursor.isNull(_cursorIndexOfDismissal) && _cursor.isNull(_cursorIndexOfReason) && _cursor.isNull(_cursorIndexOfChangeSlotDate) && _cursor.isNull(_cursorIndexOfChangeSlotType) && _cursor.isNull(_cursorIndexOfRemoveItem) && _cursor.isNull(_cursorIndexOfChangeQuantity) && _cursor.isNull(_cursorIndexOfBookSlot))) {
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpLongGroup;
              if (_cursor.isNull(_cursorIndexOfLongGroup)) {
                _tmpLongGroup = null;
              } else {
                _tmpLongGroup = _cursor.getString(_cursorIndexOfLongGroup);
              }
              final String _tmpTrigger;
              if (_cursor.isNull(_cursorIndexOfTrigger)) {
                _tmpTrigger = null;
              } else {
                _tmpTrigger = _cursor.getString(_cursorIndexOfTrigger);
              }
              final String _tmpLongItem;
              if (_cursor.isNull(_cursorIndexOfLongItem)) {
                _tmpLongItem = null;
              } else {
                _tmpLongItem = _cursor.getString(_cursorIndexOfLongItem);
              }
              final String _tmpShortItem;
              if (_cursor.isNull(_cursorIndexOfShortItem)) {
                _tmpShortItem = null;
              } else {
                _tmpShortItem = _cursor.getString(_cursorIndexOfShortItem);
              }
              final String _tmpDismissal;
              if (_cursor.isNull(_cursorIndexOfDismissal)) {
                _tmpDismissal = null;
              } else {
                _tmpDismissal = _cursor.getString(_cursorIndexOfDismissal);
              }
              final String _tmpReason;
              if (_cursor.isNull(_cursorIndexOfReason)) {
                _tmpReason = null;
              } else {
                _tmpReason = _cursor.getString(_cursorIndexOfReason);
              }
              final String _tmpChangeSlotDate;
              if (_cursor.isNull(_cursorIndexOfChangeSlotDate)) {
                _tmpChangeSlotDate = null;
              } else {
                _tmpChangeSlotDate = _cursor.getString(_cursorIndexOfChangeSlotDate);
              }
              final String _tmpChangeSlotType;
              if (_cursor.isNull(_cursorIndexOfChangeSlotType)) {
                _tmpChangeSlotType = null;
              } else {
                _tmpChangeSlotType = _cursor.getString(_cursorIndexOfChangeSlotType);
              }
              final String _tmpRemoveItem;
              if (_cursor.isNull(_cursorIndexOfRemoveItem)) {
                _tmpRemoveItem = null;
              } else {
                _tmpRemoveItem = _cursor.getString(_cursorIndexOfRemoveItem);
              }
              final String _tmpChangeQuantity;
              if (_cursor.isNull(_cursorIndexOfChangeQuantity)) {
                _tmpChangeQuantity = null;
              } else {
                _tmpChangeQuantity = _cursor.getString(_cursorIndexOfChangeQuantity);
              }
              final String _tmpBookSlot;
              if (_cursor.isNull(_cursorIndexOfBookSlot)) {
                _tmpBookSlot = null;
              } else {
                _tmpBookSlot = _cursor.getString(_cursorIndexOfBookSlot);
              }
              _tmpMessages = new CachedMessage(_tmpTitle,_tmpLongGroup,_tmpTrigger,_tmpLongItem,_tmpShortItem,_tmpDismissal,_tmpReason,_tmpChangeSlotDate,_tmpChangeSlotType,_tmpRemoveItem,_tmpChangeQuantity,_tmpBookSlot);
            } else {
              _tmpMessages = null;
            }
            // Arguments follow the constructor signature, with the message seventh.
            _item = new CachedConflict(_tmpItemId,_tmpTrolleyId,_tmpLineNumber,_tmpProductId,_tmpPriority,_tmpType,_tmpMessages,_tmpProhibitedActions,_tmpResolutionActions,_tmpOutOfStock,_tmpIsDirty,_tmpEnforcedEarliestSlotDate,_tmpSuggestedEarliestSlotDate,_tmpNextSlotDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData readers, this one-shot query releases its statement right after
          // closing the cursor, since it never runs again.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object hasConflictOfType(final CachedConflictType type,
      final Continuation<? super Boolean> continuation) {
    // COUNT(line_number) counts only rows whose line_number is non-NULL. For example, two rows of
    // the type both with NULL line numbers give 0 > 0, which is 0, and so false. One row with line
    // number set gives 1 > 0, which is 1, and so true.
    final String _sql = "SELECT COUNT(line_number) > 0 FROM CachedConflict WHERE conflict_type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null converter result binds NULL, which makes the WHERE clause match nothing, so the count
    // is 0 and the answer is false.
    final String _tmp = __roomConverters.conflictTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // An aggregate with no GROUP BY returns one row even when nothing matches, so the first
          // row holds the 0 or 1 result of the comparison.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any non-zero value reads as true, the same rule used for the boolean columns.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, as in getConflictsByType. The statement is never reused
          // once the answer is returned.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reports that the database need not supply any type converters for this DAO. This class builds
   * its own RoomConverters instance in the field above and uses it directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

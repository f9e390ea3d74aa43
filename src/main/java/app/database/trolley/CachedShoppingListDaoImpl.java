/*
 * Reads and writes a Room-backed cache of one shopping list per customer and that list's items,
 * held in the CachedShoppingList and CachedShoppingListItem tables. Each suspend method runs
 * through CoroutinesRoom.execute and wraps its single write or read in its own transaction.
 * Single-row updates reuse the shared statements built in the constructor, while updates driven by
 * a list compile a new statement sized to that list. A read of a list with its items first queries
 * the list row and collects its id in a LongSparseArray, then fillListItems loads the matching
 * items with a second query inside the same transaction. getListId is the one blocking database
 * call, run on the caller's thread.
 */
package app.database.trolley;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrato.database.feature.shoppinglist.model.CachedShoppingList;
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListItem;
import com.alrato.database.feature.shoppinglist.model.CachedShoppingListWithItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every SQL text here is either fixed or an IN list built at call time, and each suspend method
 * hands back whatever CoroutinesRoom.execute returns for its Continuation.
 */
public final class CachedShoppingListDaoImpl implements ShoppingListDao {
    /**
     * Every statement is compiled against this database and every transaction is begun on it; the
     * same instance is passed to each adapter and shared statement.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CachedShoppingList> shoppingListInsertAdapter;
    private final EntityInsertionAdapter<CachedShoppingListItem> itemInsertAdapter;
    /**
     * Each SharedSQLiteStatement compiles its createQuery text once and hands out that cached
     * statement from acquire while it is free, so every caller must release it in a finally block
     * after use.
     */
    private final SharedSQLiteStatement updateItemTextStatement;
    private final SharedSQLiteStatement tickItemStatement;
    private final SharedSQLiteStatement untickItemStatement;
    private final SharedSQLiteStatement showTickedItemsStatement;
    private final SharedSQLiteStatement hideTickedItemsStatement;
    private final SharedSQLiteStatement tickItemsInListStatement;
    private final SharedSQLiteStatement untickItemsInListStatement;

    public CachedShoppingListDaoImpl(RoomDatabase database) {
        this.database = database;
        this.shoppingListInsertAdapter = new EntityInsertionAdapter<CachedShoppingList>(database) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE deletes any existing row that has the same key or unique value
                // and then writes the new one, so an insert also works as an overwrite. nullif
                // binds an id of 0 as SQL NULL rather than 0.
                return "INSERT OR REPLACE INTO `CachedShoppingList` (`shopping_list_id`,`customer_id`,`are_ticked_items_visible`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CachedShoppingList entity) {
                // Bind positions must follow the column list in createQuery; position 1 is the id,
                // which nullif may turn into NULL.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCustomerId());
                // Booleans are stored as 1 or 0, and readers turn them back with getInt(...) != 0.
                statement.bindLong(3, entity.getAreTickedItemsVisible() ? 1L : 0L);
            }
        };
        this.itemInsertAdapter = new EntityInsertionAdapter<CachedShoppingListItem>(database) {
            @Override
            protected String createQuery() {
                // The REPLACE and nullif rules are the same as in the list adapter; updateItem
                // relies on REPLACE to overwrite an existing item that has the same id.
                return "INSERT OR REPLACE INTO `CachedShoppingListItem` (`shopping_list_item_id`,`shopping_list_id`,`list_index`,`text`,`is_ticked`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CachedShoppingListItem entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getShoppingListId());
                statement.bindLong(3, entity.getIndex());
                // A null text is stored as SQL NULL, and readers check isNull before getString, so
                // it comes back as null.
                if (entity.getText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getText());
                }
                statement.bindLong(5, entity.isTicked() ? 1L : 0L);
            }
        };
        // The new text is bound at 1 and the item id at 2.
        this.updateItemTextStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE CachedShoppingListItem SET text = ? WHERE shopping_list_item_id == ?";
            }
        };
        this.tickItemStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets is_ticked to 1 for one item id; deleteItem uses it.
                return "UPDATE CachedShoppingListItem SET is_ticked = 1 WHERE shopping_list_item_id == ?";
            }
        };
        this.untickItemStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets is_ticked to 0 for one item id; markItemDone uses it.
                return "UPDATE CachedShoppingListItem SET is_ticked = 0 WHERE shopping_list_item_id == ?";
            }
        };
        this.showTickedItemsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets are_ticked_items_visible to 1 for one list; markListSynced uses it.
                return "UPDATE CachedShoppingList SET are_ticked_items_visible = 1 WHERE shopping_list_id == ?";
            }
        };
        this.hideTickedItemsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Sets are_ticked_items_visible to 0 for one list; deleteList uses it.
                return "UPDATE CachedShoppingList SET are_ticked_items_visible = 0 WHERE shopping_list_id == ?";
            }
        };
        this.tickItemsInListStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Ticks every item whose shopping_list_id matches; archiveList uses it.
                return "UPDATE CachedShoppingListItem SET is_ticked = 1 WHERE shopping_list_id == ?";
            }
        };
        this.untickItemsInListStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unticks every item in one list; clearItems uses it.
                return "UPDATE CachedShoppingListItem SET is_ticked = 0 WHERE shopping_list_id == ?";
            }
        };
    }

    /**
     * Emits the customer's list with its items, or null when no list row exists. createFlow
     * watches both table names and reruns call, so a change to either table causes a new emission.
     */
    @Override
    public Flow<CachedShoppingListWithItems> getListsWithItemsFlow(int customerId) {
        // Because of LIMIT 1, at most one list comes back even if the customer has several rows;
        // with no ORDER BY, SQLite picks which one.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CachedShoppingList WHERE customer_id == ? LIMIT 1", 1);
        // The parameter is bound once and the same query object serves every rerun, so it is
        // released in finalize rather than after each call.
        query.bindLong(1, customerId);
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"CachedShoppingListItem", "CachedShoppingList"}, new Callable<CachedShoppingListWithItems>() {
            @Override
            public CachedShoppingListWithItems call() throws Exception {
                // The list query and the item query in fillListItems share one transaction, so an
                // emitted value never pairs a list with items from a later write.
                database.beginTransaction();
                CachedShoppingListWithItems result = null;
                try {
                    Cursor cursor = DBUtil.query(database, query, true, null);
                    try {
                        int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopping_list_id");
                        int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customer_id");
                        int tickedVisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "are_ticked_items_visible");
                        // Maps each list id found to an empty item list for fillListItems to fill;
                        // with LIMIT 1 it holds zero keys or one.
                        LongSparseArray<ArrayList<CachedShoppingListItem>> itemsByListId = new LongSparseArray<>();
                        while (cursor.moveToNext()) {
                            long listId = cursor.getLong(listIdIndex);
                            // Skipping ids already present means one item list is created per
                            // distinct id.
                            if (!itemsByListId.containsKey(listId)) {
                                itemsByListId.put(listId, new ArrayList<>());
                            }
                        }
                        // Rewinds the cursor to its starting position before the first row once
                        // the key pass is done.
                        cursor.moveToPosition(-1);
                        fillListItems(itemsByListId);
                        if (cursor.moveToFirst()) {
                            // Example: a row (7, 42, 1) becomes list 7 of customer 42 with ticked
                            // items visible.
                            CachedShoppingList list = new CachedShoppingList(cursor.getInt(listIdIndex), cursor.getInt(customerIdIndex), cursor.getInt(tickedVisibleIndex) != 0);
                            // The lookup uses the same id that was put in the first pass, so it
                            // finds that list, which stays empty when the list has no items.
                            ArrayList<CachedShoppingListItem> items = itemsByListId.get(cursor.getLong(listIdIndex));
                            result = new CachedShoppingListWithItems(list, items);
                        }
                        // Marked successful only after both reads; an exception skips this line,
                        // and endTransaction then rolls back.
                        database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return result;
            }

            @Override
            protected void finalize() {
                // Releases the pooled query when the Callable is garbage-collected, since the flow
                // may rerun it any number of times before that.
                query.release();
            }
        });
    }

    /**
     * Adds the items of every shopping list whose id is a key of the map to that key's list.
     */
    private void fillListItems(LongSparseArray<ArrayList<CachedShoppingListItem>> itemsByListId) {
        // No keys means no query is run; a read that found no list row reaches here with an empty
        // map.
        if (itemsByListId.isEmpty()) {
            return;
        }
        // 999 matches SQLite's long-standing default limit on bound parameters per statement, so
        // up to that many ids fit in one IN list.
        if (itemsByListId.size() <= 999) {
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT `shopping_list_item_id`,`shopping_list_id`,`list_index`,`text`,`is_ticked` FROM `CachedShoppingListItem` WHERE `shopping_list_id` IN (");
            int count = itemsByListId.size();
            // Example: 3 keys give "IN (?,?,?)" and an argument count of 3.
            StringUtil.appendPlaceholders(builder, count);
            builder.append(")");
            final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
            int argIndex = 1;
            // Keys are bound in the map's ascending key order, one per placeholder starting at 1.
            for (int i = 0; i < itemsByListId.size(); i++) {
                query.bindLong(argIndex, itemsByListId.keyAt(i));
                argIndex++;
            }
            // Passing false skips the cursor copy, since this cursor is walked only once.
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                // Looks the column up by name without throwing; -1 means the column is absent, and
                // then no items are added.
                int listIdIndex = CursorUtil.getColumnIndex(cursor, "shopping_list_id");
                if (listIdIndex == -1) {
                    return;
                }
                while (cursor.moveToNext()) {
                    // Each row goes to the list of its shopping_list_id, and a row whose id is not
                    // a key is skipped. Rows arrive in whatever order SQLite returns, because the
                    // query has no ORDER BY.
                    ArrayList<CachedShoppingListItem> items = itemsByListId.get(cursor.getLong(listIdIndex));
                    if (items != null) {
                        // Reads by fixed positions 0 to 4, which match the column order written in
                        // the SELECT above; a NULL text stays null and is_ticked becomes a
                        // boolean.
                        items.add(new CachedShoppingListItem(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.getInt(4) != 0));
                    }
                }
                return;
            } finally {
                cursor.close();
            }
        }
        // Too many keys for a single query: fetch them in smaller batches.
        RelationUtil.recursiveFetchLongSparseArray(itemsByListId, true, batch -> {
            fillListItems(batch);
            return Unit.INSTANCE;
        });
    }

    /**
     * No type converters are needed, because every column is bound and read directly as a long,
     * int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object addItems(final List<String> names, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("UPDATE CachedShoppingListItem SET is_ticked = 0 WHERE text COLLATE NOCASE in (");
                // One placeholder per name: ["Milk", "eggs"] gives "in (?,?)" and matches rows
                // whose text is "milk" or "EGGS". An empty list gives "in ()", which SQLite
                // accepts and which matches no row.
                StringUtil.appendPlaceholders(builder, names.size());
                String sql = builder.append(")").toString();
                // Compiled on each call rather than shared, because the number of placeholders
                // changes with the list size.
                SupportSQLiteStatement statement = database.compileStatement(sql);
                int argIndex = 1;
                for (String name : names) {
                    // A null name is bound as NULL; text IN (NULL) is never true, so that entry
                    // matches nothing.
                    if (name == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindString(argIndex, name);
                    }
                    argIndex++;
                }
                // Binding happens before the transaction begins; only the execution runs inside
                // it.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveItems(final List<CachedShoppingListItem> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    itemInsertAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteItem(final int itemId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the try and released in the outer finally, so the shared
                // statement is returned for reuse even when the update throws.
                SupportSQLiteStatement statement = tickItemStatement.acquire();
                statement.bindLong(1, itemId);
                try {
                    database.beginTransaction();
                    try {
                        // An id that matches no row updates nothing and raises no error.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    tickItemStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateItemText(final int itemId, final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = updateItemTextStatement.acquire();
                String text = str;
                if (text == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, text);
                }
                // Parameters follow the order of the shared SQL: text first, id second.
                statement.bindLong(2, itemId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateItemTextStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object removeItems(final List<String> names, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("UPDATE CachedShoppingListItem SET is_ticked = 1 WHERE text COLLATE NOCASE in (");
                StringUtil.appendPlaceholders(builder, names.size());
                String sql = builder.append(")").toString();
                SupportSQLiteStatement statement = database.compileStatement(sql);
                int argIndex = 1;
                for (String name : names) {
                    if (name == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindString(argIndex, name);
                    }
                    argIndex++;
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object markItemDone(final int itemId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = untickItemStatement.acquire();
                statement.bindLong(1, itemId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    untickItemStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteList(final int listId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = hideTickedItemsStatement.acquire();
                statement.bindLong(1, listId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    hideTickedItemsStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getListItems(final int listId, Continuation<? super List<CachedShoppingListItem>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CachedShoppingListItem WHERE shopping_list_id == ? ORDER BY list_index ASC", 1);
        query.bindLong(1, listId);
        // The cancellation signal lets Room cancel the running query when the calling coroutine is
        // cancelled.
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new Callable<List<CachedShoppingListItem>>() {
            @Override
            public List<CachedShoppingListItem> call() throws Exception {
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopping_list_item_id");
                        int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopping_list_id");
                        int listIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "list_index");
                        int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                        int tickedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_ticked");
                        // getCount sizes the result list in advance.
                        ArrayList<CachedShoppingListItem> items = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int itemId = cursor.getInt(itemIdIndex);
                            int shoppingListId = cursor.getInt(listIdIndex);
                            int index = cursor.getInt(listIndexIndex);
                            String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                            boolean ticked = cursor.getInt(tickedIndex) != 0;
                            items.add(new CachedShoppingListItem(itemId, shoppingListId, index, text, ticked));
                        }
                        database.setTransactionSuccessful();
                        return items;
                    } finally {
                        cursor.close();
                        // Released after its single run, unlike the flow's query, which may rerun.
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Integer getListId(final int customerId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT shopping_list_id FROM CachedShoppingList WHERE customer_id == ? LIMIT 1", 1);
        query.bindLong(1, customerId);
        // Room's check, made before the blocking query, that this call is not made from within a
        // suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object updateItem(final CachedShoppingListItem item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    itemInsertAdapter.insert(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getListWithItems(final int customerId, Continuation<? super CachedShoppingListWithItems> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CachedShoppingList WHERE customer_id == ? LIMIT 1", 1);
        query.bindLong(1, customerId);
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new Callable<CachedShoppingListWithItems>() {
            @Override
            public CachedShoppingListWithItems call() throws Exception {
                database.beginTransaction();
                CachedShoppingListWithItems result = null;
                try {
                    Cursor cursor = DBUtil.query(database, query, true, null);
                    try {
                        int listIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shopping_list_id");
                        int customerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customer_id");
                        int tickedVisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "are_ticked_items_visible");
                        LongSparseArray<ArrayList<CachedShoppingListItem>> itemsByListId = new LongSparseArray<>();
                        while (cursor.moveToNext()) {
                            long listId = cursor.getLong(listIdIndex);
                            if (!itemsByListId.containsKey(listId)) {
                                itemsByListId.put(listId, new ArrayList<>());
                            }
                        }
                        cursor.moveToPosition(-1);
                        fillListItems(itemsByListId);
                        if (cursor.moveToFirst()) {
                            CachedShoppingList list = new CachedShoppingList(cursor.getInt(listIdIndex), cursor.getInt(customerIdIndex), cursor.getInt(tickedVisibleIndex) != 0);
                            ArrayList<CachedShoppingListItem> items = itemsByListId.get(cursor.getLong(listIdIndex));
                            result = new CachedShoppingListWithItems(list, items);
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                        // Released here, since this Callable runs only once.
                        query.release();
                    }
                } finally {
                    database.endTransaction();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object insertList(final CachedShoppingList cachedShoppingList, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // insertAndReturnId returns the rowid that SQLite reports for the row just
                    // written, boxed as the Long result.
                    long id = shoppingListInsertAdapter.insertAndReturnId(cachedShoppingList);
                    database.setTransactionSuccessful();
                    return Long.valueOf(id);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearItems(final int listId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = untickItemsInListStatement.acquire();
                statement.bindLong(1, listId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    untickItemsInListStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object archiveList(final int listId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = tickItemsInListStatement.acquire();
                statement.bindLong(1, listId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    tickItemsInListStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteItemsById(final List<Integer> itemIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM CachedShoppingListItem WHERE shopping_list_item_id in (");
                StringUtil.appendPlaceholders(builder, itemIds.size());
                String sql = builder.append(")").toString();
                SupportSQLiteStatement statement = database.compileStatement(sql);
                int argIndex = 1;
                for (Integer itemId : itemIds) {
                    // A null id is bound as NULL and so matches no row.
                    if (itemId == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindLong(argIndex, itemId.intValue());
                    }
                    argIndex++;
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object markListSynced(final int listId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = showTickedItemsStatement.acquire();
                statement.bindLong(1, listId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    showTickedItemsStatement.release(statement);
                }
            }
        }, continuation);
    }
}

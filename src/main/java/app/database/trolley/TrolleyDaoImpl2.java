/*
 * Stores one trolley record as a row of 27 columns in the CachedTrolley table and reads it back.
 * The nested totals, its eight two-column prices and its three item counts are flattened into
 * prefixed columns when written and rebuilt when read. Writes use an insert-or-replace adapter, an
 * update adapter keyed on internal_id and a delete-all statement, each run inside its own
 * transaction. Reads are blocking, suspending through CoroutinesRoom, or observable as Flow or
 * LiveData that rerun their SQL after each change to CachedTrolley. One RoomConverters instance
 * turns contents type and currency code values into text and back for every path.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converter.RoomConverters;
import kotlinx.coroutines.flow.Flow;

import com.alrato.database.feature.product.model.CachedCurrencyCode;
import com.alrato.database.feature.product.model.CachedPrice;
import com.alrato.database.feature.trolley.model.CachedTrolley;
import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType;
import com.alrato.database.feature.trolley.model.CachedTrolleyItemCounts;
import com.alrato.database.feature.trolley.model.CachedTrolleyTotals;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Each read that returns a single value maps only the first row its cursor yields. None of the SQL
 * here has ORDER BY or LIMIT, so when more than one row is stored, the row chosen follows SQLite's
 * scan order. Blocking methods check through assertNotSuspendingTransaction before they touch the
 * database, so they are meant for a plain calling thread, not for the inside of a suspending
 * transaction.
 */
public final class TrolleyDaoImpl2 implements TrolleyDao {
    /**
     * The database that every adapter, shared statement and query here runs against. It supplies
     * the transactions used by the write methods, the executor behind CoroutinesRoom calls and the
     * invalidation tracker that reruns the Flow and LiveData reads.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole CachedTrolley as one row through an INSERT OR REPLACE statement. It is built
     * once in the constructor and reused by every insertTrolley call, so its bind method runs
     * again for each entity on the same compiled statement.
     */
    private final EntityInsertionAdapter<CachedTrolley> insertAdapter;

    /**
     * Converts CachedTrolleyContentsType and CachedCurrencyCode to column text and back. The bind
     * methods and the cursor mapping both use this one instance, so the to-text and from-text
     * methods must agree for a value to come back unchanged after a write and a read.
     */
    private final RoomConverters converters = new RoomConverters();

    /**
     * Rewrites every column of an existing row, matched by internal_id. It is reused by
     * updateTrolley, and its statement takes one more parameter than the insert statement: the key
     * for its WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<CachedTrolley> updateAdapter;

    /**
     * Holds the delete-all SQL used by clear. SharedSQLiteStatement keeps one compiled statement
     * and hands it out through acquire, and each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Builds the two entity adapters and the delete statement against the given database. Each
     * takes its SQL from its createQuery override, so the column lists there and the bind
     * positions below must be changed together.
     */
    public TrolleyDaoImpl2(RoomDatabase __db) {
        this.database = __db;
        // The insert adapter's bind method writes columns 1 to 27 by position. Those positions are
        // the only link between an entity field and its column, so they must follow the column
        // list in createQuery exactly.
        this.insertAdapter = new EntityInsertionAdapter<CachedTrolley>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that clashes with an existing row on any unique
                // constraint deletes that row and takes its place instead of failing. The 27
                // column names and the 27 placeholders pair up by position. A new column must be
                // added here, in the update SQL, in both bind methods and in each of the three
                // full-row read paths.
                return "INSERT OR REPLACE INTO `CachedTrolley` (`internal_id`,`trolley_order_id`,`is_amending_order`,`contents_type`,`is_slot_changeable`,`is_slot_type_valid`,`instant_checkout`,`trolley_totals_minimum_spend_threshold_met`,`trolley_totals_collection_minimum_order_value_amount`,`trolley_totals_collection_minimum_order_value_currency_code`,`trolley_totals_delivery_minimum_order_value_amount`,`trolley_totals_delivery_minimum_order_value_currency_code`,`trolley_totals_savings_from_my_alrato_amount`,`trolley_totals_savings_from_my_alrato_currency_code`,`trolley_totals_savings_from_offers_amount`,`trolley_totals_savings_from_offers_currency_code`,`trolley_totals_total_deposit_charge_amount`,`trolley_totals_total_deposit_charge_currency_code`,`trolley_totals_total_estimated_cost_amount`,`trolley_totals_total_estimated_cost_currency_code`,`trolley_totals_item_total_estimated_costamount`,`trolley_totals_item_total_estimated_costcurrency_code`,`trolley_totals_delivery_charge_amount`,`trolley_totals_delivery_charge_currency_code`,`trolley_totals_trolley_item_counts_hardConflicts`,`trolley_totals_trolley_item_counts_noConflicts`,`trolley_totals_trolley_item_counts_softConflicts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CachedTrolley value) {
                stmt.bindLong(1, value.getId());
                // A null order id is stored as SQL NULL. bindString is only ever called with a
                // non-null value, which is why each nullable string and converter result here has
                // its own null check.
                if (value.getOrderId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOrderId());
                }
                final int _tmp;
                // Booleans are stored as integers, with true as 1 and false as 0. The read paths
                // turn any nonzero value into true, so a stored 1 or 2 both read back as true.
                _tmp = value.isAmendingOrder() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final String _tmp_1;
                // The converter's text is stored unchanged. If it returns null for this value, the
                // column gets NULL, and on read that null is passed straight back into
                // toTrolleyContentsType.
                _tmp_1 = converters.trolleyContentsTypeToString(value.getContentsType());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                final int _tmp_2;
                _tmp_2 = value.getSlotChangeable() ? 1 : 0;
                stmt.bindLong(5, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getSlotTypeValid() ? 1 : 0;
                stmt.bindLong(6, _tmp_3);
                // getValsaNia is written to the column named instant_checkout. The read paths take
                // that same column back into the last CachedTrolley constructor argument.
                if (value.getValsaNia() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getValsaNia());
                }
                // A null totals object writes NULL to all twenty columns from 8 to 27. On read,
                // those twenty NULL columns turn back into a null totals object. A totals object
                // whose own fields are all null therefore also comes back as null, not as an empty
                // totals object.
                final CachedTrolleyTotals _tmpTrolleyTotals = value.getTrolleyTotals();
                if (_tmpTrolleyTotals != null) {
                    final Integer _tmp_4;
                    // The threshold flag is a nullable Boolean, so it has three stored states:
                    // NULL, 1 for true and 0 for false. The getter is called a second time after
                    // the null check, so it must return the same value both times.
                    if (_tmpTrolleyTotals.getMinimumSpendThresholdMet() == null) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _tmpTrolleyTotals.getMinimumSpendThresholdMet() ? 1 : 0;
                    }
                    if (_tmp_4 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindLong(8, _tmp_4);
                    }
                    // Each price takes two columns, amount then currency code. A null price writes
                    // NULL to both columns. A non-null price always writes its amount through
                    // bindDouble, plus its currency code text or NULL. For example, a collection
                    // minimum of 2.5 puts 2.5 in position 9, and its code text or NULL in position
                    // 10.
                    final CachedPrice _tmpCollectionMinimumOrderValue = _tmpTrolleyTotals.getCollectionMinimumOrderValue();
                    if (_tmpCollectionMinimumOrderValue != null) {
                        stmt.bindDouble(9, _tmpCollectionMinimumOrderValue.getAmount());
                        final String _tmp_5;
                        _tmp_5 = converters.currencyCodeToString(_tmpCollectionMinimumOrderValue.getCurrencyCode());
                        if (_tmp_5 == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, _tmp_5);
                        }
                    } else {
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                    }
                    // The delivery minimum order value uses positions 11 and 12. The price pairs
                    // that follow take 13/14, 15/16, 17/18, 19/20, 21/22 and 23/24 in the order of
                    // the column list. Moving a block here without moving its column names in the
                    // SQL would write these values into another price's columns.
                    final CachedPrice _tmpDeliveryMinimumOrderValue = _tmpTrolleyTotals.getDeliveryMinimumOrderValue();
                    if (_tmpDeliveryMinimumOrderValue != null) {
                        stmt.bindDouble(11, _tmpDeliveryMinimumOrderValue.getAmount());
                        final String _tmp_6;
                        _tmp_6 = converters.currencyCodeToString(_tmpDeliveryMinimumOrderValue.getCurrencyCode());
                        if (_tmp_6 == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, _tmp_6);
                        }
                    } else {
                        stmt.bindNull(11);
                        stmt.bindNull(12);
                    }
                    // getSavingsFromRalteZo feeds positions 13 and 14, whose column names do not
                    // follow the getter's name. The read paths pair these two columns back to the
                    // same property by looking them up by those column names.
                    final CachedPrice _tmpSavingsFromRalteZo = _tmpTrolleyTotals.getSavingsFromRalteZo();
                    if (_tmpSavingsFromRalteZo != null) {
                        stmt.bindDouble(13, _tmpSavingsFromRalteZo.getAmount());
                        final String _tmp_7;
                        _tmp_7 = converters.currencyCodeToString(_tmpSavingsFromRalteZo.getCurrencyCode());
                        if (_tmp_7 == null) {
                            stmt.bindNull(14);
                        } else {
                            stmt.bindString(14, _tmp_7);
                        }
                    } else {
                        stmt.bindNull(13);
                        stmt.bindNull(14);
                    }
                    final CachedPrice _tmpSavingsFromOffers = _tmpTrolleyTotals.getSavingsFromOffers();
                    if (_tmpSavingsFromOffers != null) {
                        stmt.bindDouble(15, _tmpSavingsFromOffers.getAmount());
                        final String _tmp_8;
                        _tmp_8 = converters.currencyCodeToString(_tmpSavingsFromOffers.getCurrencyCode());
                        if (_tmp_8 == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, _tmp_8);
                        }
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                    }
                    // The deposit charge pair at 17 and 18 follows the same all-or-nothing NULL
                    // rule as the other prices. When the price object exists, the amount is always
                    // written, even if the currency code converts to null.
                    final CachedPrice _tmpTotalDepositCharge = _tmpTrolleyTotals.getTotalDepositCharge();
                    if (_tmpTotalDepositCharge != null) {
                        stmt.bindDouble(17, _tmpTotalDepositCharge.getAmount());
                        final String _tmp_9;
                        _tmp_9 = converters.currencyCodeToString(_tmpTotalDepositCharge.getCurrencyCode());
                        if (_tmp_9 == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, _tmp_9);
                        }
                    } else {
                        stmt.bindNull(17);
                        stmt.bindNull(18);
                    }
                    // The total estimated cost uses positions 19 and 20. The item total estimated
                    // cost that follows is a separate CachedPrice with its own pair, so the two
                    // must not be merged or swapped.
                    final CachedPrice _tmpTotalEstimatedCost = _tmpTrolleyTotals.getTotalEstimatedCost();
                    if (_tmpTotalEstimatedCost != null) {
                        stmt.bindDouble(19, _tmpTotalEstimatedCost.getAmount());
                        final String _tmp_10;
                        _tmp_10 = converters.currencyCodeToString(_tmpTotalEstimatedCost.getCurrencyCode());
                        if (_tmp_10 == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, _tmp_10);
                        }
                    } else {
                        stmt.bindNull(19);
                        stmt.bindNull(20);
                    }
                    // The item total columns at 21 and 22 are named with costamount and
                    // costcurrency_code, with no underscore after cost. The read paths look them
                    // up by exactly those names, so renaming them on only one side makes
                    // getColumnIndexOrThrow throw when the table is next read.
                    final CachedPrice _tmpItemTotalEstimatedCost = _tmpTrolleyTotals.getItemTotalEstimatedCost();
                    if (_tmpItemTotalEstimatedCost != null) {
                        stmt.bindDouble(21, _tmpItemTotalEstimatedCost.getAmount());
                        final String _tmp_11;
                        _tmp_11 = converters.currencyCodeToString(_tmpItemTotalEstimatedCost.getCurrencyCode());
                        if (_tmp_11 == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, _tmp_11);
                        }
                    } else {
                        stmt.bindNull(21);
                        stmt.bindNull(22);
                    }
                    final CachedPrice _tmpDeliveryCharge = _tmpTrolleyTotals.getDeliveryCharge();
                    if (_tmpDeliveryCharge != null) {
                        stmt.bindDouble(23, _tmpDeliveryCharge.getAmount());
                        final String _tmp_12;
                        _tmp_12 = converters.currencyCodeToString(_tmpDeliveryCharge.getCurrencyCode());
                        if (_tmp_12 == null) {
                            stmt.bindNull(24);
                        } else {
                            stmt.bindString(24, _tmp_12);
                        }
                    } else {
                        stmt.bindNull(23);
                        stmt.bindNull(24);
                    }
                    // The three counts are ints written as longs to positions 25, 26 and 27, in
                    // the order hard, no and soft, matching the column list. A null counts object
                    // writes NULL to all three, and the read paths then rebuild it as null.
                    final CachedTrolleyItemCounts _tmpTrolleyItemCounts = _tmpTrolleyTotals.getTrolleyItemCounts();
                    if (_tmpTrolleyItemCounts != null) {
                        stmt.bindLong(25, _tmpTrolleyItemCounts.getHardConflicts());
                        stmt.bindLong(26, _tmpTrolleyItemCounts.getNoConflicts());
                        stmt.bindLong(27, _tmpTrolleyItemCounts.getSoftConflicts());
                    } else {
                        stmt.bindNull(25);
                        stmt.bindNull(26);
                        stmt.bindNull(27);
                    }
                } else {
                    // With no totals, all twenty embedded positions are set to NULL one by one.
                    // Leaving any of them out would let that placeholder keep whatever the reused
                    // statement held from its last use.
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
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
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                }
            }
        };
        // Rewrites the row whose internal_id equals the entity's id. With OR ABORT, a constraint
        // violation cancels this statement's change and is raised as an exception out of
        // updateTrolley. If no row has that id, nothing is written and the count returned is 0.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CachedTrolley>(__db) {
            @Override
            protected String createQuery() {
                // This has 27 SET assignments and then the WHERE placeholder, 28 parameters in
                // all. The SET list follows the insert column list position for position, which is
                // why the bind code for 1 to 27 is the same as the insert adapter's.
                return "UPDATE OR ABORT `CachedTrolley` SET `internal_id` = ?,`trolley_order_id` = ?,`is_amending_order` = ?,`contents_type` = ?,`is_slot_changeable` = ?,`is_slot_type_valid` = ?,`instant_checkout` = ?,`trolley_totals_minimum_spend_threshold_met` = ?,`trolley_totals_collection_minimum_order_value_amount` = ?,`trolley_totals_collection_minimum_order_value_currency_code` = ?,`trolley_totals_delivery_minimum_order_value_amount` = ?,`trolley_totals_delivery_minimum_order_value_currency_code` = ?,`trolley_totals_savings_from_my_alrato_amount` = ?,`trolley_totals_savings_from_my_alrato_currency_code` = ?,`trolley_totals_savings_from_offers_amount` = ?,`trolley_totals_savings_from_offers_currency_code` = ?,`trolley_totals_total_deposit_charge_amount` = ?,`trolley_totals_total_deposit_charge_currency_code` = ?,`trolley_totals_total_estimated_cost_amount` = ?,`trolley_totals_total_estimated_cost_currency_code` = ?,`trolley_totals_item_total_estimated_costamount` = ?,`trolley_totals_item_total_estimated_costcurrency_code` = ?,`trolley_totals_delivery_charge_amount` = ?,`trolley_totals_delivery_charge_currency_code` = ?,`trolley_totals_trolley_item_counts_hardConflicts` = ?,`trolley_totals_trolley_item_counts_noConflicts` = ?,`trolley_totals_trolley_item_counts_softConflicts` = ? WHERE `internal_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CachedTrolley value) {
                stmt.bindLong(1, value.getId());
                if (value.getOrderId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOrderId());
                }
                final int _tmp;
                // The amending flag is written as 1 or 0 here too. isEmptyFlow and the two order
                // queries read this same column, so writing it through an update immediately
                // changes what those observers emit.
                _tmp = value.isAmendingOrder() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final String _tmp_1;
                // The converter runs on every update even if the contents type has not changed,
                // because each of the 27 columns is rewritten on every update.
                _tmp_1 = converters.trolleyContentsTypeToString(value.getContentsType());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                final int _tmp_2;
                _tmp_2 = value.getSlotChangeable() ? 1 : 0;
                stmt.bindLong(5, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getSlotTypeValid() ? 1 : 0;
                stmt.bindLong(6, _tmp_3);
                // valsaNia goes to instant_checkout at position 7, matching the insert. A null
                // value clears the column.
                if (value.getValsaNia() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getValsaNia());
                }
                // Totals are flattened by the same layout as in the insert adapter. Any change to
                // that layout must be made in both bind methods, or rows written by insert and by
                // update would store different values in the same columns.
                final CachedTrolleyTotals _tmpTrolleyTotals = value.getTrolleyTotals();
                if (_tmpTrolleyTotals != null) {
                    final Integer _tmp_4;
                    if (_tmpTrolleyTotals.getMinimumSpendThresholdMet() == null) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _tmpTrolleyTotals.getMinimumSpendThresholdMet() ? 1 : 0;
                    }
                    if (_tmp_4 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindLong(8, _tmp_4);
                    }
                    // Here too, a price that is present writes its amount even when its currency
                    // code converts to null. The read paths then rebuild it as a price with a
                    // null-derived currency code, not as an absent price.
                    final CachedPrice _tmpCollectionMinimumOrderValue = _tmpTrolleyTotals.getCollectionMinimumOrderValue();
                    if (_tmpCollectionMinimumOrderValue != null) {
                        stmt.bindDouble(9, _tmpCollectionMinimumOrderValue.getAmount());
                        final String _tmp_5;
                        _tmp_5 = converters.currencyCodeToString(_tmpCollectionMinimumOrderValue.getCurrencyCode());
                        if (_tmp_5 == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, _tmp_5);
                        }
                    } else {
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                    }
                    final CachedPrice _tmpDeliveryMinimumOrderValue = _tmpTrolleyTotals.getDeliveryMinimumOrderValue();
                    if (_tmpDeliveryMinimumOrderValue != null) {
                        stmt.bindDouble(11, _tmpDeliveryMinimumOrderValue.getAmount());
                        final String _tmp_6;
                        _tmp_6 = converters.currencyCodeToString(_tmpDeliveryMinimumOrderValue.getCurrencyCode());
                        if (_tmp_6 == null) {
                            stmt.bindNull(12);
                        } else {
                            stmt.bindString(12, _tmp_6);
                        }
                    } else {
                        stmt.bindNull(11);
                        stmt.bindNull(12);
                    }
                    final CachedPrice _tmpSavingsFromRalteZo = _tmpTrolleyTotals.getSavingsFromRalteZo();
                    if (_tmpSavingsFromRalteZo != null) {
                        stmt.bindDouble(13, _tmpSavingsFromRalteZo.getAmount());
                        final String _tmp_7;
                        _tmp_7 = converters.currencyCodeToString(_tmpSavingsFromRalteZo.getCurrencyCode());
                        if (_tmp_7 == null) {
                            stmt.bindNull(14);
                        } else {
                            stmt.bindString(14, _tmp_7);
                        }
                    } else {
                        stmt.bindNull(13);
                        stmt.bindNull(14);
                    }
                    final CachedPrice _tmpSavingsFromOffers = _tmpTrolleyTotals.getSavingsFromOffers();
                    if (_tmpSavingsFromOffers != null) {
                        stmt.bindDouble(15, _tmpSavingsFromOffers.getAmount());
                        final String _tmp_8;
                        _tmp_8 = converters.currencyCodeToString(_tmpSavingsFromOffers.getCurrencyCode());
                        if (_tmp_8 == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, _tmp_8);
                        }
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                    }
                    final CachedPrice _tmpTotalDepositCharge = _tmpTrolleyTotals.getTotalDepositCharge();
                    if (_tmpTotalDepositCharge != null) {
                        stmt.bindDouble(17, _tmpTotalDepositCharge.getAmount());
                        final String _tmp_9;
                        _tmp_9 = converters.currencyCodeToString(_tmpTotalDepositCharge.getCurrencyCode());
                        if (_tmp_9 == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, _tmp_9);
                        }
                    } else {
                        stmt.bindNull(17);
                        stmt.bindNull(18);
                    }
                    final CachedPrice _tmpTotalEstimatedCost = _tmpTrolleyTotals.getTotalEstimatedCost();
                    if (_tmpTotalEstimatedCost != null) {
                        stmt.bindDouble(19, _tmpTotalEstimatedCost.getAmount());
                        final String _tmp_10;
                        _tmp_10 = converters.currencyCodeToString(_tmpTotalEstimatedCost.getCurrencyCode());
                        if (_tmp_10 == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, _tmp_10);
                        }
                    } else {
                        stmt.bindNull(19);
                        stmt.bindNull(20);
                    }
                    final CachedPrice _tmpItemTotalEstimatedCost = _tmpTrolleyTotals.getItemTotalEstimatedCost();
                    if (_tmpItemTotalEstimatedCost != null) {
                        stmt.bindDouble(21, _tmpItemTotalEstimatedCost.getAmount());
                        final String _tmp_11;
                        _tmp_11 = converters.currencyCodeToString(_tmpItemTotalEstimatedCost.getCurrencyCode());
                        if (_tmp_11 == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, _tmp_11);
                        }
                    } else {
                        stmt.bindNull(21);
                        stmt.bindNull(22);
                    }
                    final CachedPrice _tmpDeliveryCharge = _tmpTrolleyTotals.getDeliveryCharge();
                    if (_tmpDeliveryCharge != null) {
                        stmt.bindDouble(23, _tmpDeliveryCharge.getAmount());
                        final String _tmp_12;
                        _tmp_12 = converters.currencyCodeToString(_tmpDeliveryCharge.getCurrencyCode());
                        if (_tmp_12 == null) {
                            stmt.bindNull(24);
                        } else {
                            stmt.bindString(24, _tmp_12);
                        }
                    } else {
                        stmt.bindNull(23);
                        stmt.bindNull(24);
                    }
                    // Counts stay grouped: either all three are written or all three become NULL.
                    // The read paths rebuild the counts object whenever any one of its columns is
                    // non-null.
                    final CachedTrolleyItemCounts _tmpTrolleyItemCounts = _tmpTrolleyTotals.getTrolleyItemCounts();
                    if (_tmpTrolleyItemCounts != null) {
                        stmt.bindLong(25, _tmpTrolleyItemCounts.getHardConflicts());
                        stmt.bindLong(26, _tmpTrolleyItemCounts.getNoConflicts());
                        stmt.bindLong(27, _tmpTrolleyItemCounts.getSoftConflicts());
                    } else {
                        stmt.bindNull(25);
                        stmt.bindNull(26);
                        stmt.bindNull(27);
                    }
                } else {
                    // An update with null totals clears all twenty totals columns of the existing
                    // row. Nothing from the row's earlier totals survives the update.
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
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
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                }
                // WHERE clause key
                stmt.bindLong(28, value.getId());
            }
        };
        // The DELETE has no WHERE clause, so each run removes every row in CachedTrolley. The
        // statement is compiled once and reused by clear through acquire and release.
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CachedTrolley";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, so no converter classes are supplied from outside this class. The
     * converters it uses come from the RoomConverters instance it creates itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public Object getContentsType(Continuation<? super CachedTrolleyContentsType> p) {
        final String _sql = "SELECT contents_type FROM CachedTrolley";
        final int _argCount = 0;
        // RoomSQLiteQuery.acquire takes a query object from a shared pool, and it must be released
        // exactly once. Here the release happens in the finally block of call, after the cursor is
        // closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means the callable does not run inside a transaction.
        // CoroutinesRoom.execute runs it off the caller's thread and resumes the caller with its
        // return value, or with the exception it throws.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable
                <CachedTrolleyContentsType>() {
            @Override
            public CachedTrolleyContentsType call() throws Exception {
                // The false argument tells Room not to copy the cursor into memory before use.
                // Column 0 is contents_type, the only column selected.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final CachedTrolleyContentsType _result;
                    // No row means no trolley, so the result is null, and the converter is not
                    // called.
                    if(_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = converters.toTrolleyContentsType(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and then the statement released, even when mapping
                    // throws. After release, the pooled query object may be handed to another
                    // query, so it must not be touched after this point.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p);
    }

    @Override
    public Flow<Integer> getItemCountFlow() {
        final String _sql = "SELECT IFNULL((SELECT (trolley_totals_trolley_item_counts_noConflicts + trolley_totals_trolley_item_counts_softConflicts + trolley_totals_trolley_item_counts_hardConflicts) AS total FROM CachedTrolley), 0)";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // CachedTrolley is the only table whose changes rerun call. The false flag means the query
        // runs without a surrounding transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"CachedTrolley"}, new Callable<Integer>() {
            // The query is re-run on every table change, so it is released only when this callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                // The statement is not released after each run, only the cursor is closed, because
                // the same bound query object is executed again on each emission.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // The outer SELECT has no FROM clause and wraps everything in IFNULL, so it
                    // returns exactly one row whose value is never NULL. Each emission is
                    // therefore a plain Integer, 0 at the least for non-negative counts.
                    if(_cursor.moveToFirst()) {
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
                }
            }
        });
    }

    @Override
    public Object hasTrolleyForOrder(String orderId, Continuation<? super Boolean> p) {
        // LIKE treats % and _ in orderId as wildcards and, in SQLite, compares ASCII letters
        // without regard to case. An id therefore matches rows whose trolley_order_id fits it as a
        // pattern, not only rows with equal text. Only rows with is_amending_order equal to 1 are
        // counted.
        final String _sql = "SELECT IFNULL((SELECT COUNT(*) FROM CachedTrolley WHERE is_amending_order = 1 AND trolley_order_id LIKE ?), 0)";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null orderId is bound as NULL. LIKE NULL is never true, so the count is 0 and the
        // result false.
        if (orderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Same execution path as getContentsType: CoroutinesRoom runs the callable outside a
        // transaction and delivers the Boolean through the continuation p.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>
                () {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
                    // COUNT(*) wrapped in IFNULL always gives one row with a number in it.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            // Any count of 1 or more gives true. For example, two matching rows
                            // give 2, and 2 != 0 is true.
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p);
    }

    @Override
    public int clear() {
        database.assertNotSuspendingTransaction();
        // Only one caller holds the shared delete statement at a time. The outer finally returns
        // it even if beginning the transaction or the delete throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        try {
            // setTransactionSuccessful is reached only if executeUpdateDelete returns normally. If
            // it throws, endTransaction rolls the delete back and no rows are removed.
            database.beginTransaction();
            try {
                final int _result = _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return _result;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public Flow<CachedTrolley> getTrolleyFlow() {
        final String _sql = "SELECT * FROM CachedTrolley";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The query is acquired once for the life of the flow. Only the cursor is opened and
        // closed per emission.
        return CoroutinesRoom.createFlow(database, false, new String[]{"CachedTrolley"}, new Callable<CachedTrolley>() {
            @Override
            protected void finalize() {
                // The pooled query object goes back to the pool only once this callable is garbage
                // collected, so each flow created by this method holds one query object for that
                // long.
                _statement.release();
            }

            @Override
            public CachedTrolley call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so the order of columns in the table does not
                    // matter to this mapping. A missing column makes getColumnIndexOrThrow throw,
                    // and that exception leaves call.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_id");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_order_id");
                    final int _cursorIndexOfIsAmendingOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_amending_order");
                    final int _cursorIndexOfContentsType = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_type");
                    final int _cursorIndexOfIsSlotChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_slot_changeable");
                    final int _cursorIndexOfIsSlotTypeValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_slot_type_valid");
                    // The column for valsaNia is instant_checkout. The local variable takes its
                    // name from the entity property, not from the column.
                    final int _cursorIndexOfValsaNia = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_checkout");
                    final int _cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_minimum_spend_threshold_met");
                    final int _cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_collection_minimum_order_value_amount");
                    final int _cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_collection_minimum_order_value_currency_code");
                    final int _cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_minimum_order_value_amount");
                    final int _cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_minimum_order_value_currency_code");
                    final int _cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_my_alrato_amount");
                    final int _cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_my_alrato_currency_code");
                    final int _cursorIndexOfTrolleyTotalsSavingsFromOffersAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_offers_amount");
                    final int _cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_offers_currency_code");
                    final int _cursorIndexOfTrolleyTotalsTotalDepositChargeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_deposit_charge_amount");
                    final int _cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_deposit_charge_currency_code");
                    final int _cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_amount");
                    final int _cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_currency_code");
                    // These two lookups use the costamount and costcurrency_code spellings, which
                    // must match the names in the insert and update SQL exactly.
                    final int _cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_item_total_estimated_costamount");
                    final int _cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_item_total_estimated_costcurrency_code");
                    final int _cursorIndexOfTrolleyTotalsDeliveryChargeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_charge_amount");
                    final int _cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_charge_currency_code");
                    final int _cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_trolley_item_counts_hardConflicts");
                    final int _cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_trolley_item_counts_noConflicts");
                    final int _cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_trolley_item_counts_softConflicts");
                    final CachedTrolley _result;
                    // Every field of the result comes from this first row. An empty table skips
                    // all mapping and emits null.
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpOrderId;
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = null;
                        } else {
                            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                        }
                        final boolean _tmpIsAmendingOrder;
                        final int _tmp;
                        // The flag is read with getInt and turned into true for any nonzero value.
                        // For example, a stored 1 reads as true and a stored 0 as false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsAmendingOrder);
                        _tmpIsAmendingOrder = _tmp != 0;
                        final CachedTrolleyContentsType _tmpContentsType;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfContentsType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfContentsType);
                        }
                        // A NULL contents_type reaches the converter as null. Whatever
                        // toTrolleyContentsType returns for null becomes the entity's contents
                        // type.
                        _tmpContentsType = converters.toTrolleyContentsType(_tmp_1);
                        final boolean _tmpIsSlotChangeable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSlotChangeable);
                        _tmpIsSlotChangeable = _tmp_2 != 0;
                        final boolean _tmpIsSlotTypeValid;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSlotTypeValid);
                        _tmpIsSlotTypeValid = _tmp_3 != 0;
                        final String _tmpValsaNia;
                        if (_cursor.isNull(_cursorIndexOfValsaNia)) {
                            _tmpValsaNia = null;
                        } else {
                            _tmpValsaNia = _cursor.getString(_cursorIndexOfValsaNia);
                        }
                        // For example, a row whose only non-null totals column is the delivery
                        // charge amount still produces a totals object, with its other prices, its
                        // flag and its counts all null.
                        final CachedTrolleyTotals _tmpTrolleyTotals;
                        // Totals are only absent when every embedded totals column is null.
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts)) {
                            _tmpTrolleyTotals = null;
                        } else {
                            final Boolean _tmpMinimumSpendThresholdMet;
                            final Integer _tmp_4;
                            // The threshold flag keeps its three states: NULL stays null, and any
                            // stored integer becomes a Boolean, with nonzero as true.
                            if (_cursor.isNull(_cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet);
                            }
                            if (_tmp_4 == null) {
                                _tmpMinimumSpendThresholdMet = null;
                            } else {
                                _tmpMinimumSpendThresholdMet = _tmp_4 != 0;
                            }
                            final CachedPrice _tmpCollectionMinimumOrderValue;
                            // A price is rebuilt when either of its two columns is non-null. If
                            // only the currency code is set, the amount column is still read with
                            // getFloat even though it holds NULL. If only the amount is set, the
                            // converter receives a null code.
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode)))) {
                                _tmpCollectionMinimumOrderValue = null;
                            } else {
                                final float _tmpAmount;
                                // Amounts come back as float even though they were written with
                                // bindDouble. Any precision beyond float is lost when the row is
                                // read.
                                _tmpAmount = _cursor.getFloat(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount);
                                final CachedCurrencyCode _tmpCurrencyCode;
                                final String _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getString(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode);
                                }
                                // Each currency code goes through the shared converter, so the
                                // text stored by currencyCodeToString must be text that
                                // toCurrencyCode accepts.
                                _tmpCurrencyCode = converters.toCurrencyCode(_tmp_5);
                                _tmpCollectionMinimumOrderValue = new CachedPrice(_tmpAmount,_tmpCurrencyCode);
                            }
                            final CachedPrice _tmpDeliveryMinimumOrderValue;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode)))) {
                                _tmpDeliveryMinimumOrderValue = null;
                            } else {
                                final float _tmpAmount_1;
                                _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_1;
                                final String _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getString(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode);
                                }
                                _tmpCurrencyCode_1 = converters.toCurrencyCode(_tmp_6);
                                _tmpDeliveryMinimumOrderValue = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode_1);
                            }
                            final CachedPrice _tmpSavingsFromRalteZo;
                            // The savings-from-RalteZo price is rebuilt from the two columns that
                            // getSavingsFromRalteZo was written to, under the same
                            // either-column-non-null rule.
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode)))) {
                                _tmpSavingsFromRalteZo = null;
                            } else {
                                final float _tmpAmount_2;
                                _tmpAmount_2 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_2;
                                final String _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getString(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode);
                                }
                                _tmpCurrencyCode_2 = converters.toCurrencyCode(_tmp_7);
                                _tmpSavingsFromRalteZo = new CachedPrice(_tmpAmount_2,_tmpCurrencyCode_2);
                            }
                            final CachedPrice _tmpSavingsFromOffers;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode)))) {
                                _tmpSavingsFromOffers = null;
                            } else {
                                final float _tmpAmount_3;
                                _tmpAmount_3 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsSavingsFromOffersAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_3;
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode);
                                }
                                _tmpCurrencyCode_3 = converters.toCurrencyCode(_tmp_8);
                                _tmpSavingsFromOffers = new CachedPrice(_tmpAmount_3,_tmpCurrencyCode_3);
                            }
                            final CachedPrice _tmpTotalDepositCharge;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode)))) {
                                _tmpTotalDepositCharge = null;
                            } else {
                                final float _tmpAmount_4;
                                _tmpAmount_4 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsTotalDepositChargeAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_4;
                                final String _tmp_9;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = _cursor.getString(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode);
                                }
                                _tmpCurrencyCode_4 = converters.toCurrencyCode(_tmp_9);
                                _tmpTotalDepositCharge = new CachedPrice(_tmpAmount_4,_tmpCurrencyCode_4);
                            }
                            final CachedPrice _tmpTotalEstimatedCost;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode)))) {
                                _tmpTotalEstimatedCost = null;
                            } else {
                                final float _tmpAmount_5;
                                _tmpAmount_5 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_5;
                                final String _tmp_10;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = _cursor.getString(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode);
                                }
                                _tmpCurrencyCode_5 = converters.toCurrencyCode(_tmp_10);
                                _tmpTotalEstimatedCost = new CachedPrice(_tmpAmount_5,_tmpCurrencyCode_5);
                            }
                            final CachedPrice _tmpItemTotalEstimatedCost;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode)))) {
                                _tmpItemTotalEstimatedCost = null;
                            } else {
                                final float _tmpAmount_6;
                                _tmpAmount_6 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount);
                                final CachedCurrencyCode _tmpCurrencyCode_6;
                                final String _tmp_11;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode)) {
                                    _tmp_11 = null;
                                } else {
                                    _tmp_11 = _cursor.getString(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode);
                                }
                                _tmpCurrencyCode_6 = converters.toCurrencyCode(_tmp_11);
                                _tmpItemTotalEstimatedCost = new CachedPrice(_tmpAmount_6,_tmpCurrencyCode_6);
                            }
                            final CachedPrice _tmpDeliveryCharge;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode)))) {
                                _tmpDeliveryCharge = null;
                            } else {
                                final float _tmpAmount_7;
                                _tmpAmount_7 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsDeliveryChargeAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_7;
                                final String _tmp_12;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode)) {
                                    _tmp_12 = null;
                                } else {
                                    _tmp_12 = _cursor.getString(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode);
                                }
                                _tmpCurrencyCode_7 = converters.toCurrencyCode(_tmp_12);
                                _tmpDeliveryCharge = new CachedPrice(_tmpAmount_7,_tmpCurrencyCode_7);
                            }
                            final CachedTrolleyItemCounts _tmpTrolleyItemCounts;
                            // Counts are rebuilt when any one of the three columns is non-null.
                            // The other two are then read with getInt even if they hold NULL.
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts)))) {
                                _tmpTrolleyItemCounts = null;
                            } else {
                                final int _tmpHardConflicts;
                                _tmpHardConflicts = _cursor.getInt(_cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts);
                                final int _tmpNoConflicts;
                                _tmpNoConflicts = _cursor.getInt(_cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts);
                                final int _tmpSoftConflicts;
                                _tmpSoftConflicts = _cursor.getInt(_cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts);
                                // The counts constructor takes hard, no and soft, the same order
                                // in which the columns were written.
                                _tmpTrolleyItemCounts = new CachedTrolleyItemCounts(_tmpHardConflicts,_tmpNoConflicts,_tmpSoftConflicts);
                            }
                            // CachedTrolleyTotals takes the collection and delivery minimum order
                            // values before the threshold flag, which is not column order. Its
                            // eight CachedPrice arguments share one type, so a swap between them
                            // would still compile.
                            _tmpTrolleyTotals = new CachedTrolleyTotals(_tmpCollectionMinimumOrderValue,_tmpDeliveryMinimumOrderValue,_tmpMinimumSpendThresholdMet,_tmpSavingsFromRalteZo,_tmpSavingsFromOffers,_tmpTotalDepositCharge,_tmpTotalEstimatedCost,_tmpItemTotalEstimatedCost,_tmpDeliveryCharge,_tmpTrolleyItemCounts);
                        }
                        // The argument order differs from both the column order and the bind
                        // order: totals come third, before the flags and the contents type.
                        // orderId and valsaNia are both String, so swapping them would
                        // still compile.
                        _result = new CachedTrolley(_tmpId,_tmpOrderId,_tmpTrolleyTotals,_tmpIsAmendingOrder,_tmpContentsType,_tmpIsSlotChangeable,_tmpIsSlotTypeValid,_tmpValsaNia);
                    } else {
                        // An empty table emits null rather than an empty entity, so collectors
                        // must handle null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query object stays acquired for later
                    // emissions and is released in finalize.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<Boolean> getOrderLockedFlow(String orderId) {
        final String _sql = "SELECT IFNULL((SELECT COUNT(*) FROM CachedTrolley WHERE is_amending_order = 1 AND trolley_order_id LIKE ?), 0)";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (orderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderId);
        }
        // createLiveData reruns call after each change to CachedTrolley while the LiveData has
        // active observers. The false flag means the query runs without a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"CachedTrolley"}, false, new Callable<Boolean>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        // COUNT(*) inside IFNULL always yields a number, so the result is true
                        // exactly when at least one row matches.
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<Boolean> getLockedFlow() {
        final String _sql = "SELECT IFNULL((SELECT trolley_totals_minimum_spend_threshold_met FROM CachedTrolley), 0)";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Like the other observers here, this LiveData holds the query object until its callable
        // is collected and reruns call after each change to CachedTrolley.
        return database.getInvalidationTracker().createLiveData(new String[]{"CachedTrolley"}, false, new Callable<Boolean>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public int getCount() {
        final String _sql = "SELECT COUNT(*) FROM CachedTrolley";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // This check comes before the query runs, so a call made where a suspending transaction is
        // active fails before any cursor is opened.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int updateTrolley(CachedTrolley trolley) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity into the shared update statement and runs it. If it throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back.
            final int _result = updateAdapter.handle(trolley);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertTrolley(CachedTrolley trolley) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId binds the entity into the adapter's shared statement, runs it and
            // returns the statement for reuse before this method returns.
            final long _result = insertAdapter.insertAndReturnId(trolley);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<CachedTrolley> getTrolleyLiveData() {
        final String _sql = "SELECT * FROM CachedTrolley";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // The query is acquired once for the life of the LiveData. Only the cursor is opened and
        // closed on each rerun.
        return database.getInvalidationTracker().createLiveData(new String[]{"CachedTrolley"}, false, new Callable<CachedTrolley>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public CachedTrolley call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Lookups by name make this mapping independent of column order. If any of the
                    // 27 names is missing, getColumnIndexOrThrow throws and nothing is emitted for
                    // that run.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_id");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_order_id");
                    final int _cursorIndexOfIsAmendingOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_amending_order");
                    final int _cursorIndexOfContentsType = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_type");
                    final int _cursorIndexOfIsSlotChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_slot_changeable");
                    final int _cursorIndexOfIsSlotTypeValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_slot_type_valid");
                    // instant_checkout is read into valsaNia, as in the other two full-row reads.
                    final int _cursorIndexOfValsaNia = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_checkout");
                    final int _cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_minimum_spend_threshold_met");
                    final int _cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_collection_minimum_order_value_amount");
                    final int _cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_collection_minimum_order_value_currency_code");
                    final int _cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_minimum_order_value_amount");
                    final int _cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_minimum_order_value_currency_code");
                    final int _cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_my_alrato_amount");
                    final int _cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_my_alrato_currency_code");
                    final int _cursorIndexOfTrolleyTotalsSavingsFromOffersAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_offers_amount");
                    final int _cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_offers_currency_code");
                    final int _cursorIndexOfTrolleyTotalsTotalDepositChargeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_deposit_charge_amount");
                    final int _cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_deposit_charge_currency_code");
                    final int _cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_amount");
                    final int _cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_currency_code");
                    final int _cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_item_total_estimated_costamount");
                    final int _cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_item_total_estimated_costcurrency_code");
                    final int _cursorIndexOfTrolleyTotalsDeliveryChargeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_charge_amount");
                    final int _cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_charge_currency_code");
                    final int _cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_trolley_item_counts_hardConflicts");
                    final int _cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_trolley_item_counts_noConflicts");
                    final int _cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_trolley_item_counts_softConflicts");
                    final CachedTrolley _result;
                    if(_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpOrderId;
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = null;
                        } else {
                            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                        }
                        final boolean _tmpIsAmendingOrder;
                        final int _tmp;
                        // Any nonzero integer in is_amending_order is read as true, the same rule
                        // that isEmptyFlow applies to this column.
                        _tmp = _cursor.getInt(_cursorIndexOfIsAmendingOrder);
                        _tmpIsAmendingOrder = _tmp != 0;
                        final CachedTrolleyContentsType _tmpContentsType;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfContentsType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfContentsType);
                        }
                        _tmpContentsType = converters.toTrolleyContentsType(_tmp_1);
                        final boolean _tmpIsSlotChangeable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSlotChangeable);
                        _tmpIsSlotChangeable = _tmp_2 != 0;
                        final boolean _tmpIsSlotTypeValid;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSlotTypeValid);
                        _tmpIsSlotTypeValid = _tmp_3 != 0;
                        final String _tmpValsaNia;
                        if (_cursor.isNull(_cursorIndexOfValsaNia)) {
                            _tmpValsaNia = null;
                        } else {
                            _tmpValsaNia = _cursor.getString(_cursorIndexOfValsaNia);
                        }
                        // With all twenty totals columns NULL, which is what a write of null
                        // totals produces, the entity gets null totals.
                        final CachedTrolleyTotals _tmpTrolleyTotals;
                        // Totals are only absent when every embedded totals column is null.
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeAmount)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts)
                                && _cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts)) {
                            _tmpTrolleyTotals = null;
                        } else {
                            final Boolean _tmpMinimumSpendThresholdMet;
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet)) {
                                _tmp_4 = null;
                            } else {
                                // A NULL threshold column gives a null Boolean, while 0 gives
                                // false. The two are kept apart here, unlike in getLockedFlow,
                                // where both emit false.
                                _tmp_4 = _cursor.getInt(_cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet);
                            }
                            if (_tmp_4 == null) {
                                _tmpMinimumSpendThresholdMet = null;
                            } else {
                                _tmpMinimumSpendThresholdMet = _tmp_4 != 0;
                            }
                            final CachedPrice _tmpCollectionMinimumOrderValue;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode)))) {
                                _tmpCollectionMinimumOrderValue = null;
                            } else {
                                final float _tmpAmount;
                                // The amount is read as float, so a value written with bindDouble
                                // loses any precision beyond float on the way back.
                                _tmpAmount = _cursor.getFloat(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount);
                                final CachedCurrencyCode _tmpCurrencyCode;
                                final String _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getString(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode);
                                }
                                _tmpCurrencyCode = converters.toCurrencyCode(_tmp_5);
                                _tmpCollectionMinimumOrderValue = new CachedPrice(_tmpAmount,_tmpCurrencyCode);
                            }
                            final CachedPrice _tmpDeliveryMinimumOrderValue;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode)))) {
                                _tmpDeliveryMinimumOrderValue = null;
                            } else {
                                final float _tmpAmount_1;
                                _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_1;
                                final String _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getString(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode);
                                }
                                _tmpCurrencyCode_1 = converters.toCurrencyCode(_tmp_6);
                                _tmpDeliveryMinimumOrderValue = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode_1);
                            }
                            final CachedPrice _tmpSavingsFromRalteZo;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode)))) {
                                _tmpSavingsFromRalteZo = null;
                            } else {
                                final float _tmpAmount_2;
                                _tmpAmount_2 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_2;
                                final String _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getString(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode);
                                }
                                _tmpCurrencyCode_2 = converters.toCurrencyCode(_tmp_7);
                                _tmpSavingsFromRalteZo = new CachedPrice(_tmpAmount_2,_tmpCurrencyCode_2);
                            }
                            final CachedPrice _tmpSavingsFromOffers;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode)))) {
                                _tmpSavingsFromOffers = null;
                            } else {
                                final float _tmpAmount_3;
                                _tmpAmount_3 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsSavingsFromOffersAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_3;
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode);
                                }
                                _tmpCurrencyCode_3 = converters.toCurrencyCode(_tmp_8);
                                _tmpSavingsFromOffers = new CachedPrice(_tmpAmount_3,_tmpCurrencyCode_3);
                            }
                            final CachedPrice _tmpTotalDepositCharge;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode)))) {
                                _tmpTotalDepositCharge = null;
                            } else {
                                final float _tmpAmount_4;
                                _tmpAmount_4 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsTotalDepositChargeAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_4;
                                final String _tmp_9;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = _cursor.getString(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode);
                                }
                                _tmpCurrencyCode_4 = converters.toCurrencyCode(_tmp_9);
                                _tmpTotalDepositCharge = new CachedPrice(_tmpAmount_4,_tmpCurrencyCode_4);
                            }
                            final CachedPrice _tmpTotalEstimatedCost;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode)))) {
                                _tmpTotalEstimatedCost = null;
                            } else {
                                final float _tmpAmount_5;
                                _tmpAmount_5 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_5;
                                final String _tmp_10;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = _cursor.getString(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode);
                                }
                                _tmpCurrencyCode_5 = converters.toCurrencyCode(_tmp_10);
                                _tmpTotalEstimatedCost = new CachedPrice(_tmpAmount_5,_tmpCurrencyCode_5);
                            }
                            final CachedPrice _tmpItemTotalEstimatedCost;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode)))) {
                                _tmpItemTotalEstimatedCost = null;
                            } else {
                                final float _tmpAmount_6;
                                _tmpAmount_6 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount);
                                final CachedCurrencyCode _tmpCurrencyCode_6;
                                final String _tmp_11;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode)) {
                                    _tmp_11 = null;
                                } else {
                                    _tmp_11 = _cursor.getString(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode);
                                }
                                _tmpCurrencyCode_6 = converters.toCurrencyCode(_tmp_11);
                                _tmpItemTotalEstimatedCost = new CachedPrice(_tmpAmount_6,_tmpCurrencyCode_6);
                            }
                            final CachedPrice _tmpDeliveryCharge;
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode)))) {
                                _tmpDeliveryCharge = null;
                            } else {
                                final float _tmpAmount_7;
                                _tmpAmount_7 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsDeliveryChargeAmount);
                                final CachedCurrencyCode _tmpCurrencyCode_7;
                                final String _tmp_12;
                                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode)) {
                                    _tmp_12 = null;
                                } else {
                                    _tmp_12 = _cursor.getString(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode);
                                }
                                _tmpCurrencyCode_7 = converters.toCurrencyCode(_tmp_12);
                                _tmpDeliveryCharge = new CachedPrice(_tmpAmount_7,_tmpCurrencyCode_7);
                            }
                            final CachedTrolleyItemCounts _tmpTrolleyItemCounts;
                            // The counts group is absent only when hard, no and soft are all NULL,
                            // which matches the write side, where the three are always set or
                            // cleared together.
                            if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts)))) {
                                _tmpTrolleyItemCounts = null;
                            } else {
                                final int _tmpHardConflicts;
                                _tmpHardConflicts = _cursor.getInt(_cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts);
                                final int _tmpNoConflicts;
                                _tmpNoConflicts = _cursor.getInt(_cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts);
                                final int _tmpSoftConflicts;
                                _tmpSoftConflicts = _cursor.getInt(_cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts);
                                _tmpTrolleyItemCounts = new CachedTrolleyItemCounts(_tmpHardConflicts,_tmpNoConflicts,_tmpSoftConflicts);
                            }
                            // The totals arguments are in the same order as the other two full-row
                            // reads. The eight CachedPrice values must stay in that order, because
                            // a swap between them would still compile.
                            _tmpTrolleyTotals = new CachedTrolleyTotals(_tmpCollectionMinimumOrderValue,_tmpDeliveryMinimumOrderValue,_tmpMinimumSpendThresholdMet,_tmpSavingsFromRalteZo,_tmpSavingsFromOffers,_tmpTotalDepositCharge,_tmpTotalEstimatedCost,_tmpItemTotalEstimatedCost,_tmpDeliveryCharge,_tmpTrolleyItemCounts);
                        }
                        // Same argument order as the other read paths: totals go third, and the
                        // two String fields, orderId and valsaNia, must not be swapped.
                        _result = new CachedTrolley(_tmpId,_tmpOrderId,_tmpTrolleyTotals,_tmpIsAmendingOrder,_tmpContentsType,_tmpIsSlotChangeable,_tmpIsSlotTypeValid,_tmpValsaNia);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public CachedTrolley getTrolleyById(long id) {
        final String _sql = "SELECT * FROM CachedTrolley WHERE internal_id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The id is bound as a long at the single placeholder. The same value is what the update
        // adapter uses to match rows.
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        // The query runs directly on the calling thread. The false argument means the cursor is
        // not copied into memory first.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_id");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_order_id");
            final int _cursorIndexOfIsAmendingOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_amending_order");
            final int _cursorIndexOfContentsType = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_type");
            final int _cursorIndexOfIsSlotChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_slot_changeable");
            final int _cursorIndexOfIsSlotTypeValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_slot_type_valid");
            final int _cursorIndexOfValsaNia = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_checkout");
            final int _cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_minimum_spend_threshold_met");
            final int _cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_collection_minimum_order_value_amount");
            final int _cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_collection_minimum_order_value_currency_code");
            final int _cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_minimum_order_value_amount");
            final int _cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_minimum_order_value_currency_code");
            final int _cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_my_alrato_amount");
            final int _cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_my_alrato_currency_code");
            final int _cursorIndexOfTrolleyTotalsSavingsFromOffersAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_offers_amount");
            final int _cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_savings_from_offers_currency_code");
            final int _cursorIndexOfTrolleyTotalsTotalDepositChargeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_deposit_charge_amount");
            final int _cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_deposit_charge_currency_code");
            final int _cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_amount");
            final int _cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_total_estimated_cost_currency_code");
            final int _cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_item_total_estimated_costamount");
            final int _cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_item_total_estimated_costcurrency_code");
            final int _cursorIndexOfTrolleyTotalsDeliveryChargeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_charge_amount");
            final int _cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_delivery_charge_currency_code");
            final int _cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_trolley_item_counts_hardConflicts");
            final int _cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_trolley_item_counts_noConflicts");
            final int _cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts = CursorUtil.getColumnIndexOrThrow(_cursor, "trolley_totals_trolley_item_counts_softConflicts");
            final CachedTrolley _result;
            // When the id exists, the WHERE clause allows at most the rows with that internal_id,
            // and the first of them is mapped.
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpOrderId;
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmpOrderId = null;
                } else {
                    _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                }
                final boolean _tmpIsAmendingOrder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAmendingOrder);
                _tmpIsAmendingOrder = _tmp != 0;
                final CachedTrolleyContentsType _tmpContentsType;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfContentsType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfContentsType);
                }
                _tmpContentsType = converters.toTrolleyContentsType(_tmp_1);
                final boolean _tmpIsSlotChangeable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsSlotChangeable);
                _tmpIsSlotChangeable = _tmp_2 != 0;
                final boolean _tmpIsSlotTypeValid;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSlotTypeValid);
                _tmpIsSlotTypeValid = _tmp_3 != 0;
                final String _tmpValsaNia;
                if (_cursor.isNull(_cursorIndexOfValsaNia)) {
                    _tmpValsaNia = null;
                } else {
                    _tmpValsaNia = _cursor.getString(_cursorIndexOfValsaNia);
                }
                // The totals rules are the same as in the other two full-row reads: all twenty
                // columns NULL gives null totals, and otherwise each part is rebuilt from its own
                // columns.
                final CachedTrolleyTotals _tmpTrolleyTotals;
                // Totals are only absent when every embedded totals column is null.
                if (_cursor.isNull(_cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersAmount)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeAmount)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeAmount)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts)
                        && _cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts)) {
                    _tmpTrolleyTotals = null;
                } else {
                    final Boolean _tmpMinimumSpendThresholdMet;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfTrolleyTotalsMinimumSpendThresholdMet);
                    }
                    if (_tmp_4 == null) {
                        _tmpMinimumSpendThresholdMet = null;
                    } else {
                        _tmpMinimumSpendThresholdMet = _tmp_4 != 0;
                    }
                    final CachedPrice _tmpCollectionMinimumOrderValue;
                    if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode)))) {
                        _tmpCollectionMinimumOrderValue = null;
                    } else {
                        final float _tmpAmount;
                        _tmpAmount = _cursor.getFloat(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueAmount);
                        final CachedCurrencyCode _tmpCurrencyCode;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfTrolleyTotalsCollectionMinimumOrderValueCurrencyCode);
                        }
                        _tmpCurrencyCode = converters.toCurrencyCode(_tmp_5);
                        _tmpCollectionMinimumOrderValue = new CachedPrice(_tmpAmount,_tmpCurrencyCode);
                    }
                    final CachedPrice _tmpDeliveryMinimumOrderValue;
                    if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode)))) {
                        _tmpDeliveryMinimumOrderValue = null;
                    } else {
                        final float _tmpAmount_1;
                        _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueAmount);
                        final CachedCurrencyCode _tmpCurrencyCode_1;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTrolleyTotalsDeliveryMinimumOrderValueCurrencyCode);
                        }
                        _tmpCurrencyCode_1 = converters.toCurrencyCode(_tmp_6);
                        _tmpDeliveryMinimumOrderValue = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode_1);
                    }
                    final CachedPrice _tmpSavingsFromRalteZo;
                    if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode)))) {
                        _tmpSavingsFromRalteZo = null;
                    } else {
                        final float _tmpAmount_2;
                        _tmpAmount_2 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoAmount);
                        final CachedCurrencyCode _tmpCurrencyCode_2;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfTrolleyTotalsSavingsFromRalteZoCurrencyCode);
                        }
                        _tmpCurrencyCode_2 = converters.toCurrencyCode(_tmp_7);
                        _tmpSavingsFromRalteZo = new CachedPrice(_tmpAmount_2,_tmpCurrencyCode_2);
                    }
                    final CachedPrice _tmpSavingsFromOffers;
                    if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode)))) {
                        _tmpSavingsFromOffers = null;
                    } else {
                        final float _tmpAmount_3;
                        _tmpAmount_3 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsSavingsFromOffersAmount);
                        final CachedCurrencyCode _tmpCurrencyCode_3;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfTrolleyTotalsSavingsFromOffersCurrencyCode);
                        }
                        _tmpCurrencyCode_3 = converters.toCurrencyCode(_tmp_8);
                        _tmpSavingsFromOffers = new CachedPrice(_tmpAmount_3,_tmpCurrencyCode_3);
                    }
                    final CachedPrice _tmpTotalDepositCharge;
                    if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode)))) {
                        _tmpTotalDepositCharge = null;
                    } else {
                        final float _tmpAmount_4;
                        _tmpAmount_4 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsTotalDepositChargeAmount);
                        final CachedCurrencyCode _tmpCurrencyCode_4;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfTrolleyTotalsTotalDepositChargeCurrencyCode);
                        }
                        _tmpCurrencyCode_4 = converters.toCurrencyCode(_tmp_9);
                        _tmpTotalDepositCharge = new CachedPrice(_tmpAmount_4,_tmpCurrencyCode_4);
                    }
                    final CachedPrice _tmpTotalEstimatedCost;
                    if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode)))) {
                        _tmpTotalEstimatedCost = null;
                    } else {
                        final float _tmpAmount_5;
                        _tmpAmount_5 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsTotalEstimatedCostAmount);
                        final CachedCurrencyCode _tmpCurrencyCode_5;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfTrolleyTotalsTotalEstimatedCostCurrencyCode);
                        }
                        _tmpCurrencyCode_5 = converters.toCurrencyCode(_tmp_10);
                        _tmpTotalEstimatedCost = new CachedPrice(_tmpAmount_5,_tmpCurrencyCode_5);
                    }
                    final CachedPrice _tmpItemTotalEstimatedCost;
                    if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode)))) {
                        _tmpItemTotalEstimatedCost = null;
                    } else {
                        final float _tmpAmount_6;
                        _tmpAmount_6 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostamount);
                        final CachedCurrencyCode _tmpCurrencyCode_6;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfTrolleyTotalsItemTotalEstimatedCostcurrencyCode);
                        }
                        _tmpCurrencyCode_6 = converters.toCurrencyCode(_tmp_11);
                        _tmpItemTotalEstimatedCost = new CachedPrice(_tmpAmount_6,_tmpCurrencyCode_6);
                    }
                    final CachedPrice _tmpDeliveryCharge;
                    if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeAmount)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode)))) {
                        _tmpDeliveryCharge = null;
                    } else {
                        final float _tmpAmount_7;
                        _tmpAmount_7 = _cursor.getFloat(_cursorIndexOfTrolleyTotalsDeliveryChargeAmount);
                        final CachedCurrencyCode _tmpCurrencyCode_7;
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfTrolleyTotalsDeliveryChargeCurrencyCode);
                        }
                        _tmpCurrencyCode_7 = converters.toCurrencyCode(_tmp_12);
                        _tmpDeliveryCharge = new CachedPrice(_tmpAmount_7,_tmpCurrencyCode_7);
                    }
                    final CachedTrolleyItemCounts _tmpTrolleyItemCounts;
                    if (((_cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts)) && (_cursor.isNull(_cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts)))) {
                        _tmpTrolleyItemCounts = null;
                    } else {
                        final int _tmpHardConflicts;
                        _tmpHardConflicts = _cursor.getInt(_cursorIndexOfTrolleyTotalsTrolleyItemCountsHardConflicts);
                        final int _tmpNoConflicts;
                        _tmpNoConflicts = _cursor.getInt(_cursorIndexOfTrolleyTotalsTrolleyItemCountsNoConflicts);
                        final int _tmpSoftConflicts;
                        _tmpSoftConflicts = _cursor.getInt(_cursorIndexOfTrolleyTotalsTrolleyItemCountsSoftConflicts);
                        _tmpTrolleyItemCounts = new CachedTrolleyItemCounts(_tmpHardConflicts,_tmpNoConflicts,_tmpSoftConflicts);
                    }
                    // Each price and the counts may be null inside a non-null totals object when
                    // its own columns are all NULL.
                    _tmpTrolleyTotals = new CachedTrolleyTotals(_tmpCollectionMinimumOrderValue,_tmpDeliveryMinimumOrderValue,_tmpMinimumSpendThresholdMet,_tmpSavingsFromRalteZo,_tmpSavingsFromOffers,_tmpTotalDepositCharge,_tmpTotalEstimatedCost,_tmpItemTotalEstimatedCost,_tmpDeliveryCharge,_tmpTrolleyItemCounts);
                }
                // Same argument order as the other read paths: totals go third, and orderId and
                // valsaNia, both String, must not be swapped.
                _result = new CachedTrolley(_tmpId,_tmpOrderId,_tmpTrolleyTotals,_tmpIsAmendingOrder,_tmpContentsType,_tmpIsSlotChangeable,_tmpIsSlotTypeValid,_tmpValsaNia);
            } else {
                // A missing id gives null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released in this order, whether the
            // mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Boolean> isEmptyFlow() {
        // The scalar subquery reads only the first row's flag. The outer IFNULL applies only when
        // the subquery returns no row or a NULL value.
        final String _sql = "SELECT IFNULL((SELECT is_amending_order FROM CachedTrolley), 0)";
        final int _argCount = 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        return database.getInvalidationTracker().createLiveData(new String[]{"CachedTrolley"}, false, new Callable<Boolean>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            // A stored 1 emits true and a stored 0 emits false, as does an empty
                            // table, because IFNULL has already replaced the missing value with 0.
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}

/*
 * Keeps a local copy of loyalty vouchers and unlocked-reward records in two Room tables,
 * CachedVoucher and CachedUnlockedRewards. Writes go through two insertion adapters and three
 * reusable delete statements, all built once in the constructor. Reads open a cursor, map each row
 * back into model objects and close it. Suspending methods hand their work to
 * CoroutinesRoom.execute or RoomDatabaseKt.withTransaction, while clearVouchers and clearRewards
 * block the calling thread. A voucher row flattens its optional product info into six
 * product_info_ columns, so the voucher column list, the bind positions and the cursor reads must
 * all agree.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converter.RoomConverters;

import com.alrato.database.feature.loyalty.model.CachedUnlockedRewards;
import com.alrato.database.feature.loyalty.model.CachedVoucher;
import com.alrato.database.feature.loyalty.model.CachedVoucherProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements LoyaltyDao over the RoomDatabase passed to the constructor, and every adapter and
 * statement below is tied to that one database.
 */
public final class LoyaltyCacheDao implements LoyaltyDao {
    /**
     * Every query, transaction and reusable statement in this class runs against this one
     * database.
     */
    private final androidx.room.RoomDatabase database;
    /**
     * Writes whole CachedVoucher rows, including the flattened product info, with INSERT OR
     * REPLACE.
     */
    private final androidx.room.EntityInsertionAdapter<CachedVoucher> voucherInsertionAdapter;
    private final androidx.room.EntityInsertionAdapter<CachedUnlockedRewards> unlockedRewardsInsertionAdapter;
    /**
     * A shared statement keeps its SQL for reuse, is lent out by acquire and is taken back by
     * release; each use in this class releases it in a finally block.
     */
    private final androidx.room.SharedSQLiteStatement deleteAllVouchersStatement;
    private final androidx.room.SharedSQLiteStatement deleteVouchersByCategoryStatement;
    private final androidx.room.SharedSQLiteStatement deleteAllUnlockedRewardsStatement;
    /**
     * Turns the reward index list into a JSON string for storage and back again on reading; the
     * rewards adapter and getRewards both use this one instance.
     */
    private final RoomConverters converter;

    /**
     * Builds both adapters and all three delete statements up front, each bound to the given
     * database, so later calls only acquire and bind them.
     */
    public LoyaltyCacheDao(androidx.room.RoomDatabase database) {
        this.converter = new RoomConverters();
        this.database = database;
        this.voucherInsertionAdapter = new androidx.room.EntityInsertionAdapter<CachedVoucher>(database) {
            @Override
            protected String createQuery() {
                // There are twenty-two columns and twenty-two placeholders, and bind below fills
                // placeholder n with the n-th listed column. Adding a column therefore means
                // changing the list, the placeholder count and the bind positions together.
                // Because of OR REPLACE, a voucher that conflicts with an existing row's unique
                // key overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `CachedVoucher` (`id`,`name`,`description`,`fallbackImage`,`state`,`supported_category`,`original_category`,`usage_channel`,`user_barcode`,`promo_code`,`start_date`,`end_date`,`last_updated`,`is_sponsored`,`choose_by_date`,`line_number`,`product_info_line_number`,`product_info_product_id`,`product_info_name`,`product_info_image`,`product_info_package_size`,`product_info_is_sponsored`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CachedVoucher value) {
                // Each nullable string is bound as SQL NULL instead of being passed to bindString,
                // and the same pattern repeats for every text column up to position 16.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }

                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }

                if (value.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDescription());
                }

                if (value.getFallbackImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getFallbackImage());
                }

                if (value.getState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getState());
                }

                if (value.getSupportedCategory() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSupportedCategory());
                }

                if (value.getOriginalCategory() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getOriginalCategory());
                }

                if (value.getUsageChannel() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getUsageChannel());
                }

                if (value.getUserBarcode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getUserBarcode());
                }

                if (value.getPromoCode() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPromoCode());
                }

                if (value.getStartDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getStartDate());
                }

                if (value.getEndDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEndDate());
                }

                if (value.getLastUpdated() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getLastUpdated());
                }

                // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into
                // true.
                statement.bindLong(14, (long) (value.isSponsored() ? 1 : 0));
                if (value.getChooseByDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getChooseByDate());
                }

                if (value.getLineNumber() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getLineNumber());
                }

                // Product info occupies positions 17 to 22. When it is missing, all six are bound
                // NULL, which is exactly the case the readers map back to a null product info.
                CachedVoucherProductInfo productInfo = value.getProductInfo();
                if (productInfo != null) {
                    if (productInfo.getLineNumber() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, productInfo.getLineNumber());
                    }

                    if (productInfo.getProductId() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, productInfo.getProductId());
                    }

                    if (productInfo.getName() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, productInfo.getName());
                    }

                    if (productInfo.getImage() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, productInfo.getImage());
                    }

                    if (productInfo.getPackageSize() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, productInfo.getPackageSize());
                    }

                    // When product info is present, its sponsored flag is always bound as 1 or 0
                    // and never as NULL. A stored row with product info therefore never has all
                    // six product columns null, so it reads back as non-null.
                    statement.bindLong(22, (long) (productInfo.isSponsored() ? 1 : 0));
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
            }
        };
        // Writes one CachedUnlockedRewards row, holding its int id and its index list encoded as
        // JSON.
        this.unlockedRewardsInsertionAdapter = new androidx.room.EntityInsertionAdapter<CachedUnlockedRewards>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, while any other id, for example 5,
                // is inserted as given and replaces a row it conflicts with under INSERT OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `CachedUnlockedRewards` (`id`,`unlocked_rewards_voucher_indices`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CachedUnlockedRewards value) {
                // The id is an int and so can never be null; the value 0 is handled by nullif in
                // the SQL above.
                statement.bindLong(1, (long) value.getId());
                // The whole index list goes into one text column, and if the converter returns
                // null the column is stored as NULL.
                String fromList = LoyaltyCacheDao.this.converter.integerListToJson(value.getUnlockedRewardsVoucherIndices());
                if (fromList == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fromList);
                }
            }
        };
        this.deleteAllVouchersStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Takes no arguments, so the shared statement is reused without rebinding and
                // removes every voucher row.
                return "DELETE FROM CachedVoucher";
            }
        };
        this.deleteVouchersByCategoryStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholder is filled by deleteVouchersByCategory and is compared with SQL =
                // against supported_category.
                return "DELETE FROM CachedVoucher WHERE supported_category = ?";
            }
        };
        this.deleteAllUnlockedRewardsStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every unlocked-rewards row and, like the voucher delete, takes no
                // arguments.
                return "DELETE FROM CachedUnlockedRewards";
            }
        };
    }

    /**
     * Reports no extra converter classes; the converter this class uses is the instance created in
     * the constructor.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private Object insertUnlockedRewardsInternal(CachedUnlockedRewards rewards, Continuation continuation) {
        // updateRewards hands this helper to RoomDatabaseKt.withTransaction so the default body gets its own
        // continuation.
        return LoyaltyDao.DefaultImpls.updateRewards(this, rewards, continuation);
    }

    /**
     * Any DAO calls the default body makes go through this instance, and since saveVouchers runs
     * it under withTransaction, they commit or roll back together.
     */
    private Object insertVouchersInternal(List<CachedVoucher> vouchers, Continuation continuation) {
        return LoyaltyDao.DefaultImpls.saveVouchers(this, vouchers, continuation);
    }

    @Override
    public Object getVouchers(Continuation<? super List<CachedVoucher>> continuation) {
        // This is a pooled query with zero arguments, and it must be released once the cursor is
        // closed, which the finally block below does. Rows are sorted by last_updated as text,
        // since that column is written with bindString.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from CachedVoucher ORDER BY last_updated ASC", 0);
        // Handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
        // cancelled.
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        // The false argument means Room opens no transaction for this read; the Callable runs off
        // the caller's thread, and its return value resumes the continuation.
        return androidx.room.CoroutinesRoom.execute(database, false, signal, new Callable<List<CachedVoucher>>() {
            @Override
            public List<CachedVoucher> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List<CachedVoucher> list;
                try {
                    // Column indexes are looked up by name once, before the loop. A missing column
                    // throws here instead of reading the wrong value, so a renamed column fails on
                    // the first read.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int fallbackImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fallbackImage");
                    int stateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int supportedCategoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "supported_category");
                    int originalCategoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "original_category");
                    int usageChannelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "usage_channel");
                    int userBarcodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_barcode");
                    int promoCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "promo_code");
                    int startDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int endDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
                    int lastUpdatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
                    int isSponsoredIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_sponsored");
                    int chooseByDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "choose_by_date");
                    int lineNumberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "line_number");
                    int productInfoLineNumberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_line_number");
                    int productInfoProductIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_product_id");
                    int productInfoNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_name");
                    int productInfoImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_image");
                    int productInfoPackageSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_package_size");
                    int productInfoIsSponsoredIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_is_sponsored");
                    // Pre-sized to the row count; an empty table yields an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String fallbackImage = cursor.isNull(fallbackImageIndex) ? null : cursor.getString(fallbackImageIndex);
                        String state = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                        String supportedCategory = cursor.isNull(supportedCategoryIndex) ? null : cursor.getString(supportedCategoryIndex);
                        String originalCategory = cursor.isNull(originalCategoryIndex) ? null : cursor.getString(originalCategoryIndex);
                        String usageChannel = cursor.isNull(usageChannelIndex) ? null : cursor.getString(usageChannelIndex);
                        String userBarcode = cursor.isNull(userBarcodeIndex) ? null : cursor.getString(userBarcodeIndex);
                        String promoCode = cursor.isNull(promoCodeIndex) ? null : cursor.getString(promoCodeIndex);
                        String startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                        String endDate = cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex);
                        String lastUpdated = cursor.isNull(lastUpdatedIndex) ? null : cursor.getString(lastUpdatedIndex);
                        // There is no null check here, because a NULL is_sponsored reads as 0 and
                        // so becomes false.
                        boolean isSponsored = cursor.getInt(isSponsoredIndex) != 0;
                        String chooseByDate = cursor.isNull(chooseByDateIndex) ? null : cursor.getString(chooseByDateIndex);
                        String lineNumber = cursor.isNull(lineNumberIndex) ? null : cursor.getString(lineNumberIndex);
                        CachedVoucherProductInfo info;
                        // The embedded product info is absent only when all of its columns are null
                        if (cursor.isNull(productInfoLineNumberIndex) && (cursor.isNull(productInfoProductIdIndex) && (cursor.isNull(productInfoNameIndex) && (cursor.isNull(productInfoImageIndex) && (cursor.isNull(productInfoPackageSizeIndex) && cursor.isNull(productInfoIsSponsoredIndex)))))) {
                            info = null;
                        } else {
                            String pInLineNumber = cursor.isNull(productInfoLineNumberIndex) ? null : cursor.getString(productInfoLineNumberIndex);
                            String productId = cursor.isNull(productInfoProductIdIndex) ? null : cursor.getString(productInfoProductIdIndex);
                            String pInName = cursor.isNull(productInfoNameIndex) ? null : cursor.getString(productInfoNameIndex);
                            String pInImage = cursor.isNull(productInfoImageIndex) ? null : cursor.getString(productInfoImageIndex);
                            String packageSize = cursor.isNull(productInfoPackageSizeIndex) ? null : cursor.getString(productInfoPackageSizeIndex);
                            // Reached only when at least one product column is set, so a row with
                            // a product name but a NULL product flag gets sponsored false.
                            boolean sponsored = cursor.getInt(productInfoIsSponsoredIndex) != 0;
                            info = new CachedVoucherProductInfo(pInLineNumber, productId, pInName, pInImage, packageSize, sponsored);
                        }
                        // The constructor's argument order differs from the column order: product
                        // info comes right after state, and the two category columns follow it.
                        list.add(new CachedVoucher(id, name, description, fallbackImage, state, info, supportedCategory, originalCategory, usageChannel, userBarcode, promoCode, startDate, endDate, lastUpdated, isSponsored, chooseByDate, lineNumber));
                    }
                } finally {
                    // Runs even when a column lookup throws, so on every path the cursor is closed
                    // and the pooled query is returned.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object getVoucher(String id, Continuation<? super CachedVoucher> continuation) {
        // Has one placeholder, which is filled before execution; the bound query is then captured
        // by the Callable and released there.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM CachedVoucher WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, signal, new Callable<CachedVoucher>() {
            @Override
            public CachedVoucher call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                CachedVoucher voucher;
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int fallbackImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fallbackImage");
                    int stateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int supportedCategoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "supported_category");
                    int originalCategoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "original_category");
                    int usageChannelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "usage_channel");
                    int userBarcodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_barcode");
                    int promoCodeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "promo_code");
                    int startDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int endDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
                    int lastUpdatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
                    int isSponsoredIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_sponsored");
                    int chooseByDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "choose_by_date");
                    int lineNumberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "line_number");
                    int productInfoLineNumberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_line_number");
                    int productInfoProductIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_product_id");
                    int productInfoNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_name");
                    int productInfoImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_image");
                    int productInfoPackageSizeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_package_size");
                    int productInfoIsSponsoredIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "product_info_is_sponsored");
                    // Only the first row is read, so a lookup with no match returns null and any
                    // further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String fallbackImage = cursor.isNull(fallbackImageIndex) ? null : cursor.getString(fallbackImageIndex);
                        String state = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                        String supportedCategory = cursor.isNull(supportedCategoryIndex) ? null : cursor.getString(supportedCategoryIndex);
                        String originalCategory = cursor.isNull(originalCategoryIndex) ? null : cursor.getString(originalCategoryIndex);
                        String usageChannel = cursor.isNull(usageChannelIndex) ? null : cursor.getString(usageChannelIndex);
                        String userBarcode = cursor.isNull(userBarcodeIndex) ? null : cursor.getString(userBarcodeIndex);
                        String promoCode = cursor.isNull(promoCodeIndex) ? null : cursor.getString(promoCodeIndex);
                        String startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                        String endDate = cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex);
                        String lastUpdated = cursor.isNull(lastUpdatedIndex) ? null : cursor.getString(lastUpdatedIndex);
                        boolean isSponsored = cursor.getInt(isSponsoredIndex) != 0;
                        String chooseByDate = cursor.isNull(chooseByDateIndex) ? null : cursor.getString(chooseByDateIndex);
                        String lineNumber = cursor.isNull(lineNumberIndex) ? null : cursor.getString(lineNumberIndex);
                        CachedVoucherProductInfo info;
                        // The embedded product info is absent only when all of its columns are null
                        if (cursor.isNull(productInfoLineNumberIndex) && (cursor.isNull(productInfoProductIdIndex) && (cursor.isNull(productInfoNameIndex) && (cursor.isNull(productInfoImageIndex) && (cursor.isNull(productInfoPackageSizeIndex) && cursor.isNull(productInfoIsSponsoredIndex)))))) {
                            info = null;
                        } else {
                            String pInLineNumber = cursor.isNull(productInfoLineNumberIndex) ? null : cursor.getString(productInfoLineNumberIndex);
                            String productId = cursor.isNull(productInfoProductIdIndex) ? null : cursor.getString(productInfoProductIdIndex);
                            String pName = cursor.isNull(productInfoNameIndex) ? null : cursor.getString(productInfoNameIndex);
                            String pImage = cursor.isNull(productInfoImageIndex) ? null : cursor.getString(productInfoImageIndex);
                            String packageSize = cursor.isNull(productInfoPackageSizeIndex) ? null : cursor.getString(productInfoPackageSizeIndex);
                            boolean sponsored = cursor.getInt(productInfoIsSponsoredIndex) != 0;
                            info = new CachedVoucherProductInfo(pInLineNumber, productId, pName, pImage, packageSize, sponsored);
                        }
                        voucher = new CachedVoucher(id, name, description, fallbackImage, state, info, supportedCategory, originalCategory, usageChannel, userBarcode, promoCode, startDate, endDate, lastUpdated, isSponsored, chooseByDate, lineNumber);
                    } else {
                        voucher = null;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return voucher;
            }
        }, continuation);
    }

    @Override
    public void clearVouchers() {
        // Throws if called from inside a suspending Room transaction, because this method opens
        // its own blocking transaction on the calling thread.
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteAllVouchersStatement.acquire();
        try {
            // The transaction starts after acquire and ends in the inner finally. Without
            // setTransactionSuccessful the delete is rolled back, so an exception from
            // executeUpdateDelete leaves the table unchanged.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Returns the statement for reuse whether or not the delete succeeded.
            deleteAllVouchersStatement.release(statement);
        }
    }

    @Override
    public void clear() {
        // Delegates to the interface's default clear, passing this DAO as the receiver.
        LoyaltyDao.DefaultImpls.clear(this);
    }

    @Override
    public Object saveRewards(CachedUnlockedRewards rewards, Continuation<? super Unit> continuation) {
        // The true argument makes Room run the Callable in its transaction context, and the
        // Callable then begins, marks and ends the transaction itself.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // A single row insert, in which an id of 0 becomes NULL through the adapter's
                    // SQL.
                    unlockedRewardsInsertionAdapter.insert(rewards);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveVouchers(List<CachedVoucher> vouchers, Continuation<? super Unit> continuation) {
        // The body is the interface's default saveVouchers, passed this DAO. It is run through
        // RoomDatabaseKt.withTransaction with a fresh continuation.
        return androidx.room.RoomDatabaseKt.withTransaction(database, continuation1 -> insertVouchersInternal(vouchers, continuation1), continuation);
    }

    @Override
    public Object deleteVouchersByCategory(String category, Continuation<? super Unit> continuation) {
        // Runs in Room's transaction context, and the Callable manages its own transaction around
        // the delete.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement statement = deleteVouchersByCategoryStatement.acquire();
                if (category == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, category);
                }
                try {
                    database.beginTransaction();
                    try {
                        // Deletes every row whose supported_category equals the bound value; if no
                        // rows match, that is not an error and the transaction still commits.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteVouchersByCategoryStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateRewards(CachedUnlockedRewards rewards, Continuation<? super Unit> continuation) {
        // Unlike saveRewards, which inserts directly, this runs the interface's default
        // updateRewards inside one withTransaction block, so all of its steps commit or fail
        // together.
        return androidx.room.RoomDatabaseKt.withTransaction(database, continuation1 -> insertUnlockedRewardsInternal(rewards, continuation1), continuation);
    }

    @Override
    public Object getRewards(Continuation<? super List<CachedUnlockedRewards>> continuation) {
        // With no WHERE or ORDER BY, rows come back in whatever order SQLite returns them.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * from CachedUnlockedRewards", 0);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, signal, new Callable<List<CachedUnlockedRewards>>() {
            @Override
            public List<CachedUnlockedRewards> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List<CachedUnlockedRewards> list;
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indicesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unlocked_rewards_voucher_indices");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Read with getInt, so a NULL id would come back as 0.
                        int id = cursor.getInt(idIndex);
                        String json = cursor.isNull(indicesIndex) ? null : cursor.getString(indicesIndex);
                        // The converter receives null when the column is NULL; what it returns in
                        // that case depends on RoomConverters.
                        List<Integer> indices = converter.jsonToIntegerList(json);
                        list.add(new CachedUnlockedRewards(id, indices));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object replaceVouchers(List<CachedVoucher> vouchers, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Inserts the whole list inside one transaction, so a failure on any row rolls
                    // back all of them. Vouchers in the list overwrite rows they conflict with,
                    // rows not in the list stay, and an empty list commits with no change.
                    voucherInsertionAdapter.insert(vouchers);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void clearRewards() {
        // Follows the same blocking pattern as clearVouchers, applied to CachedUnlockedRewards
        // through its own shared delete statement.
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteAllUnlockedRewardsStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllUnlockedRewardsStatement.release(statement);
        }
    }
}

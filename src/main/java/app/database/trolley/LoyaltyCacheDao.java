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
 * This DAO backs LoyaltyDao with two cache tables: CachedVoucher and CachedUnlockedRewards. Reads
 * and suspend writes run through the database passed in. clearVouchers and clearRewards run on the
 * calling thread.
 */
public final class LoyaltyCacheDao implements LoyaltyDao {
    private final V3.r_2 database;
    private final V3.j_2<CachedVoucher> voucherInsertionAdapter;
    private final V3.j_2<CachedUnlockedRewards> unlockedRewardsInsertionAdapter;
    private final V3.z_2 deleteAllVouchersStatement;
    private final V3.z_2 deleteVouchersByCategoryStatement;
    private final V3.z_2 deleteAllUnlockedRewardsStatement;
    /**
     * One converter instance serves both the rewards insert adapter and getRewards. Writing and
     * reading therefore go through the same converter.
     */
    private final RoomConverters converter;

    public LoyaltyCacheDao(V3.r_2 database) {
        this.converter = new RoomConverters();
        this.database = database;
        this.voucherInsertionAdapter = new V3.j_2<CachedVoucher>(database) {
            @Override
            protected String e() {
                // The column list and the 22 placeholders are positional. The bind indices in i
                // must follow this order exactly, so inserting or reordering a column means
                // renumbering every later index. For example, is_sponsored is the 14th column, so
                // it is bound at 14.
                return "INSERT OR REPLACE INTO `CachedVoucher` (`id`,`name`,`description`,`fallbackImage`,`state`,`supported_category`,`original_category`,`usage_channel`,`user_barcode`,`promo_code`,`start_date`,`end_date`,`last_updated`,`is_sponsored`,`choose_by_date`,`line_number`,`product_info_line_number`,`product_info_product_id`,`product_info_name`,`product_info_image`,`product_info_package_size`,`product_info_is_sponsored`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(Z3.k_2 statement, CachedVoucher value) {
                if (value.getId() == null) {
                    statement.i2(1);
                } else {
                    statement.t1(1, value.getId());
                }

                if (value.getName() == null) {
                    statement.i2(2);
                } else {
                    statement.t1(2, value.getName());
                }

                if (value.getDescription() == null) {
                    statement.i2(3);
                } else {
                    statement.t1(3, value.getDescription());
                }

                if (value.getFallbackImage() == null) {
                    statement.i2(4);
                } else {
                    statement.t1(4, value.getFallbackImage());
                }

                if (value.getState() == null) {
                    statement.i2(5);
                } else {
                    statement.t1(5, value.getState());
                }

                if (value.getSupportedCategory() == null) {
                    statement.i2(6);
                } else {
                    statement.t1(6, value.getSupportedCategory());
                }

                if (value.getOriginalCategory() == null) {
                    statement.i2(7);
                } else {
                    statement.t1(7, value.getOriginalCategory());
                }

                if (value.getUsageChannel() == null) {
                    statement.i2(8);
                } else {
                    statement.t1(8, value.getUsageChannel());
                }

                if (value.getUserBarcode() == null) {
                    statement.i2(9);
                } else {
                    statement.t1(9, value.getUserBarcode());
                }

                if (value.getPromoCode() == null) {
                    statement.i2(10);
                } else {
                    statement.t1(10, value.getPromoCode());
                }

                if (value.getStartDate() == null) {
                    statement.i2(11);
                } else {
                    statement.t1(11, value.getStartDate());
                }

                if (value.getEndDate() == null) {
                    statement.i2(12);
                } else {
                    statement.t1(12, value.getEndDate());
                }

                if (value.getLastUpdated() == null) {
                    statement.i2(13);
                } else {
                    statement.t1(13, value.getLastUpdated());
                }

                // Booleans are stored as 1 or 0. The readers map any non-zero value back to true.
                statement.K1(14, (long) (value.isSponsored() ? 1 : 0));
                if (value.getChooseByDate() == null) {
                    statement.i2(15);
                } else {
                    statement.t1(15, value.getChooseByDate());
                }

                if (value.getLineNumber() == null) {
                    statement.i2(16);
                } else {
                    statement.t1(16, value.getLineNumber());
                }

                // The embedded product info is flattened into the six product_info_ columns of the
                // same row, bound at 17 to 22.
                CachedVoucherProductInfo productInfo = value.getProductInfo();
                if (productInfo != null) {
                    if (productInfo.getLineNumber() == null) {
                        statement.i2(17);
                    } else {
                        statement.t1(17, productInfo.getLineNumber());
                    }

                    if (productInfo.getProductId() == null) {
                        statement.i2(18);
                    } else {
                        statement.t1(18, productInfo.getProductId());
                    }

                    if (productInfo.getName() == null) {
                        statement.i2(19);
                    } else {
                        statement.t1(19, productInfo.getName());
                    }

                    if (productInfo.getImage() == null) {
                        statement.i2(20);
                    } else {
                        statement.t1(20, productInfo.getImage());
                    }

                    if (productInfo.getPackageSize() == null) {
                        statement.i2(21);
                    } else {
                        statement.t1(21, productInfo.getPackageSize());
                    }

                    // Column 22 always gets 0 or 1 when product info exists. Even an info whose
                    // five string fields are all null still reads back as an object rather than
                    // null, because this column is then non-null.
                    statement.K1(22, (long) (productInfo.isSponsored() ? 1 : 0));
                } else {
                    statement.i2(17);
                    statement.i2(18);
                    statement.i2(19);
                    statement.i2(20);
                    statement.i2(21);
                    statement.i2(22);
                }
            }
        };
        this.unlockedRewardsInsertionAdapter = new V3.j_2<CachedUnlockedRewards>(database) {
            @Override
            protected String e() {
                // nullif turns an id of 0 into NULL, so 0 acts as "no id yet" rather than a real
                // key. Any other id goes in as given, and under OR REPLACE it overwrites a
                // conflicting row.
                return "INSERT OR REPLACE INTO `CachedUnlockedRewards` (`id`,`unlocked_rewards_voucher_indices`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void i(Z3.k_2 statement, CachedUnlockedRewards value) {
                statement.K1(1, (long) value.getId());
                // The voucher index list is stored as one JSON text column. A null result from the
                // converter leaves the column unset instead of writing a string.
                String fromList = LoyaltyCacheDao.this.converter.integerListToJson(value.getUnlockedRewardsVoucherIndices());
                if (fromList == null) {
                    statement.i2(2);
                } else {
                    statement.t1(2, fromList);
                }
            }
        };
        this.deleteAllVouchersStatement = new V3.z_2(database) {
            @Override
            public String e() {
                return "DELETE FROM CachedVoucher";
            }
        };
        this.deleteVouchersByCategoryStatement = new V3.z_2(database) {
            @Override
            public String e() {
                // A `= ?` comparison never matches a NULL column. Rows whose supported_category is
                // NULL are never removed here, and a null category argument deletes nothing.
                return "DELETE FROM CachedVoucher WHERE supported_category = ?";
            }
        };
        this.deleteAllUnlockedRewardsStatement = new V3.z_2(database) {
            @Override
            public String e() {
                return "DELETE FROM CachedUnlockedRewards";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private Object insertUnlockedRewardsInternal(CachedUnlockedRewards rewards, Continuation continuation) {
        // updateRewards hands this helper to androidx.room.f_2.d so the default body gets its own
        // continuation.
        return LoyaltyDao.DefaultImpls.updateRewards(this, rewards, continuation);
    }

    private Object insertVouchersInternal(List<CachedVoucher> vouchers, Continuation continuation) {
        // saveVouchers uses this helper in the same way as updateRewards uses
        // insertUnlockedRewardsInternal.
        return LoyaltyDao.DefaultImpls.saveVouchers(this, vouchers, continuation);
    }

    @Override
    public Object getVouchers(Continuation<? super List<CachedVoucher>> continuation) {
        // last_updated is stored and compared as text, so this order is SQLite string order, not
        // parsed time. Dates sort chronologically only if their format makes lexical and time
        // order agree. Rows with NULL last_updated come first in ascending order.
        V3.u_2 query = V3.u_2.c("SELECT * from CachedVoucher ORDER BY last_updated ASC", 0);
        CancellationSignal signal = X3.b_2.a();
        return androidx.room.a_2.b(database, false, signal, new Callable<List<CachedVoucher>>() {
            @Override
            public List<CachedVoucher> call() throws Exception {
                Cursor cursor = X3.b_2.e(database, query, false, null);
                List<CachedVoucher> list;
                try {
                    int idIndex = X3.a_2.e(cursor, "id");
                    int nameIndex = X3.a_2.e(cursor, "name");
                    int descriptionIndex = X3.a_2.e(cursor, "description");
                    int fallbackImageIndex = X3.a_2.e(cursor, "fallbackImage");
                    int stateIndex = X3.a_2.e(cursor, "state");
                    int supportedCategoryIndex = X3.a_2.e(cursor, "supported_category");
                    int originalCategoryIndex = X3.a_2.e(cursor, "original_category");
                    int usageChannelIndex = X3.a_2.e(cursor, "usage_channel");
                    int userBarcodeIndex = X3.a_2.e(cursor, "user_barcode");
                    int promoCodeIndex = X3.a_2.e(cursor, "promo_code");
                    int startDateIndex = X3.a_2.e(cursor, "start_date");
                    int endDateIndex = X3.a_2.e(cursor, "end_date");
                    int lastUpdatedIndex = X3.a_2.e(cursor, "last_updated");
                    int isSponsoredIndex = X3.a_2.e(cursor, "is_sponsored");
                    int chooseByDateIndex = X3.a_2.e(cursor, "choose_by_date");
                    int lineNumberIndex = X3.a_2.e(cursor, "line_number");
                    int productInfoLineNumberIndex = X3.a_2.e(cursor, "product_info_line_number");
                    int productInfoProductIdIndex = X3.a_2.e(cursor, "product_info_product_id");
                    int productInfoNameIndex = X3.a_2.e(cursor, "product_info_name");
                    int productInfoImageIndex = X3.a_2.e(cursor, "product_info_image");
                    int productInfoPackageSizeIndex = X3.a_2.e(cursor, "product_info_package_size");
                    int productInfoIsSponsoredIndex = X3.a_2.e(cursor, "product_info_is_sponsored");
                    // The list is presized to the row count, and rows keep the query order.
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
                        // is_sponsored is read without a null check. The writer always fills this
                        // column, so every row written here has a value.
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
                            // The same non-zero test as is_sponsored applies. This column is only
                            // non-null when product info was written, which is why it takes part
                            // in the all-null check above.
                            boolean sponsored = cursor.getInt(productInfoIsSponsoredIndex) != 0;
                            info = new CachedVoucherProductInfo(pInLineNumber, productId, pInName, pInImage, packageSize, sponsored);
                        }
                        list.add(new CachedVoucher(id, name, description, fallbackImage, state, info, supportedCategory, originalCategory, usageChannel, userBarcode, promoCode, startDate, endDate, lastUpdated, isSponsored, chooseByDate, lineNumber));
                    }
                } finally {
                    cursor.close();
                    query.f();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object getVoucher(String id, Continuation<? super CachedVoucher> continuation) {
        // As in the delete by category, `id = ?` never matches when id is null. A null id
        // therefore always yields a null result.
        V3.u_2 query = V3.u_2.c("SELECT * FROM CachedVoucher WHERE id = ?", 1);
        if (id == null) {
            query.i2(1);
        } else {
            query.t1(1, id);
        }
        CancellationSignal signal = X3.b_2.a();
        return androidx.room.a_2.b(database, false, signal, new Callable<CachedVoucher>() {
            @Override
            public CachedVoucher call() throws Exception {
                Cursor cursor = X3.b_2.e(database, query, false, null);
                CachedVoucher voucher;
                try {
                    int idIndex = X3.a_2.e(cursor, "id");
                    int nameIndex = X3.a_2.e(cursor, "name");
                    int descriptionIndex = X3.a_2.e(cursor, "description");
                    int fallbackImageIndex = X3.a_2.e(cursor, "fallbackImage");
                    int stateIndex = X3.a_2.e(cursor, "state");
                    int supportedCategoryIndex = X3.a_2.e(cursor, "supported_category");
                    int originalCategoryIndex = X3.a_2.e(cursor, "original_category");
                    int usageChannelIndex = X3.a_2.e(cursor, "usage_channel");
                    int userBarcodeIndex = X3.a_2.e(cursor, "user_barcode");
                    int promoCodeIndex = X3.a_2.e(cursor, "promo_code");
                    int startDateIndex = X3.a_2.e(cursor, "start_date");
                    int endDateIndex = X3.a_2.e(cursor, "end_date");
                    int lastUpdatedIndex = X3.a_2.e(cursor, "last_updated");
                    int isSponsoredIndex = X3.a_2.e(cursor, "is_sponsored");
                    int chooseByDateIndex = X3.a_2.e(cursor, "choose_by_date");
                    int lineNumberIndex = X3.a_2.e(cursor, "line_number");
                    int productInfoLineNumberIndex = X3.a_2.e(cursor, "product_info_line_number");
                    int productInfoProductIdIndex = X3.a_2.e(cursor, "product_info_product_id");
                    int productInfoNameIndex = X3.a_2.e(cursor, "product_info_name");
                    int productInfoImageIndex = X3.a_2.e(cursor, "product_info_image");
                    int productInfoPackageSizeIndex = X3.a_2.e(cursor, "product_info_package_size");
                    int productInfoIsSponsoredIndex = X3.a_2.e(cursor, "product_info_is_sponsored");
                    // Only the first matching row is read. No row gives null, and any further rows
                    // are ignored.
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
                    query.f();
                }
                return voucher;
            }
        }, continuation);
    }

    @Override
    public void clearVouchers() {
        database.d();
        Z3.k_2 statement = deleteAllVouchersStatement.b();
        try {
            database.e();
            try {
                statement.a0();
                // database.D runs only after the delete returned without throwing. If the delete
                // throws, control goes straight to database.i.
                database.D();
            } finally {
                database.i();
            }
        } finally {
            // This outer finally hands the statement back to deleteAllVouchersStatement whatever
            // happens inside. That includes a failing delete or a failing step before the commit.
            deleteAllVouchersStatement.h(statement);
        }
    }

    @Override
    public void clear() {
        // clear has no statement of its own and uses the interface's default implementation with
        // this DAO.
        LoyaltyDao.DefaultImpls.clear(this);
    }

    @Override
    public Object saveRewards(CachedUnlockedRewards rewards, Continuation<? super Unit> continuation) {
        return androidx.room.a_2.c(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.e();
                try {
                    // One rewards row is written per call, under the same OR REPLACE and id-0 rule
                    // as the insert statement.
                    unlockedRewardsInsertionAdapter.k(rewards);
                    database.D();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveVouchers(List<CachedVoucher> vouchers, Continuation<? super Unit> continuation) {
        // The body is the interface's default saveVouchers, passed this DAO. It is run through
        // androidx.room.f_2.d with a fresh continuation.
        return androidx.room.f_2.d(database, continuation1 -> insertVouchersInternal(vouchers, continuation1), continuation);
    }

    @Override
    public Object deleteVouchersByCategory(String category, Continuation<? super Unit> continuation) {
        return androidx.room.a_2.c(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                Z3.k_2 statement = deleteVouchersByCategoryStatement.b();
                if (category == null) {
                    statement.i2(1);
                } else {
                    statement.t1(1, category);
                }
                try {
                    database.e();
                    try {
                        statement.a0();
                        database.D();
                        return Unit.INSTANCE;
                    } finally {
                        database.i();
                    }
                } finally {
                    // The category is bound before the try block. The handing back of the
                    // statement below still runs on any failure inside the transaction.
                    deleteVouchersByCategoryStatement.h(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateRewards(CachedUnlockedRewards rewards, Continuation<? super Unit> continuation) {
        // This runs the interface's default updateRewards in the same way as saveVouchers.
        return androidx.room.f_2.d(database, continuation1 -> insertUnlockedRewardsInternal(rewards, continuation1), continuation);
    }

    @Override
    public Object getRewards(Continuation<? super List<CachedUnlockedRewards>> continuation) {
        V3.u_2 query = V3.u_2.c("SELECT * from CachedUnlockedRewards", 0);
        CancellationSignal signal = X3.b_2.a();
        return androidx.room.a_2.b(database, false, signal, new Callable<List<CachedUnlockedRewards>>() {
            @Override
            public List<CachedUnlockedRewards> call() throws Exception {
                Cursor cursor = X3.b_2.e(database, query, false, null);
                List<CachedUnlockedRewards> list;
                try {
                    int idIndex = X3.a_2.e(cursor, "id");
                    int indicesIndex = X3.a_2.e(cursor, "unlocked_rewards_voucher_indices");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id is read as a plain int without a null check.
                        int id = cursor.getInt(idIndex);
                        String json = cursor.isNull(indicesIndex) ? null : cursor.getString(indicesIndex);
                        // The same converter turns the stored JSON back into the list. Here a NULL
                        // column reaches it as a null json argument.
                        List<Integer> indices = converter.jsonToIntegerList(json);
                        list.add(new CachedUnlockedRewards(id, indices));
                    }
                } finally {
                    cursor.close();
                    query.f();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object replaceVouchers(List<CachedVoucher> vouchers, Continuation<? super Unit> continuation) {
        return androidx.room.a_2.c(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.e();
                try {
                    // Each voucher goes through INSERT OR REPLACE, so a voucher that conflicts
                    // with an existing row overwrites it. Rows not in the list are left in place.
                    // Despite the name, nothing is deleted first.
                    voucherInsertionAdapter.j(vouchers);
                    database.D();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public void clearRewards() {
        database.d();
        Z3.k_2 statement = deleteAllUnlockedRewardsStatement.b();
        try {
            database.e();
            try {
                statement.a0();
                database.D();
            } finally {
                database.i();
            }
        } finally {
            // This follows the same pattern as clearVouchers. The statement is handed back whether
            // the delete succeeds or throws.
            deleteAllUnlockedRewardsStatement.h(statement);
        }
    }
}

package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import W3.c_2;
import Z3.g_2;

/**
 * Adds columns {@code product_info_productId}, {@code product_info_hasPromotion}
 * and {@code product_info_promotionDescription} to table {@code CachedVoucher}.
 */
@Instrumented
final class AddProductInfoToCachedVoucherMigration extends c_2 {

  public AddProductInfoToCachedVoucherMigration() {
    super(74, 75);
  }

  /**
   * One ALTER per column, because SQLite adds a single column per ALTER TABLE. Every existing
   * voucher row reads NULL in all three new columns.
   */
  @Override
  public void a(g_2 database) {
    if (!((Object) database instanceof SQLiteDatabase)) {
      database.U("ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_productId` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_productId` TEXT DEFAULT NULL");
    }
    // product_info_hasPromotion is a nullable INTEGER, so old rows hold NULL rather than 0.
    if (!((Object) database instanceof SQLiteDatabase)) {
      database.U("ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_hasPromotion` INTEGER DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_hasPromotion` INTEGER DEFAULT NULL");
    }
    if (!((Object) database instanceof SQLiteDatabase)) {
      database.U("ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_promotionDescription` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_promotionDescription` TEXT DEFAULT NULL");
    }
  }
}

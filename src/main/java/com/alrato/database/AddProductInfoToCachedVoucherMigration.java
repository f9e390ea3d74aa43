/*
 * Room migration from schema 74 to 75 that adds three nullable product info columns to
 * CachedVoucher: two TEXT and one INTEGER. Each ALTER runs through SQLiteInstrumentation when the
 * handle is a framework SQLiteDatabase, and through execSQL otherwise.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds columns {@code product_info_productId}, {@code product_info_hasPromotion}
 * and {@code product_info_promotionDescription} to table {@code CachedVoucher}.
 */
@Instrumented
final class AddProductInfoToCachedVoucherMigration extends Migration {

  public AddProductInfoToCachedVoucherMigration() {
    // This is the 74 to 75 step, so in an upgrade chain it runs just before
    // AddTrolleyItemCountMigration (75 to 76).
    super(74, 75);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // The instanceof check is repeated for each statement; it gives the same result every time
    // because database is not reassigned.
    if (!((Object) database instanceof SQLiteDatabase)) {
      database.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_productId` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_productId` TEXT DEFAULT NULL");
    }
    if (!((Object) database instanceof SQLiteDatabase)) {
      // hasPromotion is an INTEGER column because SQLite has no boolean type; with DEFAULT NULL,
      // existing vouchers hold NULL rather than 0.
      database.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_hasPromotion` INTEGER DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_hasPromotion` INTEGER DEFAULT NULL");
    }
    if (!((Object) database instanceof SQLiteDatabase)) {
      database.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_promotionDescription` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_promotionDescription` TEXT DEFAULT NULL");
    }
  }
}

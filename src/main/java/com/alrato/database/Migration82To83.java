/*
 * Takes the database from version 82 to 83 by adding three nullable columns to CachedVoucher, one
 * statement each, in a fixed order. A single type test on the handle decides whether all three go
 * to db.execSQL directly or through SQLiteInstrumentation.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

@Instrumented
final class Migration82To83 extends Migration {
    public Migration82To83() {
        super(82, 83);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        Object obj = db;
        // Because z is tested once, the three ALTER statements always share a path.
        boolean z = obj instanceof SQLiteDatabase;
        String str;
        if (!z) {
            // With DEFAULT NULL and no NOT NULL, existing voucher rows hold null in each new
            // column, so code reading these fields must accept null.
            db.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_isFavourite` INTEGER DEFAULT NULL");
        } else {
            str = "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_isFavourite` INTEGER DEFAULT NULL";
            SQLiteInstrumentation.execSQL((SQLiteDatabase) obj, str);
        }
        if (!z) {
            db.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_price` REAL DEFAULT NULL");
        } else {
            str = "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_price` REAL DEFAULT NULL";
            SQLiteInstrumentation.execSQL((SQLiteDatabase) obj, str);
        }
        if (!z) {
            db.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_sponsorshipId` TEXT DEFAULT NULL");
        } else {
            str = "ALTER TABLE `CachedVoucher` ADD COLUMN `product_info_sponsorshipId` TEXT DEFAULT NULL";
            SQLiteInstrumentation.execSQL((SQLiteDatabase) obj, str);
        }
    }
}

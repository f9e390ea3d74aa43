/*
 * Adds a required barcode_format text column to CachedCaldeTiaShopTrolleyItem while moving the
 * schema from version 100 to 101, so every existing item row is filled with 'EAN_13'.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class BarcodeFormatMigration extends Migration {

    public BarcodeFormatMigration() {
        super(100, 101);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Both branches run the same SQL, and the instrumented call is taken only when the object
        // is a framework SQLiteDatabase, so an edit to the statement must be made in both.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedCaldeTiaShopTrolleyItem` ADD COLUMN `barcode_format` TEXT NOT NULL DEFAULT 'EAN_13'");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedCaldeTiaShopTrolleyItem` ADD COLUMN `barcode_format` TEXT NOT NULL DEFAULT 'EAN_13'");
        }
    }
}

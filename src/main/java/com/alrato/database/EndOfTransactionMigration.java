/*
 * Moves the schema from version 98 to 99 by adding two nullable text columns,
 * end_of_transaction_code and end_of_transaction_type, to CachedCaldeTiaShop.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class EndOfTransactionMigration extends Migration {

    public EndOfTransactionMigration() {
        super(98, 99);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Existing shop rows read NULL in both new columns, so code reading them must cope with an
        // absent value until one is written.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedCaldeTiaShop` ADD COLUMN `end_of_transaction_code` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedCaldeTiaShop` ADD COLUMN `end_of_transaction_code` TEXT DEFAULT NULL");
        }
        // The two statements are independent of each other, but SQLite's ADD COLUMN accepts only
        // one column at a time.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedCaldeTiaShop` ADD COLUMN `end_of_transaction_type` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedCaldeTiaShop` ADD COLUMN `end_of_transaction_type` TEXT DEFAULT NULL");
        }
    }
}

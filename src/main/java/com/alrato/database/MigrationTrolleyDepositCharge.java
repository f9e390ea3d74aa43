/*
 * Moves the database from schema 94 to 95 by adding total deposit charge amount and currency code
 * columns to TrolleyEntity. Both columns are nullable with no default, so existing trolleys read
 * NULL in both. Each statement goes through SQLiteInstrumentation when the handle is also a
 * SQLiteDatabase, and this step calls no post-migration hook.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class MigrationTrolleyDepositCharge extends Migration {
    public MigrationTrolleyDepositCharge() {
        super(94, 95);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The two columns are added in separate statements because SQLite's ADD COLUMN takes one
        // column at a time.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `TrolleyEntity` ADD COLUMN `trolley_totals_total_deposit_charge_amount` REAL DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `TrolleyEntity` ADD COLUMN `trolley_totals_total_deposit_charge_amount` REAL DEFAULT NULL");
        }
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `TrolleyEntity` ADD COLUMN `trolley_totals_total_deposit_charge_currency_code` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `TrolleyEntity` ADD COLUMN `trolley_totals_total_deposit_charge_currency_code` TEXT DEFAULT NULL");
        }
    }
}

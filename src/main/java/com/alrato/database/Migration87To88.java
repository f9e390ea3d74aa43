/*
 * Takes the database from version 87 to 88 by adding isSponsored to CachedVoucher as INTEGER NOT
 * NULL DEFAULT 0, so every existing voucher row reads 0. The statement goes straight to the handle
 * or, for a framework SQLiteDatabase, through SQLiteInstrumentation.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

@Instrumented
final class Migration87To88 extends Migration {
    public Migration87To88() {
        super(87, 88);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `isSponsored` INTEGER NOT NULL DEFAULT 0");
        } else {
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) (Object) db;
            String str = "ALTER TABLE `CachedVoucher` ADD COLUMN `isSponsored` INTEGER NOT NULL DEFAULT 0";
            SQLiteInstrumentation.execSQL(sQLiteDatabase, str);
        }
    }
}

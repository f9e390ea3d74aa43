/*
 * Takes the database from version 89 to 90 by adding a nullable TEXT column, usageChannel, to
 * CachedVoucher, so stored rows read null there. The same ALTER text goes straight to the handle
 * or, for a framework SQLiteDatabase, through SQLiteInstrumentation.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

@Instrumented
final class Migration89To90 extends Migration {
    public Migration89To90() {
        super(89, 90);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `usageChannel` TEXT DEFAULT NULL");
        } else {
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) (Object) db;
            String str = "ALTER TABLE `CachedVoucher` ADD COLUMN `usageChannel` TEXT DEFAULT NULL";
            SQLiteInstrumentation.execSQL(sQLiteDatabase, str);
        }
    }
}

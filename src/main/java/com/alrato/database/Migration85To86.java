/*
 * Takes the database from version 85 to 86 by adding a nullable TEXT column, restrictionDates, to
 * ProductDetailEntity, so rows already stored hold null in it.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

@Instrumented
final class Migration85To86 extends Migration {
    public Migration85To86() {
        super(85, 86);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL("ALTER TABLE `ProductDetailEntity` ADD COLUMN `restrictionDates` TEXT DEFAULT NULL");
            // The early return keeps the instrumented path below from issuing the same ALTER a
            // second time.
            return;
        }
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) (Object) db;
        String str = "ALTER TABLE `ProductDetailEntity` ADD COLUMN `restrictionDates` TEXT DEFAULT NULL";
        SQLiteInstrumentation.execSQL(sQLiteDatabase, str);
    }
}

/*
 * Takes the database from version 81 to 82 with a single statement that adds is_hfss to
 * ProductDetailEntity as INTEGER NOT NULL DEFAULT 0, so existing rows read 0. The statement goes
 * straight to the handle or, for a framework SQLiteDatabase, through SQLiteInstrumentation.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

@Instrumented
final class Migration81To82 extends Migration {
    public Migration81To82() {
        super(81, 82);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL("ALTER TABLE `ProductDetailEntity` ADD COLUMN `is_hfss` INTEGER NOT NULL DEFAULT 0");
            // Returning here keeps the instrumented call below from adding the same column a
            // second time.
            return;
        }
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) (Object) db;
        String str = "ALTER TABLE `ProductDetailEntity` ADD COLUMN `is_hfss` INTEGER NOT NULL DEFAULT 0";
        SQLiteInstrumentation.execSQL(sQLiteDatabase, str);
    }
}

/*
 * Takes the database from version 84 to 85 by adding has_turkey to OrderEntity as INTEGER NOT NULL
 * DEFAULT 0, so orders already stored read 0. The statement goes straight to the handle or, when
 * the handle is a framework SQLiteDatabase, through SQLiteInstrumentation.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

@Instrumented
final class Migration84To85 extends Migration {
    public Migration84To85() {
        super(84, 85);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `has_turkey` INTEGER NOT NULL DEFAULT 0");
            return;
        }
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) (Object) db;
        String str = "ALTER TABLE `OrderEntity` ADD COLUMN `has_turkey` INTEGER NOT NULL DEFAULT 0";
        SQLiteInstrumentation.execSQL(sQLiteDatabase, str);
    }
}

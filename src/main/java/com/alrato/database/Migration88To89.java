package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

@Instrumented
final class Migration88To89 extends Migration {
    public Migration88To89() {
        super(88, 89);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Existing CachedCaldeTiaShop rows read 0 after this, because SQLite adds a NOT NULL
        // column only when a non-null default is given. A rerun fails on the duplicate column
        // name.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(
                "ALTER TABLE `CachedCaldeTiaShop` ADD COLUMN `is_customer_feedback_provided` INTEGER NOT NULL DEFAULT 0"
            );
        } else {
            SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) (Object) db;
            String str =
                "ALTER TABLE `CachedCaldeTiaShop` ADD COLUMN `is_customer_feedback_provided` INTEGER NOT NULL DEFAULT 0";
            SQLiteInstrumentation.execSQL(sQLiteDatabase, str);
        }
    }
}

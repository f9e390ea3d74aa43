/*
 * Room migration from 120 to 121 that adds a nullable promotion_hidden integer column to
 * CachedProductDetail and runs no post-migration hook.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Instrumented
final class Migration120To121 extends Migration {
    public Migration120To121() {
        super(120, 121);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Rows already present read promotion_hidden as 0 from the DEFAULT, and so do later
        // inserts that omit the column. An insert that passes NULL explicitly stores NULL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedProductDetail` ADD COLUMN `promotion_hidden` INTEGER DEFAULT 0");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedProductDetail` ADD COLUMN `promotion_hidden` INTEGER DEFAULT 0");
        }
    }
}

/*
 * Moves the database from schema 93 to 94 by adding a nullable created_at column to
 * CachedCaldeTiaShop, so existing shops read NULL there. Unlike its neighbours, this step calls no
 * post-migration hook, and its statement goes through SQLiteInstrumentation only when the handle
 * is also a SQLiteDatabase.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class MigrationCaldeTiaShopCreatedAt extends Migration {
    public MigrationCaldeTiaShopCreatedAt() {
        super(93, 94);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedCaldeTiaShop` ADD COLUMN `created_at` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedCaldeTiaShop` ADD COLUMN `created_at` TEXT DEFAULT NULL");
        }
    }
}

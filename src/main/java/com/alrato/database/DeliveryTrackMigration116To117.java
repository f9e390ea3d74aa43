/*
 * Upgrades the schema from version 116 to 117 by adding three columns to DeliveryTrackEntity in
 * place, with no table rebuild and no post-migration spec. Each ALTER goes through New Relic's
 * SQLiteInstrumentation when the handle is a framework SQLiteDatabase, and through db.execSQL
 * otherwise.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class DeliveryTrackMigration116To117 extends Migration {
    public DeliveryTrackMigration116To117() {
        super(116, 117);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        SQLiteDatabase sqLiteDatabase = (Object) db instanceof SQLiteDatabase ? (SQLiteDatabase) (Object) db : null;
        // SQLite accepts a NOT NULL column added this way only when it has a non-null default, so
        // DEFAULT 0 is required, and every existing row reads 0.
        String sql = "ALTER TABLE `DeliveryTrackEntity` ADD COLUMN `running_late` INTEGER NOT NULL DEFAULT 0";
        if (sqLiteDatabase == null) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        }
        String sql2 = "ALTER TABLE `DeliveryTrackEntity` ADD COLUMN `last_updated` TEXT DEFAULT NULL";
        if (sqLiteDatabase == null) {
            db.execSQL(sql2);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql2);
        }
        String sql3 = "ALTER TABLE `DeliveryTrackEntity` ADD COLUMN `sync_status` TEXT DEFAULT NULL";
        if (sqLiteDatabase == null) {
            db.execSQL(sql3);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, sql3);
        }
    }
}

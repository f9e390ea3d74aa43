/*
 * Moves the schema from version 103 to 104 by adding two nullable text columns, eta_start_time and
 * eta_end_time, to DeliveryTrackEntity.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class DeliveryEtaMigration extends Migration {

    public DeliveryEtaMigration() {
        super(103, 104);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite's ADD COLUMN takes one column per statement, hence two calls; existing rows get
        // the declared default, while later inserts may still store NULL because neither column is
        // NOT NULL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `DeliveryTrackEntity` ADD COLUMN `eta_start_time` TEXT DEFAULT ''");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `DeliveryTrackEntity` ADD COLUMN `eta_start_time` TEXT DEFAULT ''");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `DeliveryTrackEntity` ADD COLUMN `eta_end_time` TEXT DEFAULT ''");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `DeliveryTrackEntity` ADD COLUMN `eta_end_time` TEXT DEFAULT ''");
        }
    }
}

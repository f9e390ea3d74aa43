/*
 * Adds the CachedUnlockedRewards table when Room upgrades from version 125 to 126. The statement
 * goes through New Relic's wrapper for framework SQLite databases and straight to execSQL
 * otherwise.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Instrumented
final class CachedUnlockedRewardsMigration extends Migration {
    public CachedUnlockedRewardsMigration() {
        super(125, 126);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // IF NOT EXISTS makes a rerun on a database that already has the table a no-op, and
            // AUTOINCREMENT keeps ids from being reused after deletes.
            database.execSQL("CREATE TABLE IF NOT EXISTS `CachedUnlockedRewards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unlockedRewardsVoucherIndices` TEXT NOT NULL)");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `CachedUnlockedRewards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unlockedRewardsVoucherIndices` TEXT NOT NULL)");
        }
    }
}

/*
 * Room migration from 119 to 120 that rebuilds CachedFavourite with two columns:
 * favourite_product_line_number as a non-null text primary key and timesOrdered as a non-null
 * integer. It creates `_new_CachedFavourite`, copies those two columns across, drops the old table
 * and renames the new one into its place. One flag, computed up front, decides whether each
 * statement goes to execSQL or to SQLiteInstrumentation.execSQL, and the spec hook runs once at
 * the end.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import app.database.migrations.EmptyMigrationNine;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Instrumented
final class Migration119To120 extends Migration {
    private final AutoMigrationSpec callback = new EmptyMigrationNine();

    public Migration119To120() {
        super(119, 120);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The cast through Object lets this check compile whatever the declared type of
        // SupportSQLiteDatabase is. Both branches must carry identical SQL text.
        boolean isSQLiteDatabase = (Object) database instanceof SQLiteDatabase;

        if (!isSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedFavourite` (`favourite_product_line_number` TEXT NOT NULL, `timesOrdered` INTEGER NOT NULL, PRIMARY KEY(`favourite_product_line_number`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedFavourite` (`favourite_product_line_number` TEXT NOT NULL, `timesOrdered` INTEGER NOT NULL, PRIMARY KEY(`favourite_product_line_number`))");
        }

        // Only these two columns are copied, so any other column of the old table is discarded. A
        // NULL or repeated favourite_product_line_number makes the insert fail on the NOT NULL or
        // primary key rule.
        if (!isSQLiteDatabase) {
            database.execSQL("INSERT INTO `_new_CachedFavourite` (`favourite_product_line_number`,`timesOrdered`) SELECT `favourite_product_line_number`,`timesOrdered` FROM `CachedFavourite`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedFavourite` (`favourite_product_line_number`,`timesOrdered`) SELECT `favourite_product_line_number`,`timesOrdered` FROM `CachedFavourite`");
        }

        // The old table is dropped only after the copy has run, and before the rename, which needs
        // the name to be free.
        if (!isSQLiteDatabase) {
            database.execSQL("DROP TABLE `CachedFavourite`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedFavourite`");
        }

        if (!isSQLiteDatabase) {
            database.execSQL("ALTER TABLE `_new_CachedFavourite` RENAME TO `CachedFavourite`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedFavourite` RENAME TO `CachedFavourite`");
        }

        callback.onPostMigrate(database);
    }
}

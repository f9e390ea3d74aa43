package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import app.database.migrations.EmptyMigrationNine;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import migration.MigrationBase;
import migration.MigrationCallback;
import sqlite.DatabaseConnection;

/**
 * Rebuilds CachedFavourite with only favourite_product_line_number and timesOrdered. Any other
 * column in the old table is discarded.
 */
@Instrumented
final class Migration119To120 extends MigrationBase {
    private final MigrationCallback callback = new EmptyMigrationNine();

    public Migration119To120() {
        super(119, 120);
    }

    /**
     * The order is fixed. The copy must happen before the source is dropped, and the rename can
     * only run once the drop frees the name. A NULL or repeated line number in the old rows makes
     * the copy fail on the NOT NULL or primary key constraint.
     */
    @Override
    public void migrate(DatabaseConnection database) {
        // The cast through Object lets this check compile whatever the declared type of
        // DatabaseConnection is. Both branches must carry identical SQL text.
        boolean isSQLiteDatabase = (Object) database instanceof SQLiteDatabase;

        if (!isSQLiteDatabase) {
            database.U("CREATE TABLE IF NOT EXISTS `_new_CachedFavourite` (`favourite_product_line_number` TEXT NOT NULL, `timesOrdered` INTEGER NOT NULL, PRIMARY KEY(`favourite_product_line_number`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedFavourite` (`favourite_product_line_number` TEXT NOT NULL, `timesOrdered` INTEGER NOT NULL, PRIMARY KEY(`favourite_product_line_number`))");
        }

        if (!isSQLiteDatabase) {
            database.U("INSERT INTO `_new_CachedFavourite` (`favourite_product_line_number`,`timesOrdered`) SELECT `favourite_product_line_number`,`timesOrdered` FROM `CachedFavourite`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedFavourite` (`favourite_product_line_number`,`timesOrdered`) SELECT `favourite_product_line_number`,`timesOrdered` FROM `CachedFavourite`");
        }

        if (!isSQLiteDatabase) {
            database.U("DROP TABLE `CachedFavourite`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedFavourite`");
        }

        if (!isSQLiteDatabase) {
            database.U("ALTER TABLE `_new_CachedFavourite` RENAME TO `CachedFavourite`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedFavourite` RENAME TO `CachedFavourite`");
        }

        callback.migrate(database);
    }
}

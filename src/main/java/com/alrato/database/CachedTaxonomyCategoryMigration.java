/*
 * Rebuilds CachedTaxonomyCategory for the step from version 97 to 98, ending with id, name and
 * child_categories columns, then hands the database to the spec's post-migration hook. The table
 * is recreated under a temporary name, filled from the old one, and swapped in by a drop and a
 * rename.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.database.migrations.EmptyMigrationFive;

@Instrumented
final class CachedTaxonomyCategoryMigration extends Migration {
    /**
     * Only its onPostMigrate is used, once the new table has replaced the old one.
     */
    private final AutoMigrationSpec callback = new EmptyMigrationFive();

    public CachedTaxonomyCategoryMigration() {
        super(97, 98);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedTaxonomyCategory` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `child_categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedTaxonomyCategory` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `child_categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Values from the old short_name column land in the new name column, and any old
            // column not named in this SELECT is lost when the old table is dropped.
            database.execSQL("INSERT INTO `_new_CachedTaxonomyCategory` (`id`,`name`,`child_categories`) SELECT `id`,`short_name`,`child_categories` FROM `CachedTaxonomyCategory`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedTaxonomyCategory` (`id`,`name`,`child_categories`) SELECT `id`,`short_name`,`child_categories` FROM `CachedTaxonomyCategory`");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The drop must follow the copy and come before the rename, which needs the
            // CachedTaxonomyCategory name to be free.
            database.execSQL("DROP TABLE `CachedTaxonomyCategory`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedTaxonomyCategory`");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `_new_CachedTaxonomyCategory` RENAME TO `CachedTaxonomyCategory`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedTaxonomyCategory` RENAME TO `CachedTaxonomyCategory`");
        }


        callback.onPostMigrate(database);
    }
}

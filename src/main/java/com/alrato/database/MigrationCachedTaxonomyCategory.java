/*
 * Moves the database from schema 90 to 91 by dropping CachedTaxonomy and creating
 * CachedTaxonomyCategory keyed on id, then calling the post-migration hook of nextStep. No rows
 * are carried over, so the new table starts empty. Each statement runs through
 * SQLiteInstrumentation.execSQL when the handle is also a SQLiteDatabase, and through execSQL
 * otherwise.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.migrations.EmptyMigrationOne;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class MigrationCachedTaxonomyCategory extends Migration {
    // Spec whose post-migration hook runs after the schema changes
    private final AutoMigrationSpec nextStep = new EmptyMigrationOne();

    public MigrationCachedTaxonomyCategory() {
        super(90, 91);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Without IF EXISTS the drop throws when CachedTaxonomy is absent, and the upgrade fails.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE `CachedTaxonomy`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedTaxonomy`");
        }
        // Every row needs id, short_name and child_categories, while parent_id and long_name may
        // be NULL.
        if(!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `CachedTaxonomyCategory` (`id` TEXT NOT NULL, `parent_id` TEXT, `short_name` TEXT NOT NULL, `long_name` TEXT, `child_categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `CachedTaxonomyCategory` (`id` TEXT NOT NULL, `parent_id` TEXT, `short_name` TEXT NOT NULL, `long_name` TEXT, `child_categories` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        this.nextStep.onPostMigrate(database);
    }
}

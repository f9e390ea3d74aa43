/*
 * Moves the schema from version 101 to 102 in two steps: a nullable product_tags column is added
 * to CachedProductDetail, then a CachedVoucherSelectionCounters table keyed by a text id is
 * created.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
final class ProductTagsVoucherCountersMigration extends Migration {

    public ProductTagsVoucherCountersMigration() {
        super(101, 102);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Existing product rows start with NULL in product_tags.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `CachedProductDetail` ADD COLUMN `product_tags` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedProductDetail` ADD COLUMN `product_tags` TEXT DEFAULT NULL");
        }
        // IF NOT EXISTS leaves an already present table untouched without checking its columns
        // against this definition; the three pick counters are nullable integers.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `CachedVoucherSelectionCounters` (`id` TEXT NOT NULL, `total_picks` INTEGER, `remaining_picks` INTEGER, `locked_or_used_picks` INTEGER, PRIMARY KEY(`id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `CachedVoucherSelectionCounters` (`id` TEXT NOT NULL, `total_picks` INTEGER, `remaining_picks` INTEGER, `locked_or_used_picks` INTEGER, PRIMARY KEY(`id`))");
        }
    }
}

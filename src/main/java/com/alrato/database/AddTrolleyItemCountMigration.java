/*
 * Room migration from schema 75 to 76 that adds an INTEGER item count column to
 * CachedCaldeTiaShopTrolley, through SQLiteInstrumentation on a framework SQLiteDatabase and
 * through execSQL otherwise.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds column trolley_totals_number_of_items column to the table
 * {@code CachedCaldeTiaShopTrolley}.
 */
@Instrumented
final class AddTrolleyItemCountMigration extends Migration {

  public AddTrolleyItemCountMigration() {
    super(75, 76);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
      if (!((Object) database instanceof SQLiteDatabase)) {
          // SQLite requires a non-null default when ALTER TABLE adds a NOT NULL column, so DEFAULT
          // 0 is needed here and gives every existing trolley a count of 0.
          database.execSQL("ALTER TABLE `CachedCaldeTiaShopTrolley` ADD COLUMN `trolley_totals_number_of_items` INTEGER NOT NULL DEFAULT 0");
      } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedCaldeTiaShopTrolley` ADD COLUMN `trolley_totals_number_of_items` INTEGER NOT NULL DEFAULT 0");
      }
  }
}

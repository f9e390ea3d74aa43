package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import W3.c_2;
import Z3.g_2;

/**
 * Adds column trolley_totals_number_of_items column to the table
 * {@code CachedCaldeTiaShopTrolley}.
 */
@Instrumented
final class AddTrolleyItemCountMigration extends c_2 {

  public AddTrolleyItemCountMigration() {
    super(75, 76);
  }

  /**
   * SQLite rejects adding a NOT NULL column without a non-null default, so DEFAULT 0 is required.
   * Every existing trolley reads a count of 0.
   */
  @Override
  public void a(g_2 database) {
      if (!((Object) database instanceof SQLiteDatabase)) {
          database.U("ALTER TABLE `CachedCaldeTiaShopTrolley` ADD COLUMN `trolley_totals_number_of_items` INTEGER NOT NULL DEFAULT 0");
      } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedCaldeTiaShopTrolley` ADD COLUMN `trolley_totals_number_of_items` INTEGER NOT NULL DEFAULT 0");
      }
  }
}

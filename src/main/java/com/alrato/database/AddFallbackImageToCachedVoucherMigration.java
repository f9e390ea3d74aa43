/*
 * Room migration from schema 128 to 129 that adds a nullable TEXT column to CachedVoucher. When
 * the handle is a framework SQLiteDatabase, the statement is routed through the New Relic
 * SQLiteInstrumentation wrapper; otherwise it runs through SupportSQLiteDatabase.execSQL.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds column {@code fallbackImage} to table {@code CachedVoucher}.
 */
@Instrumented
final class AddFallbackImageToCachedVoucherMigration extends Migration {

  public AddFallbackImageToCachedVoucherMigration() {
    super(128, 129);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // Casting through Object lets the compiler accept the instanceof test between unrelated static
    // types; both branches run the same SQL.
    if (!((Object) database instanceof SQLiteDatabase)) {
      // Existing vouchers get NULL in the new column, so no backfill step is needed.
      database.execSQL("ALTER TABLE `CachedVoucher` ADD COLUMN `fallbackImage` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `fallbackImage` TEXT DEFAULT NULL");
    }
  }
}

package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import W3.c_2;
import Z3.g_2;

/**
 * Adds column {@code fallbackImage} to table {@code CachedVoucher}.
 */
@Instrumented
final class AddFallbackImageToCachedVoucherMigration extends c_2 {

  public AddFallbackImageToCachedVoucherMigration() {
    super(128, 129);
  }

  /**
   * Existing voucher rows read NULL in fallbackImage. Both branches carry identical SQL and must
   * change together.
   */
  @Override
  public void a(g_2 database) {
    if (!((Object) database instanceof SQLiteDatabase)) {
      database.U("ALTER TABLE `CachedVoucher` ADD COLUMN `fallbackImage` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `CachedVoucher` ADD COLUMN `fallbackImage` TEXT DEFAULT NULL");
    }
  }
}

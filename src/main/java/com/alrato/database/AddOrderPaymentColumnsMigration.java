/*
 * Room migration from schema 78 to 79 that adds four nullable TEXT columns to OrderEntity, with
 * one ALTER TABLE per column because SQLite adds only one column per statement. Each statement
 * goes through the New Relic SQLiteInstrumentation wrapper when the handle is a framework
 * SQLiteDatabase, and through SupportSQLiteDatabase.execSQL otherwise.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the slot type and order payment detail columns to the {@code OrderEntity} table.
 */
@Instrumented
final class AddOrderPaymentColumnsMigration extends Migration {

  public AddOrderPaymentColumnsMigration() {
    // Room applies this as the 78 to 79 step of any upgrade path that crosses that version.
    super(78, 79);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // The type check is done once and reused for all four statements, since the database handle
    // does not change during migrate.
    boolean database_ = (Object) database instanceof SQLiteDatabase;

    if (!database_) {
      // Existing orders hold NULL in each new column; an exception from any ALTER propagates out
      // of migrate, and the later ALTERs do not run.
      database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `slot_type` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `OrderEntity` ADD COLUMN `slot_type` TEXT DEFAULT NULL");
    }

    if (!database_) {
      database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `order_estimated_gift_vouchers` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `OrderEntity` ADD COLUMN `order_estimated_gift_vouchers` TEXT DEFAULT NULL");
    }

    if (!database_) {
      database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `order_estimated_gift_card` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `OrderEntity` ADD COLUMN `order_estimated_gift_card` TEXT DEFAULT NULL");
    }

    if (!database_) {
      database.execSQL("ALTER TABLE `OrderEntity` ADD COLUMN `order_balance_to_pay` TEXT DEFAULT NULL");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `OrderEntity` ADD COLUMN `order_balance_to_pay` TEXT DEFAULT NULL");
    }
  }
}

/*
 * Room migration from schema 126 to 127 that drops the CachedHomeModule table and then calls
 * onPostMigrate on an AutoMigrationSpec instance.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import app.database.migrations.EmptyMigrationTen;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Drops the CachedHomeModule table.
 */
@Instrumented
final class DropCachedHomeModuleMigration extends Migration {

  /**
   * Spec object created once in the constructor; its onPostMigrate runs after the DROP statement.
   */
  private final AutoMigrationSpec validator;

  public DropCachedHomeModuleMigration() {
    super(126, 127);

    validator = new EmptyMigrationTen();
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    if (!((Object) database instanceof SQLiteDatabase)) {
      // DROP TABLE has no IF EXISTS, so it throws if CachedHomeModule is absent at version 126,
      // and onPostMigrate is not reached.
      database.execSQL("DROP TABLE `CachedHomeModule`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedHomeModule`");
    }

    validator.onPostMigrate(database);
  }
}

package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import app.database.migrations.EmptyMigrationTen;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import W3.b_2;
import W3.c_2;
import Z3.g_2;

/**
 * Drops the CachedHomeModule table.
 */
@Instrumented
final class DropCachedHomeModuleMigration extends c_2 {

  private final b_2 validator;

  public DropCachedHomeModuleMigration() {
    super(126, 127);

    validator = new EmptyMigrationTen();
  }

  /**
   * Both branches send the same SQL. A plain SQLiteDatabase goes through
   * SQLiteInstrumentation.execSQL so the call is recorded. Any edit must be made to both strings.
   */
  @Override
  public void a(g_2 database) {
    if (!((Object) database instanceof SQLiteDatabase)) {
      // Without IF EXISTS, this throws if the table is already gone.
      database.U("DROP TABLE `CachedHomeModule`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedHomeModule`");
    }

    // This runs after the drop, so it sees the table removed.
    validator.a(database);
  }
}

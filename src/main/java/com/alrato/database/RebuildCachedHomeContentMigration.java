/*
 * Room migration from schema 76 to 77 that rebuilds CachedHomeContent, moving image_url into
 * dynamic_image_url and adding carousel_title and carousel_categories. It follows the create,
 * copy, drop, rename sequence, sends each statement through SQLiteInstrumentation when given a
 * framework SQLiteDatabase, and ends by calling onPostMigrate on an AutoMigrationSpec.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import app.database.migrations.EmptyMigrationNineteen;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds a title field to the `CachedHomeContent` table.
 */
@Instrumented
final class RebuildCachedHomeContentMigration extends Migration {

  private final AutoMigrationSpec validator;

  public RebuildCachedHomeContentMigration() {
    super(76, 77);
    validator = new EmptyMigrationNineteen();
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    boolean database_ = (Object) database instanceof SQLiteDatabase;

    if (!database_) {
      // Both carousel columns are NOT NULL with DEFAULT '', which is what lets the copy below
      // leave them out.
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedHomeContent` (`home_content_id` INTEGER NOT NULL, `dynamic_image_url` TEXT NOT NULL, `carousel_title` TEXT NOT NULL DEFAULT '', `carousel_categories` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`home_content_id`))");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedHomeContent` (`home_content_id` INTEGER NOT NULL, `dynamic_image_url` TEXT NOT NULL, `carousel_title` TEXT NOT NULL DEFAULT '', `carousel_categories` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`home_content_id`))");
    }

    if (!database_) {
      // Only the id and the image URL are copied, with image_url values landing in
      // dynamic_image_url; any other columns of the old table are lost with the drop that follows.
      // Example: the old row (5, 'a.png') becomes (5, 'a.png', '', '').
      database.execSQL("INSERT INTO `_new_CachedHomeContent` (`home_content_id`,`dynamic_image_url`) SELECT `home_content_id`,`image_url` FROM `CachedHomeContent`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedHomeContent` (`home_content_id`,`dynamic_image_url`) SELECT `home_content_id`,`image_url` FROM `CachedHomeContent`");
    }

    if (!database_) {
      // Dropping before the rename frees the name CachedHomeContent for the rebuilt table.
      database.execSQL("DROP TABLE `CachedHomeContent`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedHomeContent`");
    }

    if (!database_) {
      database.execSQL("ALTER TABLE `_new_CachedHomeContent` RENAME TO `CachedHomeContent`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedHomeContent` RENAME TO `CachedHomeContent`");
    }

    // Called after the rename, so the hook runs against the final schema.
    validator.onPostMigrate(database);
  }
}

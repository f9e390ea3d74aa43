/*
 * Room migration from schema 79 to 80 that replaces CachedHomeContent with a table holding two
 * carousels, categories and content cards, each with a title column and an items column. It uses
 * SQLite's create, copy, drop, rename sequence: build _new_CachedHomeContent, copy rows into it,
 * drop the old table, then rename the new one into place. Each statement goes through
 * SQLiteInstrumentation when the handle is a framework SQLiteDatabase. After the swap it calls
 * onPostMigrate on an AutoMigrationSpec.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import app.database.migrations.EmptyMigrationEighteen;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Rebuilds the CachedHomeContent table so it can store multiple carousels.
 */
@Instrumented
final class RebuildCachedHomeContentCarouselsMigration extends Migration {

  private final AutoMigrationSpec validator;

  public RebuildCachedHomeContentCarouselsMigration() {
    super(79, 80);
    validator = new EmptyMigrationEighteen();
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    boolean database_ = (Object) database instanceof SQLiteDatabase;

    if (!database_) {
      // If a table named _new_CachedHomeContent already exists, IF NOT EXISTS keeps it unchanged
      // instead of failing; the carousel columns default to '' so rows copied without them still
      // satisfy NOT NULL.
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_CachedHomeContent` (`home_content_id` INTEGER NOT NULL, `dynamic_image_url` TEXT NOT NULL, `categories_carousel_title` TEXT NOT NULL DEFAULT '', `categories_carousel_items` TEXT NOT NULL DEFAULT '', `content_cards_carousel_title` TEXT NOT NULL DEFAULT '', `content_cards_carousel_items` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`home_content_id`))");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `_new_CachedHomeContent` (`home_content_id` INTEGER NOT NULL, `dynamic_image_url` TEXT NOT NULL, `categories_carousel_title` TEXT NOT NULL DEFAULT '', `categories_carousel_items` TEXT NOT NULL DEFAULT '', `content_cards_carousel_title` TEXT NOT NULL DEFAULT '', `content_cards_carousel_items` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`home_content_id`))");
    }

    if (!database_) {
      // The old carousel_title and carousel_categories move into categories_carousel_title and
      // categories_carousel_items, and the two content_cards columns, left out of the list, take
      // their DEFAULT ''. For example, the old row (1, 'img', 'Aisles', 'x') becomes (1, 'img',
      // 'Aisles', 'x', '', '').
      database.execSQL("INSERT INTO `_new_CachedHomeContent` (`home_content_id`,`dynamic_image_url`,`categories_carousel_title`,`categories_carousel_items`) SELECT `home_content_id`,`dynamic_image_url`,`carousel_title`,`carousel_categories` FROM `CachedHomeContent`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT INTO `_new_CachedHomeContent` (`home_content_id`,`dynamic_image_url`,`categories_carousel_title`,`categories_carousel_items`) SELECT `home_content_id`,`dynamic_image_url`,`carousel_title`,`carousel_categories` FROM `CachedHomeContent`");
    }

    if (!database_) {
      // The drop comes only after the copy so no rows are lost, and it must come before the rename
      // because the name CachedHomeContent stays taken until then.
      database.execSQL("DROP TABLE `CachedHomeContent`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `CachedHomeContent`");
    }

    if (!database_) {
      database.execSQL("ALTER TABLE `_new_CachedHomeContent` RENAME TO `CachedHomeContent`");
    } else {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `_new_CachedHomeContent` RENAME TO `CachedHomeContent`");
    }

    // Runs last, so the hook runs against the renamed table in its final schema.
    validator.onPostMigrate(database);
  }
}

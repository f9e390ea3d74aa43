/*
 * Moves the home-content cache schema from version 111 to 112 by appending ten nullable columns to
 * CachedHomeContent, eight TEXT and two INTEGER. Room calls migrate once with the open database.
 * Each column is added by its own ALTER TABLE, since SQLite adds one column per statement.
 * Together with the 112→113, 113→114 and 114→115 migrations beside it, it forms one step of a
 * chain that Room walks in version order.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Migration from version 111 to 112
 * Adds 10 new columns for Christmas Advert in CachedHomeContent
 */
@Instrumented
final class ChristmasAdvertColumnsMigration extends Migration {
	public ChristmasAdvertColumnsMigration() {
		// Room picks this step only for an upgrade whose path passes from 111 to 112, so a
		// database already at 112 skips it.
		super(111, 112);
	}

	/**
	 * Statements run top to bottom, and if one throws, for example because CachedHomeContent is
	 * missing or already has that column, the exception leaves migrate and the later columns are
	 * not added.
	 */
	@Override
	public void migrate(final SupportSQLiteDatabase db) {
		// Platform databases are routed through the New Relic wrapper
		boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
		// Add christmas_advert_name column (TEXT)
		if (!isSqliteDatabase) {
			// DEFAULT NULL means every row cached before the upgrade reads NULL in the new column,
			// so no backfill step is needed.
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_name` TEXT DEFAULT NULL");
		} else {
			// Same SQL as the other branch, with only the call path differing, so the two branches
			// must be edited together.
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_name` TEXT DEFAULT NULL");
		}

		// Add christmas_advert_position column (INTEGER)
		if (!isSqliteDatabase) {
			// An INTEGER column with DEFAULT NULL gives old rows NULL rather than 0, so a reader
			// has to treat a missing position separately from position 0.
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_position` INTEGER DEFAULT NULL");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_position` INTEGER DEFAULT NULL");
		}

		// Add christmas_advert_header column (TEXT)
		if (!isSqliteDatabase) {
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_header` TEXT DEFAULT NULL");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_header` TEXT DEFAULT NULL");
		}

		// Add christmas_advert_cta_text column (TEXT)
		if (!isSqliteDatabase) {
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_cta_text` TEXT DEFAULT NULL");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_cta_text` TEXT DEFAULT NULL");
		}

		// Add christmas_advert_cta_link column (TEXT)
		if (!isSqliteDatabase) {
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_cta_link` TEXT DEFAULT NULL");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_cta_link` TEXT DEFAULT NULL");
		}

		// Add christmas_advert_thumbnail_url column (TEXT)
		if (!isSqliteDatabase) {
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_thumbnail_url` TEXT DEFAULT NULL");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_thumbnail_url` TEXT DEFAULT NULL");
		}

		// Add christmas_advert_video_url column (TEXT)
		if (!isSqliteDatabase) {
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_video_url` TEXT DEFAULT NULL");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_video_url` TEXT DEFAULT NULL");
		}

		// Add christmas_advert_small_card_carousel_id column (INTEGER)
		if (!isSqliteDatabase) {
			// Like the position column, old rows hold NULL here rather than any carousel id.
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_small_card_carousel_id` INTEGER DEFAULT NULL");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_small_card_carousel_id` INTEGER DEFAULT NULL");
		}

		// Add christmas_advert_small_card_carousel_title column (TEXT)
		if (!isSqliteDatabase) {
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_small_card_carousel_title` TEXT DEFAULT NULL");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_small_card_carousel_title` TEXT DEFAULT NULL");
		}

		// Add christmas_advert_small_card_carousel_items column (TEXT)
		if (!isSqliteDatabase) {
			// Last column added; the ten names and types together must match the schema Room
			// expects at version 112, or Room's check after migration rejects the database.
			db.execSQL("ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_small_card_carousel_items` TEXT DEFAULT NULL");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `CachedHomeContent` ADD COLUMN `christmas_advert_small_card_carousel_items` TEXT DEFAULT NULL");
		}
	}
}

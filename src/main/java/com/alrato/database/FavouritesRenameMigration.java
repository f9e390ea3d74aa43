/*
 * Moves the schema from 114 to 115 by renaming FavouritesInfoEntity to CachedFavourite, keeping
 * its rows, then handing the database to the onPostMigrate of FavouritesMigrationSpec.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migrations.FavouritesMigrationSpec;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Migration from version 114 to 115
 * Renames FavouritesInfoEntity table to CachedFavourite
 */
@Instrumented
final class FavouritesRenameMigration extends Migration {
	/**
	 * One spec instance exists per migration object, and it is only used after the rename, so it
	 * sees the table under its new name.
	 */
	private final AutoMigrationSpec callback = new FavouritesMigrationSpec();

	public FavouritesRenameMigration() {
		super(114, 115);
	}

	@Override
	public void migrate(final SupportSQLiteDatabase db) {
		// Rename table
		if (!((Object) db instanceof SQLiteDatabase)) {
			// Fails if FavouritesInfoEntity is absent or CachedFavourite already exists, in which
			// case the callback is never reached.
			db.execSQL("ALTER TABLE `FavouritesInfoEntity` RENAME TO `CachedFavourite`");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `FavouritesInfoEntity` RENAME TO `CachedFavourite`");
		}

		// Run the post-migration callback
		callback.onPostMigrate(db);
	}
}

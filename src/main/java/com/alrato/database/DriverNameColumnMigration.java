/*
 * Takes the schema from 112 to 113 by adding one nullable TEXT column, driverName, to
 * DeliveryTrackEntity, and existing rows read NULL there.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Migration from version 112 to 113
 * Adds driverName column to DeliveryTrackEntity table
 */
@Instrumented
final class DriverNameColumnMigration extends Migration {
	public DriverNameColumnMigration() {
		// Follows the 111→112 step in Room's chain.
		super(112, 113);
	}

	@Override
	public void migrate(final SupportSQLiteDatabase db) {
		// Add driverName column (TEXT - nullable)
		if (!((Object) db instanceof SQLiteDatabase)) {
			db.execSQL("ALTER TABLE `DeliveryTrackEntity` ADD COLUMN `driverName` TEXT DEFAULT NULL");
		} else {
			// Same statement as above, sent through SQLiteInstrumentation when the database object
			// is a platform SQLiteDatabase.
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `DeliveryTrackEntity` ADD COLUMN `driverName` TEXT DEFAULT NULL");
		}
	}
}

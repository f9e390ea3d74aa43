package app.database.migrations

import androidx.room.migration.AutoMigrationSpec as Migration
import androidx.sqlite.db.SupportSQLiteDatabase as DatabaseConnection

class EmptyMigrationFourteen : Migration {
	/**
	 * Adds nothing beyond the base Migration behaviour; keeps its place in sequence.
	 */
	override fun onPostMigrate(db: DatabaseConnection) {
		super.onPostMigrate(db)
	}
}

package app.database.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class EmptyMigrationFour : AutoMigrationSpec {
	/**
	 * Adds nothing beyond the base AutoMigrationSpec behaviour; keeps its place in sequence.
	 */
	override fun onPostMigrate(db: SupportSQLiteDatabase) {
		super.onPostMigrate(db)
	}
}

package app.database.migrations

import app.database.Migration
import app.sqlite.DatabaseConnection

class EmptyMigrationFour : Migration {
	/**
	 * Adds nothing beyond the base Migration behaviour; keeps its place in sequence.
	 */
	override fun migrate(db: DatabaseConnection) {
		super.migrate(db)
	}
}

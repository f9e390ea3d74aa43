/*
 * Runs after Room's automatic schema change and sets promotion_hidden to NULL on cached product
 * rows with no promotion_id. If that update throws, it deletes those rows whose promotion_hidden
 * is 0 and logs the error.
 */
package app.database.migrations

import androidx.room.migration.AutoMigrationSpec
import app.logging2.Logger
import androidx.sqlite.db.SupportSQLiteDatabase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PromotionHiddenFieldMigration : AutoMigrationSpec {
	override fun onPostMigrate(db: SupportSQLiteDatabase) {
		super.onPostMigrate(db)
		
		try {
			// Rows that have a promotion_id keep their promotion_hidden value.
			db.execSQL("UPDATE CachedProductDetail SET promotion_hidden = NULL WHERE promotion_id IS NULL")
			Logger.debug("PromotionHiddenFieldMigration", "Migrated hidden promotion flag")
		}
		catch (e: Exception) {
			db.execSQL("DELETE FROM CachedProductDetail WHERE promotion_id IS NULL AND promotion_hidden = 0")
			Logger.error("PromotionHiddenFieldMigration", "Error migrating hidden promotion flag: ${e.message}")
		}
	}

	companion object
}

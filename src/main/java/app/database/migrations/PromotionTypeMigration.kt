/*
 * Runs after Room's automatic schema change and rewrites each cached product row that has a
 * promotion_id. The row's promotions JSON is parsed as the legacy list, each item is mapped to the
 * new model, and the list is written back. The type of the promotion whose id matches the row's
 * promotion_id goes into promotion_promotion_type. Each row is updated by its line number as the
 * cursor moves through the result. The first row that fails clears the whole table and ends the
 * loop.
 */
package app.database.migrations

import androidx.room.migration.AutoMigrationSpec
import app.json.GsonHelper
import app.logging2.Logger
import app.promotion2.toCachedPromotion
import androidx.sqlite.db.SupportSQLiteDatabase

import com.newrelic.agent.android.instrumentation.Instrumented
import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.product.model.CachedPromotionLegacy

@Instrumented
class PromotionTypeMigration : AutoMigrationSpec {

	private fun parseLegacyPromotions(promotionJson: String): List<CachedPromotionLegacy> {
		return GsonHelper.fromJsonList(promotionJson, CachedPromotionLegacy::class.java)
	}

	private fun serializePromotions(promotions: List<CachedPromotion>): String {
		return GsonHelper.getGson().toJson(promotions)
	}

	override fun onPostMigrate(db: SupportSQLiteDatabase) {
		super.onPostMigrate(db)

		val selectQuery = "SELECT promotions, product_details_line_number, promotion_id FROM CachedProductDetail WHERE promotion_id IS NOT NULL"
		val cursor = db.query(selectQuery)

		// With no matching rows the loop is skipped and the table is unchanged.
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast) {
				try {
					val promotionsJson = cursor.getString(cursor.getColumnIndexOrThrow("promotions"))!!

					val legacyPromotions = parseLegacyPromotions(promotionsJson)

					val promotionId = cursor.getString(cursor.getColumnIndexOrThrow("promotion_id"))
					val lineNumber = cursor.getString(cursor.getColumnIndexOrThrow("product_details_line_number"))

					val newPromotions = legacyPromotions.map { it.toCachedPromotion() }
					val newPromotionsJson = serializePromotions(newPromotions)

					// If no converted promotion has the row's promotion_id, first throws, and the
					// catch below clears the table.
					val applicablePromotion = newPromotions.first { it.promotionId == promotionId }

					val updateQuery = "UPDATE CachedProductDetail SET promotions = ?, promotion_promotion_type = ? WHERE product_details_line_number = ?"
					db.execSQL(updateQuery, arrayOf(newPromotionsJson, applicablePromotion.promotionType, lineNumber))
					// The cursor moves on only after a successful update, so the break in the
					// catch is what ends the loop on failure.
					cursor.moveToNext()
				}
				catch (e: Exception) {
					// On any failure, clear the cached products and stop
					db.execSQL("DELETE FROM CachedProductDetail")
					Logger.error("PromotionTypeMigration", "Error processing row: ${e.message}")
					break
				}
			}
		}
		cursor.close()
	}

	companion object
}

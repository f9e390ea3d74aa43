/*
 * Takes the schema from 113 to 114 by rebuilding TrolleyItemEntity, since SQLite cannot change a
 * column's constraints in place. migrate builds _new_TrolleyItemEntity with the target schema,
 * copies every row across, drops the old table, renames the new one into its place, recreates the
 * unique index, checks foreign keys and finally runs the onPostMigrate of
 * TrolleyItemMigrationSpec. Each step depends on the one before it: the rename needs the old name
 * freed by the drop, and the index needs the table under its final name.
 */
package com.alrato.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import migrations.TrolleyItemMigrationSpec;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Migration from version 113 to 114
 * Rebuilds TrolleyItemEntity table
 */
@Instrumented
final class TrolleyItemTableRebuildMigration extends Migration {
	/**
	 * Used only at the end of migrate, once the rebuilt table has passed the foreign key check.
	 */
	private final AutoMigrationSpec callback = new TrolleyItemMigrationSpec();

	public TrolleyItemTableRebuildMigration() {
		// Sits between the 112→113 and 114→115 steps in Room's chain.
		super(113, 114);
	}

	/**
	 * After the index is made, DBUtil.foreignKeyCheck runs SQLite's foreign key check on
	 * TrolleyItemEntity and throws if any row's trolley_id has no matching TrolleyEntity
	 * internal_id, so the callback runs only on a consistent table.
	 */
	@Override
	public void migrate(final SupportSQLiteDatabase db) {
		// Platform databases are routed through the New Relic wrapper
		boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
		// Create new TrolleyItemEntity table with updated schema
		if (!isSqliteDatabase) {
			// internal_item_id is AUTOINCREMENT and trolley_id cascades on delete, so removing a
			// TrolleyEntity row also removes its items; substitutions_prohibited is NOT NULL
			// DEFAULT 0.
			db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TrolleyItemEntity` (`internal_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trolley_id` INTEGER NOT NULL, `trolley_item_line_number` TEXT NOT NULL, `trolley_item_product_id` TEXT, `can_substitute` INTEGER NOT NULL, `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0, `note_to_shopper` TEXT, `personalised_message` TEXT, `max_personalised_message_length` INTEGER NOT NULL, `triggered_promotions` TEXT, `trolley_item_id` INTEGER NOT NULL, `untriggered_promotions` TEXT, `has_local_changes` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `trolley_item_quantity_amount` REAL NOT NULL, `trolley_item_quantity_uom` TEXT, `trolley_item_total_price_amount` REAL, `trolley_item_total_price_currency_code` TEXT, FOREIGN KEY(`trolley_id`) REFERENCES `TrolleyEntity`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `_new_TrolleyItemEntity` (`internal_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trolley_id` INTEGER NOT NULL, `trolley_item_line_number` TEXT NOT NULL, `trolley_item_product_id` TEXT, `can_substitute` INTEGER NOT NULL, `substitutions_prohibited` INTEGER NOT NULL DEFAULT 0, `note_to_shopper` TEXT, `personalised_message` TEXT, `max_personalised_message_length` INTEGER NOT NULL, `triggered_promotions` TEXT, `trolley_item_id` INTEGER NOT NULL, `untriggered_promotions` TEXT, `has_local_changes` INTEGER NOT NULL, `is_dirty` INTEGER NOT NULL, `trolley_item_quantity_amount` REAL NOT NULL, `trolley_item_quantity_uom` TEXT, `trolley_item_total_price_amount` REAL, `trolley_item_total_price_currency_code` TEXT, FOREIGN KEY(`trolley_id`) REFERENCES `TrolleyEntity`(`internal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
		}

		// Copy data from old table to new
		if (!isSqliteDatabase) {
			// The two column lists are matched by position, so both must keep the same order.
			// Every listed column must exist in the old table and each NOT NULL column must hold
			// no NULLs there, or the INSERT fails. Copying internal_item_id keeps each row's id,
			// so item 42 stays 42.
			db.execSQL("INSERT INTO `_new_TrolleyItemEntity` (`internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code`) SELECT `internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code` FROM `TrolleyItemEntity`");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT INTO `_new_TrolleyItemEntity` (`internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code`) SELECT `internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code` FROM `TrolleyItemEntity`");
		}

		// Drop old table
		if (!isSqliteDatabase) {
			// Dropping the old table also drops its indexes, which is why the unique index is
			// created again below.
			db.execSQL("DROP TABLE `TrolleyItemEntity`");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE `TrolleyItemEntity`");
		}

		// Rename new table to old name
		if (!isSqliteDatabase) {
			// Must follow the drop, since SQLite rejects a rename onto a name that is still taken.
			db.execSQL("ALTER TABLE `_new_TrolleyItemEntity` RENAME TO `TrolleyItemEntity`");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "ALTER TABLE `_new_TrolleyItemEntity` RENAME TO `TrolleyItemEntity`");
		}

		// Create unique index
		if (!isSqliteDatabase) {
			// The pair (trolley_id, internal_item_id) is unique, and because internal_item_id is
			// already the primary key, no copied row can violate it.
			db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TrolleyItemEntity_trolley_id_internal_item_id` ON `TrolleyItemEntity` (`trolley_id`, `internal_item_id`)");
		} else {
			SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_TrolleyItemEntity_trolley_id_internal_item_id` ON `TrolleyItemEntity` (`trolley_id`, `internal_item_id`)");
		}

		// Verify foreign keys of the rebuilt table
		DBUtil.foreignKeyCheck(db, "TrolleyItemEntity");

		// Run the post-migration callback
		callback.onPostMigrate(db);
	}
}

package migrations

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of an automatic migration whose schema changes are already written out in the generated
 * migration; it adds no work after it.
 */
class FavouritesMigrationSpec : AutoMigrationSpec

package automigration

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the automatic migration 105 to 106. Its schema changes are already written out in the
 * generated migration; it adds no work after it.
 */
class AutoMigration105To106Spec : AutoMigrationSpec

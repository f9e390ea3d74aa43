package automigration

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the automatic migration 110 to 111. Its schema changes are already written out in the
 * generated migration; it adds no work after it.
 */
class AutoMigration110To111Spec : AutoMigrationSpec

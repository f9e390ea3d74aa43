package automigration

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the automatic migration 107 to 108. Its schema changes are already written out in the
 * generated migration; it adds no work after it.
 */
class AutoMigration107To108Spec : AutoMigrationSpec

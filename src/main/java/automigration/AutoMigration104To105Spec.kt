package automigration

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the automatic migration 104 to 105. Its schema changes are already written out in the
 * generated migration; it adds no work after it.
 */
class AutoMigration104To105Spec : AutoMigrationSpec

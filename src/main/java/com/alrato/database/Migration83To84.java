package com.alrato.database;

import database.DatabaseConnection;
import migration.MigrationBase;

final class Migration83To84 extends MigrationBase {
    public Migration83To84() {
        super(83, 84);
    }

    /**
     * Only the version number moves from 83 to 84; no SQL runs.
     */
    @Override
    public void migrate(DatabaseConnection db) {
        // No schema changes in this version step.
    }
}

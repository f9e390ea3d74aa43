package com.alrato.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class Migration83To84 extends Migration {
    public Migration83To84() {
        super(83, 84);
    }

    /**
     * Only the version number moves from 83 to 84; no SQL runs.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // No schema changes in this version step.
    }
}

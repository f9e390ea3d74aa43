/*
 * Gets the database from GroceriesDatabase.getDatabase and builds a deferred action that clears
 * its user data.
 */
package app.database.di

import android.content.Context
import com.alrato.database.GroceriesDatabase

internal object DatabaseModule {

    fun provideDatabase(context: Context): GroceriesDatabase {
        return GroceriesDatabase.getDatabase(context)
    }

    /**
     * The lambda captures the database and clears nothing until it is invoked.
     */
    fun provideDatabaseCloseAction(database: GroceriesDatabase): () -> Unit {
        return { database.clearUserData() }
    }
}

/*
 * Implements TransactionRunner on the Room database, running blocking work with runInTransaction
 * and suspending work with withTransaction.
 */
package app.transactions

import androidx.room.withTransaction
import com.alrato.database.GroceriesDatabase

class RoomTransactionRunner(
    private val database: GroceriesDatabase,
) : TransactionRunner {

    override fun runOnThread(run: () -> Unit) {
        // Blocks the calling thread until the work commits, or rolls back if it throws.
        database.runInTransaction(Runnable(run))
    }

    override suspend fun runInTransaction(run: suspend () -> Unit) {
        database.withTransaction(run)
    }
}

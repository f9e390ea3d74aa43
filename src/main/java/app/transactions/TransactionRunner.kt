/*
 * Abstracts running work in one transaction, either by blocking the thread or by suspending the
 * caller.
 */
package app.transactions

interface TransactionRunner {
    fun runOnThread(run: () -> Unit)
    suspend fun runInTransaction(run: suspend () -> Unit)
}

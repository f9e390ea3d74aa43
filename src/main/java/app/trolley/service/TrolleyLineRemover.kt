package app.trolley.service

import app.service.TrolleyRepository
import kotlinx.coroutines.rx3.await

class TrolleyLineRemover(private val repository: TrolleyRepository) {
    /**
     * Suspends until the repository's call for the line has completed.
     */
    suspend fun removeLine(lineNumber: String, token: String) { repository.getTrolleyItem(lineNumber, token)?.await() }
}

package app.trolley.service

import app.api.ApiCallAwaiter
import app.service.TrolleyRepository

class TrolleyLineRemover(private val repository: TrolleyRepository) {
    /**
     * Suspends until ApiCallAwaiter has awaited the getTrolleyItem2 call.
     */
    suspend fun removeLine(lineNumber: String, token: String) { ApiCallAwaiter.await(repository.getTrolleyItem2(lineNumber, token)) }
}

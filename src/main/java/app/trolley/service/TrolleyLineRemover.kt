package app.trolley.service

import app.service.TrolleyRepository
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.toDomain
import kotlinx.coroutines.rx3.await

class TrolleyLineRemover(private val repository: TrolleyRepository) {
    /**
     * Sets the line's quantity to none in its own unit, which takes it out of the trolley, and
     * suspends until the repository's update has completed.
     */
    suspend fun removeLine(lineNumber: String, token: String) {
        val item = repository.getTrolleyItem(lineNumber, token)?.await() ?: return
        repository.updateItemQuantity(lineNumber, Quantity.emptyOf(item.quantity.toDomain().unitsOfMeasure), token).await()
    }
}

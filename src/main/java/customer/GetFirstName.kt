package customer

import app.customer2.FirstNameFlowProvider
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in customer's first name, re-emitted when the customer changes; null when unknown.
 */
class GetFirstName(private val firstNameFlowProvider: FirstNameFlowProvider) {
    operator fun invoke(): Flow<String?> = firstNameFlowProvider.observeFirstName()
}

package bookslot

import app.banner.NortaBex
import app.customer.sync.NortaBexUseCase
import kotlinx.coroutines.flow.Flow

/**
 * The book slot prompt to show on the home screen, each time one applies: none while the customer
 * has a slot, items in the trolley or an order in the prompt's slot window.
 */
class GetNortaBex(private val nortaBexUseCase: NortaBexUseCase) {
    fun observe(): Flow<NortaBex> = nortaBexUseCase.getPromptFlow()
}

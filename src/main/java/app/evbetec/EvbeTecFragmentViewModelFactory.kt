package app.evbetec

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the [EvbeTecFragmentViewModel] through its assisted factory.
 *
 * @param assistedInjectFactory Assisted factory that constructs the ViewModel
 * @param orderId Order id
 * @param orderAddress Provides the order address in string format
 */
class EvbeTecFragmentViewModelFactory(
    private val assistedInjectFactory: EvbeTecFragmentViewModel.Factory,
    private val orderId: String,
    private val orderAddress: () -> String
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: every request returns a EvbeTecFragmentViewModel, so this
     * factory suits only that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        assistedInjectFactory.create(orderId, orderAddress) as T
}

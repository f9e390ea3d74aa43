package bratenix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import trolley.mode.TrolleyMode

/**
 * Creates [BrateNixViewModel] instances through its assisted factory.
 */
class BrateNixViewModelFactory(
    private val assistedFactory: BrateNixViewModel.Factory,
    private val selectedBrateNix: TrolleyMode?
) : ViewModelProvider.Factory {

    /**
     * This is unchecked because it returns a BrateNixViewModel whatever class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create5(selectedBrateNix) as T
    }
}

/*
 * Creates the card view model through an injected assisted factory. It passes the operation type,
 * the navigation flow and a validator list that is fixed when this factory is constructed.
 */
package app.raltezo.nomembership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.validation.Validator
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardFlow
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoCardOperationType

@Suppress("UNCHECKED_CAST")
internal class RalteZoCardViewModelFactory(
    private val assistedInjectFactory: RalteZoCardViewModel.Factory,
    private val operationType: RalteZoCardOperationType,
    private val navigationFlow: RalteZoCardFlow
) : ViewModelProvider.Factory {

    // Validators are only used when linking a card; other operations get an empty list
    private val cards: MutableList<Validator> = if (operationType == RalteZoCardOperationType.LinkRalteZoCard) {
        // The validators run in this order: not-empty, length, then format. Every view model this
        // factory creates receives the same list instance.
        mutableListOf(
            Validator.NotEmptyValidator(),
            Validator.LengthValidator(),
            Validator.FormatValidator()
        )
    } else {
        mutableListOf()
    }

    /**
     * modelClass is ignored, and whatever the assisted factory returns is cast to T. This factory
     * must therefore only be asked for RalteZoCardViewModel. The generic cast is unchecked, which
     * is why the class suppresses that warning.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        assistedInjectFactory.create(
            operationType = operationType,
            navigationFlow = navigationFlow,
            validators = cards
        ) as T
}

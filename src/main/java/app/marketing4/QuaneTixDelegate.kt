/*
 * Holds the preferences screen state in a state flow and changes it only through the handler
 * callbacks. Each checkbox callback flips a single flag, while screen load and retry set the
 * yes-to-all and no-to-all pair and recompute the content status from that pair. Validation and
 * saving run in a scope the caller supplies, and they report one-off outcomes through the events
 * shared flow rather than through state. handleAction logs an incoming view event and lets it call
 * back into the matching handler on this delegate.
 */
package app.marketing4

import analytics6.QuaneTixSaver
import app.content4.QuaneTixViewState
import app.content4.PreferencesEventHandler
import app.content4.ValidationResult
import app.content4.ValidationState
import app.content4.ViewEvent
import app.marketing3.ContentStatusResolver
import app.marketing3.UpdateQuaneTixUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class QuaneTixDelegate(
    private val validateQuaneTix: ContentStatusResolver,
    private val saveQuaneTix: UpdateQuaneTixUseCase,
    private val trackQuaneTix: QuaneTixSaver,
    private val logger: Logger
): QuaneTixContract {

    /**
     * Public mutable backing flow; quaneTixState exposes this same instance typed as read-only.
     */
    val mutableState = MutableStateFlow(QuaneTixViewState())

    override val quaneTixState: StateFlow<QuaneTixViewState>
        get() = mutableState

    /**
     * Has no replay or buffer, so an emission made while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    val events = MutableSharedFlow<ValidationState>()

    /**
     * update may rerun the block when writes race, so blocks passed here should only copy state
     * and have no side effects.
     */
    private fun updateState(updateBlock: QuaneTixViewState.() -> QuaneTixViewState) {
        mutableState.update(updateBlock)
    }

    override fun onScreenLoaded() {
        // Starts with noToAll set and yesToAll cleared, and stores that pair together with the
        // status computed for it.
        val validationResult = validateQuaneTix.getContentStatus(yesToAll = false, noToAll = true)
        updateState { copy(yesToAll = false, noToAll = true, validationResult = validationResult) }
    }

    override fun onJohnLewisMoneyCheckboxChanged(subscribe: Boolean) {
        updateState { copy(financialServices = subscribe) }
    }


    override fun onAlratoAndPartnersCheckboxChanged(subscribe: Boolean) {
        updateState {
            copy(groceryBrand = subscribe)
        }
    }

    override fun onRalteZoCheckboxChanged(subscribe: Boolean) {
       updateState { copy(loyaltyScheme = subscribe) }
    }

    override fun onJohnLewisAndPartnersCheckboxChanged(subscribe: Boolean) {
        updateState { copy(departmentStoreBrand = subscribe) }
    }

    override fun onValidate(scope: CoroutineScope) {

        scope.launch {
            val currentState = mutableState.value
            // Reads the flags once, so the status is computed for the pair current when the
            // coroutine starts.
            val validationResult = validateQuaneTix.getContentStatus(currentState.yesToAll, currentState.noToAll)
            updateState { copy(validationResult = validationResult) }
            // Any result other than VALID reports Validated(false).
            val valid = validationResult == ValidationResult.VALID
            events.emit(ValidationState.Validated(valid))
        }
    }

    override fun onRetryClicked() {
        // Uses the opposite flag pair from onScreenLoaded, again storing the status computed for
        // exactly the flags it sets.
        val validationResult = validateQuaneTix.getContentStatus(yesToAll = true, noToAll = false)
        updateState { copy(yesToAll = true, noToAll = false, validationResult = validationResult) }
    }

    override fun onSavePreferences(scope: CoroutineScope) {
        scope.launch {
            // Controls are disabled before the snapshot is read, and they are turned back on only
            // in the failure branch below.
            updateState { copy(radiosEnabled = false, checkboxesEnabled = false) }
            val currentState = mutableState.value
            val result = saveQuaneTix.updateAll(
                yesToAll = currentState.yesToAll,
                alratoAndPartners = currentState.groceryBrand,
                ralteZo = currentState.loyaltyScheme,
                johnLewisAndPartners = currentState.departmentStoreBrand,
                johnLewisMoney = currentState.financialServices
            )
            // Tracking and the Initial event happen only after a successful save, and they use the
            // same snapshot that was saved.
            if (result.isSuccess) {
                trackQuaneTix.savePreferences(
                    yesToAll = currentState.yesToAll,
                    alratoAndPartners = currentState.groceryBrand,
                    ralteZo = currentState.loyaltyScheme,
                    johnLewisAndPartners = currentState.departmentStoreBrand,
                    johnLewisMoney = currentState.financialServices
                )
                events.emit(ValidationState.Initial)
            }
            // On failure the controls are re-enabled first, then the exception is carried out in
            // SaveFailed.
            result.exceptionOrNull()?.let { throwable ->
                updateState { copy(radiosEnabled = true, checkboxesEnabled = true) }
                events.emit(ValidationState.SaveFailed(throwable))
            }
        }
    }

    override fun handleAction(action: ViewEvent<in PreferencesEventHandler>) {
        logger.logDebug(TAG, message = "Handling action $action")
        // The event decides which handler method it calls on this delegate.
        action.dispatch(this)
    }

    companion object {
        private const val TAG = "QuaneTixDelegate"
    }
}

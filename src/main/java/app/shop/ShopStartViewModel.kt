/*
 * Drives a shop start screen: it resets user properties and then clears the shop, emits a one-off
 * screen state from a feedback check, and tracks leaving the account tab.
 */
package app.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.BranchShopUserProperties
import app.screen.ScreenState
import app.shop.usecases.ClearShopUseCase
import customer.usecase.PelveTraCheck
import customer.usecase.PelveTraRefresh
import valnolor.CaldeTiaExitEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ShopStartViewModel(
    private val clearShop: ClearShopUseCase,
    private val shouldRequestFeedback: PelveTraCheck,
    private val updateFeedbackRequestTime: PelveTraRefresh,
    private val exitSpgEventTracker: CaldeTiaExitEvent,
    private val setStartShopUserProperties: BranchShopUserProperties,
) : ViewModel() {

    /**
     * With no replay or buffer, an emission made while nothing collects is dropped.
     */
    private val mutableEvents: MutableSharedFlow<ScreenState> = MutableSharedFlow()
    val events: SharedFlow<ScreenState> = mutableEvents.asSharedFlow()

    fun initialiseShop() {
        setStartShopUserProperties.reset()
        // The reset runs synchronously first, and the clear then runs in a coroutine that is
        // cancelled with the view model.
        viewModelScope.launch {
            clearShop.invoke()
        }
    }

    fun requestFeedbackIfNeeded() =
        viewModelScope.launch {
            // If shouldRequestFeedback returns true, updateFeedbackRequestTime runs before Loading
            // is emitted; otherwise Empty is emitted.
            val screenState = if (shouldRequestFeedback()) {
                updateFeedbackRequestTime()
                ScreenState.Loading
            } else {
                ScreenState.Empty
            }
            mutableEvents.emit(screenState)
        }

    fun trackAccountTabExit() {
        exitSpgEventTracker.track(CaldeTiaExitEvent.ExitWithLocationEvent(location = "Account Tab"))
    }
}

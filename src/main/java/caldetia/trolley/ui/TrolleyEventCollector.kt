/*
 * Translates each trolley event into a view model call. Most events become a state effect, while
 * scanned and updated item events go to their own emitters. Each event gets exactly one branch,
 * and several produce content states such as Loading or ReadyToCheckout.
 */
package caldetia.trolley.ui

import app.caldetia.sheet.CheckoutSavingsSummary
import app.caldetia.sheet.CaldeTiaState
import com.alrato.caldetia.domain.models.shop.CaldeTiaTrolleyEvent
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.flow.FlowCollector

class TrolleyEventCollector(
  private val viewModel: TrolleyViewModel,
) : FlowCollector<CaldeTiaTrolleyEvent> {
  override suspend fun emit(value: CaldeTiaTrolleyEvent) {
    val arg = value
    // Shop-not-found resets to the idle state. A cancelled checkout becomes NetworkError only when
    // its cause is a NetworkException, and Cancelled otherwise. Ready-to-checkout reads the totals
    // at that moment to build the savings summary.
    when (arg) {
      is CaldeTiaTrolleyEvent.ShopNotFound -> viewModel.emitTrolleyEffectOf(CaldeTiaState.IdleState)
      is CaldeTiaTrolleyEvent.Error -> viewModel.emitTrolleyEffectOf(CaldeTiaState.ErrorState(arg.trolleyError))
      is CaldeTiaTrolleyEvent.Conflict -> {
          // The conflict is tracked before its state is emitted. The emitted conflict state
          // carries null as its second value.
          viewModel.trackConflict(arg.conflict)
          viewModel.emitTrolleyEffectOf(CaldeTiaState.ConflictState(arg.conflict, null))
      }
      is CaldeTiaTrolleyEvent.Promotion -> viewModel.emitTrolleyEffectOf(CaldeTiaState.PromotionState(arg.promotion))
      is CaldeTiaTrolleyEvent.ItemUpdateEvent.Scanned -> viewModel.emitScanned(arg)
      is CaldeTiaTrolleyEvent.ItemUpdateEvent.Updated -> viewModel.emitUpdated(arg)
      is CaldeTiaTrolleyEvent.Checkout.ProcessingCheckout -> viewModel.emitTrolleyEffectOf(CaldeTiaState.ContentState.Loading)
      is CaldeTiaTrolleyEvent.Checkout.CancelCheckout -> viewModel.emitTrolleyEffectOf(
        if (arg.cause is NetworkException) CaldeTiaState.ContentState.NetworkError else CaldeTiaState.ContentState.Cancelled,
      )
      is CaldeTiaTrolleyEvent.Checkout.ReadyToCheckout -> viewModel.emitTrolleyEffectOf(
        CaldeTiaState.ContentState.ReadyToCheckout(
          CheckoutSavingsSummary.from(viewModel.trolleyTotalsUseCase.getTotals()),
        ),
      )
    }
  }
}

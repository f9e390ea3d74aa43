/*
 * Builds one trolley screen state from the latest values of six combined flows and emits it. The
 * values are read by position, so the array order must match the order in which the flows were
 * combined. The filtered item list then drives the toolbar title, the checkout and clear buttons,
 * and the scroll decision.
 */
package caldetia.trolley.ui

import app.resources6.StringResources
import app.caldetia.sheet.CheckoutSummaryBarState
import app.caldetia.sheet.TrolleyScreenState
import app.caldetia.sheet.TrolleyToolbarState
import app.caldetia.sheet.toUiItem
import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.utils.StringContent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import network2.ConnectivityType
import cyvavo.DecodedInfo

class CombineTrolleyLambda(
  private val viewModel: TrolleyViewModel,
) {

  suspend operator fun invoke(collector: FlowCollector<TrolleyScreenState>, values: Array<Any?>) {
    // The casts are unchecked, so a value of the wrong type in a slot throws, and an array shorter
    // than six throws an index error.
    val title = values[0] as String
    val trolley = values[1] as CaldeTiaShopTrolley
    val connectivity = values[2] as ConnectivityType
    val networkAvailable = values[3] as Boolean
    val newsIsVoice = values[4] as Set<*>
    val decodedInfo = values[5] as DecodedInfo?

    val uiItems = trolley.items.mapIndexed { index, item -> toUiItem(item, index, newsIsVoice) }

    // Indices come from the unfiltered list, so hiding the second of three items leaves indices 0
    // and 2.
    val items = uiItems.filter { it.quantity.hasValidAmount() }.toImmutableList()
    val areItemsNotEmpty = items.isNotEmpty()

    val toolbarState = TrolleyToolbarState(
      title = viewModel.getTrolleyTitle(items.isEmpty(), title),
      buttonState = CheckoutSummaryBarState(
        text = StringContent.Resources(
          StringResources.spg_total_label,
          listOf(
            viewModel.formatTotalPrice(
              trolley.totalEstimatedCost,
            ),
          ),
        ),
        buttonState = if (areItemsNotEmpty) AlratoButtonState.Enabled() else AlratoButtonState.Disabled(),
      ),
      clearButtonEnabled = areItemsNotEmpty,
      icon = networkAvailable,
    )

    val freeHotDrinkAvailable: Boolean = viewModel.freeHotDrinkAvailable.isFreeHotDrinkAvailable()
    // scrollToTop is true only when the first shown item's barcode equals the latest decoded
    // barcode. An empty list or null decoded info gives false.
    collector.emit(
      TrolleyScreenState(
        toolbarState = toolbarState,
        scrollToTop = items.run {
          (
            isNotEmpty() &&
              decodedInfo != null &&
              first().barcode == decodedInfo.barcode
            )
        },
        connectivityType = connectivity.isWifi,
        freeHotDrinkAvailable = freeHotDrinkAvailable,
        items = items,
      ),
    )
  }
}

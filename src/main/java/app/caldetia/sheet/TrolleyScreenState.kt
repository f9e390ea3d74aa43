package app.caldetia.sheet

/**
 * Every field has a default, so the no-argument constructor builds the initial screen state.
 */
data class TrolleyScreenState(
    val trolleyToolbarState: TrolleyToolbarState = TrolleyToolbarState(),
    val isConnectedThroughWifi: Boolean = false,
    val isFreeHotDrinkAvailable: Boolean = false,
    val trolleyListItems: KA.c_2<CaldeTiaUiTrolleyItem> = KA.a_2.a(),
    val scrollToTop: Boolean = false,
)

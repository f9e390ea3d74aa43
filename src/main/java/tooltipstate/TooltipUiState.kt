package tooltipstate

/**
 * What the home tooltip shows. The default is hidden, which is what the screen starts with before
 * the view model emits.
 */
data class TooltipUiState(
    val isVisible: Boolean = false,
)

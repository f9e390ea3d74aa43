package app.caldetia.sheet

import app.bottomsheet.BottomSheetContentState

/**
 * Pairs the sheet content to show with whether it may be dismissed.
 */
public data class ActionSheetConfig(
    val bottomSheetType: BottomSheetContentState,
    val dismissible: Boolean
)

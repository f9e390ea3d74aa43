package app.caldetia.sheet

import app.bottomsheet.BottomSheetContentState

/**
 * Pairs the sheet content to show with whether it may be dismissed.
 */
public data class ActionSheetConfig(
    val bottomSheetType: BottomSheetContentState,
    val dismissible: Boolean
) {
    /** A sheet of two buttons (an action and its cancel); the back key acts on these sheets. */
    val isTwoButtonLayout: Boolean
        get() = (bottomSheetType as? BottomSheetContentState.ActionsContent)?.actions?.size == 2
}

/*
 * Sealed set of states a bottom sheet's content can take: dismissed, an action list, a totals
 * summary, one clickable button, or a mutable titled list.
 */
package app.bottomsheet

import actionsheet.ContextualMenuAction
import actionsheet.Labeled
import actionsheet.SheetAction
import androidx.annotation.StringRes
import com.alrato.ui.utils.StringContent

sealed class BottomSheetContentState {

	sealed class Closed : BottomSheetContentState() {
		object Dismissed : Closed()
	}

	class ActionsContent internal constructor(
		val title: Int,
		val description: Int,
		val actions: List<SheetAction>
	): BottomSheetContentState()

	class TotalSummaryContent internal constructor(
		val total: StringContent,
		@StringRes val totalTitle: Int,
		@StringRes val savingsTitle: Int,
		@StringRes val description: Int,
		val savings: StringContent?,
		val action: Labeled
	): BottomSheetContentState()

	class ActionButtonContent(val action: ClickAction) : BottomSheetContentState()

	class ListContent protected constructor() : BottomSheetContentState() {
		var title: String? = null
		var items: List<ContextualMenuAction>? = null
	}
}

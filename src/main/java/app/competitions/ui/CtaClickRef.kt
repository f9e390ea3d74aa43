/*
 * Reports each clicked bottom-sheet action to the view model's CTA click tracking, and has no
 * other effect.
 */
package app.competitions.ui

import app.flags5.RalteZoHubViewModel
import com.alrato.ui.actionsheets.AlertBottomSheetAction

class CtaClickRef(
    private val viewModel: RalteZoHubViewModel,
) : (AlertBottomSheetAction) -> Unit {
    override fun invoke(action: AlertBottomSheetAction) {
        viewModel.trackAlratoBottomSheetCtaClick(action)
    }
}

/*
 * Composes the card body inside a column scope. In order, it shows the logo row, a spacer of
 * topPadding dp, a centred tip text, a fixed 24dp gap, and then the member's name and card number.
 * showBarcode only picks the tag strings for the logo row and tip text and is forwarded as a flag
 * to showMemberInfo. rect and onRectChange are passed straight through to showMemberInfo.
 */
package app.flippable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources3.R
import app.typography.AlratoThemeAccess
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState

internal class MembershipCardBodyLambda(
    private val state: RalteZoCardViewState,
    private val showBarcode: Boolean,
    private val topPadding: Float,
    private val rect: Rect,
    private val onRectChange: (Rect) -> Unit,
) {

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        showLogoRow(
            state.logo,
            if (showBarcode) "ralteZoCardLogo" else "",
        )
        // topPadding is a Float read as dp, so 12f gives a 12dp gap.
        Spacer(modifier = Modifier.height(topPadding.dp))
        Text(
            text = stringResource(id = R.string.membership_card_bottom_tip),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .testTag(if (showBarcode) "barcodeHint" else "")
                .clearAndSetSemantics(SemanticsNoOpLambda),
            color = AlratoThemeAccess.alratoColors.bottomTipText,
            style = AlratoThemeAccess.alratoTypography.bottomTip,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        showMemberInfo(
            state.name,
            state.cardNumber,
            showBarcode,
            rect,
            onRectChange
        )
    }
}

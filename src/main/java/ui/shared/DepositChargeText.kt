/*
 * Shows the deposit charge text as a rounded, clickable chip whose background switches to a
 * pressed color while it is held down. The text is read aloud with a formatted label from a string
 * resource, and taps go to onDepositChargeClick.
 */
package ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import app.typography.ChipColor
import app.typography.ChipTextColor
import app.typography.PressedChipColor
import com.alrato.groceries.R
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun DepositChargeText(
    depositCharge: String,
    modifier: Modifier = Modifier,
    onDepositChargeClick:()->Unit
){
    // The same interaction source goes to clickable and collectIsPressedAsState, so the pressed
    // flag tracks touches on this chip only.
    val interactionSource = remember { MutableInteractionSource() }
    val backgroundColorState = interactionSource.collectIsPressedAsState()
    val backgroundColor = if(backgroundColorState.value) PressedChipColor else ChipColor
    val formatLabel = stringResource(R.string.product_deposit_charge_description, depositCharge)
    // contentDescription replaces the raw amount with the formatted sentence for screen readers,
    // and the test tag lets UI tests find the chip.
    val mModifier = modifier.semantics {
        contentDescription = formatLabel
        testTag = "depositCharge"
    }.background(backgroundColor, RoundedCornerShape(20.dp)).clickable(
        interactionSource = interactionSource,
        indication = null,
        role = Role.Button,
        onClick = onDepositChargeClick
    )
    // Padding is applied after background and clickable, so both the colored shape and the touch
    // area include the padded space around the text.
    Text(depositCharge,mModifier.padding(vertical = 1.dp, horizontal = 10.dp),
        color = ChipTextColor,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.label
    )
}

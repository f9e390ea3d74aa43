/*
 * Holds column content for an add-address prompt: a centred plus icon, 12dp of space, then a
 * full-width centred label. Both the icon and the label use the theme's content colour.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources10.R
import theme.AppTheme

object ContactAddressComposables {
  /**
   * As a ColumnScope extension, this lambda lets the icon call align to centre itself, so it can
   * only be invoked inside a Column.
   */
  val contactAddressContent: @Composable ColumnScope.() -> Unit = {
    Icon(
      modifier = Modifier
        .align(Alignment.CenterHorizontally),
      painter = painterResource(R.drawable.ic_plus_circle_big),
      tint = AppTheme.colors.contentColor,
      contentDescription = null,
    )
    Spacer(
      modifier = Modifier
        .height(12.dp),
    )
    Text(
      modifier = Modifier
        .fillMaxWidth(),
      style = AppTheme.typography.bodyText,
      text = stringResource(R.string.add_address_label),
      textAlign = TextAlign.Center,
      color = AppTheme.colors.contentColor,
    )
  }
}

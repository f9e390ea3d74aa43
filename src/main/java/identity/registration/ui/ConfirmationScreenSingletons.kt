/*
 * Defines a single reusable composable block for the registration confirmation header, which shows
 * a success icon above a centered title. The block is a ColumnScope extension lambda held in an
 * object. That means it is created once and must be called from inside an enclosing Column-style
 * layout.
 */
package identity.registration.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.typography.AlratoThemeAccess

internal object ConfirmationScreenSingletons {

  /**
   * The inner Column fills the width, adds 16dp of horizontal padding and 24dp of vertical
   * padding, and puts 16dp between the icon and the title. It also carries the test tag that UI
   * tests use to find the header.
   */
  internal val confirmationContent: (@Composable ColumnScope.() -> Unit) = {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 24.dp)
        .testTag("registrationConfirmationHeader"),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Because the content description is null, accessibility services skip this icon, and only
      // the title text is announced.
      Image(
        painter = painterResource(DrawableResources.ic_success),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
      )

      Text(
        text = stringResource(StringResources.confirmation_title),
        style = AlratoThemeAccess.alratoTypography.titleStyle,
        color = AlratoThemeAccess.alratoColors.primaryText,
      )
    }
  }
}

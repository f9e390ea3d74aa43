/*
 * Draws the marketing page header: a savings line, an upper-cased bold title and a header image on
 * a coloured background. Small screens get a smaller image. Test tags and custom test semantics
 * expose the background colour and the chosen drawable, so UI tests can check which variant was
 * shown.
 */
package valtavia.ui.marketingpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.bindingadapters.TestSemanticsProperties
import app.bindingadapters.toUpperCaseUk
import app.snackbar.helpers.isSmallScreen
import app.typography.ColorTokens
import app.typography.FontStyleProvider
import app.typography.ThemeAccess
import com.alrato.groceries.R

@Composable
internal fun Header(modifier: Modifier = Modifier) {
  // The screen-size check drives only which drawable is shown below; the text layout stays the
  // same.
  val isSmallScreen = LocalConfiguration.current.isSmallScreen()
  val imageId = if (isSmallScreen) R.drawable.dp_marketing_page_header_image_small else R.drawable.dp_marketing_page_header_image
  Column(
    modifier = modifier
      .background(ColorTokens.colorMLower)
      .semantics {
        testTag = "headerContainer"
        // Exposes the background colour as a semantics property, so tests can read a colour they
        // cannot get from the rendered node.
        with(TestSemanticsProperties) { testBackgroundColor = ColorTokens.colorMLower }
      }
      .testTag("headerContainer"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = stringResource(id = R.string.marketing_page_header_savings),
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp, top = 24.dp)
        .testTag("headerSavings"),
      color = ThemeAccess.colors.textPrimary,
      style = ThemeAccess.typography.overline
    )
    // The title is upper-cased in code after the string resource is loaded. Its start padding is
    // 14dp against 16dp for the savings line.
    Text(
      text = stringResource(id = R.string.marketing_page_header_title).toUpperCaseUk(),
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 14.dp, end = 16.dp, top = 4.dp)
        .testTag("headerTitle"),
      color = ThemeAccess.colors.textPrimary,
      fontSize = 32.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = FontStyleProvider.fontFamily(),
      letterSpacing = 0.07.em
    )
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(
      painter = painterResource(id = imageId),
      contentDescription = null,
      modifier = Modifier
        .padding(top = 24.dp)
        .height(157.dp)
        .semantics {
          testTag = "headerImage"
          // Records the selected drawable id, so a test can tell whether the small or the regular
          // image was used.
          with(TestSemanticsProperties) { testDrawableResId = imageId }
        }
    )
  }
}

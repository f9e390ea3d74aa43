/*
 * Two composables draw rows for a category list. CategoryCount shows a pluralised count of
 * categories, centred in a full-width banner on the theme's category background. CategoryText
 * shows one category label across the full width, starting at the left edge. Each wraps its Text
 * in a Box with a minimum height, so short text still fills a fixed row height.
 */
package category2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.alrato.groceries.R
import app.typography.AlratoTheme
import app.typography.ColorTokens

@Composable
fun CategoryCount(categoryCount: Int) {
  // The test tag lets UI tests find this banner by "categoryCount". heightIn sets only a 48dp
  // minimum, so larger text can make the banner taller.
  Box(
    modifier = Modifier
      .testTag("categoryCount")
      .fillMaxWidth()
      .heightIn(min = 48.dp)
      .background(color = AlratoTheme.colors.categoryBackground),
    contentAlignment = Alignment.Center
  ) {
    // The count is passed twice: once to pick the plural form and once as the format argument.
    // This lets 1 and 5 use different wording while both still print the number.
    Text(
      text = pluralStringResource(R.plurals.categories_list_count, categoryCount, categoryCount),
      color = ColorTokens.colorVLower,
      textAlign = TextAlign.Center,
      style = AlratoTheme.typography.countStyle
    )
  }
}

/**
 * The caller's modifier comes first in the chain, so anything it adds wraps outside the width,
 * height and padding set here.
 */
@Composable
fun CategoryText(
  text: String,
  modifier: Modifier = Modifier,
  style: TextStyle = AlratoTheme.typography.categoryStyle,
  color: Color = ColorTokens.colorCLower
) {
  Box(
    modifier = modifier
      .fillMaxWidth()
      .heightIn(min = 60.dp)
      .padding(horizontal = 16.dp),
    contentAlignment = Alignment.Center
  ) {
    // The Text fills the width and is start-aligned, so the Box's Center alignment only places it
    // vertically.
    Text(
      modifier = Modifier.fillMaxWidth(),
      text = text,
      color = color,
      textAlign = TextAlign.Start,
      overflow = TextOverflow.Ellipsis,
      style = style
    )
  }
}

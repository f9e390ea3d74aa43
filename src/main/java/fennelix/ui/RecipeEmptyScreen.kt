/*
 * Shows the recipe hub's empty state: a search icon above a centred message, stacked in a padded
 * column that fills the available space.
 */
package fennelix.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources9.DrawableIds
import app.resources9.StringIds
import app.typography.BodyTextColor
import app.typography.IconTintColor
import app.typography.AlratoThemeAccess

@Composable
fun RecipeEmptyScreen() {
    // The column fills its space with 40dp padding, and its items are centred horizontally but
    // start at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so contentDescription is null and screen readers announce only
        // the message; the testTag lets UI tests find it.
        Icon(
            painter = painterResource(DrawableIds.ic_search),
            tint = IconTintColor,
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .testTag("searchIcon"),
        )
        // The 16dp top padding separates the text from the 44dp icon, and its colour and style
        // come from the app theme.
        Text(
            text = stringResource(StringIds.recipe_hub_empty_recipes_message),
            color = BodyTextColor,
            style = AlratoThemeAccess.typography.bodyText,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp),
        )
    }
}

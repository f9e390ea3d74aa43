/*
 * Renders the entertaining browse screen as a Scaffold whose top bar is the private Toolbar and
 * whose body is CategoryContent. The screen keeps no state of its own except the toolbar's press
 * tracking, and passes every callback through unchanged. The toolbar reads only search visibility
 * and trolley button state from state.toolbarState, while CategoryContent receives the whole view
 * state together with the cell, retry and image callbacks.
 */
package entertaining.browse.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.browse3.BrowseCellAction
import app.browse3.BrowseViewState
import app.category.image.CategoryImageParams
import app.datetime.toUpperCaseUk
import app.snackbar.helpers.clickableWithoutRipple
import app.trolley6.TrolleyToolbarButton
import app.typography.ColorTokens
import app.typography.ThemeAccess
import com.alrato.groceries.R
import images.ImageSetup
import productcatalogue.browse.ui.CategoryContent
import toolbar.TrolleyToolbarButtonState

/**
 * Stateless entry point: all data arrives in state, and getImageSetup lets the caller map each
 * CategoryImageParams to the ImageSetup used to load that category's image.
 */
@Composable
fun EntertainingBrowseScreen(
    state: BrowseViewState,
    onCategoryCellClick: (BrowseCellAction) -> Unit,
    onNavigationActionClick: () -> Unit,
    onTrolleyIconClick: () -> Unit,
    onSearchIconClick: () -> Unit,
    onRetryClick: () -> Unit,
    getImageSetup: (CategoryImageParams) -> ImageSetup
) {
    // The padding the Scaffold reserves for the top bar is applied to CategoryContent, so the
    // content starts below the toolbar rather than under it.
    Scaffold(
        topBar = {
            Toolbar(
                showSearch = state.toolbarState.isSearchIconVisible,
                trolleyState = state.toolbarState.trolleyButtonState,
                onNavigationActionClick = onNavigationActionClick,
                onTrolleyIconClick = onTrolleyIconClick,
                onSearchIconClick = onSearchIconClick
            )
        }
    ) { paddingValues ->
        CategoryContent(
            state = state,
            modifier = Modifier.padding(paddingValues),
            onCategoryCellClick = onCategoryCellClick,
            onRetryClick = onRetryClick,
            getImageSetup = getImageSetup
        )
    }
}

/**
 * Lays out one row: back arrow, single-line title, an optional search icon and the trolley button,
 * in that order from the start edge.
 */
@Composable
private fun Toolbar(
    showSearch: Boolean,
    trolleyState: TrolleyToolbarButtonState,
    modifier: Modifier = Modifier,
    onNavigationActionClick: () -> Unit,
    onTrolleyIconClick: () -> Unit,
    onSearchIconClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; it is handed only to the search icon's
    // click modifier, so only presses on that icon change isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The search icon is highlighted while it is pressed
    val searchTint = if (isPressed) {
        ColorTokens.colorCLower
    } else {
        ColorTokens.colorVLower
    }
    // The caller's modifier applies only to this outer surface, and the 4.dp elevation draws the
    // shadow that separates the bar from the content below.
    Surface(modifier = modifier.fillMaxWidth(), color = ColorTokens.colorBLower, elevation = 4.dp) {
        // statusBarsPadding comes before height, so the total height is the status bar inset plus
        // toolbar_height and the icons stay out of the status bar.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .padding(start = 4.dp)
                .height(dimensionResource(R.dimen.toolbar_height))
        ) {
            // Together with the row's 4.dp start padding this places the back arrow 16.dp from the
            // start edge.
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = stringResource(id = R.string.acc_navigate_up),
                tint = ColorTokens.colorVLower,
                modifier = Modifier
                    .size(24.dp)
                    .clickableWithoutRipple(onClick = onNavigationActionClick)
                    .semantics {
                        // Role.Button lets accessibility services announce the icon as a button,
                        // and the tag lets UI tests find it.
                        testTag = "navigationUp"
                        role = Role.Button
                    }
            )
            Spacer(modifier = Modifier.width(24.dp))
            // weight(1f) gives the title all width left over by the fixed-size items, so a long
            // title is cut to one line with an ellipsis instead of pushing the icons off screen.
            Text(
                text = stringResource(id = R.string.entertaining).toUpperCaseUk(),
                color = ColorTokens.colorCLower,
                style = ThemeAccess.typography.headlineSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .weight(1f)
                    .testTag("toolbarTitle")
            )
            Spacer(modifier = Modifier.width(16.dp))
            // When showSearch is false the icon is not composed at all, and the trolley button
            // follows the 16.dp spacer directly.
            if (showSearch) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search_toolbar),
                    contentDescription = stringResource(id = R.string.acc_open_search),
                    tint = searchTint,
                    modifier = Modifier
                        .size(16.dp)
                        .clickableWithoutRipple(interactionSource = interactionSource, onClick = onSearchIconClick)
                        .semantics {
                            testTag = "searchIcon"
                            role = Role.Button
                        }
                )
            }
            // The 16.dp horizontal content padding gives the trolley button its margin from the
            // end edge.
            TrolleyToolbarButton(
                state = trolleyState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                onClickAction = onTrolleyIconClick
            )
        }
    }
}

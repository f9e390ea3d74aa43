/*
 * Shows a full-screen permission request: a transparent toolbar with a close icon, a cropped
 * background image, and a bottom-anchored column holding a title, a description and a primary
 * button over a gradient. The screen keeps no state of its own. The close icon goes straight to
 * onToolbarNavigationAction and the button goes straight to onNextClick. Every visible element
 * carries a test tag, and several also record their drawable id or text color through
 * TestSemanticsProperties so UI tests can check them.
 */
package app.requestpermission

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.bindingadapters.TestSemanticsProperties
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.caldetia.composables.CaldeTiaToolbar
import app.typography.ColorBLower
import app.typography.ColorGradientEnd
import app.typography.ColorOLower
import app.typography.AlratoThemeAccess
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.utils.StringContent

/**
 * This screen does not request any permission itself; the caller decides what the close icon and
 * the button lead to.
 */
@Composable
fun RequestPermissionScreen(
    onToolbarNavigationAction: () -> Unit,
    onNextClick: () -> Unit,
) {
    // The image sits inside the content padding, so the transparent toolbar shows the Scaffold's
    // ColorOLower behind it rather than the image.
    Scaffold(
        topBar = {
            CaldeTiaToolbar(
                title = StringContent.Resources(StringResources.empty_string),
                modifier = Modifier.semantics {
                    // The title is the empty string resource, so the bar shows only its navigation
                    // icon.
                    testTag = "spgRequestPermissionToolbar"
                    // This records the same id that navigationIconRes uses; change both together
                    // or tests will check a different icon from the one drawn.
                    TestSemanticsProperties.setTestDrawableResId(this, DrawableIds.ic_close)
                },
                navigationIconRes = DrawableIds.ic_close,
                navigationIconLabelRes = StringResources.spg_close,
                onNavigationClick = onToolbarNavigationAction,
                backgroundColor = Color.Transparent,
            )
        },
        backgroundColor = ColorOLower,
    ) { paddingValues ->
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // The content column is declared after the image, so it draws on top of it.
            val (header, content) = createRefs()

            // Background image filling the whole screen
            Image(
                painter = painterResource(DrawableIds.spg_request_permission),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(header) {
                        // Linking all four sides centres the image in the padded area; Crop then
                        // scales it to fill its bounds and cuts off any overflow.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .semantics {
                        testTag = "spgRequestPermissionBackground"
                        TestSemanticsProperties.setTestDrawableResId(this, DrawableIds.spg_request_permission)
                    },
                contentScale = ContentScale.Crop,
            )

            // Texts and button at the bottom over a gradient
            Column(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, ColorGradientEnd),
                        ),
                    )
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 40.dp)
                    .constrainAs(content) {
                        // No top link is set, so the column keeps its content height and sits on
                        // the bottom edge. The gradient is applied before the padding, so it also
                        // spans the padded margins.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(StringResources.spg_request_permission_title),
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .semantics {
                            testTag = "spgRequestPermissionTitle"
                            // This must match the color argument below, or tests will verify a
                            // color that is not drawn.
                            TestSemanticsProperties.setTestColor(this, ColorBLower)
                        },
                    color = ColorBLower,
                    style = AlratoThemeAccess.typography.heading,
                )

                // Center alignment keeps a multi-line description centred; the title sets no
                // textAlign.
                Text(
                    text = stringResource(StringResources.spg_request_permission_description),
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .semantics {
                            testTag = "spgRequestPermissionDescription"
                            // This is kept in step with the color argument, as for the title.
                            TestSemanticsProperties.setTestColor(this, ColorBLower)
                        },
                    color = ColorBLower,
                    textAlign = TextAlign.Center,
                    style = AlratoThemeAccess.typography.body,
                )

                // fillMaxWidth spans the column minus its 16dp side padding. The tag is set with
                // the plain testTag modifier, and no color or drawable property is recorded.
                PrimaryButtonRes(
                    text = StringResources.spg_given_permission_button,
                    iconSize = IconSize.Large(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("spgRequestPermissionButton"),
                    onClick = onNextClick,
                )
            }
        }
    }
}

/*
 * Renders a full-screen onboarding welcome screen with a transparent toolbar, a background image,
 * and a bottom gradient panel holding a title, a description and a primary button. The composable
 * holds no state. The close icon calls onToolbarNavigationAction and the button calls onNextClick.
 * Elements carry test tags, and some also record a drawable id or colour through custom semantics
 * properties, so UI tests can check which resource or colour each element uses.
 */
package caldetia.onboarding.ui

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
import app.bindingadapters.TestSemanticsProperties.testColor
import app.bindingadapters.TestSemanticsProperties.testDrawableResId
import app.ui.buttons.IconSize
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.caldetia.composables.CaldeTiaToolbar
import app.typography.BackgroundColor
import app.typography.GradientOverlayColor
import app.typography.OnImageTextColor
import app.typography.AlratoThemeAccess
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.utils.StringContent

/**
 * Both lambdas are passed straight through, so any navigation or analytics on close or next
 * happens in the caller.
 */
@Composable
fun SpgOnboardingScreen(
    onToolbarNavigationAction: () -> Unit,
    onNextClick: () -> Unit,
) {
    // Scaffold hands the toolbar's height to the content as paddingValues, and the
    // ConstraintLayout applies it so the image and panel start below the toolbar.
    Scaffold(
        topBar = {
            CaldeTiaToolbar(
                title = StringContent.Resources(StringResources.empty_string),
                modifier = Modifier.semantics {
                    // The drawable id recorded here must match navigationIconRes below, or a test
                    // checking the close icon through semantics would pass or fail on the wrong
                    // resource.
                    testTag = "spgOnboardingToolbar"
                    testDrawableResId = (DrawableIds.ic_close)
                },
                navigationIconRes = DrawableIds.ic_close,
                navigationIconLabelRes = StringResources.spg_close,
                onNavigationClick = onToolbarNavigationAction,
                backgroundColor = Color.Transparent,
            )
        },
        backgroundColor = BackgroundColor,
        content = { paddingValues ->
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // The two references are the background image and the overlay column, and they are
                // positioned independently inside the same parent.
                val (welcomeImage, welcomeBackground) = createRefs()

                Image(
                    painter = painterResource(id = DrawableIds.spg_onboarding_welcome),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(welcomeImage) {
                            // Linking both top and bottom to the parent centres the image
                            // vertically instead of pinning it to the top. FillWidth scaling keeps
                            // its aspect ratio while matching the screen width.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                        .semantics {
                            testTag = "spgOnboardingWelcomeBackground"
                            testDrawableResId = (DrawableIds.spg_onboarding_welcome)
                        },
                    contentScale = ContentScale.FillWidth,
                )

                // Gradient overlay pinned to the bottom of the image, holding the text and button
                Column(
                    modifier = Modifier
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(Color.Transparent, GradientOverlayColor),
                            ),
                        )
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 40.dp)
                        .constrainAs(welcomeBackground) {
                            // Top is left unlinked, so the panel rests on the bottom edge,
                            // overlaps the image, and takes its height from its content. The
                            // background is set before the padding, so the gradient also covers
                            // the padded area. It runs from transparent at its top to
                            // GradientOverlayColor at its bottom, which keeps the text readable
                            // over the image.
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title leaves a 12dp gap before the description. testColor repeats the
                    // text colour so tests can assert it, so both must change together.
                    Text(
                        text = stringResource(StringResources.spg_onboarding_welcome_title),
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .semantics {
                                testTag = "spgOnboardingWelcomeTitle"
                                testColor = (OnImageTextColor)
                            },
                        color = OnImageTextColor,
                        textAlign = TextAlign.Center,
                        style = AlratoThemeAccess.typography.heading,
                    )

                    // The bottom padding gives a 20dp gap between the description and the button,
                    // on top of the column's own 40dp bottom padding below the button.
                    Text(
                        text = stringResource(StringResources.spg_onboarding_welcome_description),
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .semantics {
                                testTag = "spgOnboardingWelcomeDescription"
                                testColor = (OnImageTextColor)
                            },
                        color = OnImageTextColor,
                        textAlign = TextAlign.Center,
                        style = AlratoThemeAccess.typography.body,
                    )

                    // The button fills the panel width at the Large height constraint. Here the
                    // plain testTag modifier is used instead of a semantics block, because there
                    // is no drawable or colour to record.
                    PrimaryButton(
                        text = StringResources.spg_onboarding_welcome_button,
                        heightConstraint = IconSize.Large(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("spgOnboardingWelcomeButton"),
                        onClick = onNextClick,
                    )
                }
            }
        },
    )
}

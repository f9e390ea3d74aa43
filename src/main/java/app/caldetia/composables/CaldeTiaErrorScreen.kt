/*
 * Renders a full-screen error view for an ErrorState. ErrorStateContent.forErrorState turns the
 * state into resource ids for an icon, a title, an optional description and an optional hint. The
 * public composable hands these to a centered Body and, when a hint exists, to a bottom-aligned
 * Footer. Body stacks the icon, title, description, a required first button and an optional second
 * button. Every element sets a test tag and, where relevant, a color token or drawable id through
 * TestSemanticsProperties, so UI tests can check what was drawn by tag.
 */
package app.caldetia.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.error.ErrorButton
import app.error.ErrorState
import app.error.ErrorStateContent
import com.alrato.groceries.R.dimen as DimenResources
import app.ui.DeviceUtils
import androidx.compose.ui.platform.LocalContext
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import app.bindingadapters.TestSemanticsProperties
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.buttons.SecondaryButton
import com.alrato.ui.buttons.UnderlineButton

/**
 * Callers supply the error state and the first button's text and action; state only affects the
 * first button and defaults to Enabled, and secondButton is omitted when null.
 */
@Composable
fun CaldeTiaErrorScreen(
    errorState: ErrorState,
    firstButton: ErrorButton,
    modifier: Modifier = Modifier,
    state: AlratoButtonState = AlratoButtonState.Enabled(),
    secondButton: ErrorButton? = null
) {
    // The content is looked up again on each recomposition, so a new errorState directly changes
    // the icon, texts and hint shown below.
    val errorScreenContent = ErrorStateContent.forErrorState(errorState)
    // Body and Footer are both children of this full-size Box and are placed independently by
    // their align modifiers, centered and bottom-center respectively.
    Box(
        modifier
            .fillMaxSize()
            .background(AlratoThemeAccess.alratoColors.background)
            .semantics {
                testTag = "spgErrorScreen"
                // Stores the background color token next to the tag so tests can assert the
                // intended background through semantics instead of reading pixels.
                with(TestSemanticsProperties) { testBackgroundColor = ColorTokens.background }
            }
    ) {
        Body(
            icon = errorScreenContent.icon,
            title = errorScreenContent.title,
            firstButton = firstButton,
            buttonScanScreenGoState = state,
            description = errorScreenContent.description,
            secondButton = secondButton,
            modifier = Modifier.fillMaxWidth().align(Alignment.Center)
        )
        // The footer, with its divider and hint text, is composed only when the content defines a
        // hint; otherwise nothing is placed at the bottom.
        errorScreenContent.hint?.let {
            Footer(it, Modifier.fillMaxWidth().align(Alignment.BottomCenter))
        }
    }
}

@Composable
private fun Body(
    @DrawableRes
    icon: Int,
    @StringRes
    title: Int,
    firstButton: ErrorButton,
    buttonScanScreenGoState: AlratoButtonState,
    @StringRes
    description: Int?,
    secondButton: ErrorButton?,
    modifier: Modifier = Modifier
) {
    // The screen width check picks the title style: smallBodyStyle on small screens and
    // largeBodyStyle on all others.
    val isSmallWidth = DeviceUtils.isSmallScreen(LocalContext.current.resources.displayMetrics)
    Column(
        modifier = modifier.padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon's content description is null, so accessibility services skip it and the title
        // text carries the meaning; its size comes from a dimension resource.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 16.dp)
                .size(dimensionResource(id = DimenResources.spg_icon_size))
                .semantics {
                    testTag = "spgErrorScreenIcon"
                    // Records the drawable resource id so tests can check which icon a given error
                    // state chose.
                    with(TestSemanticsProperties) { testDrawableResId = icon }
                },
            tint = AlratoThemeAccess.alratoColors.text
        )
        Text(
            text = stringResource(id = title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .semantics {
                    testTag = "spgErrorScreenTitle"
                    with(TestSemanticsProperties) { testColor = ColorTokens.textColor }
                },
            color = AlratoThemeAccess.alratoColors.text,
            textAlign = TextAlign.Center,
            style = if (isSmallWidth) AlratoThemeAccess.alratoTypography.smallBodyStyle else AlratoThemeAccess.alratoTypography.largeBodyStyle
        )
        // With no description resource the whole Text is left out, including its 24dp bottom
        // padding, so the first button sits directly under the title's own padding.
        description?.let {
            Text(
                text = stringResource(id = it),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .semantics {
                        testTag = "spgErrorScreenDescription"
                        with(TestSemanticsProperties) { testColor = ColorTokens.textColor }
                    },
                color = AlratoThemeAccess.alratoColors.text,
                textAlign = TextAlign.Center,
                style = AlratoThemeAccess.alratoTypography.footerStyle
            )
        }

        // The first button is always shown and is the only one that receives the caller's button
        // state; the second button never gets a state argument.
        SecondaryButton(
            text = firstButton.text,
            heightConstraint = IconSize.Small(),
            buttonState = buttonScanScreenGoState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .testTag("spgErrorScreenFirstButton"),
            onClick = firstButton.action
        )

        // The underline-style second button appears only when the caller passes one and has no
        // bottom padding, because it is the last item in the column.
        secondButton?.let {
            UnderlineButton(
                text = it.text,
                heightConstraint = IconSize.Small(),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("spgErrorScreenSecondButton"),
                onClick = it.action
            )
        }
    }
}

@Composable
private fun Footer(
    @StringRes
    hint: Int,
    modifier: Modifier = Modifier,
) {
    // The bottom padding here keeps the hint 20dp above the screen edge, and the start and end
    // padding are narrower than Body's 40dp.
    Column(
        modifier = modifier.padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The divider uses the same color token it records for tests, and its 20dp bottom padding
        // separates it from the hint text.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .semantics {
                    testTag = "spgErrorScreenDivider"
                    with(TestSemanticsProperties) { testColor = ColorTokens.divider }
                },
            color = ColorTokens.divider
        )
        Text(
            text = stringResource(id = hint),
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    testTag = "spgErrorScreenHint"
                    with(TestSemanticsProperties) { testColor = ColorTokens.textColor }
                },
            color = AlratoThemeAccess.alratoColors.text,
            textAlign = TextAlign.Center,
            style = AlratoThemeAccess.alratoTypography.footerStyle
        )
    }
}

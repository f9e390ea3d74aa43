/*
 * Renders the app's snackbar card in Compose from three sources: a Material 2 host state, a
 * Material 3 host state, or a layout scope that holds its own message. Each entry point turns its
 * data into a SnackbarMessage and a SnackbarStyle and passes them to AppSnackbar, which wraps
 * SnackbarContent, the shared card with an optional icon, a title, an optional description and an
 * optional action label. The Material 2 and layout paths share material2AppSnackbar, which waits
 * until the card has slid fully in, waits the delay and then sets its transition target to false.
 * The Material 2 host dismisses its data only after that exit has settled, while the Material 3
 * host dismisses on a timer and keeps the last data so it can draw the exit slide.
 */
package app.snackbar

import android.view.animation.AnticipateOvershootInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.bindingadapters.TestSemanticsProperties
import app.snackbar.helpers.toEasing
import app.snackbar.messages.SnackbarAction
import app.snackbar.messages.SnackbarMessage
import theme.AppTheme
import com.alrato.ui.utils.StringContent
import kotlinx.coroutines.delay
import androidx.compose.material3.SnackbarHostState as Material3SnackbarHostState

/**
 * Milliseconds a snackbar stays on screen before it is hidden or dismissed. Both hosts use it, and
 * AppSnackbarLayout uses it as its starting delay.
 */
private const val DELAY_TIME = 2750L

/**
 * Shows the Material 2 host's current snackbar and maps its action label to a SnackbarAction.
 */
@Composable
public fun CustomSnackbarHost(hostState: SnackbarHostState, onClick: () -> Unit) {
    val snackbarData: SnackbarData? = hostState.currentSnackbarData
    // Keyed on the data, so each new snackbar gets a fresh transition state. Current and target
    // both start at true, so the card appears without the enter slide and only the exit slide
    // plays.
    val snackbarState = remember(snackbarData) { MutableTransitionState(true) }
    snackbarData?.let { data ->
        val messageData = SnackbarMessage.Standard(
            message = StringContent.Text(data.message),
            action = data.actionLabel?.let { SnackbarAction(StringContent.Text(it)) { data.performAction(); onClick() } }
        )
        material2AppSnackbar(snackbarState, messageData, SnackbarStyle.Light, DELAY_TIME)
        // Once the exit slide has settled, the shown data is dismissed so the next snackbar can show.
        LaunchedEffect(snackbarState.isIdle, snackbarState.currentState) {
            // The effect reruns whenever either key changes. A state that is idle but still
            // visible, or one that is mid-slide, does nothing here.
            if (snackbarState.isIdle && !snackbarState.currentState) {
                data.dismiss()
            }
        }
    }
}

/**
 * Shows the Material 3 host's current snackbar and dismisses it by timer rather than waiting for
 * the exit animation to finish.
 */
@Composable
public fun CustomSnackbarHostAnimated(hostState: Material3SnackbarHostState, onClick: () -> Unit) {
    val data = hostState.currentSnackbarData
    // Keyed on data, so a new snackbar cancels the previous timer and starts a fresh 2750 ms one,
    // and a null value starts none.
    LaunchedEffect(data) {
        if (data != null) {
            delay(DELAY_TIME)
            data.dismiss()
        }
    }

    AnimatedVisibility(
        visible = data != null,
        enter = slideInVertically(animationSpec = tween(durationMillis = 600, easing = AnticipateOvershootInterpolator(0f).toEasing()), initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(durationMillis = 600, easing = AnticipateOvershootInterpolator(0.5f).toEasing()), targetOffsetY = { it })
    ) {
        // Keeps the last snackbar on screen while the exit animation runs
        val lastData = remember { mutableStateOf(data) }
        // This runs during composition. Once data turns null, lastData still holds the previous
        // snackbar, so the exit slide draws that card instead of an empty box.
        if (data != null) lastData.value = data
        val shownData = lastData.value
        shownData?.let {
            // Every snackbar shown on this host must carry CustomSnackbarVisuals, because the
            // unchecked cast throws otherwise.
            val customVisuals = shownData.visuals as CustomSnackbarVisuals
            // Unlike the Material 2 host, the action here calls dismiss rather than performAction,
            // then onClick. Dark mode in the visuals selects the Dark style.
            val snackbarMessage = SnackbarMessage.Standard(message = StringContent.Text(customVisuals.message), icon = customVisuals.icon, action = customVisuals.actionLabel?.let { SnackbarAction(StringContent.Text(it)) { shownData.dismiss(); onClick() } })
            AppSnackbar(snackbarMessage, if (customVisuals.isDarkMode) SnackbarStyle.Dark else SnackbarStyle.Light)
        }
    }
}

/**
 * Slides the card in and out under the given transition state. Once the card rests visible, it
 * waits delayTime and sets the target to false, which starts the exit.
 */
@Composable
private fun material2AppSnackbar(visibility: MutableTransitionState<Boolean>, snackBarData: SnackbarMessage, style: SnackbarStyle, delayTime: Long) {
    AnimatedVisibility(visibleState = visibility, enter = slideInVertically(animationSpec = tween(durationMillis = 600, easing = AnticipateOvershootInterpolator(0f).toEasing()), initialOffsetY = { it }), exit = slideOutVertically(animationSpec = tween(durationMillis = 600, easing = AnticipateOvershootInterpolator(0.5f).toEasing()), targetOffsetY = { it })) {
        AppSnackbar(snackBarData, style)
    }

    // The keys restart the effect each time the state settles or flips, so the delay counts from
    // the end of the enter slide. If the state changes during the delay, the effect is cancelled
    // and the target is left alone.
    LaunchedEffect(visibility.isIdle, visibility.currentState) {
        if (visibility.isIdle && visibility.currentState) {
            delay(delayTime)
            visibility.targetState = false
        }
    }
}

/**
 * Draws the card: an optional 22 dp icon, a title of up to two lines, an optional description of
 * up to three lines, and an optional action label. All colors come from style.
 */
@Composable
public fun SnackbarContent(snackbarData: SnackbarMessage, style: SnackbarStyle = SnackbarStyle.Light) {
    // Holds a dimension resource id, not a size, and 0 means no top margin. It is set from the
    // title's text layout, so the margin can appear only after the title has been laid out once.
    val iconMarginResource = remember { mutableIntStateOf(0) }

    val titleTextStyle = AppTheme.typography.body1.copy(color = style.contentColor, lineHeight = 20.sp)
    val descriptionTextStyle = AppTheme.typography.body2.copy(color = style.contentColor, lineHeight = 20.sp)
    val actionTextStyle = AppTheme.typography.button.copy(color = style.actionColor, lineHeight = 18.sp)

    // The message's marginBottom is in dp and pads below the whole surface, outside the card's own
    // 12 dp bottom padding.
    val marginBottom = snackbarData.marginBottom.dp
    val paddingDefaultLeft = 16.dp
    val paddingDefaultRight = 16.dp
    val paddingDefaultBottom = 12.dp

    // widthIn caps the card at 540 dp, and on narrower parents it takes the width it is given.
    Surface(
        modifier = Modifier.widthIn(min = 0.dp, max = 540.dp).wrapContentHeight().padding(bottom = marginBottom),
        color = Color.Transparent
    ) {
        Card(
            modifier = Modifier.padding(start = paddingDefaultLeft, end = paddingDefaultRight, bottom = paddingDefaultBottom).semantics {
                testTag = "snackbarCard"
                // The TestSemanticsProperties values expose colors and the icon id to UI tests
                // through semantics.
                with(TestSemanticsProperties) { testBackgroundColor = style.containerColor }
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(containerColor = style.containerColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 13.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                snackbarData.icon?.let { iconId ->
                    val painter = painterResource(iconId)
                    // Example: a one-line title with no description gives 0 dp. A two-line title,
                    // or any description, selects R.dimen.default_three_dp, which moves the icon
                    // down from the Row's top, where it is aligned.
                    val iconTopMargin = if (iconMarginResource.intValue > 0) dimensionResource(iconMarginResource.intValue) else 0.dp
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp)
                            .padding(top = iconTopMargin)
                            .align(Alignment.Top)
                            .semantics {
                                testTag = "snackbarIcon"
                                with(TestSemanticsProperties) { testDrawableResId = iconId }
                            },
                        tint = AppTheme.colors.secondaryBrand10
                    )
                }

                Column(
                    modifier = Modifier.padding(start = 12.dp, top = 1.dp, end = 8.dp, bottom = 1.dp).weight(1f).semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    val titleModifier = Modifier.semantics {
                        testTag = "snackbarTitle"
                        with(TestSemanticsProperties) { testColor = titleTextStyle.color }
                    }
                    Text(
                        text = snackbarData.message.resolve(LocalContext.current.resources),
                        modifier = titleModifier,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        onTextLayout = { updateIconMargin(iconMarginResource, it.lineCount, snackbarData) },
                        style = titleTextStyle
                    )

                    snackbarData.description?.let { description ->
                        val descriptionModifier = Modifier.padding(top = 4.dp).semantics {
                            testTag = "snackbarDescription"
                            with(TestSemanticsProperties) { testColor = titleTextStyle.color }
                        }
                        Text(
                            text = description.resolve(LocalContext.current.resources),
                            modifier = descriptionModifier,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = descriptionTextStyle
                        )
                    }
                }

                // Only the label text is clickable in this layout. Its click runs the action
                // lambda built by the caller.
                snackbarData.action?.let { action ->
                    val actionLabel = action.label.resolve(LocalContext.current.resources)
                    Text(
                        text = actionLabel,
                        modifier = Modifier.clickable(onClick = action.action).semantics {
                            testTag = "snackbarAction"
                            with(TestSemanticsProperties) { testColor = actionTextStyle.color }
                        },
                        style = actionTextStyle
                    )
                }
            }
        }
    }
}

/**
 * Wraps the content in a full-width column whose semantics report the Button role, without merging
 * the card's own nodes into it.
 */
@Composable
private fun AppSnackbar(snackbarData: SnackbarMessage, style: SnackbarStyle) {
    Column(modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = false) { role = Role.Button }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SnackbarContent(snackbarData = snackbarData, style = style)
    }
}

/**
 * Hosts the given content and a snackbar on top of it. The message, visibility and delay states
 * are handed to SnackbarLayoutScopeImpl, and the snackbar below reads them back.
 */
@Composable
public fun AppSnackbarLayout(content: @Composable SnackbarLayoutScope.() -> Unit) {
    val snackbarData = remember { mutableStateOf<SnackbarMessage?>(null) }
    // Starts hidden, unlike CustomSnackbarHost's state, so the card shows only once its target
    // becomes true. material2AppSnackbar then hides it after the delay.
    val visibility = remember { MutableTransitionState(false) }
    val delayTime = remember { mutableLongStateOf(DELAY_TIME) }
    // Built anew on each recomposition, but it wraps remembered states, so their values persist.
    val scope = SnackbarLayoutScopeImpl(snackbarData, visibility, delayTime)

    // The snackbar is composed after the content in the Box, so it is drawn above it.
    Box {
        scope.content()

        val currentData = snackbarData.value
        // Nothing here clears the message after the exit slide. With the visibility target false,
        // the card simply stays hidden.
        if (currentData != null) {
            material2AppSnackbar(visibility, currentData, if (currentData.isDarkMode) SnackbarStyle.Dark else SnackbarStyle.Light, delayTime.longValue)
        }
    }
}

// The icon gets a top margin once the title wraps or a description is shown
private fun updateIconMargin(iconMarginResource: MutableState<Int>, lineCount: Int, content: SnackbarMessage) { iconMarginResource.value = if (lineCount <= 1 && content.description == null) 0 else R.dimen.default_three_dp }

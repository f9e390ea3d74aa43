/*
 * Shows an in-store header that expands into or collapses out of view. It morphs between two
 * layouts through a MotionLayout scene read from a raw JSON resource. The visible flag drives the
 * vertical enter and exit animation, and expanded animates a progress value between 0 and 1 along
 * the scene's "default" transition. The scene's custom properties supply the container height and
 * the title color at the current progress. topOffset, given in pixels, is added to that height.
 * Each child's layoutId must match an id in the scene for it to be placed.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes
import theme.AppTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow

@ExperimentalMotionApi
@Composable
fun InStoreHeader(
    visible: Boolean,
    branchName: String?,
    expanded: Boolean,
    topOffset: Int,
    onClick: () -> Unit,
) {
    // The control points' y values of -0.4 and 1.4 lie outside 0..1, so the expand and shrink
    // briefly undershoot and overshoot before settling.
    val easing = CubicBezierEasing(.7f, -0.4f, .4f, 1.4f)
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(tween(durationMillis = 600, easing = easing)),
        exit = shrinkVertically(tween(durationMillis = 600, easing = easing))
    ) {
        val context = LocalContext.current
        // The motion scene JSON is read once from the raw resource and kept across recompositions
        val motionSceneContent = remember {
            // use closes the stream after the bytes are read, and the whole file is decoded as
            // UTF-8. After an exit, AnimatedVisibility disposes this content, so the resource is
            // read again the next time the header appears.
            context.resources.openRawResource(R.raw.motion_scene).use { it.readBytes().decodeToString() }
        }
        // Each change of expanded animates from the current value, so a quick toggle reverses
        // smoothly rather than jumping to 0 or 1.
        val progress by animateFloatAsState(
            targetValue = if (expanded) 1f else 0f,
            animationSpec = tween(),
            label = "headerAnimation"
        )
        MotionLayout(
            motionScene = MotionScene(motionSceneContent),
            progress = progress,
            transitionName = "default",
            modifier = Modifier,
        ) {
            // Both lookups are evaluated at the current progress, so the values read from them
            // change as the transition advances.
            val title = customProperties("title")
            val container = customProperties("container")

            val density = LocalDensity.current
            // Converts the pixel offset using the current density. For example, 48px at density
            // 2.0 becomes 24dp added to the scene height.
            val topExtraDp = with(density) { topOffset.toDp() }

            Box(
                Modifier
                    .layoutId("container")
                    .fillMaxWidth()
                    .height(container.distance("height") + topExtraDp)
                    .background(AppTheme.colors.headerBackground)
            )

            // The title string is uppercased with Kotlin's locale-invariant rules before display.
            Text(
                text = stringResource(R.string.in_store_header_title)
                    .uppercase(),
                modifier = Modifier.layoutId("title").testTag("inStoreHeaderClosedTitle"),
                color = title.color("textColor"),
                style = AppTheme.typography.headerTitle
            )

            // A null branch name becomes empty text, so the "branchName" slot still exists for the
            // scene. Long names are cut to one line with an ellipsis.
            Text(
                text = branchName ?: "",
                modifier = Modifier.layoutId("branchName").testTag("inStoreHeaderBranchName"),
                color = AppTheme.colors.branchNameText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.branchName,
            )

            PrimaryButtonRes(
                text = R.string.in_store_header_open_button,
                modifier = Modifier.layoutId("openButton").testTag("inStoreHeaderOpenButton"),
                onClick = onClick
            )
        }
    }
}

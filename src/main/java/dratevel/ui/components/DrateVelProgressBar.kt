/*
 * Draws a horizontal threshold-rewards track: a start marker, then one circular reward per
 * threshold, with a two-part progress bar before each circle and a text label under it. All pieces
 * live in one ConstraintLayout. The start marker and the reward circles are spread across the
 * width by a horizontal chain, and each progress bar stretches between the element before it and
 * its own reward. The colours of each bar half and circle come from the reward's hasProgress,
 * isUnlocked and isCurrentGoal flags.
 */
package dratevel.ui.components

import app.persistent.PersistentList
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import app.resources3.StringIds
import app.typography.ThemeAccess
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.UiThresholdReward
import loyalty.dratevel.ThresholdSpecs
import dratevel.ui.components.DrateVelStartingPoint

@Composable
public fun drawDrateVelProgressBar(thresholds: PersistentList<UiThresholdReward>, modifier: Modifier = Modifier) {
        ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val startRef = createRef()
        // Each threshold gets one reference for its progress bar and one for its reward circle,
        // and the loop below relies on both lists sharing the threshold index.
        val progressRefs = thresholds.map { createRef() }
        val rewardRefs = thresholds.map { createRef() }

        // The marker is tied to the parent's start and centred vertically on the first reward
        // circle, so an empty thresholds list makes first() throw NoSuchElementException.
        DrateVelStartingPoint(
        modifier = Modifier.constrainAs(startRef, FirstItemConstraints(rewardRefs))
        )
        // The spend caption sits below the first reward circle, and its start edge lines up with
        // the start marker's start.
        Text(
        text = stringResource(StringIds.threshold_rewards_banner_spend),
        style = ThemeAccess.typography.labelText,
        color = ThemeAccess.colors.textPrimary,
        modifier = Modifier
                    .padding(top = 8.dp)
                    .constrainAs(createRef(), SecondItemConstraints(rewardRefs, startRef))
        )
        // Spread puts equal gaps between the start marker and every reward circle across the full
        // width, and this chain alone sets the circles' horizontal positions.
        createHorizontalChain(startRef, *rewardRefs.toTypedArray(), chainStyle = ChainStyle.Spread)
        thresholds.forEachIndexed { index: Int, uiThresholdReward: UiThresholdReward ->
        // The first progress segment starts at the start marker instead of a previous reward
        val previousRef = runCatching { rewardRefs[index - 1] }.getOrElse { startRef }
        val rewardRef = rewardRefs[index]
        // isFirst compares by equality with the first element, so it is true for the first entry
        // and for any entry equal to it, and only such segments get the rounded left end.
        drawThresholdProgress(
        isFirst = thresholds.first() == uiThresholdReward,
        hasProgress = uiThresholdReward.hasProgress,
        isUnlocked = uiThresholdReward.isUnlocked,
        modifier = Modifier.constrainAs(progressRefs[index], ItemConstraints(previousRef, rewardRef))
        )
        // ParentCenterConstraints pins only the circle's top to the parent, and the chain sets its
        // horizontal position.
        drawThresholdReward(
        isCurrentGoal = uiThresholdReward.isCurrentGoal,
        isUnlocked = uiThresholdReward.isUnlocked,
        modifier = Modifier.constrainAs(rewardRef, ParentCenterConstraints)
        )
        // Each label is centred under its own reward circle.
        Text(
        text = uiThresholdReward.label,
        style = ThemeAccess.typography.labelText,
        color = ThemeAccess.colors.textPrimary,
        modifier = Modifier
                    .padding(top = 8.dp)
                    .constrainAs(createRef(), LabelConstraints(rewardRef))
        )
        }
        }
        }
/**
 * Draws a 5 dp bar split into two equal halves: the left half turns active once the reward has
 * progress or is unlocked, and the right half only once it is unlocked. For example, hasProgress
 * true and isUnlocked false gives an active left half and an inactive right half.
 */
@Composable
private fun drawThresholdProgress(isFirst: Boolean, hasProgress: Boolean, isUnlocked: Boolean, modifier: Modifier = Modifier) {
        Row(
        modifier = modifier.height(5.dp)
        ) {

        Box(
        modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .then(if (isFirst) Modifier.padding(start = 4.dp).clip(RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)) else Modifier)
                    .background(
                if (hasProgress.or(isUnlocked) == false) {
                ThemeAccess.colors.progressInactive
                } else {
                ThemeAccess.colors.progressActive
                }
                    )
        )
        Box(
        modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                if (isUnlocked == false) {
                ThemeAccess.colors.progressInactive
                } else {
                ThemeAccess.colors.progressActive
                }
                    )
        )
        }
        }
/**
 * Draws a 50 dp circle whose border, background and icon tint all come from the spec chosen for
 * the unlocked and current-goal flags.
 */
@Composable
public fun drawThresholdReward(isCurrentGoal: Boolean, isUnlocked: Boolean, modifier: Modifier = Modifier) {
        val thresholdSpecs = ThresholdSpecs.forGoalState(
        isUnlocked = isUnlocked,
        isCurrentGoal = isCurrentGoal
        )
        Box(
        modifier = modifier
                    .size(50.dp)
                    .border(1.dp, thresholdSpecs.borderColor(), CircleShape)
                    .clip(CircleShape)
                    .background(thresholdSpecs.backgroundColor())
        ) {
                Icon(
                painter = painterResource(thresholdSpecs.iconRes),
                contentDescription = null,
                modifier = Modifier
                            .size(21.dp)
                            .align(Alignment.Center),
                tint = thresholdSpecs.iconTint()
                )
        }
        }

/*
 * Draws a loading placeholder for one recipe card: a fixed-height card with three skeleton blocks
 * placed by ConstraintLayout. shimmerContentLambda calls ShimmerPlaceholderLambda.composeShimmer,
 * which builds the Card and passes it cardContentLambda. That lambda calls CardContent.composeCard
 * to lay out the blocks. Both lambdas are held in vals, so the same instance is passed each time.
 */
package app.recipes.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ui.shared.SkeletonRow
import app.typography.ThemeAccess

object ComposableSingletons {
    object ShimmerPlaceholderLambda {
        @androidx.compose.runtime.Composable
        fun composeShimmer(scope: BoxScope) {
            // The card is 326dp tall inside its 16dp side and 6dp vertical outer padding, so the
            // layout inside gets 326dp of height and the full width less 32dp.
            Card(
                modifier = androidx.compose.ui.Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 6.dp
                    )
                    .fillMaxWidth()
                    .height(326.dp),
                shape = RectangleShape,
                content = cardContentLambda,
            )
        }
    }

    val shimmerContentLambda:  @Composable BoxScope.() -> Unit = { ShimmerPlaceholderLambda.composeShimmer(this) }

    object CardContent {
        @Composable
        fun composeCard(
            scope: ColumnScope ,
        ) {
            ConstraintLayout(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .background(ThemeAccess.colors.surface),
            ) {
                // imageBox anchors both lower blocks, and titleBox bounds box2 on the right, so
                // these references must exist before the blocks that link to them are laid out.
                val (imageBox, box2, titleBox) = createRefs()

                SkeletonRow(
                    modifier = Modifier
                        .constrainAs(imageBox) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // The 230dp top block leaves 326 - 230 = 96dp of card below it.
                            height = Dimension.value(230.dp)
                            width = Dimension.fillToConstraints
                        },
                    color = ThemeAccess.colors.skeleton,
                )

                SkeletonRow(
                    modifier = androidx.compose.ui.Modifier
                        .constrainAs(box2) {
                            top.linkTo(imageBox.bottom)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start, 16.dp)
                            // box2 stretches from the left margin to titleBox, so on a 328dp-wide
                            // card it is 328 - 16 - 16 - 16 - 41 = 239dp wide.
                            end.linkTo(titleBox.start, 16.dp)
                            width = Dimension.fillToConstraints
                            // With both top and bottom linked, the 48dp bar is centred in the 96dp
                            // left below the image, with (96 - 48) / 2 = 24dp above and below it.
                            height = Dimension.value(48.dp)
                        },
                    color = ThemeAccess.colors.skeleton,
                )

                SkeletonRow(
                    modifier = androidx.compose.ui.Modifier
                        .constrainAs(titleBox) {
                            // The 24dp margin puts this block's top level with box2's top, and it
                            // is pinned only on the right, 16dp in.
                            top.linkTo(imageBox.bottom, 24.dp)
                            end.linkTo(parent.end, 16.dp)
                            width = Dimension.value(41.dp)
                            height = Dimension.value(22.dp)
                        },
                    color = ThemeAccess.colors.skeleton,
                )
            }

        }
    }

    val cardContentLambda:  @Composable ColumnScope.() -> Unit = { CardContent.composeCard(this) }
}

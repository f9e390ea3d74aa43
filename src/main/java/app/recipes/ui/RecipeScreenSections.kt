package app.recipes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.datetime.AppLocales
import app.format.DurationFormatter
import app.persistent.PersistentList
import app.recipe.nutrition.CooksTip
import app.recipe.nutrition.Nutrition
import app.recipe.nutrition.RecipeIngredientList
import app.recipes.ui2.Rating
import app.resources9.StringIds
import app.snackbar.helpers.clickableWithoutRipple
import app.typography.PillBackgroundColor
import app.typography.ColorTokens
import app.typography.PillContentColor
import com.alrato.ui.utils.StringContent
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme
import ui.shared.MeasuredImage
import ui.shared.SkeletonRow

/** One section of the recipe screen's list, drawn inside the list item that holds it. */
internal interface RecipeContentSection {
    @Composable
    fun RecipeContent(scope: LazyItemScope)
}

/** The recipe's main image, full width. */
@Composable
internal fun showRecipeImage(
    imageUrl: String,
    imageUrlFor: (String, Int, Int) -> String,
) {
    MeasuredImage(
        url = imageUrl,
        modifier = Modifier.fillMaxWidth().height(270.dp),
        resolveUrl = imageUrlFor,
    )
}

/** The title, with the average rating beside it when there is one; read out as content. */
@Composable
internal fun showTitleWithRatingRow(
    title: String,
    rating: Float?,
    content: StringContent,
) {
    val description = content.asString()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .clearAndSetSemantics { contentDescription = description },
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.title,
        )
        if (rating != null && rating > 0f) {
            Rating(rating = rating, modifier = Modifier.padding(start = 16.dp))
        }
    }
}

/** Pills for the preparation and cooking times and the calories; a null value has no pill. */
@Composable
internal fun showPillRow(
    prepTime: Int?,
    cookTime: Int?,
    calories: Int?,
) {
    val resources = LocalContext.current.resources
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (prepTime != null) {
            Pill(stringResource(StringIds.recipe_preparation_time, DurationFormatter.formatMinutesShort(resources, prepTime)))
        }
        if (cookTime != null) {
            Pill(stringResource(StringIds.recipe_cooking_time, DurationFormatter.formatMinutesShort(resources, cookTime)))
        }
        if (calories != null) {
            Pill(stringResource(StringIds.recipe_calories, calories))
        }
    }
}

@Composable
private fun Pill(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .heightIn(min = 30.dp)
            .background(color = PillBackgroundColor, shape = RoundedCornerShape(20.dp))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        color = PillContentColor,
        style = AppTheme.typography.labelStyle,
    )
}

/** The selected tab's index, read from the state the tab row writes. */
@Composable
internal fun getSelectedTabIndex(selectedTab: MutableIntState): Int = selectedTab.intValue

/** The tab row: each label selects its tab by index. */
@Composable
internal fun showTabContent(
    selectedIndex: Int,
    tabs: PersistentList<String>,
    onChange: (Int) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        tabs.forEachIndexed { index, label ->
            Column(modifier = Modifier.clickableWithoutRipple(onClick = IntCallbackThunk(onChange, index))) {
                with(TabContentBody(active = index == selectedIndex, label = label)) { renderTab() }
            }
        }
    }
}

/** The method: its numbered steps, then the cook's tip when it has text. */
@Composable
internal fun showMethodTab(
    steps: ImmutableList<RecipeIngredientList>,
    cooksTip: CooksTip,
    modifier: Modifier,
) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        steps.forEachIndexed { index, step ->
            Text(
                text = "${index + 1}. ${step.step}",
                modifier = Modifier.padding(bottom = 16.dp),
                style = AppTheme.typography.body,
            )
        }
        if (cooksTip.tip.isNotBlank()) {
            Text(text = stringResource(StringIds.chefs_tip_title), style = AppTheme.typography.subheading)
            Text(text = cooksTip.tip, modifier = Modifier.padding(top = 8.dp, bottom = 16.dp), style = AppTheme.typography.body)
        }
    }
}

/** The nutrition per serving: one row a value, rows without a value left out. */
@Composable
internal fun showNutritionTab(nutrition: Nutrition) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        NutritionRow(StringIds.energy, nutrition.energy.kcals, "kcal")
        NutritionRow(StringIds.fat, nutrition.fat.total, "g")
        NutritionRow(StringIds.saturated_fat, nutrition.fat.saturated, "g")
        NutritionRow(StringIds.carbohydrates, nutrition.carbohydrates.total, "g")
        NutritionRow(StringIds.sugars, nutrition.carbohydrates.sugars, "g")
        NutritionRow(StringIds.protein, nutrition.protein, "g")
        NutritionRow(StringIds.salt, nutrition.salt, "g")
        NutritionRow(StringIds.fibre, nutrition.fibre, "g")
    }
}

@Composable
private fun NutritionRow(label: Int, value: Double?, unit: String) {
    if (value == null) return
    Row(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        Text(text = stringResource(label), modifier = Modifier.weight(1f), style = AppTheme.typography.body)
        Text(text = String.format(AppLocales.ukLocale, "%.1f%s", value, unit), style = AppTheme.typography.body)
    }
}

/** The colour of the loading placeholders' blocks. */
internal val PlaceholderBackground: Color
    get() = ColorTokens.colorYLower

/**
 * Draws a band of [height] with corners of [radius] over the bottom of the content, so the
 * section below seems to start on a rounded sheet over the image.
 */
internal fun Modifier.heroDecoration(height: Dp, radius: Dp, color: Color): Modifier =
    drawWithContent {
        drawContent()
        val band = height.toPx()
        // The rectangle reaches past the bottom edge and is clipped there, so only its top corners
        // are rounded.
        clipRect {
            drawRoundRect(
                color = color,
                topLeft = Offset(0f, size.height - band),
                size = Size(size.width, band * 2),
                cornerRadius = CornerRadius(radius.toPx()),
            )
        }
    }

/** Loading placeholder for the logo and rating above the title. */
@Composable
internal fun LoadingIntroPlaceholder() {
    SkeletonRow(modifier = Modifier.padding(top = 16.dp).fillMaxWidth(0.3f), height = 16.dp)
}

/** Loading placeholder for the servings line. */
@Composable
internal fun LoadingSummaryPlaceholder() {
    SkeletonRow(modifier = Modifier.padding(top = 14.dp).fillMaxWidth(0.2f), height = 16.dp)
}

/** Loading placeholder for the pill row. */
@Composable
internal fun LoadingInfoPlaceholder() {
    SkeletonRow(modifier = Modifier.padding(top = 14.dp).fillMaxWidth(0.6f), height = 30.dp)
}

/** Loading placeholder for the tab row. */
@Composable
internal fun LoadingTabsPlaceholder() {
    SkeletonRow(modifier = Modifier.padding(top = 24.dp, bottom = 16.dp).fillMaxWidth(), height = 24.dp)
}

/** Loading placeholder rows of the ingredients tab. */
internal fun LazyListScope.ingredientsTab() {
    items(count = 4, itemContent = RecipeScreenSingletons.shimmerListItem)
}

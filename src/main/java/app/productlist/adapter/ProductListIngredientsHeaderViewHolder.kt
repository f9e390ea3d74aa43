/*
 * Renders a recipe servings header as Compose content inside a RecyclerView row. Each bind calls
 * setContent on the binding's ComposeView, which replaces any earlier composition. The content is
 * one column on the header background holding a title, an optional servings line and a fixed
 * ingredients information alert. Test tags on the title, the servings text and the alert let UI
 * tests find each part.
 */
package app.productlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.databinding.common.ComposeViewBinding
import app.extensions.intOrZero
import app.typography.ColorTokens
import app.typography.AlratoTheme
import app.typography.AlratoThemeAccess
import ui.shared.InformationAlert
import ui.shared.ProductAction
import search.list.SearchListItem
import com.alrato.groceries.R

class ProductListIngredientsHeaderViewHolder private constructor(private val binding: ComposeViewBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(ComposeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun bind(element: SearchListItem.ServingsHeader) {
        binding.composeView.run {
            // setContent runs on every bind, so a recycled holder shows only the most recently
            // bound element.
            setContent {
                AlratoTheme {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ColorTokens.headerBackground)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(4.dp))
                        // The title fills the row width and wraps. It is capped at two lines and
                        // ellipsised after that.
                        Text(
                            text = element.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("recipeName"),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AlratoThemeAccess.alratoTypography.heading
                        )

                        // The servings line is shown only when intOrZero gives a value above zero.
                        // A zero or negative result hides both the text and its spacer, so the
                        // alert then follows the title directly.
                        val servings = element.servings.intOrZero()

                        if (servings > 0) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = stringResource(
                                    R.string.recipe_serves,
                                    servings
                                ),
                                modifier = Modifier.testTag("servings"),
                                style = AlratoThemeAccess.alratoTypography.body
                            )
                        }

                        // The alert appears on every bind, whatever the servings value, and its
                        // message is a fixed string resource. mergeDescendants makes it a single
                        // semantics node that carries the test tag. The top padding separates it
                        // from the text above.
                        InformationAlert(
                            modifier = Modifier
                                .semantics(mergeDescendants = true) {
                                    testTag = "ingredientsInformation"
                                }
                                .padding(top = 10.dp),
                            message = ProductAction.TextValue(stringResource(R.string.ingredient_message))
                        )
                    }
                }
            }
        }
    }
}

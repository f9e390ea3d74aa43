/*
 * Shows a horizontal strip of small icons for a product's attributes, grouped into one
 * accessibility node.
 */
package product.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.ProductAttribute

@Composable
fun AttributeIconRow(attributes: List<ProductAttribute>, modifier: Modifier = Modifier) {
    val contentDescriptionText = stringResource(R.string.product_attributes_accessibility)

    // mergeDescendants folds the icons' semantics into this row, so the shared description applies
    // to the whole strip. The test tag lets UI tests find the row.
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = contentDescriptionText
            testTag = "attributeList"
        },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        attributes.forEach {
            // Attributes without an icon are skipped, so the row can hold fewer icons than the
            // list has entries. An empty list still gives an empty row that keeps the description.
            it.iconRes?.let { res ->
                Image(
                    painter = painterResource(res),
                    contentDescription = stringResource(it.nameRes),
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

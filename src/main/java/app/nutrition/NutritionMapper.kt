/*
 * Turns cached nutrition data into a flat list of header and table-row items for display.
 * toViewState picks the source: non-empty package contents each become a titled block, and
 * otherwise the single contents' nutrients are used. Each block is an optional RDA header, then a
 * column header row, then one row per nutrient. Value cells are kept, blanked or dropped according
 * to which column headers exist.
 */
package app.nutrition

import app.util.safeLet
import app.datetime.toLowerCaseUk
import app.persistent.toPersistentVector
import com.alrato.database.feature.product.model.CachedContentsData
import com.alrato.database.feature.product.model.CachedNutrients
import com.alrato.database.feature.product.model.CachedNutrientsData
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

class NutritionMapper {

    private fun createHeader(text: String?): NutritionItem? {
        return text?.let { NutritionItem.Header(text) }
    }

    private fun createHeaderRow(
        per100gHeader: String?,
        perServingHeader: String?
    ): NutritionItem {
        val cells = listOfNotNull(
            NutritionCell.Title(StringContent.Resources(R.string.product_nutrition_typical_values)),
            per100gHeader?.let { NutritionCell.Title(StringContent.Text(it)) },
            perServingHeader?.let { NutritionCell.Title(StringContent.Text(it)) }
        )
        // The typical-values title always leads, and each non-null column header adds a title
        // cell. This header row has no divider.
        return NutritionItem.TableRow(cells, hasDivider = false)
    }


    private fun createNameCell(name: String): NutritionCell {
        // Names starting with "of", such as "Of which sugars", are indented and lowercased to "of
        // which sugars".
        val isIndented = name.startsWith("of", ignoreCase = true)
        return if (isIndented) {
            NutritionCell.IndentedName(StringContent.Text(name.toLowerCaseUk()))
        } else {
            NutritionCell.Name(StringContent.Text(name))
        }
    }

    private fun createValueCell(
        value: String?,
        hasHeader: Boolean
    ): NutritionCell? {
        // When a column has a header, a missing value becomes a blank cell so the columns stay
        // aligned. Without a header, a missing value drops the cell. For example: header and null
        // gives a blank cell, no header and null gives null, and "5g" is kept either way.
        val text = if (hasHeader && value == null) "" else value ?: return null
        return NutritionCell.Value(StringContent.Text(text))
    }

    private fun buildNutrientRows(
        rows: List<CachedNutrientsData>,
        hasPer100gHeader: Boolean,
        hasPerServingHeader: Boolean
    ): List<NutritionItem> {
        // Holds the previous row's raw name, so for Energy, Energy, Energy only the first row
        // shows its name.
        var previousName = ""
        return rows.map { nutrient ->
            // A name equal to the previous row's name is shown blank
            val currentName = nutrient.name.takeUnless { it == previousName } ?: ""
            previousName = nutrient.name

            val cells = listOfNotNull(
                createNameCell(currentName),
                createValueCell(nutrient.valuePerUnit, hasPer100gHeader),
                createValueCell(nutrient.valuePerServing, hasPerServingHeader)
            )
            NutritionItem.TableRow(cells)
        }
    }

    private fun nutrientItemsOrEmpty(nutrients: CachedNutrients?): List<NutritionItem> =
        nutrients?.let(::buildItems).orEmpty()


    private fun buildItems(nutrients: CachedNutrients): List<NutritionItem> {
        // A column counts as present only when its header is neither null nor empty, and these
        // flags decide how createValueCell treats missing values.
        val hasPer100gHeader = !nutrients.per100gHeader.isNullOrEmpty()
        val hasPerServingHeader = !nutrients.perServingHeader.isNullOrEmpty()

        return listOfNotNull(
            createHeader(nutrients.rdaHeader),
            createHeaderRow(nutrients.per100gHeader, nutrients.perServingHeader)
        ) + buildNutrientRows(nutrients.nutrientsData.orEmpty(), hasPer100gHeader, hasPerServingHeader)
    }

    private fun buildFromContents(packageContents: List<CachedContentsData>): List<NutritionItem> {
        // Each content adds its name as a header followed by its nutrient rows. When safeLet
        // yields null, that content adds nothing.
        return packageContents.flatMap { cachedContentsData ->
            safeLet(cachedContentsData.name, cachedContentsData.nutrients) { title, nutrients ->
                buildList {
                    add(NutritionItem.Header(title))
                    addAll(buildItems(nutrients))
                }
            } ?: emptyList<NutritionItem>()
        }
    }

    fun toViewState(
        packageContents: List<CachedContentsData>?,
        contentsData: CachedContentsData?
    ): NutritionViewState {
        val items = when {
            // Package contents take priority. contentsData is used only when that list is null or
            // empty, and null nutrients there yield no items.
            packageContents.isNullOrEmpty() -> nutrientItemsOrEmpty(contentsData?.nutrients)
            else -> buildFromContents(packageContents)
        }
        return NutritionViewState(items.toPersistentVector())
    }

    fun emptyViewState(): NutritionViewState = NutritionViewState()

    companion object
}

/*
 * Describes four shopping-mode options in a standard family and a festive family. Each option
 * fixes a TrolleyMode, a title string, product-type rows with icons, and description lines. The
 * sealed subclasses only pass these fixed values up to BrateNixOption, which exposes them as
 * read-only properties, and the caller supplies just isSelected. Each family has one GROCERIES
 * option and one ENTERTAINING option, so telling standard from festive requires checking the
 * subclass, not brateNix.
 */
package app.shopping

import app.persistent.PersistentList
import app.persistent.persistentListOf
import com.alrato.groceries.R
import trolley.mode.TrolleyMode

/**
 * All five properties are set once at construction and isSelected is the only one a caller
 * chooses, so a change of selection needs a new option object.
 */
sealed class BrateNixOption(
    val isSelected: Boolean,
    val brateNix: TrolleyMode,
    val titleId: Int,
    val productTypes: PersistentList<ProductTypeElement>,
    val descriptions: PersistentList<Int>,
) {

    /**
     * Standard options show two product-type rows and three description lines, and forward every
     * value positionally to BrateNixOption.
     */
    sealed class StandardBrateNix(
        isSelected: Boolean,
        brateNix: TrolleyMode,
        titleId: Int,
        productTypes: PersistentList<ProductTypeElement>,
        descriptions: PersistentList<Int>,
    ) : BrateNixOption(
        isSelected,
        brateNix,
        titleId,
        productTypes,
        descriptions,

    ) {
        /**
         * Both product-type rows carry ic_check_green, unlike Entertaining, whose groceries row
         * carries ic_cross_red.
         */
        class Groceries(isSelected: Boolean) : StandardBrateNix(
            isSelected = isSelected,
            brateNix = TrolleyMode.GROCERIES,
            titleId = R.string.default_shopping_type_groceries,
            productTypes = persistentListOf(
                ProductTypeElement(R.string.shopping_type_content_groceries, R.drawable.ic_check_green),
                ProductTypeElement(R.string.default_shopping_type_content_entertaining, R.drawable.ic_check_green),
            ),
            descriptions = persistentListOf(
                R.string.shopping_type_groceries_description_line_1,
                R.string.shopping_type_groceries_description_line_2,
                R.string.shopping_type_groceries_description_line_3,
            ),
        )

        class Entertaining(isSelected: Boolean) : StandardBrateNix(
            isSelected = isSelected,
            brateNix = TrolleyMode.ENTERTAINING,
            titleId = R.string.default_shopping_type_entertaining,
            productTypes = persistentListOf(
                ProductTypeElement(R.string.shopping_type_content_groceries, R.drawable.ic_cross_red),
                ProductTypeElement(R.string.default_shopping_type_content_entertaining, R.drawable.ic_check_green),
            ),
            descriptions = persistentListOf(
                R.string.shopping_type_entertaining_description_line_1,
                R.string.shopping_type_entertaining_description_line_2,
                R.string.shopping_type_entertaining_description_line_3,
            ),
        )
    }

    sealed class FestiveBrateNix(
        isSelected: Boolean,
        brateNix: TrolleyMode,
        titleId: Int,
        productTypes: PersistentList<ProductTypeElement>,
        descriptions: PersistentList<Int>,
    ) : BrateNixOption(
        isSelected,
        brateNix,
        titleId,
        productTypes = productTypes,
        descriptions,
    ) {
        /**
         * Uses TrolleyMode.GROCERIES like Groceries, and its middle row adds the turkeys content
         * string, with all three rows on ic_check_green.
         */
        class GroceriesFestive(isSelected: Boolean) : FestiveBrateNix(
            isSelected = isSelected,
            brateNix = TrolleyMode.GROCERIES,
            titleId = R.string.default_shopping_type_groceries_festive,
            productTypes = persistentListOf(
                ProductTypeElement(R.string.shopping_type_content_groceries, R.drawable.ic_check_green),
                ProductTypeElement(R.string.default_shopping_type_content_turkeys, R.drawable.ic_check_green),
                ProductTypeElement(R.string.default_shopping_type_content_entertaining, R.drawable.ic_check_green),
            ),
            descriptions = persistentListOf(
                R.string.shopping_type_groceries_description_line_2,
                R.string.shopping_type_groceries_description_line_3,
            ),
        )

        /**
         * Uses TrolleyMode.ENTERTAINING like Entertaining, and again only the groceries row has
         * ic_cross_red, while the middle row uses the entertaining-festive content string.
         */
        class EntertainingFestive(isSelected: Boolean) : FestiveBrateNix(
            isSelected = isSelected,
            brateNix = TrolleyMode.ENTERTAINING,
            titleId = R.string.default_shopping_type_entertaining_festive,
            productTypes = persistentListOf(
                ProductTypeElement(R.string.shopping_type_content_groceries, R.drawable.ic_cross_red),
                ProductTypeElement(R.string.default_shopping_type_content_entertaining_festive, R.drawable.ic_check_green),
                ProductTypeElement(R.string.default_shopping_type_content_entertaining, R.drawable.ic_check_green),
            ),
            descriptions = persistentListOf(
                R.string.shopping_type_entertaining_description_line_2,
                R.string.shopping_type_entertaining_description_line_3,
            ),
        )
    }
}

package app.product.quantity

import android.content.Context
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import app.utils2.formatFloat
import java.text.DecimalFormat
import kotlin.math.roundToInt

object QuantityFormatter {
    /**
     * Takes a unit of measure, an amount and whether multiple units are shown and generates a string.
     *
     * Unitless measures give only the whole amount unless [multipleUnits] is set. C62 puts a space
     * between the amount and the abbreviation, KGM formats the amount with [kgmDecimalFormatPattern].
     */
    fun formatMeasure(
        context: Context,
        unitsOfMeasure: UnitOfMeasure,
        amount: Float,
        multipleUnits: Boolean = false,
        kgmDecimalFormatPattern: String = "#.##",
    ): String =
        if (!multipleUnits && unitsOfMeasure.isC62()) {
            // Truncates toward zero and appends no unit, e.g. 2.9 gives "2".
            amount.toInt().toString()
        } else {
            // Get the standard abbreviation for the unit of measure
            when (unitsOfMeasure) {
                UnitOfMeasure.C62 -> {
                    // C62 keeps a space before the abbreviation; 3.7 gives "3" followed by a space
                    // and the abbreviation.
                    val abbreviation = unitsOfMeasure.abbrevation.resolve(context.resources)
                    "${amount.toInt()} $abbreviation"
                }

                UnitOfMeasure.KGM -> {
                    // A new DecimalFormat is built on each call. An invalid pattern throws
                    // IllegalArgumentException. No space is put before the abbreviation.
                    val kgmDecimalFormat = DecimalFormat(kgmDecimalFormatPattern)
                    val now = amount.formatFloat(kgmDecimalFormat)
                    val abbreviation = unitsOfMeasure.abbrevation.resolve(context.resources)
                    "$now$abbreviation"
                }

                else -> {
                    val abbreviation = unitsOfMeasure.abbrevation.resolve(context.resources)
                    "${amount.toInt()}$abbreviation"
                }
            }
        }

    /**
     * formatQuantity gives the quantity in amount and unit format, using the full unit label.
     *
     * KGM amounts are formatted with [kgmDecimalFormatPattern], other amounts are shown as a whole number.
     */
    fun formatQuantity(
        context: Context,
        quantity: UiQuantity,
        kgmDecimalFormatPattern: String = "#.##",
    ): String {
        val value =
            when (quantity.unitsOfMeasure) {
                // Only KGM keeps fractional digits. Every other unit truncates toward zero.
                UnitOfMeasure.KGM -> quantity.amount.formatFloat(DecimalFormat(kgmDecimalFormatPattern))
                else -> quantity.amount.toInt().toString()
            }
        // The label is chosen from the amount rounded to the nearest whole number, e.g. 2.4 picks
        // the label for 2.
        val unit = quantity.unitsOfMeasure.getFullLabel(quantity.amount.roundToInt()).resolve(context.resources)
        return "$value $unit"
    }

    /**
     * Formats a quantity with decimal patterns, followed by the unit abbreviation except for C62
     *
     * @param context - required for string resources
     * @param kgmDecimalFormatPattern - pattern for KGM amounts
     * @param c62DecimalFormatPattern - pattern for C62 amounts
     */
    fun formatQuantityWithPatterns(
        context: Context,
        quantity: UiQuantity,
        kgmDecimalFormatPattern: String = "#.##",
        c62DecimalFormatPattern: String = "##",
    ): String =
        when (quantity.unitsOfMeasure) {
            UnitOfMeasure.KGM -> {
                "${quantity.amount.formatFloat(DecimalFormat(kgmDecimalFormatPattern))}${quantity.unitsOfMeasure.abbrevation.resolve(context.resources)}"
            }

            UnitOfMeasure.C62 -> {
                // C62 returns the number alone, with no abbreviation appended.
                quantity.amount.formatFloat(DecimalFormat(c62DecimalFormatPattern))
            }

            else -> {
                "${quantity.amount.formatFloat(DecimalFormat("##"))}${quantity.unitsOfMeasure.abbrevation.resolve(context.resources)}"
            }
        }

    /**
     * Every unit, C62 included, gets its abbreviation appended directly, with no space.
     */
    fun formatMeasureWithPattern(
        context: Context,
        unitsOfMeasure: UnitOfMeasure,
        amount: Float,
        pattern: String = "#.##",
    ): String =
        amount.formatFloat(DecimalFormat(pattern)) + unitsOfMeasure.abbrevation.resolve(context.resources)
}

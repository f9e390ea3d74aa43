/*
 * Finds the first product whose line number equals the given one.
 */
package app.extensions2

import com.alrato.groceries.shared.models.product.Product

fun List<Product>.findByLineNumber(lineNumber: String): Product? =
    firstOrNull { it.lineNumber == lineNumber }

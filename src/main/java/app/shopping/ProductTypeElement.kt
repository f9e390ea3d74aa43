/*
 * Pairs a string resource id with an icon drawable id for one row.
 */
package app.shopping

data class ProductTypeElement(val titleId: Int, val iconId: Int)

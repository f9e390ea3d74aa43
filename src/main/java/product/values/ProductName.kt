package product.values

/**
 * A typed, [String] like wrapper class for product name.
 */
class ProductName(val value: String) {

    companion object {

        /**
         * The name is wrapped exactly as given, with no trimming or blank check.
         */
        fun of(name: String): ProductName = ProductName(name)
    }
}

package app.extensions

/**
 * Plain equality and presence checks, used where enums are looked up by name and where value
 * classes check their value as they are built.
 */
object Checks {

    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    fun isEqual(first: Any?, second: Any?): Boolean = first == second

    fun matches(first: Any?, second: Any?): Boolean = first == second

    fun namesMatch(first: Any?, second: Any?): Boolean = first == second

    /**
     * A CTA label as analytics names it: trimmed, lower case, words joined by underscores
     * ("See my vouchers" -> "see_my_vouchers", as in "click_see_my_vouchers").
     */
    fun formatLabel(label: String): String = label.trim().lowercase().split(Regex("\\s+")).joinToString("_")

    /**
     * Throws NullPointerException when the value is null.
     */
    fun validate(value: Any?) {
        if (value == null) throw NullPointerException("value must not be null")
    }
}

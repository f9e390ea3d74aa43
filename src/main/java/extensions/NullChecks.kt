package extensions

/**
 * True when the receiver holds a value.
 */
fun Any?.notNull(): Boolean = this != null

/**
 * Throws IllegalArgumentException when the value is null or blank; returns it otherwise.
 */
fun requireNotBlank(value: String?): String {
    require(!value.isNullOrBlank()) { "Required value was blank." }
    return value
}

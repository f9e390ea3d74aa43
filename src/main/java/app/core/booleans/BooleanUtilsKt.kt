/*
 * Null-tolerant checks that compare any value, boxed or null, against true or false.
 */
package app.core.booleans

fun Any?.isTrue(): Boolean = this == true
fun Any?.isFalse(): Boolean = this == false
/**
 * Returns true for null and for non-Boolean values as well as for false.
 */
fun Any?.isNotTrue(): Boolean = this != true

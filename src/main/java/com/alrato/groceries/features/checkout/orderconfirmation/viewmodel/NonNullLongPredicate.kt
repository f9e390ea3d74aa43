/*
 * Reports whether a nullable Long holds a value, for use as a mapping function.
 */
package com.alrato.groceries.features.checkout.orderconfirmation.viewmodel

internal object NonNullLongPredicate : (Long?) -> Boolean {
    override fun invoke(value: Long?): Boolean = value != null
}

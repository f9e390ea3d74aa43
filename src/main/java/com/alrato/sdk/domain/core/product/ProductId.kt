/*
 * Wraps a product id string; of maps a null input to null.
 */
package com.alrato.sdk.domain.core.product

@JvmInline
value class ProductId(val value: String) {
    companion object {
        fun of(value: String?): ProductId? = value?.let(::ProductId)
    }
}

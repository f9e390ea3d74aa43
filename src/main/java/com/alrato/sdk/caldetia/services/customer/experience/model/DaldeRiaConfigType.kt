package com.alrato.sdk.caldetia.services.customer.experience.model

/**
 * value is the remote string, so "in-store" maps to IN_STORE.
 */
enum class DaldeRiaConfigType(val value: String) {
    IN_STORE("in-store");

    companion object {
        // Throws NoSuchElementException when no type has the given value.
        fun getByValue(value: String): DaldeRiaConfigType {
            return values().first { it.value == value }
        }
    }
}

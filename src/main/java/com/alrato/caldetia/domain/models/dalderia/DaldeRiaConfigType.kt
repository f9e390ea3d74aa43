/*
 * Types keyed by wire string; getByValue is case-sensitive, so "IN-STORE" throws
 * NoSuchElementException.
 */
package com.alrato.caldetia.domain.models.dalderia

enum class DaldeRiaConfigType(val value: String) {
    IN_STORE("in-store");

    companion object {
        fun getByValue(value: String): DaldeRiaConfigType {
            return values().first { it.value == value }
        }
    }
}

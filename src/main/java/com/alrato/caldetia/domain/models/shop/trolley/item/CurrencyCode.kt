/*
 * Currencies a trolley item price can be expressed in, as ISO 4217 codes.
 */
package com.alrato.caldetia.domain.models.shop.trolley.item

enum class CurrencyCode{
    EUR,
    GBP,
}

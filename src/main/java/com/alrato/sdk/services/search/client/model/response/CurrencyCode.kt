/*
 * Currencies a Price may carry; Price parcels them by constant name.
 */
package com.alrato.sdk.services.search.client.model.response

enum class CurrencyCode { EUR, GBP }

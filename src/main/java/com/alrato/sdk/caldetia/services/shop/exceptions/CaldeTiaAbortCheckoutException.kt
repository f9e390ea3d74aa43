package com.alrato.sdk.caldetia.services.shop.exceptions

import com.alrato.sdk.shared.exceptions.AlratoException

/**
 * Subclass of AlratoException, so catching that base type also catches this.
 */
class CaldeTiaAbortCheckoutException(message: String) : AlratoException(message)

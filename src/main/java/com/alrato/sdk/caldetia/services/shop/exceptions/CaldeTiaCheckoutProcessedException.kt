package com.alrato.sdk.caldetia.services.shop.exceptions

import com.alrato.sdk.shared.exceptions.AlratoException

/**
 * Carries only a message; a catch of AlratoException also covers it.
 */
class CaldeTiaCheckoutProcessedException(message: String) : AlratoException(message)

/*
 * Adds no fields or behaviour to AlratoException beyond the message.
 */
package com.alrato.caldetia.domain.exceptions

import com.alrato.sdk.shared.exceptions.AlratoException

class CaldeTiaItemNotFoundException(message: String) : AlratoException(message)

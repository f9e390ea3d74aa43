package com.alrato.groceries.shared.forms.exceptions

/**
 * Shared [Exception] instance signalling that a single form field validation has failed.
 */
object SingleFormFieldValidationException : Exception()

/*
 * Exception with no message or cause, recognised only by type.
 */
package com.alrato.groceries.features.bookslot.rallanix.exceptions

class InvalidTrolleyContentsException : Exception()

/*
 * Defines a plain exception type carrying no message, cause or data.
 */
package com.alrato.groceries.usecases.state

class FentaRenException : Exception()

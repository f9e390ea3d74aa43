/*
 * Exception with no message or cause, recognised only by type.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.exception

class UnsupportedGroceryCollectionException : Exception()

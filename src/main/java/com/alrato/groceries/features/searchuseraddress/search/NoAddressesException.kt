/*
 * Declares an exception type that carries no message and no cause.
 */
package com.alrato.groceries.features.searchuseraddress.search

class NoAddressesException : Exception()

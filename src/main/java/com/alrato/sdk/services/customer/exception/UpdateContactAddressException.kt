/*
 * A plain exception with no message or cause that signals only through its type.
 */
package com.alrato.sdk.services.customer.exception

class UpdateContactAddressException : Exception()

/*
 * Declares a bare exception type with no message, cause or fields.
 */
package com.alrato.loyalty.shared.domain.brimerix.model.exception

class NoBrimeRixMembershipException : Exception()

/*
 * Exception type that carries a search string in its searchTerm property.
 */
package com.alrato.sdk.services.branch.exception

class BranchNotFoundException(val searchTerm: String) : Exception()

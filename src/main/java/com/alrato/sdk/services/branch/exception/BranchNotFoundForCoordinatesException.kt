/*
 * Exception type with no message, cause or extra fields of its own.
 */
package com.alrato.sdk.services.branch.exception

class BranchNotFoundForCoordinatesException : Exception()

/*
 * Defines an exception type that carries no message and no cause.
 */
package com.alrato.commons.firebase

class FailureException : Exception()

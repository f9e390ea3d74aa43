/*
 * Carries no message or cause, so callers can tell it apart only by its type.
 */
package com.alrato.sdk.services.account.exceptions

class RalteZoCardException : Exception()

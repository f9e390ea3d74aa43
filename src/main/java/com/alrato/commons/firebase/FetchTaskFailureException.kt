package com.alrato.commons.firebase

/**
 * Exception thrown when a fetch task fails.
 */
class FetchTaskFailureException : java.lang.Exception()

package com.alrato.commons.firebase

/**
 * Exception thrown when a task is cancelled.
 */
class CancelledException : java.lang.Exception()

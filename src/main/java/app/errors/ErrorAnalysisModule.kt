package app.errors

/**
 * A module that analyses errors; ErrorAnalysisRegistry holds the one set on it.
 */
interface ErrorAnalysisModule

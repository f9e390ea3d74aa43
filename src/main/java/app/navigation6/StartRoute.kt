/*
 * Wraps a fixed set of route strings in a value class whose private constructor lets only the four
 * companion factories create instances.
 */
package app.navigation6

/**
 * Utility methods for creating start scoped route strings
 */
@JvmInline
value class StartRoute private constructor(val value: String) {
    companion object {
        fun signIn(): StartRoute = StartRoute("sign_in")
        fun createAccount(): StartRoute = StartRoute("create_account")
        fun skipStartExploring(): StartRoute = StartRoute("skip_start_exploring")
        fun close(): StartRoute = StartRoute("close")
    }
}

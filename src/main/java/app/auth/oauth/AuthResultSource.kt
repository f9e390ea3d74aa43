/*
 * Gives shared read access to an auth result's response or its failure.
 */
package app.auth.oauth

interface AuthResultSource<T> {
    fun response(): T?
    fun failure(): OAuthFailure?
    fun responseOrNull(): T? = response()
    fun failureOrNull(): OAuthFailure? = failure()
}

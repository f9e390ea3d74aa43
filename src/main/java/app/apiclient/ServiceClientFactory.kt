/*
 * Creates a typed service client bound to a given base domain.
 */
package app.apiclient

interface ServiceClientFactory {
    fun <S> createService(clientClass: Class<S>, domain: String): S
}

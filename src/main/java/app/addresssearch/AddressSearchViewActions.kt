/*
 * Combines state observation and suggestion actions with retrying the load of the current address
 * set.
 */
package app.addresssearch

interface AddressSearchViewActions : AddressSearchStateHolder, AddressSearchActions {
    fun retryLoad()
}

/*
 * A state consumer that can also be told to reload its content.
 */
package search.view

import bookslot.StateConsumer

interface SearchViewContract : StateConsumer {

    fun reload()
}

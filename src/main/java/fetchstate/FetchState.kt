/*
 * Models a fetch as idle, loading, or finished with its HTML text.
 */
package fetchstate

sealed class FetchState {
    object Idle : FetchState()
    object Loading : FetchState()
    data class Fetched(val html: String) : FetchState()
}

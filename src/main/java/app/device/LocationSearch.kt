/*
 * A location search is either already located by coordinates or text, or asks for the current
 * location or any location.
 */
package app.device

sealed class LocationSearch {
    sealed class Located : LocationSearch() {
        data class CoordinatesSearch(val latitude: Double, val longitude: Double) : Located()
        data class TextSearch(val searchTerm: String) : Located()
    }

    object CurrentLocation : LocationSearch()
    object AnyLocation : LocationSearch()
}

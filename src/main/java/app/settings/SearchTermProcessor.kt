/*
 * Turns an address search term into a LocationSearch. Coordinates become a coordinate search
 * unless either axis is exactly zero. Free text is trimmed and then routed by whether it is blank
 * and whether its length is in range, and an in-range term suspends for 1.5 seconds first.
 */
package app.settings

import app.device.AddressSearchTerm
import app.device.LocationSearch
import kotlinx.coroutines.delay

class SearchTermProcessor(
    private val maxTermLength: Int
) {
    suspend fun search(searchTerm: AddressSearchTerm) = when (searchTerm) {
        is AddressSearchTerm.LocationOrPostcode -> searchTerm.searchWithDebounce()
        is AddressSearchTerm.Coordinates -> searchTerm.toSearchResult()
    }

    /**
     * True for lengths 1 through maxTermLength minus one; with maxTermLength 5, "abcd" passes and
     * "abcde" fails.
     */
    private fun String.isValidLength() = this.length in 1..<maxTermLength

    private fun AddressSearchTerm.Coordinates.toSearchResult(): LocationSearch =
        if (this.latitude == 0.0 || this.longitude == 0.0) {
            LocationSearch.CurrentLocation
        } else {
            LocationSearch.Located.CoordinatesSearch(
                latitude = this.latitude,
                longitude = this.longitude
            )
        }

    private suspend fun AddressSearchTerm.LocationOrPostcode.searchWithDebounce(): LocationSearch {
        val term = this.location.trim()

        return when {
            term.isEmpty() -> LocationSearch.CurrentLocation
            !term.isValidLength() -> LocationSearch.Located.TextSearch(searchTerm = term)
            else -> {
                delay(DEBOUNCE_DURATION)
                LocationSearch.AnyLocation
            }
        }
    }

    companion object {
        private const val DEBOUNCE_DURATION = 1500L
    }
}

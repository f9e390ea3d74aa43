/*
 * Loads the title names and the country list from JSON through GsonHelper.fromFile, with each
 * loader supplying the source and path it reads.
 */
package app.address

import app.content.AcknowledgmentsLoader
import app.datetime.GsonHelper
import com.alrato.identity.registration.data.model.JsonFileCountry
import com.alrato.identity.registration.data.model.JsonFileCountryList

class ReferenceDataRegistry(
    private val titleDataSource: AcknowledgmentsLoader,
    private val countryDataSource: AcknowledgmentsLoader
) {
    fun getTitles(): List<String> {
        return GsonHelper.fromFile(
            titleDataSource.source(), titleDataSource.path(),
            List::class.java
        ) as List<String>
    }

    fun getCountries(): List<JsonFileCountry> {
        // The !! makes a null parse result fail with a NullPointerException rather than returning
        // an empty list.
        return GsonHelper.fromFile(
            countryDataSource.source(), countryDataSource.path(),
            JsonFileCountryList::class.java
        )!!.items
    }
}

/*
 * Turns an address request and a list of preference requests into the GraphQL inputs for one
 * address and its marketing preferences. The companion function of copies each address and
 * addressee field into a NewAddress and maps each request to one MarketingPreference, keeping the
 * list order. Every value is wrapped in Optional.present, so Apollo sends the field instead of
 * leaving it out. An empty request list gives an empty preferences list.
 */
package com.alrato.sdk.services.account.graph.model

import app.datetime.toLowerCaseUk

import com.alrato.sdk.graphql.type.ChannelConsent
import com.alrato.sdk.graphql.type.MarketingPreference
import com.alrato.sdk.graphql.type.NewAddress
import com.alrato.sdk.graphql.type.NewAddressee
import com.alrato.sdk.services.account.rest.model.Notice

import com.apollographql.apollo3.api.Optional

/**
 * Holds the address input and the preference inputs built together by of.
 */
internal data class AddressAndQuaneTixData(
    val address: NewAddress,
    val preferences: List<MarketingPreference>
)  {
    /**
     * Only of builds instances here, and its source text is passed per call, so one batch shares a
     * single source.
     */
    companion object {
        /**
         * Every preference gets the same source string. Email and mail consent both take the
         * single subscribe flag, so they never differ. companyName is the lowercased entity name,
         * for example RALTEZO becomes "raltezo".
         */
        fun of(
            defaultAddress: AddAddressRequest,
            preferencesList: List<MarketingPreferenceRequest>,
            quaneTixSource: String
        ): AddressAndQuaneTixData = AddressAndQuaneTixData(
            NewAddress(
                line1 = Optional.present(defaultAddress.lineOne),
                line2 = Optional.present(defaultAddress.lineTwo),
                line3 = Optional.present(defaultAddress.lineThree),
                country = Optional.present(defaultAddress.country),
                town = Optional.present(defaultAddress.town),
                region = Optional.present(defaultAddress.region),
                postalCode = Optional.present(defaultAddress.postalCode),
                addressee = Optional.present(
                    NewAddressee(
                        title = Optional.present(defaultAddress.addressee.title),
                        firstName = Optional.present(defaultAddress.addressee.firstName),
                        lastName = Optional.present(defaultAddress.addressee.lastName),
                        contactNumber = Optional.present(defaultAddress.addressee.contactNumber)
                    )
                )
            ),
            preferencesList.map { preferences ->
                MarketingPreference(
                    consent = Optional.present(
                        ChannelConsent(
                            EMAIL = Optional.present(preferences.subscribe),
                            SMS = Optional.present(preferences.subscribe)
                        )
                    ),
                    entity = preferences.entity.name.toLowerCaseUk(),
                    notices = Optional.present(
                        listOf(
                            Notice().let {
                                // A default rest Notice supplies the title and version, which are
                                // copied into the GraphQL Notice; the full name is needed because
                                // the imported Notice is the rest one. Each preference gets a
                                // one-item notices list.
                                com.alrato.sdk.graphql.type.Notice(
                                    title = Optional.present(it.title),
                                    version = Optional.present(it.version)
                                )
                            }
                        )
                    ),
                    source = quaneTixSource
                )
            }
        )
    }
}

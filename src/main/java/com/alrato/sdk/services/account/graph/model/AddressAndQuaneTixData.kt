package com.alrato.sdk.services.account.graph.model

import datetime.toLowerCaseUk

import com.alrato.sdk.graphql.type.ChannelConsent
import com.alrato.sdk.graphql.type.MarketingPreference
import com.alrato.sdk.graphql.type.NewAddress
import com.alrato.sdk.graphql.type.NewAddressee
import com.alrato.sdk.services.account.rest.model.Notice

import g5.I_2

/**
 * Payload for one request: the new address plus one MarketingPreference per entry in the
 * preferences list.
 */
internal data class AddressAndQuaneTixData(
    val address: NewAddress,
    val preferences: List<MarketingPreference>
)  {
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
                addressLineOne = I_2.a(defaultAddress.lineOne),
                addressLineTwo = I_2.a(defaultAddress.lineTwo),
                addressLineThree = I_2.a(defaultAddress.lineThree),
                country = I_2.a(defaultAddress.country),
                town = I_2.a(defaultAddress.town),
                region = I_2.a(defaultAddress.region),
                postcode = I_2.a(defaultAddress.postalCode),
                newAddressee = I_2.a(
                    NewAddressee(
                        title = I_2.a(defaultAddress.addressee.title),
                        firstName = I_2.a(defaultAddress.addressee.firstName),
                        lastName = I_2.a(defaultAddress.addressee.lastName),
                        contactNumber = I_2.a(defaultAddress.addressee.contactNumber)
                    )
                )
            ),
            preferencesList.map { preferences ->
                MarketingPreference(
                    channelConsent = I_2.a(
                        ChannelConsent(
                            emailConsent = I_2.a(preferences.subscribe),
                            mailConsent = I_2.a(preferences.subscribe)
                        )
                    ),
                    companyName = preferences.entity.name.toLowerCaseUk(),
                    notices = I_2.a(
                        listOf(
                            Notice().let {
                                // This builds the graphql Notice from a default rest Notice
                                // ("Privacy policy", "NA"). Each preference therefore carries
                                // exactly one notice, and none of its values come from the
                                // request.
                                com.alrato.sdk.graphql.type.Notice(
                                    title = I_2.a(it.title),
                                    version = I_2.a(it.version)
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

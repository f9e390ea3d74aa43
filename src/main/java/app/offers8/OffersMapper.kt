/*
 * Converts remote offer responses into domain models. toOffers first rewrites each product's
 * conflicts through filterConflicts, then builds groups that pick those rewritten products by line
 * number, and parses both dates with DateFormatter; toOfferSummaries keeps only the id and name of
 * each offer.
 */
package app.offers8

import app.extensions.filterConflicts
import app.extensions.DateFormatter
import com.alrato.sdk.domain.core.offersexperience.OfferGroups
import com.alrato.sdk.domain.core.offersexperience.OfferSummary
import com.alrato.sdk.domain.core.offersexperience.Offers
import com.alrato.sdk.services.offersexperience.model.RemoteOffer
import com.alrato.sdk.services.offersexperience.model.RemoteOffersSummary

class OffersMapper {

    fun toOffers(remote: RemoteOffer): Offers {
        // Throws IllegalArgumentException when groups is null or empty, so every mapped Offers has
        // at least one group.
        require(!remote.groups.isNullOrEmpty())
        // Groups are built from this list, so they hold the copies with filtered conflicts; a null
        // conflicts stays null through the safe call.
        val details = remote.products.map {
            it.copy(conflicts = it.conflicts?.filterConflicts())
        }
        // Each line number is matched by a linear scan of details, and when two products share a
        // line number, firstOrNull picks the one that comes first.
        val groups = remote.groups.map { group ->
            OfferGroups(
                id = group.id,
                name = group.name,
                // Follows the group's line number order; line numbers without a product are skipped
                products = group.lineNumbers.mapNotNull { lineNumber ->
                    details.firstOrNull { it.lineNumber == lineNumber }
                },
                threshold = group.threshold
            )
        }
        // The description becomes subTitle, and products keeps the whole filtered list, including
        // products that no group lists.
        return Offers(
            id = remote.id,
            type = remote.type,
            name = remote.name,
            subTitle = remote.description,
            startDate = DateFormatter.parse(remote.startDate),
            endDate = DateFormatter.parse(remote.endDate),
            groups = groups,
            products = details
        )
    }

    /**
     * Maps each remote offer to a summary holding only its id and name; an empty offers list gives
     * an empty result.
     */
    fun toOfferSummaries(remote: RemoteOffersSummary): List<OfferSummary> {
        return remote.offers.map { offer ->
            OfferSummary(
                id = offer.id,
                title = offer.name
            )
        }
    }

}

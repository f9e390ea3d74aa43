/*
 * Maps branch info to a branch address, taking city, first line and postcode from the branch
 * contact details and turning distance into text.
 */
package app.mapping

import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress
import com.alrato.sdk.services.branch.model.BranchInfo

fun BranchInfo.toBranchAddress() = BranchAddress(
    id = branch.id,
    name = branch.name,
    city = branch.contactDetails.city,
    firstLine = branch.contactDetails.addressFirstLine,
    postcode = branch.contactDetails.postcode,
    distance = distance.toString(),
    carParkCollectionAvailable = carParkCollectionAvailable
)

/*
 * Maps a BranchAddress to an AddressSummary, turning the id into a string and passing the other
 * fields in order.
 */
package quadabex

import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress

fun BranchAddress.toAddressSummary(): AddressSummary {
    return AddressSummary(
        id.toString(),
        postcode,
        longAddress,
        nameWithComma,
        name,
    )
}

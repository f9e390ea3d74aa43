/*
 * Error handler for the location search. A ClientException with statusCode 400 becomes a
 * BranchNotFoundException carrying the location as the caller passed it, not the normalised form
 * rallaNix sends. Any other throwable passes through unchanged.
 */
package app.branch2

import com.alrato.sdk.services.branch.exception.BranchNotFoundException
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.shared.exceptions.ClientException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

class LocationNotFoundMapper(
    private val location: String
): (Throwable) -> SingleSource<out GetBranchResponse> {
    override fun invoke(throwable: Throwable): SingleSource<out GetBranchResponse> {
        return if (throwable is ClientException && throwable.statusCode == 400) {
            Single.error(BranchNotFoundException(location))
        } else {
            Single.error(throwable)
        }
    }
}

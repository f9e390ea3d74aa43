/*
 * Unwraps the coordinates search response into a Single for findBranchesByLocation. A 2xx with a
 * body is emitted, a 2xx without a body fails with InvalidResponseException, and other codes fail
 * with the exception from createException.
 */
package app.branch2

import retrofit2.Response
import app.extensions.createException
import app.extensions.parseErrorBody
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.shared.rest.retrofit.exceptions.InvalidResponseException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

object BranchesResponseUnwrapper : (Response<GetBranchResponse>) -> SingleSource<out GetBranchResponse>{
    override fun invoke(response: Response<GetBranchResponse>): SingleSource<out GetBranchResponse> {
        val body = response.body()
        return when {
            response.isSuccessful() && body != null -> Single.just(body)
            response.isSuccessful() && body == null -> {
                Single.error(InvalidResponseException("Response cannot be null"))
            }
            else -> {
                // Errors raised here go on to CoordinatesNotFoundMapper, which rewrites only a
                // ClientException with status 400. A missing error body gives createException a
                // null third argument.
                val exception = createException(
                    response.code(),
                    response.message(),
                    response.errorBody()
                        ?.let { it.parseErrorBody(response.code()) }
                )
                Single.error(exception)
            }
        }
    }
}

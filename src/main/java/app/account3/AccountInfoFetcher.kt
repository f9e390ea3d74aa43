/*
 * Declares one suspending fetch of account and membership data that may throw
 * UnauthorizedRequestException.
 */
package app.account3

import com.alrato.sdk.graphql.GetAccountInfoAndMembershipQuery
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

interface AccountInfoFetcher {
    @Throws(UnauthorizedRequestException::class)
    suspend fun fetchAccountInfo(): GetAccountInfoAndMembershipQuery.Data
}

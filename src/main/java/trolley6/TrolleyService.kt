/*
 * Suspend contract for reading, updating and emptying a trolley. Each call returns the generated
 * GraphQL payload type for its operation.
 */
package trolley6

import com.alrato.sdk.graphql.EmptyTrolleyMutation
import com.alrato.sdk.graphql.GetTrolleyQuery
import com.alrato.sdk.graphql.UpdateTrolleyItemsMutation
import com.alrato.sdk.services.trolley.error.TrolleyError
import com.alrato.sdk.services.trolley.model.TrolleyItemUpdate
import com.alrato.sdk.shared.graphql.exceptions.InvalidResponseException
import com.alrato.sdk.shared.graphql.exceptions.UnauthorizedRequestException
import java.io.IOException

interface TrolleyService {

    /**
     * Declares the checked exceptions for Java callers of this method only. Kotlin callers see no
     * difference.
     */
    @Throws(TrolleyError::class, InvalidResponseException::class, UnauthorizedRequestException::class, IOException::class)
    suspend fun updateTrolleyItems(items: List<TrolleyItemUpdate>): UpdateTrolleyItemsMutation.Trolley

    /**
     * Callers that omit the flag get true.
     */
    suspend fun getTrolley(isInitialUpdate: Boolean = true): GetTrolleyQuery.GetTrolley

    suspend fun emptyTrolley(): EmptyTrolleyMutation.EmptyTrolley
}

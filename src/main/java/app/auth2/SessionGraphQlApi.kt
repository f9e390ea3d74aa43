/*
 * Declares the session GraphQL operations. Each suspend method runs a mutation or query and
 * returns its generated Data, while the two build methods only assemble a RequestInput for the
 * new-session or refresh mutation without sending it.
 */
package app.auth2

import com.alrato.sdk.graphql.DeleteSessionMutation
import com.alrato.sdk.graphql.GetFentaRenQuery
import com.alrato.sdk.graphql.NewSessionMutation
import com.alrato.sdk.graphql.RefreshSessionMutation
import com.alrato.sdk.services.authentication.graph.model.RequestInput

interface SessionGraphQlApi {
    suspend fun newSession(email: String, password: String): NewSessionMutation.Data
    fun buildNewSessionRequest(email: String, password: String): RequestInput
    suspend fun refreshSession(customerId: String): RefreshSessionMutation.Data
    fun buildRefreshRequest(customerId: String): RequestInput
    suspend fun deleteSession(accessToken: String): DeleteSessionMutation.Data
    suspend fun getFentaRen(): GetFentaRenQuery.Data
}

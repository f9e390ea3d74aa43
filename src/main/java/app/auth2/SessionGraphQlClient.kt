/*
 * Runs the session GraphQL operations through the Apollo client from ApolloClientProvider, and can
 * also render the new-session and refresh mutations as RequestInput objects for a caller to send.
 * Every SessionInput carries the constructor's clientId; new sessions add the email and password,
 * and refreshes add the customer id. deleteSession bypasses executeMutation and goes straight to
 * the Apollo client after registering a per-call policy.
 */
package app.auth2

import app.annotations.BodyLogger
import app.apiclient.ApolloClientProvider
import com.alrato.sdk.graphql.DeleteSessionMutation
import com.alrato.sdk.graphql.GetFentaRenQuery
import com.alrato.sdk.graphql.NewSessionMutation
import com.alrato.sdk.graphql.RefreshSessionMutation
import com.alrato.sdk.graphql.type.SessionInput
import com.alrato.sdk.services.authentication.graph.model.BodyInput
import com.alrato.sdk.services.authentication.graph.model.RequestInput
import app.extensions.await
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import graphql.client.BaseGraphQlClient
import graphql.client.GraphQlUtils
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import app.network.RequestPolicy
import app.network.RequestType
import app.network.TokenRequirement
import app.network.TokenType
import okio.Buffer
import app.resources2.StringResources

/**
 * GraphQL client for creating, refreshing and deleting sessions and for reading the shopping context.
 */
class SessionGraphQlClient(
    private val clientFactory: ApolloClientProvider,
    private val graphQlUtils: GraphQlUtils,
    private val clientId: String
) : BaseGraphQlClient(clientFactory), SessionGraphQlApi {

    /**
     * Only NewSession, RefreshSession and GetFentaRen have a policy. Any other tag throws
     * IllegalArgumentException, so deleteSession builds and registers its own policy instead.
     */
    override fun createPolicies(tag: String): RequestPolicy {
        // NewSession sends no token and is marked as an authentication request. RefreshSession
        // asks for TokenType.REFRESH. GetFentaRen only sets the GraphQL request type and leaves
        // everything else to the builder's defaults.
        return when (tag) {
            "NewSession" -> RequestPolicy.Builder()
                .auth(TokenRequirement.NO_TOKEN_REQUIRED)
                .type(RequestType.GRAPHQL)
                .tokenType(TokenType.NONE)
                .authentication(true)
                .build()

            "RefreshSession" -> RequestPolicy.Builder()
                .type(RequestType.GRAPHQL)
                .tokenType(TokenType.REFRESH)
                .build()

            "GetFentaRen" -> RequestPolicy.Builder()
                .type(RequestType.GRAPHQL)
                .build()

            else -> throw IllegalArgumentException("Unknown tag")
        }
    }

    override suspend fun newSession(
        email: String,
        password: String
    ): NewSessionMutation.Data {
        val withEmail = email
        val withHashPassword = password
        val withClientId = clientId

        // Optional.present writes every field into the mutation variables. The password is passed
        // through exactly as received.
        val sessionInputValue = SessionInput(
            username = Optional.present(withEmail),
            password = Optional.present(withHashPassword),
            clientId = Optional.present(withClientId)
        )

        val query = NewSessionMutation(Optional.present(sessionInputValue))
        val policyRequest = executeMutation(query)
        return policyRequest.await()
    }

    /**
     * Builds the same NewSession mutation as newSession but does not send it; the result carries
     * the operation name, the URL resolved from the new-session tag, and the serialized JSON body.
     */
    override fun buildNewSessionRequest(email: String, password: String): RequestInput {
        val withEmail = email
        val withHashPassword = password
        val withClientId = clientId

        val sessionInputValue = SessionInput(
            username = Optional.present(withEmail),
            password = Optional.present(withHashPassword),
            clientId = Optional.present(withClientId)
        )

        val url = graphQlUtils.resolveUrl(StringResources.graphql_tag_new_session)
        val query = NewSessionMutation(Optional.present(sessionInputValue))
        val operationName = query.name()
        // Serialize the request JSON into a buffer and read it back as the body
        val buffer = Buffer()
        // composeJsonRequest writes the GraphQL request JSON, including the operation name,
        // variables and query document, into the buffer. readUtf8 then drains the buffer as a
        // single string.
        query.composeJsonRequest(BufferedSinkJsonWriter(buffer, null))
        val body = buffer.readUtf8()

        // run returns its last expression, so build() must stay the final statement; otherwise the
        // block would yield the result of body(...) instead of the RequestInput.
        val requestBuilder = RequestInput.Builder().run {
            name(operationName)
            url(url)
            body(BodyInput(body))
            build()
        }
        return requestBuilder
    }

    /**
     * Refreshes with only clientId and customerId and sends no credentials. The RefreshSession
     * entry in createPolicies is the one that names TokenType.REFRESH.
     */
    override suspend fun refreshSession(customerId: String): RefreshSessionMutation.Data {
        val withCustomerId = customerId
        val withClientId = clientId

        // Create SessionInput
        val sessionInput = SessionInput(
            clientId = Optional.present(withClientId),
            customerId = Optional.present(withCustomerId)
        )

        val request = RefreshSessionMutation(Optional.present(sessionInput))
        val execution = executeMutation<RefreshSessionMutation.Data>(request)

        return execution.await()
    }

    /**
     * Mirrors buildNewSessionRequest for the refresh mutation, with the URL resolved from the
     * refresh-session tag. Here apply returns the builder, and build() is called after the block.
     */
    override fun buildRefreshRequest(customerId: String): RequestInput {
        val withCustomerId = customerId
        val withClientId = clientId

        // Create SessionInput
        val sessionInput = SessionInput(
            clientId = Optional.present(withClientId),
            customerId = Optional.present(withCustomerId)
        )

        val url = graphQlUtils.resolveUrl(StringResources.graphql_tag_refresh_session)
        val query = RefreshSessionMutation(Optional.present(sessionInput))
        val operationName = query.name()
        // Serialize the request JSON into a buffer and read it back as the body
        val buffer = Buffer()
        query.composeJsonRequest(BufferedSinkJsonWriter(buffer, null))
        val body = buffer.readUtf8()

        val requestBuilder = RequestInput.Builder().apply {
            name(operationName)
            url(url)
            body(BodyInput(body))
        }.build()
        return requestBuilder
    }

    override suspend fun deleteSession(accessToken: String): DeleteSessionMutation.Data {
        // Built per call because the policy carries this particular access token, which
        // createPolicies cannot supply since it receives only a tag.
        val policy = RequestPolicy.Builder()
            .type(RequestType.GRAPHQL)
            .token(accessToken)
            .authentication(true)

        val request = DeleteSessionMutation()
        // Registered under the operation name before the mutation is created on the Apollo client,
        // so the policy already exists when that request runs.
        addRequestPermissions(request.name(), policy.build())
        val execution = clientFactory.apolloClient.mutation(request)

        return execution.await()
    }

    override suspend fun getFentaRen(): GetFentaRenQuery.Data {
        val queryExecution = executeQuery(GetFentaRenQuery())
        val queryData = queryExecution.await()
        // The awaited Data is logged through BodyLogger and then returned unchanged.
        BodyLogger.logResponse(queryData)
        return queryData
    }
}

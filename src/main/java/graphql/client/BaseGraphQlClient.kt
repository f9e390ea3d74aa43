package graphql.client

import app.apiclient.ApolloClientProvider
import app.dependencies.RequestPermissions
import app.network.RequestPolicy
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query

/**
 * Base class for all GraphQL API clients. Implements the [RequestPermissions] contract so that
 * each subclass only needs to supply its policy rules.
 *
 * @property clientFactory Provides the Apollo client instances.
 */
abstract class BaseGraphQlClient(
    private val clientFactory: ApolloClientProvider,
) : RequestPermissions {

    /**
     * Registers [tag]'s policies and returns the Apollo client.
     */
    private fun clientFor(tag: String): ApolloClient {
        // Policies for the tag are registered on every call, before the operation is handed to the
        // client.
        addRequestPermissions(tag, createPolicies(tag))
        return clientFactory.apolloClient
    }

    protected fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApolloCall<D> {
        // The operation's name is the tag, and it is passed to createPolicies.
        val tag = mutation.name()
        return clientFor(tag).mutation(mutation)
    }

    protected fun <D : Query.Data> executeQuery(query: Query<D>): ApolloCall<D> {
        val tag = query.name()
        return clientFor(tag).query(query)
    }

    abstract fun createPolicies(tag: String): RequestPolicy
}

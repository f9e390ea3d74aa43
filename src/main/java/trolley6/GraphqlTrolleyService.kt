/*
 * Reads, updates and empties the signed-in customer's trolley over GraphQL. Each method first
 * checks the current authentication state, then runs a query or mutation keyed by the customer's
 * order id through the inherited executeQuery or executeMutation calls. The response is checked in
 * a fixed order. GraphQL errors become a response exception, a missing payload becomes
 * InvalidResponseException, and the first domain failure becomes a TrolleyError. Otherwise the
 * payload is logged and returned. The only state held is the authentication supplier.
 */
package trolley6

import com.apollographql.apollo3.api.Optional
import app.apiclient.ApolloClientProvider
import com.alrato.sdk.graphql.EmptyTrolleyMutation
import com.alrato.sdk.graphql.GetTrolleyQuery
import com.alrato.sdk.graphql.UpdateTrolleyItemsMutation
import com.alrato.sdk.graphql.type.QuantityInput
import com.alrato.sdk.graphql.type.TrolleyItemInput
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.services.trolley.error.TrolleyError
import com.alrato.sdk.services.trolley.model.TrolleyItemUpdate
import com.alrato.sdk.shared.graphql.exceptions.InvalidResponseException
import com.alrato.sdk.shared.graphql.exceptions.UnauthorizedRequestException
import app.extensions.toResponseException
import graphql.client.BaseGraphQlClient
import app.annotations.BodyLogger
import app.trolley.mapping2.emptyTrolleyFailures
import app.trolley.mapping2.getTrolleyFailures
import app.trolley.mapping2.updateTrolleyFailures
import app.trolley.mapping2.message
import app.trolley.mapping2.type
import app.network.RequestPolicy
import app.network.RequestType
import java.io.IOException

/**
 * Keeps wildcards out of the generated JVM signatures, including the function-typed constructor
 * parameter, so Java callers see plain types.
 */
@JvmSuppressWildcards
class GraphqlTrolleyService(
    clientFactory: ApolloClientProvider,
    private val authenticationState: () -> AuthenticationState
) : BaseGraphQlClient(clientFactory), TrolleyService {

    /**
     * The tag is ignored, so every request gets the same policy typed as GRAPHQL.
     */
    override fun createPolicies(tag: String): RequestPolicy =
        RequestPolicy.RequestPolicyBuilder().type(RequestType.GRAPHQL).build()

    @Throws(TrolleyError::class, InvalidResponseException::class, UnauthorizedRequestException::class, IOException::class)
    override suspend fun updateTrolleyItems(items: List<TrolleyItemUpdate>): UpdateTrolleyItemsMutation.Trolley {
        // Checked before any input is built or any request is sent, so a logged-out caller never
        // reaches the network.
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("updateTrolleyItem requires authentication")
        }
        val itemsInput: MutableList<TrolleyItemInput> = mutableListOf()
        for (item: TrolleyItemUpdate in items) {
            // The amount is sent as a Double and the unit as the enum constant's name, both always
            // present.
            val quantityInput: QuantityInput =
                QuantityInput(Optional.present(item.quantity.amount.toDouble()), Optional.present(item.quantity.unitsOfMeasure.name))
            // Nullable fields use presentIfNotNull, so a null value is left out of the input
            // rather than sent as an explicit null. Line number, quantity and item id are always
            // sent.
            itemsInput.add(TrolleyItemInput(
                canSubstitute = Optional.presentIfNotNull(item.canSubstitute),
                lineNumber = Optional.present(item.lineNumber),
                noteToShopper = Optional.presentIfNotNull(item.noteToShopper),
                personalisedMessage = Optional.presentIfNotNull(item.personalisedMessage),
                quantity = Optional.present(quantityInput),
                trolleyItemId = Optional.present(item.trolleyItemId)
            ))
        }

        val orderId: String = authenticationState().customerOrderId.toString()
        val mutation = executeMutation(
            UpdateTrolleyItemsMutation(
                Optional.present(itemsInput),
                orderId
            )
        ).execute()

        // GraphQL-level errors are checked before the payload, so they win over any domain
        // failures in the same response.
        if (mutation.hasErrors()) {
            throw mutation.toResponseException()
        }

        val data = mutation.data
        // A null data or updateTrolleyItems skips straight to InvalidResponseException.
        if (data?.updateTrolleyItems != null) {
            // Only the first failure is reported; any others are dropped.
            if (mutation.updateTrolleyFailures().isNotEmpty()) {
                val failure: UpdateTrolleyItemsMutation.Failure? =
                    mutation.updateTrolleyFailures().first()

                val failureType: String? = failure?.type
                // A failure type such as "404" becomes code 404. If the failure or its type is
                // null, the code falls back to 0.
                val code = failureType?.toInt() ?: 0
                val message = failure?.message
                throw TrolleyError.fromResponse(code, message)
            }
            // Only reached after updateTrolleyItems was found non-null, and its trolley is
            // asserted non-null here.
            val trolley: UpdateTrolleyItemsMutation.Trolley = mutation.data?.updateTrolleyItems?.trolley!!
            BodyLogger.logBody(trolley)
            return trolley
        } else {
            throw InvalidResponseException("Response & data cannot be null")
        }
    }

    override suspend fun getTrolley(isInitialUpdate: Boolean): GetTrolleyQuery.GetTrolley {
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("getTrolley requires authentication")
        }
        val response = executeQuery(
            GetTrolleyQuery(orderId = authenticationState().customerOrderId.toString())
        ).execute()

        if (response.hasErrors()) {
            throw response.toResponseException()
        }

        val data = response.data
        val trolley: GetTrolleyQuery.GetTrolley? = data?.getTrolley
        if (trolley != null) {
            // Follows the same error, payload and failure order as updateTrolleyItems. Here the
            // payload null check runs before the failures are inspected.
            if (response.getTrolleyFailures().isNotEmpty()) {
                val failure: GetTrolleyQuery.Failure? =
                    response.getTrolleyFailures().first()

                val failureType: String? = failure?.type
                val code = failureType?.toInt() ?: 0
                val message = failure?.message

                throw TrolleyError.fromResponse(code, message)
            }
            BodyLogger.logBody(trolley)
            return trolley
        } else {
            throw InvalidResponseException("Response & data cannot be null")
        }
    }

    override suspend fun emptyTrolley(): EmptyTrolleyMutation.EmptyTrolley {
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("emptyTrolley requires authentication")
        }
        val mutation = executeMutation(
            EmptyTrolleyMutation(
                authenticationState().customerOrderId.toString()
            )
        ).execute()

        if (mutation.hasErrors()) {
            throw mutation.toResponseException()
        }

        val data = mutation.data
        val trolley: EmptyTrolleyMutation.EmptyTrolley? = data?.emptyTrolley
        if (trolley != null) {
            // Failures are inspected only when emptyTrolley is non-null. A null payload is
            // reported as InvalidResponseException, even if failures might exist.
            if (mutation.emptyTrolleyFailures().isNotEmpty()) {
                val failure: EmptyTrolleyMutation.Failure? =
                    mutation.emptyTrolleyFailures().first()
                val failureType: String? = failure?.type
                val code = failureType?.toInt() ?: 0
                val message = failure?.message

                throw TrolleyError.fromResponse(code, message)
            }
            BodyLogger.logBody(trolley)
            return trolley
        } else {
            throw InvalidResponseException("Response & data cannot be null")
        }
    }
}

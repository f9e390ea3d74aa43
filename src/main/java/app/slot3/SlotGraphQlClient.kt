/*
 * Implements the slot operations over GraphQL by turning domain params into generated input types.
 * The authenticationState function is called afresh each time, so requests see the current state.
 * Dates, days and booking throw UnauthorizedRequestException when that state reports logged out,
 * and they take the customer order id from it. Params come in Collection and Delivery variants,
 * and only the matching branchId or addressId is sent.
 */
package app.slot3

import app.apiclient.ApolloClientProvider
import com.alrato.sdk.domain.core.slots.BookSlotParams
import com.alrato.sdk.domain.core.slots.SlotDatesParams
import com.alrato.sdk.domain.core.slots.SlotDaysParams
import com.alrato.sdk.domain.core.slots.SlotTimesParams
import com.alrato.sdk.graphql.BookSlotMutation
import com.alrato.sdk.graphql.FiledSlotTimesV2Query
import com.alrato.sdk.graphql.SlotDatesQuery
import com.alrato.sdk.graphql.SlotDaysQuery
import com.alrato.sdk.graphql.type.BookSlotInput
import com.alrato.sdk.graphql.type.FiledSlotTimesInput
import com.alrato.sdk.graphql.type.SlotDatesInput
import com.alrato.sdk.graphql.type.SlotDaysInput
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException
import app.datetime.DateFormatterUtils.SlotDateUtils
import app.extensions.await
import com.apollographql.apollo3.api.Optional
import graphql.client.BaseGraphQlClient
import app.network.RequestPolicy
import app.network.RequestType

class SlotGraphQlClient(
    clientFactory: ApolloClientProvider,
    private val authenticationState: () -> AuthenticationState
) : BaseGraphQlClient(clientFactory), SlotApi {

    /**
     * Returns the same GraphQL-type policy for every tag, so no operation here gets token or
     * authentication settings beyond the builder's defaults.
     */
    override fun createPolicies(tag: String): RequestPolicy {
        val requestPolicy = RequestPolicy.Builder()
            .type(RequestType.GRAPHQL)
            .build()
        return requestPolicy
    }

    @Throws(UnauthorizedRequestException::class)
    override suspend fun getAvailableDates(params: SlotDatesParams): SlotDatesQuery.Data {
        // Checked before any input is built, so a logged-out state throws without this method
        // issuing a query.
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("getAvailableDates requires authentication")
        }
        val withCustomerOrderId = getCustomerOrderId()
        val withSlotType = params.slotType.toString()

        // Create the SlotDatesInput object using the constructor
        val slotDatesInput = SlotDatesInput(
            branchId = Optional.presentIfNotNull(if (params is SlotDatesParams.Collection) params.branchId else null),
            slotType = withSlotType,
            customerOrderId = withCustomerOrderId,
            fromDate = Optional.present(params.fromDate.toString()),
            size = Optional.present(params.size.coerceAtMost(MAX_DATES_CALL_SIZE)),
            addressId = Optional.presentIfNotNull(if (params is SlotDatesParams.Delivery) params.addressId else null)
        )
        val response = executeQuery(
            SlotDatesQuery(
                Optional.present(slotDatesInput)
            )
        )
        return response.await()
    }

    @Throws(UnauthorizedRequestException::class)
    override suspend fun getDeliverySlots(params: SlotDaysParams): SlotDaysQuery.Data {
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("getDeliverySlots requires authentication")
        }
        val withSlotType = params.slotType.toString()
        val withCustomerOrderId = getCustomerOrderId()
        val withFromDate = params.fromDate.toString()

        // Create the SlotDaysInput object using the constructor
        val slotDaysInput = SlotDaysInput(
            branchId = Optional.presentIfNotNull(
                if (params is SlotDaysParams.Collection) params.branchId else null
            ),
            slotType = withSlotType,
            customerOrderId = withCustomerOrderId,
            addressId = Optional.presentIfNotNull(
                if (params is SlotDaysParams.Delivery) params.addressId else null
            ),
            fromDate = withFromDate,
            size = Optional.present(params.size),
            slotGridType = Optional.present(listOf(params.gridType.name))
        )
        val response = executeQuery(SlotDaysQuery(Optional.present(slotDaysInput)))
        return response.await()
    }

    @Throws(UnauthorizedRequestException::class)
    override suspend fun bookSlot(bookSlotParams: BookSlotParams): BookSlotMutation.Data {
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("bookSlot requires authentication")
        }
        // Destructures BookSlotParams into its first two components, the slot type and the booking
        // details.
        val (slotType, bookingInfo) = bookSlotParams
        // Combines the slot date with the start time and formats the result. A null start time
        // leaves this value null, and the !! on startDateTime below then throws
        // NullPointerException before any mutation runs.
        val slotDatetime = bookingInfo.slotStartTime?.let {
            SlotDateUtils.SlotTimeFormatter.formatZonedIsoOffset(
                SlotDateUtils.SlotTimeFormatter.parseSlotDateTime(
                    bookingInfo.slotDate,
                    it
                )
            )
        }
        // Applies the same conversion to the end time; a null end time likewise fails at
        // endDateTime.
        val slotDatetimeEndTime = bookingInfo.slotEndTime?.let {
            SlotDateUtils.SlotTimeFormatter.formatZonedIsoOffset(
                SlotDateUtils.SlotTimeFormatter.parseSlotDateTime(
                    bookingInfo.slotDate,
                    it
                )
            )
        }
        // For non-collection slot types, addressId must be non-null because the input below
        // applies !! to it. Collection slots send branchId and omit addressId. The grid type name
        // and green-slot flag are always sent.
        val slotDetails = bookingInfo
        val withSlotType = slotType.toString()
        val withCustomerOrderId = getCustomerOrderId()

        val withSlotDatetime = slotDatetime
        val withSlotDatetimeEndTime = slotDatetimeEndTime

        // Create the BookSlotInput object using the constructor
        val bookSlotInput = BookSlotInput(
            branchId = Optional.presentIfNotNull(if (slotType.isCollection()) slotDetails.branchId else null),
            slotType = withSlotType,
            slotGridType = Optional.present(slotDetails.slotGridType.name),
            customerOrderId = withCustomerOrderId,
            addressId = Optional.presentIfNotNull(if (slotType.isCollection()) null else slotDetails.addressId!!),
            startDateTime = withSlotDatetime!!,
            endDateTime = withSlotDatetimeEndTime!!,
            greenSlot = Optional.present(slotDetails.isGreenSlot)
        )
        val response =
            executeMutation(BookSlotMutation(Optional.present(bookSlotInput)))
        return response.await()
    }

    /**
     * Unlike the other operations here, this runs no logged-out check and sends no customer order
     * id. Only the slot type, date, the variant's branchId or addressId, and the capped size are
     * sent.
     */
    override suspend fun getSlotTimes(params: SlotTimesParams): FiledSlotTimesV2Query.Data {
        val withSlotType = params.slotType.toString()
        val withFromDate = params.fromDate.toString()

        // Create the FiledSlotTimesInput object using the constructor
        val filedSlotTimesInput = FiledSlotTimesInput(
            slotType = withSlotType,
            fromDate = withFromDate,
            branchId = Optional.presentIfNotNull(
                if (params is SlotTimesParams.Collection) params.branchId else null
            ),
            addressId = Optional.presentIfNotNull(
                if (params is SlotTimesParams.Delivery) params.addressId else null
            ),
            size = Optional.present(params.size.coerceAtMost(MAX_DATES_CALL_SIZE))
        )

        val response = executeQuery(
            FiledSlotTimesV2Query(
                Optional.present(filedSlotTimesInput)
            )
        )
        return response.await()
    }

    private fun getCustomerOrderId(): String {
        // Reads authenticationState on every call rather than caching it, so the id reflects the
        // state at the time of each request.
        return authenticationState().customerOrderId.toString()
    }

    companion object {
        // Upper limit for the size passed to the dates and times queries
        const val MAX_DATES_CALL_SIZE = 93
    }
}

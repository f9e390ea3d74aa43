/*
 * Builds one search-type stream from two inputs: close-session authentication events become empty
 * search values, and booked-slot responses become branch-id values. Each stage is a hand-written
 * Flow and FlowCollector pair that wraps the next collector, so values pass mapper, filter, then
 * mapper only while the merged flow from sessions is collected. merge runs both branches
 * concurrently and interleaves their emissions in arrival order.
 */
package app.slot2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import app.analytics9.BranchIdProperty
import app.search.NoValueSearchType
import app.search.SearchTypeBase
import com.alrato.sdk.services.authenticator.model.AuthenticationEvent
import com.alrato.sdk.services.customer.model.SlotBookedResponse
import com.alrato.sdk.services.customer.model.SlotInfo

/**
 * Combines session-close events and the branch of booked slots into a single flow.
 *
 */
class SlotSessionFlows(
    authEvents: Flow<AuthenticationEvent>,
    private val slotBooked: Flow<SlotBookedResponse>) {

    private val sessionCloseEvents : Flow<AuthenticationEvent> = authEvents

    /**
     * The [sessions] function returns a flow of [SearchTypeBase] objects: an empty value whenever the
     * session is closed, and the branch id of every booked slot that has a start and end time.
     *
     * @return A Flow of SearchTypeBase objects.
     */
    fun sessions() : Flow<SearchTypeBase> {
        // Only CloseSession events pass; any other authentication event is dropped, so this branch
        // emits nothing until a close occurs.
        val closeSessions = flow<NoValueSearchType> {
            sessionCloseEvents.collect (CloseSessionFilter(this))
        }

        // distinctUntilChanged acts on the mapped SlotInfo, so a response whose slot info equals
        // the previous one is suppressed before the time check.
        var windowed = SlotWindowFlow(BookedSlotInfoFlow(slotBooked).distinctUntilChanged())
        val branchId = BranchIdFlow(windowed)

        return merge(closeSessions, branchId)
    }

    class CloseSessionFilter(private val downstream : FlowCollector<NoValueSearchType>) : FlowCollector<AuthenticationEvent> {
        override suspend fun emit(value: AuthenticationEvent) {
            if (value is AuthenticationEvent.CloseSession) {
                downstream.emit(NoValueSearchType())
            }
        }
    }

    class SlotWindowFlow(private val source: Flow<SlotInfo>) : Flow<SlotInfo> {
        override suspend fun collect(collector: FlowCollector<SlotInfo>) {
            source.collect(SlotWindowFilter(collector))
        }
    }

    class SlotWindowFilter(private val downstream : FlowCollector<SlotInfo>) : FlowCollector<SlotInfo> {
        override suspend fun emit(value: SlotInfo) {
            // A slot missing either its start or its end time is dropped; branchId is not checked
            // here.
            if (value.slotStartTime != null && value.slotEndTime != null) {
                downstream.emit(value)
            }
        }
    }

    class BookedSlotInfoFlow(private val source: Flow<SlotBookedResponse>) : Flow<SlotInfo> {
        override suspend fun collect(collector: FlowCollector<SlotInfo>) {
            source.collect(BookedSlotInfoMapper(collector))
        }
    }

    class BookedSlotInfoMapper(private val downstream : FlowCollector<SlotInfo>) : FlowCollector<SlotBookedResponse> {
        override suspend fun emit(value: SlotBookedResponse) {
            // A response with null slotInfo still yields a default SlotInfo, which passes on only
            // if both of its times are non-null.
            downstream.emit(value.slotInfo ?: SlotInfo())
        }
    }

    class BranchIdFlow(private val source: Flow<SlotInfo>) : Flow<BranchIdProperty.BranchIdValue> {
        override suspend fun collect(collector: FlowCollector<BranchIdProperty.BranchIdValue>) {
            source.collect(BranchIdMapper(collector))
        }
    }

    class BranchIdMapper(private val downstream : FlowCollector<BranchIdProperty.BranchIdValue>) : FlowCollector<SlotInfo> {
        override suspend fun emit(value: SlotInfo) {
            // Each slot that passes the time check yields exactly one BranchIdValue.
            downstream.emit(BranchIdProperty.BranchIdValue(value.branchId))
        }
    }

}

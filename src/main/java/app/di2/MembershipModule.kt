/*
 * Wraps repository and authentication streams in small holder types. Membership presence and
 * membership type flows come from MembershipRepository. Auth events are paired with the customer's
 * slot-booked flow, and auth states with the orders repository and an OrderSlotFilter. Every
 * function fetches its flows when called and hands them to a newly built object.
 */
package app.di2

import app.auth4.AuthClient
import app.christmas.OrderSlotFilter
import app.syritec.SyriTecInteractor
import app.loyalty.membership.MembershipRepository
import app.membership2.LinkedMembershipFlow
import app.orders5.OrdersRepository
import app.slot2.MembershipStatusSource
import app.slot2.SlotSessionFlows
import com.alrato.sdk.domain.core.customer.CustomerRepository

abstract class MembershipModule {

    companion object {

        fun membershipStatusStore(
            membershipRepository: MembershipRepository,
        ) = LinkedMembershipFlow(membershipRepository.getHasMembershipFlow())

        fun membershipSlotStore(
            membershipRepository: MembershipRepository,
        ) = MembershipStatusSource(membershipRepository.getMembershipTypeFlow())

        /**
         * This store takes authenticator.events, while ordersStore below takes
         * authenticator.states.
         */
        fun slotBookedStore(
            authenticator: AuthClient,
            customerRepository: CustomerRepository,
        ) = SlotSessionFlows(authenticator.events, customerRepository.getSlotBookedFlow())

        fun ordersStore(
            authenticator: AuthClient,
            ordersRepository: OrdersRepository,
            christmasOrdersHelper: OrderSlotFilter,
        ) = SyriTecInteractor(authenticator.states, ordersRepository, christmasOrdersHelper)
    }
}

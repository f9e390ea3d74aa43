/*
 * Turns the customer-details stream into a stream of two-item property lists, one for email and
 * one for mobile number. contactMethods wraps the source in ContactMethodsFlow, whose collect
 * passes each upstream value to ContactMethodsMapper, which emits the list downstream. Nothing is
 * read until the returned flow is collected.
 */
package app.slot2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.analytics9.EmailHashProperty
import app.analytics9.MobileHashProperty
import app.domain.customer.CustomerDetailsSource
import app.search.NamedValue
import app.utils2.nullIfEmpty
import com.alrato.sdk.domain.core.customer.model.CustomerDetails

class ContactMethodsSource(private val getCachedCustomerDetails : CustomerDetailsSource) {

    fun contactMethods() : Flow<List<NamedValue>> {
        val customerDetails = getCachedCustomerDetails.getCustomerDetails()
        return ContactMethodsFlow(customerDetails)
    }

    class ContactMethodsFlow(
        private val source : Flow<CustomerDetails?>
    ) : Flow<List<NamedValue>> {
        override suspend fun collect(collector: FlowCollector<List<NamedValue>>) {
            source.collect(
                ContactMethodsMapper(collector)
            )
        }
    }

    class ContactMethodsMapper(
        private val downstream : FlowCollector<List<NamedValue>>
    ) : FlowCollector<CustomerDetails?> {
        /**
         * A null details value gives both properties a null argument, as does an empty email or
         * number after nullIfEmpty, so each list still holds exactly two entries, email first.
         */
        override suspend fun emit(value: CustomerDetails?) {
            downstream.emit(
                listOf(
                    EmailHashProperty(value?.email?.nullIfEmpty()),
                    MobileHashProperty(value?.telephoneNumber?.nullIfEmpty())
                )
            )
        }
    }
}

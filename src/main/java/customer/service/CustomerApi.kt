/*
 * Groups slot lookup, address and profile operations into one customer interface.
 */
package customer.service

interface CustomerApi : SlotLookupApi, AddressApi, ProfileApi

/*
 * Joins address set selection with suggestion selection and the effects flow.
 */
package app.addresssearch

interface SelectionAddressActions : SelectionActions, AddressSearchActions

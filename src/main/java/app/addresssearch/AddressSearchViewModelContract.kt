/*
 * Single contract that joins set selection, suggestion actions, retry and state for the view
 * model.
 */
package app.addresssearch

interface AddressSearchViewModelContract : SelectionAddressActions, AddressSearchViewActions,
    AddressSearchStateHolder

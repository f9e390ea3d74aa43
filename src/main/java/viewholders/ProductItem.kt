package viewholders

import app.address6.AddressViewState

/**
 * One row of the address list: the loaded state its AddressView shows.
 */
data class ProductItem(val state: AddressViewState.Loaded)

package app.address.selection

/**
 * Common parent of the address search click listeners; the address search list takes one
 * listener of this type and casts it to the click interface each row needs.
 */
interface SearchUserAddressListener

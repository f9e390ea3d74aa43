/*
 * Search type whose value is always null, passed to SearchTypeBase.
 */
package app.search

class NoValueSearchType : SearchTypeBase(value = null)

/*
 * Wraps a ticked item count for tickedItemsSubject in SubjectHolder.
 */
package app.formatting

class TickedItemCount(val tickedItemCount: Int)

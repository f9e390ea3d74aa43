/*
 * Declares no members, so it adds no state or behaviour of its own.
 */
package com.alrato.groceries.features.bookslot;

public final class BookSlotModule {
}

/*
 * Injection contract that HiltBookSlotActivity casts its generated component to.
 */
package com.alrato.groceries.features.bookslot;

public interface BookSlotActivityComponent {
    void inject(BookSlotActivity bookSlotActivity);
}

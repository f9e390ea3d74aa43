/*
 * Injection entry point the activity base calls with a PersonaliseMessageActivity.
 */
package com.alrato.groceries.features.personalisedmessage;

public interface PersonaliseMessageActivityComponent {

    void injectPersonaliseMessageActivity(PersonaliseMessageActivity activity);
}

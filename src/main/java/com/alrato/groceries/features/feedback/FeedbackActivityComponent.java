/*
 * Injection contract that HiltFeedbackActivity casts its generated component to.
 */
package com.alrato.groceries.features.feedback;

public interface FeedbackActivityComponent {
    void inject(FeedbackActivity feedbackActivity);
}

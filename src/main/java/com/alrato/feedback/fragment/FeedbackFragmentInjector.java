package com.alrato.feedback.fragment;

/**
 * HiltFeedbackFragment.inject() casts the generated component to this type, so the fragment component
 * implements it.
 */
public interface FeedbackFragmentInjector {
    void injectFeedbackFragment(FeedbackFragment fragment);
}

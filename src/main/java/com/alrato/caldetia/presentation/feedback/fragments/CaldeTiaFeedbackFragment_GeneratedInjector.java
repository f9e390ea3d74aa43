package com.alrato.caldetia.presentation.feedback.fragments;

/**
 * The host's component is cast to this type to inject CaldeTiaFeedbackFragment.
 */
public interface CaldeTiaFeedbackFragment_GeneratedInjector {

    void inject(CaldeTiaFeedbackFragment caldeTiaFeedbackFragment);
}

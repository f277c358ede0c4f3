package com.salesforce.easdk.impl.data.report

import com.salesforce.easdk.R
import sdk.bootstrap.AnalyticsSdk

/**
 * After the first access jsonString keeps the same text for the life of the process, because lazy
 * caches it.
 */
object ReportFeedbackData {

    /**
     * Builds the feedback data json string on demand so that it can use the live context string.
     */
    val jsonString: String by lazy { buildJsonString() }

    /**
     * Builds the json string that describes the feedback data
     */
    fun buildJsonString(): String {
        // The context is read only when jsonString is first accessed, so AnalyticsSdk must already
        // hold one by then.
        val formLabels = arrayOf(
            AnalyticsSdk.getContext().getString(R.string.feedback_onboarding_primary_text),
            AnalyticsSdk.getContext().getString(R.string.feedback_form_title),
            AnalyticsSdk.getContext().getString(R.string.feedback_form_subject),
        )

        return String.format(DATA, *formLabels)
    }

    /**
     * Feedback request template; the %s slots take the dialog text, the form title and the form subject.
     */
    private const val DATA: String = """{
    "type": "native__requestFeedback",
    "attributes": {
       "feedbackDialog": {
           "text": "%s",
           "icon": {
               "image": "StandardReport",
               "background": "#2ECBBE"
           },
           "displayFeedbackFormWhenClickYes": true,
           "displayFeedbackFormWhenClickNo": true,
           "instrumentationEventName": "Enhanced Reports Feedback"
       },
       "feedbackForm": {
           "title": "%s",
           "relatedOptions": ["Enhanced Lightning Reports"],
           "recipientEmail": "product-feedback@feedback.example",
           "subject": "%s"
       }
    }
}"""
}

/*
 * Adds no fields to Result; Gson fills only what Result declares.
 */
package com.teldevio.bike.model.feedbackresult;

import com.teldevio.bike.model.Result;

public class FeedbackResult extends Result {
}

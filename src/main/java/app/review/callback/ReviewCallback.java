/*
 * Receives one reviewed UserContent result, plus a separate signal when the whole flow completes.
 */
package app.review.callback;

import app.home.UserContent;

public interface ReviewCallback {
    void onReviewResult(UserContent userContent);
    void onFlowComplete();
}

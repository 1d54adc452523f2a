/*
 * Declares four void, no-argument callback methods for implementers to supply.
 */
package app.callbacks;

public interface ActionCallbacks {

    void onSuccess();

    void onError();

    void onCancel();

    void onComplete();
}

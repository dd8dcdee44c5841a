package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.Response;
import com.google.gwt.core.client.GWT;
import com.smartgwt.client.util.SC;

/**
 * Provides factory methods for various AsyncCallbacks.
 */
public final class Callbacks {

    /**
     * Creates a new asynchronous callback for the given request. If the request fails for any reason, the user is
     * informed of this event by using a notification mechanism (an alert in this case).
     */
    public static <R extends AbstractRequest<T>, T extends Response> BaseAsyncCallback<T>
    createCallbackNotifyOnError(R request, ResponseCallback<T> onSuccessCallback) {
        // The request is kept only for its description in the failure message.
        return new RegularAsyncCallbackWithFailureNotification<R, T>(request, onSuccessCallback);
    }

    /**
     * Creates an {@link com.google.gwt.user.client.rpc.AsyncCallback} for a request which
     * is retriable.
     * @param serviceType the business service used for retries.
     * @param request the request.
     * @param onSuccessCallback the callback for the response.
     * @param <R> the type of the request.
     * @param <T> the type of the response.
     * @return the created async callback.
     */
    public static <R extends AbstractRequest<T>, T extends Response> BaseAsyncCallback<T>
    createRetriableCallback(BusinessServiceType serviceType, R request, ResponseCallback<T> onSuccessCallback) {
        // Retrying is on and non-blocking, so after the automatic retries the user is offered the
        // retry window and not a confirm prompt.
        return new AsyncCallbackWithRetry<R, T>(serviceType, request, onSuccessCallback);
    }

    /**
     * Implementation of the async callback with failure notification
     * @param <R>
     * @param <T>
     */
    public static class RegularAsyncCallbackWithFailureNotification<R extends AbstractRequest<T>, T extends Response> extends BaseAsyncCallback<T> {

        private final R request;
        private final ResponseCallback<T> successCallback;

        private RegularAsyncCallbackWithFailureNotification(R request, ResponseCallback<T> successCallback) {
            this.request = request;
            this.successCallback = successCallback;
        }

        @Override
        public void onSuccess(T result) {
            super.onSuccess(result);
            if (successCallback != null) {
                successCallback.onSuccess(result);
            }
        }

        @Override
        public void onFailure(Throwable caught) {
            super.onFailure(caught);

            // Shown after super.onFailure, so the stats and completed event are already recorded
            // even if the dialog is never closed.
            SC.say("Error", "Could not " + request.getHumanDescription() + ". " + caught.getMessage());
            if (successCallback != null) {
                successCallback.onError();
            }
        }
    }

    /**
     * Implementation of the RegularAsyncCallback
     * @param <R>
     * @param <T>
     */
    public static class RegularAsyncCallback<R extends Action<T>, T extends Response> extends BaseAsyncCallback<T> {

        private final ResponseCallback<T> successCallback;

        private RegularAsyncCallback(ResponseCallback<T> successCallback) {
            this.successCallback = successCallback;
        }

        @Override
        public void onSuccess(T result) {
            super.onSuccess(result);
            if (successCallback != null) {
                successCallback.onSuccess(result);
            }
        }
    }

    /**
     * Implementation of the AsyncCallback with retry
     * @param <R>
     * @param <T>
     */
    public static class AsyncCallbackWithRetry<R extends AbstractRequest<T>, T extends Response> extends BaseAsyncCallback<T> {

        private final R request;
        private final ResponseCallback<T> successCallback;

        private AsyncCallbackWithRetry(BusinessServiceType serviceType, R request, ResponseCallback<T> successCallback) {
            // Passes canRetry true and blockingRetry false.
            super(new SimpleAsyncCallbackWatcherImpl(), true, false, serviceType);
            this.request = request;
            this.successCallback = successCallback;
        }

        @Override
        public void onFailure(Throwable caught) {
            super.onFailure(caught);

            if (super.canRetry()) {
                // The failure message is built only after super.onFailure has had the chance to
                // turn off retrying for server-side errors.
                super.onRetry(caught, request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
            }
        }

        @Override
        public void onSuccess(T result) {
            super.onSuccess(result);
            // Outside the client the response is not delivered to the success callback.
            if (!GWT.isClient()) {
                return;
            }

            if (successCallback != null) {
                successCallback.onSuccess(result);
            }
        }

        @Override
        protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
            // When the user gives up on retrying, or the server rejects the call, the caller is
            // told through onError so it is not left waiting.
            super.onCancelRetryDialog(failureMessage, caught);
            if (successCallback != null) {
                successCallback.onError();
            }
        }

        @Override
        public String getHumanDescription() {
            // Taking the description from the request gives retry dialogs and error reports the
            // request's own wording.
            return request.getHumanDescription();
        }
    }

    public interface ResponseCallback<T> {

        public void onSuccess(T result);

        public void onError();
    }
}

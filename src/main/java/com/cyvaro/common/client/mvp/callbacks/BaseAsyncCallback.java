/*
 * Gives every server call a shared lifecycle. Construction registers a watcher with the timeout
 * manager and starts the call: it may refresh the session timer, stamps the start time and fires a
 * call-started event. onSuccess or onFailure then records a statistic with the elapsed time,
 * reports the watcher completed and fires a call-completed event. Subclasses call super.onFailure
 * and then, if canRetry is still true, onRetry. That resends the same request through the service
 * named by the business service type, or at each multiple of the configured round size asks the
 * user through a blocking confirm or the retry window. A declined retry, or a failure text naming
 * a server error, ends in onCancelRetryDialog, which builds an error record for the error dialog.
 * The attempt count, watcher and start time belong to the instance, so a callback passed back to
 * retryCall as itself carries them across its retries.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.core.error.ErrorDTO;
import com.cyvaro.common.client.core.error.ErrorMessageDialog;
import com.cyvaro.common.client.core.error.RetryBundle;
import com.cyvaro.common.client.core.error.RetryWindowImpl;
import com.cyvaro.common.client.core.stats.StatsManager;
import com.cyvaro.common.client.event.ClearRetryingMessageEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.event.ServerCallStartedEvent;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.ClientUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.extension.shared.ServiceException;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO;
import com.smartgwt.client.util.SC;

import java.util.Date;

/**
 * T is the response type handed to onSuccess; each subclass shown calls the super
 * onSuccess/onFailure first, so timing, timeout tracking and call events are recorded before its
 * own handling.
 */
public abstract class BaseAsyncCallback<T> implements AsyncCallback<T> {

    /**
     * Outcome of the latest completion: false in onFailure, true in onSuccess, and passed to the
     * stats manager along with the duration.
     */
    private boolean _lastResultSuccessful;
    /**
     * Watcher for the current attempt as registered with the timeout manager; retryCall swaps in a
     * new one, and onSuccess/onFailure report it completed.
     */
    private AsyncCallbackWatcher _watcher;
    /**
     * Start of the current attempt in milliseconds; every constructor runs startCall, so it is set
     * before any completion, and each retry resets it so a duration covers only the latest
     * attempt.
     */
    private Long _callStart;
    /**
     * Off unless a retry-enabled constructor turns it on; onFailure switches it off for recognized
     * server errors so subclasses skip onRetry.
     */
    private boolean _canRetry = false;
    /**
     * Chooses how the user is asked at a round boundary: a modal browser confirm when true, the
     * retry window otherwise.
     */
    private boolean _blockingRetry = false;
    /**
     * Attempts made so far, starting at 1 for the original call; retryCall raises it and doRetry
     * uses it to choose between automatic retry and asking the user.
     */
    private int _numberRetries = 1;
    /**
     * Service retryCall routes the resend through; only the retry constructors set it, so it must
     * be non-null before retryCall runs.
     */
    private BusinessServiceType _businessServiceType;
    /**
     * Becomes true once a retried request reports itself as a test request; read only through
     * isTest.
     */
    private boolean _isTest = false;
    /**
     * Request remembered when the user declines a blocking retry, so the error record can name its
     * class.
     */
    private Action _action;
    /**
     * When false, startCall leaves the timeout manager's last-called time untouched.
     */
    private boolean updateSession = true;

    /**
     * public no-argument constructor
     */
    public BaseAsyncCallback() {
        // Default watcher, linked back to this callback so the timeout manager can reach it.
        AsyncCallbackWatcher watcher = new SimpleAsyncCallbackWatcherImpl();
        watcher.setCallback(this);
        _watcher = watcher;
        // The timeout manager is used only in compiled client code; in a plain JVM run
        // registration is skipped.
        if (GWT.isClient()) {
            TimeoutManager.getInstance().addActiveCall(watcher);
        }

        startCall();
    }

    /**
     * public constructor that takes an async
     * 
     * @param watcher
     */
    public BaseAsyncCallback(AsyncCallbackWatcher watcher) {
        watcher.setCallback(this);
        _watcher = watcher;
        if (GWT.isClient()) {
            TimeoutManager.getInstance().addActiveCall(watcher);
        }

        startCall();
    }

    /**
     * public constructor that takes an async
     * 
     * @param watcher
     */
    public BaseAsyncCallback(AsyncCallbackWatcher watcher, boolean updateSession) {
        // Assigned before startCall because startCall reads it to decide whether to refresh the
        // session timer.
        this.updateSession = updateSession;
        watcher.setCallback(this);
        _watcher = watcher;
        if (GWT.isClient()) {
            TimeoutManager.getInstance().addActiveCall(watcher);
        }

        startCall();
    }

    /**
     * public constructor that takes an async and booleans for canRetry and blocking retrys.
     * 
     * @param watcher
     * @param canRetry
     * @param blockingRetry
     * @param businessServiceType
     */
    public BaseAsyncCallback(AsyncCallbackWatcher watcher, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {

        // Delegates to the watcher constructor, which has already started the call with session
        // refresh on; the retry settings assigned afterwards are not read by startCall.
        this(watcher);

        this._canRetry = canRetry;
        this._blockingRetry = blockingRetry;
        this._businessServiceType = businessServiceType;
    }

    /**
     * public constructor that takes an async and booleans for canRetry and blocking retrys.
     * 
     * @param watcher
     * @param canRetry
     * @param blockingRetry
     * @param updateSession
     * @param businessServiceType
     */
    public BaseAsyncCallback(AsyncCallbackWatcher watcher, boolean canRetry, boolean blockingRetry, boolean updateSession, BusinessServiceType businessServiceType) {

        // Passes updateSession through so the session decision is made before startCall runs.
        this(watcher, updateSession);

        this._canRetry = canRetry;
        this._blockingRetry = blockingRetry;

        // To allow for mapping to the appropriate endpoint
        this._businessServiceType = businessServiceType;
    }

    /**
     * @return the canRetry
     */
    public boolean canRetry() {
        return _canRetry;
    }

    /**
     * @return the numberRetries
     */
    public int getNumberRetries() {
        return _numberRetries;
    }

    /**
     * @return watcher is present
     */
    public boolean hasWatcher() {
        return _watcher != null;
    }

    /**
     * @return A human readable description of this callback
     */
    public String getHumanDescription() {
        return "Callback for " + getAsyncClass();
    }

    /**
     * @return The class name of this async callback
     */
    public String getAsyncClass() {
        return getClass().getName();
    }

    /**
     * In charge of all centralized logic at beginning of call
     */
    private void startCall() {
        if (GWT.isClient()) {
            if (updateSession) {
                TimeoutManager.getInstance().updateLastCalled();
            }
        }
        _callStart = System.currentTimeMillis();
        EventBus bus = Application.getInstance().getEventBus();
        // The event bus may not exist yet, so the start event fires only when one is present.
        if (bus != null) {
            ServerCallStartedEvent.fire(bus);
        }

        GwtLogger.debug("Starting call for " + getAsyncClass());
    }

    /**
     * @see com.google.gwt.user.client.rpc.AsyncCallback#onFailure(Throwable)
     */
    public void onFailure(Throwable caught) {
        String NOTIFY_ADMIN = "Please notify the system administrator.";
        String CALL_FAILED_ON_SERVER = "500 The call failed on the server";

        // Session-timeout service exceptions never open the error dialog here; every other failure
        // is checked for the two server-error phrases.
        if (caught instanceof ServiceException) {
            ServiceException serviceEx = (ServiceException) caught;
            if (!serviceEx.isSessionTimeoutException()) {
                if (caught.getMessage() != null && (caught.getMessage().contains(CALL_FAILED_ON_SERVER) || caught.getMessage().contains(NOTIFY_ADMIN))) {
                    // A text such as "500 The call failed on the server: ..." opens the error
                    // dialog at once, running any subclass override, and clearing _canRetry keeps
                    // the subclass from also retrying.
                    onCancelRetryDialog(caught.getMessage(), caught);
                    _canRetry = false;
                }
            }
        } else {
            if (caught.getMessage() != null && (caught.getMessage().contains(CALL_FAILED_ON_SERVER) || caught.getMessage().contains(NOTIFY_ADMIN))) {
                onCancelRetryDialog(caught.getMessage(), caught);
                _canRetry = false;
            }

        }
        _lastResultSuccessful = false;
        // Records the failure with the current attempt's elapsed time, cast to int milliseconds.
        StatsManager.getInstance().addAsyncCallbackStat(getAsyncClass(), _lastResultSuccessful, (int) (System.currentTimeMillis() - _callStart));
        if (_watcher != null && GWT.isClient()) {
            TimeoutManager.getInstance().completed(_watcher);
        }
        EventBus bus = Application.getInstance().getEventBus();
        if (bus != null) {
            ServerCallCompletedEvent.fire(bus);
        }
        // In client code the message, stack trace and cause message are also written to the
        // browser console when the console exists.
        if (GWT.isClient() & caught != null) {
            consoleLogAxisCallbackError(caught.getMessage());
            if (caught.getStackTrace() != null) {
                consoleLogAxisCallbackError(caught.getStackTrace().toString());
            }

            if (caught.getCause() != null) {
                consoleLogAxisCallbackError(caught.getCause().getMessage());
            }
        }
        GwtLogger.debug("failure of callback:[" + caught.getMessage() + "]", caught);
    }

    /**
     * Direct call to javascript log
     * @param message
     */
    private native void consoleLogAxisCallbackError(String message) /*-{
     if ($wnd.console && $wnd.console.log) {
     $wnd.console.log(message);
     }
     }-*/;

    /**
     * @see com.google.gwt.user.client.rpc.AsyncCallback#onSuccess(Object)
     */
    public void onSuccess(T result) {
        // More than one attempt means retryCall fired a "Retrying" start event, and its message is
        // cleared here.
        if (_numberRetries > 1) {
            //Clear the retrying message left by a previous retry
            ClearRetryingMessageEvent.fire(Application.getInstance().getEventBus());
        }
        _lastResultSuccessful = true;
        StatsManager.getInstance().addAsyncCallbackStat(getAsyncClass(), _lastResultSuccessful, (int) (System.currentTimeMillis() - _callStart));
        // Without a watcher, or outside client code, the completion cannot be reported;
        // development mode also shows a message.
        if (_watcher != null && GWT.isClient()) {
            TimeoutManager.getInstance().completed(_watcher);
        } else {
            GwtLogger.debug("Unable to inform TimeoutManager of completed call for (" + result.getClass().getName() + ")");

            if (Application.getInstance().isDevelopmentMode()) {
                SC.say("Unable to inform TimeoutManager of completed call for (" + result.getClass().getName() + "). Investigate why not...");
            }
        }

        ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
        GwtLogger.debug("Successful callback for (" + (result == null ? "null" : result.getClass().getName()) + "): duration [" + (System.currentTimeMillis() - _callStart) + " ms]");

    }

    /**
     * @return the lastResultSuccessful
     */
    public boolean isLastResultSuccessful() {
        return _lastResultSuccessful;
    }

    /**
     * Evaluate the total rows count. 
     */
    protected int evaluateTotalRowsCount(int totalNumberOfRowsForQuery, String area) {
        // Caps the row count reported for a search at 2000 and warns when the cap applies; 3500
        // rows returns 2000 and shows a dialog titled for the given area, while exactly 2000
        // returns 2000 silently.
        int newTotalRowsValue = totalNumberOfRowsForQuery;

        final int limit = 2000;
        if (totalNumberOfRowsForQuery > limit) {
            newTotalRowsValue = limit;

            String title = "Search Result Limit Exceeded For " + area + " Search";

            String message = "The system has found too many entries that "
                    + "match your search criteria.<br/><br/>"
                    + "Only a portion of these entries will appear in the"
                    + " look-up results but there are others that match your criteria that do not appear.<br/><br/>"
                    + "You should add additional search criteria or"
                    + " make your search criteria more specific and search again.";

            SC.say(title, message);
        }
        return newTotalRowsValue;
    }

    /**
     * Perform the necessary logic to retry the call
     * 
     * @param caught
     * @param request
     * @param asyncCallback
     * @param failureMessage
     */
    private void doRetry(Throwable caught, final Action request, final AsyncCallback asyncCallback, final String failureMessage) {
        //This could be intercepted by other callbacks - just swallow and return if this is the case
        AbstractRequest fullRequest = null;

        // Session timeouts end retry handling with neither a retry nor a dialog.
        if (caught instanceof ServiceException) {

            ServiceException serviceEx = (ServiceException) caught;
            if (serviceEx.isSessionTimeoutException()) {
                return;
            }

        }

        // Retry counters live on AbstractRequest, so any other action type only raises a browser
        // alert.
        if (request instanceof AbstractRequest) {
            fullRequest = (AbstractRequest) request;
            if (fullRequest.isTest()) {
                _isTest = true;
            }
            // With retry disabled the failure stops here.
            if (_canRetry) {

                int defaultRetries;

                try {

                    // The round size comes from the cached pre-render configuration and falls back
                    // to 3 when that entry is absent or the lookup throws.
                    ApplicationPreRenderConfigDTO applicationConfig = (ApplicationPreRenderConfigDTO) CacheManager.getInstance().get("applicationPreRenderConfig");

                    if (applicationConfig != null) {
                        defaultRetries = applicationConfig.getDefaultNumberOfRetries();
                    } else {
                        defaultRetries = 3;
                    }
                } catch (Throwable t) {
                    defaultRetries = 3;
                    GwtLogger.debug("CacheManager didn't have netry for default number of retries - missing config file?  Defaulting to 3");
                }

                GwtLogger.debug("number of retries = " + getNumberRetries() + ", defaultRetries = " + defaultRetries + ", Math = " + getNumberRetries() % defaultRetries);

                // Retries automatically unless the attempt count is a multiple of the round size;
                // with 3, attempts 1 and 2 retry on their own and attempt 3 asks the user, and
                // after a user retry 4 and 5 run again until 6 asks.
                if ((getNumberRetries()) % defaultRetries != 0) {
                    // The request's own attempt counter goes up with each automatic resend.
                    fullRequest.setRetryAttempt(fullRequest.getRetryAttempt() + 1);

                    retryCall(request, asyncCallback);
                } else if (GWT.isClient()) {

                    //Put up a dialog for the user to decide if they wish to retry the call
                    if (_blockingRetry) {
                        presentBlockingDialog(fullRequest, request, asyncCallback, failureMessage, caught);
                    } else {
                        presentNonBlockingDialog(fullRequest, request, asyncCallback, failureMessage, caught);
                    }
                }
            }
        } else {
            Window.alert("A request [" + getHumanDescription() + "] " + "was configured to attempt a retry, but did not extend "
                    + "AbstractRequest" + " (" + request.getClass().getName() + ")");
        }
    }

    /**
     * Decide here or in the callback to decide if a retry is possible
     * 
     * @param caught
     * @param request
     * @param asyncCallback
     * @param failureMessage
     */
    public void onRetry(Throwable caught, final Action request, final AsyncCallback asyncCallback, final String failureMessage) {
        doRetry(caught, request, asyncCallback, failureMessage);
    }

    /**
     * Notify the user that the server call has failed it's retry requirements
     * 
     * @param fullRequest
     * @param request
     * @param asyncCallback
     * @param failureMessage
     * @param caught
     */
    private void presentBlockingDialog(final AbstractRequest fullRequest, final Action request, final AsyncCallback asyncCallback, final String failureMessage, Throwable caught) {

        // Window.confirm blocks until the user answers; yes resends at once, no shows the error
        // dialog.
        if (Window.confirm("The request to the server failed " + getNumberRetries() + " times.\nWould you like to retry the " + getHumanDescription()
                + " operation?")) {

            fullRequest.setRetryAttempt(fullRequest.getRetryAttempt() + 1);
            retryCall(request, asyncCallback);
        } else {
            // Stored first so onCancelRetryDialog can add the request class name to the error.
            _action = request;
            onCancelRetryDialog(failureMessage, caught);

        }
    }

    /**
     * presentNonBlockingDialog - Take advantage of our non-blocking retry 
     * 
     * @param fullRequest
     * @param request
     * @param asyncCallback
     * @param failureMessage
     * @param caught
     */
    private void presentNonBlockingDialog(final AbstractRequest fullRequest, final Action request, final AsyncCallback asyncCallback, final String failureMessage, Throwable caught) {

        // Packs the request, callback, message and cause into one bundle and hands it to the
        // shared retry window, so nothing blocks.
        RetryBundle bundle = new RetryBundle(request, asyncCallback, failureMessage, caught);

        RetryWindowImpl.getInstance().showBundle(bundle);

    }

    /**
     * Perform the actual work of retrying
     * 
     * @param request
     * @param asyncCallback
     */
    public void retryCall(Action request, AsyncCallback asyncCallback) {
        // This "Retrying" start event is the message onSuccess clears once a retried call
        // succeeds.
        ServerCallStartedEvent.fire(Application.getInstance().getEventBus(), "Retrying");
        // Raised before the resend, so doRetry and the error dialog see this attempt counted.
        _numberRetries = getNumberRetries() + 1;
        // A fresh watcher flagged as a retry replaces the one onFailure already reported
        // completed; this is skipped outside client code or when there was no watcher.
        if (GWT.isClient() && _watcher != null) {
            AsyncCallbackWatcher w = new SimpleAsyncCallbackWatcherImpl();
            _watcher = w;
            w.setCallback(this);
            w.setStartMillis(System.currentTimeMillis());
            w.setRetry(true);
            TimeoutManager.getInstance().addActiveCall(w);
        }
        // Resets the start time and session timer and fires the ordinary start event for the new
        // attempt.
        startCall();

        // Sends the same request and callback to the service that matches the configured type.
        switch (_businessServiceType) {
            case ADMIN:
                BusinessServiceFactory.getAdminBusinessService().execute(request, asyncCallback);
                break;
            case APPEAL:
                BusinessServiceFactory.getAppealBusinessService().execute(request, asyncCallback);
                break;
            case ASSESSMENT:
                BusinessServiceFactory.getAssessmentBusinessService().execute(request, asyncCallback);
                break;
            case CASE:
                BusinessServiceFactory.getCaseBusinessService().execute(request, asyncCallback);
                break;
            case EVENT:
                BusinessServiceFactory.getEventBusinessService().execute(request, asyncCallback);
                break;
            case EXTENSION:
                BusinessServiceFactory.getExtensionBusinessService().execute(request, asyncCallback);
                break;
            case MEMBER:
                BusinessServiceFactory.getMemberBusinessService().execute(request, asyncCallback);
                break;
            case NOTE:
                BusinessServiceFactory.getNoteBusinessService().execute(request, asyncCallback);
                break;
            case PROVFAC:
                BusinessServiceFactory.getProvFacBusinessService().execute(request, asyncCallback);
                break;
            case REMINDER:
                BusinessServiceFactory.getReminderBusinessService().execute(request, asyncCallback);
                break;
            case REVIEW:
                BusinessServiceFactory.getReviewBusinessService().execute(request, asyncCallback);
                break;
            case USECASE:
                BusinessServiceFactory.getUseCaseService().execute(request, asyncCallback);
                break;
            case UTILITY:
                BusinessServiceFactory.getUtilityBusinessService().execute(request, asyncCallback);
                break;
            default:
                // An unrecognized type sends nothing and, in client code, explains the
                // configuration problem.
                if (GWT.isClient()) {
                    SC.say("Retry Logic configuration failure", "A request [" + getHumanDescription() + "] " + "was configured to attempt a retry, but no service was identified");
                }
                break;
        }
    }

    public boolean isTest() {
        return _isTest;
    }

    public boolean isBlockingRetry() {
        return _blockingRetry;
    }

    /**
     * Present the user with a dialog detailing as much as possible our retry information
     */
    protected void onCancelRetryDialog(String failureMessage, Throwable caught) {

        // Gathers the browser, session and attempt details with the failure text into one record
        // for the error dialog.
        String jsessionId = Cookies.getCookie("JSESSIONID");

        ErrorDTO error = new ErrorDTO();
        // Attempts made so far; with the default round size, a declined prompt gives 3.
        error.setNumAttempts(getNumberRetries());
        error.setBrowserId(ClientUtil.getUserAgent());
        error.setJsessionId(jsessionId);
        error.setMessage(failureMessage);
        error.setDateTime(new Date().toString());
        error.setHumanReadableDescription(getHumanDescription());
        error.setAsyncCallbackId(getAsyncClass());
        // The page title is recorded as the application version.
        error.setApplicationVersion(Window.getTitle());
        if (_action != null) {
            error.setRequestName(_action.getClass().getName());
        }

        // The category comes from the failure text: trimmed text starting with the characters 12
        // counts as communication, the administrator phrase as application, and anything else as
        // unknown.
        if (caught.getMessage() != null && caught.getMessage().trim().startsWith("12")) {
            error.setExceptionCategory("communication");
        } else if (caught.getMessage() != null && caught.getMessage().contains("Please notify the system administrator")) {
            error.setExceptionCategory("application");
        } else {
            error.setExceptionCategory("unknown");
        }

        // Tells the dialog whether the user came through the blocking path.
        error.setBlocking(_blockingRetry);
        ErrorMessageDialog.getInstance().showError(error);
    }

    /**
     * Explicitly tell callback to display error message for the specified error and attempts
     * @param failureMessage
     * @param caught
     */
    public void throwOnCancelRetry(String failureMessage, Throwable caught) {
        // Public entry to the same dialog, so a subclass override of onCancelRetryDialog also
        // runs.
        onCancelRetryDialog(failureMessage, caught);
    }
}

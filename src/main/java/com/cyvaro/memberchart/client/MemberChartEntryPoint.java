/*
 * Makes one pre-render configuration call, whose callback GetModulePreRenderAsyncCallback hands
 * back to launchWidget with the settings or an error text. launchWidget sets the timeouts and the
 * uncaught handler, then takes one of three paths: provider, facility or member. The member path
 * runs as a chain in which each step starts the next from its success callback: an optional
 * reminder completion alongside the member lock, then the member load, then whatever details came
 * with the member. The single eventBus is registered with Application before anything else, and
 * every view, presenter and handler created here shares it.
 */
package com.cyvaro.memberchart.client;

import com.cyvaro.common.client.EntryPointLoader;
import com.cyvaro.common.client.callbacks.GetModulePreRenderAsyncCallback;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.TimeoutManager;
import com.cyvaro.common.client.core.UncaughtHandler;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.MemberSummaryEventRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.FacilityTabPresenterImpl;
import com.cyvaro.common.client.mvp.FacilityTabViewImpl;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.provider.ProviderTabPresenterImpl;
import com.cyvaro.common.client.provider.ProviderTabViewImpl;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.ConditionalExecuteReminderRequest;
import com.cyvaro.common.shared.service.action.ConditionalExecuteReminderResponse;
import com.cyvaro.common.shared.service.action.GetFacilityRequest;
import com.cyvaro.common.shared.service.action.GetFacilityResponse;
import com.cyvaro.common.shared.service.action.GetMemberAndReminderRequest;
import com.cyvaro.common.shared.service.action.GetMemberAndReminderResponse;
import com.cyvaro.common.shared.service.action.GetMemberLockRequest;
import com.cyvaro.common.shared.service.action.GetMemberLockResponse;
import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigRequest;
import com.cyvaro.common.shared.service.action.GetProviderAndProviderDetailsProfileRequest;
import com.cyvaro.common.shared.service.action.GetProviderAndProviderDetailsProfileResponse;
import com.cyvaro.common.shared.service.action.GetReminderProfileRequest;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.cyvaro.common.shared.service.action.UnlockMemberRequest;
import com.cyvaro.common.shared.service.action.UnlockMemberResponse;
import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;
import com.cyvaro.memberchart.client.event.CaseRecordSelectedEvent;
import com.cyvaro.memberchart.client.handler.EventSummaryGridRecordClickHandler;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenterImpl;
import com.cyvaro.memberchart.client.mvp.MemberTabViewImpl;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.storage.client.Storage;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.mckesson.mhs.cmp.dto.shared.config.ApplicationPreRenderConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Label;

/**
 * Start of the member chart module (memberChart.html). It signs the user in with the userToken of
 * the page's URL and opens the chart of the member named by the URL's memberId, or else by the
 * other modules under the sessionStorage key AXIS.fromGWT_MemberChartWithDetailsToOpen, together
 * with the case, event, appeal, review or reminder handed over there. With a providerId in the URL
 * it opens the provider tab instead, and with a facilityId the facility tab.
 */
public class MemberChartEntryPoint implements EntryPoint, EntryPointLoader
{
    /** The sessionStorage key under which the other modules hand over the member to open. */
    public static final String MEMBER_TO_OPEN_KEY = "AXIS.fromGWT_MemberChartWithDetailsToOpen";

    /**
     * One bus for the page, shared through Application with the uncaught handler and every
     * presenter and click handler made here.
     */
    private final EventBus eventBus = new EventBus();

    @Override
    public void onModuleLoad()
    {
        // Set first, so that the pre-render callback and all later code find the bus through
        // Application.
        Application.getInstance().setEventBus(eventBus);

        // A page URL without userToken passes null on to the request.
        GetModulePreRenderConfigRequest request = new GetModulePreRenderConfigRequest(Window.Location.getParameter("userToken"));
        // This object is passed as the callback's EntryPointLoader, and the callback ends in
        // launchWidget.
        BusinessServiceFactory.getAdminBusinessService().execute(request, new GetModulePreRenderAsyncCallback(request, "Member Chart", this));
    }

    @Override
    public void launchWidget(ConfigSettingsDTO configSettings, ApplicationPreRenderConfigDTO applicationPreRenderConfig,
                             String errorText, UserProfile userProfile)
    {
        // After an error from the pre-render step, nothing else runs and
        // applicationPreRenderConfig is not read.
        if (errorText != null)
        {
            showError(errorText);
            return;
        }

        // The timeout monitor and the uncaught handler are set before any chart call, so they
        // cover every call made later.
        TimeoutManager.getInstance().initializeManager(applicationPreRenderConfig.getCallbackTimeout(), applicationPreRenderConfig.getMonitorRecurring(),
                applicationPreRenderConfig.getInactivityTimeout(), applicationPreRenderConfig.getPreWarnInactivityTimeout());
        GWT.setUncaughtExceptionHandler(new UncaughtHandler(eventBus));

        String providerId = Window.Location.getParameter("providerId");
        // providerId wins over facilityId, and both win over the member; on these two paths the
        // handed-over details are never read, so they stay in session storage.
        if (providerId != null)
        {
            openProvider(providerId);
            return;
        }
        String facilityId = Window.Location.getParameter("facilityId");
        if (facilityId != null)
        {
            openFacility(facilityId);
            return;
        }

        // The details count only for the member they were handed over with; they are read once.
        JSONObject details = takeHandedOverDetails();
        // The URL's memberId wins over the handed-over one; with URL memberId 42 and details for
        // 17, member 42 opens and the details are dropped, while details for 42 are kept.
        String memberId = Window.Location.getParameter("memberId");
        if (memberId == null)
        {
            // Taking the memberId from the details means the details always match the member that
            // is opened.
            memberId = value(details, "memberId");
        }
        else if (!memberId.equals(value(details, "memberId")))
        {
            details = null;
        }
        // Reached when neither the URL nor the details named a member, including details that have
        // no memberId.
        if (memberId == null)
        {
            showError("No member was given to open.");
            return;
        }
        openMember(memberId, details);
    }

    /**
     * The member is locked for this user first, so that the chart loaded next holds the lock and
     * can be edited (another user's lock leaves it read-only, and is told); the lock is given back when the
     * page is left.
     */
    private void openMember(final String memberId, final JSONObject details)
    {
        // A reminder executed with "complete" in the reminders module or the worklist is completed here.
        if ("true".equals(value(details, "completeReminder")))
        {
            ConditionalExecuteReminderRequest complete = new ConditionalExecuteReminderRequest();
            // The user comes from the profile cached under the key userProfile; this call is not
            // waited for and runs alongside the lock call below.
            complete.setUserId(((UserProfileDTO) CacheManager.getInstance().get("userProfile")).getUserId());
            // A missing reminderSeq is sent as null; text that is not a number throws before any
            // call is made.
            complete.setReminderSeq(integer(details, "reminderSeq"));
            // A failed completion only warns and does not keep the chart from opening.
            BusinessServiceFactory.getReminderBusinessService().execute(complete,
                    new WarningCallback<ConditionalExecuteReminderResponse>("The reminder could not be completed."));
        }

        GetMemberLockRequest request = new GetMemberLockRequest();
        request.setMemberId(memberId);
        // The member is loaded only from the lock call's success; in onError the error text is
        // shown in place of the chart.
        BusinessServiceFactory.getMemberBusinessService().execute(request, Callbacks.createRetriableCallback(BusinessServiceType.MEMBER, request,
                new Callbacks.ResponseCallback<GetMemberLockResponse>() {
                    @Override
                    public void onSuccess(GetMemberLockResponse response)
                    {
                        loadMember(memberId, details);
                    }

                    @Override
                    public void onError()
                    {
                        showError("The chart of member " + memberId + " could not be opened.");
                    }
                }));
        // The close handler is added as soon as the lock is requested, not when it succeeds, so
        // leaving the page sends an unlock even when the lock call failed or has not answered yet.
        Window.addCloseHandler(new CloseHandler<Window>() {
            @Override
            public void onClose(CloseEvent<Window> event)
            {
                UnlockMemberRequest unlock = new UnlockMemberRequest();
                unlock.setMemberId(memberId);
                // The page is gone: a failed unlock leaves the lock with this user until the next one.
                BusinessServiceFactory.getMemberBusinessService().execute(unlock, new WarningCallback<UnlockMemberResponse>(null));
            }
        });
    }

    /**
     * The member is read as the reminder modules read it (GetMemberAndReminderProcessor), which answers an
     * unknown member with none where GetMemberRequest fails.
     */
    private void loadMember(final String memberId, final JSONObject details)
    {
        GetMemberAndReminderRequest request = new GetMemberAndReminderRequest();
        request.setMemberId(memberId);
        BusinessServiceFactory.getUseCaseService().execute(request, Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
                new Callbacks.ResponseCallback<GetMemberAndReminderResponse>() {
                    @Override
                    public void onSuccess(GetMemberAndReminderResponse response)
                    {
                        // An unknown member comes back as a success with no member, so it is
                        // reported here and not in onError.
                        if (response.getMember() == null)
                        {
                            showError("Member " + memberId + " was not found.");
                            return;
                        }
                        MemberTabViewImpl view = new MemberTabViewImpl();
                        MemberTabPresenterImpl presenter = new MemberTabPresenterImpl(eventBus, view, response.getMember(),
                                Application.getInstance().getDataSourceFactory());
                        // The member summary the presenter loads brings the model to the view
                        // (MemberSummaryLoadFromSearchAsyncCallback); a second load would register the tool bar's handlers twice.
                        show(view);
                        MemberDTO member = response.getMember();
                        // The lock owner's full name is shown in the message, and the handed-over
                        // details below still open.
                        if (member.isLockedByAnotherUser(((UserProfileDTO) CacheManager.getInstance().get("userProfile")).getUserId()))
                        {
                            SC.say(TerminologyHelper.adjustForTerminology("Member Locked"), member.getLockOwner().getFullName()
                                    + TerminologyHelper.adjustForTerminology(" currently has this member locked and it cannot be edited at this time."));
                        }
                        // Details get here only when they named this same member, which
                        // launchWidget checked.
                        if (details != null)
                        {
                            openDetails(presenter, view, response.getMember(), details);
                        }
                    }

                    @Override
                    public void onError()
                    {
                        showError("The chart of member " + memberId + " could not be opened.");
                    }
                }));
    }

    /**
     * Opens what was handed over with the member, the most specific first, as ReminderExecuteClickHandler
     * writes it: an appeal, an event, a case, a review, or else the reminder itself.
     */
    private void openDetails(MemberTabPresenterImpl presenter, MemberTabViewImpl view, MemberDTO member, JSONObject details)
    {
        String memberId = member.getMemberId();
        Integer eventSeq = integer(details, "eventSeq");
        Integer reminderSeq = integer(details, "reminderSeq");
        // Only the first id found is acted on: with both appealSeq and eventSeq, the appeal opens
        // carrying the event seq, and the event is not opened on its own.
        if (integer(details, "appealSeq") != null)
        {
            MemberAppealRecord appeal = new MemberAppealRecord();
            appeal.setMemberID(memberId);
            appeal.setAppealSeq(integer(details, "appealSeq"));
            appeal.setEventSeq(eventSeq);
            presenter.onSelectAction(appeal);
        }
        else if (eventSeq != null)
        {
            MemberSummaryEventRecord event = new MemberSummaryEventRecord();
            event.setMemberId(memberId);
            event.setEventSeq(eventSeq);
            // eventType is null when it was not handed over.
            event.setEventType(value(details, "eventType"));
            new EventSummaryGridRecordClickHandler(view, presenter, eventBus).openEvent(event);
        }
        else if (integer(details, "caseSeq") != null)
        {
            // The case opens through the shared bus, by whatever listens there for
            // CaseRecordSelectedEvent.
            eventBus.fireEvent(new CaseRecordSelectedEvent(memberId, integer(details, "caseSeq")));
        }
        else if (integer(details, "reviewSeq") != null)
        {
            presenter.completeReviewRequest(memberId, integer(details, "reviewSeq"));
        }
        else if (reminderSeq != null)
        {
            // A reminder alone takes one more server call, for its profile, before its tab can
            // open.
            openReminder(presenter, member, reminderSeq);
        }
    }

    private void openReminder(final MemberTabPresenterImpl presenter, MemberDTO member, Integer reminderSeq)
    {
        GetReminderProfileRequest request = new GetReminderProfileRequest();
        request.setMemberId(member.getMemberId());
        request.setUserId(((UserProfileDTO) CacheManager.getInstance().get("userProfile")).getUserId());
        request.setReminderSeq(reminderSeq);
        BusinessServiceFactory.getUseCaseService().execute(request, Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
                new Callbacks.ResponseCallback<GetReminderProfileResponse>() {
                    @Override
                    public void onSuccess(GetReminderProfileResponse response)
                    {
                        // The edit tab is built from the whole profile returned for this member,
                        // user and reminder.
                        presenter.createEditReminderTab(response);
                    }

                    @Override
                    public void onError()
                    {
                        // The retry window has told the user already; the chart stays open.
                    }
                }));
    }

    private void openProvider(final String providerId)
    {
        GetProviderAndProviderDetailsProfileRequest request = new GetProviderAndProviderDetailsProfileRequest();
        request.setProviderId(providerId);
        BusinessServiceFactory.getProvFacBusinessService().execute(request, Callbacks.createRetriableCallback(BusinessServiceType.PROVFAC, request,
                new Callbacks.ResponseCallback<GetProviderAndProviderDetailsProfileResponse>() {
                    @Override
                    public void onSuccess(GetProviderAndProviderDetailsProfileResponse response)
                    {
                        // An unknown provider comes back as a success with no provider, so it is
                        // reported as not found here.
                        if (response.getProvider() == null)
                        {
                            showError("Provider " + providerId + " was not found.");
                            return;
                        }
                        ProviderTabViewImpl view = new ProviderTabViewImpl();
                        // The presenter is not kept in a field; it is only built and wired to the
                        // view.
                        new ProviderTabPresenterImpl(eventBus, view, response.getProvider(), Application.getInstance().getDataSourceFactory());
                        show(view);
                    }

                    @Override
                    public void onError()
                    {
                        showError("The provider could not be opened.");
                    }
                }));
    }

    private void openFacility(final String facilityId)
    {
        GetFacilityRequest request = new GetFacilityRequest();
        request.setFacilityId(facilityId);
        BusinessServiceFactory.getProvFacBusinessService().execute(request, Callbacks.createRetriableCallback(BusinessServiceType.PROVFAC, request,
                new Callbacks.ResponseCallback<GetFacilityResponse>() {
                    @Override
                    public void onSuccess(GetFacilityResponse response)
                    {
                        if (response.getFacility() == null)
                        {
                            // As for providers, an unknown facility comes back as a success with
                            // no facility.
                            showError("Facility " + facilityId + " was not found.");
                            return;
                        }
                        FacilityTabViewImpl view = new FacilityTabViewImpl();
                        new FacilityTabPresenterImpl(eventBus, view, response.getFacility(), Application.getInstance().getDataSourceFactory());
                        show(view);
                    }

                    @Override
                    public void onError()
                    {
                        showError("The facility could not be opened.");
                    }
                }));
    }

    /** The view fills the page, as it filled the host's tab. */
    private static void show(View view)
    {
        // Width and height are set to 100% before render so that the root canvas fills the window.
        view.getRootCanvas().setWidth100();
        view.getRootCanvas().setHeight100();
        view.render();
    }

    private static JSONObject takeHandedOverDetails()
    {
        // When the browser has no session storage, no details are handed over and null is
        // returned.
        Storage sessionStorage = Storage.getSessionStorageIfSupported();
        String json = sessionStorage == null ? null : sessionStorage.getItem(MEMBER_TO_OPEN_KEY);
        if (json == null)
        {
            return null;
        }
        // The key is removed before parsing, so each hand-over is read once, even when parseStrict
        // then throws on bad JSON.
        sessionStorage.removeItem(MEMBER_TO_OPEN_KEY);
        // JSON that is valid but not an object gives null, which the callers treat as no details.
        return JSONParser.parseStrict(json).isObject();
    }

    /** The handed-over values are all strings. */
    private static String value(JSONObject details, String key)
    {
        JSONValue value = details == null ? null : details.get(key);
        // A missing key or a value that is not a string reads as null; {"eventSeq":5} gives null,
        // while {"eventSeq":"5"} gives "5".
        return value == null || value.isString() == null ? null : value.isString().stringValue();
    }

    private static Integer integer(JSONObject details, String key)
    {
        String value = value(details, key);
        // Text that is not a whole number makes Integer.valueOf throw NumberFormatException, which
        // nothing here catches.
        return value == null ? null : Integer.valueOf(value);
    }

    /** For requests whose answer the chart does not need: a failure is shown as the given warning, if any. */
    private static class WarningCallback<T> implements AsyncCallback<T>
    {
        /**
         * A null warning makes failures silent, as for the unlock sent when the page is closed.
         */
        private final String warning;

        WarningCallback(String warning)
        {
            this.warning = warning;
        }

        @Override
        public void onFailure(Throwable caught)
        {
            if (warning != null)
            {
                SC.warn(warning);
            }
        }

        @Override
        public void onSuccess(T result)
        {
        }
    }

    private static void showError(String errorText)
    {
        // Escaped because the Label shows its contents as HTML, and the error texts include ids
        // taken from the URL.
        Label errorLabel = new Label(SafeHtmlUtils.htmlEscape(errorText));
        errorLabel.setID("MemberChartErrorText");
        errorLabel.setWidth100();
        // Drawn straight onto the page, outside any view.
        errorLabel.draw();
    }
}

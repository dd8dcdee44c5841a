/*
 * Drives the Programs screen through the use case service, and every call it makes is
 * asynchronous. The constructor asks for the programs and lays out the view only when they arrive.
 * Choosing a program reloads its details, and the member grid fills through loadProgramMembers.
 * The grid's actions either hand a member's chart to the host through session storage or open a
 * reminder window. getPrograms depends on the model set by that first response, because the
 * presenter starts with a null model.
 */
package com.cyvaro.programmanagement.client;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.ReminderCreateWindow;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.callbacks.Callbacks.ResponseCallback;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetReminderProfileRequest;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.cyvaro.common.shared.service.action.program.ProgramMembershipRequest;
import com.cyvaro.common.shared.service.action.program.ProgramMembershipResponse;
import com.cyvaro.common.shared.service.action.program.ReloadProgramRequest;
import com.cyvaro.common.shared.service.action.program.ReloadProgramResponse;
import com.cyvaro.common.shared.service.action.program.ShowProgramsRequest;
import com.cyvaro.common.shared.service.action.program.ShowProgramsResponse;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.storage.client.Storage;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the Programs screen. Its model is the ShowProgramsResponse (programs, profiles and
 * layouts), loaded when the presenter is made; the view is laid out once it arrives.
 */
public class ProgramsPresenter extends AbstractPresenter<ProgramsView, ShowProgramsResponse> {

    public static final String ID_PREFIX = "Programs";
    public static final String CREATE_REMINDER_ACTION_NAME = "CREATE_REMINDER";

    /**
     * The presenter starts with a null model; the view gets its presenter before any request is
     * sent.
     */
    public ProgramsPresenter(EventBus eventBus, ProgramsView view, DataSourceFactory dataSourceFactory) {
        super(eventBus, view, null, dataSourceFactory);
        view.setPresenter(this);

        ShowProgramsRequest request = new ShowProgramsRequest();
        // This request retries through a retriable callback. Because onError does nothing, a final
        // failure leaves the view without a layout.
        BusinessServiceFactory.getUseCaseService().execute(request,
                Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new ResponseCallback<ShowProgramsResponse>() {
                    @Override
                    public void onSuccess(ShowProgramsResponse response) {
                        // The model is set before layout, so any getPrograms call made during
                        // layout sees the new programs.
                        setModel(response);
                        getView().layout();
                        // Registers the controls, which applies terminology, then the custom labels.
                        setCustomLabels();
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    public List<ProgramDTO> getPrograms() {
        return getModel().getPrograms();
    }

    /**
     * Shows the chosen program as the server has it now; null shows no program.
     */
    public void onProgramSelected(String programCode) {
        // A null code shows an empty ProgramDTO, which clears the details.
        if (programCode == null) {
            getView().showProgramDetails(new ProgramDTO());
            return;
        }
        ReloadProgramRequest request = new ReloadProgramRequest();
        request.setProgramCode(programCode);
        // Unlike the other requests, this one only reports errors and does not retry. On an error
        // the details shown before stay in place.
        BusinessServiceFactory.getUseCaseService().execute(request,
                Callbacks.createCallbackNotifyOnError(request, new ResponseCallback<ReloadProgramResponse>() {
                    @Override
                    public void onSuccess(ReloadProgramResponse response) {
                        // A response without a program is shown as an empty program, the same way
                        // a null code is.
                        getView().showProgramDetails(response.getProgram() != null ? response.getProgram() : new ProgramDTO());
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    /**
     * Searches the members of the program whose code the grid values hold, with the criteria of the
     * member search section; the grid sorts the rows itself.
     */
    public void loadProgramMembers(MapBasedDTO values, List<OrderBySpecifier<FieldDTO<?>>> orderBy,
            final ResponseCallback<ArrayList<MapBasedDTO>> callback, AutomationIdHelper idHelper) {
        // The code is read from the grid values under the automation id of PROGRAM_CODE. It is
        // written back under the plain "PROGRAM_CODE" key, the key the search parameters use.
        String programCode = values.getFieldValueAsString(idHelper.getAutomationID("PROGRAM_CODE"));
        MapBasedDTO searchParameters = getView().collectSearchDetails();
        searchParameters.setFieldValue("PROGRAM_CODE", programCode);

        ProgramMembershipRequest request = new ProgramMembershipRequest();
        // The program code goes both on the request and into the search parameters.
        request.setProgramCode(programCode);
        request.setSearchParameters(searchParameters);
        // The membership list is handed to the caller's callback. Errors are forwarded as well, so
        // the caller is told in either case.
        BusinessServiceFactory.getUseCaseService().execute(request,
                Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new ResponseCallback<ProgramMembershipResponse>() {
                    @Override
                    public void onSuccess(ProgramMembershipResponse response) {
                        callback.onSuccess(response.getMembership());
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                }));
    }

    /**
     * Opens the member's chart by handing the member to the host through session storage.
     */
    public void loadMember(MapBasedDTO keys) {
        String memberId = keys.getFieldValueAsString("MEMBER_ID");
        // The audit is logged before the storage check, so a navigation is logged even when
        // nothing can be stored.
        NavigationAuditHelper.logNavigationAudit(memberId, "Opened Member main tab from Programs");
        // getSessionStorageIfSupported returns null when the browser has no session storage; in
        // that case nothing is handed to the host.
        Storage sessionStorage = Storage.getSessionStorageIfSupported();
        if (sessionStorage != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberId", new JSONString(memberId));
            // String.valueOf turns a null member name into the text "null", so the JSON always
            // holds a string here.
            jsonObject.put("memberName", new JSONString(String.valueOf(keys.getFieldValueAsString("MEMBER_NAME"))));
            // Each call overwrites the same item, so only the last member chosen is held.
            sessionStorage.setItem("AXIS.fromGWT_MemberChartWithDetailsToOpen", jsonObject.toString());
        }
    }

    /**
     * CREATE_REMINDER, the grid's only action, opens a new reminder for the member about the
     * selected program once the member's reminder profile has arrived.
     */
    public void performMemberAction(String actionName, MapBasedDTO values) {
        // Any other action name is ignored.
        if (!CREATE_REMINDER_ACTION_NAME.equals(actionName)) {
            return;
        }
        final String memberId = values.getFieldValueAsString("MEMBER_ID");
        final String memberName = values.getFieldValueAsString("MEMBER_NAME");
        // The program is read from the selector when the action starts, before the request goes
        // out. A later change of selection does not affect this reminder.
        final String programCode = getView().getProgramSelectorValue();

        GetReminderProfileRequest request = new GetReminderProfileRequest();
        request.setMemberId(memberId);
        BusinessServiceFactory.getUseCaseService().execute(request,
                Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new ResponseCallback<GetReminderProfileResponse>() {
                    @Override
                    public void onSuccess(GetReminderProfileResponse response) {
                        // The new reminder is tied to the member and the chosen program, and it is
                        // not an intervention reminder.
                        ReminderDTO reminder = new ReminderDTO();
                        reminder.setAssociatedMemberId(memberId);
                        reminder.setProgramCode(programCode);
                        reminder.setIsInterventionReminder(false);
                        // The draft reminder, the member id and the member name are added to the
                        // received profile, so the window gets everything in one object.
                        response.setReminder(reminder);
                        response.setMemberId(memberId);
                        response.setMemberName(memberName);
                        // The signed-in user's profile is read from the cache under "userProfile".
                        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
                        // The window's callback does nothing, whether the reminder is saved or
                        // fails.
                        new ReminderCreateWindow(userProfile, response, new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                            }

                            @Override
                            public void onError() {
                            }
                        }).show();
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    @Override
    public ArrayList<EventLabelDTO> getCustomLabelList() {
        // Custom labels are those of the MEMBER_PROGRAM screen, the labels setCustomLabels applies
        // after layout.
        return getCustomLabelList(ScreenType.MEMBER_PROGRAM);
    }

    @Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }

    @Override
    public void renderView() {
        getView().render();
    }
}

/*
 * Starts a new assessment for the member when the button is clicked. onClick checks web-service
 * access, logs a navigation audit and resolves a birth date, and it stops if no birth date is
 * found. It then fires a care plan unsaved-changes check. If a view reports unsaved changes, the
 * user is asked whether to save; both saving and declining lead to proceedWithCreatingAssessment.
 * That method fetches the assessment modules and either opens the create tab directly or shows a
 * module picker. The user profile is read from the cache once, when the handler is built.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.mvp.widget.YesNoCancelDialog;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.event.CarePlanUnsavedChangesCheckRequestEvent;
import com.cyvaro.memberchart.client.mvp.CarePlanView;
import com.cyvaro.memberchart.client.mvp.CarePlanViewImpl;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.widget.SelectAssessmentModulesWindow;
import com.google.gwt.user.client.Window;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.DSCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.Date;
import java.util.HashMap;

public class AssessmentForMemberButtonClickHandler implements ClickHandler {
    private final MemberTabPresenter _presenter;

    /**
     * Read once from the cache in the constructor, so a profile cached after this handler is built
     * is not seen here.
     */
    private UserProfileDTO userProfile = null;
    /**
     * Fallback name for the access-denied message when the profile or its user name is missing;
     * once replaced, it keeps the last name found.
     */
    private String userName = "Unknown";

    public AssessmentForMemberButtonClickHandler(final MemberTabPresenter presenter) {
        this._presenter = presenter;

        // get the user profile from the cache ..
        userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

    }

    public void onClick(ClickEvent event) {
        // check WS access
        if (!ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.WSACCESS)) {
            // Only the access-denied message needs the user name, so it is resolved here and
            // nowhere else.
            if (userProfile != null && userProfile.getUserName() != null) {
                userName = userProfile.getUserName();
            }
            OkDialog.say("Assessment", "User [" + userName + "] does not have access to Web Services.");
            return;
        }

        // The model's date string is only a fallback: when demographics are loaded, the
        // demographics result replaces this value, whatever that result is.
        Date birthdate = CalendarUtil.getDateFromMMddyyyyDateString(this._presenter.getModel().getDateOfBirthAsString());

        // The audit is logged before the birth date check, so it is recorded even when the
        // assessment is refused for a missing date of birth.
        NavigationAuditHelper.logNavigationAudit(_presenter.getModel().getMemberId(), "Opened new Assessment");

        MemberDemographicsDTO memberDemographics = this._presenter.getMemberDemographics();
        if (memberDemographics != null) {
            birthdate = CalendarUtil.getDateFromMMddyyyyDateString(memberDemographics.getMemberDobAsString());
        }

        // A missing birth date ends the flow with an alert; no care plan check and no module fetch
        // happen.
        if (birthdate == null) {
            Window.alert(TerminologyHelper.adjustForTerminology("Member must have a date of birth in order to perform an assessment."));
        } else {
            // Check care plan before proceeding with the creation of the assessment.
            final CarePlanUnsavedChangesCheckRequestEvent unsavedCarePlanChangesEvent =
                CarePlanUnsavedChangesCheckRequestEvent.fire(_presenter.getEventBus(), _presenter.getModel().getMemberId());

            // The event is read right after it is fired, so a listener that reports unsaved
            // changes must set the view during fire itself.
            if (unsavedCarePlanChangesEvent.getViewWithUnsavedChanges() != null) {
                YesNoCancelDialog.confirm(
                    Constants.PLEASE_CONFIRM,
                    "Do you want to save your changes to the care plan?",
                    new BooleanCallback() {
                        public void execute(Boolean value) {
                            // TRUE saves first and then proceeds, any other non-null answer
                            // proceeds without saving, and a null answer does nothing, so no
                            // assessment is created.
                            if (Boolean.TRUE.equals(value)) {
                                saveCarePlanThenProceedWithCreatingAssessment(unsavedCarePlanChangesEvent.getViewWithUnsavedChanges());
                            } else if (value != null) {
                                proceedWithCreatingAssessment();
                            }
                        }
                    }
                );
            } else {
                proceedWithCreatingAssessment();
            }
        }
    }

    // Check care plan before proceeding with the creation of the assessment
    private void saveCarePlanThenProceedWithCreatingAssessment(CarePlanView carePlanView) {
        // The assessment starts only from onSuccess; onFailure is empty, so a failed save opens no
        // assessment tab.
        carePlanView.saveCarePlan(
            new CarePlanViewImpl.SaveCarePlanCallback() {
                public void onSuccess() {
                    proceedWithCreatingAssessment();
                }
                public void onFailure() {}
            }
        );
    }

    private void proceedWithCreatingAssessment() {
        // ICCC
        proceedWithIcccAssessment();
    }

    private void proceedWithIcccAssessment() {
        // Fetches every module with empty criteria, and the callback branches on the total row
        // count. For example, 0 rows opens the tab with an empty map, 1 row opens it with that
        // module's id mapped to its description, and 3 rows shows the picker window.
        _presenter.getAssessmentModuleDS().fetchData(
            new Criteria(), new DSCallback() {
                public void execute(DSResponse response, Object rawData, DSRequest request) {
                    // With zero or one module there is nothing to choose, so the tab opens with
                    // the one module (or none).
                    if (response.getTotalRows() < 2) {
                        HashMap<String, String> onlyModule = new HashMap<String, String>();
                        if (response.getTotalRows() == 1) {
                            onlyModule.put(response.getData()[0].getAttribute("id"), response.getData()[0].getAttribute("description"));
                        }
                        _presenter.createAssessmentCreateTab(onlyModule);
                    } else {
                        // The window gets the same data source and the row count to list the
                        // modules itself; create passes the chosen id-to-description map to the
                        // same tab method, and cancel does nothing.
                        SelectAssessmentModulesWindow selectAssessmentModulesWindow =
                            new SelectAssessmentModulesWindow(
                                    new SelectAssessmentModulesCallback() {
                                        public void onCreate(HashMap<String, String> selectedAssessments) {
                                            _presenter.createAssessmentCreateTab(selectedAssessments);
                                        }
                                        public void onCancel() {}
                                    },
                                    _presenter.getAssessmentModuleDS(),
                                    response.getTotalRows()
                            );
                        selectAssessmentModulesWindow.show();
                    }
                }
            }
        );
    }
}

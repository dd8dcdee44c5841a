/*
 * Reopens a closed case in two asynchronous steps. A click first asks the case business service
 * whether the member already has an active case of this handler's case type, sending the member's
 * age and gender; if one exists, the user is told and the flow stops. Otherwise continueReopenCase
 * checks the reopen configuration and asks the user to confirm. On confirmation it switches the
 * view to edit mode and sends a reopen request built from the presenter's case model, with
 * ReopenCaseAsyncCallback handling the reply. The case type and its description are read from the
 * presenter once, when the handler is built.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.DetermineCaseTypeExistenceRequest;
import com.cyvaro.common.shared.service.action.DetermineCaseTypeExistenceResponse;
import com.cyvaro.common.shared.service.action.ReopenCaseRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.ReopenCaseAsyncCallback;
import com.cyvaro.memberchart.client.mvp.CasePresenterImpl;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.cyvaro.memberchart.client.mvp.helper.CaseConfigHelper;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.types.GenderType;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.Date;

public class CaseReopenButtonClickHandler implements ClickHandler
{
    private final CaseView             _view;
    private final CasePresenterImpl    _presenter;
    
    /**
     * Captured at construction, so a handler built before the presenter's case type is set keeps
     * that earlier value for every later click.
     */
    private final String _caseType;
    private final String _caseTypeDesc;

    
    public CaseReopenButtonClickHandler(final CaseView view, final CasePresenterImpl presenter)
    {
        _view = view;
        _presenter = presenter;
        _caseType = _presenter.getCaseType();
        _caseTypeDesc = _presenter.getCaseTypeDesc();
    }

    @Override
    public void onClick(final ClickEvent event)
    {
        Integer age = 0;
        
        // Without a date of birth no age can be computed, and the click sends no request at all.
        if (_presenter.getParentMemberTabPresenter().getModel().getDateOfBirthAsString() != null)
        {
            // CalendarUtil.getDateFromMMddyyyyDateString parses the stored date string, and getAge
            // measures it against the current date.
            Date birthDate = CalendarUtil.getDateFromMMddyyyyDateString(_presenter.getParentMemberTabPresenter().getModel().getDateOfBirthAsString());
            age = CalendarUtil.getAge(birthDate, new Date());
            
            DetermineCaseTypeExistenceRequest request =
                    new DetermineCaseTypeExistenceRequest(BaseAsyncCallback.class.getName());
            request.setMemberId(_presenter.getParentMemberTabPresenter().getMemberId());
            request.setCaseType(_caseType);
            request.setMemberAge(age);
            // The model's stored gender key is turned into a GenderType by getByKey before it is
            // sent.
            request.setMemberGender(GenderType.getByKey(_presenter.getParentMemberTabPresenter().getModel().getGender()));
            
            // The anonymous callback calls super in both onSuccess and onFailure, so the base
            // class's handling still runs before the existence check below.
            BusinessServiceFactory.getCaseBusinessService().execute(request, 
                    new BaseAsyncCallback<DetermineCaseTypeExistenceResponse>(new SimpleAsyncCallbackWatcherImpl(), true, true, BusinessServiceType.CASE)
                    {
                        @Override
                        public String getAsyncClass()
                        {
                            return "com.cyvaro.common.client.mvp.handlers.CaseReopenButtonClickHandler";
                        }
                        
                        @Override
                        public void onFailure(Throwable caught)
                        {
                            super.onFailure(caught);
                        }
                        
                        @Override
                        public void onSuccess(DetermineCaseTypeExistenceResponse result)
                        {
                            super.onSuccess(result);
                            
                            // A true existence flag shows a message naming the case type
                            // description and ends the flow; false moves on to the configuration
                            // check and confirmation.
                            if (result.getMemberCaseTypeViability().getCaseTypeExistsForMember())
                            {
                                _view.say("Case Type Existence", "An active case of the case type: " + _caseTypeDesc + "  already exists for this member.");
                            }
                            else
                            {
                                continueReopenCase();
                            }
                        }

                        @Override
                        public String getHumanDescription()
                        {
                            return "Check Case Type Existence";
                        }
                    });
        }
    }

    /**
     * Runs only after the existence check finds no active case of this type. CaseConfigHelper
     * returns null when reopening is allowed, or an error message that is shown instead of the
     * confirmation dialog.
     */
    private void continueReopenCase()
    {
        String configErrorMessage = CaseConfigHelper.checkCaseReopenConfigurationSetting();
        if (configErrorMessage == null)
        {
            ConfirmationDialog.confirm("Reopen Case Confirmation", "Do you want to reopen this Case?", new BooleanCallback()
                {   
                    @Override
                    public void execute(Boolean value)
                    {
                        // Only a confirmed answer reopens; declining leaves the view mode and the
                        // case model unchanged.
                        if(value)
                        {
                            // The view is switched to edit mode before the request is sent,
                            // whatever the reopen call later returns.
                            _view.setViewMode(ViewModeType.EDIT);
                            
                            // The case sent to the server is the presenter's current model, with
                            // the member id, case sequence and the status from
                            // determineReopenStatusValue filled in.
                            CaseDTO caseDTO = _presenter.getModel();
                            caseDTO.setMemberId(_presenter.getMemberTabPresenter().getMemberId());
                            //Set the case sequence from the original case
                            caseDTO.setCaseSeq(_presenter.getModel().getCaseSeq());
                            //Set the status to re-open
                            caseDTO.setCaseStatusId(_presenter.determineReopenStatusValue());
                            
                            // Unlike the existence request, this one is built without a callback
                            // class name; ReopenCaseAsyncCallback gets both the view and the
                            // presenter to apply the result.
                            ReopenCaseRequest request = new ReopenCaseRequest();
                            request.setCase(caseDTO);
                            BusinessServiceFactory.getCaseBusinessService().execute(request, new ReopenCaseAsyncCallback(_view, _presenter));
                        }
                    }
                });
        }
        else
        {
            // A non-null message from the configuration check blocks the reopen and is shown under
            // a configuration title.
            _view.say("Configuration Issue",configErrorMessage);
        }
    }

}

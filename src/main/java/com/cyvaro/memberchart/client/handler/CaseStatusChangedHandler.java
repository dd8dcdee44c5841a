/*
 * Reacts to a change of the case status field. Only a status that ValueHelper, using the profile's
 * case status lookup list, classifies as closed triggers anything. If the case model already has a
 * non-blank status id, an open review count request for the case and member goes to the case
 * business service, and GetCaseOpenReviewCountAsyncCallback handles the reply. Otherwise the
 * view's close case window opens directly.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetCaseOpenReviewCountRequest;
import com.cyvaro.memberchart.client.callback.GetCaseOpenReviewCountAsyncCallback;
import com.cyvaro.memberchart.client.mvp.CasePresenterImpl;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseStatusLookupDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;

public class CaseStatusChangedHandler implements ChangedHandler
{
    private final CaseView      _view;
    private CasePresenterImpl   _presenter;
    
    public CaseStatusChangedHandler (final CaseView view, final CasePresenterImpl presenter)
    {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onChanged(ChangedEvent event)
    {
        // A cleared field or a missing lookup list ends the handling without any follow-up.
        if(event.getValue() != null)
        {
            String changedStatus = event.getValue().toString();
            ArrayList<CaseStatusLookupDTO> statusList = _presenter.getProfile().getCaseStatusLookupList();
            
            if (statusList != null)
            {
                if (ValueHelper.caseStatusIndicatesClosed(changedStatus, statusList))
                {
                    // A null or whitespace-only status id on the model takes the else branch; for
                    // example a model status of "  " trims to length 0 and opens the close window
                    // without the review count request.
                    if (_presenter.getModel().getCaseStatusId() != null && 
                            _presenter.getModel().getCaseStatusId().trim().length() > 0)
                    {
                        if(ValueHelper.caseStatusIndicatesClosed(changedStatus, statusList))
                        {
                            GetCaseOpenReviewCountRequest request = 
                                    new GetCaseOpenReviewCountRequest(GetCaseOpenReviewCountAsyncCallback.class.getName());
                            request.setCaseSeq(_presenter.getModel().getCaseSeq());
                            request.setMemberId(_presenter.getModel().getMemberId());
                            BusinessServiceFactory.getCaseBusinessService().execute(request, 
                                    new GetCaseOpenReviewCountAsyncCallback(_presenter, _view, request, true, false, BusinessServiceType.CASE));
                        }
                    }
                    else
                    {
                        _view.showCloseCaseWindow();
                    }
                }
            }
        }
    }

}

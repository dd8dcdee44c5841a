/*
 * Checks a newly chosen case manager against the current member. When the changed field holds a
 * value that parses to an integer, it builds a check request with that manager id and the member
 * id from the parent member tab presenter, then sends it through the case business service. The
 * reply goes to a DetermineIfCaseManagerAppropriateForMemberAsyncCallback, whose class name the
 * request also carries.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.shared.service.action.CheckCaseManagerOkForMemberRequest;
import com.cyvaro.memberchart.client.callback.DetermineIfCaseManagerAppropriateForMemberAsyncCallback;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class CaseManagerChangedHandler implements ChangedHandler
{
    private CaseView       _view;
    private CasePresenter  _presenter;

    public CaseManagerChangedHandler (final CaseView view, final CasePresenter presenter)
    {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onChanged(final ChangedEvent event)
    {
        // Stays null when the field is cleared, and the request is sent only if parsing yields a
        // non-null id.
        Integer newManagerId = null;
        
        try
        {
            if (event.getValue() != null)
            {
                newManagerId = NumberUtil.parseInteger(event.getValue().toString());
            }
            if (newManagerId != null)
            {
                CheckCaseManagerOkForMemberRequest request = 
                        new CheckCaseManagerOkForMemberRequest(DetermineIfCaseManagerAppropriateForMemberAsyncCallback.class.getName());
                request.setCaseManagerId(newManagerId);
                request.setMemberId(_presenter.getParentMemberTabPresenter().getMemberId());
                BusinessServiceFactory.getCaseBusinessService().execute(request,
                        new DetermineIfCaseManagerAppropriateForMemberAsyncCallback(_presenter, _view, request, true, false, BusinessServiceType.CASE));
            }
        }
        catch (Exception e)
        {
            // Any exception while parsing, building or sending the request is shown to the user
            // and logged here rather than propagating out of the change handler.
            _view.say("Error in CaseManagerChangedHandler", e.getMessage());
            GwtLogger.debug("Error occurred in CaseManagerChangedHandler: " + e);
        }

    }
    
}

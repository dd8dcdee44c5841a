/*
 * Starts creating a case of the type selected in the view. When the presenter reports the selected
 * type as valid, a click sends an existence request for the member, with age and gender, through
 * the case business service. DetermineCaseTypeExistenceAsyncCallback, whose class name the request
 * carries, handles the reply. An invalid selection makes the click do nothing.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.DetermineCaseTypeExistenceRequest;
import com.cyvaro.memberchart.client.callback.DetermineCaseTypeExistenceAsyncCallback;
import com.cyvaro.memberchart.client.mvp.CasePresenterImpl;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.mckesson.mhs.cmp.dto.shared.types.GenderType;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.Date;

public class CaseSetButtonClickHandler implements ClickHandler
{
    private final CaseView           _view;
    private final CasePresenterImpl  _presenter;
    
    public CaseSetButtonClickHandler (final CaseView view, final CasePresenterImpl presenter)
    {
        _view = view;
        _presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event)
    {
        // check to see if this is a valid case type to be created
        if(_presenter.isSelectedCaseTypeValid())
        {
            // Stays 0 when the member model has no date of birth, and the request is still sent
            // with that age.
            Integer age = 0;
            
            if (_presenter.getParentMemberTabPresenter().getModel().getDateOfBirthAsString() != null)
            {
                Date birthDate = CalendarUtil.getDateFromMMddyyyyDateString(_presenter.getParentMemberTabPresenter().getModel().getDateOfBirthAsString());
                age = CalendarUtil.getAge(birthDate, new Date());
            }
            
            DetermineCaseTypeExistenceRequest request = new DetermineCaseTypeExistenceRequest(DetermineCaseTypeExistenceAsyncCallback.class.getName());
            request.setMemberId(_presenter.getParentMemberTabPresenter().getMemberId());
            // The case type comes from the view's current selection, whereas reopening uses the
            // presenter's stored type.
            request.setCaseType(_view.getCaseTypeValue());
            request.setMemberAge(age);
            request.setMemberGender(GenderType.getByKey(_presenter.getParentMemberTabPresenter().getModel().getGender()));
            
            // The callback receives the presenter's own view rather than this handler's _view
            // field.
            BusinessServiceFactory.getCaseBusinessService().execute(request, 
                    new DetermineCaseTypeExistenceAsyncCallback(_presenter, _presenter.getView(), request, true, false, BusinessServiceType.CASE));
        }
    }

}

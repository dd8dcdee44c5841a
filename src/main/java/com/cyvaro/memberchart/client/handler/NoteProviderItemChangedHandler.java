/*
 * Looks up a provider's phone number whenever the provider picker on a note changes. It reads the
 * provider id the view currently holds and, when there is one, sends a provider phone request to
 * the admin business service. The phone callback, which is given this presenter and view, handles
 * the response.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetProviderPhoneRequest;
import com.cyvaro.memberchart.client.callback.GetProviderPhoneAsyncCallback;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenterImpl;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class NoteProviderItemChangedHandler implements ChangedHandler {

    private final NoteTabPresenterImpl _presenter;
    private final NoteTabView _view;

    public NoteProviderItemChangedHandler(NoteTabView view, NoteTabPresenterImpl presenter) {

        this._presenter = presenter;
        this._view  = view;

    }

    @Override
    public void onChanged(ChangedEvent event) {

        // Get the provider phone number

        if (_view.getContactPersonPhysicianItemProviderId() != null) {

            // The request is tagged with the class name of the callback that is passed to execute
            // below.
            GetProviderPhoneRequest request = new GetProviderPhoneRequest(GetProviderPhoneAsyncCallback.class.getName());
            request.setProviderId(_view.getContactPersonPhysicianItemProviderId());

            BusinessServiceFactory.getAdminBusinessService().execute(request, new GetProviderPhoneAsyncCallback(_presenter, _view, request, true, false, BusinessServiceType.ADMIN));
        }

    }
}

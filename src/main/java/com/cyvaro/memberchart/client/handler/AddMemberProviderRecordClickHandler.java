package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.CreateMemberProviderRequest;
import com.cyvaro.memberchart.client.callback.AddMemberProviderAsyncCallback;
import com.cyvaro.memberchart.client.mvp.MemberAllProvidersPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.Date;

/**
 * Responsible for handling the 'click' event on the 'Add' button
 * which attempts to add a new member to provider relationship.
 */
public class AddMemberProviderRecordClickHandler implements ClickHandler {

    private ProviderSelectItem _providerSelectItem;
    private MemberAllProvidersPresenter _presenter;
    private Window _window;

    /**
     * The Constructor taking in the drop down value and the
     * presenter that triggered this handler.
     *
     * @param window             the window to hide once the relationship is added
     * @param providerSelectItem the item holding the selected provider
     * @param presenter          the presenter holding the view
     */
    public AddMemberProviderRecordClickHandler(Window window,
                                               ProviderSelectItem providerSelectItem,
                                               MemberAllProvidersPresenter presenter) {
        this._providerSelectItem = providerSelectItem;
        this._presenter = presenter;
        this._window = window;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.smartgwt.client.widgets.events.ClickHandler#onClick(com.smartgwt.client.widgets.events.ClickEvent)
     */
    @Override
    public void onClick(ClickEvent event) {
        // The selection is cleared at once, so after any click, valid or not, the user must pick
        // the provider again.
        String providerId = _providerSelectItem.getProviderId();
        _providerSelectItem.clearProviderId();
        if (providerId == null) {
            _presenter.getView().say("Error", "Provider needs to be selected");
        } else {
            String memberId = _presenter.getMemberId();
            RecordList list =
                    _presenter.getView().getMemberAllProvidersRecords();

            // Duplicate check against the records already shown in the grid, matched on the
            // providerId field; -1 means no row holds this provider.
            int index = list.findIndex(
                    "providerId", providerId);
            if (index != -1) {
                _presenter.getView().say("Error", "The selected provider is already related with this member.");
            } else {

                // The first seen date is the client's current date at the moment of the click.
                MemberProviderDTO memberProviderDTO = new MemberProviderDTO();
                memberProviderDTO.setMemberId(memberId);
                memberProviderDTO.setProviderId(providerId);
                memberProviderDTO.setFirstSeenDate(new Date());

                CreateMemberProviderRequest request = new CreateMemberProviderRequest();
                request.setMemberProviderDTO(memberProviderDTO);

                // Asynchronous; the window hides without waiting for the result, which the
                // callback reports to the view.
                BusinessServiceFactory.getMemberBusinessService().execute(request,
                        new AddMemberProviderAsyncCallback(_presenter.getView()));

                _window.hide();
            }
        }

    }
}

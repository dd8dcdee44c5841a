/*
 * Reacts to a change of a note's contact type by clearing the contact person fields and refilling
 * them for the chosen entity type. The item's value is a contact type id, which the injected map
 * turns into an entity type. PROVIDER only reveals the provider picker. PCP fills the name from
 * the member's primary care provider and asks the admin service for its phone. MEMBER fills and
 * locks the member's own name and takes the phone from the profile grid or from the member
 * service. Any other or unmapped type only hides the picker.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberContactPhoneRequest;
import com.cyvaro.common.shared.service.action.GetProviderPhoneRequest;
import com.cyvaro.memberchart.client.callback.GetMemberPhoneForNoteAsyncCallback;
import com.cyvaro.memberchart.client.callback.GetProviderPhoneAsyncCallback;
import com.cyvaro.memberchart.client.mvp.NoteTabPresenter;
import com.cyvaro.memberchart.client.mvp.NoteTabView;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.Map;

public class NoteContactTypeChangedHandler implements ChangedHandler {

    private NoteTabView view;
    private NoteTabPresenter presenter;

    /**
     * An id with no entry in this map yields null, which falls through to the final branch.
     */
    private Map<String, String> contactTypeIdEntityTypeMap;

    public NoteContactTypeChangedHandler(NoteTabView view, NoteTabPresenter presenter,
            Map<String, String> contactTypeIdEntityTypeMap) {
        this.view = view;
        this.presenter = presenter;
        this.contactTypeIdEntityTypeMap = contactTypeIdEntityTypeMap;
    }

    @Override
    public void onChanged(ChangedEvent event) {

        String type = contactTypeIdEntityTypeMap.get((String) event.getValue());

        // retrieve the member currently open in the parent view
        MemberDTO memberModel = presenter.getParentView().getPresenter().getModel();

        // clear out things when the type is changed.
        view.setContactPersonName((String) null);
        view.setContactPersonPhone((String) null);
        view.setContactPersonPhysicianItemValue((String) null);
        view.setContactPersonPhysicianItemProviderId((String) null);
        // Re-enabling here undoes the lock that a previous MEMBER choice placed on the name item.
        view.enableContactPersonName();

        // provider
        if (type != null && type.equals("PROVIDER")) {
            view.showProviderField(true);
        } else if (type != null && type.equals("PCP")) { // pcp
            view.showProviderField(false);
            this.view.setContactTypePCP(true);

            ProviderLookupDTO pcp = memberModel.getPcp();
            if (pcp != null) {
                view.setPCPId((String) pcp.getId());
                view.setContactPersonName((String) pcp.getId() + " | " + pcp.getLastName() + ", " + pcp.getFirstName());
                getPCPPHoneNumber((String) pcp.getId());
            }
        } else if (type != null && type.equals("MEMBER")) { // member
            view.showProviderField(false);
            this.view.setContactTypeMember(true);
            // Builds text in the form "Last, First Q": null names become empty, and only the
            // upper-cased first letter of a non-empty middle name is kept, e.g. a middle name of
            // "quinn" gives " Q".
            view.setContactPersonName((memberModel.getLastName() == null ? "" : memberModel.getLastName()) + ", "
                    + (memberModel.getFirstName() == null ? "" : memberModel.getFirstName())
                    + (((memberModel.getMiddleName() == null) || (memberModel.getMiddleName().length() == 0)) ? "" : (" " + memberModel.getMiddleName().substring(0, 1).toUpperCase())));
            view.disableContactPersonName();
            String primaryPhoneNumber = null;
            // Without a profile view the phone stays null, so it is fetched from the member
            // service instead.
            if (presenter.getParentView().getMemberProfileView() != null) {
                primaryPhoneNumber = presenter.getParentView().getMemberProfileView()
                        .getMemberContactPhoneListGrid().getPrimaryPhoneNumber();
            }

            if (primaryPhoneNumber != null) {
                view.setContactPersonPhone(primaryPhoneNumber);
            } else {
                GetMemberContactPhoneRequest request =
                        new GetMemberContactPhoneRequest(GetMemberPhoneForNoteAsyncCallback.class.getName());
                request.setMemberId(memberModel.getMemberId());

                BusinessServiceFactory.getMemberBusinessService().execute(request, new GetMemberPhoneForNoteAsyncCallback(
                        view, request, true, false, BusinessServiceType.MEMBER));

            }
        } else {
            view.showProviderField(false);
        }

    }

    /**
     * Sends the request to the admin business service, with a callback that holds this presenter
     * and view.
     */
    private void getPCPPHoneNumber(String pcpId) {

        GetProviderPhoneRequest request = new GetProviderPhoneRequest(GetProviderPhoneAsyncCallback.class.getName());
        request.setProviderId(pcpId);

        BusinessServiceFactory.getAdminBusinessService().execute(request, new GetProviderPhoneAsyncCallback(presenter,
                view, request, true, false, BusinessServiceType.ADMIN));

    }
}

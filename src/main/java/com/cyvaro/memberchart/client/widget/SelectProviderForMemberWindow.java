/*
 * Shows a modal dialog where one provider is picked for the current member and then added or the
 * dialog dismissed. Unlike the PCP window, the constructor wires both buttons itself. Add hands
 * this window, the select item and the presenter to an AddMemberProviderRecordClickHandler. Cancel
 * clears the chosen provider and only hides the window, so the same instance can be shown again.
 * Destroy tears down the select item and the Cancel handler before the window itself.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.memberchart.client.handler.AddMemberProviderRecordClickHandler;
import com.cyvaro.memberchart.client.mvp.MemberAllProvidersPresenter;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

public class SelectProviderForMemberWindow extends Window {
    /**
     * Incremented once per construction so each window's automation ids carry a distinct number.
     */
    private static int _instanceCounter = 0;

    private IButton createButton = new IButton("Add");
    private IButton cancelButton = new IButton("Cancel");
    private ProviderSelectItem providerSelectItem;
    private DynamicForm providerSelectForm;
    private MemberAllProvidersPresenter _presenter;
    private AutomationIdHelper _idHelper;
    /**
     * Holds only the Cancel handler's registration; the Add handler is attached without one being
     * kept.
     */
    private HandlerRegistration handlerRegistration = null;

    public SelectProviderForMemberWindow(MemberAllProvidersPresenter presenter) {
        this._idHelper = new AutomationIdHelper(++_instanceCounter);
        this._presenter = presenter;

        this.providerSelectItem = new ProviderSelectItem(this._idHelper.getAutomationID("selectMemberProviderInWindow"), "Select provider");
        this.providerSelectItem.setAllProvidersOnly(true);
        // Choices are narrowed to this presenter's member and to the client code from its member
        // tab model, and restricted to all providers.
        this.providerSelectItem.setMemberID(this._presenter.getMemberId());
        this.providerSelectItem.setClientCode(presenter.getMemberTabPresenter().getModel().getClientCode());
        
        this.createButton.setID(this._idHelper.getAutomationID("createProviderForMemberButton"));
        this.createButton.addClickHandler(new AddMemberProviderRecordClickHandler(this, providerSelectItem, _presenter));

        this.cancelButton.setID(this._idHelper.getAutomationID("cancelCreateProviderForMemberButton"));
        this.handlerRegistration = this.cancelButton.addClickHandler(new ClickHandler() {
            
            @Override
            public void onClick(ClickEvent event) {
                // Clearing before hiding means a later showing of the same window starts with no
                // provider selected; hide leaves the window alive for reuse.
                providerSelectItem.clearProviderId();
                SelectProviderForMemberWindow.this.hide();
            }
        });

        this.providerSelectForm = new DynamicForm();
        this.providerSelectForm.setID(this._idHelper.getAutomationID("providerSelectForm"));
        this.providerSelectForm.setWidth(300);
        this.providerSelectForm.setFields(new FormItem[] {providerSelectItem});
        this.providerSelectForm.setTitleOrientation(TitleOrientation.TOP);

        // Sized for just one field row and the button row, with no margin or padding.
        this.setWidth(500);
        this.setHeight(180);
        this.setMargin(0);
        this.setPadding(0);
        this.setTitle("Add Provider");
        this.setShowMinimizeButton(false);
        this.setShowModalMask(true);
        this.setIsModal(true);
        this.setShowCloseButton(false);
        this.centerInPage();

        VStack rootVLayout = new VStack();
        rootVLayout.setWidth100();
        rootVLayout.setHeight(124);

        HLayout providerSelectlayout = new HLayout();
        providerSelectlayout.setWidth100();
        providerSelectlayout.setHeight(40);
        providerSelectlayout.setAlign(Alignment.CENTER);
        providerSelectlayout.addMember(providerSelectForm);

        HLayout buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        buttonsHLayout.setHeight(40);
        buttonsHLayout.setMembersMargin(15);
        buttonsHLayout.setMargin(12);
        buttonsHLayout.setAlign(Alignment.CENTER);
        buttonsHLayout.addMember(createButton);
        buttonsHLayout.addMember(cancelButton);

        rootVLayout.addMember(providerSelectlayout);
        rootVLayout.addMember(buttonsHLayout);

        this.addItem(rootVLayout);
    }

    @Override
    public void destroy() {
        // Frees the select item and removes the Cancel handler before super.destroy disposes of
        // the window and its remaining children.
        if (this.providerSelectItem != null)
        {
            this.providerSelectItem.destroy();
        }
        if (this.handlerRegistration != null)
        {
            this.handlerRegistration.removeHandler();
        }
        super.destroy();
    }
}

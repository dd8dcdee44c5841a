/*
 * Builds a modal SmartGWT dialog in which a provider, chosen from a select item scoped by the
 * presenter's member id and client code, is paired with a PCP type, while the start date and risk
 * group are only displayed. Each field sits in its own single-field form, and the forms are
 * stacked in rows above an Add/Cancel button row. The window does not react to its buttons by
 * itself: callers attach save and cancel behaviour through the two setters and read or fill the
 * fields through the getters. Every registration made by the setters is kept in a list so that
 * destroy can detach it before the child widgets and the window are torn down.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.memberchart.client.handler.MemberPCPCancelButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberPCPSaveButtonClickHandler;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.cyvaro.memberchart.client.mvp.MemberPCPView;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.List;

public class SelectPCPForMemberWindow extends Window {
    /**
     * Shared by all instances and incremented once per construction in the idHelper initializer,
     * so each window builds its automation ids from a new number and two open windows do not
     * collide.
     */
    private static int instanceCounter = 0;

    /**
     * Filled only by the two handler setters; calling a setter twice stores and keeps both
     * handlers, since nothing here replaces an earlier registration.
     */
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
    private IButton createButton = new IButton("Add");
    private IButton cancelButton = new IButton("Cancel");
    private ProviderSelectItem providerSelectItem;
    private SelectItem pcpTypeSelectItem;
    private StaticTextItem currentPCPStartDate;
    private StaticTextItem currentPCPRiskGroup;
    private DynamicForm providerSelectForm;
    private DynamicForm pcpTypeSelectForm;
    private DynamicForm pcpStartDateForm;
    private DynamicForm pcpRiskGroupForm;
    /**
     * As a field initializer this runs before the constructor body, so every getAutomationID call
     * in the constructor already has this instance's number.
     */
    private AutomationIdHelper idHelper = new AutomationIdHelper(++instanceCounter);

    public SelectPCPForMemberWindow(MemberPCPPresenter presenter) {
        this.createButton.setID(idHelper.getAutomationID("createPCPForMemberButton"));
        this.cancelButton.setID(idHelper.getAutomationID("cancelCreatePCPForMemberButton"));

        providerSelectItem = new ProviderSelectItem(idHelper.getAutomationID("memberPCPProviderSelect"), "Select provider");
        // The list is restricted to all providers and narrowed to this member and to the client
        // code from the member tab's model, so the presenter must already hold both when the
        // window is built.
        providerSelectItem.setAllProvidersOnly(true);
        providerSelectItem.setMemberID(presenter.getMemberId());
        providerSelectItem.setClientCode(presenter.getMemberTabPresenter().getModel().getClientCode());
 
        this.providerSelectForm = new DynamicForm();
        this.providerSelectForm.setID(idHelper.getAutomationID("memberPCPProviderSelectForm"));
        this.providerSelectForm.setWidth(300);
        this.providerSelectForm.setFields(new FormItem[] {providerSelectItem});
        this.providerSelectForm.setTitleOrientation(TitleOrientation.TOP);
        this.providerSelectForm.setMargin(10);

        pcpTypeSelectItem = new SelectItem(idHelper.getAutomationID(MemberPCPView.ControlType.CURRENT_PCP_TYPE.getName()), TerminologyHelper.adjustForTerminology("PCP Type"));
        // Unlike the two static text items below, the type keeps shouldSaveValue true, so only it
        // and the provider take part in the form values.
        pcpTypeSelectItem.setShouldSaveValue(true);
        pcpTypeSelectItem.setAlign(Alignment.LEFT);

        this.pcpTypeSelectForm = new DynamicForm();
        this.pcpTypeSelectForm.setID(idHelper.getAutomationID(MemberPCPView.ControlType.CURRENT_PCP_TYPE_FORM.getName()));
        this.pcpTypeSelectForm.setWidth(300);
        this.pcpTypeSelectForm.setFields(new FormItem[] {pcpTypeSelectItem});
        this.pcpTypeSelectForm.setTitleOrientation(TitleOrientation.TOP);
        this.pcpTypeSelectForm.setMargin(10);

        this.currentPCPStartDate = new StaticTextItem(idHelper.getAutomationID(MemberPCPView.ControlType.CURRENT_PCP_START_DATE.getName()), "Start Date");
        // Display-only: not saved with the form and disabled, so the value can only be set through
        // getCurrentPCPStartDate.
        this.currentPCPStartDate.setShouldSaveValue(false);
        this.currentPCPStartDate.setDisabled(true);
        this.currentPCPStartDate.setWidth(100);

        this.pcpStartDateForm = new DynamicForm();
        this.pcpStartDateForm.setID(idHelper.getAutomationID("pcpStartDateForm"));
        this.pcpStartDateForm.setWidth(100);
        this.pcpStartDateForm.setFields(new FormItem[] {currentPCPStartDate});
        this.pcpStartDateForm.setTitleOrientation(TitleOrientation.TOP);
        this.pcpStartDateForm.setMargin(10);

        this.currentPCPRiskGroup = new StaticTextItem(idHelper.getAutomationID(MemberPCPView.ControlType.CURRENT_PCP_RISK_GROUP.getName()), TerminologyHelper.adjustForTerminology("PCP Risk Group"));
        // Same display-only setup as the start date; width 290 leaves room inside its 300-wide
        // form.
        this.currentPCPRiskGroup.setShouldSaveValue(false);
        this.currentPCPRiskGroup.setAlign(Alignment.LEFT);
        this.currentPCPRiskGroup.setDisabled(true);
        this.currentPCPRiskGroup.setWidth(290);

        this.pcpRiskGroupForm = new DynamicForm();
        this.pcpRiskGroupForm.setID(idHelper.getAutomationID("pcpRiskGroupForm"));
        this.pcpRiskGroupForm.setWidth(300);
        this.pcpRiskGroupForm.setFields(new FormItem[] {currentPCPRiskGroup});
        this.pcpRiskGroupForm.setTitleOrientation(TitleOrientation.TOP);
        this.pcpRiskGroupForm.setMargin(10);

        // Modal with a page mask and no close or minimize control, so the user can leave the
        // dialog only through the handlers attached to Add and Cancel.
        this.setWidth(500);
        this.setHeight(310);
        this.setMargin(15);
        this.setPadding(20);
        this.setTitle("Add Provider");
        this.setShowMinimizeButton(false);
        this.setShowModalMask(true);
        this.setIsModal(true);
        this.setShowCloseButton(false);
        this.centerInPage();

        // Rows run top to bottom as provider, PCP type, start date with risk group, then buttons,
        // each row 40 high.
        VStack rootVLayout = new VStack();
        rootVLayout.setWidth100();
        rootVLayout.setHeight(124);

        HLayout providerSelectlayout = new HLayout();
        providerSelectlayout.setWidth100();
        providerSelectlayout.setHeight(40);
        providerSelectlayout.setAlign(Alignment.LEFT);
        providerSelectlayout.addMember(providerSelectForm);

        HLayout providerTypeSelectlayout = new HLayout();
        providerTypeSelectlayout.setWidth100();
        providerTypeSelectlayout.setHeight(40);
        providerTypeSelectlayout.setAlign(Alignment.LEFT);
        providerTypeSelectlayout.addMember(pcpTypeSelectForm);

        HLayout pcpRiskGrouplayout = new HLayout();
        pcpRiskGrouplayout.setWidth100();
        pcpRiskGrouplayout.setHeight(40);
        pcpRiskGrouplayout.setAlign(Alignment.LEFT);
        // Start date (100 wide) and risk group (300 wide) share one row, side by side.
        pcpRiskGrouplayout.addMember(pcpStartDateForm);
        pcpRiskGrouplayout.addMember(pcpRiskGroupForm);

        HLayout buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        buttonsHLayout.setHeight(40);
        buttonsHLayout.setMembersMargin(15);
        buttonsHLayout.setMargin(12);
        buttonsHLayout.setAlign(Alignment.CENTER);
        buttonsHLayout.addMember(createButton);
        buttonsHLayout.addMember(cancelButton);

        rootVLayout.addMember(providerSelectlayout);
        rootVLayout.addMember(providerTypeSelectlayout);
        rootVLayout.addMember(pcpRiskGrouplayout);
        rootVLayout.addMember(buttonsHLayout);

        this.addItem(rootVLayout);
    }

    /**
     * The returned registration is stored so destroy can remove this handler; the handler itself
     * decides what saving means.
     */
    public void setSaveButtonClickHandler(MemberPCPSaveButtonClickHandler clickHandler) {
        if (this.createButton != null) {
            this.handlerRegistrationList.add(this.createButton.addClickHandler(clickHandler));
        }
    }

    /**
     * Same pattern as the save handler: the registration goes into the shared list for destroy.
     */
    public void setCancelButtonClickHandler(MemberPCPCancelButtonClickHandler clickHandler) {
        if (this.cancelButton != null) {
            this.handlerRegistrationList.add(this.cancelButton.addClickHandler(clickHandler));
        }
    }

    public ProviderSelectItem getProviderSelectItem() {
        return this.providerSelectItem;
    }

    /**
     * Changes only the reference returned by the getter and destroyed in destroy; the item already
     * placed in providerSelectForm stays in the form.
     */
    public void setProviderSelectItem(ProviderSelectItem providerSelectItem) {
        this.providerSelectItem = providerSelectItem;
    }

    public SelectItem getPcpTypeSelectItem() {
        return pcpTypeSelectItem;
    }

    public void setPcpTypeSelectItem(SelectItem pcpTypeSelectItem) {
        this.pcpTypeSelectItem = pcpTypeSelectItem;
    }

    public StaticTextItem getCurrentPCPStartDate() {
        return currentPCPStartDate;
    }
   
    public StaticTextItem getCurrentPCPRiskGroup() {
        return currentPCPRiskGroup;
    }

    public DynamicForm getProviderSelectForm() {
        return providerSelectForm;
    }

    /**
     * Replaces the field only; the original form is already a member of the provider row and
     * remains on screen.
     */
    public void setProviderSelectForm(DynamicForm providerSelectForm) {
        this.providerSelectForm = providerSelectForm;
    }

    @Override
    public void destroy() {
        if (this.handlerRegistrationList != null) {
            for (HandlerRegistration registration : this.handlerRegistrationList) {
                registration.removeHandler();
                registration = null;
            }
            this.handlerRegistrationList.clear();
        }
        if (this.createButton != null) {
            this.createButton.destroy();
        }
        if (this.cancelButton != null) {
            this.cancelButton.destroy();
        }
        if (this.providerSelectItem != null) {
            this.providerSelectItem.destroy();
        }
        super.destroy();
    }
}

package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen for a referral event, built as one SectionStack whose three sections (Authorization,
 * Referral, Provider and Facility) are stacked in the order their configure methods call
 * addSection.
 */
public class ReferralEventViewImpl
        extends AbstractEventView<ReferralEventPresenter>
        implements ReferralEventView, CreateTabView {

    //   Referral stack
    private final SectionStack referralStack = new SectionStack();

    //   Authorization
    private final HLayout authorizationHLayout = new HLayout();
    private final SectionStackSection authorizationSection =
            new SectionStackSection(Canvas.imgHTML("section_stack_icon.png") + TerminologyHelper.adjustForTerminology(" Authorization"));
    private ComboBoxItem referralInformationStatusItem;
    private ComboBoxItem referralInformationStatusReasonItem;
    private StaticTextItem recordedDateItem;
    private RelativeDateItem referralRequestDate;
    private TimeItem referralRequestTime;
    private ComboBoxItem referralReasonItem;
    private ComboBoxItem communicationTypeItem;
    private RelativeDateItem decisionDateItem;
    private TimeItem decisionTime;
    private RelativeDateItem decisionSentDateItem;
    private ComboBoxItem authorizedBy;
    private EventMemberCoverageSelectItem memberCoverageItem;
    private TextItem authorizationNumberItem;
    private StaticTextItem priorAuthorizationNumberItem;

    //   Referral
    private final SectionStackSection referralSection =
            new SectionStackSection(Canvas.imgHTML("admissionSection.png") + TerminologyHelper.adjustForTerminology(" Referral"));
    private final DynamicForm referralForm1 = new DynamicForm();
    private final DynamicForm referralForm2 = new DynamicForm();
    private final DynamicForm referralForm3 = new DynamicForm();
    private RelativeDateItem referralStartDate;
    private RelativeDateItem referralEndDate;
    private SelectItem relatedAdmissionItem;
    private ComboBoxItem benefitLevelItem;
    private ComboBoxItem userReferralSelect1;
    private ComboBoxItem userReferralSelect2;
    private TextAreaWithCounterPanel userReferralNote1;
    private TextAreaWithCounterPanel userReferralNote2;

    //   Providers and Facilities
    private final SectionStackSection providersSection =
            new SectionStackSection(Canvas.imgHTML("providersSection.png") + " Provider and Facility");
    private final DynamicForm providersForm1 = new DynamicForm();
    private final DynamicForm facilityForm = new DynamicForm();
    private ProviderSelectItemWithCoverage referringProviderItem;
    private ProviderSelectForm referToProviderForm;
    private FacilitySelectForm  referringFacilityForm;

    private StaticTextItem memberPcp;

    private final DynamicForm authorizationForm = new DynamicForm();
    private final DynamicForm decisionForm = new DynamicForm();
    private final DynamicForm memberCoverageForm = new DynamicForm();
    private final DynamicForm authorizationNumbersForm = new DynamicForm();
    private final DynamicForm authorizationRightForm = new DynamicForm();
    private final ArrayList<DynamicForm> formList = new ArrayList<>();

    private void configureDetailsAuthorizationSection() {

        int margin = 5;

        referralRequestDate = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.REFERRAL_REQUEST_DATE)).setTitle("Request Date").build();
        // Request date and time are marked not to be saved with the form values, so they must be
        // read from the items themselves wherever they are needed.
        referralRequestDate.setShouldSaveValue(false);
        referralRequestTime = new TimeItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_REQUEST_TIME), "Time");
        referralRequestTime.setShouldSaveValue(false);

        // The default is the current client date and time, taken from two separate Date instances;
        // a request opened just before midnight could get a date and time from different days.
        String requestTime = CalendarUtil.convertDateTohhmmaString(new Date());
        String requestDate = CalendarUtil.convertDateToMMddyyyyString(new Date());

        referralRequestDate.setValue(requestDate);
        referralRequestTime.setValue(requestTime);

        configureAndAddForm(authorizationForm, "referralEventAuthorizationForm");
        authorizationForm.setNumCols(8);
        // Seven columns take their natural width and the eighth takes the remainder, which packs
        // the fields to the left; the count of entries must match setNumCols(8).
        authorizationForm.setColWidths(new Object[]{"*", "*", "*", "*","*", "*", "*", "100%"});
        UIFormatter.configureTimeItem(referralRequestTime);
        authorizationForm.setFields(
                referralRequestDate,
                referralRequestTime,
                createSpacerItem(20, 10),
                referralReasonItem,
                createSpacerItem(20, 10),
                communicationTypeItem
        );

        // decisionTime, decisionDateItem, decisionSentDateItem, authorizedBy, recordedDateItem and
        // the other items used below are never created in this file, so they must be built before
        // this method runs or these calls throw NullPointerException.
        UIFormatter.configureTimeItem(decisionTime);

        configureAndAddForm(decisionForm, "referralEventDecisionForm");
        // Twice the 100 used elsewhere as a width unit, giving a 200-pixel combo box.
        authorizedBy.setWidth(100 * 2);
        decisionForm.setNumCols(7);
        // Same left-packing layout as the form above, with seven columns to match setNumCols(7).
        decisionForm.setColWidths("*", "*", "*", "*", "*", "*", "100%");
        decisionForm.setFields(
                decisionDateItem,
                decisionTime,
                createSpacerItem(20, 10),
                decisionSentDateItem,
                createSpacerItem(20, 10),
                authorizedBy
        );

        recordedDateItem.setWidth(68);
        recordedDateItem.setAlign(Alignment.RIGHT);
        recordedDateItem.setAttribute("padding-bottom", "20px");

        configureAndAddForm(memberCoverageForm, "referralEventMemberCoverageForm");
        memberCoverageItem.setWidth(700);
        UIFormatter.configureSelectItem(memberCoverageItem);
        memberCoverageForm.setAutoHeight();
        memberCoverageForm.setWidth100();
        memberCoverageForm.setMargin(margin);
        // A 2-pixel leading column holds the spacer, and the coverage item fills the remaining
        // width.
        memberCoverageForm.setColWidths("2", "100%");
        memberCoverageForm.setNumCols(2);
        memberCoverageForm.setTitleOrientation(TitleOrientation.TOP);
        // A null suffix removes the default suffix after the title shown above the item.
        memberCoverageForm.setTitleSuffix((String) null);
        SpacerItem space = new SpacerItem();
        space.setWidth(2);
        memberCoverageForm.setFields(
                space,
                memberCoverageItem

        );

        configureAndAddForm(authorizationNumbersForm, "referralEventAuthorizationNumbersForm");
        authorizationNumbersForm.setColWidths("150", "150");
        authorizationNumbersForm.setWidth(350);
        authorizationNumbersForm.setNumCols(2);
        authorizationNumbersForm.setBorder("1px solid #dbdfe5");
        authorizationNumbersForm.setCellPadding(10);
        UIFormatter.configureTextItem(authorizationNumberItem);
        // The authorization number is shown but cannot be edited here.
        authorizationNumberItem.setDisabled(true);
        priorAuthorizationNumberItem.setEndRow(true);
        authorizationNumbersForm.setFields(
                authorizationNumberItem,
                priorAuthorizationNumberItem
        );

        referralInformationStatusReasonItem.setWidth(200);
        // The reason picker gets its own ListGrid for pick list properties, unlike the status
        // picker next to it.
        referralInformationStatusReasonItem.setPickListProperties(new ListGrid());
        referralInformationStatusItem.setWidth(200);
        SpacerItem spacerItem = createSpacerItem(50, 5);
        // With setNumCols(3), a span of 2 keeps each item on its own row, and the spacer then
        // fills the space left below.
        referralInformationStatusReasonItem.setColSpan(2);
        referralInformationStatusItem.setColSpan(2);
        recordedDateItem.setColSpan(2);
        configureAndAddForm(authorizationRightForm, "referralEventAuthorizationRightForm");
        authorizationRightForm.setNumCols(3);
        authorizationRightForm.setStyleName("prenatalStatusInfoForm");
        authorizationRightForm.setFields(
                referralInformationStatusItem,
                referralInformationStatusReasonItem,
                recordedDateItem,
                spacerItem
        );


        // The left column stacks the four authorization forms from top to bottom in this order;
        // the status form sits to the right after a 20-pixel gap.
        VLayout authorizationSubLayout = new VLayout();
        authorizationSubLayout.addMember(authorizationForm);
        authorizationSubLayout.addMember(decisionForm);
        authorizationSubLayout.addMember(memberCoverageForm);
        authorizationSubLayout.addMember(authorizationNumbersForm);

        authorizationHLayout.addMember(authorizationSubLayout);

        Label spacer = new Label();
        spacer.setWidth(20);
        authorizationHLayout.addMember(spacer);
        authorizationHLayout.addMember(authorizationRightForm);

        authorizationSection.setExpanded(true);
        authorizationSection.setCanCollapse(true);
        authorizationSection.setID(getAutomationID("referralEventAuthorizationSection"));
        authorizationSection.addItem(authorizationHLayout);
        referralStack.addSection(authorizationSection);
    }

    private void configureDetailsReferralSection() {

        // This one spacer instance is placed in all three forms below as the 10-pixel middle
        // column.
        SpacerItem si = new SpacerItem();
        si.setWidth(10);        
        
        referralSection.setExpanded(true);
        referralSection.setCanCollapse(true);
        referralSection.setID(getAutomationID("referralEventDetailsSection"));
        
        configureAndAddForm(referralForm1, "referralEventReferralForm1");
        referralForm1.setNumCols(4);
        // Start date, spacer, end date, then a '*' column that takes up the leftover width.
        referralForm1.setColWidths("120", "10", "120", "*");
        referralForm1.setFields(
                referralStartDate,
                si,
                referralEndDate
        );

        UIFormatter.configureSelectItem(relatedAdmissionItem);
        // 500 pixels, the same as the first column width of referralForm2.
        relatedAdmissionItem.setWidth(100 * 5);

        configureAndAddForm(referralForm2, "referralEventReferralForm2");
        referralForm2.setNumCols(4);
        referralForm2.setColWidths("500", "10", "150", "*");
        referralForm2.setFields(
                relatedAdmissionItem,
                si,
                benefitLevelItem
        );

        userReferralSelect1.setWidth(300);
        userReferralSelect2.setWidth(300);

        configureAndAddForm(referralForm3, "referralEventReferralForm3");
        referralForm3.setNumCols(4);
        // The 300-pixel columns match the 300-pixel widths of the two selects.
        referralForm3.setColWidths("300", "10", "300", "*");
        referralForm3.setFields(
                userReferralSelect1,
                si,
                userReferralSelect2
        );

        // The notes are sized like the selects above them so that the two pairs line up in
        // columns.
        userReferralNote1.setHeight(32);
        userReferralNote1.setMargin(10);
        userReferralNote1.setWidth(300);
        userReferralNote2.setHeight(32);
        userReferralNote2.setMargin(10);
        userReferralNote2.setWidth(300);

        HLayout userReferralNotesLayout = new HLayout();
        userReferralNotesLayout.setAlign(Alignment.LEFT);
        userReferralNotesLayout.setMembers(userReferralNote1, userReferralNote2);

        referralSection.addItem(referralForm1);
        referralSection.addItem(referralForm2);
        referralSection.addItem(referralForm3);
        referralSection.addItem(userReferralNotesLayout);
        referralStack.addSection(referralSection);
    }

    private void configureDetailsProviderAndFacilitySection() {

        SpacerItem si = new SpacerItem();
        si.setWidth(10);    

        // The member ID, and the client code read below, are sent to all three provider and
        // facility pickers so that their lookups are scoped to this member.
        String memberID = getPresenter().getMemberId();
		
        providersSection.setExpanded(true);
        providersSection.setCanCollapse(true);
        providersSection.setID(getAutomationID("referralEventProvidersSection"));

        referringProviderItem.setMemberID(memberID);
        referringProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

        referringProviderItem.setColSpan(1);
        // Only the second call counts: the item ends up spanning 3 columns, and the span of 1 set
        // just above is overwritten.
        referringProviderItem.setColSpan(3);

        configureAndAddForm(providersForm1, "referringEventProviderForm1");
        providersForm1.setWidth(450);
        providersForm1.setNumCols(4);
        // The provider item and its linked ID item share one form, so they are laid out next to
        // each other.
        providersForm1.setFields(
                referringProviderItem,
                referringProviderItem.getIdItem()
        );

        //Refer to Provider
        referToProviderForm.setDataSource(getPresenter().getProviderSuggestionDS());
        referToProviderForm.setMemberID(memberID);
        referToProviderForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
        // Required fields get the warning icon as a title suffix.
        referToProviderForm.setHiliteRequiredFields(true);
        referToProviderForm.setRequiredTitleSuffix(" <img src='images/warning_icon.png' style='width:12px;height:12px;'/>");

        //Referring Facility
        referringFacilityForm.setDataSource(getPresenter().getFacilitySuggestionDS());        
        referringFacilityForm.setMemberID(memberID);
        referringFacilityForm.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());

        memberPcp.setWidth(200);
        // setStartRow puts the member's PCP on a new row of the facility form.
        memberPcp.setStartRow(true);
        configureAndAddForm(facilityForm, "referralReferringEventFacilityForm");
		facilityForm.setWidth(450);
        facilityForm.setNumCols(6);
        facilityForm.setFields(
                memberPcp
        );

        providersSection.addItem(providersForm1);
        providersSection.addItem(referToProviderForm);
        providersSection.addItem(referringFacilityForm);
        providersSection.addItem(facilityForm);
        referralStack.addSection(providersSection);
    }

    /**
     * Keeps each form in formList at most once; a second add of the same form is only reported
     * through say and leaves the list unchanged.
     */
    private void addForm(DynamicForm form) {
        if (!formList.contains(form)) {
            formList.add(form);
        } else {
            say("OOPS", "form already added: " + form.toString());
        }
    }
}

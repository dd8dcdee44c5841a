package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import java.util.ArrayList;

public class BirthEventViewImpl extends AbstractView<BirthEventPresenter> implements BirthEventView, CreateTabView {

    //
    // Status reason is not available for new event
    //
    private ComboBoxItem buildEventStatusReasonSelector(BirthEventProfileDTO profile, final BirthEventDTO birthEventModel) {
        //
        // Event status reason should only be available for existing births
        // that have a delivery information status.
        //
        if (birthEventModel == null || birthEventModel.getDeliveryInformationStatus() == null) {
            // With no model or no delivery status there is nothing to filter reasons by, so the
            // selector gets no data source and offers only an empty choice.
            return new ComboBoxItemBuilder()
                    .setId(getAutomationID(CONTROL.DELIVERY_INFORMATION_STATUS_REASON))
                    .setTitle("Status Reason")
                    .turnOffDefaultSorting()
                    .allowEmptySelect()
                    .build();
        }
        // The id and title match the empty variant above, so automation lookups find the same
        // control whichever branch built it.
        return new ComboBoxItemBuilder()
                .setId(getAutomationID(CONTROL.DELIVERY_INFORMATION_STATUS_REASON))
                .setTitle("Status Reason")
                .turnOffDefaultSorting()
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        // The option list is rebuilt whenever the data source asks for options.
                        // Reasons are filtered against the model's current delivery status, so
                        // changing that status changes the list the next time it is fetched. The
                        // final false argument is passed through unchanged to EventHelper.
                        for (LookupBaseDTO lookup : EventHelper.getMatchingStatusReasonArrayList(birthEventModel.getDeliveryInformationStatus(), getPresenter().getProfile().getStatusReasonList(), false)) {
                            // The option value is the lookup id as a string. A lookup with a null
                            // id would throw here, so every status reason from the profile must
                            // carry an id.
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
                        }
                        return options;
                    }
                })
                .build();
    }

    /**
     * Tab names
     */
    private Tab motherTab;
    private Tab babyTab;

    /***********************
     * Mother Tab Layouts  *
     **********************/
    private final VLayout motherTabEventMgmtSectionVLayout = new VLayout();
    private final SectionStack birthStack = new SectionStack();
    private final SectionStack babyStack = new SectionStack();

    /**
     * Event management section
     */
    private final DynamicForm eventManagementForm = new DynamicForm();
    private final SectionStackSection eventManagementSection = new SectionStackSection(Canvas.imgHTML("eventMgmtSection.png") + TerminologyHelper.adjustForTerminology(" Event Management"));
    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;
    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;

    /**
     * Delivery information section
     */
    private final HLayout deliveryInformationHLayout = new HLayout();
    private final SectionStackSection deliveryInformationSection = new SectionStackSection(Canvas.imgHTML("section_stack_icon.png") + " Delivery Information");
    private final DynamicForm deliveryInformationRightForm = new DynamicForm();
    private final DynamicForm deliveryInfoForm1 = new DynamicForm();
    private final DynamicForm deliveryInfoForm2 = new DynamicForm();
    private final DynamicForm deliveryInfoForm3 = new DynamicForm();
    private ComboBoxItem deliveryTypeItem;
    private TextItem birthCountTextItem;
    private TextItem gestationAgeTextItem;
    private ComboBoxItem lacerationTypeItem;
    private ComboBoxItem caesareanReasonItem;
    private ComboBoxItem userBirth5Item;
    private ComboBoxItem deliveryInformationStatusItem;
    private ComboBoxItem deliveryInformationStatusReasonItem;
    private CheckboxItem icuItem;
    private TextItem recordedDateTextItem;
    private TextAreaWithCounterPanel userBirthNote3Item;

    /**
     * Prenatal information section
     */
    private final SectionStackSection prenatalInformationSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png") + TerminologyHelper.adjustForTerminology(" Prenatal Information"));
    private final DynamicForm prenatalInformationForm = new DynamicForm();
    private RelativeDateItem firstPrenatalVisitDateItem;
    private RelativeDateItem lastMenstrualDateItem;
    private RelativeDateItem EDCDateItem;
    private RelativeDateItem firstPostPartumDateItem;
    private ComboBoxItem prenatalCareItem;
    private ComboBoxItem userBirthCareItem;
    private SelectItem relatedPrentalEventItem;

    /**********************
     *   Baby Tab Layout  *
     *********************/
    private final DynamicForm babyForm1 = new DynamicForm();
    private final DynamicForm babyForm1a = new DynamicForm();
    private final DynamicForm babyForm2 = new DynamicForm();
    private final DynamicForm babyForm3 = new DynamicForm();
    private final DynamicForm babyForm4 = new DynamicForm();
    private final DynamicForm babyForm5 = new DynamicForm();
    private final DynamicForm babyForm6 = new DynamicForm();
    private final DynamicForm babyForm7 = new DynamicForm();
    private final DynamicForm babyRightForm = new DynamicForm();

    private TextItem idItem;
    private EventManagementCaseSelectItem babyTabCaseItem;
    private ComboBoxItem genderSelectItem;
    private TextItem firstNameItem;
    private TextItem middleNameItem;
    private TextItem lastNameItem;
    private ProviderSelectItem pediatricProviderItem;
    private TextItem apgar1MinuteItem;
    private TextAreaWithCounterPanel userBirthNote1Item;
    private TextItem apgar5MinuteItem;
    private RelativeDateItem dateofBirthDateItem;
    private TimeItem timeofBirthTimeItem;
    private TextItem weightItem;
    private SelectItem measureItem;
    private TextItem birthOrder1Item;
    private TextItem birthOrder2Item;
    private ComboBoxItem birthTypeItem;
    private ComboBoxItem careLevelItem;
    private ComboBoxItem userBirth2Item;
    private ComboBoxItem feedingTypeItem;
    private TextItem billiRubinLevelItem;
    private ComboBoxItem userBirth3Item;
    private TextAreaWithCounterPanel userBirthNote2Item;
    private ComboBoxItem userBirth4Item;


    /**
     * Every form that configureForm sets up is collected here so later code can act on all forms
     * of both tabs together. A form left out of this list is skipped by that code.
     */
    private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();

    /**
     * Fields such as idItem and babyTabCaseItem are dereferenced without null checks, so they must
     * already be created before this runs.
     */
    private Tab buildBabyTab() {

        babyTab = new Tab("Baby");
        babyStack.setID(getAutomationID("birthEventbabyStack"));
        babyStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        babyStack.setWidth100();
        babyStack.setHeight(100);
        babyStack.setOverflow(Overflow.VISIBLE);
        configureBabyTabSection();
        babyStack.setMargin(10);
        babyTab.setPane(babyStack);
        return babyTab;
    }

    /**
     * Sections appear in the stack in the order they are added, so the order of these configure
     * calls sets the top-to-bottom order of the Mother tab.
     */
    private Tab buildMotherTab() {
        motherTab = new Tab("Mother");
        // MULTIPLE lets several sections stay expanded at the same time instead of one section
        // closing when another opens.
        birthStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        birthStack.setWidth100();
        // A fixed height of 100 combined with visible overflow lets the stack grow to fit its
        // expanded sections instead of clipping them.
        birthStack.setHeight(100);
        birthStack.setOverflow(Overflow.VISIBLE);

        configureMotherTabEventManagementSection();
        configureDeliveryInformationSection();
        configureMotherTabPrenatalInformationSection();
        configureMotherTabAdmissionSection();
        configureMotherTabProviderSection();
        configureMotherTabCommentsSection();
        birthStack.setMargin(10);
        motherTab.setPane(birthStack);
        return motherTab;
    }


    /**
     * Configures baby tab
     */
    private void configureBabyTabSection() {
        SpacerItem si = new SpacerItem();
        si.setWidth(10);
        Label spacer = new Label();
        spacer.setWidth(20);
        SectionStackSection babySection = new SectionStackSection(Canvas.imgHTML("section_stack_icon.png") + TerminologyHelper.adjustForTerminology(" Information"));
        babySection.setID(getAutomationID("birthEventbabyTabSection"));
        babySection.setExpanded(true);
        babySection.setCanCollapse(false);

        configureForm(babyForm1, "birthEventBabyForm1");
        babyForm1.setNumCols(3);
        babyForm1.setWidth(800);
        configureForm(babyForm1a, "birthEventBabyForm1a");
        babyForm1a.setNumCols(4);
        babyForm1a.setWidth(800);
        configureForm(babyForm2, "birthEventBabyForm2");
        babyForm2.setNumCols(5);
        babyForm2.setColWidths(new Object[] {"*","*","*","*","100%"});
        configureForm(babyForm3, "birthEventBabyForm3");
        babyForm3.setNumCols(3);
        babyForm3.setWidth(500);
        configureForm(babyForm4, "birthEventBabyForm4");
        babyForm4.setNumCols(1);
        configureForm(babyForm5, "birthEventBabyForm5");
        babyForm5.setNumCols(9);
        babyForm5.setStyleName("prenatalStatusInfoForm");
        configureForm(babyForm6, "birthEventBabyForm6");
        babyForm6.setNumCols(1);
        configureForm(babyForm7, "birthEventBabyForm7");
        babyForm7.setNumCols(1);
        configureForm(babyRightForm, "birthEventBabyRightForm");
        babyRightForm.setNumCols(5);
        babyRightForm.setWidth(320);
        babyRightForm.setStyleName("prenatalStatusInfoForm");


        UIFormatter.configureTextItem(idItem);
        idItem.setWidth(300);
        UIFormatter.configureSelectItem(babyTabCaseItem);
        babyTabCaseItem.setWidth(300);
        // The baby tab's case picker reads from the presenter's babies data source, while the
        // mother tab uses the mothers data source. Swapping the two would list the wrong cases.
        babyTabCaseItem.setOptionDataSource(getPresenter().getBabiesCaseDS());
        UIFormatter.configureTextItem(firstNameItem);
        UIFormatter.configureTextItem(middleNameItem);
        UIFormatter.configureTextItem(lastNameItem);
        // The provider picker is scoped to the current member and to the client code of the member
        // tab model. That model must already be loaded when the tab is built, or this line throws.
        pediatricProviderItem.setMemberID(getPresenter().getMemberId());
        pediatricProviderItem.setClientCode(getPresenter().getMemberTabPresenter().getModel().getClientCode());
        UIFormatter.configureTextItem(apgar1MinuteItem);
        userBirthNote1Item.setHeight(32);
        userBirthNote1Item.setMargin(10);
        userBirthNote1Item.setWidth(310);
        UIFormatter.configureTextItem(apgar5MinuteItem);
        UIFormatter.configureTimeItem(timeofBirthTimeItem);

        UIFormatter.configureTextItem(weightItem);
        UIFormatter.configureSelectItem(measureItem);
        UIFormatter.configureTextItem(birthOrder1Item);
        UIFormatter.configureTextItem(birthOrder2Item);
        birthOrder2Item.setTitleOrientation(TitleOrientation.TOP);
        // This is a display-only "of" placed between the two birth order fields, so they read as,
        // for example, "2 of 3". It gets an automation id like the other items.
        StaticTextItem ofItem = new StaticTextItem(getAutomationID("OfItem")," ");
        ofItem.setValue("of");
        ofItem.setWidth(10);
        UIFormatter.configureTextItem(billiRubinLevelItem);

        birthTypeItem.setWidth(200);
        careLevelItem.setWidth(200);
        userBirth2Item.setWidth(200);
        feedingTypeItem.setWidth(200);
        billiRubinLevelItem.setWidth(200);
        userBirth3Item.setWidth(250);
        userBirthNote2Item.setHeight(32);
        userBirthNote2Item.setMargin(10);
        userBirthNote2Item.setWidth(310);
        userBirth4Item.setWidth(250);

        // This line is repeated below. setItems replaces the form's items, so running it twice
        // leaves the same result as running it once.
        babyForm1.setItems(idItem,si,babyTabCaseItem);
        babyForm1a.setFields(genderSelectItem);
        // babyForm1a is added to formList before babyForm1, while the section shows babyForm1
        // first. Code that walks formList sees this order, not the on-screen order.
        formList.add(babyForm1a);

        babyForm1.setItems(idItem,si,babyTabCaseItem);
        formList.add(babyForm1);
        babyForm2.setFields(firstNameItem,si,middleNameItem,si,lastNameItem);
        formList.add(babyForm2);
        babyForm3.setFields(pediatricProviderItem,si,apgar1MinuteItem);
        formList.add(babyForm3);
        babyForm4.setFields(apgar5MinuteItem);
        formList.add(babyForm4);
        // Nine spacers fill the first row of this 9-column form, so the real fields start on the
        // second row. Each of the five fields is followed by one spacer, using 10 more cells.
        babyForm5.setFields(si,si,si,si,si,si,si,si,si,birthTypeItem,si,careLevelItem,si,userBirth2Item,si,feedingTypeItem,si,billiRubinLevelItem);
        formList.add(babyForm5);
        babyForm6.setFields(userBirth3Item);
        formList.add(babyForm6);
        babyForm7.setFields(userBirth4Item);
        formList.add(babyForm7);
        // Five columns are filled as date, spacer, time; then weight, spacer, unit; then order,
        // "of", order. The 9 items wrap into three rows given how each item uses its title and
        // value cells.
        babyRightForm.setFields(dateofBirthDateItem,si,timeofBirthTimeItem,weightItem,si,measureItem,birthOrder1Item,ofItem,birthOrder2Item);
        formList.add(babyRightForm);
        HLayout birthAndApgar = new HLayout();
        birthAndApgar.setAlign(Alignment.LEFT);
        birthAndApgar.setMembers(babyForm4,userBirthNote1Item);
        VLayout babySubLayout = new VLayout();
        babySubLayout.addMember(babyForm2);
        babySubLayout.addMember(babyForm3);
        babySubLayout.addMember(birthAndApgar);
        HLayout babyHLayout = new HLayout();
        babyHLayout.addMember(babySubLayout);
        babyHLayout.addMember(spacer);
        babyHLayout.addMember(babyRightForm);
        HLayout birthAndNote = new HLayout();
        birthAndNote.setMembers(babyForm6,userBirthNote2Item,babyForm7);
        // This layout is added to the section but gets no members here.
        HLayout searchButtons = new HLayout(17);
        searchButtons.setPadding(15);

        searchButtons.setAutoWidth();
        searchButtons.setAutoHeight();
        babySection.addItem(babyForm1);
        babySection.addItem(babyForm1a);
        babySection.addItem(babyHLayout);
        babySection.addItem(babyForm5);
        babySection.addItem(birthAndNote);
        babySection.addItem(searchButtons);
        babyStack.addSection(babySection);

    }

    private void configureMotherTabEventManagementSection() {
        motherTabEventMgmtSectionVLayout.setOverflow(Overflow.VISIBLE);
        eventManagementSection.setExpanded(true);
        eventManagementSection.setCanCollapse(true);
        eventManagementSection.setID(getAutomationID("birthEventEventManagementSection"));
        configureForm(eventManagementForm, "birthEventManagementForm");

        // The five widths pair with setNumCols(5): name 200, spacer 10, status 150, spacer 10,
        // case 150. Changing the column count without changing this array would misalign them.
        eventManagementForm.setColWidths(new Object[]{"200", "10", "150", "10", "150"});
        eventManagementForm.setNumCols(5);
        eventManagementForm.setWidth(800);
        eventManagementForm.setAutoFocus(true);
        formList.add(eventManagementForm);

        eventManagerNameItem.setWidth(200);
        eventManagerStatusItem.setWidth(180);

        UIFormatter.configureSelectItem(eventManagerCaseItem);
        eventManagerCaseItem.setWidth(300);
        // The case item ends the row, so the created-by, close-reason and close-date items that
        // follow begin a new row.
        eventManagerCaseItem.setEndRow(true);
        eventManagerCaseItem.setOptionDataSource(getPresenter().getMothersCaseDS());
        createdByItem.setWidth(200);
        // The created-by and close items start hidden. Something else must make them visible,
        // presumably once the event is closed or has data.
        createdByItem.setVisible(false);
        closeDateItem.setWidth(100);
        closeDateItem.setVisible(false);
        closeReasonItem.setWidth(180);
        closeReasonItem.setVisible(false);
        SpacerItem si = new SpacerItem();
        si.setWidth(10);
        // The same SpacerItem instance is placed in several slots. The same instance-sharing is
        // used in every form of this class.
        eventManagementForm.setItems(eventManagerNameItem, si, eventManagerStatusItem, si, eventManagerCaseItem, createdByItem, si, closeReasonItem, si, closeDateItem);
        motherTabEventMgmtSectionVLayout.setMembers(eventManagementForm);
        eventManagementSection.addItem(motherTabEventMgmtSectionVLayout);
        // add the section to the stack
        birthStack.addSection(eventManagementSection);

    }

    private void configureDeliveryInformationSection() {
        SpacerItem si = new SpacerItem();
        si.setWidth(15);
        Label spacer = new Label();
        spacer.setWidth(20);
        configureForm(deliveryInfoForm1, "birthEventDeliveryInfoForm1");

        deliveryInfoForm1.setNumCols(5);
        // The first four columns take their natural width, "*", and the last takes the rest,
        // "100%", so the gestation age field absorbs the extra width.
        deliveryInfoForm1.setColWidths(new Object[]{"*", "*", "*", "*", "100%"});
        formList.add(deliveryInfoForm1);

        configureForm(deliveryInfoForm2, "birthEventDeliveryInfoForm2");
        deliveryInfoForm2.setWidth(300);
        deliveryInfoForm2.setNumCols(3);
        formList.add(deliveryInfoForm2);

        configureForm(deliveryInfoForm3, "birthEventDeliveryInfoForm3");
        deliveryInfoForm3.setNumCols(2);
        formList.add(deliveryInfoForm3);
        configureForm(deliveryInformationRightForm, "birthEventDeliveryInformationRightForm");
        deliveryInformationRightForm.setNumCols(3);
        deliveryInformationRightForm.setStyleName("prenatalStatusInfoForm");
        formList.add(deliveryInformationRightForm);

        UIFormatter.configureTextItem(birthCountTextItem);
        UIFormatter.configureTextItem(gestationAgeTextItem);
        userBirthNote3Item.setHeight(32);
        userBirthNote3Item.setMargin(10);
        userBirthNote3Item.setWidth(300);
        deliveryInformationStatusReasonItem.setWidth(200);

        // A span of 3 makes each status item fill a whole row of the 3-column right-hand form, so
        // status and reason stack vertically above the recorded date and ICU row.
        deliveryInformationStatusItem.setColSpan(3);
        deliveryInformationStatusReasonItem.setColSpan(3);

        deliveryInformationStatusItem.setWidth(200);
        // The reason picker is given a plain ListGrid as its pick list, in place of whatever grid
        // the builder would otherwise use.
        deliveryInformationStatusReasonItem.setPickListProperties(new ListGrid());
        recordedDateTextItem.setWidth(85);
        recordedDateTextItem.setAlign(Alignment.RIGHT);
        // This sets "padding-bottom" as a raw attribute on the item, not as a CSS style.
        recordedDateTextItem.setAttribute("padding-bottom","20px");
        deliveryInfoForm1.setItems(deliveryTypeItem,si,birthCountTextItem,si,gestationAgeTextItem);
        deliveryInfoForm2.setItems(lacerationTypeItem,si,caesareanReasonItem);
        deliveryInfoForm3.setItems(userBirth5Item);
        deliveryInformationRightForm.setFields(deliveryInformationStatusItem, deliveryInformationStatusReasonItem,recordedDateTextItem,si,icuItem);
        HLayout birthAndNote = new HLayout();
        birthAndNote.setAlign(Alignment.LEFT);
        birthAndNote.setMembers(deliveryInfoForm3,userBirthNote3Item);
        VLayout deliveryInformationSubLayout = new VLayout();

        deliveryInformationSubLayout.addMember(deliveryInfoForm1);
        deliveryInformationSubLayout.addMember(deliveryInfoForm2);
        deliveryInformationSubLayout.addMember(birthAndNote);
        deliveryInformationHLayout.addMember(deliveryInformationSubLayout);
        deliveryInformationHLayout.addMember(spacer);
        deliveryInformationHLayout.addMember(deliveryInformationRightForm);
        deliveryInformationSection.setID(getAutomationID("birthEventdeliveryInformationSection"));
        deliveryInformationSection.setExpanded(true);
        deliveryInformationSection.setCanCollapse(true);
        deliveryInformationSection.addItem(deliveryInformationHLayout);
        // add the section to the stack
        birthStack.addSection(deliveryInformationSection);
    }

    private void configureMotherTabPrenatalInformationSection() {

        //
        // Prenatal information section
        //
        prenatalInformationSection.setID(getAutomationID("birthEventprenatalInformationSection"));
        prenatalInformationSection.setExpanded(true);
        prenatalInformationSection.setCanCollapse(true);

        // The widths are 360, 10 and 300, totalling 670, which matches setWidth(670) below. Keep
        // the three values and the form width in step.
        prenatalInformationForm.setColWidths(new Object[]{"360", "10", "300",});
        prenatalInformationForm.setNumCols(3);
        prenatalInformationForm.setWidth(670);
        formList.add(prenatalInformationForm);
        // Unlike the other forms, this one is added to formList before configureForm runs on it.
        // Its automation id uses a "prenatalEventAdmissionForm" name rather than a birthEvent
        // name.
        configureForm(prenatalInformationForm, "prenatalEventAdmissionForm");
        prenatalCareItem.setWidth(275);
        configureRelatedPrenatalEventsSelectItem(relatedPrentalEventItem);
        userBirthCareItem.setWidth(275);
        SpacerItem si = new SpacerItem();
        si.setWidth(10);

        // Twelve items fill four rows of three columns. The last row is the post-partum date
        // followed by two spacers.
        prenatalInformationForm.setFields(relatedPrentalEventItem, si, firstPrenatalVisitDateItem,userBirthCareItem,si,lastMenstrualDateItem,prenatalCareItem,si,EDCDateItem,firstPostPartumDateItem,si,si);
        prenatalInformationSection.addItem(prenatalInformationForm);
        birthStack.addSection(prenatalInformationSection);
    }


}

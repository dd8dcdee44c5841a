package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReferralReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserReferralLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ReferralEventViewImpl
    extends AbstractEventView<ReferralEventPresenter>
    implements ReferralEventView, CreateTabView
{
    /**
     * One tracker is shared between this view and the line item widget.
     */
    private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();
    private Tab detailsTab;
    private Tab lineItemTab;

    // line item tab
    private LineItemWidget lineItemsCanvas;

    // Details tab
    private final VLayout detailsEventMgmtSectionVLayout = new VLayout();
    private final SectionStack referralStack = new SectionStack();

    // event management details
    private final DynamicForm eventManagementForm = new DynamicForm();
    private final DynamicForm createCloseForm = new DynamicForm();

    private final SectionStackSection eventManagementSection =
        new SectionStackSection(Canvas.imgHTML("eventMgmtSection.png")
            + TerminologyHelper.adjustForTerminology(" Event Management"));

    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;
    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;

    private ComboBoxItem buildEventManagerSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        // Special values need a current manager id to seed; with no id on the model they stay null
        // and the combo offers only the data source options.
        if (profile != null && referralEventModel != null
            && (referralEventModel.getEventManagerCcmsId() != null))
        {
            // The Integer id is turned into a String so it matches the keys used by the options
            // below.
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagerList(),
                referralEventModel.getEventManagerCcmsId().toString());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.EVENT_MANAGER_NAME)).setTitle(
                "Event Manager Name").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList())
                    {
                        // Event manager ids are Integers and are cast and stringified here, while
                        // the other lookups below use String ids; both must produce the same key
                        // text as the special values.
                        options.add(buildOption(((Integer) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    private ComboBoxItem buildReferralReasonSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getReferralReasonList(),
                    referralEventModel.getReferralReason());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.REFERRAL_REASON)).setTitle(
                "Referral Reason").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final ReferralReasonLookupDTO lookup : getPresenter().getProfile().getReferralReasonList())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    private ComboBoxItem buildCommunicationTypeSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getCommunicationTypeList(),
                    referralEventModel.getCommunicationType());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.COMMUNICATION_TYPE)).setTitle(
                "Communication Type").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final CommunicationTypeLookupDTO lookup : getPresenter().getProfile().getCommunicationTypeList())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    private ComboBoxItem buildAuthorizedBySelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getEventManagerList(),
                    referralEventModel.getAuthorizedBy());
        }

        return new ComboBoxItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.DECISION_MADE_BY)).setTitle("Authorized By")
            .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource()
        {
            @Override
            protected ArrayList<ListGridRecord> getOptions()
            {
                ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                for (final EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList())
                {
                    options.add(buildOption(((Integer) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                }

                return options;
            }
        }).build();
    }

    private ComboBoxItem buildBenefitLevelSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getBenefitLevelList(),
                    referralEventModel.getBenefitLevel());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.BENEFIT_LEVEL)).setTitle(
                "Benefit Level").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final BenefitLevelLookupDTO lookup : getPresenter().getProfile().getBenefitLevelList())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    private ComboBoxItem buildUserReferral1Selector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserReferral1List(),
                    referralEventModel.getUserReferral1());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.USER_REFERRAL_1)).setTitle(
                "User Referral 1").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final UserReferralLookupDTO lookup : getPresenter().getProfile().getUserReferral1List())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    private ComboBoxItem buildUserReferral2Selector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && referralEventModel != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserReferral2List(),
                    referralEventModel.getUserReferral2());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.USER_REFERRAL_2)).setTitle(
                "User Referral 2").allowEmptySelect().setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    for (final UserReferralLookupDTO lookup : getPresenter().getProfile().getUserReferral2List())
                    {
                        options.add(buildOption(((String) lookup.getId()).toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
    }

    private ComboBoxItem buildEventStatusSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        LinkedHashMap<String, String> specialValues = null;
        // Unlike the other selectors, this one needs the status lookup id itself to be non-null,
        // since its status code is read through it.
        if (profile != null && referralEventModel != null
            && referralEventModel.getEventStatusLookupId() != null)
        {
            // Event status uses its own special-values builder because its lookup ids are
            // composite objects rather than plain strings.
            specialValues =
                FormUtil.buildSpecialValuesSectionForEventStatus(profile.getEventStatusList(),
                    referralEventModel.getEventStatusLookupId().getEventStatus());
        }

        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS)).setTitle(
                "Status").allowEmptySelect().setSpecialValues(specialValues).setDataSource(
                    new OptionsDataSource()
                    {
                        @Override
                        protected ArrayList<ListGridRecord> getOptions()
                        {
                            ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                            for (final EventStatusLookupDTO lookup : getPresenter().getProfile().getEventStatusList())
                            {
                                // The option key is the status code taken from the composite id,
                                // matching the value passed to the special-values builder above.
                                options.add(buildOption(((EventStatusLookupIdDTO) lookup.getId()).getEventStatus(),
                                    lookup.getDescription(), lookup.getActiveCode()));
                            }

                            return options;
                        }
                    }).build();
    }

    private ComboBoxItem buildEventStatusReasonSelector(final ReferralEventProfileDTO profile,
        final ReferralEventDTO referralEventModel)
    {
        // load the status reason drop down
        if (referralEventModel != null && referralEventModel.getEventStatusLookupId() != null
            && referralEventModel.getEventStatusLookupId().getEventStatus() != null)
        {
            return new ComboBoxItemBuilder().setId(
                getAutomationID(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS_REASON)).setTitle(
                    "Status Reason").turnOffDefaultSorting().setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                    // Options are read from the presenter's profile when the list is fetched, not
                    // from the profile passed in, so later profile changes show up here; the
                    // status code comes from the model captured when the item was built.
                    for (Iterator iterator = EventHelper.getMatchingStatusReasonArrayList(
                        referralEventModel.getEventStatusLookupId().getEventStatus(),
                        getPresenter().getProfile().getEventStatusReasonList(), false).iterator(); iterator.hasNext();)
                    {
                        final LookupBaseDTO lookup = (LookupBaseDTO) iterator.next();
                        options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
                    }

                    return options;
                }
            }).build();
        }

        // default: no status reasons currently selectable
        return new ComboBoxItemBuilder().setId(
            getAutomationID(ReferralEventView.ControlType.REFERRAL_INFORMATION_STATUS_REASON)).setTitle(
                "Status Reason").turnOffDefaultSorting().allowEmptySelect().build();
    }

    private Tab buildLineItemsTab()
    {
        lineItemTab = new Tab("Line Items");

        lineItemsCanvas = new LineItemWidget();
        lineItemsCanvas.setParentEventScreenType(ScreenType.REFERRAL_EVENT);
        lineItemsCanvas.setParentTitle(EventType.REFERRAL.getDescription());
        // Member id, event sequence and dates are read from the presenter, so the presenter and
        // its model must be set before this tab is built.
        lineItemsCanvas.setParentMemberId(this.presenter.getMemberId());
        lineItemsCanvas.setParentEventSeq(this.presenter.getEventSeq());
        // Start and end dates are parsed from the model's date strings and handed to the line item
        // widget as its parent's date range.
        final Date startDate = CalendarUtil.getDateFromDateString(this.presenter.getModel().getStartDateAsString());
        lineItemsCanvas.setParentStartDate(startDate);
        final Date endDate = CalendarUtil.getDateFromDateString(this.presenter.getModel().getEndDateAsString());
        lineItemsCanvas.setParentEndDate(endDate);

        // The tracker must be handed over before initialize so the widget has it while setting
        // itself up.
        lineItemsCanvas.setIcdVersionTracker(this.icdVersionTracker);
        lineItemsCanvas.setReferralView(this);
        // Initialize runs after all parent values are set, since the widget is configured from
        // them.
        lineItemsCanvas.initialize();
        lineItemTab.setPane(lineItemsCanvas);

        // Save the lineItemWidget in the icdVersionTracker
        this.icdVersionTracker.setLineItemWidget(this.lineItemsCanvas);

        return lineItemTab;
    }

    private Tab buildDetailsTab()
    {
        detailsTab = new Tab("Details");

        // Multiple visibility mode lets several sections be expanded at once.
        this.referralStack.setID(getAutomationID("referralEventDetailsTab"));
        this.referralStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        this.referralStack.setWidth100();
        // With visible overflow, this height only sets a starting size; the stack grows to fit its
        // sections.
        this.referralStack.setHeight(100);
        this.referralStack.setOverflow(Overflow.VISIBLE);

        // add sections to detail section
        configureDetailsEventManagementSection();
        // Sections are added to the stack in call order, which is the order they appear on screen.
        configureDetailsAuthorizationSection();
        configureDetailsReferralSection();
        configureDetailsProviderAndFacilitySection();
        configureDetailsDiagnosisSection();
        configureDetailsCommentsSection();

        // add referral stack to details tab
        this.referralStack.setMargin(10);
        detailsTab.setPane(this.referralStack);

        return detailsTab;
    }

    /**
     * Uses the selector and static text fields, so they must already be created before this runs,
     * or the width calls below fail on null.
     */
    private void configureDetailsEventManagementSection()
    {
        // set up grid layout in section stack
        this.detailsEventMgmtSectionVLayout.setOverflow(Overflow.VISIBLE);
        this.eventManagementSection.setExpanded(true);
        this.eventManagementSection.setCanCollapse(true);
        this.eventManagementSection.setID(getAutomationID("referralEventEventManagementSection"));

        // set up spacer
        final SpacerItem si = new SpacerItem();
        si.setWidth(10);

        configureAndAddForm(this.eventManagementForm, "referralEventManagementForm");
        // Five columns for name, spacer, status, spacer and case, matching the items set below.
        this.eventManagementForm.setColWidths(new Object[] { "200", "10", "150", "*", "*" });
        this.eventManagementForm.setNumCols(5);
        this.eventManagementForm.setWidth(750);
        this.eventManagementForm.setAutoFocus(true);

        // configure items
        this.eventManagerNameItem.setWidth(200);
        this.eventManagerStatusItem.setWidth(180);
        UIFormatter.configureSelectItem(this.eventManagerCaseItem);
        // The case item ends the row so the create/close form starts on its own line.
        this.eventManagerCaseItem.setEndRow(true);
        this.eventManagerCaseItem.setWidth(300);
        // Case options come from the presenter's cases data source rather than a profile list.
        this.eventManagerCaseItem.setOptionDataSource(getPresenter().getCasesDS());

        // add fields to grid layout
        this.eventManagementForm.setItems(new FormItem[] { this.eventManagerNameItem, si,
            this.eventManagerStatusItem, si, this.eventManagerCaseItem });

        configureAndAddForm(this.createCloseForm, "referralEventCreateCloseForm");
        // Column widths follow the item order below: created by, spacer, close reason, spacer,
        // close date.
        this.createCloseForm.setColWidths(new Object[] { "150", "10", "150", "10", "150" });
        this.createCloseForm.setNumCols(5);
        this.createCloseForm.setWidth(750);
        this.createCloseForm.setAutoFocus(true);

        // configure items
        this.createdByItem.setWidth(200);
        this.createdByItem.setVisible(false);
        this.closeDateItem.setWidth(100);
        this.closeDateItem.setVisible(false);
        this.closeReasonItem.setWidth(230);
        this.closeReasonItem.setVisible(false);

        // add fields to grid layout
        this.createCloseForm.setItems(new FormItem[] { this.createdByItem, si, this.closeReasonItem, si,
            this.closeDateItem });

        this.detailsEventMgmtSectionVLayout.setMembers(new Canvas[] { this.eventManagementForm,
            this.createCloseForm });
        this.eventManagementSection.addItem(this.detailsEventMgmtSectionVLayout);

        // add event management section
        this.referralStack.addSection(this.eventManagementSection);
    }

}

/*
 * Builds and runs a member search screen. layout() puts together several parts: a basic form (an
 * optional client drop-down, member ID, name, birth date and alternate ID), a member status radio
 * group, a folding advanced panel of provider/facility and benefit-plan fields, Search and Clear
 * buttons, and a results grid inside a section stack that stays hidden until a search or the
 * presenter shows it. performMemberSearch() checks the birth date, makes sure at least one
 * criterion is filled, then builds a SmartGWT Criteria from every field and fetches it into the
 * grid. The presenter supplies the grid's data source and the drop-down contents, and attaches its
 * own handlers through the add...Handler methods. Every widget is a field shared between methods,
 * so layout() has to run before searching, clearing or loading drop-downs.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.client.ClientLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitPlanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BenefitProductLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.MemberSearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberStatusType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.AnimationEffect;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RadioGroupItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ClickEvent;
import com.smartgwt.client.widgets.form.fields.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * View half of a presenter/view pair. It owns every widget of the member search tab and exposes
 * the narrow MemberSearchTabView operations the presenter calls to fill drop-downs, register
 * handlers and show or hide results.
 */
public class MemberSearchTabViewImpl extends AbstractView<MemberSearchTabPresenter> implements
        MemberSearchTabView
{
    /**
     * Root container returned by asWidget() and getRootCanvas(). Its overridden destroy() tears
     * down the three provider/facility pickers before the layout's own destroy runs.
     */
    private final VLayout basePanel = new VLayout()
    {
        @Override
        public void destroy()
        {
            // These three items are only assigned in createFieldsForAdvanceSearch(), which
            // layout() calls, so destroying this panel assumes layout() has already run.
            providerIdItemAdvanced.destroy();
            facilityIdItemAdvanced.destroy();
            pcpIdItem.destroy();
            super.destroy();
        }
    };
    /**
     * Common stem for the automation IDs of forms, buttons and the grid, for example
     * "memberSearch" + "FieldsForm".
     */
    private static final String MEMBER_SEARCH_PREFIX = "memberSearch";
    // error constants
    private static final String INVALID_BIRTH_DATE = "Birth Date is in an invalid date range.";
    /**
     * Only placed on the basic form when the cached system configuration requires a client, yet it
     * is always created and always read by performMemberSearch().
     */
    private SelectItem clientSelectItem;

    /**
     * Pressing Enter here starts a search directly, through the key handler added in
     * createFieldsForBasicSearch().
     */
    private TextItem memberIdItem;

    /**
     * Pressing Enter here starts a search as well, and the presenter may add more key handlers
     * through addMemberNameKeyPressHandler().
     */
    private TextItem memberNameItem;

    /**
     * Has no Enter-key handler, unlike the member ID and name fields.
     */
    private TextItem alternateIdItem;

    /**
     * Read through CalendarUtil.getDateItemValue both for the range check and for the criteria.
     */
    private DateItem memberDOBItem;

    /**
     * Holds the status key sent with every search. layout() preselects ELIGIBLE, and neither Clear
     * nor resetControls() touches it.
     */
    private RadioGroupItem memberStatusRadioGroup;

    /**
     * No click handler is attached in this class, so the Search button only searches once the
     * presenter registers one through addMemberSearchSubmitItemClickHandler().
     */
    private final IButton memberSearchButton = new IButton("Search");

    /**
     * Its handler is wired in layout() and clears both forms, the picker IDs and the grid
     * criteria.
     */
    private final IButton memberClearButton = new IButton("Clear");
    /**
     * Wraps the advanced panel. It starts hidden, and the "Advanced Search..." link toggles it
     * with a wipe animation.
     */
    private final VLayout memberAdvancedSearchLayout = new VLayout();

    // Results Panel
    private final MemberSearchGrid memberSearchResultsGrid = new MemberSearchGrid();

    /**
     * Holds the results grid under a fixed "Results" header. It is hidden until
     * performMemberSearch() or showResultsSection(true) shows it.
     */
    private final SectionStack memberResultsSection = new SectionStack();
    /**
     * Single headerless section holding the basic form, the advanced link, the advanced panel and
     * the buttons.
     */
    private final SectionStack memberSearchStack = new SectionStack();

    // PROVIDER ADVANCED SEARCH FIELDs
    private ProviderSelectItem providerIdItemAdvanced;
    /**
     * Its facility ID, not its display string, goes into the search criteria.
     */
    private FacilitySelectItem facilityIdItemAdvanced;
    /**
     * Provider picker used as the PCP criterion. Like providerIdItemAdvanced, it contributes
     * getProviderId() to the criteria.
     */
    private ProviderSelectItem pcpIdItem;

    /**
     * Its options are loaded by setPlanSelectItemValueMap() from a coverage profile.
     */
    private SelectItem planSelectItem;
    /**
     * Its options are loaded by setProductSelectItemValueMap().
     */
    private SelectItem productSelectItem;
    /**
     * Its options are loaded by setCarrierSelectItemValueMap() from a map the caller has already
     * built.
     */
    private SelectItem carrierSelectItem;
    /**
     * Its options are loaded by setRegionSelectItemValueMap().
     */
    private SelectItem regionSelectItem;
    /**
     * Its options are loaded by setSubprogramSelectItemValueMap().
     */
    private SelectItem subprogramSelectItem;
    /**
     * Free-text field, so whatever the user types is sent as the group criterion.
     */
    private TextItem groupIdItem;
    /**
     * Shared width in pixels for every advanced-search item.
     */
    private final int ITEM_WIDTH = 250;

    // ==================================================

    private static int instanceIndex = 0;

    /**
     * Each new instance gets a distinct index, which the base view receives.
     */
    public MemberSearchTabViewImpl()
    {
        // Pre-increment, so the first instance passes 1, the second 2, and so on. The counter is
        // static and never reset.
        super(++instanceIndex);
    }

    /**
     * Creates the advanced-search items with their hints and widths but does not place them.
     * layout() adds them to the "By Provider/Facility" and "By Benefits Plan" forms, and must call
     * this before building those forms.
     */
    private void createFieldsForAdvanceSearch()
    {

        // PROVIDER/FACILITY ADVANCED SEARCH FIELDs *****************************************
        providerIdItemAdvanced = new ProviderSelectItem(
                getAutomationID(CONTROL.PROVIDER_ID), "Provider ID");
        // Column span 3 together with end-row keeps each picker on its own row of the
        // provider/facility form.
        providerIdItemAdvanced.setWidth(ITEM_WIDTH);
        providerIdItemAdvanced.setEndRow(true);
        providerIdItemAdvanced.setColSpan(3);
        providerIdItemAdvanced.setHint("Enter ID...");
        providerIdItemAdvanced.setShowHintInField(true);
        providerIdItemAdvanced.setSelectOnFocus(true);
        // Restricts this picker with the ProviderSelectItem flag setAllProvidersOnly, the same
        // setting used for the PCP picker below.
        providerIdItemAdvanced.setAllProvidersOnly(true);

        pcpIdItem = new ProviderSelectItem(getAutomationID(CONTROL.PCP), "PCP");
        pcpIdItem.setWidth(ITEM_WIDTH);
        pcpIdItem.setEndRow(true);
        pcpIdItem.setColSpan(3);
        pcpIdItem.setHint("Enter Name...");
        pcpIdItem.setShowHintInField(true);
        pcpIdItem.setSelectOnFocus(true);
        pcpIdItem.setAllProvidersOnly(true);

        facilityIdItemAdvanced = new FacilitySelectItem(
                getAutomationID(CONTROL.FACILITY_ID), "Facility ID");
        facilityIdItemAdvanced.setWidth(ITEM_WIDTH);
        facilityIdItemAdvanced.setEndRow(true);
        facilityIdItemAdvanced.setColSpan(3);
        facilityIdItemAdvanced.setHint("Enter ID...");
        facilityIdItemAdvanced.setShowHintInField(true);
        facilityIdItemAdvanced.setSelectOnFocus(true);
        // The facility picker counterpart of the all-providers flag on the two provider pickers.
        facilityIdItemAdvanced.setAllFacilitiesOnly(true);

        // BENEFITS ADVANCED SEARCH FIELDs **************************************************
        planSelectItem = new SelectItem(getAutomationID(CONTROL.BENEFIT_PLAN),
                TerminologyHelper.adjustForTerminology("Plan"));
        // Select values are not saved into the form's value set, so they are read straight from
        // the items in performMemberSearch().
        planSelectItem.setShouldSaveValue(false);
        planSelectItem.setWidth(ITEM_WIDTH);
        planSelectItem.setEmptyDisplayValue("Select...");
        planSelectItem.setShowHint(true);

        productSelectItem = new SelectItem(getAutomationID(CONTROL.BENEFIT_PRODUCT),
                TerminologyHelper.adjustForTerminology("Product"));
        productSelectItem.setShouldSaveValue(false);
        productSelectItem.setWidth(ITEM_WIDTH);
        productSelectItem.setEmptyDisplayValue("Select...");
        productSelectItem.setShowHint(true);

        carrierSelectItem = new SelectItem(getAutomationID(CONTROL.BENEFIT_CARRIER),
                TerminologyHelper.adjustForTerminology("Carrier"));
        carrierSelectItem.setShouldSaveValue(false);
        carrierSelectItem.setWidth(ITEM_WIDTH);
        carrierSelectItem.setEmptyDisplayValue("Select...");
        carrierSelectItem.setShowHint(true);
        // Carrier, region and subprogram allow an empty choice from the list. Plan and product
        // rely on the blank "Select..." entry that their value-map setters add.
        carrierSelectItem.setAllowEmptyValue(true);

        regionSelectItem = new SelectItem(getAutomationID(CONTROL.BENEFIT_REGION),
                TerminologyHelper.adjustForTerminology("Region"));
        regionSelectItem.setShouldSaveValue(false);
        regionSelectItem.setWidth(ITEM_WIDTH);
        regionSelectItem.setAllowEmptyValue(true);
        regionSelectItem.setEmptyDisplayValue("Select...");
        regionSelectItem.setShowHint(true);

        // Unlike the other benefit labels, "Subprogram" is not passed through TerminologyHelper.
        subprogramSelectItem = new SelectItem(
                getAutomationID(CONTROL.BENEFIT_SUBPROGRAM), "Subprogram");
        subprogramSelectItem.setShouldSaveValue(false);
        subprogramSelectItem.setWidth(ITEM_WIDTH);
        subprogramSelectItem.setAllowEmptyValue(true);
        subprogramSelectItem.setEmptyDisplayValue("Select...");
        subprogramSelectItem.setShowHint(true);

        groupIdItem = new TextItem(getAutomationID(CONTROL.BENEFIT_GROUP),
                TerminologyHelper.adjustForTerminology("Group"));
        groupIdItem.setWidth(ITEM_WIDTH);
        groupIdItem.setHint("Enter Name...");
        groupIdItem.setShowHintInField(true);
        groupIdItem.setSelectOnFocus(true);

    }

    // ==================================================

    @Override
    public void layout()
    {

        // 15-pixel gap between the birth date and the alternate ID on the basic form.
        SpacerItem si = new SpacerItem();
        si.setWidth(15);

        // Both item factories must run first, because the forms, handlers and UI field map built
        // below refer to the items they create.
        createFieldsForBasicSearch();
        createFieldsForAdvanceSearch();

        // ***** DEFINE MEMBER STATUS PANEL **************************************************
        // Member Status Radio Group
        memberStatusRadioGroup = new RadioGroupItem(getAutomationID(CONTROL.STATUS_GROUP),
                "   " + "Member Status");
        // The three status keys in display order: all, eligible, active cases.
        memberStatusRadioGroup.setValueMap(
                MemberStatusType.ALL.getKey(),
                MemberStatusType.ELIGIBLE.getKey(),
                MemberStatusType.ACTIVE_CASES.getKey());
        memberStatusRadioGroup.setWidth(160);
        // Searches default to eligible members until the user picks another status.
        memberStatusRadioGroup.setValue(MemberStatusType.ELIGIBLE.getKey());

        // ***** DEFINE MEMBER DOB PANEL **************************************************
        // Member Birth Date
        memberDOBItem = new DateItem(getAutomationID(CONTROL.MEMBER_DOB), "Birth Date");
        // Shared date formatting and behaviour, applied before the item is placed on a form.
        UIFormatter.configureDateItem(memberDOBItem);

        // ***** DEFINE MEMBER FIELDS PANEL **************************************************
        // Member Fields Layout
        VLayout memberBasicSearchLayout = new VLayout();
        memberBasicSearchLayout.setLayoutLeftMargin(10);
        memberBasicSearchLayout.setLayoutTopMargin(15);
        memberBasicSearchLayout.setLayoutRightMargin(25);
        memberBasicSearchLayout.setWidth(250);
        memberBasicSearchLayout.setHeight(100);

        // Member Fields Form
        final DynamicForm memberBasicSearchForm = new DynamicForm();
        // Every form, button and section gets an automation ID built through getAutomationID, so
        // IDs carry this view's prefix and index.
        memberBasicSearchForm.setID(getAutomationID(MEMBER_SEARCH_PREFIX + "FieldsForm"));
        memberBasicSearchForm.setTitleOrientation(TitleOrientation.TOP);
        // A null suffix removes the default text after field titles, which sit above the fields.
        memberBasicSearchForm.setTitleSuffix(null);
        memberBasicSearchForm.setHeight(120);

        // Add the client item, too, if required by the site setup.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
        // The configuration must already be in the CacheManager under "configSettings". A missing
        // entry would fail with a NullPointerException right here.
        Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();
        // A null flag counts as false, so the client drop-down is left off the form.
        if ( requireClient != null && requireClient )
        {
            // The column count matches the item count: six items with the client drop-down, five
            // without it.
            memberBasicSearchForm.setNumCols(6);
            memberBasicSearchForm.setItems(clientSelectItem, memberIdItem, memberNameItem, memberDOBItem, si, alternateIdItem);
        }
        else
        {
            memberBasicSearchForm.setNumCols(5);
            memberBasicSearchForm.setItems(memberIdItem, memberNameItem, memberDOBItem, si, alternateIdItem);
        }
        memberBasicSearchLayout.addMember(memberBasicSearchForm);

        // Member Status Layout
        VLayout memberStatusLayout = new VLayout();

        final DynamicForm memberStatusForm = new DynamicForm();
        memberStatusForm.setID(getAutomationID(MEMBER_SEARCH_PREFIX + "StatusForm"));
        memberStatusForm.setNumCols(1);
        memberStatusForm.setTitleOrientation(TitleOrientation.TOP);
        memberStatusForm.setTitleSuffix(null);
        // The status radio group lives in its own single-column form, so clearing the basic form
        // leaves the status untouched.
        memberStatusForm.setFields(memberStatusRadioGroup);

        memberStatusLayout.setLayoutLeftMargin(15);
        memberStatusLayout.setLayoutTopMargin(15);
        memberStatusLayout.setLayoutRightMargin(15);
        memberStatusLayout.setHeight(140);
        memberStatusLayout.setWidth(160);
        memberStatusLayout.setBackgroundColor("#f3f3f3");
        memberStatusLayout.setMembersMargin(15);
        memberStatusLayout.setBorder("1px solid #ccc");
        memberStatusLayout.addMember(memberStatusForm);
        memberStatusLayout.setStyleName("searchOptionPanel");

        // Basic fields on the left and the shaded status box on the right, 500 pixels wide in
        // total.
        HLayout mainSearchLayout = new HLayout();
        mainSearchLayout.setWidth(500);
        mainSearchLayout.addMember(memberBasicSearchLayout);
        mainSearchLayout.addMember(memberStatusLayout);

        // ***** DEFINE ADVANCE SEARCH PANEL **************************************************

        HLayout advanceSearchPanel = new HLayout();
        advanceSearchPanel.setWidth(836);
        advanceSearchPanel.setMembersMargin(20);
        advanceSearchPanel.setBorder("1px solid #ccc");
        advanceSearchPanel.setLayoutLeftMargin(15);
        advanceSearchPanel.setLayoutRightMargin(5);
        advanceSearchPanel.setLayoutTopMargin(10);
        advanceSearchPanel.setLayoutBottomMargin(10);
        // This second call replaces the earlier margin of 20, so the two advanced forms end up 10
        // pixels apart.
        advanceSearchPanel.setMembersMargin(10);

        final DynamicForm advanceSearchfrmByProvFac = new DynamicForm();
        advanceSearchfrmByProvFac.setID(getAutomationID(MEMBER_SEARCH_PREFIX + "FieldsByProvFac"));
        advanceSearchfrmByProvFac.setWidth(100);
        advanceSearchfrmByProvFac.setHeight(70);
        advanceSearchfrmByProvFac.setTitleOrientation(TitleOrientation.TOP);
        advanceSearchfrmByProvFac.setTitleSuffix(null);
        advanceSearchfrmByProvFac.setGroupTitle("By Provider/Facility:");
        advanceSearchfrmByProvFac.setIsGroup(true);
        // Sets the group border style through the raw JavaScript config, since the typed setter
        // API is not used for it here.
        JSOHelper.setAttribute(advanceSearchfrmByProvFac.getConfig(), "groupBorderCSS", "1px solid #ccc");
        advanceSearchfrmByProvFac.setMargin(5);
        advanceSearchfrmByProvFac.setPadding(5);
        // Order on screen: PCP, then Provider ID, then Facility ID, each on its own row.
        advanceSearchfrmByProvFac.setItems(pcpIdItem, providerIdItemAdvanced, facilityIdItemAdvanced);

        final DynamicForm advanceSearchfrmByPlan = new DynamicForm();
        advanceSearchfrmByPlan.setID(getAutomationID(MEMBER_SEARCH_PREFIX + "FieldsByPlan"));
        advanceSearchfrmByPlan.setWidth(500);
        advanceSearchfrmByPlan.setHeight(40);
        advanceSearchfrmByPlan.setTitleOrientation(TitleOrientation.TOP);
        advanceSearchfrmByPlan.setTitleSuffix(null);
        advanceSearchfrmByPlan.setGroupTitle("By Benefits Plan:");
        advanceSearchfrmByPlan.setIsGroup(true);
        JSOHelper.setAttribute(advanceSearchfrmByPlan.getConfig(), "groupBorderCSS", "1px solid #ccc");
        advanceSearchfrmByPlan.setMargin(5);
        advanceSearchfrmByPlan.setPadding(5);
        // Two columns with six items gives three rows: plan and carrier, product and region, group
        // and subprogram.
        advanceSearchfrmByPlan.setNumCols(2);
        advanceSearchfrmByPlan.setItems(planSelectItem, carrierSelectItem, productSelectItem,
                regionSelectItem, groupIdItem, subprogramSelectItem);

        advanceSearchPanel.addMember(advanceSearchfrmByProvFac);
        advanceSearchPanel.addMember(advanceSearchfrmByPlan);

        memberAdvancedSearchLayout.setLayoutLeftMargin(10);
        memberAdvancedSearchLayout.setWidth(900);
        memberAdvancedSearchLayout.setHeight(190);
        memberAdvancedSearchLayout
                .setID(getAutomationID(MEMBER_SEARCH_PREFIX + "MemberAdvanceSearchSection"));
        // Clipping overflow keeps the wipe animation from drawing the panel outside its 190-pixel
        // height while it slides.
        memberAdvancedSearchLayout.setOverflow(Overflow.HIDDEN);
        memberAdvancedSearchLayout.setBorder("0px");
        memberAdvancedSearchLayout.setSmoothFade(true);
        memberAdvancedSearchLayout.addMember(advanceSearchPanel);
        // Hidden in several ways (visibility, setVisible and the hide() at the end of layout()) so
        // the panel starts closed and isVisible() is false on the first click.
        memberAdvancedSearchLayout.setVisibility(Visibility.HIDDEN);
        memberAdvancedSearchLayout.setVisible(false);

        VLayout advancedSearchLinkLayout = new VLayout();

        final DynamicForm advancedSearchLinkForm = new DynamicForm();
        advancedSearchLinkForm.setID(getAutomationID(MEMBER_SEARCH_PREFIX + "AdvancedSearchLink"));
        advancedSearchLinkForm.setWidth(150);
        advancedSearchLinkForm.setHeight(10);
        advancedSearchLinkForm.setNumCols(1);
        advancedSearchLinkForm.setTitleOrientation(TitleOrientation.TOP);
        advancedSearchLinkForm.setTitleSuffix(null);

        StaticTextItem advancedSearchLink = new StaticTextItem(
                getAutomationID("MemberAdvancedSearchLink"), "");
        advancedSearchLink.setValue("<u>Advanced Search...</u>");
        advancedSearchLink.setShowTitle(false);

        // Add in the click handlers for the Advanced Search link.
        advancedSearchLink.addClickHandler(new ClickHandler()
        {
            @Override
            public void onClick(ClickEvent event)
            {
                // Toggles on the layout's current visibility: the first click shows the panel, the
                // next hides it, each over a 500 ms wipe.
                if ( memberAdvancedSearchLayout.isVisible() )
                {
                    memberAdvancedSearchLayout.animateHide(AnimationEffect.WIPE, null, 500);
                }
                else
                {
                    memberAdvancedSearchLayout.animateShow(AnimationEffect.WIPE, null, 500);
                }
            }
        }); // end of advancedSearchLink ClickHandler definition

        // The link is a static text item with underlined HTML, so the form-item click handler
        // above acts as its click target.
        advancedSearchLinkForm.setFields(advancedSearchLink);

        advancedSearchLinkLayout.setLayoutLeftMargin(10);
        advancedSearchLinkLayout.setHeight(10);
        advancedSearchLinkLayout.addMember(advancedSearchLinkForm);

        // ***** DEFINE BUTTONS PANEL **************************************************

        // Clear button Handler
        memberClearButton.addClickHandler(new com.smartgwt.client.widgets.events.ClickHandler()
        {

            @Override
            public void onClick(com.smartgwt.client.widgets.events.ClickEvent event)
            {
                // Clears the basic form and both advanced forms. The status radio form is not
                // cleared, so the chosen status survives.
                memberBasicSearchForm.clearValues();
                advanceSearchfrmByProvFac.clearValues();
                // The pickers are also cleared through their own ID-clearing methods, in addition
                // to clearValues() on their form, so their selected IDs are reset as well.
                pcpIdItem.clearProviderId();
                providerIdItemAdvanced.clearProviderId();
                facilityIdItemAdvanced.clearFacilityId();
                groupIdItem.clearValue();
                advanceSearchfrmByPlan.clearValues();
                // Dropping the grid criteria and restoring the standard empty message also removes
                // any red error text left by a rejected search. The results section stays visible.
                memberSearchResultsGrid.clearCriteria();
                memberSearchResultsGrid.setEmptyMessage(Constants.EMPTY_RESULT_SET_MESSAGE);
            }
        });

        // Search button styling
        memberSearchButton.setLeft(55);
        // Styling only. The click behaviour comes from the presenter through
        // addMemberSearchSubmitItemClickHandler().
        memberSearchButton.setWidth(90);
        memberSearchButton.setIcon("search_icon.png");
        memberSearchButton.setID(getAutomationID(MEMBER_SEARCH_PREFIX + "Button"));

        // Clear button styling
        memberClearButton.setID(getAutomationID("memberClearButton"));
        memberClearButton.setWidth(70);

        // Add buttons to layout
        HLayout searchButtons = new HLayout(10);
        // The two buttons sit 10 pixels apart, below the advanced panel.
        searchButtons.setLayoutLeftMargin(10);
        searchButtons.setLayoutBottomMargin(5);
        searchButtons.setPadding(5);
        searchButtons.setAutoWidth();
        searchButtons.setHeight(30);
        searchButtons.addMember(memberSearchButton);
        searchButtons.addMember(memberClearButton);

        // ***** DEFINE DATA GRID **************************************************
        // member grid
        memberSearchResultsGrid.setID(getAutomationID(MEMBER_SEARCH_PREFIX + "ResultsGrid"));
        // The grid fills the results section, which in turn fills the rest of basePanel.
        memberSearchResultsGrid.setHeight100();
        memberSearchResultsGrid.setWidth100();
        memberSearchResultsGrid.setBorder("0px");
        // The presenter must already be attached when layout() runs, since the data source comes
        // from it.
        memberSearchResultsGrid.setDataSource(getPresenter().getMemberDataSource());
        memberSearchResultsGrid.setFieldsToGrid();
        memberSearchResultsGrid.setWrapCells(true);
        memberSearchResultsGrid.setAutoFitFieldsFillViewport(true);
        // When columns auto-fit to fill the viewport, the alternateId column takes up the extra
        // width.
        memberSearchResultsGrid.setAutoFitExpandField("alternateId");
        memberSearchResultsGrid.setFixedRecordHeights(false);

        // ==================================================

        // Results Section configuration
        String title = "Results";

        // A single fixed section: it cannot collapse and starts expanded.
        SectionStackSection section = new SectionStackSection(title);
        section.setID(getAutomationID(CONTROL.MEMBER_RESULTS));
        section.setCanCollapse(false);
        section.setExpanded(true);

        memberResultsSection.setID(getAutomationID(CONTROL.MEMBER_SECTION));
        // Uses the global section ID setting of the SectionStack.
        memberResultsSection.setUseGlobalSectionIDs(true);
        memberResultsSection.setWidth100();
        memberResultsSection.setHeight100();
        // Same 227-pixel minimum as basePanel, so the results area keeps some height even when the
        // search area grows.
        memberResultsSection.setMinMemberSize(227);
        memberResultsSection.setTop(10);
        // Hidden at first, so an empty grid is not shown before the first search.
        memberResultsSection.hide();
        memberResultsSection.addSection(section);
        // The grid is added as a member of the stack itself, alongside the section header.
        memberResultsSection.addMember(memberSearchResultsGrid);

        // member search
        SectionStackSection basicSearchSection = new SectionStackSection();
        basicSearchSection.setCanCollapse(false);
        basicSearchSection.setExpanded(true);
        basicSearchSection.setShowHeader(false);
        // Items stack top to bottom: the main fields, the advanced link, the advanced panel, then
        // the buttons.
        basicSearchSection.addItem(mainSearchLayout);
        basicSearchSection.addItem(advancedSearchLinkLayout);
        basicSearchSection.addItem(memberAdvancedSearchLayout);
        basicSearchSection.addItem(searchButtons);
        basicSearchSection.setAttribute("border", "0px");

        // Search section.
        memberSearchStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        // MULTIPLE visibility mode lets sections expand independently. This stack holds only the
        // one basic section.
        memberSearchStack.setID(getAutomationID(MEMBER_SEARCH_PREFIX + "MemberAdvanceSearchStack"));
        memberSearchStack.setWidth100();
        memberSearchStack.setOverflow(Overflow.VISIBLE);
        // Auto height lets the stack grow when the advanced panel opens and shrink when it closes.
        memberSearchStack.setAutoHeight();
        memberSearchStack.setMembersMargin(4);
        memberSearchStack.setBorder("0px");
        memberSearchStack.addSection(basicSearchSection);

        HLayout searchFields = new HLayout();
        // Add the stack to a wrapper layout
        searchFields.addMember(memberSearchStack);
        searchFields.setWidth(400);
        searchFields.setBorder("0px");
        searchFields.setAutoHeight();
        searchFields.setMembersMargin(3);

        // basePanel stacks the search area above the results section.
        basePanel.setMinMemberSize(227);
        basePanel.addMember(searchFields);
        basePanel.addMember(memberResultsSection);

        // Runs only after all items exist, because it reads their titles. Terminology is applied
        // afterwards, once the map has been filled.
        initializeUiFieldMap();
        applyTerminologyToAllFields();

        // Hide the advanced search panel last.
        memberAdvancedSearchLayout.hide();
    }

    /**
     * Creates the basic-search items and wires Enter on member ID and name straight to
     * performMemberSearch(). layout() chooses which of these items go on the form.
     */
    private void createFieldsForBasicSearch()
    {
        // ***** DEFINE MEMBER INPUT FIELDS **************************************************
        // Define the key codes.
        final String ENTER_KEY = "Enter";

        // Member Name.
        memberNameItem = new TextItem(getAutomationID("MemberNameItem"), "Name");
        // 300 pixels wide, with column span 3 and end-row, so the name gets its own wide row.
        memberNameItem.setWidth(300);
        memberNameItem.setEndRow(true);
        memberNameItem.setColSpan(3);
        memberNameItem.setHint("Enter Name...");
        memberNameItem.setShowHintInField(true);
        memberNameItem.setSelectOnFocus(true);
        memberNameItem.addKeyPressHandler(new KeyPressHandler()
        {
            @Override
            public void onKeyPress(KeyPressEvent event)
            {
                // Compares the key name with "Enter". Any other key, including Tab, does not start
                // a search.
                if ( event.getKeyName().equals(ENTER_KEY) )
                {
                    performMemberSearch();
                }
            }
        });

        // ClientId
        clientSelectItem = new SelectItem(getAutomationID(CONTROL.CLIENT), TerminologyHelper.adjustForTerminology("Client"));
        // Its value is read straight from the item, not from the form's saved values.
        clientSelectItem.setShouldSaveValue(false);
        clientSelectItem.setWidth(300);
        clientSelectItem.setEndRow(true);
        clientSelectItem.setColSpan(3);
        clientSelectItem.setEmptyDisplayValue("Select...");
        clientSelectItem.setShowHint(true);
        clientSelectItem.setSelectOnFocus(true);
        // Sets the raw openOnDownArrow attribute on the item, so the down arrow opens the option
        // list from the keyboard.
        clientSelectItem.setAttribute("openOnDownArrow", true);

        // Member ID
        memberIdItem = new TextItem(getAutomationID("MemberIdItem"), "Member ID");
        memberIdItem.setWidth(300);
        memberIdItem.setEndRow(true);
        memberIdItem.setColSpan(3);
        memberIdItem.setHint("Enter ID...");
        memberIdItem.setShowHintInField(true);
        memberIdItem.setSelectOnFocus(true);
        memberIdItem.addKeyPressHandler(new KeyPressHandler()
        {
            @Override
            public void onKeyPress(KeyPressEvent event)
            {
                // Same Enter check as the name field, so either field can start a search.
                if ( event.getKeyName().equals(ENTER_KEY) )
                {
                    performMemberSearch();
                }
            }
        });

        // Alternate ID
        alternateIdItem = new TextItem(
                getAutomationID(CONTROL.ALTERNATE_ID), "Alternate ID");
        // Narrower than the other basic fields so it fits after the 15-pixel spacer.
        alternateIdItem.setWidth(130);
        alternateIdItem.setHint("Enter ID...");
        alternateIdItem.setShowHintInField(true);
        alternateIdItem.setSelectOnFocus(true);
    }

    // ==================================================

    @Override
    public void resetControls()
    {
        // Null checks let this run before layout() has created the items. The results section is
        // hidden rather than the grid itself.
        if ( memberSearchResultsGrid != null )
        {
            memberResultsSection.hide();
            // Invalidating the cache makes the grid drop its loaded rows.
            memberSearchResultsGrid.invalidateCache();
        }

        // Only the basic-search items are reset here. The status radio group and all advanced
        // fields keep their values.
        if ( memberNameItem != null )
        {
            // The text fields are cleared, as is the client select.
            memberNameItem.clearValue();
        }
        if ( clientSelectItem != null )
        {
            clientSelectItem.clearValue();
        }
        if ( memberIdItem != null )
        {
            memberIdItem.clearValue();
        }
        if ( memberDOBItem != null )
        {
            memberDOBItem.clearValue();
        }
        if ( alternateIdItem != null )
        {
            alternateIdItem.clearValue();
        }
    }

    // ==================================================

    @Override
    public Widget asWidget()
    {
        // basePanel is a SmartGWT canvas, so it serves both as the GWT widget and as the root
        // canvas.
        return basePanel;
    }

    @Override
    public Canvas getRootCanvas()
    {
        return basePanel;
    }

    // ==================================================

    @Override
    public void performMemberSearch()
    {
        // The results section is shown first, so even a rejected search reveals the grid and its
        // error message.
        memberResultsSection.show();

        if ( memberSearchResultsGrid.isVisible() )
        {
            // The grid is rewound and its criteria cleared only if it is already visible.
            memberSearchResultsGrid.scrollToRow(0);
            memberSearchResultsGrid.clearCriteria();
        }

        // Force a refresh the member grid.
        memberSearchResultsGrid.invalidateCache();

        // If a birth date was specified, it needs to be in a valid range.
        Date birthDate = CalendarUtil.getDateItemValue(memberDOBItem);
        // No birth date means no range check. Otherwise the date must lie between the two fixed
        // bounds.
        if (birthDate != null)
        {
            Date startDateRange = CalendarUtil.getDateFromMMddyyyyDateString("01/01/1753");
            Date endDateRange = CalendarUtil.getDateFromMMddyyyyDateString("12/31/9999");
            // For example, 12/31/1752 is before 01/01/1753, so it is rejected. Both bound dates
            // themselves pass, because before() and after() are strict comparisons.
            if (birthDate.before(startDateRange) || birthDate.after(endDateRange))
            {
                memberSearchResultsGrid.setEmptyMessage("<span style='color: #ff0000'>" + INVALID_BIRTH_DATE
                    + "<span>");
                // Leaves without fetching. The cache was already invalidated above, so the grid
                // shows only the red message.
                return;
            }
        }

        // Check to see that some search criteria exist.
        if (memberNameItem.getValueAsString() == null &&
                memberIdItem.getValueAsString() == null &&
                CalendarUtil.getDateItemValue(memberDOBItem) == null &&
                alternateIdItem.getValueAsString() == null &&
                pcpIdItem.getValueAsString() == null &&
                facilityIdItemAdvanced.getValueAsString() == null &&
                providerIdItemAdvanced.getValueAsString() == null &&
                planSelectItem.getValueAsString() == null &&
                groupIdItem.getValueAsString() == null &&
                carrierSelectItem.getValueAsString() == null &&
                productSelectItem.getValueAsString() == null &&
                regionSelectItem.getValueAsString() == null &&
                subprogramSelectItem.getValueAsString() == null &&
                ( clientSelectItem.getValueAsString() == null || !StringUtil.isNotEmpty(clientSelectItem.getValueAsString())))
        {
            // Every field is empty, so no fetch is made and a red message is shown instead. The
            // status radio group is not part of this check, so a status alone never triggers a
            // search. The client counts as empty when it is null or fails StringUtil.isNotEmpty.
            memberSearchResultsGrid.setEmptyMessage("<span style='color: #ff0000'>"
                    + Constants.EMPTY_CRITERIA_MESSAGE + "<span>");
        }
        else
        {
            // Every key is added whether or not its field is filled, so the data source receives
            // the complete set of criteria names.
            Criteria criteria = new Criteria();
            criteria.addCriteria(MemberSearchSemanticType.NAME.getKey(),
                    memberNameItem.getValueAsString());
            criteria.addCriteria(MemberSearchSemanticType.MEMBER_ID.getKey(),
                    memberIdItem.getValueAsString());
            criteria.addCriteria(MemberSearchSemanticType.CLIENT_CODE.getKey(),
                    clientSelectItem.getValueAsString());
            criteria.addCriteria(MemberSearchSemanticType.DATE_OF_BIRTH.getKey(),
                    CalendarUtil.getDateItemValue(memberDOBItem));
            // Always present, because layout() preselects ELIGIBLE and clearing never empties it.
            criteria.addCriteria(MemberSearchSemanticType.MEMBER_STATUS_TYPE.getKey(),
                    memberStatusRadioGroup.getValueAsString());
            criteria.addCriteria(MemberSearchSemanticType.ALTERNATE_ID.getKey(),
                    alternateIdItem.getValueAsString());
            // The emptiness check above reads the pickers' display strings, but the criteria take
            // their selected IDs.
            criteria.addCriteria(MemberSearchSemanticType.PCP.getKey(),
                    pcpIdItem.getProviderId());
            criteria.addCriteria(MemberSearchSemanticType.FACILITY_ID.getKey(),
                    facilityIdItemAdvanced.getFacilityId());
            criteria.addCriteria(MemberSearchSemanticType.PROVIDER_ID.getKey(),
                    providerIdItemAdvanced.getProviderId());
            criteria.addCriteria(MemberSearchSemanticType.BENEFIT_PLAN.getKey(),
                    planSelectItem.getValueAsString());
            criteria.addCriteria(MemberSearchSemanticType.BENEFIT_GROUP.getKey(),
                    groupIdItem.getValueAsString());
            criteria.addCriteria(MemberSearchSemanticType.BENEFIT_CARRIER.getKey(),
                    carrierSelectItem.getValueAsString());
            criteria.addCriteria(MemberSearchSemanticType.BENEFIT_PRODUCT.getKey(),
                    productSelectItem.getValueAsString());
            criteria.addCriteria(MemberSearchSemanticType.BENEFIT_REGION.getKey(),
                    regionSelectItem.getValueAsString());
            criteria.addCriteria(MemberSearchSemanticType.BENEFIT_SUBPROGRAM.getKey(),
                    subprogramSelectItem.getValueAsString());

            // Fetch member data
            memberSearchResultsGrid.setEmptyMessage(Constants.EMPTY_RESULT_SET_MESSAGE);
            // Setting the standard empty message first replaces any earlier red error before the
            // fetch.
            memberSearchResultsGrid.fetchData(criteria);

        }
    }

    // ==================================================

    @Override
    public void addMemberIdKeyPressHandler(KeyPressHandler handler)
    {
        // Adds to the Enter-key handler already installed, so both run on a key press.
        memberIdItem.addKeyPressHandler(handler);
    }

    @Override
    public void addMemberNameKeyPressHandler(KeyPressHandler handler)
    {
        memberNameItem.addKeyPressHandler(handler);
    }

    @Override
    public void addMemberSearchSubmitItemClickHandler(
            com.smartgwt.client.widgets.events.ClickHandler handler)
    {
        // The only click handler on the Search button. Without it, the button does nothing.
        memberSearchButton.addClickHandler(handler);
    }

    @Override
    public void addMemberIdRecordClickHandler(RecordClickHandler handler)
    {
        // The handler fires on clicks in the member ID column, which the grid exposes through
        // getMemberIdField().
        memberSearchResultsGrid.getMemberIdField().addRecordClickHandler(handler);
    }

    // ==================================================

    @Override
    protected void initializeUiFieldMap()
    {
        // Guarded so repeated calls do not register the fields again. Keys are the item titles,
        // and the client title has already passed through TerminologyHelper.
        if ( !isUiFieldMapInitialized() )
        {
            super.addUiFieldToMap(memberIdItem.getTitle(), memberIdItem);
            super.addUiFieldToMap(clientSelectItem.getTitle(), clientSelectItem);
            super.addUiFieldToMap(memberStatusRadioGroup.getTitle(), memberStatusRadioGroup);
            // The grid has no title, so it is registered under a fixed name.
            super.addUiFieldToMap("MemberSearchResultsGrid", memberSearchResultsGrid);
        }
    }

    // ==================================================

    @Override
    public String getAutomationIdPrefix()
    {
        // Same prefix that getAutomationID() passes as its own default.
        return "Search";
    }

    // ==================================================

    @Override
    public void setPlanSelectItemValueMap(MemberCoverageProfileDTO memberCoverageProfile)
    {
        // The profile must not be null. If it has no plan list, the current options stay as they
        // are.
        ArrayList<BenefitPlanLookupDTO> planList = memberCoverageProfile.getBenefitPlanLookupList();

        if (planList != null)
        {
            LinkedHashMap<String, String> benefitPlanMap = new LinkedHashMap<String, String>();

            // The five-space key is entered first so the blank "Select..." choice is part of the
            // map handed to the sort helper.
            benefitPlanMap.put("     ", "Select...");

            for (BenefitPlanLookupDTO benefitPlan : planList)
            {
                // Descriptions are HTML-encoded before display. A repeated ID overwrites its
                // earlier description but keeps the first position in the LinkedHashMap.
                benefitPlanMap.put(benefitPlan.getId(),
                        StringUtil.encodeHtml(benefitPlan.getDescription()) );
            }

            // The item's options come from the helper, which is given the map including the
            // placeholder entry.
            ControlItemSortHelper.setSelectItemToSortedDsFromMap(this.planSelectItem, benefitPlanMap);
        }
    }

    // ==================================================

    @Override
    public void setProductSelectItemValueMap(MemberCoverageProfileDTO memberCoverageProfile)
    {
        // Same pattern as the plan list: a null list leaves the options unchanged, and a
        // placeholder entry comes first.
        ArrayList<BenefitProductLookupDTO> productList = memberCoverageProfile
                .getBenefitProductLookupList();

        if (productList != null)
        {
            LinkedHashMap<String, String> benefitProductMap = new LinkedHashMap<String, String>();

            benefitProductMap.put("     ", "Select...");

            for (BenefitProductLookupDTO benefitProduct : productList)
            {
                benefitProductMap.put(benefitProduct.getId(),
                        StringUtil.encodeHtml(benefitProduct.getDescription()) );
            }

            ControlItemSortHelper.setSelectItemToSortedDsFromMap(this.productSelectItem, benefitProductMap);
        }
    }

    // ==================================================
    @Override
    public void setClientSelectItemValueMap(MemberCoverageProfileDTO memberCoverageProfile)
    {
        // Clients follow the same placeholder, HTML-encoding and helper steps as plans and
        // products.
        ArrayList<ClientLookupDTO> clientList = memberCoverageProfile.getClientList();

        if (clientList != null)
        {
            LinkedHashMap<String, String> clientMap = new LinkedHashMap<String, String>();

            clientMap.put("     ", "Select...");

            for (ClientLookupDTO client : clientList)
            {
                clientMap.put(client.getId(),
                        StringUtil.encodeHtml(client.getDescription()) );
            }

            ControlItemSortHelper.setSelectItemToSortedDsFromMap(this.clientSelectItem, clientMap);
        }
    }

    @Override
    public void setCarrierSelectItemValueMap(LinkedHashMap<String, String> benefitCarrierMap)
    {
        // The caller supplies the finished map. No placeholder is added and no HTML-encoding is
        // done here, and the map goes through DropDownValueSorter.sort before being set.
        this.carrierSelectItem.setValueMap(DropDownValueSorter.sort(benefitCarrierMap));
    }

    // ==================================================

    @Override
    public void setRegionSelectItemValueMap(LinkedHashMap<String, String> benefitRegionMap)
    {
        // Same handling as carriers: the caller's map goes through DropDownValueSorter.sort.
        this.regionSelectItem.setValueMap(DropDownValueSorter.sort(benefitRegionMap));
    }

    // ==================================================

    @Override
    public void setSubprogramSelectItemValueMap(LinkedHashMap<String, String> benefitSubprogramMap)
    {
        // Same handling as carriers and regions.
        this.subprogramSelectItem.setValueMap(DropDownValueSorter.sort(benefitSubprogramMap));
    }

    // ==================================================

    @Override
    public String getAutomationID(String idPrefix)
    {
        // Every automation ID in this view goes through the inherited idHelper, including the
        // CONTROL-based overload below.
        return idHelper.getAutomationID(idPrefix);
    }

    @Override
    public String getAutomationID()
    {
        // Uses the same "Search" stem that getAutomationIdPrefix() returns.
        return getAutomationID("Search");
    }

    private String getAutomationID(CONTROL control)
    {
        // Turns a CONTROL constant into its name, which then goes through the string overload.
        return getAutomationID(control.getName());
    }

    // ==================================================

    @Override
    public void clearMemberSearchResults()
    {
        // Force the member grid to clear.
        if (memberSearchResultsGrid != null)
        {
            // Empties the loaded rows and rewinds to the first row. Unlike resetControls(), it
            // leaves the section visible and the criteria in place.
            memberSearchResultsGrid.invalidateCache();
            memberSearchResultsGrid.scrollToRow(0);
        }
    }

    // ==================================================

    @Override
    public void showResultsSection(boolean showResultsSection)
    {
        // Only toggles the section. The grid's data and criteria are left untouched.
        if ( showResultsSection )
        {
            memberResultsSection.show();
        }
        else
        {
            memberResultsSection.hide();
        }
    }

    // ==================================================

}

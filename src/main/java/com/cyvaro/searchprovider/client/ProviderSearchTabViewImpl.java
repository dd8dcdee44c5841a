/*
 * Builds and drives the provider search tab: a basic form for ID, name, tax ID, NPI, DEA and an
 * optional client, an advanced panel that a link slides open and shut, Search and Clear buttons,
 * and a results grid kept hidden until the first search. layout() builds the whole widget tree
 * into basePanel, then registers fields in the base view's UI field map, applies terminology and
 * hides the advanced panel. While building, it sends a provider search profile request handled by
 * ProviderSearchProfileAsyncCallback. The presenter wires events through the add...Handler methods
 * and fills the drop-downs through the set...ValueMap methods. performProviderSearch reads every
 * field, builds one Criteria and has the grid fetch it.
 */
package com.cyvaro.searchprovider.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ProviderSearchGrid;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.GetProvFacSearchProfileRequest;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SpecialtyDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderSearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.semantic.types.ProviderSearchSearcherSemanticType;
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
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ClickEvent;
import com.smartgwt.client.widgets.form.fields.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ProviderSearchTabViewImpl extends AbstractView<ProviderSearchTabPresenter> implements ProviderSearchTabView
{
	/**
	 * Shared by all instances and pre-incremented in the constructor, so the first view hands 1 to
	 * the base view, the second 2, and so on.
	 */
	private static int instanceIndex = 0;
	
	/**
	 * Titles for the buttons and form items below.
	 */
	private static String SEARCH = "Search";
	private static String CLEAR = "Clear";
	private static String NAME = "Name";
	private static String TAX_ID = "Tax ID";
	private static String NPI = "NPI";

	private static String ADDRESS1 = "Address 1";
	private static String ADDRESS2 = "Address 2";
	private static String CITY = "City";
	private static String STATE = "State";
	private static String ZIP = "Zip";
	private static String COUNTY = "County";
	
	private static String CLIENT = "Client";
	
	private final VLayout basePanel = new VLayout();

	private final static String PROVIDER_SEARCH_PREFIX = "providerSearch";
	private final SectionStack providerSearchStack = new SectionStack();
	private final VLayout providerAdvancedSearchLayout = new VLayout();
	/**
	 * These text items are named by their semantic type keys, and performProviderSearch sends
	 * their values under the same keys.
	 */
	private final TextItem providerNameItem =  new TextItem(ProviderSearchSearcherSemanticType.PROVIDER_NAME.getKey(), NAME);
	private final TextItem providerIdItem =  new TextItem(ProviderSearchSearcherSemanticType.PROVIDER_ID.getKey(), "Provider ID");
	private final TextItem providerTaxIdItem =  new TextItem(ProviderSearchSearcherSemanticType.TAX_ID.getKey(), TAX_ID);
	private final TextItem providerNpiItem =  new TextItem(ProviderSearchSearcherSemanticType.NPI.getKey(), NPI);
	private final TextItem providerDEAItem =  new TextItem(ProviderSearchSearcherSemanticType.DEA_NUMBER.getKey(), "DEA Number");
	private final TextItem providerAddress1Item =  new TextItem(ProviderSearchSearcherSemanticType.ADDRESS1.getKey(), ADDRESS1);
	private final TextItem providerAddress2Item =  new TextItem(ProviderSearchSearcherSemanticType.ADDRESS2.getKey(), ADDRESS2);
	private final TextItem providerCityItem =  new TextItem(ProviderSearchSearcherSemanticType.CITY.getKey(), CITY);
	private final TextItem providerZipItem =  new TextItem(ProviderSearchSearcherSemanticType.ZIP.getKey(), ZIP);
	private final TextItem providerCountyItem =  new TextItem(ProviderSearchSearcherSemanticType.COUNTY.getKey(), COUNTY);
	/**
	 * The two select items are named by automation IDs built from CONTROL values, not by semantic
	 * keys.
	 */
	private SelectItem providerStateSelectItem =  new SelectItem(getAutomationID(ProviderSearchTabView.CONTROL.PROVIDER_STATE), STATE);
	private SelectItem providerClientSelectItem =  new SelectItem(getAutomationID(ProviderSearchTabView.CONTROL.PROVIDER_CLIENT), CLIENT);

	private final IButton providerSearchButton = new IButton(SEARCH);
	private final IButton providerClearButton = new IButton(CLEAR);


	private final SectionStack providerResultsSection = new SectionStack();
	private final ProviderSearchGrid providerSearchResultsGrid = new ProviderSearchGrid();
	/**
	 * These three items are created only in buildProviderSearchLayout, so they stay null until
	 * layout() runs. The Clear handler, performProviderSearch and initializeUiFieldMap all
	 * dereference them.
	 */
	private TextItem providerAddressItem;
	private SelectItem specialitySelectItem;
	private SelectItem providerRiskGroupSelectItem;

	public ProviderSearchTabViewImpl ()
	{
		// Pre-increment gives each view a distinct number starting at 1 before the base view is
		// built.
		super(++instanceIndex);
	}

	/**
	 * Lays out provider search button, provider search field form, and search result grid.
	 */
	@Override
	public void layout()
	{
		// Building must come first: initializeUiFieldMap registers providerRiskGroupSelectItem,
		// which is still null until the build creates it. Terminology is applied only after the
		// map is filled.
		basePanel.addMember(buildProviderSearchLayout());
		initializeUiFieldMap();
		applyTerminologyToAllFields();
		// The advanced panel is already set hidden during the build; hiding it again makes sure
		// the first click on the link runs the show branch.
		providerAdvancedSearchLayout.hide();
	}

	private VLayout buildProviderSearchLayout ()
	{
		// Five pixels between the search area and the results section, with each member kept at
		// least 227 pixels tall.
		VLayout rootTabLayout = new VLayout(5);
		rootTabLayout.setMinMemberSize(227);

		SpacerItem si = new SpacerItem();
		si.setWidth(5);

		  // With colSpan 3 and endRow, the client selector fills a whole row of the three-column
		  // basic form, as do the name and ID items below.
		  providerClientSelectItem.setShouldSaveValue(false);
		  providerClientSelectItem.setWidth(300);
		  providerClientSelectItem.setAllowEmptyValue(true);
		  providerClientSelectItem.setEmptyDisplayValue("Select...");
		  providerClientSelectItem.setShowHint(true);
		  providerClientSelectItem.setColSpan(3);
		  providerClientSelectItem.setSelectOnFocus(true);
		  providerClientSelectItem.setAttribute("openOnDownArrow", true);
		  providerClientSelectItem.setEndRow(true);
		  
		  providerNameItem.setWidth(300);
		  providerNameItem.setEndRow(true);
		  providerNameItem.setColSpan(3);
		  providerNameItem.setHint("Enter Name...");
		  providerNameItem.setShowHintInField(true);
		  providerNameItem.setSelectOnFocus(true);
		    
		  providerIdItem.setWidth(300);
		  providerIdItem.setEndRow(true);
		  providerIdItem.setColSpan(3);
		  providerIdItem.setHint("Enter ID...");
		  providerIdItem.setShowHintInField(true);
		  providerIdItem.setSelectOnFocus(true);
		    
		  // The specialty list has no allowEmptyValue. Its empty choice comes from the placeholder
		  // entry that setSpecialitySelectItemValueMap puts first.
		  specialitySelectItem =  new SelectItem(getAutomationID(ProviderSearchTabView.CONTROL.SPECIALITY), "Specialty");
		  specialitySelectItem.setShouldSaveValue(false);
		  specialitySelectItem.setWidth(400);
		  specialitySelectItem.setEmptyDisplayValue("Select...");
		  specialitySelectItem.setShowHint(true);
		  specialitySelectItem.setColSpan(4);
		  specialitySelectItem.setSelectOnFocus(true);
		  specialitySelectItem.setAttribute("openOnDownArrow", true);

		  // Specialty spans 4 columns without ending the row, and risk group spans 4 and ends it,
		  // so the two share the first row of the eight-column advanced form.
		  providerRiskGroupSelectItem =  new SelectItem(getAutomationID(ProviderSearchTabView.CONTROL.PROVIDER_RISK_GROUP), "Risk Group");
		  providerRiskGroupSelectItem.setShouldSaveValue(false);
		  providerRiskGroupSelectItem.setWidth(400);
		  providerRiskGroupSelectItem.setAllowEmptyValue(true);
		  providerRiskGroupSelectItem.setEmptyDisplayValue("Select...");
		  providerRiskGroupSelectItem.setShowHint(true);
		  providerRiskGroupSelectItem.setEndRow(true);
		  providerRiskGroupSelectItem.setColSpan(4);
		  providerRiskGroupSelectItem.setSelectOnFocus(true);
		  providerRiskGroupSelectItem.setAttribute("openOnDownArrow", true);

		  // Address detail (4 columns), address 1 (2) and address 2 (2) fill the second row of
		  // eight. City, state, zip and county at 2 each fill the third.
		  providerAddressItem = new TextItem(getAutomationID(ProviderSearchTabView.CONTROL.ADDRESS), "Address Detail");
		  providerAddressItem.setWidth(400);
		  providerAddressItem.setSelectOnFocus(true);
		  providerAddressItem.setColSpan(4);
		  providerAddressItem.setHint("Enter an address detail...");
		  providerAddressItem.setShowHintInField(true);

		  providerAddress1Item.setWidth(200);
		  providerAddress1Item.setHint("Enter an address 1 line...");
		  providerAddress1Item.setColSpan(2);
		  providerAddress1Item.setShowHintInField(true);
		  providerAddress1Item.setSelectOnFocus(true);
		    
		  providerAddress2Item.setWidth(200);
		  providerAddress2Item.setHint("Enter an address 2 line...");
		  providerAddress2Item.setColSpan(2);
		  providerAddress2Item.setShowHintInField(true);
		  providerAddress2Item.setSelectOnFocus(true);
		    
		  providerCityItem.setWidth(200);
		  providerCityItem.setHint("Enter Name...");
		  providerCityItem.setColSpan(2);
		  providerCityItem.setShowHintInField(true);
		  providerCityItem.setSelectOnFocus(true);
		    
		  providerStateSelectItem.setShouldSaveValue(false);
		  providerStateSelectItem.setWidth(200);
		  providerStateSelectItem.setAllowEmptyValue(true);
		  providerStateSelectItem.setEmptyDisplayValue("Select...");
		  providerStateSelectItem.setShowHint(true);
		  providerStateSelectItem.setColSpan(2);
		  providerStateSelectItem.setSelectOnFocus(true);
		  providerStateSelectItem.setAttribute("openOnDownArrow", true);
		    
		  providerZipItem.setWidth(200);
		  providerZipItem.setHint("Enter Code...");
		  providerZipItem.setColSpan(2);
		  providerZipItem.setShowHintInField(true);
		  providerZipItem.setSelectOnFocus(true);

		  providerCountyItem.setWidth(200);
		  providerCountyItem.setHint("Enter Name...");
		  providerCountyItem.setColSpan(2);
		  providerCountyItem.setShowHintInField(true);
		  providerCountyItem.setSelectOnFocus(true);

		  // Tax ID, NPI and DEA keep the default single column, so the three share one row of the
		  // three-column basic form.
		  providerTaxIdItem.setWidth(100);
		  providerTaxIdItem.setHint("Enter Tax ID...");
		  providerTaxIdItem.setShowHintInField(true);
		  providerTaxIdItem.setSelectOnFocus(true);
		    
		  providerNpiItem.setWidth(100);
		  providerNpiItem.setHint("Enter NPI...");
		  providerNpiItem.setShowHintInField(true);
		  providerNpiItem.setSelectOnFocus(true);

		  providerDEAItem.setWidth(100);
		  // Only this hint is passed through TerminologyHelper; the other hints are used as
		  // written.
		  providerDEAItem.setHint(TerminologyHelper.adjustForTerminology("Enter DEA..."));
		  providerDEAItem.setShowHintInField(true);
		  providerDEAItem.setSelectOnFocus(true);


		VLayout mainSearchLayout = new VLayout();
		DynamicForm mainSearchForm = new DynamicForm();
		mainSearchForm.setID("providerSearchFieldsForm");
		mainSearchForm.setNumCols(3);
		mainSearchForm.setTitleOrientation(TitleOrientation.TOP);
		mainSearchForm.setTitleSuffix(null);

		// The cache must already hold a "configSettings" entry when layout runs, since its system
		// configuration is read here without a null check.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
		Boolean requireClient  = configSettings.getSystemConfiguration().getRequireClient();

		// A null requireClient counts as false. The client selector is then left off the form, but
		// Clear and performProviderSearch still read and reset it.
		if (null != requireClient && requireClient)
		{
			mainSearchForm.setItems(providerClientSelectItem, providerIdItem, providerNameItem, providerTaxIdItem, providerNpiItem, providerDEAItem);
		}
		else
		{
			mainSearchForm.setItems(providerIdItem, providerNameItem, providerTaxIdItem, providerNpiItem, providerDEAItem);
		}

		mainSearchForm.setHeight(120);
		mainSearchLayout.setLayoutLeftMargin(15);
		mainSearchLayout.setLayoutTopMargin(15);
		mainSearchLayout.setWidth(250);
		mainSearchLayout.setHeight(120);
		mainSearchLayout.addMember(mainSearchForm);


		HLayout advanceSearchPanel  = new HLayout();
		advanceSearchPanel.setWidth(950);
		advanceSearchPanel.setBorder("1px solid #ccc");
		advanceSearchPanel.setLayoutLeftMargin(20);
		advanceSearchPanel.setLayoutTopMargin(10);
		advanceSearchPanel.setLayoutBottomMargin(10);
		advanceSearchPanel.setMembersMargin(10);
		advanceSearchPanel.setLayoutRightMargin(5);

	    DynamicForm advanceSearchfrm  = new DynamicForm();
	    advanceSearchfrm.setID("providerAdvanceSearchFields");
	    advanceSearchfrm.setWidth(900);
	    advanceSearchfrm.setHeight(170);
	    advanceSearchfrm.setTitleOrientation(TitleOrientation.TOP);
	    advanceSearchfrm.setTitleSuffix(null);
	    advanceSearchfrm.setMargin(5);
	    advanceSearchfrm.setPadding(5);
	    advanceSearchfrm.setNumCols(8);
	    // The form is drawn as a group so the "By Providers:" title shows, while the raw
	    // groupBorderCSS attribute set to 0px removes the group's border.
	    JSOHelper.setAttribute(advanceSearchfrm.getConfig(), "groupBorderCSS", "0px");
	    advanceSearchfrm.setGroupTitle("By Providers:");
	    advanceSearchfrm.setIsGroup(true);
	    
	    advanceSearchfrm.setItems(specialitySelectItem, providerRiskGroupSelectItem, providerAddressItem, providerAddress1Item, providerAddress2Item, providerCityItem, providerStateSelectItem, providerZipItem, providerCountyItem);

	    advanceSearchPanel.addMember(advanceSearchfrm);

		providerAdvancedSearchLayout.setLayoutLeftMargin(15);
		providerAdvancedSearchLayout.setWidth(1050);
		providerAdvancedSearchLayout.setHeight(200);
		providerAdvancedSearchLayout.setID(getAutomationID("providerSearchProviderAdvanceSearchSection"));
		// Hidden overflow clips the contents while the wipe animation changes the panel's size.
		providerAdvancedSearchLayout.setOverflow(Overflow.HIDDEN);
		providerAdvancedSearchLayout.setBorder("0px");
		providerAdvancedSearchLayout.setSmoothFade(true);
		providerAdvancedSearchLayout.addMember(advanceSearchPanel);
		// The panel starts hidden, so the first click on the link shows it.
		providerAdvancedSearchLayout.setVisibility(Visibility.HIDDEN);
		providerAdvancedSearchLayout.setVisible(false);

		VLayout advancedSearchLinkLayout = new VLayout();
		DynamicForm advancedSearchLinkForm = new DynamicForm();
		advancedSearchLinkForm.setID("providerSearchAdvancedSearchLink");
		advancedSearchLinkForm.setWidth(150);
		advancedSearchLinkForm.setHeight(10);
		advancedSearchLinkForm.setNumCols(1);
		advancedSearchLinkForm.setTitleOrientation(TitleOrientation.TOP);
		advancedSearchLinkForm.setTitleSuffix(null);

		StaticTextItem advancedSearchLink = new StaticTextItem(getAutomationID("ProviderAdvancedSearchLink"), "");
		advancedSearchLink.setValue("<u>Advanced Search...</u>");
		advancedSearchLink.setShowTitle(false);
		// Toggles the advanced panel using its current visibility: a visible panel is wiped away,
		// a hidden one is wiped in, each over 500 milliseconds.
		advancedSearchLink.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event)
			{
		    	if (providerAdvancedSearchLayout.isVisible())
		    		providerAdvancedSearchLayout.animateHide(AnimationEffect.WIPE, null, 500);
		    	else
		    		providerAdvancedSearchLayout.animateShow(AnimationEffect.WIPE, null, 500);
			}
		});

		advancedSearchLinkForm.setFields(advancedSearchLink);
		advancedSearchLinkLayout.setLayoutLeftMargin(15);
		advancedSearchLinkLayout.setHeight(10);
		advancedSearchLinkLayout.addMember(advancedSearchLinkForm);

		// Resets every input and the grid's criteria. It does not hide the results section or
		// change the grid's empty message.
		providerClearButton.addClickHandler(new com.smartgwt.client.widgets.events.ClickHandler()
		{
			@Override
			public void onClick(com.smartgwt.client.widgets.events.ClickEvent event)
			{
				// The client selector is set to null rather than cleared, as it is not on the form
				// when no client is required. Every other field is cleared with clearValue.
				providerClientSelectItem.setValue((String) null);
				providerIdItem.clearValue();
				providerNameItem.clearValue();
				providerTaxIdItem.clearValue();
				specialitySelectItem.clearValue();
				providerRiskGroupSelectItem.clearValue();
				providerAddressItem.clearValue();
				providerNpiItem.clearValue();
				providerDEAItem.clearValue();
				providerAddress1Item.clearValue();
				providerAddress2Item.clearValue();
				providerCityItem.clearValue();
				providerStateSelectItem.clearValue();
				providerZipItem.clearValue();
				providerCountyItem.clearValue();
				providerSearchResultsGrid.clearCriteria();
			}
		});

		// No click handler is attached to the Search button here; the presenter adds one through
		// addProviderSearchSubmitItemClickHandler.
		providerSearchButton.setLeft(55);
		providerSearchButton.setWidth(90);
		providerSearchButton.setID(getAutomationID("providerSearchButton"));
		providerSearchButton.setIcon("search_icon.png");
		providerClearButton.setID(getAutomationID("providerClearButton"));
		providerClearButton.setWidth(70);
		HLayout searchButtons = new HLayout(10);
		searchButtons.setLayoutLeftMargin(15);
		searchButtons.setLayoutBottomMargin(5);
		searchButtons.setPadding(5);
		searchButtons.setAutoWidth();
		searchButtons.setAutoHeight();
		searchButtons.addMember(providerSearchButton);
		searchButtons.addMember(providerClearButton);

		providerSearchResultsGrid.setID("providerSearchResultsGrid");
		providerSearchResultsGrid.setHeight100();
		providerSearchResultsGrid.setWidth("99%");
		providerSearchResultsGrid.setBorder("0px");
		// The data source comes from the presenter, so getPresenter() must return a presenter
		// before layout() is called.
		providerSearchResultsGrid.setDataSource(getPresenter().getProviderDataSource());
		providerSearchResultsGrid.setAllowViewAccessForProvider(true);

		providerSearchResultsGrid.setWrapCells(true);
		providerSearchResultsGrid.setAutoFitFieldsFillViewport(true);
		// Auto-fit columns fill the viewport, any width left over goes to the "address" field, and
		// the rows grow to fit the wrapped cells.
		providerSearchResultsGrid.setAutoFitExpandField("address");
		providerSearchResultsGrid.setFixedRecordHeights(false);

		String title = "Results";
		// The single "Results" section cannot collapse. The whole stack stays hidden until
		// performProviderSearch first shows it.
		SectionStackSection section = new SectionStackSection(title);
		section.setID(getAutomationID(CONTROL.PROVIDER_RESULTS));
	    section.setCanCollapse(false);
	    section.setExpanded(true);

	    providerResultsSection.setID(getAutomationID(CONTROL.PROVIDER_SECTION));
	    providerResultsSection.setUseGlobalSectionIDs(true);
	    providerResultsSection.setWidth("99%");
	    providerResultsSection.setHeight100();
	    providerResultsSection.setMinMemberSize(227);
	    providerResultsSection.setTop(10);
	    providerResultsSection.addSection(section);
	    providerResultsSection.addMember(providerSearchResultsGrid);
	    providerResultsSection.hide();

	    // Header-less section whose item order places the advanced panel between the link and the
	    // buttons, so opening it pushes the buttons down.
	    SectionStackSection providerBasicSearchSection = new SectionStackSection();
		providerBasicSearchSection.setCanCollapse(false);
		providerBasicSearchSection.setExpanded(true);
		providerBasicSearchSection.setShowHeader(false);
		providerBasicSearchSection.addItem(mainSearchLayout);
		providerBasicSearchSection.addItem(advancedSearchLinkLayout);
		providerBasicSearchSection.addItem(providerAdvancedSearchLayout);
		providerBasicSearchSection.addItem(searchButtons);
		providerBasicSearchSection.setAttribute("border", "0px");

		providerSearchStack.setVisibilityMode(VisibilityMode.MULTIPLE);
		providerSearchStack.setID(getAutomationID("providerSearchProviderSearchStack"));
		providerSearchStack.setWidth("99%");
		providerSearchStack.setOverflow(Overflow.VISIBLE);
		providerSearchStack.setAutoHeight();
		providerSearchStack.setMembersMargin(4);
		providerSearchStack.setBorder("0px");
		providerSearchStack.addSection(providerBasicSearchSection);

		HLayout searchFields = new HLayout();
		searchFields.addMember(providerSearchStack);
		searchFields.setAutoHeight();
		searchFields.setWidth(300);

		rootTabLayout.addMember(searchFields);
		rootTabLayout.addMember(providerResultsSection);

		// The request carries the callback's class name and is flagged for provider retrieval. It
		// is sent while layout runs and may be answered after layout() has returned.
		final GetProvFacSearchProfileRequest request = new GetProvFacSearchProfileRequest(ProviderSearchProfileAsyncCallback.class.getName());
        request.setRetrieveModeIsForProvider(true);
		BusinessServiceFactory.getProvFacBusinessService().execute(request, new ProviderSearchProfileAsyncCallback(getPresenter(), request, true, false));

		return rootTabLayout;
	}

	/**
	 * Allows the user to perform a provider search.
	 */
	@Override
	public void performProviderSearch()
	{
		// Shown on every search, so the first search reveals the results stack, and later searches
		// leave it shown.
		providerResultsSection.show();

		// When the grid is already on screen, it is scrolled back to the top and its old criteria
		// dropped before the new ones are set.
		if(providerSearchResultsGrid.isVisible())
		{
			providerSearchResultsGrid.scrollToRow(0);
			providerSearchResultsGrid.clearCriteria();
		}

		// Dropping the cache forces the next fetchData to request data again even when the
		// criteria match the last search.
		providerSearchResultsGrid.invalidateCache();

		// The specialty is read by display value, not by ID, and the "Select..." placeholder
		// (compared case-insensitively) counts as no specialty. The description comes from the
		// value map, where it was HTML-encoded.
		String specialtyValue = specialitySelectItem.getDisplayValue() != null && !specialitySelectItem.getDisplayValue().equalsIgnoreCase("Select...") ?
				specialitySelectItem.getDisplayValue() : null;

		// A field counts as empty only when getValueAsString returns null, as it does after
		// clearValue. When all fifteen inputs are empty, only the red empty-criteria message is
		// set and no fetch is issued.
		if(providerNameItem.getValueAsString() == null   &&
		   providerIdItem.getValueAsString() == null     &&
		   providerTaxIdItem.getValueAsString() == null  &&
		   providerNpiItem.getValueAsString() == null    &&
		   providerDEAItem.getValueAsString() == null    &&
		   specialtyValue == null   &&
		   providerRiskGroupSelectItem.getValueAsString() == null &&
		   providerAddressItem.getValueAsString() == null &&
		   providerAddress1Item.getValueAsString() == null &&
		   providerAddress2Item.getValueAsString() == null &&
		   providerCityItem.getValueAsString() == null &&
		   providerStateSelectItem.getValueAsString() == null &&
		   providerZipItem.getValueAsString() == null &&
		   providerCountyItem.getValueAsString() == null &&
		   providerClientSelectItem.getValueAsString() == null	   )
		{
			providerSearchResultsGrid.setEmptyMessage("<span style='color: #ff0000'>" +
					Constants.EMPTY_CRITERIA_MESSAGE + "<span>");
		}
		else
		{
			// All fifteen keys are added even when their values are null. For example, with only
			// the name set to "Smith", PROVIDER_NAME carries "Smith" and the other fourteen keys
			// carry null.
			Criteria criteria = new Criteria();

			criteria.addCriteria(ProviderSearchSearcherSemanticType.CLIENT_CODE.getKey(), providerClientSelectItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.PROVIDER_NAME.getKey(), providerNameItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.PROVIDER_ID.getKey(), providerIdItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.TAX_ID.getKey(), providerTaxIdItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.NPI.getKey(), providerNpiItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.DEA_NUMBER.getKey(), providerDEAItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.SPECIALTY.getKey(), specialtyValue);
			criteria.addCriteria(ProviderSearchSearcherSemanticType.RISK_GROUP.getKey(), providerRiskGroupSelectItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.ADDRESSES.getKey(), providerAddressItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.ADDRESS1.getKey(), providerAddress1Item.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.ADDRESS2.getKey(), providerAddress2Item.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.CITY.getKey(), providerCityItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.STATE.getKey(), providerStateSelectItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.ZIP.getKey(), providerZipItem.getValueAsString());
			criteria.addCriteria(ProviderSearchSearcherSemanticType.COUNTY.getKey(), providerCountyItem.getValueAsString());

			// The empty-result message is set before fetching, so it is the one shown if the
			// search returns no rows.
			providerSearchResultsGrid.setEmptyMessage(Constants.EMPTY_RESULT_SET_MESSAGE);
			providerSearchResultsGrid.fetchData(criteria);
		}
	}
	
	@Override
	public void addProviderIdKeyPressHandler(KeyPressHandler handler)
	{
		// Only the ID and name fields take key press handlers from the presenter; the other inputs
		// have none.
		providerIdItem.addKeyPressHandler(handler);
	}

	@Override
	public void addProviderNameKeyPressHandler(KeyPressHandler handler)
	{
		providerNameItem.addKeyPressHandler(handler);
	}

	@Override
	public void addProviderSearchSubmitItemClickHandler(com.smartgwt.client.widgets.events.ClickHandler handler)
	{
		providerSearchButton.addClickHandler(handler);
	}

	@Override
	public void addProviderIdRecordClickHandler(RecordClickHandler handler)
	{
		// The handler is attached to the grid's provider ID field, not the whole grid, so it fires
		// for clicks in that column.
		providerSearchResultsGrid.getProviderIdField().addRecordClickHandler(handler);
	}

	
	@Override
	protected void initializeUiFieldMap()
	{
		// The guard keeps repeated calls from registering the fields twice. Only these four items
		// are placed in the map, under their field names.
		if(!isUiFieldMapInitialized())
		{
			addUiFieldToMap("providerRiskGroupSelectItem", providerRiskGroupSelectItem);
			addUiFieldToMap("providerDEAItem", providerDEAItem);
			addUiFieldToMap("providerStateSelectItem", providerStateSelectItem);
			addUiFieldToMap("providerClientSelectItem", providerClientSelectItem);
		}
	}
	
	
	@Override
	public void setSpecialitySelectItemValueMap(ProviderSearchProfileDTO providerSearchProfile)
	{
		ArrayList<SpecialtyDTO> specialtyList = providerSearchProfile.getProviderSpecialityList();
		// A null list leaves the current options unchanged.
		if(specialtyList != null)
		{
			// Insertion order puts the five-space placeholder key first, and its "Select..."
			// display text is the value performProviderSearch treats as no specialty. A repeated
			// ID overwrites the earlier description but keeps its first position.
			LinkedHashMap<String, String> specialtyMap = new LinkedHashMap<String, String>();
			specialtyMap.put("     ", "Select...");
			for(SpecialtyDTO specialty : specialtyList)
				specialtyMap.put(specialty.getId(), StringUtil.encodeHtml(specialty.getDescription()));
			
			// The map is handed to ControlItemSortHelper rather than set directly as the item's
			// value map.
			ControlItemSortHelper.setSelectItemToSortedDsFromMap(specialitySelectItem, specialtyMap);
		}
	}	

	
	@Override
	public void setProviderRiskGroupSelectItemValueMap(LinkedHashMap<String, String> riskGroupMap)
	{
		// The sorted map's keys are what getValueAsString returns, so keys, not display text, go
		// into the search criteria. The same holds for state and client.
		providerRiskGroupSelectItem.setValueMap(DropDownValueSorter.sort(riskGroupMap));
	}
	
	
	@Override
	public void setProviderStateSelectItemValueMap(LinkedHashMap<String, String> providerStateMap)
	{
		providerStateSelectItem.setValueMap(DropDownValueSorter.sort(providerStateMap));
	}
	
	@Override
	public void setProviderClientSelectItemValueMap(LinkedHashMap<String, String> providerClientMap)
	{		
		providerClientSelectItem.setValueMap(DropDownValueSorter.sort(providerClientMap));
	}
	

	private String getAutomationID(ProviderSearchTabView.CONTROL control)
	{
		// Adapts a CONTROL value to the string overload through its name.
		return getAutomationID(control.getName());
	}


	@Override
	public String getAutomationIdPrefix()
	{
		// Both this prefix and the view's own automation ID use the literal "Search".
		return "Search";
	}


	@Override
	public Widget asWidget() 
	{
		// asWidget and getRootCanvas return the same panel, which stays empty until layout() adds
		// the search layout to it.
		return this.basePanel;
	}


	@Override
	public Canvas getRootCanvas()
	{
		return this.basePanel;
	}


	@Override
	public String getAutomationID()
	{
		// Builds the view's own automation ID from "Search" with the base view's string overload.
		return getAutomationID("Search");
	}
}

/*
 * Builds and runs a SmartGWT member demographics screen. It lays out nine rows of form items for
 * identity, demographic, address and care fields, an optional Edit/Save/Cancel row, phone, address
 * and other-contact list grids, and an "Additional Details" form built from the profile's
 * user-defined fields. layout() reads the presenter, the lookup profile and the permission flags,
 * so those must be set before it runs; it ends in read-only mode. populateFromModel and
 * populateToModel copy values between the items and a MemberDemographicsDTO. setEditMode enables
 * or disables items from protected-field lists, and validate collects messages from both the
 * mapped items and the ValuesManager. Destroying the root panel also destroys the data sources
 * held by the items and grids.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.data.RiskGroupSuggestionDS;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.ValidRelativeDateValidator;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.datasource.MemberContactAddressDS;
import com.cyvaro.memberchart.client.datasource.MemberContactPhoneDS;
import com.cyvaro.memberchart.client.datasource.MemberOtherContactDS;
import com.cyvaro.memberchart.client.widget.AddEditMemberOtherContactWindow;
import com.cyvaro.memberchart.client.widget.MemberContactAddressListGrid;
import com.cyvaro.memberchart.client.widget.MemberContactPhoneListGrid;
import com.cyvaro.memberchart.client.widget.MemberOtherContactListGrid;
import com.cyvaro.memberchart.client.widget.MemberSelectItem;
import com.cyvaro.memberchart.client.widget.RiskGroupSelectItem;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EthnicityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.GenderIdentityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LanguageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrimaryNurseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.GenderDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileLocationDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileuserMember1DTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * View half of the member profile MVP pair. The three grid getters near the end satisfy
 * HasCommonListGrids. Per-instance state is built once by layout() and then reused by the
 * populate, edit-mode and validation methods.
 */
public class MemberProfileViewImpl extends AbstractView<MemberProfilePresenter> implements MemberProfileView,
		HasCommonListGrids {

	/**
	 * Every lookup ComboBoxItem built by the createRowN methods is added here so
	 * basePanel.destroy() can destroy its option data source. A new lookup combo that is not added
	 * keeps its data source alive after the view is destroyed.
	 */
	private final List<ComboBoxItem> _comboBoxItemsToManage = new ArrayList<>();
	/**
	 * Same role as the combo list, for SelectItems; only the prefix select is registered.
	 */
	private final List<SelectItem> _selectItemsToManage = new ArrayList<>();
	private static final String OTHER_CONTACT_INFO_TITLE = "Member Other Contact Information";
	private static final String MEMBER_CONTACT_PHONE_INFO_TITLE = "Member Phone Information";
	private static final String MEMBER_CONTACT_ADDRESS_INFO_TITLE = "Member Address Information";
	private static final String FORM_TITLE_STYLE = "formTitle";
	/**
	 * Shared by every instance. The constructor pre-increments it, so the first view passes 1 to
	 * AbstractView, the second passes 2, and so on.
	 */
	private static int instanceIndex = 0;
	/**
	 * Set by setEditMode: true after the disable branch, false after the enable branch. Because
	 * layout() finishes with setEditMode(false), a freshly laid-out view reports read-only.
	 */
	private boolean _isReadOnly;
	/**
	 * Inner column that receives every row through configureAndAddRow, so the order of those calls
	 * is the vertical order on screen.
	 */
	private final VLayout basePanelWithControls = new VLayout();
	/**
	 * Root canvas returned by asWidget and getRootCanvas. destroy() is overridden to release data
	 * sources first. Each reference is null-checked because destroy can run before layout() has
	 * created the items.
	 */
	private final VLayout basePanel = new VLayout() {
		@Override
		public void destroy() {
			if (riskGroupItem != null) {
				// Destroys the data source handed in through setGroupSelectItemDataSource, not the
				// item itself.
				riskGroupItem.getDataSource().destroy();
			}

			if (policyHolderSelectItem != null) {
				// The policy holder item is destroyed as a whole, unlike the grids, where only the
				// data source is destroyed here.
				policyHolderSelectItem.destroy();
			}

			if (memberContactPhoneListGrid != null) {
				memberContactPhoneListGrid.getDataSource().destroy();
			}

			if (memberContactAddressListGrid != null) {
				memberContactAddressListGrid.getDataSource().destroy();
			}

			// The item is skipped when it has no option data source, so a combo whose builder
			// never received one does not fail here.
			for (ComboBoxItem comboBoxItem : _comboBoxItemsToManage) {
				if (comboBoxItem.getOptionDataSource() != null) {
					comboBoxItem.getOptionDataSource().destroy();
				}
			}

			for (SelectItem selectItem : _selectItemsToManage) {
				if (selectItem.getOptionDataSource() != null) {
					selectItem.getOptionDataSource().destroy();
				}
			}

			// Called last, after the data source cleanup, while the item and grid references are
			// still reachable.
			super.destroy();
		}
	};
	private IButton editButton;
	private IButton saveButton;
	private IButton cancelButton;
	/**
	 * Read only while layout() builds the grids and title bars. Changing it afterwards neither
	 * adds nor removes the add buttons or grid edit rights.
	 */
	private boolean userCanAddContact;
	private boolean userCanDeleteContact;
	private boolean userCanEditContact;
	/**
	 * Consulted on each setEditMode(true). When false, the opt-out checkbox is left out of the
	 * enabling pass.
	 */
	private boolean userCanEditMemOptOut;
	private ErrorMessagesPanel errorMessagePanel;
	private TextItem memberIdItem;
	private TextItem alternateIdItem;
	private TextItem ssnItem;
	private SelectItem prefixSelectItem;
	private TextItem firstNameItem;
	private TextItem middleNameItem;
	private TextItem lastNameItem;
	private TextItem preferredNameItem;
	private RelativeDateItem birthDateItem;
	private RelativeDateItem deceasedDateItem;
	private TextItem ageItem;
	private ComboBoxItem genderSelectItem;
	private ComboBoxItem genderIdentitySelectItem;
	private ComboBoxItem memberEthnicityItem;
	private ComboBoxItem spokenLanguageItem;
	private RiskGroupSelectItem riskGroupItem;
	private TextItem addressItem;
	private MemberSelectItem policyHolderSelectItem;
	private ComboBoxItem writtenLanguageItem;
	private TextItem addressLine2Item;
	private ComboBoxItem locationSelectItem;
	private TextItem emailItem;
	private TextItem countyItem;
	private TextItem cityItem;
	private ComboBoxItem userMember1SelectItem;
	private RelativeDateItem userMemberDate1Item;
	private TextAreaWithCounterPanel userMemberNote3Item;
	private ComboBoxItem stateItem;
	private TextItem zipItem;
	private TextAreaWithCounterPanel memberCommentItem;
	private TextAreaWithCounterPanel userMemberNote1Item;
	private CheckboxItem optOutCheckboxItem;
	private ComboBoxItem primaryNurseSelectItem;
	private TextAreaWithCounterPanel userMemberNote2Item;
	private ComboBoxItem correspondenceSelectItem;
	private MemberContactPhoneListGrid memberContactPhoneListGrid;
	private MemberContactAddressListGrid memberContactAddressListGrid;
	private MemberOtherContactListGrid otherContactInfoListGrid;
	private ToolStripButton addContactPhoneButton;
	private ToolStripButton addContactAddressButton;
	private ToolStripButton addOtherContactButton;
	/**
	 * Lookup profile stored by setProfile. It must be non-null before layout(), because
	 * populateGridsAndFields dereferences it without a check. The selectors use it only to decide
	 * whether to compute special values.
	 */
	private MemberDemographicsProfileDTO profile;
	/**
	 * One state data source, shared by the address grid (at construction) and the other-contact
	 * grid (in populateGridsAndFields). setStateValues fills it from the profile's state list.
	 */
	private final StateDS stateDS = new StateDS();
	/**
	 * Nurse id as last loaded by populateFromModel. The setter replaces null with 0.
	 */
	private Integer previousPrimaryNurseCcmsId;
	/**
	 * Decides whether layout() creates the button row, and whether the Edit button can become
	 * visible in read-only mode.
	 */
	private boolean _allowMemDemEd;
	
	/**
	 * Holds the forms built for user-defined fields. It stays without members when the profile has
	 * no such fields, so the loops over its members do nothing.
	 */
	private ValuesManager valueManager = new ValuesManager();

	public MemberProfileViewImpl() {
		// Pre-increment, so no instance is ever constructed with 0.
		super(++instanceIndex);
	}

	@Override
	public void setPresenter(MemberProfilePresenter presenter) {
		super.setPresenter(presenter);
	}

	@Override
	public void layout() {
		fillOrSetHeight(basePanel, 768, 500);
		basePanel.addChild(basePanelWithControls);
		basePanel.setWidth100();
		basePanel.setMargin(5);

		basePanelWithControls.setWidth100();
		basePanelWithControls.setMargin(10);

		// Runs first so the error panel and the nine rows sit above the grids. It also creates
		// every item that initializeUiFieldMap registers later.
		createUpperSection();

		// When this is false the button row is never built, and editButton, saveButton and
		// cancelButton stay null.
		boolean memberContactEditMode = isAllowMemDemEd();

		if (memberContactEditMode) {
			configureAndAddRow(createButtonRow());
		}

		// The three grids are appended in this order: phone, address, other contact. Each becomes
		// a titled VStack.
		configureAndAddListGridLayout(createMemberContactPhoneListGridLayout(memberContactEditMode));
		configureAndAddListGridLayout(createMemberContactAddressListGridLayout(memberContactEditMode));
		configureAndAddListGridLayout(createOtherContactListGridLayout());

		// Appends a final row holding one 40-pixel-high spacer that fills the width.
		fixAddContactNotVisibleBug();

		// Must follow creation of every item. The map registers the field references as they are
		// at the first call, and the isUiFieldMapInitialized guard prevents re-registration
		// afterwards.
		initializeUiFieldMap();
		applyTerminologyToAllFields();

		// Fills the prefix values and grid value maps from the profile field. A null profile fails
		// here.
		populateGridsAndFields();

		// Leaves the screen read-only and sets button visibility from the lock state.
		setEditMode(false);
	}

	private void configureAndAddListGridLayout(Layout listGridLayout) {
		configureAndAddRow(listGridLayout);
		// configureAndAddRow first sets a 17-pixel member gap. This call then overrides it to 0,
		// so the title bar sits directly on its grid.
		listGridLayout.setMembersMargin(0);
	}

	private void fixAddContactNotVisibleBug() {
		HLayout row = new HLayout();
		Canvas spacer = new Canvas();
		spacer.setHeight(40);
		spacer.setWidth("*");
		row.addMember(spacer);
		configureAndAddRow(row);
	}

	/**
	 * Builds the error panel and rows 1 to 9 in order, then the user-defined section. Each
	 * createRowN assigns the item fields it places.
	 */
	private void createUpperSection() {
		configBasePanel();

		configureAndAddRow(createRow1());
		configureAndAddRow(createRow2());
		configureAndAddRow(createRow3());
		configureAndAddRow(createRow4());
		configureAndAddRow(createRow5());
		configureAndAddRow(createRow6());
		configureAndAddRow(createRow7());
		configureAndAddRow(createRow8());
		configureAndAddRow(createRow9());
		
		// Reads the user-defined fields from the presenter's profile, not from the profile field.
		createMemberUserDefinedFieldsSection(getPresenter().getProfile().getMemberUserDefinedFields());
	}
	
	/**
	 * Builds the "Additional Details" section for user-defined fields and appends it below row 9.
	 * Nothing is added for a null or empty list. GwtFormBuilder receives idHelper and
	 * valueManager, and setEditMode, validate, populateFromModel and populateToModel later reach
	 * the resulting items through valueManager.
	 */
	private void createMemberUserDefinedFieldsSection(List<FieldDTO<?>> fields)
	{
		if (fields == null || fields.isEmpty()) {
			return;
		}
		UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details", fields, 3);
		GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, valueManager);
		Layout detailsLayout = layoutBuilder.build();
		detailsLayout.setWidth100();
		detailsLayout.setAutoHeight();
		// Uses the same 17-pixel spacing as configureAndAddRow, so the section lines up with the
		// rows above.
		detailsLayout.setMembersMargin(17);
		basePanelWithControls.addMember(detailsLayout);
	}

	private void configBasePanel() {
		// Error panel with its own automation IDs for the panel and its entries. setErrorMessages
		// and clearErrorMessagePanel write to it.
		errorMessagePanel = new ErrorMessagesPanel(
				getAutomationID(MemberProfileView.ControlType.ERROR_MESSAGE_PANEL),
				getAutomationID(MemberProfileView.ControlType.ERROR));
		errorMessagePanel.setWidth100();
		errorMessagePanel.setAutoHeight();
		basePanelWithControls.addMember(errorMessagePanel);
	}

	/**
	 * Gender combo. When both the profile field and the presenter's model are present, special
	 * values come from FormUtil.buildSpecialValuesSection, built from the profile's gender list
	 * and the model's current gender. Otherwise null is passed. Options are produced lazily in
	 * getOptions from getPresenter().getProfile(), so they reflect the presenter's profile at the
	 * time the data source asks for them.
	 */
	private ComboBoxItem buildGenderSelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getMemberGender(), getPresenter().getModel().getMemberGender());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.GENDER)))
				.setTitle("Gender")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (GenderDTO lookup : getPresenter().getProfile().getMemberGender()) {
							// Each option carries the lookup's id as value, its description as
							// display text, and its active code.
							options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * Same pattern as the gender combo, using the gender identity list and the model's gender
	 * identity for special values and options.
	 */
	private ComboBoxItem buildGenderIdentitySelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getGenderIdentityList(), getPresenter().getModel().getMemberGenderIdentity());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.GENDER_IDENTITY)))
				.setTitle("Gender Identity")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (GenderIdentityLookupDTO lookup : getPresenter().getProfile().getGenderIdentityList()) {
							options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * Same pattern, using the ethnicity list and the model's ethnicity.
	 */
	private ComboBoxItem buildEthnicitySelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getEthnicityList(), getPresenter().getModel().getMemberEthnicity());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.ETHNICITY)))
				.setTitle("Ethnicity")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (EthnicityLookupDTO lookup : getPresenter().getProfile().getEthnicityList()) {
							options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * Spoken language combo. It shares the profile's language list with the written language
	 * combo; the model's spoken language picks the special values.
	 */
	private ComboBoxItem buildSpokenLangaugeSelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getLanguageList(), getPresenter().getModel().getSpokenLanguage());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.SPOKEN_LANGUAGE)))
				.setTitle("Spoken Language")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (LanguageLookupDTO lookup : getPresenter().getProfile().getLanguageList()) {
							options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * Written language combo: same language list, with the model's written language driving the
	 * special values.
	 */
	private ComboBoxItem buildWrittenLangaugeSelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getLanguageList(), getPresenter().getModel().getWrittenLanguage());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.WRITTEN_LANGUAGE)))
				.setTitle("Written Language")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (LanguageLookupDTO lookup : getPresenter().getProfile().getLanguageList()) {
							options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * Location combo, built from the profile's location list and the model's location.
	 */
	private ComboBoxItem buildLocationSelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getLocationList(), getPresenter().getModel().getMemberLocation());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.LOCATION)))
				.setTitle("Location")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (MemberDemographicsProfileLocationDTO lookup : getPresenter().getProfile().getLocationList()) {
							options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * Combo for the profile's user-member-1 list, with special values taken from the model's
	 * user-member-1 value.
	 */
	private ComboBoxItem buildUserMember1Selector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getUserMember1(), getPresenter().getModel().getUserMember1());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.USER_MEMBER1)))
				.setTitle("User Member1")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (MemberDemographicsProfileuserMember1DTO lookup : getPresenter().getProfile().getUserMember1()) {
							options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * State combo, built from the profile's state list and the model's state. The same list also
	 * feeds stateDS through setStateValues.
	 */
	private ComboBoxItem buildStateSelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getStateList(), getPresenter().getModel().getMemberState());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.STATE)))
				.setTitle("State")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (StateLookupDTO lookup : getPresenter().getProfile().getStateList()) {
							options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * Nurse combo. The model's nurse id must also be non-null here, because it is converted to a
	 * String before being passed for special values.
	 */
	private ComboBoxItem buildNurseSelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null
				&& getPresenter().getModel() != null && getPresenter().getModel().getPrimaryNurseCcmsId() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getPrimaryNurseList(), 
					getPresenter().getModel().getPrimaryNurseCcmsId().toString());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.PRIMARY_NURSE)))
				.setTitle("Nurse")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (PrimaryNurseLookupDTO lookup : getPresenter().getProfile().getPrimaryNurseList()) {
							// Numeric ids become String option values. populateToModel converts
							// the chosen value back with NumberUtil.parseIntegerFromString.
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * Correspondence method combo. Its numeric ids are also turned into String option values.
	 */
	private ComboBoxItem buildCorrespondenceMethodSelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					profile.getCorrespondenceMethod(), getPresenter().getModel().getCorrespondenceMethod());
		}
		return new ComboBoxItemBuilder()
				.setId(getAutomationID(getAutomationID(MemberProfileView.ControlType.CORRESPONDENCE_METHOD)))
				.setTitle("Correspondence Method")
				.allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<>();
						for (CorrespondenceMethodDTO lookup : getPresenter().getProfile().getCorrespondenceMethod()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}

	/**
	 * Row 1: member ID, alternate ID and SSN. Cells get automation IDs from (row, col) with col
	 * pre-incremented, so they are (1,1), (1,2) and (1,3).
	 */
	private Layout createRow1() {
		memberIdItem = new TextItem(getAutomationID(MemberProfileView.ControlType.MEMBER_ID),
				"Member ID");
		alternateIdItem = new TextItem(getAutomationID(MemberProfileView.ControlType.ALTERNATE_ID),
				"Alternate ID");
		ssnItem = new TextItem(getAutomationID(MemberProfileView.ControlType.SSN),
				"SSN");
		// Input mask for the nine SSN digits. populateFromModel and populateToModel convert
		// between the display and raw forms through FormattingHelper.
		ssnItem.setMask("###-##-####");

		HLayout layout = new HLayout();

		int row = 1;
		int col = 0;

		col++;
		addToRow(layout, getAutomationID(row, col), memberIdItem);

		col++;
		addToRow(layout, getAutomationID(row, col), alternateIdItem);

		col++;
		addToRow(layout, getAutomationID(row, col), ssnItem);

		return layout;
	}

	/**
	 * Row 2: prefix with first name, last name, and middle name with preferred name. Each pair
	 * puts a 90-pixel item beside a 100% item in one cell, at (2,1), (2,2) and (2,3).
	 */
	private Layout createRow2() {
		prefixSelectItem = new SelectItem(getAutomationID(MemberProfileView.ControlType.PREFIX),
				"Prefix");
		// Registered so its option data source is destroyed with the view. setMemberPrefixValues
		// fills it later.
		_selectItemsToManage.add(prefixSelectItem);
		prefixSelectItem.setSelectOnFocus(true);
		prefixSelectItem.setAttribute("openOnDownArrow", true);

		firstNameItem = new TextItem(getAutomationID(MemberProfileView.ControlType.FIRST_NAME),
				"First Name");
		preferredNameItem = new TextItem(getAutomationID(MemberProfileView.ControlType.PREFERRED_NAME),
				"Preferred Name");
		// Preferred name is the only name item given an explicit length, 30.
		preferredNameItem.setLength(30);
		middleNameItem = new TextItem(getAutomationID(MemberProfileView.ControlType.MIDDLE_NAME),
				"Middle Name");
		lastNameItem = new TextItem(getAutomationID(MemberProfileView.ControlType.LAST_NAME),
				"Last Name");

		HLayout layout = new HLayout();

		int row = 2;
		int col = 0;

		col++;
		addToRow(layout, createPair(getAutomationID(row, col), prefixSelectItem, firstNameItem, "90", "100%"));

		col++;
		addToRow(layout, getAutomationID(row, col), lastNameItem);

		col++;
		addToRow(layout, createPair(getAutomationID(row, col), middleNameItem, preferredNameItem, "90", "100%"));

		return layout;

	}

	/**
	 * Row 3: birth and deceased dates stacked in cell (3,1), age with gender and gender identity
	 * in cell (3,2), and ethnicity in cell (3,3).
	 */
	private Layout createRow3() {
		birthDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(MemberProfileView.ControlType.BIRTH_DATE))
				.setTitle("Birth Date")
				.setEmptyDefaultDate().build();
		deceasedDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(MemberProfileView.ControlType.DECEASED_DATE))
				.setEmptyDefaultDate()
				.setTitle("Deceased Date").build();
		// Age is a plain text item. setEditMode always adds it to the protected names, so it is
		// never enabled.
		ageItem = new TextItem(getAutomationID(MemberProfileView.ControlType.AGE),
				"Age");
		genderSelectItem = buildGenderSelector();
		_comboBoxItemsToManage.add(genderSelectItem);
		genderIdentitySelectItem = buildGenderIdentitySelector();
		_comboBoxItemsToManage.add(genderIdentitySelectItem);
		memberEthnicityItem = buildEthnicitySelector();
		_comboBoxItemsToManage.add(memberEthnicityItem);

		HLayout layout = new HLayout();

		int row = 3;
		int col = 0;

		col++;
		addToRow(layout, createVerticalPair(getAutomationID(row, col), birthDateItem, deceasedDateItem, "100%", "100%"));

		col++;
		addToRow(layout, createGroupOfThree(
				getAutomationID(row, col),
				ageItem,
				genderSelectItem,
				genderIdentitySelectItem, "100%", "100%", "100%"));

		col++;
		addToRow(layout, getAutomationID(row, col), memberEthnicityItem);

		return layout;
	}

	private Layout createRow4() {
		spokenLanguageItem = buildSpokenLangaugeSelector();
		_comboBoxItemsToManage.add(spokenLanguageItem);
		riskGroupItem = new RiskGroupSelectItem(getAutomationID(MemberProfileView.ControlType.RISK_GROUP),
				"Risk Group");
		// The risk group's value is not saved through the form. populateToModel reads it from
		// riskGroupItem.getIdItem() instead.
		riskGroupItem.setShouldSaveValue(false);
		riskGroupItem.setHint("Enter Risk Group or Description...");
		riskGroupItem.setShowHintInField(true);
		addressItem = new TextItem(getAutomationID(MemberProfileView.ControlType.ADDRESS),
				"Address");

		HLayout layout = new HLayout();

		int row = 4;
		int col = 0;

		col++;
		addToRow(layout, getAutomationID(row, col), spokenLanguageItem);

		col++;
		addToRow(layout, getAutomationID(row, col), riskGroupItem);

		col++;
		addToRow(layout, getAutomationID(row, col), addressItem);

		return layout;
	}

	private Layout createRow5() {
		policyHolderSelectItem = new MemberSelectItem(getAutomationID(MemberProfileView.ControlType.POLICY_HOLDER),
				"Policy Holder");
		writtenLanguageItem = buildWrittenLangaugeSelector();
		_comboBoxItemsToManage.add(writtenLanguageItem);
		addressLine2Item = new TextItem(getAutomationID(MemberProfileView.ControlType.ADDRESS_LINE_2),
				"Address Line 2");

		HLayout layout = new HLayout();

		int row = 5;
		int col = 0;

		col++;
		addToRow(layout, getAutomationID(row, col), policyHolderSelectItem);

		col++;
		addToRow(layout, getAutomationID(row, col), writtenLanguageItem);

		col++;
		addToRow(layout, getAutomationID(row, col), addressLine2Item);

		return layout;
	}

	/**
	 * Row 6: location, email, and a county/city pair sharing cell (6,3).
	 */
	private Layout createRow6() {
		locationSelectItem = buildLocationSelector();
		_comboBoxItemsToManage.add(locationSelectItem);
		emailItem = new TextItem(getAutomationID(MemberProfileView.ControlType.EMAIL),
				"Email");
		countyItem = new TextItem(getAutomationID(MemberProfileView.ControlType.COUNTY),
				"County");
		cityItem = new TextItem(getAutomationID(MemberProfileView.ControlType.CITY),
				"City");

		HLayout layout = new HLayout();

		int row = 6;
		int col = 0;

		col++;
		addToRow(layout, getAutomationID(row, col), locationSelectItem);

		col++;
		addToRow(layout, getAutomationID(row, col), emailItem);

		col++;
		addToRow(layout, createPair(getAutomationID(row, col), countyItem, cityItem));

		return layout;
	}

	/**
	 * Row 7. The user-member-1 combo (width 150) and its date (width 110) share cell (7,1). Note 3
	 * is added with no cell ID. col is then incremented twice, from 1 to 3, so the state/zip pair
	 * gets the cell ID (7,3), not (7,2).
	 */
	private Layout createRow7() {
		userMember1SelectItem = buildUserMember1Selector();
		_comboBoxItemsToManage.add(userMember1SelectItem);
		userMember1SelectItem.setWidth(150);
		userMemberDate1Item = new RelativeDateItemBuilder()
				.setId(getAutomationID(MemberProfileView.ControlType.USER_MEMBER_DATE1))
				.setEmptyDefaultDate()
				.setTitle("User Member Date1").build();
		userMemberDate1Item.setWidth(110);
		userMemberNote3Item = new TextAreaWithCounterPanel(getAutomationID(MemberProfileView.ControlType.USER_MEMBER_NOTE3),
				"User Member Note3", 20);
		userMemberNote3Item.setNumRows(1);

		stateItem = buildStateSelector();
		_comboBoxItemsToManage.add(stateItem);
		zipItem = new TextItem(getAutomationID(MemberProfileView.ControlType.ZIP),
				"Zip");

		HLayout layout = new HLayout();

		int row = 7;
		int col = 0;

		col++;
		addToRow(layout, createPair(getAutomationID(row, col), userMember1SelectItem, userMemberDate1Item));
		addToRow(layout, userMemberNote3Item);

		col++;
		col++;
		addToRow(layout, createPair(getAutomationID(row, col), stateItem, zipItem));

		return layout;
	}

	/**
	 * Row 8: comment and note 1 panels, added without cell IDs, then the opt-out checkbox. col
	 * goes from 0 to 1 only for the checkbox, so its cell ID is (8,1).
	 */
	private Layout createRow8() {
		memberCommentItem = new TextAreaWithCounterPanel(
				getAutomationID(MemberProfileView.ControlType.MEMBER_COMMENT),
				"Comments", 254);
		memberCommentItem.setHeight(50);

		userMemberNote1Item = new TextAreaWithCounterPanel(
				getAutomationID(MemberProfileView.ControlType.USER_MEMBER_NOTE1),
				"User Member Note1", 50);
		userMemberNote1Item.setNumRows(1);

		optOutCheckboxItem = new CheckboxItem(getAutomationID(MemberProfileView.ControlType.OPT_OUT),
				"Opt Out from Receiving Correspondence");

		HLayout layout = new HLayout();

		int row = 8;
		int col = 0;

		addToRow(layout, memberCommentItem);

		addToRow(layout, userMemberNote1Item);

		col++;
		addToRow(layout, getAutomationID(row, col), optOutCheckboxItem);

		return layout;
	}

	/**
	 * Row 9: nurse combo at (9,1), the note 2 panel with no cell ID, and the correspondence combo
	 * at (9,2).
	 */
	private Layout createRow9() {
		primaryNurseSelectItem = buildNurseSelector();
		_comboBoxItemsToManage.add(primaryNurseSelectItem);
		userMemberNote2Item = new TextAreaWithCounterPanel(getAutomationID(MemberProfileView.ControlType.USER_MEMBER_NOTE2),
				"User Member Note2", 50);
		userMemberNote2Item.setWidth("100%");
		userMemberNote2Item.setNumRows(1);
		correspondenceSelectItem = buildCorrespondenceMethodSelector();
		_comboBoxItemsToManage.add(correspondenceSelectItem);

		HLayout layout = new HLayout();

		int row = 9;
		int col = 0;

		col++;
		addToRow(layout, getAutomationID(row, col), primaryNurseSelectItem);

		addToRow(layout, userMemberNote2Item);

		col++;
		addToRow(layout, getAutomationID(row, col), correspondenceSelectItem);

		return layout;
	}

	/**
	 * Edit, Save and Cancel buttons, packed in a 50-pixel-wide row with 17-pixel gaps. Their IDs
	 * come from the String overload of getAutomationID applied to each control name. Click
	 * handlers are attached later through the setButtonClickHandler methods.
	 */
	private Layout createButtonRow() {
		editButton = new IButton("Edit");
		saveButton = new IButton("Save");
		cancelButton = new IButton("Cancel");
		editButton.setID(getAutomationID(MemberProfileView.ControlType.EDIT_BUTTON.getName()));
		saveButton.setID(getAutomationID(MemberProfileView.ControlType.SAVE_BUTTON.getName()));
		cancelButton.setID(getAutomationID(MemberProfileView.ControlType.CANCEL_BUTTON.getName()));

		HLayout layout = new HLayout();
		layout.setWidth(50);
		layout.setAutoHeight();
		layout.setMargin(10);
		layout.setMembersMargin(17);

		layout.addMember(editButton);
		layout.addMember(saveButton);
		layout.addMember(cancelButton);

		return layout;

	}

	/**
	 * Phone grid with its own data source from the member business service and presenter. Edit and
	 * delete rights come from userCanEditContact and userCanDeleteContact. The MEMBER_PHONE
	 * protected fields are reduced to a list of names, and each grid column is made editable only
	 * when its column name is absent from that list.
	 */
	private Layout createMemberContactPhoneListGridLayout(boolean editMode) {
		memberContactPhoneListGrid = new MemberContactPhoneListGrid(
				getAutomationID(MemberProfileView.ControlType.MEMBER_CONTACT_PHONE_LIST),
				new MemberContactPhoneDS(BusinessServiceFactory.getMemberBusinessService(), presenter),
				userCanEditContact, userCanDeleteContact, this);
		memberContactPhoneListGrid.setHeight(200);
		memberContactPhoneListGrid.setWidth100();

		ArrayList<ProtectedFieldDTO> phoneScreenProtectedFields = getPresenter().getProtectedFields(ScreenType.MEMBER_PHONE);
		ArrayList<String> protectedNames = new ArrayList<>();

		for (ProtectedFieldDTO dto : phoneScreenProtectedFields) {
			protectedNames.add(dto.getFieldName());
		}

		// Example: if the protected list holds the column name of MEMBER_PHONE, contains returns
		// true and setCanEditPhoneNumber gets false.
		memberContactPhoneListGrid.setCanEditPhoneNumber(!protectedNames.contains(MemberProfileView.ControlType.MEMBER_PHONE.getColumnName()));
		memberContactPhoneListGrid.setCanEditPhoneType(!protectedNames.contains(MemberProfileView.ControlType.MEMBER_PHONE_TYPE.getColumnName()));
		memberContactPhoneListGrid.setCanEditPrimary(!protectedNames.contains(MemberProfileView.ControlType.PRIMARY_PHONE.getColumnName()));

		HLayout titleBar = createMemberContactPhoneButton();
		memberContactPhoneListGrid.setCanEditPhoneComments(!protectedNames
				.contains(MemberProfileView.ControlType.CONTACT_PHONE_LIST_GRID_PHONE_COMMENT.getColumnName()));
		return createListGridLayout(memberContactPhoneListGrid, titleBar);

	}

	/**
	 * Address grid, built the same way as the phone grid from the MEMBER_ADDRESS protected fields.
	 * It also receives the shared stateDS for its state column.
	 */
	private Layout createMemberContactAddressListGridLayout(boolean editMode) {

		memberContactAddressListGrid = new MemberContactAddressListGrid(
				getAutomationID(MemberProfileView.ControlType.MEMBER_CONTACT_ADDRESS_LIST),
				new MemberContactAddressDS(BusinessServiceFactory.getMemberBusinessService(), presenter), stateDS,
				userCanEditContact, userCanDeleteContact, this);
		memberContactAddressListGrid.setHeight(200);
		memberContactAddressListGrid.setWidth100();

		ArrayList<ProtectedFieldDTO> memberContactScreenProtectedFields = getPresenter().getProtectedFields(ScreenType.MEMBER_ADDRESS);
		ArrayList<String> protectedNames = new ArrayList<>();

		for (ProtectedFieldDTO dto : memberContactScreenProtectedFields) {
			protectedNames.add(dto.getFieldName());
		}

		memberContactAddressListGrid
				.setCanEditPrimary(!protectedNames.contains(MemberProfileView.ControlType.CONTACT_ADDRESS_LIST_GRID_PRIMARY.getColumnName()));
		memberContactAddressListGrid
				.setCanEditAddress1(!protectedNames.contains(MemberProfileView.ControlType.CONTACT_ADDRESS_LIST_GRID_ADDRESS1.getColumnName()));
		memberContactAddressListGrid
				.setCanEditAddress2(!protectedNames.contains(MemberProfileView.ControlType.CONTACT_ADDRESS_LIST_GRID_ADDRESS2.getColumnName()));
		memberContactAddressListGrid.setCanEditCity(!protectedNames.contains(MemberProfileView.ControlType.CONTACT_ADDRESS_LIST_GRID_CITY.getColumnName()));
		memberContactAddressListGrid.setCanEditState(
				!protectedNames.contains(MemberProfileView.ControlType.CONTACT_ADDRESS_LIST_GRID_STATE.getColumnName()));
		memberContactAddressListGrid.setCanEditZip(!protectedNames.contains(MemberProfileView.ControlType.CONTACT_ADDRESS_LIST_GRID_ZIP.getColumnName()));
		memberContactAddressListGrid
				.setCanEditCounty(!protectedNames.contains(MemberProfileView.ControlType.CONTACT_ADDRESS_LIST_GRID_COUNTY.getColumnName()));
		memberContactAddressListGrid
				.setCanEditComment(!protectedNames.contains(MemberProfileView.ControlType.CONTACT_ADDRESS_LIST_GRID_COMMENT.getColumnName()));
		memberContactAddressListGrid
				.setCanEditAddressType(!protectedNames.contains(MemberProfileView.ControlType.CONTACT_ADDRESS_LIST_GRID_TYPE.getColumnName()));

		HLayout titleBar = createMemberContactAddressButton();

		return createListGridLayout(memberContactAddressListGrid, titleBar);
	}

	/**
	 * Title bar for the phone grid. The title text passes through TerminologyHelper, and the
	 * automation ID is the constant with spaces removed ("MemberPhoneInformation"). The add button
	 * exists only when userCanAddContact is true; otherwise addContactPhoneButton stays null,
	 * which is why setDisabledAddContactPhoneButton checks it.
	 */
	private HLayout createMemberContactPhoneButton() {
		HLayout titleBar = new HLayout();
		titleBar.setWidth100();
		titleBar.setAutoHeight();

		Canvas title = new Canvas();
		title.setContents(TerminologyHelper.adjustForTerminology(MEMBER_CONTACT_PHONE_INFO_TITLE));
		title.setStyleName(FORM_TITLE_STYLE);
		title.setHeight(12);
		title.setWidth("*");
		title.setLayoutAlign(VerticalAlignment.BOTTOM);
		title.setID(getAutomationID(MEMBER_CONTACT_PHONE_INFO_TITLE.replaceAll(" ", "")));

		if (userCanAddContact) {
			ClickHandler addContactClickHandler = new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					// The member id is read from the presenter at click time, not when the bar is
					// built.
					memberContactPhoneListGrid.addContact(getPresenter().getMemberId());
				}
			};

			String addIconPath = "icons/16/add.png";
			addContactPhoneButton = new ToolStripButton(Constants.ADD_TOOLTIP, addIconPath);
			addContactPhoneButton.setID(getAutomationID(MemberProfileView.ControlType.ADD_MEMBER_CONTACT_BUTTON));
			addContactPhoneButton.addClickHandler(addContactClickHandler);

			titleBar.setMembers(title, addContactPhoneButton);
		} else {
			titleBar.setMembers(title);
		}
		return titleBar;
	}

	/**
	 * Address grid title bar, same structure as the phone bar. Its add button calls addContact on
	 * the address grid and is kept in addContactAddressButton.
	 */
	private HLayout createMemberContactAddressButton() {
		HLayout titleBar = new HLayout();
		titleBar.setWidth100();
		titleBar.setAutoHeight();

		Canvas title = new Canvas();
		title.setContents(TerminologyHelper.adjustForTerminology(MEMBER_CONTACT_ADDRESS_INFO_TITLE));
		title.setStyleName(FORM_TITLE_STYLE);
		title.setHeight(12);
		title.setWidth("*");
		title.setLayoutAlign(VerticalAlignment.BOTTOM);
		title.setID(getAutomationID(MEMBER_CONTACT_ADDRESS_INFO_TITLE.replaceAll(" ", "")));

		if (userCanAddContact) {
			ClickHandler addContactClickHandler = new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					memberContactAddressListGrid.addContact(getPresenter().getMemberId());
				}
			};

			String addIconPath = "icons/16/add.png";
			addContactAddressButton = new ToolStripButton(Constants.ADD_TOOLTIP, addIconPath);
			addContactAddressButton.setID(getAutomationID(MemberProfileView.ControlType.ADD_MEMBER_CONTACT_ADDRESS_BUTTON));
			addContactAddressButton.addClickHandler(addContactClickHandler);

			titleBar.setMembers(title, addContactAddressButton);
		} else {
			titleBar.setMembers(title);
		}
		return titleBar;
	}

	/**
	 * Stacks the title bar above the grid. No spacing is set here; configureAndAddListGridLayout
	 * sets the member margin to 0 afterwards.
	 */
	private Layout createListGridLayout(ListGrid listGrid, HLayout titleBar) {
		VStack layout = new VStack();
		layout.setMembers(titleBar, listGrid);
		return layout;
	}

	/**
	 * Other-contact grid, 250 pixels high, backed by a data source built from the presenter. Its
	 * constructor receives userCanAddContact and userCanDeleteContact.
	 */
	private Layout createOtherContactListGridLayout() {
		otherContactInfoListGrid = new MemberOtherContactListGrid(
				getAutomationID(MemberProfileView.ControlType.OTHER_CONTACT_INFO_LIST),
				new MemberOtherContactDS(getPresenter()),  
				userCanAddContact, userCanDeleteContact, this);
		otherContactInfoListGrid.setHeight(250);
		otherContactInfoListGrid.setWidth100();
		HLayout titleBar = createOtherContactInfoTitleBar();
		return createListGridLayout(otherContactInfoListGrid, titleBar);
	}

	/**
	 * Title bar for the other-contact grid. Instead of asking the grid to add a row, its add
	 * button opens an AddEditMemberOtherContactWindow.
	 */
	private HLayout createOtherContactInfoTitleBar() {
		HLayout titleBar = new HLayout();
		titleBar.setWidth100();
		titleBar.setAutoHeight();

		Canvas title = new Canvas();
		title.setContents(TerminologyHelper.adjustForTerminology(OTHER_CONTACT_INFO_TITLE));
		title.setStyleName(FORM_TITLE_STYLE);
		title.setHeight(12);
		title.setWidth("*");
		title.setLayoutAlign(VerticalAlignment.BOTTOM);
		title.setID(getAutomationID(OTHER_CONTACT_INFO_TITLE.replaceAll(" ", "")));

		if (userCanAddContact) {
			ClickHandler addContactClickHandler = new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					// The user profile is fetched from the CacheManager under "userProfile" and
					// cast to UserProfileDTO. A value of another type fails the cast.
					UserProfile user = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
					// Passes the presenter's current member id, the cached user, null for the
					// third argument, and the other-contact grid.
					new AddEditMemberOtherContactWindow(getPresenter().getMemberId(), user, null, otherContactInfoListGrid);
				}
			};

			String addIconPath = "icons/16/add.png";
			addOtherContactButton = new ToolStripButton(Constants.ADD_TOOLTIP, addIconPath);
			addOtherContactButton.setID(getAutomationID(MemberProfileView.ControlType.ADD_OTHER_CONTACT_BUTTON));
			addOtherContactButton.addClickHandler(addContactClickHandler);

			titleBar.setMembers(title, addOtherContactButton);
		} else {
			titleBar.setMembers(title);
		}
		return titleBar;
	}

	/**
	 * Every row gets full width, automatic height and 17-pixel gaps, then is appended to
	 * basePanelWithControls, so call order is display order.
	 */
	private void configureAndAddRow(Layout row) {
		row.setWidth100();
		row.setAutoHeight();
		row.setMembersMargin(17);
		basePanelWithControls.addMember(row);
	}

	/**
	 * Converts a control constant to its name and delegates to the inherited String overload.
	 */
	private String getAutomationID(MemberProfileView.ControlType control) {
		return getAutomationID(control.getName());
	}

	@Override
	public Widget asWidget() {
		return basePanel;
	}

	@Override
	public String getAutomationID() {
		// Uses "MemberProfile", the same string getAutomationIdPrefix returns.
		return super.getAutomationID("MemberProfile");
	}

	@Override
	public Canvas getRootCanvas() {
		return basePanel;
	}

	/**
	 * Makes sure the field map exists, then marks each listed field as required. If the member tab
	 * presenter's model reports a baby member, a RequiredFieldDTO naming the birth date column is
	 * created here and applied too. That lookup needs a non-null member tab presenter and model.
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		initializeUiFieldMap();

		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			setRequiredField(requiredFieldDTO);
		}

		if (getPresenter().getMemberTabPresenter().getModel().isMemberBaby()) {
			RequiredFieldDTO newReqField = new RequiredFieldDTO();
			newReqField.setFieldName(MemberProfileView.ControlType.BIRTH_DATE.getColumnName());
			setRequiredField(newReqField);
		}
	}

	/**
	 * Registers each screen item under its ControlType column name. setEditMode, validate,
	 * clearErrorMessagePanel and setRequiredFields all work through this map. Registration happens
	 * only once; a field reassigned after the first call would not replace the stored reference.
	 */
	@Override
	protected void initializeUiFieldMap() {
		if (!isUiFieldMapInitialized()) {
			addUiFieldToMap(MemberProfileView.ControlType.MEMBER_ID.getColumnName(), memberIdItem);
			addUiFieldToMap(MemberProfileView.ControlType.ALTERNATE_ID.getColumnName(), alternateIdItem);
			addUiFieldToMap(MemberProfileView.ControlType.SSN.getColumnName(), ssnItem);
			addUiFieldToMap(MemberProfileView.ControlType.PREFIX.getColumnName(), prefixSelectItem);
			addUiFieldToMap(MemberProfileView.ControlType.FIRST_NAME.getColumnName(), firstNameItem);
			addUiFieldToMap(MemberProfileView.ControlType.MIDDLE_NAME.getColumnName(), middleNameItem);
			addUiFieldToMap(MemberProfileView.ControlType.LAST_NAME.getColumnName(), lastNameItem);
			addUiFieldToMap(MemberProfileView.ControlType.PREFERRED_NAME.getColumnName(), preferredNameItem);
			addUiFieldToMap(MemberProfileView.ControlType.BIRTH_DATE.getColumnName(), birthDateItem);
			addUiFieldToMap(MemberProfileView.ControlType.DECEASED_DATE.getColumnName(), deceasedDateItem);
			addUiFieldToMap(MemberProfileView.ControlType.ETHNICITY.getColumnName(), memberEthnicityItem);
			addUiFieldToMap(MemberProfileView.ControlType.GENDER.getColumnName(), genderSelectItem);
			addUiFieldToMap(MemberProfileView.ControlType.GENDER_IDENTITY.getColumnName(), genderIdentitySelectItem);
			addUiFieldToMap(MemberProfileView.ControlType.AGE.getColumnName(), ageItem);
			addUiFieldToMap(MemberProfileView.ControlType.SPOKEN_LANGUAGE.getColumnName(), spokenLanguageItem);
			addUiFieldToMap(MemberProfileView.ControlType.RISK_GROUP.getColumnName(), riskGroupItem);
			addUiFieldToMap(MemberProfileView.ControlType.ADDRESS.getColumnName(), addressItem);
			addUiFieldToMap(MemberProfileView.ControlType.POLICY_HOLDER.getColumnName(), policyHolderSelectItem);
			addUiFieldToMap(MemberProfileView.ControlType.WRITTEN_LANGUAGE.getColumnName(), writtenLanguageItem);
			addUiFieldToMap(MemberProfileView.ControlType.ADDRESS_LINE_2.getColumnName(), addressLine2Item);
			addUiFieldToMap(MemberProfileView.ControlType.LOCATION.getColumnName(), locationSelectItem);
			addUiFieldToMap(MemberProfileView.ControlType.EMAIL.getColumnName(), emailItem);
			addUiFieldToMap(MemberProfileView.ControlType.CITY.getColumnName(), cityItem);
			addUiFieldToMap(MemberProfileView.ControlType.COUNTY.getColumnName(), countyItem);
			addUiFieldToMap(MemberProfileView.ControlType.USER_MEMBER1.getColumnName(), userMember1SelectItem);
			addUiFieldToMap(MemberProfileView.ControlType.USER_MEMBER_DATE1.getColumnName(), userMemberDate1Item);
			addUiFieldToMap(MemberProfileView.ControlType.USER_MEMBER_NOTE3.getColumnName(), userMemberNote3Item);
			addUiFieldToMap(MemberProfileView.ControlType.STATE.getColumnName(), stateItem);
			addUiFieldToMap(MemberProfileView.ControlType.ZIP.getColumnName(), zipItem);
			addUiFieldToMap(MemberProfileView.ControlType.MEMBER_COMMENT.getColumnName(), memberCommentItem);
			addUiFieldToMap(MemberProfileView.ControlType.USER_MEMBER_NOTE1.getColumnName(), userMemberNote1Item);
			addUiFieldToMap(MemberProfileView.ControlType.OPT_OUT.getColumnName(), optOutCheckboxItem);
			addUiFieldToMap(MemberProfileView.ControlType.PRIMARY_NURSE.getColumnName(), primaryNurseSelectItem);
			addUiFieldToMap(MemberProfileView.ControlType.USER_MEMBER_NOTE2.getColumnName(), userMemberNote2Item);
			addUiFieldToMap(MemberProfileView.ControlType.CORRESPONDENCE_METHOD.getColumnName(), correspondenceSelectItem);
		}
	}

	/**
	 * Read-only mode disables every mapped item and blanks the empty text of select items. Edit
	 * mode builds the protected names from AGE, each protected field from the presenter, and any
	 * names in associatedFields for that field. Mapped keys outside that set are enabled with a
	 * "Select..." hint; keys inside it are disabled. Items in the user-defined forms ignore the
	 * protected list and are switched on or off wholesale.
	 */
	@Override
	public void setEditMode(boolean enableEdits) {
		initializeUiFieldMap();

		HashMap<String, Object> uiFieldMap = getUiFieldMap();

		if (enableEdits) {
			ArrayList<ProtectedFieldDTO> protectedFields = getPresenter().getProtectedFieldList();
			ArrayList<String> protectedNames = new ArrayList<>();
			protectedNames.add(MemberProfileView.ControlType.AGE.getColumnName());
			for (ProtectedFieldDTO field : protectedFields) {
				protectedNames.add(field.getFieldName());
				// associatedFields is inherited state. A protected field drags every name listed
				// under it into the protected set as well.
				if (associatedFields.get(field.getFieldName()) != null) {
					for (String fieldName : associatedFields.get(field.getFieldName())) {
						protectedNames.add(fieldName);
					}
				}
			}

			for (String fieldKey : uiFieldMap.keySet()) {
				if (!protectedNames.contains(fieldKey)) {
					// With the opt-out key and no opt-out rights, neither branch runs. The
					// checkbox keeps its earlier disabled state, e.g. from the setEditMode(false)
					// at the end of layout().
					if (!testFieldIsOptOutAndMemberDoesNotHaveEditRights(fieldKey)) {
						setDisabled(uiFieldMap.get(fieldKey), false);
						if (uiFieldMap.get(fieldKey) instanceof SelectItem) {
							setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), false);
						}
					}
				} else {
					setDisabled(uiFieldMap.get(fieldKey), true);
					if (uiFieldMap.get(fieldKey) instanceof SelectItem) {
						setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), true);
					}
				}
			}
			_isReadOnly = false;
			// Validators are rebuilt on each entry into edit mode, so the "current date" bound is
			// the moment editing started.
			setDateValidators();
			showCalculatedDates(true);
			for (DynamicForm form : valueManager.getMembers()) {
				for (int i = 0; i < form.getFields().length; i++) {
					FormItem item = form.getFields()[i];
					item.setDisabled(false);
				}
			}
		} else {
			for (String fieldKey : uiFieldMap.keySet()) {
				Object field = uiFieldMap.get(fieldKey);
				setDisabled(field, true);
				// The null check matters when the map holds a null reference; instanceof alone
				// would already reject null.
				if (field != null && field instanceof SelectItem) {
					setSelectItemEmptyState((SelectItem) field, true);
				}
			}
			_isReadOnly = true;
			showCalculatedDates(false);
			for (DynamicForm form : valueManager.getMembers()) {
				for (int i = 0; i < form.getFields().length; i++) {
					FormItem item = form.getFields()[i];
					item.setDisabled(true);
				}
			}
		}
		// Runs last in both branches, so button visibility always matches the mode just applied.
		setEditModeControls(enableEdits);
	}

	/**
	 * Each RelativeDateItem keeps a "calculatedDateField" attribute. It is wrapped as a BlurbItem
	 * and shown in edit mode or hidden in read-only mode, for the birth, deceased and user date
	 * items.
	 */
	private void showCalculatedDates(boolean showCalculatedDates) {
		if (showCalculatedDates) {
			BlurbItem.getOrCreateRef(birthDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(deceasedDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(userMemberDate1Item.getAttributeAsJavaScriptObject("calculatedDateField")).show();
		} else {
			BlurbItem.getOrCreateRef(birthDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(deceasedDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(userMemberDate1Item.getAttributeAsJavaScriptObject("calculatedDateField")).hide();

		}
	}

	/**
	 * True only when the key is the opt-out column and the user lacks opt-out edit rights. Every
	 * other key yields false.
	 */
	private boolean testFieldIsOptOutAndMemberDoesNotHaveEditRights(String fieldKey) {
		boolean fieldKeyIsOptOutAndMemberDoesNotHaveEditRights = false;
		if (MemberProfileView.ControlType.OPT_OUT.getColumnName().equals(fieldKey) && !userCanEditMemOptOut) {
			fieldKeyIsOptOutAndMemberDoesNotHaveEditRights = true;
		}
		return fieldKeyIsOptOutAndMemberDoesNotHaveEditRights;
	}

	/**
	 * Edit mode shows Save and Cancel and hides Edit. In read-only mode, Edit is shown only when
	 * member editing is allowed and the member tab presenter exists and is locked by the current
	 * user; otherwise all three are hidden. The read-only branch null-checks each button because
	 * the row is absent when editing is not allowed.
	 */
	private void setEditModeControls(Boolean enableEdits) {
		if (enableEdits) {
			editButton.setVisible(false);
			saveButton.setVisible(true);
			cancelButton.setVisible(true);
		} else {
			boolean locked = false;
			// The null check on the member tab presenter comes first, so a missing presenter
			// counts as not locked.
			locked = getPresenter().getMemberTabPresenter() != null && getPresenter().getMemberTabPresenter().isLockedByCurrentUser();
			if (isAllowMemDemEd() && locked) {
				if (editButton != null) {
					editButton.setVisible(true);
				}

				if (saveButton != null) {
					saveButton.setVisible(false);
				}

				if (cancelButton != null) {
					cancelButton.setVisible(false);
				}
			} else {
				if (editButton != null) {
					editButton.setVisible(false);
				}

				if (saveButton != null) {
					saveButton.setVisible(false);
				}

				if (cancelButton != null) {
					cancelButton.setVisible(false);
				}
			}
		}
	}

	@Override
	public void populateFromModel(MemberDemographicsDTO dto) {
		// Copies DTO values into the items. SSN and zip go through FormattingHelper display
		// formats, the policy holder is looked up by member id, and the risk group is set through
		// its own setter.
		memberIdItem.setValue(dto.getMemberId());
		prefixSelectItem.setValue(dto.getMemberSalutation());
		firstNameItem.setValue(dto.getMemberFirstName());
		lastNameItem.setValue(dto.getMemberLastName());
		alternateIdItem.setValue(dto.getMemberExternalId());
		ssnItem.setValue(FormattingHelper.displaySSNFormat(dto.getMemberSsn()));
		middleNameItem
				.setValue(dto.getMemberMiddleName());
		policyHolderSelectItem.setMemberById(dto.getPolicyholderMemberId());
		emailItem.setValue(dto.getMemberEmail());
		addressItem.setValue(dto.getMemberAddress1());
		addressLine2Item.setValue(dto.getMemberAddress2());
		userMemberNote3Item.setValue(dto.getUserMemberNote3());
		countyItem.setValue(dto.getCounty());
		cityItem.setValue(dto.getMemberCity());
		userMember1SelectItem.setValue(dto.getUserMember1());
		zipItem.setValue(FormattingHelper.displayZipFormat(dto.getMemberZip()));
		userMemberNote1Item.setValue(dto.getUserMemberNote1());
		userMemberNote2Item.setValue(dto.getUserMemberNote2());
		stateItem.setValue(dto.getMemberState());
		locationSelectItem.setValue(dto.getMemberLocation());
		genderSelectItem.setValue(dto.getMemberGender());
		genderIdentitySelectItem.setValue(dto.getMemberGenderIdentity());
		correspondenceSelectItem.setValue(dto.getCorrespondenceMethod());
		primaryNurseSelectItem.setValue(dto.getPrimaryNurseCcmsId());
		// Records the loaded nurse id (0 when null) for later comparison through
		// getPreviousPrimaryNurseCcmsId.
		setPreviousPrimaryNurseCcmsId(dto.getPrimaryNurseCcmsId());
		memberCommentItem.setValue(dto.getMemberComment());
		preferredNameItem.setValue(dto.getMemberPreferredName());
		spokenLanguageItem.setValue(dto.getSpokenLanguage());
		riskGroupItem.setRiskGroup(dto.getMemberRiskGroup());
		writtenLanguageItem.setValue(dto.getWrittenLanguage());
		memberEthnicityItem.setValue(dto.getMemberEthnicity());

		// The deceased date is parsed once for the age end date and again for the deceased item.
		// Age is computed from birth up to that date when present; getAge receives null otherwise.
		setBirthDateAndAge(CalendarUtil.getDateFromMMddyyyyDateString(dto.getMemberDobAsString()), CalendarUtil
				.getDateFromMMddyyyyDateString(dto.getMemberDeceasedDateAsString()));
		setDeceasedDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getMemberDeceasedDateAsString()));
		setUserMemberDate1(CalendarUtil.getDateFromMMddyyyyDateString(dto.getUserMemberDate1AsString()));

		// A null flag sets only the default value, which is false because "Y".equals(null) is
		// false. A non-null flag sets the value: "Y" gives true, and "N" or any other string gives
		// false.
		if (dto.getNoCorrespondence() == null) {
			optOutCheckboxItem.setDefaultValue("Y".equals(dto.getNoCorrespondence()));
		} else {
			optOutCheckboxItem.setValue("Y".equals(dto.getNoCorrespondence()));
		}

		// Only the fields listed in the presenter's profile are copied, and only those with a
		// non-null value, keyed by field name. After filling the forms, rememberValues records
		// them as the baseline that getChangedValues and resetValues later use. A null or empty
		// map leaves the forms untouched.
		if (dto.getMemberUserDefinedFields() != null && !dto.getMemberUserDefinedFields().isEmpty()) {
			MapBasedDTO values = new MapBasedDTO();
			for (FieldDTO<?> field : getPresenter().getProfile().getMemberUserDefinedFields()) {
				if (dto.getMemberUserDefinedFields().get(field) != null ) {
					if (dto.getMemberUserDefinedFields().get(field).getValue() != null) {
						
						Serializable value = dto.getMemberUserDefinedFields().get(field).getValue();
						values.setFieldValue(field.getName(), value);
					}
				}
			}

			ValuesManagerToDtoMapper.populateIntoValuesManager(getPresenter().getProfile().getMemberUserDefinedFields(), values,
					idHelper, valueManager);
			valueManager.rememberValues();
		}
	}

	/**
	 * Writes the items back into the DTO. The member id comes from the presenter, not the
	 * read-only item. Dates are written as MM/dd/yyyy strings from the relative date items, and
	 * SSN and zip are converted back to raw form.
	 */
	@Override
	public void populateToModel(MemberDemographicsDTO dto) {
		dto.setMemberId(getPresenter().getMemberId());
		// Empty prefix values become null through getSelectItemValueAsString.
		dto.setMemberSalutation(getSelectItemValueAsString(prefixSelectItem));
		dto.setMemberFirstName(firstNameItem.getValueAsString());
		dto.setMemberMiddleName(middleNameItem.getValueAsString());
		dto.setMemberLastName(lastNameItem.getValueAsString());
		dto.setMemberExternalId(alternateIdItem.getValueAsString());
		dto.setMemberSsn(FormattingHelper.rawSSNFormat(ssnItem.getValueAsString()));
		dto.setMemberGender(genderSelectItem.getValueAsString());
		dto.setMemberGenderIdentity((String) genderIdentitySelectItem.getValue());
		dto.setMemberDobAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(birthDateItem)));
		dto.setMemberDeceasedDateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(deceasedDateItem)));
		dto.setUserMemberDate1AsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(userMemberDate1Item)));
		dto.setPolicyholderMemberId(policyHolderSelectItem.getMemberId());
		dto.setMemberEmail(emailItem.getValueAsString());
		dto.setMemberLocation(locationSelectItem.getValueAsString());
		dto.setMemberAddress1(addressItem.getValueAsString());
		dto.setMemberAddress2(addressLine2Item.getValueAsString());
		dto.setCounty(countyItem.getValueAsString());
		dto.setMemberState(stateItem.getValueAsString());
		dto.setMemberCity(cityItem.getValueAsString());
		dto.setMemberZip(FormattingHelper.rawZipFormat(zipItem.getValueAsString()));
		dto.setUserMember1(userMember1SelectItem.getValueAsString());
		dto.setUserMemberNote1(userMemberNote1Item.getValue());
		dto.setUserMemberNote2(userMemberNote2Item.getValue());
		dto.setUserMemberNote3(userMemberNote3Item.getValue());
		// The combo holds the nurse id as a String, so it is parsed back to an Integer here.
		dto.setPrimaryNurseCcmsId(NumberUtil.parseIntegerFromString(primaryNurseSelectItem.getValueAsString()));
		dto.setCorrespondenceMethod(correspondenceSelectItem.getValueAsString());
		dto.setNoCorrespondence(getNoCorrespondence());
		dto.setMemberComment(memberCommentItem.getValue());
		dto.setMemberPreferredName(preferredNameItem.getValueAsString());
		dto.setSpokenLanguage(spokenLanguageItem.getValueAsString());
		// The DTO's risk group is assigned only when the id item holds a value; otherwise it keeps
		// whatever it held before.
		if (riskGroupItem.getIdItem().getValue() != null) {
			dto.setMemberRiskGroup(riskGroupItem.getIdItem().getValue().toString());
		}
		dto.setWrittenLanguage(writtenLanguageItem.getValueAsString());
		dto.setMemberEthnicity(memberEthnicityItem.getValueAsString());
		
		// Every field in the profile's user-defined list gets an entry, even when its value is
		// null. When the list is null the map stays empty, and it always replaces the DTO's map.
		MapBasedDTO mapBased = new MapBasedDTO();
		List<FieldDTO<?>> fields = getPresenter().getProfile().getMemberUserDefinedFields();
		Map<FieldDTO<?>, FieldValue> udfs = new HashMap<>();
		if (fields != null) {
			ValuesManagerToDtoMapper.populateFromValuesManager(fields, valueManager, idHelper, mapBased);
			for (FieldDTO<?> field : fields) {
				FieldValue value = new FieldValue();
				value.setValue(mapBased.getFieldValue(field.getName()));
				udfs.put(field, value);
			}
		}
		dto.setMemberUserDefinedFields(udfs);
	}

	/**
	 * Turns an empty select value into null, leaving other values unchanged.
	 */
	private String getSelectItemValueAsString(SelectItem selectItem) {
		String value = selectItem.getValueAsString();
		if (StringUtil.isNotEmpty(value)) {
			return value;
		}
		return null;
	}

	/**
	 * A null birth date leaves the item with a null string and sets age to 0. Otherwise the date
	 * is written as an MM/dd/yyyy string and age comes from CalendarUtil.getAge with the given end
	 * date.
	 */
	private void setBirthDateAndAge(Date birthDate, Date endDate) {
		String birthDateString = null;
		int age = 0;

		if (birthDate != null) {
			birthDateString = CalendarUtil.convertDateToMMddyyyyString(birthDate);
			age = CalendarUtil.getAge(birthDate, endDate);
		}

		birthDateItem.setValue(birthDateString);
		ageItem.setValue(age);
	}

	private void setDeceasedDate(Date deceasedDate) {
		CalendarUtil.setRelativeDateItemValue(deceasedDateItem, deceasedDate);
	}

	private void setUserMemberDate1(Date userMemberDate1) {
		CalendarUtil.setRelativeDateItemValue(userMemberDate1Item, userMemberDate1);
	}

	/**
	 * Maps the checkbox to "Y" when checked and "N" otherwise, the same strings populateFromModel
	 * compares against.
	 */
	private String getNoCorrespondence() {
		boolean correspondenceMethod = optOutCheckboxItem.getValueAsBoolean();
		if (correspondenceMethod) {
			return "Y";
		}
		return "N";
	}

	/**
	 * Attaches to the Edit button, so it can be used only after layout() built the button row,
	 * which happens when isAllowMemDemEd was true.
	 */
	@Override
	public void setEditButtonClickHandler(ClickHandler clickHandler) {
		editButton.addClickHandler(clickHandler);

	}

	@Override
	public void setSaveButtonClickHandler(ClickHandler clickHandler) {
		saveButton.addClickHandler(clickHandler);
	}

	@Override
	public void setCancelButtonClickHandler(ClickHandler clickHandler) {
		cancelButton.addClickHandler(clickHandler);
	}

	@Override
	public void setOptOutChangeHandler(ChangedHandler changedHandler) {
		// The handler fires when the user changes the opt-out checkbox.
		optOutCheckboxItem.addChangedHandler(changedHandler);
	}

	/**
	 * Stores the lookup profile and immediately refreshes stateDS. This must happen before
	 * layout(), which reads the profile field.
	 */
	@Override
	public void setProfile(MemberDemographicsProfileDTO profile) {
		this.profile = profile;
		setStateValues();
	}

	/**
	 * With a null profile or state list, stateDS keeps its earlier contents.
	 */
	private void setStateValues() {
		if (profile != null && profile.getStateList() != null) {
			stateDS.setDataCache(profile.getStateList());

		}
	}

	/**
	 * Refreshes profile-driven options after layout or a profile change. Clearing the display
	 * value caches makes the listed combos resolve display text from their options again. The
	 * address and phone grids get type value maps, and the other-contact grid receives the profile
	 * and shared stateDS. Requires non-null profile and grids.
	 */
	@Override
	public void populateGridsAndFields() {
		setMemberPrefixValues();
		stateItem.invalidateDisplayValueCache();
		correspondenceSelectItem.invalidateDisplayValueCache();
		primaryNurseSelectItem.invalidateDisplayValueCache();
		userMember1SelectItem.invalidateDisplayValueCache();
		locationSelectItem.invalidateDisplayValueCache();
		genderSelectItem.invalidateDisplayValueCache();
		genderIdentitySelectItem.invalidateDisplayValueCache();
		spokenLanguageItem.invalidateDisplayValueCache();
		memberEthnicityItem.invalidateDisplayValueCache();
		memberContactAddressListGrid.addressTypeListToValueMap(profile.getAddressTypeList());
		memberContactPhoneListGrid.phoneTypeListToValueMap(profile.getPhoneTypeList());
		otherContactInfoListGrid.setProfile(profile, stateDS);
	}

	/**
	 * Builds an ordered map whose first entry pairs a key of five spaces with "Select...",
	 * followed by each prefix mapped to itself; duplicate prefixes collapse into one entry. The
	 * map is then passed to ControlItemSortHelper. A null prefix list leaves the select unchanged.
	 */
	private void setMemberPrefixValues() {
		if (profile.getPrefixList() != null) {
			ArrayList<String> prefixList = profile.getPrefixList();

			LinkedHashMap<String, String> prefixData = new LinkedHashMap<>();
			prefixData.put("     ", "Select...");

			for (String prefix : prefixList) {
				prefixData.put(prefix, prefix);
			}

			ControlItemSortHelper.setSelectItemToSortedDsFromMap(prefixSelectItem, prefixData);
		}
	}

	@Override
	public boolean isAllowMemDemEd() {
		return _allowMemDemEd;
	}

	@Override
	public void setAllowMemDemEd(boolean allowMemDemEd) {
		_allowMemDemEd = allowMemDemEd;
	}

	@Override
	public String getAutomationIdPrefix() {
		return "MemberProfile";
	}

	/**
	 * In read-only mode select items show an empty string with no hint. In edit mode an empty
	 * value shows "Select..." and the hint.
	 */
	private void setSelectItemEmptyState(SelectItem si, Boolean empty) {
		if (empty) {
			si.setEmptyDisplayValue("");
			si.setShowHint(false);
		} else {
			si.setEmptyDisplayValue("Select...");
			si.setShowHint(true);
		}
	}

	@Override
	public MemberContactPhoneListGrid getMemberContactPhoneListGrid() {
		return memberContactPhoneListGrid;
	}

	@Override
	public MemberContactAddressListGrid getMemberContactAddressListGrid() {
		return memberContactAddressListGrid;
	}

	@Override
	public MemberOtherContactListGrid getMemberOtherContactListGrid() {
		return otherContactInfoListGrid;
	}

	/**
	 * This data source is the one basePanel.destroy() destroys through riskGroupItem.
	 */
	@Override
	public void setGroupSelectItemDataSource(RiskGroupSuggestionDS riskGroupSuggestionDS) {
		riskGroupItem.setDataSource(riskGroupSuggestionDS);
	}

	@Override
	public Integer getPreviousPrimaryNurseCcmsId() {
		return previousPrimaryNurseCcmsId;
	}

	/**
	 * Stores 0 instead of null, so the getter returns 0 for a member with no nurse.
	 */
	@Override
	public void setPreviousPrimaryNurseCcmsId(Integer previousPrimaryNurseCcmsId) {
		if (previousPrimaryNurseCcmsId == null) {
			previousPrimaryNurseCcmsId = 0;
		}
		this.previousPrimaryNurseCcmsId = previousPrimaryNurseCcmsId;
	}

	@Override
	public void setUserCanAddContact(boolean userCanAddContact) {
		// Read while layout() builds the grids and title bars. Setting it later does not add or
		// remove the add buttons.
		this.userCanAddContact = userCanAddContact;
	}

	@Override
	public boolean getUserCanAddContact() {
		return userCanAddContact;
	}

	@Override
	public void setUserCanDeleteContact(boolean userCanDeleteContact) {
		this.userCanDeleteContact = userCanDeleteContact;
	}

	@Override
	public boolean getUserCanDeleteContact() {
		return userCanDeleteContact;
	}

	@Override
	public void setUserCanEditContact(boolean userCanEditContact) {
		this.userCanEditContact = userCanEditContact;
	}

	@Override
	public boolean getUserCanEditContact() {
		return userCanEditContact;
	}

	/**
	 * Consulted through testFieldIsOptOutAndMemberDoesNotHaveEditRights on each entry into edit
	 * mode.
	 */
	@Override
	public void setAllowMemOptOut(boolean userCanEditMemOptOut) {
		this.userCanEditMemOptOut = userCanEditMemOptOut;
	}

	@Override
	public boolean getAllowMemOptOut() {
		return userCanEditMemOptOut;
	}

	@Override
	public void setDisabledAddContactPhoneButton(boolean disabled) {
		// The button exists only when userCanAddContact was true at layout time, hence the null
		// check.
		if (addContactPhoneButton != null) {
			addContactPhoneButton.setDisabled(disabled);
		}
	}

	@Override
	public void setDisabledAddContactAddressButton(boolean disabled) {
		if (addContactAddressButton != null) {
			addContactAddressButton.setDisabled(disabled);
		}
	}

	@Override
	public void setDisabledAddOtherContactButton(boolean disabled) {
		if (addOtherContactButton != null) {
			addOtherContactButton.setDisabled(disabled);
		}
	}

	@Override
	public void setErrorMessages(ArrayList<String> messages) {
		errorMessagePanel.setErrorMessages(messages);
	}

	/**
	 * First validates the mapped items through ValidationHelper, which replaces the initial empty
	 * list when the map exists. It then validates user-defined items whose values differ from the
	 * remembered baseline. && short-circuits, so once one item fails, later changed items are not
	 * validated. Every ValuesManager error becomes "Title: message". The messages are shown in the
	 * error panel and returned; an empty list means none.
	 */
	@Override
	public ArrayList<String> validate() {
		HashMap<String, Object> uiFieldMap = getUiFieldMap();
		ArrayList<String> messageList = new ArrayList<>();
		if (uiFieldMap != null) {
			messageList = ValidationHelper.validateAllFields(uiFieldMap);
		}
		
		Map oldValues = valueManager.getChangedValues();
		boolean isValid = true;
		for(Object field: oldValues.keySet()){
			isValid = isValid && valueManager.getItem((String) field).validate();
		}
		
		Map errors = valueManager.getErrors();
		if (errors != null) {
			for (Object obj : errors.entrySet()) {
				Map.Entry entry = (Map.Entry) obj;
				String field = (String) entry.getKey();
				// Falls back to the raw field name when the ValuesManager has no item for it.
				String title = field;
				FormItem item = valueManager.getItem(field);
				if (item != null) {
					title = item.getTitle();
				}
				Object fieldErrors = entry.getValue();
				// One error entry can be a single String or a List; a list adds one message per
				// element.
				if (fieldErrors instanceof String) {
					messageList.add(title + ": " + (String) fieldErrors);
				} else if (fieldErrors instanceof List) {
					for (Object fieldError : (List) fieldErrors) {
						messageList.add(title + ": " + String.valueOf(fieldError));
					}
				} else if (fieldErrors != null) {
					messageList.add(title + ": " + String.valueOf(fieldErrors));
				}
			}
		}
		
		setErrorMessages(messageList);
		return messageList;
	}

	/**
	 * Sets every mapped FormItem to null and clears its error, then empties the error panel. It
	 * asks the presenter to reapply required fields, and finally clears ValuesManager errors and
	 * resets user-defined values to those recorded by the last rememberValues.
	 */
	@Override
	public void clearErrorMessagePanel() {
		HashMap<String, Object> uiFieldMap = getUiFieldMap();
		Object clearValue = null;
		for (String fieldName : uiFieldMap.keySet()) {
			Object field = uiFieldMap.get(fieldName);
			if (field instanceof FormItem) {
				((FormItem) field).setValue(clearValue);
				ValidationHelper.clearError((FormItem) field);
			}
		}
		errorMessagePanel.clearErrorMessages();
		getPresenter().setRequiredFields();
		valueManager.clearErrors(true);
		valueManager.resetValues();
	}

	@Override
	public boolean isReadOnly() {
		return _isReadOnly;
	}

	@Override
	public String getMemberId() {
		return getPresenter().getMemberId();
	}

	/**
	 * Replaces the deceased date's validators with two checks: the date must be no later than the
	 * time of this call and no earlier than the birth date. The user date item gets a
	 * ValidRelativeDateValidator.
	 */
	public void setDateValidators() {
		Date currentDate = new Date();
		ValidationHelper.clearValidators(deceasedDateItem);
		ValidationHelper.addValidators(deceasedDateItem,
				new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, currentDate, "current date"));
		ValidationHelper.addValidators(deceasedDateItem, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO,
				birthDateItem));

		ValidationHelper.addValidators(userMemberDate1Item, new ValidRelativeDateValidator());
	}

	/**
	 * Reapplies the read-only button rule, which reads the lock state when it is called.
	 */
	@Override
	public void onMemberLoadEvent() {
		setEditModeControls(false);
	}
}

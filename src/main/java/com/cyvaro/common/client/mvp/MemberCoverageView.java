/*
 * Declares what a member coverage screen's view must offer the presenter given to setPresenter. A
 * nested enum names each control by an id and a data column name. The rest of the contract covers
 * several jobs. It moves a MemberCoverageLookupDTO into and out of the fields, runs validation and
 * shows error messages, and feeds two coverage grids from separate data sources while reporting
 * their selected records. It also accepts click and selection handlers, and holds view mode,
 * temporary-member and permission flags.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.BenefitGroupSuggestionDS;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.extension.client.types.ViewModeType;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.events.SelectionChangedHandler;

import java.util.ArrayList;
import java.util.List;

public interface MemberCoverageView extends View {

    /**
     * Each constant holds a control id and a column name; constants given only an id get a column
     * name derived from it by AbstractView.createColumnName.
     */
    public static enum ControlType {
		MEMBER_COVERAGE_VIEW_ERROR_MESSAGE_PANEL_TITLE("Error"),
		MEMBER_COVERAGE_VIEW_ERROR_MESSAGE_PANEL("mcvErrorMessagePanel"),
		MEMBER_COVERAGE_VIEW_PLAN_TEXT("planText", "benefit_plan"),
		MEMBER_COVERAGE_VIEW_PLAN_TEXT_FORM("planTextForm"),
		MEMBER_COVERAGE_VIEW_PLAN_SELECT("planSelect", "benefit_plan_select"),
		MEMBER_COVERAGE_VIEW_PLAN_SELECT_FORM("planSelectForm"),
		MEMBER_COVERAGE_VIEW_POLICY_NUMBER("policyNumber", "policy_number"),
		/**
		 * This form constant shares its id with the field constant above, so getByName on that id
		 * returns the field constant; the same holds for the other _FORM constants whose id
		 * repeats their field's.
		 */
		MEMBER_COVERAGE_VIEW_POLICY_NUMBER_FORM("policyNumber"),
		MEMBER_COVERAGE_VIEW_PRODUCT_TEXT("productText", "benefit_product"),
		MEMBER_COVERAGE_VIEW_PRODUCT_TEXT_FORM("productTextForm"),
		MEMBER_COVERAGE_VIEW_PRODUCT_SELECT("productSelect", "benefit_product_select"),
		MEMBER_COVERAGE_VIEW_PRODUCT_SELECT_FORM("productSelectForm"),
		MEMBER_COVERAGE_VIEW_POLICY_HOLDER("policyHolder", "policy_holder"),
		MEMBER_COVERAGE_VIEW_POLICY_HOLDER_FORM("policyHolder"),
		MEMBER_COVERAGE_VIEW_POLICY_HOLDER_RELATIONSHIP("policyHolderRelationship", "policyholder_relationship"),
		MEMBER_COVERAGE_VIEW_POLICY_HOLDER_RELATIONSHIP_FORM("policyHolderRelationship"),
		MEMBER_COVERAGE_VIEW_CARRIER_SELECT("carrierSelect", "benefit_carrier"),
		MEMBER_COVERAGE_VIEW_CARRIER_SELECT_FORM("carrierSelectForm"),
		MEMBER_COVERAGE_VIEW_REGION_SELECT("regionSelect", "benefit_region"),
		MEMBER_COVERAGE_VIEW_REGION_SELECT_FORM("regionSelectForm"),
		MEMBER_COVERAGE_VIEW_SUBPROGRAM_SELECT("subprogramSelect", "benefit_subprogram"),
		MEMBER_COVERAGE_VIEW_SUBPROGRAM_SELECT_FORM("subprogramSelectForm"),
		MEMBER_COVERAGE_VIEW_GROUP_TEXT("groupText", "benefit_group"),
		MEMBER_COVERAGE_VIEW_GROUP_TEXT_FORM("groupTextForm"),
		MEMBER_COVERAGE_VIEW_GROUP_SELECT("groupSelect", "benefit_group_select"),
		MEMBER_COVERAGE_VIEW_GROUP_SELECT_FORM("groupSelectForm"),
		MEMBER_COVERAGE_VIEW_COMMENTS("comments", "coverage_comment"),
		MEMBER_COVERAGE_VIEW_COMMENTS_FORM("comments"),
		MEMBER_COVERAGE_VIEW_CONTACT_NUMBER("contactNumber", "contact_number"),
		MEMBER_COVERAGE_VIEW_CONTACT_NUMBER_FORM("contactNumber"),
		MEMBER_COVERAGE_VIEW_FAX_NUMBER("faxNumber", "fax_number"),
        MEMBER_COVERAGE_VIEW_FAX_NUMBER_FORM("faxNumber"),
        MEMBER_COVERAGE_VIEW_ENROLLMENT_EXIT_DATE_FORM("enrollmentExitDatesForm"),
		MEMBER_COVERAGE_VIEW_PRIMARY_CHECKBOX("primaryCheckbox", "primary_secondary"),
		MEMBER_COVERAGE_VIEW_ENROLLMENT_LABEL("enrollmentLabel"),
		MEMBER_COVERAGE_VIEW_ENROLLMENT_DATE("enrollmentDate", "enrollment_date"),
		MEMBER_COVERAGE_VIEW_ENROLLMENT_DATE_TEXT("enrollmentDateText", "enrollment_date_text"),
		MEMBER_COVERAGE_VIEW_EXIT_LABEL("exitLabel"),
		MEMBER_COVERAGE_VIEW_EXIT_DATE("exitDate", "exit_date"),
        MEMBER_COVERAGE_VIEW_ADD_COVERAGE_BUTTON("memberCoverageViewAddCoverageButton"),
        MEMBER_COVERAGE_VIEW_ADD_OTHER_COVERAGE_BUTTON("memberCoverageViewAddOtherCoverageButton"),
        MEMBER_COVERAGE_VIEW_EDIT_BUTTON("memberCoverageViewEditButton"),
        MEMBER_COVERAGE_VIEW_SAVE_BUTTON("memberCoverageViewSaveButton"),
        MEMBER_COVERAGE_VIEW_CANCEL_BUTTON("memberCoverageViewCancelButton"),
        MEMBER_COVERAGE_VIEW_MEMBER_COVERAGE_PORTLET("memberCoverageViewPortlet"),
        MEMBER_COVERAGE_VIEW_OTHER_COVERAGE_PORTLET("otherCoveragePortlet"),



		/**
		 * The lone semicolon closes the constant list; Java accepts the trailing comma before it.
		 */
		;

		private final String id;
		private final String columnName;

		/**
		 * Delegates to the two-argument constructor so the column name is always filled, here from
		 * the id.
		 */
		private ControlType(String id) {
			this(id, AbstractView.createColumnName(id));
		}

		private ControlType(String id, String columnName) {
			this.id = id;
			this.columnName = columnName;
		}

		/**
		 * getName and id return the same field, so either serves as the key that getByName
		 * matches.
		 */
		public String getName() {
			return id;
		}

		public String id() {
			return id;
		}

		/**
		 * Scans constants in declaration order and returns the first whose id equals name, or null
		 * when none match; a null name also yields null, because every id is a non-null literal.
		 */
		public static ControlType getByName(String name) {
			for (ControlType c : ControlType.values()) {
				if (c.getName().equals(name)) {
					return c;
				}
			}
			return null;
		}

		public String getColumnName() {
			return columnName;
		}
	};

	void initializeView() ;

	/**
	 * Overload of initializeView that also receives the coverage profile and the lookup model.
	 */
	void initializeView(MemberCoverageProfileDTO profile,MemberCoverageLookupDTO model) ;

	void setPresenter(MemberCoveragePresenter presenter);

	void resetValidators();

	boolean isValid();

	/**
	 * Unlike isValid, returns a list of messages, which setErrorMessages can accept since
	 * ArrayList is a List.
	 */
	ArrayList<String> validate();

	void setErrorMessages(List<String> messages);

	void clearErrorMessages();

	void populateFromModel(MemberCoverageLookupDTO model);

	MemberCoverageLookupDTO getModelFromView();

	void setProfile(final MemberCoverageProfileDTO memberCoverageProfileDTO);

	/**
	 * The regular and other coverage grids each take their own data source, matching the two
	 * selected-record getters and the two selection handler methods below.
	 */
	void setNonOtherMemberCoverageDataSource(DataSource dataSource);

	void setOtherMemberCoverageDataSource(DataSource dataSource);

	public MemberCoverageRecord getSelectedRegularMemberCoverageRecord();

	public MemberCoverageRecord getSelectedOtherMemberCoverageRecord();

	void loadView(MemberCoverageRecord record);

	void setViewMode(ViewModeType viewMode);

	boolean isCreateMode();

	void setIsTemporayMember(boolean isTemporaryMember);

	/**
	 * Selection handlers are registered per grid, the regular grid here and the other grid below,
	 * each through its own method.
	 */
	void addRegularCoverageListGridSelectionChangedHandler(SelectionChangedHandler handler);

	void addOtherCoverageListGridSelectionChangedHandler(SelectionChangedHandler handler);

	/**
	 * One setter per button: edit, add coverage, add other coverage, save and cancel, each
	 * matching a button constant in ControlType.
	 */
	void setEditButtonClickHandler(ClickHandler handler);

	void setAddCoverageButtonClickHandler(ClickHandler handler);

	void setAddOtherCoverageButtonClickHandler(ClickHandler clickHandler);

	void setSaveButtonClickHandler(ClickHandler handler);

	void setCancelButtonClickHandler(ClickHandler handler);

	void setGroupSelectItemDataSource(BenefitGroupSuggestionDS dataSource);

	void addRegularMemberCoverageData();

	void addOtherMemberCoverageData();

	void setSelectedCodeFromGroupSelectItem(String code);

	/**
	 * Four permissions, edit and add for regular and for other coverage, each have a setter here
	 * and an isUserCan getter below.
	 */
	void setUserCanEditMemberCoverage(boolean userCanEditMemberCoverage);

	void setUserCanEditOtherMemberCoverage(boolean userCanEditOtherMemberCoverage);
	
	void setUserCanAddMemberCoverage(boolean userCanAddMemberCoverage);

	void setUserCanAddOtherMemberCoverage(boolean userCanAddOtherMemberCoverage);
	
	boolean isUserCanEditMemberCoverage();
	
	boolean isUserCanAddMemberCoverage();
	
	boolean isUserCanEditOtherMemberCoverage();
	
	boolean isUserCanAddOtherMemberCoverage();
	
	boolean isCoverageOther() ;

	void disableEditButton();

	boolean isCoverageEditable();
}

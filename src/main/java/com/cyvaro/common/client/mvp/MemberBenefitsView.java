/*
 * Defines the contract for the member benefits screen: validators are set up, reset and checked,
 * benefits are copied between model and widgets, and the selected coverage is read back as a
 * MemberCoverageRecord. Coverage changes go to a BenefitsTabMemberCoverageChangedHandler, and grid
 * criteria are set from member and coverage values. The nested ControlType enum names the error
 * panel, the coverage controls and the portlet.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.data.BenefitsDS;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.smartgwt.client.data.DataSource;

import java.util.ArrayList;
import java.util.List;

public interface MemberBenefitsView extends View {

	void initializeView();

	void setPresenter(MemberBenefitsPresenter presenter);

	void initializeValidators();

	void resetValidators();

	boolean isValid();

	ArrayList<String> validate();

	void setErrorMessages(List<String> messages);

	void clearErrorMessages();

	void populateFromModel(BenefitsDTO model);

	/**
	 * Unlike populateFromModel, this returns a BenefitsDTO instead of filling one passed in.
	 */
	BenefitsDTO populateToModel();

	/**
	 * Two setProfile overloads exist, one taking a BenefitsDTO and one a MemberCoverageProfileDTO;
	 * the argument's static type picks which one runs.
	 */
	void setProfile(BenefitsDTO profile);

	void setBenefitsDataSource(BenefitsDS benefitsDS);

	void setMemberCoverageOptionDataSource(DataSource dataSource);

	MemberCoverageRecord getSelectedMemberCoverageRecord();

	void setProfile(MemberCoverageProfileDTO profile);

	void loadView(MemberCoverageRecord record);

	void addCoverageChangedHandler(BenefitsTabMemberCoverageChangedHandler handler);

	/**
	 * memberPkId, memberCoverageId, coveredScriptName and benefitActiveStatus are all Strings, so
	 * the compiler cannot catch them passed out of order.
	 */
	void setNewBenefitListGridCriteria(String memberPkId, String memberCoverageId, String coveredScriptName, String benefitActiveStatus);

	public enum ControlType {
    // error handling
    MEMBER_BENEFITS_VIEW_ERROR_MESSAGE_PANEL_TITLE("Error"),
    MEMBER_BENEFITS_VIEW_ERROR_MESSAGE_PANEL("mbenvErrorMessagePanel"),

    // Coverage group
    MEMBER_BENEFITS_VIEW_MEMBER_COVERAGE_TEXT("memberBenefitCoverageText"),
    MEMBER_BENEFITS_VIEW_MEMBER_COVERAGE_TEXT_FORM("memberBenefitCoverageTextForm"),
    MEMBER_BENEFITS_VIEW_MEMBER_COVERAGE_SELECT("memberBenefitCoverageSelect"),
    MEMBER_BENEFITS_VIEW_MEMBER_COVERAGE_SELECT_FORM("memberBenefitCoverageTextSelectForm"),

		// Portlet
		MEMBER_BENEFITS_VIEW_MEMBER_BENEFITS_PORTLET("memberBenefitsPortlet");

		;

		/** Constructor deriving the column name from the identifier */
		private ControlType(final String identifier) {
			this(identifier, AbstractView.createColumnName(identifier));
		}

		/** Constructor */
		private ControlType(final String identifier, final String columnName) {
			this.id = identifier;
			this.columnName = columnName;
		}

		private final String id;
		private final String columnName;

		/**
		 * @return the identifier
		 */
		public String getName() {
			return id;
		}

		/** Return identifier */
		public String id() {
			return id;
		}

		/**
		 * Same lookup as the facility view's enum: the first constant whose identifier equals
		 * name, or null if none does.
		 */
		public static ControlType getByName(final String name) {
			for (ControlType c : ControlType.values()) {
				if (c.getName().equals(name)) {
					return c;
				}
			}

			return null;
		}

		/**
		 * @return the columnName
		 */
		public final String getColumnName() {
			return columnName;
		}
	}
}

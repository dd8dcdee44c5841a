/*
 * Declares what the consent presenter needs from the consent screen: showing a profile, selecting
 * a consent record, toggling the attachment panel and add button, and setting up grids bound to a
 * data source. The nested ControlType enum names each control, pairs its id with a column name and
 * builds automation ids on the interface prefix.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.cyvaro.extension.client.data.MemberConsentRecord;
import com.cyvaro.memberchart.client.datasource.MemberConsentDS;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;

public interface MemberConsentView extends View {
	String AUTOMATION_ID_PREFIX = "memberConsent";

	void setPresenter(MemberConsentPresenter presenter);
	void setProfile(MemberConsentProfileDTO profileDTO);
	String getMemberID();
	String getUserName();
	void showError(final String str);
	void setSelectedMemberConsent(MemberConsentRecord record);
	void showFileUploadAndAttachmentsPanel();
	void hideFileUploadAndAttachmentsPanel();
	MemberConsentDTO getSelectedMemberConsentDTO();
	MemberConsentRecord getSelectedMemberConsentRecord();
	void enableAddConsentButton(boolean enable);
	void initializeGrids(MemberConsentDS dataSource, boolean renderReadOnly);

	static enum ControlType {
		CONSENT_NAME("consentName"),
		CONSENT_LIST("consentList"),
		CONSENT_BY_STATE_LIST("consentByStateList"),
		STATE_CONSENT_RECORD("ConsentByStateRecord"),
		STATE_CONSENT_STATE_ID("state"),
		STATE_CONSENT_CATEGORY_CODE("categoryCode"),
		STATE_CONSENT_CATEGORY_NAME("categoryName"),
		STATE_CONSENT_THRESHOLD_CODE("threshCode"),
		STATE_CONSENT_THRESHOLD_NAME("threshName"),
		STATE_CONSENT_ACTIVE_CODE("activeCode"),
		STATE_CONSENT_LAST_UPDATED_BY("lastUpdatedBy"),
		STATE_CONSENT_LAST_UPDATED_DATE("lastUpdatedDate"),
		CONSENT_ATTACHMENTS("memberConsentAttachments"),
		ADD_CONSENT_BUTTON("addMemberConsentButton"),
		SAVE_CONSENT_BUTTON("saveMemberConsentButton"),
		CLEAR_CONSENT_BUTTON("clearMemberConsentButton"),
		MEMBER_CONSENT_ERROR_MESSAGE_PANEL("errorMessagePanel"),
		MEMBER_CONSENT_VIEW_ERROR("error");
		private final String id;
		private final String columnName;

		/**
		 * Derives the column name from the id through AbstractView.createColumnName, so each
		 * constant here gets its column name that way.
		 */
		ControlType(String id) {
			this(id, AbstractView.createColumnName(id));
		}

		ControlType(String id, String columnName) {
			this.id = id;
			this.columnName = columnName;
		}

		public String getName() {
			return this.id;
		}

		public String id() {
			return id;
		}

		/**
		 * Performs a linear, case-sensitive scan over all constants and returns null when nothing
		 * matches. A null name also returns null, because equals(null) is false.
		 */
		public static ControlType getByName(String name) {
			for (ControlType c : values()) {
				if (c.getName().equals(name)) {
					return c;
				}
			}
			return null;
		}

		public String getColumnName() {
			return columnName;
		}

		public String getAutomationIdPrefix() {
			// Plain concatenation with no separator: CONSENT_NAME gives memberConsentconsentName
			// and STATE_CONSENT_RECORD gives memberConsentConsentByStateRecord.
			return AUTOMATION_ID_PREFIX + id;
		}
	}
}

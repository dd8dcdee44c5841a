/*
 * Names for the line-item controls. Each ControlType pairs a control id with a column name and a
 * section title, either "Line Items" or "Authorization". Entries given only an id get their column
 * name from AbstractView.createColumnName and an empty section.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractView;

public interface LineItemConstants {

	public static final String LINE_ITEMS = "Line Items";
	public static final String AUTH = "Authorization";

	/**
	 * Most constants pass id, column name and section. LINE_ITEM_ACTIVE_TOOLSTRIP_BUTTON,
	 * LINE_ITEM_ADD_TOOLSTRIP_BUTTON, LINE_ITEM_ALL_TOOLSTRIP_BUTTON, DECISION_DATE_TEXT and
	 * REQUEST_TIME pass only an id. REQUEST_DATE is the only one placed in the AUTH section.
	 */
	static enum ControlType {
		LINE_ITEM_ACTIVE_TOOLSTRIP_BUTTON("lineItemActiveToolstripButton"), LINE_ITEM_ADD_TOOLSTRIP_BUTTON("lineItemAddButton"), LINE_ITEM_ALL_TOOLSTRIP_BUTTON(
				"lineItemAllToolstripButton"), LINE_ITEM_MODIFIER_1("lineItemModifier1", "modifier1", LINE_ITEMS), LINE_ITEM_MODIFIER_2(
				"lineItemModifier2", "modifier2", LINE_ITEMS), LINE_ITEM_MODIFIER_3("lineItemModifier3", "modifier3", LINE_ITEMS), LINE_ITEM_MODIFIER_4(
				"lineItemModifier4", "modifier4", LINE_ITEMS), START_DATE("lineItemStartDate", "referral_start_date", LINE_ITEMS), END_DATE(
				"lineItemEndDate", "referral_end_date", LINE_ITEMS), DECISION_DATE("lineItemDecisionDate", "decision_date", LINE_ITEMS), DECISION_DATE_TEXT(
				"lineItemDecisionDateText"), DECISION_TIME("lineItemDecisionTime", "li_decision_time", LINE_ITEMS), STATUS("lineItemStatus", "li_event_status",
				LINE_ITEMS), STATUS_REASON("lineItemStatusReason2", "li_event_status_reason", LINE_ITEMS), REQUEST_DATE("lineItemRequestDateSL", "referral_request_date",
				AUTH), REQUEST_TIME("lineItemRequestTimeSL"), UNITS_REQUESTED("unitsRequested", "units_requested", LINE_ITEMS), UNITS_AUTHORIZED("unitsAuthorized",
				"units_authorized", LINE_ITEMS), REFERRAL_UNIT_TYPE("referralLineItemUnitType", "referral_units_type", LINE_ITEMS), SERVICE_UNIT_TYPE("serviceLineItemUnitType",
						"service_units_type", LINE_ITEMS), SERVICE_TYPE("serviceType", "service_type", LINE_ITEMS), LIST_PRICE("listPrice", "list_price", LINE_ITEMS), NEGOTIATED_PRICE(
						"negotiatedPrice", "negotiated_price", LINE_ITEMS), OTHER_PRICE("otherPrice", "other_price", LINE_ITEMS), COMMENTS_RICH_TEXT(
						"lineItemCommentsRichText", "event_referral_comment", LINE_ITEMS), PROCEDURE_CODE("lineItemProcedureCode", "procedure_code", LINE_ITEMS), PLACE_OF_SERVICE(
						"placeOfService", "t_1", LINE_ITEMS), MODIFIERS_LABEL("modifiers", "t_2", LINE_ITEMS), UNKNOWN_PLACE_OF_SERVICE("unknownPlaceOfService",
						"event_referral_service_place_of_service_code", LINE_ITEMS);

		private final String id;
		private final String columnName;
		private final String sectionName;

		/**
		 * Used for id-only constants. For example, REQUEST_TIME gets columnName =
		 * createColumnName("lineItemRequestTimeSL") and, through the two-argument form,
		 * sectionName "".
		 */
		private ControlType(String id) {
			this(id, AbstractView.createColumnName(id));
		}

		/**
		 * No constant calls this directly. It is reached only from the one-argument constructor
		 * and supplies the empty section name.
		 */
		private ControlType(String id, String columnName) {
			this(id, columnName, "");
		}

		private ControlType(String id, String columnName, String sectionName) {
			this.id = id;
			this.columnName = columnName;
			this.sectionName = sectionName;
		}

		/**
		 * Returns the same value as id().
		 */
		public String getName() {
			return id;
		}

		public String id() {
			return id;
		}

		public String getColumnName() {
			return columnName;
		}

		public String getSectionName() {
			return sectionName;
		}
	}
}

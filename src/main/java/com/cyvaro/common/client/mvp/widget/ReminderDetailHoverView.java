package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.View;

import java.util.Date;

/**
 * View interface that defines the behavior for the Reminder Detail Hover UI.
 */
public interface ReminderDetailHoverView extends View {
	/**
	 * Control identifiers that the view turns into automation IDs for the form and each field.
	 */
	enum CONTROL {

		REMINDER_DETAIL_HOVER_FORM( "reminderDetailHoverForm" ),
		RECIPIENTS( "reminderDetailRecipients" ),
		DESCRIPTION( "reminderDetailDescription" ),
		TYPE("reminderDetailType"),
		PRIORITY("reminderDetailPriority"),
		SUBJECT("reminderDetailSubject"),
		MEMBER_NAME("reminderDetailMemberName"),
		OCCURS("reminderDetailOccurs"),
		DATE("reminderDetailDate"),
		FORWARDED_DATE("reminderDetailForwardedDate"),
		FORWARDED_BY("reminderDetailForwardedBy"),
		COMPLETED_DATE("reminderDetailCompletedDate"),
		COMPLETED_BY("reminderDetailCompletedBy"),
		PROVIDER("reminderProvider"),
		FACILITY("reminderFacility");


		private final String id;

		CONTROL( String id ) {
			this.id = id;
		}

		/**
		 * Same as id(); both return the string given to the constructor.
		 */
		public String getName() {
			return id;
		}


		public String id() {
			return id;
		}


		/**
		 * Linear lookup by identifier string. Returns null when no constant matches, and throws a
		 * NullPointerException if a constant compares against a null name.
		 */
		public static CONTROL getByName( String name ) {
			for ( CONTROL c : values() ) {
				if ( c.getName().equals( name ) ) {
					return c;
				}
			}
			return null;
		}
	}


	/**
	 * Returns the automation id
	 * 
	 * @return
	 */
	String getAutomationID();


	/**
	 * Returns the automation id for an element in this view
	 * 
	 * @param id
	 * @return
	 */
	String getAutomationID(String id);


	/**
	 * Sets the value of the Recipients field
	 *
	 * @param recipients
	 *            String containing the value
	 */
	void setRecipientsValue(String recipients);


	/**
	 * Retrieves the value of the Recipients field
	 *
	 * @return String containing the value
	 */
	String getRecipientsValue();


	/**
	 * Sets the value of the Description field
	 *
	 * @param description
	 *            String containing the value
	 */
	void setDescriptionValue(String description);


	/**
	 * Retrieves the value of the Description field
	 *
	 * @return String containing the value
	 */
	String getDescriptionValue();


	/**
	 * Sets the value of the Type field
	 *
	 * @param type
	 */
	void setTypeValue(String type);


	/**
	 * Retrieves the value of the Type field
	 *
	 * @return
	 */
	String getTypeValue();


	/**
	 * Retrieve the value of the Priority field
	 *
	 * @return
	 */
	String getPriorityValue();


	/**
	 * Sets the value of the Priority field
	 *
	 * @param priority
	 */
	void setPriorityValue(String priority);


	/**
	 * Sets the value of the Subject field
	 *
	 * @param subject
	 */
	void setSubjectValue(String subject);


	/**
	 * Retrieval of the Subject field
	 * 
	 * @return
	 */
	String getSubjectValue();


	/**
	 * Sets the value of the Member Name field
	 * 
	 * @param memberName
	 */
	void setMemberNameValue(String memberName);


	/**
	 * Gets the value of the Member Name field
	 * 
	 * @return
	 */
	String getMemberNameValue();


	/**
	 * Sets the value of the Occurs field
	 * 
	 * @param occur
	 */
	void setOccurs(String occur);


	/**
	 * Gets the value of the Occurs field
	 * 
	 * @return
	 */
	String getOccurs();


	/**
	 * Sets the value of the Date field
	 * 
	 * @param reminderDate
	 */
	void setDate(java.util.Date reminderDate);


	/**
	 * Gets the value of the Date field
	 * 
	 * @return
	 */
	java.util.Date getDate();


	/**
	 * Sets the value of the Forwarded field
	 * 
	 * @param forwardedDate
	 */
	void setForwarded(java.util.Date forwardedDate);


	/**
	 * Gets the value of the Forwarded field
	 * 
	 * @return
	 */
	java.util.Date getForwarded();


	/**
	 * Sets the value of the Forwarded By field
	 * 
	 * @param userName
	 */
	void setForwardedBy(String userName);


	/**
	 * Gets the value of the Forwarded By field
	 * 
	 * @return
	 */
	String getForwardedBy();


	/**
	 * Sets the value of the Completed field
	 * 
	 * @param completedDate
	 */
	void setCompleted(java.util.Date completedDate);


	/**
	 * Gets the value of the Completed field
	 * 
	 * @return
	 */
	java.util.Date getCompleted();


	/**
	 * Sets the value of the Completed By field
	 * 
	 * @param userName
	 */
	void setCompletedBy(String userName);


	/**
	 * Gets the value of the Completed By field
	 *
	 * @return
	 */
	String getCompletedBy();


    /**
     * Empty or null values are ignored by the implementation, which keeps any value set before.
     */
    void setProvider(String provider);
    String getProvider();
    void setFacility(String facility);
    String getFacility();
}

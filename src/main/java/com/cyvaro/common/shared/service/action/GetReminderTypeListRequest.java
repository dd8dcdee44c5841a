package com.cyvaro.common.shared.service.action;

	/************************ 
	 * 
	 * This class is used to request types of reminders that can be created.
	 *
	 ************************/
	@SuppressWarnings("serial")
	public final class GetReminderTypeListRequest 
		extends AbstractRequest<GetReminderTypeListResponse>
	{
		/**
		 * Null unless setReminderType is called; neither constructor sets it.
		 */
		private String reminderType;
		/************************ 
		 *  Constructor.
		 *  @param asyncCallbackId 
		 *
		 ************************/
		public GetReminderTypeListRequest(String asyncCallbackId)
		{
			super(asyncCallbackId);
		}
		
		/**
		 * Leaves both the callback id and the reminder type unset.
		 */
		public GetReminderTypeListRequest()
		{
			super();
		}
		/************************ 
		 *  Returns the reminder type.
		 *
	     * @return String
	     ************************/
		public String getReminderType() {
			return reminderType;
		}

		/************************ 
		 *  Sets the reminder type.
		 *
	     * @param reminderType
	     ************************/
		public void setReminderType(String reminderType) {
			this.reminderType = reminderType;
		}

		/************************ 
		 *  Returns string representation.
		 *
	     * @return The string representation.
	     ************************/
		public String toString()
		{
			// A reminder type that was never set prints as "null".
			return "GetReminderTypeListRequest [reminderType=" + reminderType 
				   + ", getAsyncCallbackId()=" + getAsyncCallbackId() 
				   + ", isTest()=" + isTest() 
				   + ", getRetryAttempt()=" + getRetryAttempt() + "]";
		}
	}

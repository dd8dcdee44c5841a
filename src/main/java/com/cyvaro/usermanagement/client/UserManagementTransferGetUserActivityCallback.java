/*
 * Gathers the records selected for transfer in the user management view, filters them against the
 * target user's activity list and security properties returned by the server, and opens a
 * confirmation dialog. The server response carries the transfer user's activities, security
 * properties and a member-to-property map. onSuccess first derives the permission flags with
 * setPermissions. It then drops records whose member fails the security check and drops whole
 * categories the user cannot view, using checkEventPermissions to do this per event type. Every
 * skipped category adds a warning to a shared message buffer, and the question from
 * buildTransferAlertMessage is added after the warnings. The kept lists go to
 * UserManagementConfirmTransferCallback, and a missing cached profile shows the session-timeout
 * alert instead.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.CaseQueueRecord;
import com.cyvaro.common.client.core.data.EventQueueRecord;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetUserActivityRequest;
import com.cyvaro.common.shared.service.action.GetUserActivityResponse;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ReminderListType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Callback
 * 
 */
public class UserManagementTransferGetUserActivityCallback extends BaseAsyncCallback<GetUserActivityResponse>
{
	private static final String ERROR_REMINDER = " Reminders will not be transferred because the transfer user doesn't have the permission to view Reminders </br></br>";
	private static final String ERROR_CASES = " Cases will not be transferred because the transfer user doesn't have the permission to view Cases </br></br>";
	private static final String ERROR_TIMEOUT = "Your user session appears to have expired.  Please log in to continue.";
	private static final String ERROR_REMINDER_MEMBER = " Some Reminders will not be transferred because the transfer user doesn't have the correct security property </br></br>";
	private static final String ERROR_CASE_MEMBER = " Some Cases will not be transferred because the transfer user doesn't have the correct security property </br></br>";
	private static final String ERROR_EVENT_MEMBER = " Some Events will not be transferred because the transfer user doesn't have the correct security property </br></br>";

	/**
	 * The tab view that supplies the current selections and shows the resulting dialog or alert.
	 */
	UserManagementTabView _view;
	
	/**
	 * These permission flags are only meaningful after setPermissions has run on the activity list
	 * of the current response.
	 */
	boolean birtEventPermission;
	
	boolean referralEventPermission;
	
	boolean prenatalEventPermission;
	
	boolean admissionEventPermission;
	
	boolean serviceEventPermission;
	
	boolean qaEventPermission;
	
	boolean appealEventPermission;
	
	boolean generalReminderViewPermission;
	
	boolean caseViewPermission;
	
	boolean worklistReminderViewPermission;
	
	
	/**
	 * These start as empty lists so that a category filtered out by permission still passes an
	 * empty list, not null, to the confirm callback.
	 */
	ArrayList<ReminderQueueRecord> selectedGeneralReminders;
	ArrayList<ReminderQueueRecord> selectedWorklistReminders;
	ArrayList<EventQueueRecord> selectedEvents;
	ArrayList<CaseQueueRecord> selectedCases;
	
	/**
	 * Accumulates HTML warning fragments during onSuccess; it is recreated on each successful
	 * response so earlier warnings are not carried over.
	 */
	StringBuffer alertMessage;
	
	/**
	 * Read from the cache once at construction; if it is null, onSuccess shows the timeout alert
	 * instead of asking to confirm.
	 */
	UserProfile currentUserProfile;
	ArrayList<ActivityAbbreviationType> activityList;
	ArrayList<Integer> securityPropertyList;
	/**
	 * Maps a member id to that member's security property; a missing id yields null, which
	 * userHasMemberSecurityProperty treats as allowed when member-level security is on.
	 */
	HashMap<String, Integer> memberSecurityPropertyList;
	
	/**
	 * Kept so that onFailure can resend the same request on retry.
	 */
	GetUserActivityRequest request;
	

	public UserManagementTransferGetUserActivityCallback(UserManagementTabView view, GetUserActivityRequest request, 
			AsyncCallbackWatcher watcher, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType)
	{
		super(watcher, canRetry, blockingRetry, businessServiceType);
		
		_view = view;
		this.request = request;
		
		this.selectedGeneralReminders = new ArrayList<ReminderQueueRecord>();
		this.selectedWorklistReminders = new ArrayList<ReminderQueueRecord>();
		this.selectedEvents = new ArrayList<EventQueueRecord>();
		this.selectedCases = new ArrayList<CaseQueueRecord>();
		
		this.currentUserProfile = (UserProfile) CacheManager.getInstance().get("userProfile");
	}

	/**
	 * After the base handling, a retryable failure resubmits the stored request with this same
	 * callback and a message built from getHumanDescription.
	 */
	@Override
	public void onFailure(Throwable caught)
	{
		
		super.onFailure(caught);
		
		if (super.canRetry())
		{
			super.onRetry(caught, this.request, this, "Could not complete " + getHumanDescription() + " : "
					+ caught.getMessage());
		}
	}
	
	@Override
	public void onSuccess(GetUserActivityResponse result)
	{
		super.onSuccess(result);
		
		GwtLogger.debug("Get transferred User profile Request successful");
		
		// Stops here when not running as GWT client code, so no dialogs are built.
		if (!GWT.isClient())
		{
			return;
		}
		
		this.activityList = result.getActivityList();
		
		if (this.activityList == null)
		{
			OkDialog.say("Error", "Could not get activity list for transfer user");
		}
		else
		{
			// A fresh buffer per response keeps warnings from an earlier call out of this dialog.
			this.alertMessage = new StringBuffer();
			
			setPermissions();
			
			// Set before the filtering loops because userHasMemberSecurityProperty reads these
			// lists.
			this.securityPropertyList = result.getSecurityPropertyList();
			this.memberSecurityPropertyList = result.getMemberSecurityPropertyList();
			
			int reminders = 0;
			int cases = 0;
			int events = 0;
			
			Map<ReminderListType, ArrayList<ReminderQueueRecord>> reminderMap = _view.getSelectedReminderList();
			Map<ReminderListType, ArrayList<ReminderQueueRecord>> newReminderMap = 
				new HashMap<ReminderListType, ArrayList<ReminderQueueRecord>>();
			
			// The view's reminder map must hold an entry for both reminder list types, even if it
			// is empty, because size() is called on each entry directly.
			if (reminderMap.get(ReminderListType.GeneralReminders).size() > 0)
			{
				ArrayList<ReminderQueueRecord> reminderQueRecordList = new ArrayList<ReminderQueueRecord>();
				
				for (ReminderQueueRecord reminder : reminderMap.get(ReminderListType.GeneralReminders))
				{
					if (userHasMemberSecurityProperty(this.securityPropertyList, 
							this.memberSecurityPropertyList.get(reminder.getMemberId())))
					{
						reminderQueRecordList.add(reminder);
					}
					else
					{
						reminders++;
					}
				}
				
				// An entry is put only when the source list was non-empty, so the later null
				// checks on newReminderMap cover lists that were never filtered.
				newReminderMap.put(ReminderListType.GeneralReminders, reminderQueRecordList);
			}
			
			if (reminderMap.get(ReminderListType.WorklistInterventionReminders).size() > 0)
			{
				ArrayList<ReminderQueueRecord> recordList = new ArrayList<ReminderQueueRecord>();
				
				for (ReminderQueueRecord reminder : reminderMap.get(ReminderListType.WorklistInterventionReminders))
				{
					if (userHasMemberSecurityProperty(this.securityPropertyList, 
							this.memberSecurityPropertyList.get(reminder.getMemberId())))
					{
						recordList.add(reminder);
					}
					else
					{
						reminders++;
					}
				}
				
				newReminderMap.put(ReminderListType.WorklistInterventionReminders, recordList); 
			}
			
			// The count is shared by both reminder lists, so the member warning is appended at
			// most once. For example, one rejected general reminder and two rejected worklist
			// reminders give reminders = 3 and one message.
			if (reminders != 0)
			{
				this.alertMessage.append(ERROR_REMINDER_MEMBER);
			}
			
			ArrayList<CaseQueueRecord> allSelectedCases = new ArrayList<CaseQueueRecord>();
			
			if (_view.getSelectedCaseList().size() > 0)
			{
				for (CaseQueueRecord caseRecord : _view.getSelectedCaseList())
				{
					if (userHasMemberSecurityProperty(this.securityPropertyList, 
							this.memberSecurityPropertyList.get(caseRecord.getMemberId())))
					{
						allSelectedCases.add(caseRecord);
					}
					else
					{
						cases++;
					}
				}
			
				if (cases != 0)
				{
					this.alertMessage.append(ERROR_CASE_MEMBER);
				}
			}
			
			ArrayList<EventQueueRecord> allSelectedEvents = new ArrayList<EventQueueRecord>();
			
			if (_view.getSelectedEventList().size() > 0)
			{
				for (EventQueueRecord eventRecord : _view.getSelectedEventList())
				{
					if (userHasMemberSecurityProperty(this.securityPropertyList, 
							this.memberSecurityPropertyList.get(eventRecord.getMemberId())))
					{
						allSelectedEvents.add(eventRecord);
					}
					else
					{
						events++;
					}
				}
				
				if (events != 0)
				{
					this.alertMessage.append(ERROR_EVENT_MEMBER);
				}
			}	
			
			// Only the reminders that passed the member check are tested against view permission;
			// without permission they are all dropped and selectedGeneralReminders stays empty.
			if (newReminderMap.get(ReminderListType.GeneralReminders) != null &&
					newReminderMap.get(ReminderListType.GeneralReminders).size() > 0)
			{
			
				if (!this.generalReminderViewPermission)
				{
					this.alertMessage.append(ERROR_REMINDER);
				}
				else
				{
					this.selectedGeneralReminders = newReminderMap.get(ReminderListType.GeneralReminders);
				}
			}
			
			if (newReminderMap.get(ReminderListType.WorklistInterventionReminders) != null && 
					newReminderMap.get(ReminderListType.WorklistInterventionReminders).size() > 0)
			{
				if (!this.worklistReminderViewPermission)
				{
					this.alertMessage.append(ERROR_REMINDER);
				}
				else
				{
					this.selectedWorklistReminders = newReminderMap.get(ReminderListType.WorklistInterventionReminders);
				}
			}
			
			// The case-view check runs only when some cases survived the member filter, so a
			// selection rejected entirely by member security produces no ERROR_CASES warning.
			if (allSelectedCases.size() > 0 && !this.caseViewPermission)
			{
				this.alertMessage.append(UserManagementTransferGetUserActivityCallback.ERROR_CASES);
			}
			else if (allSelectedCases.size() > 0)
			{
				this.selectedCases = allSelectedCases;
			}
			
			// Event records are copied into selectedEvents inside checkEventPermissions rather
			// than assigned here, because permission is decided per event type.
			if (allSelectedEvents.size() > 0)
			{
				checkEventPermissions(allSelectedEvents);
			}
			
			if (this.currentUserProfile != null)
			{
				// The question is appended after all warnings, so the dialog lists the skipped
				// records first and ends with the transfer prompt.
				alertMessage.append(buildTransferAlertMessage());
				
				// Both reminder kinds are merged into one list because the confirm callback takes
				// reminders as a single list.
				ArrayList<ReminderQueueRecord> allReminders = new ArrayList<ReminderQueueRecord>();
				allReminders.addAll(this.selectedGeneralReminders);
				allReminders.addAll(this.selectedWorklistReminders);
			
				_view.ask("Transfer Records", alertMessage.toString(), 
						new UserManagementConfirmTransferCallback(_view, allReminders, 
								this.selectedEvents, this.selectedCases));
			}
			else
			{
				_view.alert(UserManagementTransferGetUserActivityCallback.ERROR_TIMEOUT);
			}
		}
	}
	
	/**
	 * build alert-message
	 * 
	 * @return
	 */
	private String buildTransferAlertMessage()
	{
		// Builds the closing question of the dialog from the transfer target name currently
		// selected in the view.
		final StringBuilder builder = new StringBuilder();

		builder.append("Transfer valid selected records to ");
		builder.append(_view.getSelectedTransferName());
		builder.append("?");
		
		return builder.toString();
	}
	
	/**
	 * Set the permissions to attribute
	 * 
	 */
	private void setPermissions()
	{
		// Each flag is true only when the transfer user's activity list contains the matching view
		// activity; the flags gate reminders, cases and each event type later on.
		this.birtEventPermission = this.activityList.contains(ActivityAbbreviationType.EVTBIRVW);
		
		this.referralEventPermission = this.activityList.contains(ActivityAbbreviationType.EVTREFVW);
		
		this.prenatalEventPermission = this.activityList.contains(ActivityAbbreviationType.EVTPRENVW);
		
		this.admissionEventPermission = this.activityList.contains(ActivityAbbreviationType.EVTADMVW);
		
		this.serviceEventPermission = this.activityList.contains(ActivityAbbreviationType.EVTSVCVW);
		
		this.qaEventPermission = this.activityList.contains(ActivityAbbreviationType.EVTQAVW);
		
		this.appealEventPermission = this.activityList.contains(ActivityAbbreviationType.APPEALVIEW);
		
		this.generalReminderViewPermission = this.activityList.contains(ActivityAbbreviationType.REMLOGVW);
		
		this.caseViewPermission = this.activityList.contains(ActivityAbbreviationType.CASEVW);
		
		this.worklistReminderViewPermission = this.activityList.contains(ActivityAbbreviationType.WORKLISTVW);
	}
	
	/**
	 * Check permissions for Events.  If user doesn't have permission, give the name of Event Type in a string buffer
	 * 
	 * @param records
	 */
	private void checkEventPermissions(ArrayList<EventQueueRecord> records)
	{
		// One flag per event type makes sure each denied type is named only once in the warning,
		// however many of its records were selected.
		boolean noBirth = false;
		boolean noReferral = false;
		boolean noPrenatal = false;
		boolean noService = false;
		boolean noAdmission = false;
		boolean noQA = false;
		boolean noAppeal = false;

		StringBuffer eventMessage = new StringBuffer();
		
		// A record of a permitted type is added to selectedEvents. A denied type adds its
		// terminology-adjusted description once. A type that matches no case is neither added nor
		// reported.
		for (EventQueueRecord record : records)
		{
			switch (EventType.getByKey(record.getEventType()))
	    	{
	    		case BIRTH:
	    			if (this.birtEventPermission)
	    			{
	    				this.selectedEvents.add(record);
	    			}
	    			else
	    			{
	    				// With five denied birth events, only the first appends a line, and the
	    				// other four are skipped silently.
	    				if (!noBirth)
	    				{
	    					noBirth = true;
	    					eventMessage.append(TerminologyHelper.adjustForTerminology(record.getEventTypeDesc())+"</br>");
	    				}
	    			}
	    			
	    			break;
	    		case REFERRAL:
		    		if (this.referralEventPermission)
		    		{
		    			this.selectedEvents.add(record);
		    		}
		    		else
		    		{
		    			if (!noReferral)
	    				{
		    				noReferral = true;
	    					eventMessage.append(TerminologyHelper.adjustForTerminology(record.getEventTypeDesc())+"</br>");
	    				}
		    		}
		    		break;
	    		case PRENATAL:
		    		if (this.prenatalEventPermission)
		    		{
		    			this.selectedEvents.add(record);
		    		}
		    		else
		    		{
		    			if (!noPrenatal)
	    				{
		    				noPrenatal = true;
	    					eventMessage.append(TerminologyHelper.adjustForTerminology(record.getEventTypeDesc())+"</br>");
	    				}
		    		}
		    		break;
	    		case ADMISSION:
		    		if (this.admissionEventPermission)
		    		{
		    			this.selectedEvents.add(record);
		    		}
		    		else
		    		{
		    			if (!noAdmission)
	    				{
		    				noAdmission = true;
	    					eventMessage.append(TerminologyHelper.adjustForTerminology(record.getEventTypeDesc())+"</br>");
	    				}
		    		}
		    		break;
	    		case SERVICE:
		    		if (this.serviceEventPermission)
		    		{
		    			this.selectedEvents.add(record);
		    		}
		    		else
		    		{
		    			if (!noService)
	    				{
		    				noService = true;
	    					eventMessage.append(TerminologyHelper.adjustForTerminology(record.getEventTypeDesc())+"</br>");
	    				}
		    		}

		    		break;
	    		case QA_EVENT:
		    		if (this.qaEventPermission)
		    		{
		    			this.selectedEvents.add(record);
		    		}
		    		else
		    		{
		    			if (!noQA)
	    				{
		    				noQA = true;
	    					eventMessage.append(TerminologyHelper.adjustForTerminology(record.getEventTypeDesc())+"</br>");
	    				}
		    		}

		    		break;
	    		case APPEAL:
		    		if (this.appealEventPermission)
		    		{
		    			this.selectedEvents.add(record);
		    		}
		    		else
		    		{
		    			if (!noAppeal)
	    				{
		    				noAppeal = true;
	    					eventMessage.append(TerminologyHelper.adjustForTerminology(record.getEventTypeDesc())+"</br>");
	    				}
		    		}

		    		break;
	    	}
		}
		
		// The event warning block is added only if at least one type was denied.
		if(!eventMessage.toString().isEmpty())
		{
			this.alertMessage.append(" The Following event types: </br></br>");
			this.alertMessage.append(eventMessage);
			this.alertMessage.append(" </br>can't be transferred because the transfer user doesn't have permissions for that operation </br></br>");
		}
	}
	
	/**
	 * Does the User have the member security property
	 * 
	 * @param list
	 * @param value
	 * @return
	 */
	private boolean userHasMemberSecurityProperty(ArrayList<Integer> list, Integer value)
	{
		// Returns false only when member-level security applies to this activity list, value is
		// non-null and list does not contain it. With security off, every record passes; with it
		// on, a null value also passes.
		if (MemberLevelSecurityHelper.determineMemberLevelSecurityForUser(this.activityList) && value == null
				|| MemberLevelSecurityHelper.determineMemberLevelSecurityForUser(this.activityList) && list.contains(value) ||
				!MemberLevelSecurityHelper.determineMemberLevelSecurityForUser(this.activityList))
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public String getHumanDescription()
	{
		// Also used in the retry message built by onFailure.
		return "Get Activities For User ";
	}
}

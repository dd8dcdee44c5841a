/*
 * Fetches a member together with a reminder and, in the browser, writes a JSON summary of both
 * into session storage under a fixed key for other code to pick up. If a failure message carries
 * the member-level security text, a notification is shown. Any other failure goes straight to
 * onRetry without asking canRetry. Nothing is stored outside client code, when the response has no
 * member, or when the browser offers no session storage.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberAndReminderRequest;
import com.cyvaro.common.shared.service.action.GetMemberAndReminderResponse;
import com.google.gwt.core.client.GWT;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.storage.client.Storage;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.util.SC;

@SuppressWarnings("unused")

/**
 * A callback for getting a reminder.
 *
 */
public class GetMemberAndReminderAsyncCallback extends BaseAsyncCallback<GetMemberAndReminderResponse> {
    private UserProfileDTO _userProfile;
    /**
     * Copied from the request at construction and left null when no request is given.
     */
    private String _memberId; //NOPMD

    private GetMemberAndReminderRequest _request; //NOPMD

	private boolean showMainTab;

    /**
     * Same as the full constructor with showMainTab set to false.
     */
    public GetMemberAndReminderAsyncCallback(GetMemberAndReminderRequest request, boolean canRetry, boolean blockingRetry,
            BusinessServiceType businessServiceType) {
		this(request, canRetry, blockingRetry, businessServiceType, false);
	}

	public GetMemberAndReminderAsyncCallback(GetMemberAndReminderRequest request, boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType, boolean showMainTab) {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);

        _request = request;
        this.showMainTab = showMainTab;
        // A null request is accepted here; _memberId then stays null.
        if(request != null) {
        	_memberId = request.getMemberId();
        }

    }

    @Override
    public void onFailure(Throwable caught) {
        super.onFailure(caught);
        // A null message becomes an empty string so that contains() below cannot fail on it.
        String message = caught.getMessage() == null ? "" : caught.getMessage();
		// A substring match, so the server text may be wrapped in other words and still be
		// recognized.
		if (message.contains("You do not have the security to view this member.")) {
        // member level security exception is returned from server.
            SC.say(Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_TITLE,
                    Constants.MEMBER_LEVEL_SECURITY_NOTIFICATION_MESSAGE);

        } else {

        	// Unlike the other callbacks here, there is no canRetry check before offering the
        	// retry.
        	super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription()+ " : " + caught.getMessage());
        }

    }

    @Override
    public void onSuccess(GetMemberAndReminderResponse result) {
        super.onSuccess(result);
    	// do not process in server
        if (!GWT.isClient()) {
            return;
        }
        if (result.getMember() != null) {
            // Returns null when the browser does not support session storage, in which case the
            // result is dropped silently.
            Storage sessionStorage = Storage.getSessionStorageIfSupported();
            if (sessionStorage != null) {
                JSONObject jsonObject = new JSONObject();
                // Every value is stored as a JSON string, for example reminderSeq 7 becomes "7".
                // The reminder must be non-null whenever a member is present.
                jsonObject.put("memberId",      new JSONString(result.getMember().getMemberId()));
                jsonObject.put("memberName",    new JSONString(result.getMember().getFullName()));
                jsonObject.put("reminderSeq",       new JSONString(String.valueOf(result.getReminder().getReminderSeq())));
                jsonObject.put("editReminder",  new JSONString("true"));

                consoleLogGetMemberReminder("placing this obj into session storage: " + jsonObject.toString());
                // setItem replaces any earlier value under this key, so only the latest member and
                // reminder are kept.
                sessionStorage.setItem("AXIS.fromGWT_MemberChartWithDetailsToOpen", jsonObject.toString());
            }
        }
    }


    @Override
    public String getHumanDescription() {
        return "Get Member and Reminder";
    }


    /**
     * A JSNI method whose body is JavaScript run in the browser, writing the message to the
     * console with a fixed prefix.
     */
    native void consoleLogGetMemberReminder(String message)/*-{
       console.log("GetMemberReminderAsyncCallback: " + message);
    }-*/;
}

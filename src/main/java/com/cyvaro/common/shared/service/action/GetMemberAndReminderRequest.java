package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request for a member together with one of its reminders and the reminder's profile, as the
 * reminder edit action needs them.
 */
public class GetMemberAndReminderRequest extends AbstractRequest<GetMemberAndReminderResponse>
{
	@Sensitive
	private String memberId;
	private Integer userId;
	/**
	 * This class has no setter for batchId, so it stays null when built here.
	 */
	private Integer batchId;
	private Integer reminderSeq;

	public GetMemberAndReminderRequest()
	{
	}

	/**
	 * @param asyncCallbackId the async callback id
	 */
	public GetMemberAndReminderRequest(String asyncCallbackId)
	{
		// Only the callback id goes to the base request; the member, user and reminder ids are set
		// afterwards through setters.
		super(asyncCallbackId);
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getUserId()
	{
		return userId;
	}

	public void setUserId(Integer userId)
	{
		this.userId = userId;
	}

	/**
	 * @return the reminder batch id; the client sends none, so the reminder is found by its sequence
	 */
	public Integer getBatchId()
	{
		return batchId;
	}

	public Integer getReminderSeq()
	{
		return reminderSeq;
	}

	public void setReminderSeq(Integer reminderSeq)
	{
		this.reminderSeq = reminderSeq;
	}

	@Override
	public String toString()
	{
		// The member id is left out because it is marked sensitive; batchId prints as null when
		// none was sent.
		return "GetMemberAndReminderRequest [userId=" + userId + ", batchId=" + batchId + ", reminderSeq=" + reminderSeq + "]";
	}
}

package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * A reminder request.
 * 
 *
 */
public final class ConditionalExecuteReminderRequest implements Serializable, Action<ConditionalExecuteReminderResponse>
{
	/**
	 * Boxed ids that stay null until set.
	 */
	private Integer userId;
	private Integer reminderSeq;	


	/**
	 * @return the userId
	 */
	public Integer getUserId() 
	{
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Integer userId) 
	{
		this.userId = userId;
	}	
	
	/**
	 * @param reminderSeq
	 */
	public void setReminderSeq(Integer reminderSeq)
	{
		this.reminderSeq = reminderSeq;
	}
	
	/**
	 * @return reminderSeq
	 */
	public Integer getReminderSeq()
	{
		return this.reminderSeq;
	}

	
	/**
	 * Default values, shouldn't be used
	 */
	public ConditionalExecuteReminderRequest()
	{

	}
	
	@Override
	public String toString(){
		return "ConditionalExecuteReminderRequest [userId=" + userId + ", reminderSeq=" + reminderSeq + "]";
	}
}

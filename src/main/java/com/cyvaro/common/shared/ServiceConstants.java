package com.cyvaro.common.shared;

public interface ServiceConstants 
{
	/**
	 * Message for a user who lacks the security to view a member; a shared constant so client and
	 * server show the same text.
	 */
	String ERROR_MESSAGE_UNAUTHORIZED = "You do not have the security to view this member.";
	
	/**
	 * Identifies the string the server should prepend to system error messages to indicate it is
	 * ok to show the message to the client system
	 */
	String ERROR_MESSAGE_TO_USER = "Please notify the system administrator regarding "; 
	
}

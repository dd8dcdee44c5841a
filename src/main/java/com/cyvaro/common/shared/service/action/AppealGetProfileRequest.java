package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The request used to retrieve Appeal Profiles.
 *
 */
public final class AppealGetProfileRequest extends AbstractRequest<AppealGetProfileResponse> implements Serializable
{
	
	/**
	 * The security (compliance) property we are authorizing the member for.
	 */
	private Integer _securityProperty;
	
	/**
	 * Whether to run security rules for the request.
	 */
	private Boolean _applySecurity;
	
	/**
	 * the securities activity Abbreviations that will be used for apply security rules to the record.
	 */
	private ArrayList<ActivityAbbreviationType> _securityPermissions;
	
	/**
	 * Leaves the callback id null and the test flag false.
	 */
	public AppealGetProfileRequest() 
	{
		super();
	}
	
	/**
	 * On the client this may also set the test flag from the page URL.
	 */
	public AppealGetProfileRequest(String asyncCallbackId) 
	{
		super(asyncCallbackId);
	}
	
	/**
	 * gets the security property id
	 * @return the security property id
	 */
	public Integer getSecurityProperty() 
	{		
		return _securityProperty;
	}
	
	/**
	 * sets the security property id
	 * @param securityProperty the security property id
	 */
	public void setSecurityProperty(Integer securityProperty) 
	{
		this._securityProperty = securityProperty;		
	}

	/**
	 * Boxed, so null means the choice was never set, which is distinct from false.
	 */
	public Boolean getApplySecurity() 
	{
		return _applySecurity;
	}

	public void setApplySecurity(Boolean applySecurity) 
	{
		this._applySecurity = applySecurity;
	}
	
	/**
	 * Gets the security permission of type ArrayList<ActivityAbbreviationType>
	 * @return ActivityAbbreviationType
	 */
		
	
	public ArrayList<ActivityAbbreviationType>getSecurityPermissions()
	{
		// Returns the stored list itself, so changes to it show up in this request.
		return _securityPermissions;
	}
	
	/**
	 * Sets the security permissions
	 * @param securityPermissions
	 */
	public void setSecurityPermissions(ArrayList<ActivityAbbreviationType>securityPermissions)
	{
		this._securityPermissions = securityPermissions;
	}
	
	@Override
	public String toString()
	{
		// Includes the inherited callback id, test flag and retry count for logging.
		return "AppealGetProfileRequest [_securityProperty=" + _securityProperty + ", _applySecurity="
				+ _applySecurity + ", _securityPermissions=" + _securityPermissions + ", getAsyncCallbackId()"
				+ "=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt()
				+ "]";
	}
}

package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.search.UserActivitySearchSemanticType;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

/**
 * get list of employee/group users who can be managers
 *
 *
 */
public class GetEventManagerListRequest extends AbstractRequest<GetEventManagerListResponse>

{
    /**
     * The list is created once and never replaced, so getOrderByList never returns null.
     */
    private ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>> _orderByList     = new ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>>();

    /**
     * These are boxed types, so null means "not set" rather than false or zero.
     */
    private Boolean _applySecurity;         //SEC

    private Integer _securityProperty;      //SEC
    private ArrayList<ActivityAbbreviationType> _securityPermissions; 
    /**
     * Create request instance and initialize the `asyncCallbackId` member variable.
     *
     * @param asyncCallbackId  The callback identifier used to locate the client object upon server return.
     */
    public GetEventManagerListRequest(final String asyncCallbackId)
    {
        super(asyncCallbackId);
       
    }

    /**
     * empty constructor
     */
    public GetEventManagerListRequest()
    {
        super();
    }

    
    /**
     * @return the applySecurity
     */
    public Boolean getApplySecurity()
    {
        return _applySecurity;
    }

    /**
     * @param applySecurity the applySecurity to set
     */
    public void setApplySecurity(Boolean applySecurity)
    {
        _applySecurity = applySecurity;
    }

    /**
     * @return the securityProperty
     */
    public Integer getSecurityProperty()
    {
        return _securityProperty;
    }

    /**
     * @param securityProperty the securityProperty to set
     */
    public void setSecurityProperty(Integer securityProperty)
    {
        _securityProperty = securityProperty;
    }
    
    /**
     * @return the securityPermissions
     */
    public ArrayList<ActivityAbbreviationType> getSecurityPermissions()
    {
        return _securityPermissions;
    }
    
    /**
     * @param securityPermissions the securityPermissions to set
     */
    public void setSecurityPermissions( ArrayList<ActivityAbbreviationType> securityPermissions)
    {
        this._securityPermissions = securityPermissions;
    }
    
    /**
     * Setting order by list
     * @param orderByList
     */
    public void setOrderByList(ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>> orderByList)
    {
        // Copies entries into the owned list instead of keeping the caller's list. A null or empty
        // argument leaves the order empty, and later changes to the argument have no effect.
        this._orderByList.clear();
        if(orderByList != null && orderByList.size() > 0)
           this._orderByList.addAll(orderByList);
    }
    
    /**
     * get order by list
     * @return order by list
     */
    public ArrayList<OrderBySpecifier<UserActivitySearchSemanticType>> getOrderByList()
    {
       // Returns the internal list itself, so a caller's changes to it change this request's
       // order.
       return this._orderByList;
    }
    @Override
    public String toString()
    {
    	// Caps the order-by output at 5 entries; the null check is defensive, since the field is
    	// never null.
    	final int maxLen = 5;
        return "GetEventManagerListRequest [" 
        				+"_applySecurity=" + _applySecurity
                        +", _securityProperty=" + _securityProperty
                        +", _securityPermissions="  + _securityPermissions 
                        +", orderByList="  + (_orderByList != null ? _orderByList.subList(0, Math.min(_orderByList.size(), maxLen)) : null) 
						+ ", getAsyncCallbackId()=" + getAsyncCallbackId()
						+ ", isTest()=" + isTest()
						+ ", getRetryAttempt()=" + getRetryAttempt() 
				   + "]";
                        
    }
}

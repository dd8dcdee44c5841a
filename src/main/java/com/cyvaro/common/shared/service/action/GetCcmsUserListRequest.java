/*
 * A request for the CCMS user list that has no fields, sent over GWT RPC; every instance is
 * identical, so only its type tells the server what is wanted.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * request for list of ccmsUsers
 *
 */

public class GetCcmsUserListRequest  implements IsSerializable, Action<GetCcmsUserListResponse>

{
    
    
	/**
	 * empty constructor
	 */
    public GetCcmsUserListRequest()
    {
        
       
    }
  
    @Override
    public String toString()
    {
        return "GetCcmsUserListRequest [" 
        						+"]";
                        
    }
}

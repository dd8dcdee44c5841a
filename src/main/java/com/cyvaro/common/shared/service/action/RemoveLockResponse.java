/*
 * Empty acknowledgement of a lock removal; all of its state comes from the base response.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoveLockResponse extends AbstractResponse implements
		IsSerializable {

    public String toString(){
        return "RemoveLockResponse []" ;
    }
}

/*
 * Carries no data beyond what the base response holds.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RemoveMemberProviderResponse extends AbstractResponse implements
		IsSerializable {

    public String toString(){
        // Builds its string from inherited success, error and debug state, then adds
        // super.toString. That call gives Object's default class-name-and-hash form unless the
        // base class overrides it.
        return "RemoveMemberProviderResponse [getDebugString()=" + getDebugString() +", isSuccessful()=" +
                isSuccessful() +", getErrorText()=" + getErrorText() +", toString()=" +super.toString() +", getClass()=" +
                getClass() +", hashCode()=" +hashCode() + "]" ;
    }

}

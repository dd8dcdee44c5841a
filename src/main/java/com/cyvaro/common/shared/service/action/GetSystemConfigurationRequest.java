/*
 * Field-less request that implements Action directly instead of extending AbstractRequest, so it
 * carries no async callback id.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public final class GetSystemConfigurationRequest implements Serializable, Action<GetSystemConfigurationResponse> {

	public GetSystemConfigurationRequest() {
	}

	@Override
	public String toString() {
		return "GetSystemConfigurationRequest []";
	}
}

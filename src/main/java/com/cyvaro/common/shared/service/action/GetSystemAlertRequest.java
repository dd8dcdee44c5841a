/*
 * Parameterless request whose response type is GetSystemAlertResponse.
 */
package com.cyvaro.common.shared.service.action;

public final class GetSystemAlertRequest extends AbstractRequest<GetSystemAlertResponse> {

	@Override
	public String toString() {
		return "GetSystemAlertRequest []";
	}
}

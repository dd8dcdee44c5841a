/*
 * Reply type for ForwardEventListRequest, adding nothing but a toString that reports the inherited
 * success flag.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public class ForwardEventResponse extends AbstractResponse implements
		Serializable {
	@Override
	public String toString() {
		return "ForwardEventResponse [successful=" + this.isSuccessful() + "]";
	}


}

/*
 * Empty result of the remove-related-case call: it adds no fields, so any outcome comes from the
 * state it inherits from AbstractResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Request/Response for RemoveRelatedCase service
 */
public final class RemoveRelatedCaseResponse extends AbstractResponse implements IsSerializable
	{
	public RemoveRelatedCaseResponse()
		{
		}

	@Override
	public String toString()
		{
		return "RemoveRelatedCaseResponse [" + "]";
		}
	}

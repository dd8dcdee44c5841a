/*
 * Carries one related-case object to the remove-related-case service. Extending AbstractRequest
 * with RemoveRelatedCaseResponse ties the call to that response type. The case can be read or
 * replaced through the accessors, and toString prints it.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.RelatedCaseDTO;

/**
 * Request/Response for RemoveRelatedCase service
 */

public class RemoveRelatedCaseRequest extends AbstractRequest<RemoveRelatedCaseResponse> implements IsSerializable
	{
	private static final long serialVersionUID = -4536349801351007665L;

	private RelatedCaseDTO	 relatedCase;

	/**
	 * Default Constructor. Used for serialization.
	 */
	public RemoveRelatedCaseRequest()
		{
		this.setAsyncCallbackId("RemoveRelatedCase");
		this.setHumanDescription("Remove Related Case");
		}

	/**
	 * Parameterize Constructor
	 *
	 * @param relatedCaseDTO
	 */
	public RemoveRelatedCaseRequest(RelatedCaseDTO relatedCaseDTO)
		{
		// Chaining here applies the same callback id and description as the no-argument
		// constructor before the case is stored.
		this();
		this.relatedCase = relatedCaseDTO;
		}

	public RelatedCaseDTO getRelatedCase()
		{
		return this.relatedCase;
		}

	public void setRelatedCase(RelatedCaseDTO relateddroppedCaseDTO)
		{
		this.relatedCase = relateddroppedCaseDTO;
		}

	@Override
	public String toString()
		{
		return "RemoveRelatedCaseRequest [relatedCase=" + this.relatedCase + "]";
		}
	}

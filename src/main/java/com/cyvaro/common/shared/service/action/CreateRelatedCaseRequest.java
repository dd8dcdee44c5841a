/*
 * Request carrying one related-case DTO, marked IsSerializable for GWT RPC and typed to expect
 * CreateRelatedCaseResponse. Both constructors set the same callback id and description, and the
 * DTO comes from the second constructor or the setter.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.RelatedCaseDTO;

public class CreateRelatedCaseRequest extends AbstractRequest<CreateRelatedCaseResponse> implements IsSerializable {
	private static final long serialVersionUID = 5155636447229808084L;

	public CreateRelatedCaseRequest() {
		this.setAsyncCallbackId("CreateRelatedCase");
		this.setHumanDescription("Create Related Case");
	}
	public CreateRelatedCaseRequest(RelatedCaseDTO dto) {
		// Chains to the no-argument constructor first, so the id and description are set before
		// the DTO is stored.
		this();
		this.relatedCase = dto;
	}
	
	private RelatedCaseDTO relatedCase;	
	public RelatedCaseDTO getRelatedCase() {
		return relatedCase;
	}
	public void setRelatedCase(final RelatedCaseDTO dto) {
		this.relatedCase = dto;
	}

	@Override
	public String toString() {
		return "CreateRelatedCaseRequest [relatedCase=" + relatedCase
				+ "]";
	}

}

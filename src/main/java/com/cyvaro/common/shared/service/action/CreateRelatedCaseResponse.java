/*
 * Final response carrying back one related-case DTO, marked IsSerializable for GWT RPC on top of
 * AbstractResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.RelatedCaseDTO;

public final class CreateRelatedCaseResponse extends AbstractResponse implements IsSerializable {
	private RelatedCaseDTO _relatedCaseDTO;

	public void setRelatedCase(RelatedCaseDTO relatedCaseDTO) {
		this._relatedCaseDTO = relatedCaseDTO;
	}

	public RelatedCaseDTO getRelatedCase() {
		return _relatedCaseDTO;
	}

	@Override
	public String toString() {
		// The label is the raw field name "_relatedCaseDTO", and a null value prints as "null".
		return "CreateRelatedCaseResponse [_relatedCaseDTO=" + _relatedCaseDTO + "]";
	}

}

package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetMemberSummaryCasesResponse.
 */
public class GetMemberSummaryCasesResponse implements Serializable {
}

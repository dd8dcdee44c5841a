package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetAssessmentRequest.
 */
public class GetAssessmentRequest implements Serializable {
}

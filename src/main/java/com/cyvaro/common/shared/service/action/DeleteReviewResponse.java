package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * DeleteReviewResponse.
 */
public class DeleteReviewResponse implements Serializable {
}

package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * SaveMemberDemographicsDataResponse.
 */
public class SaveMemberDemographicsDataResponse implements Serializable {
}

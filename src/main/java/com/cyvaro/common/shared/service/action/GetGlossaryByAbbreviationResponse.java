package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * GetGlossaryByAbbreviationResponse.
 */
public class GetGlossaryByAbbreviationResponse implements Serializable {
}

package com.cyvaro.common.shared.service.action.program;

import java.io.Serializable;

/**
 * ShowProgramMemberDetailsRequest.
 */
public class ShowProgramMemberDetailsRequest implements Serializable {
}

package com.cyvaro.common.shared.service.action.program;

import java.io.Serializable;

/**
 * AddEditProgramMemberRequest.
 */
public class AddEditProgramMemberRequest implements Serializable {
}

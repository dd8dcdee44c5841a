/*
 * Answers a transfer-member request by creating a program management controller and reading the
 * FROM_PROGRAM_CODE and MEMBER_ID values as strings from the request data, then returns a newly
 * created response. Exceptions are mapped as in the other processors: an authorization failure
 * becomes a business exception with a fixed message, a business exception is rethrown, and
 * anything else is passed to ExceptionManager.replace.
 */
package com.cyvaro.common.server.processor.program;

import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.shared.service.action.program.TransferMemberToAnotherProgramRequest;
import com.cyvaro.common.shared.service.action.program.TransferMemberToAnotherProgramResponse;
import com.mckesson.mhs.cmp.business.exceptions.AuthorizationException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.business.program.ProgramManagement;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

public class TransferMemberToAnotherProgramProcessor implements
    RequestProcessor<TransferMemberToAnotherProgramRequest, TransferMemberToAnotherProgramResponse> {

  /**
   * {@inheritDoc}
   */
  @Override
  public Class<TransferMemberToAnotherProgramRequest> getRequestClass() {
    return TransferMemberToAnotherProgramRequest.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TransferMemberToAnotherProgramResponse process(final UserProfile user, final TransferMemberToAnotherProgramRequest request)
      throws BusinessException {

    TransferMemberToAnotherProgramResponse response = new TransferMemberToAnotherProgramResponse();

    try {
      ProgramManagement controller = new ProgramManagementController();

      String fromProgramId = (String) request.getData().getFieldValueAsString(
          "FROM_PROGRAM_CODE");
      String memberId = (String) request.getData().getFieldValueAsString(
          "MEMBER_ID");

    }  catch (Exception e) {
      // The message mentions viewing a member whatever call raised the authorization failure, so
      // callers cannot tell from it which step was refused.
      if (e instanceof AuthorizationException) {
        throw new BusinessException("You do not have the security to view this member.");
      }

      if (e instanceof BusinessException) {
        throw (BusinessException) e;
      }
    ExceptionManager.replace(e, BusinessException.class, "Please notify the system administrator regarding "); //$NON-NLS-1$
    }

    return response;
  }
}

/*
 * Remote service endpoint that answers a single action type: a server-message request returns the
 * message list that MemberManagementController builds for the current user and HTTP session.
 * Before dispatch the session is validated, the call is recorded with Instrumentation and the
 * action is checked by RetryLogic. Any action that ends without a response is logged and rejected
 * with a ServiceException.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.ExtensionBusinessService;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.common.shared.service.action.ServerMessageRequestAction;
import com.cyvaro.common.shared.service.action.ServerMessageResponseAction;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.MemberManagement;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.dto.shared.message.ServerMessageDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ExtensionBusinessServiceImpl extends SecureRemoteServiceServlet implements ExtensionBusinessService {
    private final Logger _log = LoggerFactory.getLogger(getClass());

	@Override
    @SuppressWarnings("unchecked")
    public <T extends Response> T execute(Action<T> action) throws ServiceException {
        // return object
        T response = null;

        // Runs before instrumentation and dispatch, so nothing below starts unless this call
        // returns normally.
        validateSession();

        Instrumentation.callStart(getClass().getSimpleName() + ": " + action);

        // RetryLogic
        RetryLogic.examineRetry(action);

        if (action instanceof ServerMessageRequestAction) {
            response = (T) getMessageServiceResponse((ServerMessageRequestAction) action);
        }
        
        // Response
        if (response != null) {
            Instrumentation.callEnd(getClass().getSimpleName(), response);

            return response;
        }
        _log.error("Action not Implemented: " + action.getClass().getName());
        throw new ServiceException("Action not Implemented");
	}

    private ServerMessageResponseAction getMessageServiceResponse(ServerMessageRequestAction action) throws ServiceException {
        ServerMessageResponseAction result = null;
        try {
            // The session id comes from the request bound to the current thread and is passed to
            // the controller together with the profile.
            String sessionId = getThreadLocalRequest().getSession().getId();
            UserProfile userProfile = this.getUserProfile();
            MemberManagement controller = new MemberManagementController();
            ArrayList<ServerMessageDTO> messageList = controller.getMessageServiceResponse(userProfile, sessionId);
            result = new ServerMessageResponseAction();
            result.setMessageList(messageList);
        } catch (Exception be) {
            // Every exception goes to ExceptionManager.replace with ServiceException as the target
            // type; if that returns normally, null is returned and execute reports the action as
            // not implemented.
            ExceptionManager.replace(be, ServiceException.class, "Please notify the system administrator regarding ");
        }
        return result;
    }
}

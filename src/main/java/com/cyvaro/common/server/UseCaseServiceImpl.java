/*
 * Dispatches each client action to the request processor registered for the action's class and
 * returns the processor's response. Four bootstrap action types skip session validation; all
 * others must pass it first. Instrumentation records the call start before dispatch and the end
 * only when a non-null response comes back. Business failures from a processor are turned into
 * service exceptions. A missing processor or a null result ends in an "Action not Implemented"
 * error.
 */
package com.cyvaro.common.server;

import com.cyvaro.common.client.service.UseCaseService;
import com.cyvaro.common.server.processor.RequestProcessor;
import com.cyvaro.common.server.processor.RequestProcessors;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.GetApplicationPreRenderConfigRequest;
import com.cyvaro.common.shared.service.action.GetDatabaseTimeRequest;
import com.cyvaro.common.shared.service.action.GetSystemAlertRequest;
import com.cyvaro.common.shared.service.action.InitializeConfigurationRequest;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.exceptions.DuplicateDataException;
import com.mckesson.mhs.cmp.domain.exceptions.InvalidArgumentException;
import com.mckesson.mhs.cmp.domain.exceptions.NullOrEmptyArgumentException;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The UseCaseService Action expectations are defined in the com.cyvaro.common.shared.service.action package
 * The service acts as a dispatcher for specific use case processors
 * 
 * @see com.cyvaro.common.client.service.UseCaseService
 *
 */
public class UseCaseServiceImpl extends SecureRemoteServiceServlet implements UseCaseService {

	/**
	 * Logger for managing log messages 
	 */
	private final Logger _log = LoggerFactory.getLogger(getClass());
	

	@Override
	@SuppressWarnings({"unchecked" })
	public <T extends Response> T execute(Action<T> action) throws ServiceException {
		T response = null;

		// Some actions don't require user validation
	    if (!(action instanceof GetDatabaseTimeRequest) && 
		    !(action instanceof GetApplicationPreRenderConfigRequest) &&
		    !(action instanceof InitializeConfigurationRequest) &&
		    !(action instanceof GetSystemAlertRequest)) {
	        // Runs before instrumentation and processor lookup, so an unauthenticated call for a
	        // protected action does no work.
	        validateSession();
	    }
		
		Instrumentation.callStart(getClass().getSimpleName() + ": " + action);
		
		/** examine retry logic to see if action should be re-executed */
		RetryLogic.examineRetry(action);
		
		// The processor is looked up by the action's runtime class. The unchecked cast ties its
		// response type to the action's type parameter T.
		RequestProcessor<Action<T>, T> processor = (RequestProcessor<Action<T>, T>) RequestProcessors.getProcessor(action.getClass());
		if (processor != null) {
			try {
				response = processor.process(getUserProfile(), action);
				// A null response is not returned. It falls through to the same not-implemented
				// error as an action with no processor.
				if (response != null) {
					Instrumentation.callEnd(getClass().getSimpleName(), response);
					return response;
				}
			} catch (BusinessException e) {
			    	// Only these three causes, duplicate data, a null or empty argument and an
			    	// invalid argument, reach the client with their own message.
			    	if (e.getCause() instanceof DuplicateDataException ||
			    	    e.getCause() instanceof NullOrEmptyArgumentException ||
			    	    e.getCause() instanceof InvalidArgumentException) {
				    throw new ServiceException(e.getCause().getMessage());
				} 
				// Other business failures go to the exception manager with an administrator notice
				// prefix. If that call returns normally, control continues to the not-implemented
				// error below.
				ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
			}
		}

		_log.error("Action not Implemented: " + action.getClass().getName());

		throw new ServiceException("Action not Implemented");
	}
	
}

package com.cyvaro.common.server;

import com.cyvaro.common.client.service.UtilityBusinessService;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.GetCurrentTimeRequest;
import com.cyvaro.common.shared.service.action.GetCurrentTimeResponse;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.exception.ExceptionManager;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The business service works like the usecase service, dispatching
 * utility actions to their handlers.
 */
@SuppressWarnings("serial")
public final class UtilityBusinessServiceImpl extends SecureRemoteServiceServlet implements UtilityBusinessService {

	/** Logger */
	private final Logger _log = LoggerFactory.getLogger(getClass());
	
	/**
	* This is implemented to look at the parameter to distinguish which
	* type of action to execute the command(action) associated with that
	* type and return the proper response.
	*/
	@Override
	@SuppressWarnings({ "unchecked", "unused" })
	public <T extends Response> T execute(Action<T> action) throws ServiceException {
		T response = null;
		// Unlike UseCaseServiceImpl, every action here needs a valid session, including the time
		// request.
		validateSession();
		Instrumentation.callStart(getClass().getSimpleName() + ": " + action);
		
		// Only GetCurrentTimeRequest is handled. Any other action ends in "Action not
		// Implemented".
		if(action instanceof GetCurrentTimeRequest) {
			response = (T) executeGetCurrentTime((GetCurrentTimeRequest)action);
		}
		
		if(response != null) {
			Instrumentation.callEnd(getClass().getSimpleName(), response);
			return response;
		}
		
		_log.error("Action not Implemented: " + action.getClass().getName());
		throw new ServiceException("Action not Implemented");
	}
	
	/**
	 * Called when an action of type <code>GetCurrentTimeRequest</code> is
	 * received.  Returns the current server time.
	 */
	private GetCurrentTimeResponse executeGetCurrentTime( GetCurrentTimeRequest action ) throws ServiceException {
		GetCurrentTimeResponse response = null;
		try {
			response = new GetCurrentTimeResponse();
			// This uses the application server's clock, formatted by Date.toString as "EEE MMM dd
			// HH:mm:ss zzz yyyy".
			response.setCurrentTime( new Date().toString() );
		} catch( Exception e ) {
			ExceptionManager.replace(e, ServiceException.class, "Please notify the system administrator regarding ");
			// A null result here makes execute report the action as not implemented.
			return null;
		}
	
		return response;
	}
	
}

package com.cyvaro.common.server.processor;

import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.Response;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

/**
 * Interface for handling a client's {@link Action} and {@link Response}.
 * 
 * Implementations located in the package of {@link RequestProcessors} (or below it)
 * are found and registered automatically by that registry.
 * 
 *
 * @param <A> the action request to be processed
 * @param <R> the response of the processed request
 */
public interface RequestProcessor<A extends Action<R>, R extends Response> {

	/*
	 * Indicates the {@link Action} class that this processor is handling.
	 */
	public Class<A> getRequestClass();
	
	/**
	 * Process the given request and produce a response
	 * 
	 * @param user the user that is making the request
	 * @param request the action request to be processed
	 * @return the response for the given request
	 * 
	 * @throws BusinessException
	 */
	public R process(UserProfile user, A request) throws BusinessException;
}

package com.cyvaro.extension;

/**
 * Background job scheduler that a deployment may plug into the domain container. The context
 * listener starts it once the business controllers are registered; when none is configured no
 * jobs run.
 */
public interface JobScheduler {

	/**
	 * @return the name of this scheduler, for the start-up log
	 */
	String getName();

	/**
	 * Starts running the scheduled jobs in the background.
	 */
	void start();
}

package com.cyvaro.extension;

/**
 * JobScheduler.
 */
public class JobScheduler {
}

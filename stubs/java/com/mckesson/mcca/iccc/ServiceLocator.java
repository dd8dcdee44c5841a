/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.ServiceLocator, which cannot be had.
 */
package com.mckesson.mcca.iccc;

/**
 * ServiceLocator.
 */
public class ServiceLocator {
}

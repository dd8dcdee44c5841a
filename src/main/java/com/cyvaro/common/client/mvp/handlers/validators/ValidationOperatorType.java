/*
 * Comparison operators the date validators apply, first value against second or now.
 */
package com.cyvaro.common.client.mvp.handlers.validators;

public enum ValidationOperatorType {
	IS_LESS_THAN,
	IS_LESS_THAN_OR_EQUAL_TO,
	IS_EQUAL_TO,
	IS_GREATER_THAN_OR_EQUAL_TO,
	IS_GREATER_THAN;
}

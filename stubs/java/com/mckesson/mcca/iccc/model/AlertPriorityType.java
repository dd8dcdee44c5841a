/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.AlertPriorityType, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Priority of a content alert.
 */
public enum AlertPriorityType
{
	High,
	Medium,
	Low
}

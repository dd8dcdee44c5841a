/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.AlertDefinitions, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * AlertDefinitions.
 */
public class AlertDefinitions {
}

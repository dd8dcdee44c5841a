/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.AlertGroup, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * AlertGroup.
 */
public class AlertGroup {
}

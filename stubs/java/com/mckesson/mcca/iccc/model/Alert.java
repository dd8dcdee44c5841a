/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Alert, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Alert.
 */
public class Alert {
}

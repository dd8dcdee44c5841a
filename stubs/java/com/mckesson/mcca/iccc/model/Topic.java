/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Topic, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Topic.
 */
public class Topic {
}

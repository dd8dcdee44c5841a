/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Content, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Content.
 */
public class Content {
}

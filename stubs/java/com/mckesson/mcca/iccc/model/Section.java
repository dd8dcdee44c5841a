/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Section, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * Section.
 */
public class Section {
}

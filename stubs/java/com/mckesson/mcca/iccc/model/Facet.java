/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Facet, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * How the choices of a question are shown: radio buttons (one answer) or check boxes (several).
 */
public enum Facet
{
	RADIO,
	CHECKBOX
}

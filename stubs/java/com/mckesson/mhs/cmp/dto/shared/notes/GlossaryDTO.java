/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.notes.GlossaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * Plain holder for a glossary term and the text it expands to.
 */
public class GlossaryDTO implements Serializable
{
	private String glossaryExpandedTerm;
	private String glossaryTerm;

	public String getGlossaryExpandedTerm()
	{
		return glossaryExpandedTerm;
	}

	public void setGlossaryExpandedTerm(String glossaryExpandedTerm)
	{
		this.glossaryExpandedTerm = glossaryExpandedTerm;
	}

	public String getGlossaryTerm()
	{
		return glossaryTerm;
	}

	public void setGlossaryTerm(String glossaryTerm)
	{
		this.glossaryTerm = glossaryTerm;
	}
}

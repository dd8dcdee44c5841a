/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.MultipleChoiceQuestion, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A question answered by picking choices: one (radio) or several (check boxes), as its facet says.
 */
public class MultipleChoiceQuestion extends Question
{
	private List<Choice> choices = new ArrayList<Choice>();
	private Decoration decoration;

	public MultipleChoiceQuestion(String uid, String description, Facet facet)
	{
		super(uid, description);
		decoration = new Decoration(facet);
	}

	public List<Choice> getChoices()
	{
		return choices;
	}

	public Decoration getDecoration()
	{
		return decoration;
	}

	/**
	 * How the choices are shown.
	 */
	public static class Decoration
	{
		private Facet facet;

		public Decoration(Facet facet)
		{
			this.facet = facet;
		}

		public Facet getFacet()
		{
			return facet;
		}
	}
}

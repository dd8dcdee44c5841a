/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.impl.Aggregator, which cannot be had.
 */
package com.mckesson.mcca.iccc.impl;

import com.mckesson.mcca.iccc.model.Choice;
import com.mckesson.mcca.iccc.model.MultipleChoiceQuestion;
import com.mckesson.mcca.iccc.model.Question;

import java.util.List;

/**
 * Combines the questions of one uid found in several modules into one.
 */
public class Aggregator
{
	/**
	 * Null for none, the question itself for one; for several, a multiple-choice question with the
	 * first one's text and facet and the choices of all of them (each choice uid once).
	 */
	public Question aggregate(List<Question> questions)
	{
		if (questions.size() < 2 || !(questions.get(0) instanceof MultipleChoiceQuestion))
		{
			return questions.isEmpty() ? null : questions.get(0);
		}
		MultipleChoiceQuestion first = (MultipleChoiceQuestion) questions.get(0);
		MultipleChoiceQuestion result = new MultipleChoiceQuestion(first.getUid(), first.getDescription(), first.getDecoration().getFacet());
		for (Question question : questions)
		{
			if (question instanceof MultipleChoiceQuestion)
			{
				for (Choice choice : ((MultipleChoiceQuestion) question).getChoices())
				{
					if (!containsChoice(result, choice.getUid()))
					{
						result.getChoices().add(choice);
					}
				}
			}
		}
		return result;
	}

	private static boolean containsChoice(MultipleChoiceQuestion question, String uid)
	{
		for (Choice choice : question.getChoices())
		{
			if (choice.getUid().equals(uid))
			{
				return true;
			}
		}
		return false;
	}
}

/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Question, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * A question answered with free text.
 */
public class Question extends Topic
{
	public Question(String uid, String description)
	{
		super(uid, description);
	}
}

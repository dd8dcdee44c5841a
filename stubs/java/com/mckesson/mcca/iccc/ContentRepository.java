/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.ContentRepository, which cannot be had.
 */
package com.mckesson.mcca.iccc;

import com.mckesson.mcca.iccc.model.CareProblem;
import com.mckesson.mcca.iccc.model.Content;
import com.mckesson.mcca.iccc.model.Goal;
import com.mckesson.mcca.iccc.model.Note;

import java.util.Map;
import java.util.Set;

/**
 * The loaded care content, found with {@link ServiceLocator}.
 */
public interface ContentRepository
{
	/** Root module uid to assessment (root) name of every loaded content. */
	Map<String, String> getContents();

	/** The content whose root module has the uid, or null. */
	Content getContent(String uid);

	Goal findGoal(String uid);

	CareProblem findCareProblem(String uid);

	Set<Goal> getGoals();

	Note findEducationComponent(String uid);
}

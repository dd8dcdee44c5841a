/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Content, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One content set: its modules (one of them the root, which names the assessment) and its alert
 * definitions, with lookups of goals, care problems, education notes and questions by uid.
 */
public class Content
{
	private Map<String, Module> modules = new LinkedHashMap<String, Module>();
	private Module rootModule;
	private AlertDefinitions alertDefinitions;

	public Module getRootModule()
	{
		return rootModule;
	}

	public String getRootModuleUid()
	{
		return rootModule == null ? null : rootModule.getUid();
	}

	public Module getModule(String uid)
	{
		return modules.get(uid);
	}

	/** The modules, the root first and then in load order. */
	public List<Module> getModules()
	{
		List<Module> result = new ArrayList<Module>(modules.values());
		if (rootModule != null)
		{
			result.remove(rootModule);
			result.add(0, rootModule);
		}
		return result;
	}

	public Set<Goal> getGoals()
	{
		Set<Goal> goals = new LinkedHashSet<Goal>();
		for (Module module : getModules())
		{
			goals.addAll(module.getGoals());
		}
		return goals;
	}

	public Goal findGoal(String uid)
	{
		for (Goal goal : getGoals())
		{
			if (goal.getUid().equals(uid))
			{
				return goal;
			}
		}
		return null;
	}

	public CareProblem findCareProblem(String uid)
	{
		for (Goal goal : getGoals())
		{
			for (CareProblem problem : goal.getProblems())
			{
				if (problem.getUid().equals(uid))
				{
					return problem;
				}
			}
		}
		return null;
	}

	public Note findEducationComponent(String uid)
	{
		for (Goal goal : getGoals())
		{
			for (CareProblem problem : goal.getProblems())
			{
				for (Intervention intervention : problem.getInterventions())
				{
					for (Instruction instruction : intervention.getInstructions())
					{
						for (Note note : instruction.getNotes())
						{
							if (note.getUid().equals(uid))
							{
								return note;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/** Every question with the uid, in any module or section. */
	public List<Question> findQuestions(String uid)
	{
		List<Question> result = new ArrayList<Question>();
		for (Module module : getModules())
		{
			addQuestions(result, module.getSections(), uid);
		}
		return result;
	}

	private static void addQuestions(List<Question> result, List<Topic> topics, String uid)
	{
		for (Topic topic : topics)
		{
			if (topic instanceof Section)
			{
				addQuestions(result, ((Section) topic).getSections(), uid);
			}
			else if (topic instanceof Question && topic.getUid().equals(uid))
			{
				result.add((Question) topic);
			}
		}
	}

	/** The modules that hold the goal. */
	public Set<ItemInfo> findGoalModules(String goalUid)
	{
		Set<ItemInfo> result = new LinkedHashSet<ItemInfo>();
		for (Module module : getModules())
		{
			for (Goal goal : module.getGoals())
			{
				if (goal.getUid().equals(goalUid))
				{
					result.add(new ItemInfo(module.getUid(), module.getDescription()));
				}
			}
		}
		return result;
	}

	/**
	 * Gathers the modules and alerts of one content set.
	 */
	public static class Builder
	{
		private Content content = new Content();

		public Builder addModule(Module module)
		{
			content.modules.put(module.getUid(), module);
			if (module.isRoot())
			{
				content.rootModule = module;
			}
			return this;
		}

		public Builder setAlertDefinitions(AlertDefinitions alertDefinitions)
		{
			content.alertDefinitions = alertDefinitions;
			return this;
		}

		public Content build()
		{
			return content;
		}
	}
}

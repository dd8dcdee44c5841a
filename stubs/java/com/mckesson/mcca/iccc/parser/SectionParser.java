/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.parser.SectionParser, which cannot be had.
 */
package com.mckesson.mcca.iccc.parser;

import com.mckesson.mcca.iccc.model.CareProblem;
import com.mckesson.mcca.iccc.model.Choice;
import com.mckesson.mcca.iccc.model.Facet;
import com.mckesson.mcca.iccc.model.Goal;
import com.mckesson.mcca.iccc.model.Instruction;
import com.mckesson.mcca.iccc.model.Intervention;
import com.mckesson.mcca.iccc.model.Module;
import com.mckesson.mcca.iccc.model.MultipleChoiceQuestion;
import com.mckesson.mcca.iccc.model.Note;
import com.mckesson.mcca.iccc.model.Question;
import com.mckesson.mcca.iccc.model.Section;
import com.mckesson.mcca.iccc.model.Topic;

import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Reads a module file:
 * <pre>
 * &lt;Module uid isroot="Y|N" rootname version description&gt;
 *   &lt;Sensitivity&gt;label&lt;/Sensitivity&gt;
 *   &lt;Section uid description&gt; (Section | Question)* &lt;/Section&gt;
 *   &lt;Question uid description [facet="radio|checkbox"]&gt;
 *     &lt;Choice uid [problems="uid uid"]&gt;text&lt;/Choice&gt;  (no choices: a free-text question)
 *   &lt;/Question&gt;
 *   &lt;Goal uid description&gt;
 *     &lt;Problem uid description [priority] [motivational="Y"]&gt;
 *       &lt;Intervention uid description&gt;
 *         &lt;Instruction uid description&gt; &lt;Note uid title&gt;text&lt;/Note&gt; &lt;/Instruction&gt;
 * </pre>
 * Goals, problems and choices may hold Sensitivity elements too.
 */
public class SectionParser
{
	public Module parse(Document document)
	{
		Element root = document.getRootElement();
		Module module = new Module(root.getAttributeValue("uid"), root.getAttributeValue("description"),
				root.getAttributeValue("rootname"), root.getAttributeValue("version"), "Y".equalsIgnoreCase(root.getAttributeValue("isroot")));
		addSensitivities(module.getSensitivities(), root);
		addTopics(module.getSections(), root);
		for (Element g : children(root, "Goal"))
		{
			Goal goal = new Goal(g.getAttributeValue("uid"), g.getAttributeValue("description"));
			addSensitivities(goal.getSensitivities(), g);
			for (Element p : children(g, "Problem"))
			{
				String priority = p.getAttributeValue("priority");
				CareProblem problem = new CareProblem(p.getAttributeValue("uid"), p.getAttributeValue("description"),
						priority == null ? null : Integer.valueOf(priority), "Y".equalsIgnoreCase(p.getAttributeValue("motivational")));
				addSensitivities(problem.getSensitivities(), p);
				for (Element i : children(p, "Intervention"))
				{
					Intervention intervention = new Intervention(i.getAttributeValue("uid"), i.getAttributeValue("description"));
					for (Element s : children(i, "Instruction"))
					{
						Instruction instruction = new Instruction(s.getAttributeValue("uid"), s.getAttributeValue("description"));
						for (Element n : children(s, "Note"))
						{
							instruction.getNotes().add(new Note(n.getAttributeValue("uid"), n.getAttributeValue("title"), n.getTextTrim()));
						}
						intervention.getInstructions().add(instruction);
					}
					problem.getInterventions().add(intervention);
				}
				goal.getProblems().add(problem);
			}
			module.getGoals().add(goal);
		}
		return module;
	}

	private void addTopics(List<Topic> topics, Element parent)
	{
		for (Element e : children(parent, null))
		{
			String uid = e.getAttributeValue("uid");
			String description = e.getAttributeValue("description");
			if (e.getName().equals("Section"))
			{
				Section section = new Section(uid, description);
				addTopics(section.getSections(), e);
				topics.add(section);
			}
			else if (e.getName().equals("Question"))
			{
				List<Element> choices = children(e, "Choice");
				if (choices.isEmpty())
				{
					topics.add(new Question(uid, description));
					continue;
				}
				MultipleChoiceQuestion question = new MultipleChoiceQuestion(uid, description,
						"checkbox".equalsIgnoreCase(e.getAttributeValue("facet")) ? Facet.CHECKBOX : Facet.RADIO);
				for (Element c : choices)
				{
					Choice choice = new Choice(c.getAttributeValue("uid"), c.getTextTrim());
					addSensitivities(choice.getSensitivities(), c);
					String problems = c.getAttributeValue("problems");
					if (problems != null)
					{
						for (String problem : problems.trim().split("\\s+"))
						{
							choice.getProblems().add(problem);
						}
					}
					question.getChoices().add(choice);
				}
				topics.add(question);
			}
		}
	}

	private static void addSensitivities(List<String> sensitivities, Element parent)
	{
		for (Element e : children(parent, "Sensitivity"))
		{
			sensitivities.add(e.getTextTrim());
		}
	}

	@SuppressWarnings("unchecked")
	static List<Element> children(Element parent, String name)
	{
		return name == null ? parent.getChildren() : parent.getChildren(name);
	}
}

/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.Module, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A content module: its sections of questions and its goals. The root module of a content names the
 * assessment (root name) and carries its version.
 */
public class Module
{
	private String uid;
	private String description;
	private String rootName;
	private String version;
	private boolean root;
	private List<String> sensitivities = new ArrayList<String>();
	private List<Topic> sections = new ArrayList<Topic>();
	private List<Goal> goals = new ArrayList<Goal>();

	public Module(String uid, String description, String rootName, String version, boolean root)
	{
		this.uid = uid;
		this.description = description;
		this.rootName = rootName;
		this.version = version;
		this.root = root;
	}

	public String getUid()
	{
		return uid;
	}

	public String getDescription()
	{
		return description;
	}

	public String getRootName()
	{
		return rootName;
	}

	public String getVersion()
	{
		return version;
	}

	public boolean isRoot()
	{
		return root;
	}

	public List<String> getSensitivities()
	{
		return sensitivities;
	}

	public List<Topic> getSections()
	{
		return sections;
	}

	public List<Goal> getGoals()
	{
		return goals;
	}
}

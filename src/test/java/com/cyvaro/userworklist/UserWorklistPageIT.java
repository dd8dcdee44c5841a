package com.cyvaro.userworklist;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The worklist page (userWorklist.html) in Chromium, against the war that Jetty runs.
 */
public class UserWorklistPageIT
{
	@ClassRule
	public static final ModulePageBrowser browser = new ModulePageBrowser();

	/** The signed-in user's worklist reminders show in the grid. */
	@Test
	public void showsTheUsersWorklist()
	{
		browser.open("userWorklist.html", "token-jsmith");

		browser.waitForText("MyWorkTabWorklistGrid_1", "Wellness outreach");
	}
}

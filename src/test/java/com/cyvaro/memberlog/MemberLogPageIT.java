package com.cyvaro.memberlog;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The member log page (memberLog.html) in Chromium, against the war that Jetty runs.
 */
public class MemberLogPageIT
{
	@ClassRule
	public static final ModulePageBrowser browser = new ModulePageBrowser();

	/** The member log shows the members the signed-in user follows. */
	@Test
	public void showsTheFollowedMembers()
	{
		browser.open("memberLog.html", "token-jsmith");

		// Garcia is a member the signed-in user follows, shown in the tree once it loads.
		browser.waitForText("myWorkMemberLogMemberTreeview_1", "Garcia");
	}
}

package com.cyvaro.memberlog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;
import org.openqa.selenium.Keys;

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

		browser.waitForText("myWorkMemberLogMemberTreeview_1", "Garcia");
	}

	/**
	 * With only a reminder start date chosen, the members with reminders due on or after it stay
	 * (Garcia's are due in three and five days).
	 */
	@Test
	public void keepsTheMembersWithRemindersDueAfterAStartDateOnly()
	{
		DateTimeFormatter format = DateTimeFormatter.ofPattern("MM/dd/yyyy");
		browser.open("memberLog.html", "token-jsmith");
		browser.waitForText("myWorkMemberLogMemberTreeview_1", "Garcia");

		browser.type("valueField", LocalDate.now().plusDays(30).format(format) + Keys.TAB);
		browser.waitForTextGone("myWorkMemberLogMemberTreeview_1", "Garcia");
		browser.type("valueField", Keys.chord(Keys.CONTROL, "a") + LocalDate.now().format(format) + Keys.TAB);

		browser.waitForText("myWorkMemberLogMemberTreeview_1", "Garcia");
	}
}

package com.cyvaro.userreminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;
import org.openqa.selenium.By;

/**
 * The reminders page (userReminders.html) in Chromium, against the war that Jetty runs.
 */
public class UserRemindersPageIT
{
	private static final String GRID = "MyWorkTabRemindersResultsGrid_1";

	@ClassRule
	public static final ModulePageBrowser browser = new ModulePageBrowser();

	/** The signed-in user's active reminders show in the grid, and none of another user's. */
	@Test
	public void showsTheUsersReminders()
	{
		browser.open("userReminders.html", "token-jsmith");

		browser.waitForText(GRID, "Follow-up call after discharge");
		// Waiting for this user's reminder first means the grid has loaded, so the absence check
		// cannot pass on an empty grid.
		assertFalse(browser.waitForCanvas(GRID).getText().contains("Schedule assessment"));
	}

	/** Completing a reminder, once confirmed, takes it off the active list. */
	@Test
	public void completedReminderLeavesTheList()
	{
		browser.open("userReminders.html", "token-jsmith");

		// This test completes a seeded reminder; the other tests here look for other reminders, so
		// they do not depend on the order in which the tests run.
		browser.waitForText(GRID, "Review care plan");
		browser.click(By.xpath("//tr[contains(., 'Review care plan')]//img[contains(@src, 'approved.png')]"));
		// The suffix match picks any Yes button, which confirms the completion started by the
		// click above.
		browser.click(By.cssSelector("[eventproxy$='_YesButton']"));
		// Waits for the row to go rather than asserting at once, since the grid refreshes only
		// after the confirmation.
		browser.waitForTextGone(GRID, "Review care plan");
	}

	/** A token no user holds: the page says so and shows no reminder list. */
	@Test
	public void wrongTokenShowsTheErrorAndNoList()
	{
		browser.open("userReminders.html", "token-nobody");

		// The message repeats the token that was passed, so it changes if the token above does.
		assertEquals("The user for user token token-nobody is no longer valid.",
				browser.waitForCanvas("UserRemindersErrorText").getText());
		assertTrue(browser.findCanvases("MyWorkTabRemindersResultsGrid").isEmpty());
	}
}

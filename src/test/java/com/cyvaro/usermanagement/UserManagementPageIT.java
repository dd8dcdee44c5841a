package com.cyvaro.usermanagement;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The user management page (userManagement.html) in Chromium, against the war that Jetty runs.
 */
public class UserManagementPageIT
{
	/**
	 * A ClassRule wraps the whole class, so one browser serves every test here.
	 */
	@ClassRule
	public static final ModulePageBrowser browser = new ModulePageBrowser();

	/** The users list shows the seeded users. */
	@Test
	public void showsTheUsers()
	{
		browser.open("userManagement.html", "token-jsmith");

		browser.waitForText("UserManagementListGrid", "mlee");
	}
}

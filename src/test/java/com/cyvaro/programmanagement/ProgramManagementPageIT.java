package com.cyvaro.programmanagement;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The program management page (programManagement.html) in Chromium, against the war that Jetty runs.
 */
public class ProgramManagementPageIT
{
	@ClassRule
	public static final ModulePageBrowser browser = new ModulePageBrowser();

	/** The program selector and the program members grid, laid out from the programs profile, show. */
	@Test
	public void showsTheProgramScreen()
	{
		browser.open("programManagement.html", "token-jsmith");

		browser.waitForText("PROGRAM_CODE_1", "Member Name");
	}
}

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

	/** The program selector, laid out from the programs profile, offers the programs. */
	@Test
	public void offersThePrograms()
	{
		browser.open("programManagement.html", "token-jsmith");

		browser.type("ProgramSelector_1", "Dis");
		browser.waitForPageText("Disease Management");
	}
}

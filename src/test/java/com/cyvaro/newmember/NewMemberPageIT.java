package com.cyvaro.newmember;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;
import org.openqa.selenium.By;

/**
 * The new member page (newMember.html) in Chromium, against the war that Jetty runs.
 */
public class NewMemberPageIT
{
	@ClassRule
	public static final ModulePageBrowser browser = new ModulePageBrowser();

	/** The new member form shows, its state choices filled from the demographics profile. */
	@Test
	public void showsTheForm()
	{
		browser.open("newMember.html", "token-jsmith");

		// Opens the state list. Illinois shows only once the choices are filled from the profile.
		browser.click(By.cssSelector("[eventproxy='newMemberAddressForm_1'] .selectItemText"));
		browser.waitForPageText("Illinois");
	}
}

package com.cyvaro.memberchart;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The member chart page (memberChart.html), with a member's chart or the provider tab, in Chromium,
 * against the war that Jetty runs.
 */
public class MemberChartPageIT
{
	@ClassRule
	public static final ModulePageBrowser browser = new ModulePageBrowser();

	/** The chart of a seeded member opens on its summary, with its coverage and case in their portlets. */
	@Test
	public void chartOfAMemberShowsItsSummary()
	{
		browser.open("memberChart.html", "token-jsmith", "memberId=M0001");

		browser.waitForText("memberCoveragePortlet_0", "Gold Plan");
		browser.waitForText("memberCasesPortletListGrid_1", "Case Management");
	}

	/** A provider handed over by provider search opens in the provider tab, with its phones listed. */
	@Test
	public void providerTabShowsTheProvider()
	{
		browser.open("memberChart.html", "token-jsmith", "providerId=P0001");

		browser.waitForText("providerProfileProviderContactPhoneListGrid_1", "(217)555-0101");
	}

	/** A member or provider id that names none is told as such, not retried as a communication error. */
	@Test
	public void unknownMemberOrProviderIsNotFound()
	{
		browser.open("memberChart.html", "token-jsmith", "memberId=M9999");
		browser.waitForText("MemberChartErrorText", "Member M9999 was not found.");
		browser.open("memberChart.html", "token-jsmith", "providerId=P9999");
		browser.waitForText("MemberChartErrorText", "Provider P9999 was not found.");
	}
}

package com.cyvaro.searchprovider;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;
import org.openqa.selenium.By;

/**
 * The provider search page (searchProvider.html) in Chromium, against the war that Jetty runs.
 */
public class SearchProviderPageIT
{
	/**
	 * A ClassRule wraps the whole class, not each test, so one browser serves every test here and
	 * each test opens its own page.
	 */
	@ClassRule
	public static final ModulePageBrowser browser = new ModulePageBrowser();

	/** A search by name finds the seeded provider. */
	@Test
	public void findsAProviderByName()
	{
		browser.open("searchProvider.html", "token-jsmith");

		browser.type("providerName", "Carter");
		browser.click(By.cssSelector("[eventproxy='providerSearchButton_1']"));
		browser.waitForText("providerSearchResultsGrid", "Carter");
	}

	/** After Clear, a search with every field blank asks for a criterion instead of searching. */
	@Test
	public void clearedSearchAsksForACriterion()
	{
		browser.open("searchProvider.html", "token-jsmith");

		browser.type("providerName", "Carter");
		// The name is typed first so Clear has something to empty; the message below shows only if
		// Clear left every field blank.
		browser.click(By.cssSelector("[eventproxy='providerClearButton_1']"));
		browser.click(By.cssSelector("[eventproxy='providerSearchButton_1']"));
		browser.waitForText("providerSearchResultsGrid", "You must enter at least one search criteria.");
	}
}

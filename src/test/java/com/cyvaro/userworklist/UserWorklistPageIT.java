/*
 * Runs the worklist page in a browser held by a class rule and signed in with the same user token.
 * One test checks that the user's reminders appear in the grid. The other saves a filter whose
 * Current Risk criterion has only a To date, reopens the search builder and picks that filter to
 * see the date come back.
 */
package com.cyvaro.userworklist;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;
import org.openqa.selenium.By;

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

	/** A saved filter whose risk criterion holds only a To date loads back into the criteria grid. */
	@Test
	public void loadsASavedRiskFilterWithOnlyAToDate()
	{
		openSearchBuilder();
		browser.click(By.xpath("//div[@eventproxy='worklistSearchAvailableInclusionCriteriaGrid_1_body']//td[normalize-space(.)='Current Risk']"));
		browser.click(By.cssSelector("[eventproxy='worklistSearchInclusionAddButton_1']"));
		// Double-clicking the fourth cell of the added Current Risk row opens its To date field.
		// The typed newline commits the date, so the grid shows it.
		browser.doubleClick(By.xpath("//div[@eventproxy='worklistSearchSelectedInclusionCriteriaGrid_1_body']//tr[contains(.,'Current Risk')]/td[4]"));
		browser.type("inclusionCriteriaToDate_dateTextField", "12/31/2026\n");
		browser.waitForText("worklistSearchSelectedInclusionCriteriaGrid_1", "12/31/2026");
		browser.click(By.cssSelector("[eventproxy='worklistSearchBuilderSaveFilterButton_1']"));
		browser.type("filterNameText_1", "Risk to date only");
		browser.click(By.xpath("//*[@eventproxy='saveButton_1' and normalize-space(.)='Save']"));
		// Waiting for this message makes sure the save has finished before the page is reloaded.
		browser.waitForPageText("Filter Create was successful.");

		// The page loads again from scratch, so the date seen later can only come from the saved
		// filter.
		openSearchBuilder();
		browser.click(By.cssSelector("[eventproxy='worklistSearchBuilderSavedFiltersForm_1'] td.selectItemPickerIcon"));
		browser.click(By.xpath("//nobr[text()='Risk to date only']"));
		browser.waitForText("worklistSearchSelectedInclusionCriteriaGrid_1", "12/31/2026");
	}

	/**
	 * Waits for a known worklist row, so the page has loaded before New Search is clicked.
	 */
	private void openSearchBuilder()
	{
		browser.open("userWorklist.html", "token-jsmith");
		browser.waitForText("MyWorkTabWorklistGrid_1", "Wellness outreach");
		browser.click(By.cssSelector("[eventproxy='MyWorkTabWorklistNewSearchButton_1']"));
	}
}

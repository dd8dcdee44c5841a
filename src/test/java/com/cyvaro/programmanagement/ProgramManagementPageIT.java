package com.cyvaro.programmanagement;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;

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

	/** Clearing the program selector blanks the program shown, and asks the server for no program "null". */
	@Test
	public void clearingTheProgramBlanksItsDetails()
	{
		browser.open("programManagement.html", "token-jsmith");

		browser.type("ProgramSelector_1", "Dis");
		browser.click(By.xpath("//div[text()='Disease Management']"));
		By capacity = By.xpath("//div[contains(@class,'staticTextItem') and text()='500']");
		browser.scrollTo(capacity);
		browser.type("ProgramSelector_1", Keys.chord(Keys.CONTROL, "a") + Keys.BACK_SPACE + Keys.TAB);
		browser.waitForGone(capacity);
	}

	/** A member name saved with angle brackets in it shows as typed in the program's member grid. */
	@Test
	public void memberNameShowsAsTyped()
	{
		browser.open("memberChart.html", "token-jsmith", "memberId=M0002");
		browser.click(By.xpath("//*[text()='Member Profile']"));
		browser.click(By.cssSelector("[eventproxy='memberProfileEditButton_1']"));
		browser.type("memberProfileFirstName_1", Keys.END + " <Bob>");
		browser.click(By.cssSelector("[eventproxy='memberProfileSaveButton_1']"));
		browser.waitForGone(By.cssSelector("[eventproxy='memberProfileSaveButton_1']"));

		browser.open("programManagement.html", "token-jsmith");
		browser.type("ProgramSelector_1", "Dis");
		browser.click(By.xpath("//div[text()='Disease Management']"));
		browser.click(By.xpath("//*[text()='Search']"));
		browser.waitForText("PROGRAM_CODE_1", "Garcia, Robert <Bob>");
	}
}

package com.cyvaro.memberchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;

/**
 * Edits in the member chart page (memberChart.html), in Chromium, against the war that Jetty runs.
 */
public class MemberChartEditsPageIT
{
	@ClassRule
	public static final ModulePageBrowser browser = new ModulePageBrowser();

	/** A new phone row refused for its empty number is clicked again and filled in, with no warning. */
	@Test
	public void refusedPhoneRowIsClickedWithoutWarning()
	{
		browser.open("memberChart.html", "token-jsmith", "providerId=P0001");
		browser.waitForText("providerProfileProviderContactPhoneListGrid_1", "(217)555-0101");
		browser.click(By.cssSelector("[eventproxy='providerProfileAddProviderContactPhone_1'] td"));
		browser.type("contactPhone", Keys.ENTER.toString());

		browser.click(By.xpath("//*[@eventproxy='providerProfileProviderContactPhoneListGrid_1_body']//tr[3]/td[3]"));
		browser.type("contactPhone", "2175550103");
		assertTrue(browser.findCanvases("isc_globalWarn").isEmpty());
	}

	/** A reminder's Type picked with the mouse stays, and the next click goes to the Subject under it. */
	@Test
	public void reminderTypePickedByMouseIsKept() throws InterruptedException
	{
		browser.open("memberChart.html", "token-jsmith", "memberId=M0001");
		browser.click(By.xpath("//*[text()='Continue']"));
		browser.click(By.cssSelector("[eventproxy='memberReminder_1']"));
		browser.click(By.xpath("//input[@name='reminderTypeField_1']/ancestor::tr[1]//img[contains(@src,'comboBoxPicker')]"));
		browser.click(By.xpath("//td[starts-with(@class,'pickListCell')]//*[text()='Call Member']"));
		// The list came back a moment after the pick (SmartGWT refilters it on a pause).
		Thread.sleep(1000);

		browser.click(By.cssSelector("input[name='reminderSubjectField_1']"));
		browser.type("reminderSubjectField_1", "Call back");
		assertEquals("Call Member", browser.fieldValue("reminderTypeField_1"));
	}

	/** Leaving the Stratify tab with a group chosen is refused once; Add then puts the row in and the case saves. */
	@Test
	public void stratifyPromptComesOnceThenAddSaves()
	{
		browser.open("memberChart.html", "token-jsmith", "memberId=M0001");
		browser.click(By.xpath("//*[text()='Go to Case']"));
		browser.click(By.xpath("//span[text()='01/20/2016']/.."));
		browser.click(By.cssSelector("[eventproxy='caseEDIT_1']"));
		browser.click(By.xpath("//*[text()='Stratify']"));
		browser.type("stratifyGroupName_1", "Complex" + Keys.ARROW_DOWN);
		browser.click(By.xpath("//td[starts-with(@class,'pickListCell')]//*[text()='Complex needs']"));

		browser.click(By.xpath("//*[text()='Manage']"));
		browser.waitForText("isc_globalWarn", "Select Add or Clear.");
		browser.click(By.xpath("//*[@eventproxy='isc_globalWarn']//*[text()='OK']"));
		browser.click(By.cssSelector("[eventproxy='caseAddStratificationButton_1']"));
		browser.waitForText("CaseStratListGrid_1", "Complex needs");
		browser.click(By.cssSelector("[eventproxy='caseSAVE_1']"));
		browser.waitForCanvas("caseEDIT_1");
	}
}

package com.cyvaro.memberchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvaro.common.browser.ModulePageBrowser;

import org.junit.ClassRule;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;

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

	/** A facility opens in the facility tab, with its name in the title bar and its phones listed. */
	@Test
	public void facilityTabShowsTheFacility()
	{
		browser.open("memberChart.html", "token-jsmith", "facilityId=F0001");

		browser.waitForText("facilityContactPhoneListGrid_1", "(217)555-0500");
		browser.waitForPageText("Springfield General Hospital");
	}

	/** A program of the member's Programs tab opens in its details window, with its status history. */
	@Test
	public void programDetailsShowTheEnrolment()
	{
		openChartOfM0001();
		browser.click(By.xpath("//*[text()='Member Profile']"));
		browser.click(By.xpath("//*[text()='Programs']"));
		browser.click(By.cssSelector("img[src$='application_view_detail.png']"));

		browser.waitForText("ProgramMemberDetailWindow_1", "Enrolled");
	}

	/**
	 * The Medications tab shows the member's reconciliation row beside the host's medications page,
	 * which shows the member the chart handed it when it announced itself.
	 */
	@Test
	public void medicationsTabShowsTheReconciliationRow()
	{
		openChartOfM0001();
		browser.click(By.xpath("//*[text()='Clinical']"));
		browser.click(By.xpath("//*[text()='Medications']"));

		browser.waitForPageText("Medication Reconciliation Comments");
		browser.inFrame("MemberMedications_1", () -> browser.waitForPageText("Member: M0001"));
	}

	/** A member's other contact is added in the host's page, in a window that the page closes back to the chart. */
	@Test
	public void otherContactWindowClosesBackToTheChart()
	{
		String frame = "AddEditMemberOtherContactWindow_M0002_null";
		browser.open("memberChart.html", "token-jsmith", "memberId=M0002");
		browser.click(By.xpath("//*[text()='Member Profile']"));
		By add = By.cssSelector("[eventproxy='memberProfileAddotherContactButton_1']");
		browser.scrollTo(add);
		browser.click(add);

		browser.inFrame(frame, () -> {
			browser.waitForPageText("Member: M0002");
			browser.click(By.id("close"));
		});
		browser.waitForGone(By.id(frame));
	}

	/** Yes on the close prompt of an answered assessment saves it; the chart closes the tab once the page reports the save. */
	@Test
	public void assessmentClosedWithYesIsSaved()
	{
		browser.open("memberChart.html", "token-jsmith", "memberId=M0002");
		browser.click(By.cssSelector("[eventproxy='memberIC3_Assessment_1']"));
		browser.inFrame("iccc_1", () -> browser.click(By.xpath("//label[contains(., 'Fair')]/input")));
		browser.click(By.cssSelector("[eventproxy='AssessmentCreate_1'] img[src$='close.png']"));
		browser.click(By.cssSelector("[eventproxy$='_YesNoCancelDialog_YesButton']"));

		browser.waitForGone(By.id("iccc_1"));
	}

	/** A saved referral shows its start and end dates again when it is opened for an edit after a reload. */
	@Test
	public void referralKeepsItsDatesThroughAReload()
	{
		openChartOfM0001();
		browser.click(By.cssSelector("img[src$='amenu_event.png']"));
		browser.click(By.xpath("//*[text()='Referral']"));
		browser.click(By.xpath("//*[text()='Create']"));
		browser.type("referralInformationStatusItem_1", "Pend");
		browser.click(By.xpath("(//*[text()='Pending'])[last()]"));
		browser.type(By.xpath("(//input[@name='valueField'])[4]"), "01/10/2026" + Keys.TAB);
		browser.type(By.xpath("(//input[@name='valueField'])[5]"), "01/20/2026" + Keys.TAB);
		// Collapsing the sections above brings the providers into the window.
		browser.click(By.xpath("//td[normalize-space(text())='Authorization']"));
		browser.click(By.xpath("//td[normalize-space(text())='Event Management']"));
		for (String provider : new String[] { "referringProviderItem_1Display", "referToProviderForm_1Display" })
		{
			browser.type(provider, "Carter");
			browser.click(By.xpath("(//*[text()='Carter, Alice'])[last()]"));
		}
		browser.click(By.cssSelector("img[src$='amenu_save.png']"));
		browser.click(By.xpath("//*[text()='OK']"));

		openChartOfM0001();
		browser.click(By.xpath("//*[text()='Referral']/ancestor::tr[1]//span[text()]"));
		browser.click(By.cssSelector("img[src$='amenu_edit.png']"));
		browser.waitForPageText("(01/10/2026)");
		browser.waitForPageText("(01/20/2026)");
	}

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
		openChartOfM0001();
		browser.click(By.cssSelector("[eventproxy='memberReminder_1']"));
		browser.click(By.xpath("//input[@name='reminderTypeField_1']/ancestor::tr[1]//img[contains(@src,'comboBoxPicker')]"));
		browser.click(By.xpath("//td[starts-with(@class,'pickListCell')]//*[text()='Call Member']"));
		// The list came back a moment after the pick (SmartGWT refilters it on a pause).
		Thread.sleep(1000);

		browser.click(By.cssSelector("input[name='reminderSubjectField_1']"));
		browser.type("reminderSubjectField_1", "Call back");
		assertEquals("Call Member", browser.fieldValue("reminderTypeField_1"));
	}

	/** A reminder refused on its close prompt for a missing Type stays open when it is then filled in and saved. */
	@Test
	public void reminderRefusedOnCloseStaysOpenOnSave() throws InterruptedException
	{
		openChartOfM0001();
		browser.click(By.cssSelector("[eventproxy='memberReminder_1']"));
		browser.click(By.cssSelector("[eventproxy='Reminder_1'] img[src$='close.png']"));
		browser.click(By.cssSelector("[eventproxy$='_YesNoCancelDialog_YesButton']"));
		browser.waitForPageText("Type is required.");

		browser.click(By.xpath("//input[@name='reminderTypeField_1']/ancestor::tr[1]//img[contains(@src,'comboBoxPicker')]"));
		browser.click(By.xpath("//td[starts-with(@class,'pickListCell')]//*[text()='Call Member']"));
		// As above, the list comes back a moment after the pick.
		Thread.sleep(1000);
		browser.type("reminderSubjectField_1", "Call back");
		browser.click(By.cssSelector("img[src$='amenu_save.png']"));
		browser.waitForPageText("Reminder has been successfully saved.");
		browser.waitForCanvas("Reminder_1");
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

	/** A cost cleared after the manager transfer was cancelled at the close prompt is saved empty at the next close. */
	@Test
	public void costClearedAfterACancelledTransferIsSavedEmpty()
	{
		By close = By.cssSelector("[eventproxy='Case_1'] img[src$='close.png']");
		By yes = By.cssSelector("[eventproxy$='_YesNoCancelDialog_YesButton']");
		browser.open("memberChart.html", "token-jsmith", "memberId=M0001");
		browser.click(By.xpath("//*[text()='Go to Case']"));
		browser.click(By.xpath("//span[text()='01/20/2016']/.."));
		browser.click(By.cssSelector("[eventproxy='caseEDIT_1']"));
		browser.type("caseCost_1", "100" + Keys.TAB);
		cancelTransferToMaryLeeAtClose("caseManager_1", close);
		browser.type("caseCost_1", Keys.chord(Keys.CONTROL, "a") + Keys.DELETE + Keys.TAB);
		browser.click(close);
		browser.click(yes);
		browser.waitForGone(By.cssSelector("[eventproxy='caseEDIT_1']"));

		browser.open("memberChart.html", "token-jsmith", "memberId=M0001");
		browser.click(By.xpath("//*[text()='Go to Case']"));
		browser.click(By.xpath("//span[text()='01/20/2016']/.."));
		browser.click(By.cssSelector("[eventproxy='caseEDIT_1']"));
		assertEquals("", browser.fieldValue("caseCost_1"));
	}

	/** A QA type cleared after the manager transfer was cancelled at the close prompt is saved empty at the next close. */
	@Test
	public void qaTypeClearedAfterACancelledTransferIsSavedEmpty() throws InterruptedException
	{
		By close = By.cssSelector("[eventproxy='QAEvent_1'] img[src$='close.png']");
		By yes = By.cssSelector("[eventproxy$='_YesNoCancelDialog_YesButton']");
		openChartOfM0001();
		createQAEvent();
		browser.waitForPageText("QA Event - ");

		openQAEventOfM0001ForEdit();
		cancelTransferToMaryLeeAtClose("qaEventManagerName_1", close);
		pick("qaEventType_1", "Select...");
		browser.click(close);
		browser.click(yes);
		browser.waitForGone(By.cssSelector("[eventproxy='QAEvent_1']"));

		openQAEventOfM0001ForEdit();
		browser.waitForFieldValue("qaEventStatus_1", "Pending");
		assertEquals("Select...", browser.fieldValue("qaEventType_1"));
	}

	/** A QA event transferred to Mary Lee with Continue gets a transfer note that names the user who transferred it. */
	@Test
	public void qaTransferNoteNamesTheUser() throws InterruptedException
	{
		browser.open("memberChart.html", "token-jsmith", "memberId=M0002");
		browser.click(By.xpath("//*[text()='Continue']"));
		createQAEvent();
		browser.click(By.xpath("//*[text()='OK']"));
		browser.click(By.cssSelector("img[src$='amenu_edit.png']"));
		pickMaryLeeAsManager("qaEventManagerName_1");
		browser.click(By.cssSelector("img[src$='amenu_save.png']"));
		browser.type(By.cssSelector("input[name^='ReminderSubjectTextItem']"), "Please take over");
		browser.click(By.cssSelector("[eventproxy^='EventTransferContinueButton']"));
		// The Events tab shows the event again once the save is done; the notes are read when their tab first opens.
		browser.click(By.xpath("//*[text()='Main']"));
		browser.click(By.xpath("//*[text()='Events']"));
		browser.waitForText("eventsTabs_1", "Lee, Mary");

		browser.click(By.xpath("//*[text()='Documents']"));
		browser.click(By.xpath("//*[text()='Notes']"));
		browser.waitForPageText("QA event transferred from John Smith to Mary Lee by John Smith on ");
	}

	/** A service's benefit level cleared after the manager transfer was cancelled at the close prompt is saved empty at the next close. */
	@Test
	public void benefitLevelClearedAfterACancelledTransferIsSavedEmpty() throws InterruptedException
	{
		By close = By.cssSelector("[eventproxy='Service_1'] img[src$='close.png']");
		By yes = By.cssSelector("[eventproxy$='_YesNoCancelDialog_YesButton']");
		openChartOfM0001();
		browser.click(By.cssSelector("img[src$='amenu_event.png']"));
		browser.click(By.xpath("(//*[text()='Service'])[last()]"));
		browser.click(By.xpath("//*[text()='Create']"));
		pick("serviceStatus_1", "Pending");
		pick("benefitLevel_1", "In network");
		browser.type(By.xpath("(//input[@name='valueField'])[4]"), "01/10/2026" + Keys.TAB);
		// Collapsing the sections above brings the provider into the window.
		browser.click(By.xpath("//td[normalize-space(text())='Authorization']"));
		browser.click(By.xpath("//td[normalize-space(text())='Event Management']"));
		browser.type("serviceEventReferToProviderForm_1Display", "Carter");
		browser.click(By.xpath("(//*[text()='Carter, Alice'])[last()]"));
		browser.click(By.cssSelector("img[src$='amenu_save.png']"));
		browser.click(By.xpath("//*[text()='OK']"));

		openServiceOfM0001ForEdit();
		cancelTransferToMaryLeeAtClose("serviceEventManagerName_1", close);
		pick("benefitLevel_1", "Select...");
		browser.click(close);
		browser.click(yes);
		browser.waitForGone(By.cssSelector("[eventproxy='Service_1']"));

		openServiceOfM0001ForEdit();
		browser.waitForFieldValue("serviceStatus_1", "Pending");
		assertEquals("Select...", browser.fieldValue("benefitLevel_1").trim());
	}

	/** Makes Mary Lee the manager, then closes the tab with a save and cancels the transfer window that this brings up. */
	private static void cancelTransferToMaryLeeAtClose(String managerField, By close)
	{
		pickMaryLeeAsManager(managerField);
		browser.click(close);
		browser.click(By.cssSelector("[eventproxy$='_YesNoCancelDialog_YesButton']"));
		browser.click(By.cssSelector("[eventproxy^='EventTransferCancelButton']"));
	}

	/** Picks Mary Lee in the manager field of this name. */
	private static void pickMaryLeeAsManager(String managerField)
	{
		// A click on a filled field selects its text, so what is typed next replaces it.
		browser.click(By.cssSelector("input[name='" + managerField + "']"));
		browser.type(managerField, "Mary");
		browser.click(By.xpath("//td[starts-with(@class,'pickListCell')][contains(., 'Mary Lee')]"));
	}

	/** Creates a pending "Patient fall" QA event with provider Carter from the open chart's event menu, and saves it. */
	private static void createQAEvent() throws InterruptedException
	{
		browser.click(By.cssSelector("img[src$='amenu_event.png']"));
		browser.click(By.xpath("//*[text()='QA Event']"));
		browser.click(By.xpath("//*[text()='Create']"));
		pick("qaEventStatus_1", "Pending");
		pick("qaEventType_1", "Patient fall");
		browser.type("qaEventProvider_1Display", "Carter");
		browser.click(By.xpath("(//*[text()='Carter, Alice'])[last()]"));
		browser.click(By.cssSelector("img[src$='amenu_save.png']"));
	}

	/** Opens the service event of M0001 from the chart's Events portlet, for an edit. */
	private static void openServiceOfM0001ForEdit()
	{
		openChartOfM0001();
		browser.click(By.xpath("//*[@eventproxy='memberEventsListGrid_1_body']//*[text()='Service']/ancestor::tr[1]//span[text()]"));
		browser.click(By.cssSelector("img[src$='amenu_edit.png']"));
	}

	/** Opens the QA event of M0001 from the chart's Events portlet, for an edit. */
	private static void openQAEventOfM0001ForEdit()
	{
		openChartOfM0001();
		browser.click(By.xpath("//*[@eventproxy]//*[text()='QA']"));
		browser.click(By.xpath("//*[text()='QA Event']/ancestor::tr[1]//span[text()]"));
		browser.click(By.cssSelector("img[src$='amenu_edit.png']"));
	}

	/** Picks the value of a select item from its list, once SmartGWT has filled the list. */
	private static void pick(String field, String value) throws InterruptedException
	{
		browser.click(By.xpath("//input[@name='" + field + "']/ancestor::tr[1]//img[contains(@src,'Picker')]"));
		Thread.sleep(1000);
		browser.click(By.xpath("//td[starts-with(@class,'pickListCell')][contains(., '" + value + "')]"));
	}

	/** Opens the chart of M0001 past its open-case prompt. */
	private static void openChartOfM0001()
	{
		browser.open("memberChart.html", "token-jsmith", "memberId=M0001");
		browser.click(By.xpath("//*[text()='Continue']"));
	}

	/** A member, provider or facility id that names none is told as such, not retried as a communication error. */
	@Test
	public void unknownMemberProviderOrFacilityIsNotFound()
	{
		browser.open("memberChart.html", "token-jsmith", "memberId=M9999");
		browser.waitForText("MemberChartErrorText", "Member M9999 was not found.");
		browser.open("memberChart.html", "token-jsmith", "providerId=P9999");
		browser.waitForText("MemberChartErrorText", "Provider P9999 was not found.");
		browser.open("memberChart.html", "token-jsmith", "facilityId=F9999");
		browser.waitForText("MemberChartErrorText", "Facility F9999 was not found.");
	}
}

package com.cyvaro.common.browser;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.openqa.selenium.By;
import org.openqa.selenium.ElementNotInteractableException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Headless Chromium (Debian's chromium and chromium-driver) for the browser tests of the module pages,
 * which the Jetty plugin serves on 127.0.0.1:8080 (or -Djetty.http.port) during {@code mvn verify}. Use it as a JUnit class rule.
 */
public class ModulePageBrowser extends ExternalResource
{
	public static final String BASE_URL = "http://127.0.0.1:" + System.getProperty("jetty.http.port", "8080") + "/";

	private static final Duration WAIT = Duration.ofSeconds(60);

	private final TemporaryFolder userDataDir = new TemporaryFolder();
	private ChromeDriver driver;

	@Override
	protected void before() throws IOException
	{
		userDataDir.create();
		ChromeOptions options = new ChromeOptions();
		options.setBinary("/usr/bin/chromium");
		options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-dev-shm-usage",
				"--disable-background-networking", "--disable-component-update", "--disable-sync", "--no-first-run",
				"--window-size=1280,900", "--user-data-dir=" + userDataDir.getRoot().getAbsolutePath());
		ChromeDriverService service = new ChromeDriverService.Builder()
				.usingDriverExecutable(new File("/usr/bin/chromedriver")).build();
		driver = new ChromeDriver(service, options);
	}

	@Override
	protected void after()
	{
		if (driver != null)
		{
			driver.quit();
		}
		userDataDir.delete();
	}

	/**
	 * Opens a module's host page signed in with the given user token.
	 */
	public void open(String page, String userToken)
	{
		driver.get(BASE_URL + page + "?userToken=" + userToken);
	}

	/**
	 * Opens a module's host page signed in with the given user token, with further query
	 * parameters ("name=value&amp;...").
	 */
	public void open(String page, String userToken, String parameters)
	{
		driver.get(BASE_URL + page + "?userToken=" + userToken + "&" + parameters);
	}

	/**
	 * Waits until the shown text of the SmartGWT widget with this ID contains the given text.
	 */
	public void waitForText(String canvasId, String text)
	{
		new WebDriverWait(driver, WAIT).until(ExpectedConditions.textToBePresentInElementLocated(
				By.cssSelector("[eventproxy='" + canvasId + "']"), text));
	}

	/**
	 * Waits until the SmartGWT widget with this ID is shown and returns its element. SmartGWT gives
	 * the elements of a widget generated ids and names the widget in their eventproxy attribute.
	 */
	public WebElement waitForCanvas(String canvasId)
	{
		return new WebDriverWait(driver, WAIT).until(ExpectedConditions.visibilityOfElementLocated(
				By.cssSelector("[eventproxy='" + canvasId + "']")));
	}

	/**
	 * Waits until the shown text of the SmartGWT widget with this ID no longer contains the given text.
	 */
	public void waitForTextGone(String canvasId, String text)
	{
		new WebDriverWait(driver, WAIT).until(ExpectedConditions.not(ExpectedConditions.textToBePresentInElementLocated(
				By.cssSelector("[eventproxy='" + canvasId + "']"), text)));
	}

	/**
	 * Waits until the element is shown, and clicks it.
	 */
	public void click(By element)
	{
		new WebDriverWait(driver, WAIT).until(ExpectedConditions.visibilityOfElementLocated(element)).click();
	}

	/**
	 * Waits until the element is shown, and double-clicks it, e.g. a grid cell to edit it.
	 */
	public void doubleClick(By element)
	{
		new Actions(driver).doubleClick(new WebDriverWait(driver, WAIT).until(
				ExpectedConditions.visibilityOfElementLocated(element))).perform();
	}

	/**
	 * Waits until the form field of this name is shown, and types the text into it; where SmartGWT
	 * redraws the form in between (its data arriving), types into the redrawn field once it takes input.
	 */
	public void type(String fieldName, String text)
	{
		type(By.cssSelector("input[name='" + fieldName + "']"), text);
	}

	/**
	 * Waits until the form field is shown, and types the text into it, as {@link #type(String, String)}.
	 */
	public void type(By field, String text)
	{
		new WebDriverWait(driver, WAIT).ignoring(StaleElementReferenceException.class, ElementNotInteractableException.class).until(page -> {
			WebElement input = ExpectedConditions.visibilityOfElementLocated(field).apply(page);
			if (input == null)
			{
				return false;
			}
			input.sendKeys(text);
			return true;
		});
	}

	/**
	 * The text the form field of this name shows; read again where SmartGWT redraws the form meanwhile.
	 */
	public String fieldValue(String fieldName)
	{
		return new WebDriverWait(driver, WAIT).ignoring(StaleElementReferenceException.class).until(
				page -> page.findElement(By.cssSelector("input[name='" + fieldName + "']")).getAttribute("value"));
	}

	/**
	 * Waits until the form field of this name shows the text, e.g. once the record it edits has arrived.
	 */
	public void waitForFieldValue(String fieldName, String text)
	{
		new WebDriverWait(driver, WAIT).until(page -> text.equals(fieldValue(fieldName).trim()));
	}

	/**
	 * Waits until the page shows the given text anywhere, e.g. in a drop-down list.
	 */
	public void waitForPageText(String text)
	{
		new WebDriverWait(driver, WAIT).until(ExpectedConditions.textToBePresentInElementLocated(By.tagName("body"), text));
	}

	/**
	 * Waits until the element is on the page, and scrolls it into view, e.g. a widget below the
	 * fold of a SmartGWT pane, which hides what lies outside it.
	 */
	public void scrollTo(By element)
	{
		driver.executeScript("arguments[0].scrollIntoView();",
				new WebDriverWait(driver, WAIT).until(ExpectedConditions.presenceOfElementLocated(element)));
	}

	/**
	 * Waits until the element is no longer shown (hidden or gone).
	 */
	public void waitForGone(By element)
	{
		new WebDriverWait(driver, WAIT).until(ExpectedConditions.invisibilityOfElementLocated(element));
	}

	/**
	 * Waits until the frame of this ID is on the page and runs the calls on the page in it, e.g.
	 * {@code browser.inFrame(id, () -> browser.waitForPageText(text))}; later calls act on the
	 * module's page again.
	 */
	public void inFrame(String frameId, Runnable calls)
	{
		new WebDriverWait(driver, WAIT).until(ExpectedConditions.frameToBeAvailableAndSwitchToIt(frameId));
		try
		{
			calls.run();
		}
		finally
		{
			driver.switchTo().defaultContent();
		}
	}

	/**
	 * The elements of the SmartGWT widgets whose ID starts with the given prefix.
	 */
	public List<WebElement> findCanvases(String canvasIdPrefix)
	{
		return driver.findElements(By.cssSelector("[eventproxy^='" + canvasIdPrefix + "']"));
	}
}

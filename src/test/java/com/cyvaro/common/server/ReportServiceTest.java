package com.cyvaro.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvaro.common.server.report.ReportConstants;
import com.cyvaro.common.server.report.ReportException;
import com.cyvaro.common.server.report.ReportingServlet;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.mckesson.mhs.cmp.business.StandInDatabase;

import java.io.File;

import javax.servlet.ServletException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The member chart's report window opens /runReport for the Member Overview,
 * and ReportingServlet renders src/main/webapp/reports/memberOverview.rptdesign from the stand-in
 * database as a PDF with the sections asked for, auditing each section shown.
 */
public class ReportServiceTest
{
	/**
	 * A class rule, so the folder exists before startServlet runs and getRealPath can hand out its
	 * path during init.
	 */
	@ClassRule
	public static TemporaryFolder logs = new TemporaryFolder();

	/**
	 * One servlet serves every test. It is initialised once in startServlet and destroyed once in
	 * stopServlet.
	 */
	private static ReportingServlet servlet = new ReportingServlet();

	private static MockServletContext context;

	@BeforeClass
	public static void startServlet() throws Exception
	{
		// the web application's folders as the container gives them; the engine's log goes to a temporary folder
		context = new MockServletContext()
		{
			@Override
			public String getRealPath(String path)
			{
				// Only the report log folder is redirected. Every other path resolves under
				// src/main/webapp relative to the working directory, so the test must run from the
				// project root.
				return path.equals(ReportConstants.FOLDER_REPORT_LOGS) ? logs.getRoot().getPath() : new File("src/main/webapp" + path).getAbsolutePath();
			}
		};
		// The config carries the overriding context, so the servlet sees these folders rather than
		// the mock's defaults.
		servlet.init(new MockServletConfig(context));
	}

	@AfterClass
	public static void stopServlet()
	{
		servlet.destroy();
	}

	/** The PDF holds the member and the sections flagged Y, not the others; each section shown is audited. */
	@Test
	public void memberOverviewPdfHoldsTheSectionsAskedFor() throws Exception
	{
		// showPCP is sent as N, not left out, so the test checks that an explicit N hides a
		// section.
		MockHttpServletResponse response = run(signedInSession(), "memberOverview", "showDemographics", "Y", "showSavings", "Y", "showPCP", "N");
		assertEquals("application/pdf", response.getContentType());
		PdfReader pdf = new PdfReader(response.getContentAsByteArray());
		String text = new PdfTextExtractor(pdf).getTextFromPage(1);
		assertTrue(text, text.contains("Alice J Walker"));
		assertTrue(text, text.contains("awalker@example.com"));
		assertTrue(text, text.contains("Home health instead of readmission"));
		// showPCP was N, so the primary care provider's name must not show anywhere on the page.
		assertFalse("PCP was not asked for", text.contains("Alice Carter"));
		// The section is audited in lower case although it was asked for as showSavings. Exactly
		// one row means it was audited once for this member.
		assertEquals(1, StandInDatabase.query("SELECT * FROM REPORT_AUDIT WHERE USER_ID = 1 AND MEMBER_ID = 'M0001' AND REPORT_SECTION = ?",
				"showsavings").size());
	}

	/** Without a signed-in session the servlet answers with its sign-in page, not a report. */
	@Test
	public void reportWithoutSignedInUserIsRefused() throws Exception
	{
		// The session is bound to the context but holds no userProfile attribute.
		MockHttpServletResponse response = run(new MockHttpSession(context), "memberOverview", "showDemographics", "Y");
		assertEquals("text/html", response.getContentType());
		assertTrue(response.getContentAsString().contains("User is not logged in."));
	}

	/** A report name that leads out of the reports folder is refused. */
	@Test
	public void reportOutsideTheReportsFolderIsRefused() throws Exception
	{
		try
		{
			// No section flags are needed, since the name is refused before any section matters.
			run(signedInSession(), "../WEB-INF/memberOverview");
			fail("the report is outside the reports folder");
		}
		catch (ServletException expected)
		{
			// The servlet wraps the refusal in a ServletException whose cause is the
			// ReportException.
			assertTrue(expected.getCause() instanceof ReportException);
		}
	}

	private static MockHttpSession signedInSession() throws Exception
	{
		MockHttpSession session = new MockHttpSession(context);
		// signIn returns a session not bound to this context, so only its profile is copied into a
		// session that is.
		session.setAttribute("userProfile", ServletTestSupport.profile(ServletTestSupport.signIn(ServletTestSupport.JSMITH_TOKEN)));
		return session;
	}

	/** GETs /runReport for member M0001 as the report window does, with the given section flags. */
	private static MockHttpServletResponse run(MockHttpSession session, String reportName, String... flags) throws Exception
	{
		MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/runReport");
		request.setSession(session);
		request.setParameter("ReportName", reportName);
		request.setParameter("MemberId", "M0001");
		request.setParameter("ReportGenerationFormat", "pdf");
		request.setParameter("ActivityFromDate", "01/01/2016");
		request.setParameter("CurrentUserName", "John Smith");
		// Flags are name and value pairs. An odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		for (int i = 0; i < flags.length; i += 2)
		{
			request.setParameter(flags[i], flags[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.doGet(request, response);
		return response;
	}
}

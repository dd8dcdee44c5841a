package com.cyvaro.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvaro.common.iccc.IcccAssessmentServlet;
import com.cyvaro.common.iccc.IcccCarePlanServlet;
import com.cyvaro.common.iccc.IcccServiceContextInitializer;
import com.mckesson.mhs.cmp.business.StandInDatabase;

import java.util.List;
import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpServlet;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The assessment and care plan servlets (IcccAssessmentServlet, IcccCarePlanServlet) with the content
 * shipped in src/main/webapp/iccc, down to the stand-in database.
 */
public class IcccServiceTest
{
	/**
	 * Static so the one-time listener and every servlet share one context; the path is resolved
	 * from the working directory, the project root.
	 */
	private static final MockServletContext CONTEXT = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());

	private final ObjectMapper json = new ObjectMapper();

	/** Starts the webapp's listener as the container does. */
	@BeforeClass
	public static void startWebapp()
	{
		new IcccServiceContextInitializer().contextInitialized(new ServletContextEvent(CONTEXT));
	}

	/**
	 * An assessment started for a member is saved with its answer and the care problem it
	 * raised, and read back with both; the problem's goal is then on the member's care plan.
	 */
	@Test
	public void assessmentSavedAndReadBack() throws Exception
	{
		IcccAssessmentServlet servlet = init(new IcccAssessmentServlet());
		Map<String, Object> started = call(servlet, "POST", "/assessment/M0003/GENERAL", null);
		// The id stays an Object and is concatenated unquoted into the JSON, so it must come back
		// as a number.
		Object id = started.get("assessmentId");
		assertEquals("Pending", started.get("status"));

		call(servlet, "POST", "/assessment", "{\"assessmentId\":" + id + ",\"memberId\":\"M0003\",\"status\":\"Complete\","
				+ "\"answers\":{\"GEN.Q1\":[\"GEN.Q1.POOR\"]},\"careProblemUpdates\":[{\"uid\":\"GEN.P1\",\"selected\":true}]}");

		Map<String, Object> read = call(servlet, "GET", "/assessment/M0003/" + id, null);
		assertEquals("Complete", read.get("status"));
		assertEquals("{GEN.Q1=[GEN.Q1.POOR]}", String.valueOf(read.get("answers")));
		assertEquals("[{uid=GEN.P1, description=Member rates own health as fair or poor, selected=true}]",
				String.valueOf(read.get("careProblemUpdates")));
		// The goal is found through ICCC_MEMBER_GOAL, whose SOURCE_ID holds the assessment id as
		// text.
		assertEquals("Member improves overall health", StandInDatabase.queryOne("SELECT G.DESCRIPTION FROM MEMBER_GOAL G "
				+ "JOIN ICCC_MEMBER_GOAL I ON I.GOAL_ID = G.GOAL_ID WHERE G.MEMBER_ID = 'M0003' AND I.SOURCE_ID = ?", String.valueOf(id))
				.get("DESCRIPTION"));
	}

	/** A goal added to the member's care plan shows on it, and the plan saves its status. */
	@Test
	@SuppressWarnings("unchecked")
	public void carePlanShowsAddedGoal() throws Exception
	{
		IcccCarePlanServlet servlet = init(new IcccCarePlanServlet());
		call(servlet, "POST", "/goal/M0002?goalId=GEN.G1&priority=2", null);

		Map<String, Object> plan = call(servlet, "GET", "/M0002", null);
		List<Map<String, Object>> goals = (List<Map<String, Object>>) plan.get("goals");
		// The goal just added is taken to be the last one listed.
		Map<String, Object> goal = goals.get(goals.size() - 1);
		assertEquals("Member improves overall health", goal.get("description"));
		// Jackson reads a small JSON number as an Integer, so it equals the boxed 2.
		assertEquals(2, goal.get("priority"));
		assertEquals("[Member rates own health as fair or poor]", String.valueOf(goal.get("problems")));

		goal.put("status", "Met");
		// The whole plan as read is posted back, with only this goal's status changed.
		call(servlet, "POST", "", json.writeValueAsString(plan));
		assertEquals("Met", StandInDatabase.queryOne("SELECT STATUS FROM MEMBER_GOAL WHERE GOAL_ID = ?", goal.get("id")).get("STATUS"));
	}

	/** An assessment id that is not a number is refused. */
	@Test
	public void nonNumericAssessmentIdRefused() throws Exception
	{
		IcccAssessmentServlet servlet = init(new IcccAssessmentServlet());
		MockHttpServletResponse response = execute(servlet, request(servlet, "GET", "/assessment/M0001/abc", null));
		assertEquals(400, response.getStatus());
		assertEquals("Assessment ID must be a number.", response.getErrorMessage());
	}

	private static <S extends HttpServlet> S init(S servlet) throws Exception
	{
		servlet.init(new MockServletConfig(CONTEXT));
		return servlet;
	}

	/**
	 * A request of a new signed-in session as the container maps it: "/iccc/*" to the assessment
	 * servlet, "/iccc/careplan/*" to the care plan servlet (WEB-INF/web.xml).
	 */
	private static MockHttpServletRequest request(HttpServlet servlet, String method, String path, String body) throws Exception
	{
		String servletPath = servlet instanceof IcccCarePlanServlet ? "/iccc/careplan" : "/iccc";
		String pathInfo = StringUtils.substringBefore(path, "?");
		MockHttpServletRequest request = new MockHttpServletRequest(CONTEXT, method, servletPath + pathInfo);
		request.setServletPath(servletPath);
		// A request to the servlet path itself has a null path info, as in a container, so the
		// empty path of the care plan save becomes null rather than "".
		request.setPathInfo(StringUtils.defaultIfEmpty(pathInfo, null));
		request.setQueryString(StringUtils.substringAfter(path, "?"));
		// With no "?", the query string is "" and split yields no parameters.
		for (String parameter : StringUtils.split(request.getQueryString(), '&'))
		{
			request.addParameter(StringUtils.substringBefore(parameter, "="), StringUtils.substringAfter(parameter, "="));
		}
		// Every request gets a new session signed in with the same token.
		request.setSession(ServletTestSupport.signIn(ServletTestSupport.JSMITH_TOKEN));
		if (body != null)
		{
			request.setContent(body.getBytes("UTF-8"));
		}
		return request;
	}

	private static MockHttpServletResponse execute(HttpServlet servlet, MockHttpServletRequest request) throws Exception
	{
		// The mock parses a content type with spring-web's MediaType, which the tests do not have.
		MockHttpServletResponse response = new MockHttpServletResponse()
		{
			// Left empty, so the response records no content type and none can be asserted.
			@Override
			public void setContentType(String contentType)
			{
			}
		};
		servlet.service(request, response);
		return response;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> call(HttpServlet servlet, String method, String path, String body) throws Exception
	{
		MockHttpServletResponse response = execute(servlet, request(servlet, method, path, body));
		// The servlet's error message becomes the failure text when the status is not 200.
		assertEquals(response.getErrorMessage(), 200, response.getStatus());
		return json.readValue(response.getContentAsString(), Map.class);
	}

}

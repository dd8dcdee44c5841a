/*
 * Serves a care plan page and its JSON data over HTTP, routing each request by its path info. init
 * reads /iccc/careplan.html into memory and sets the shared Jackson mapper to write dates as text
 * rather than epoch numbers. GET returns education components, a new standard goal, a member's
 * care plan or the HTML page. POST adds a standard goal or saves a care plan sent as JSON, and PUT
 * /ping only answers 200. Every JSON reply goes through writeOutput, and calls that need a user
 * require a "userProfile" attribute in the session.
 */
package com.cyvaro.common.iccc;

import com.mckesson.mhs.cmp.careplan.model.CarePlanModel;
import com.mckesson.mhs.cmp.careplan.model.EducationComponentModel;
import com.mckesson.mhs.cmp.careplan.model.GoalModel;
import com.mckesson.mhs.cmp.careplan.service.CarePlanService;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IcccCarePlanServlet extends HttpServlet {

    private static final long serialVersionUID = -4054829646098370349L;

    private static final String PARAM_PRIORITY = "priority";
    private static final String PARAM_MEMBER_ID = "memberId";
    private static final String PARAM_GOAL_ID = "goalId";
    private static final String PARAM_EDUCATIONAL_MODULE_ID = "EducationalModuleId";
    private static final String PARAM_SOURCE_ID = "sourceId";

    private Logger log = LoggerFactory.getLogger(getClass());
    /**
     * One mapper is shared by all requests and is configured once in init before any request is
     * served.
     */
    private ObjectMapper jsonMapper = new ObjectMapper();
    /**
     * Stays null when the page cannot be read, and then a GET to the bare servlet path writes
     * nothing.
     */
    private String htmlFile;
    private CarePlanService carePlanService = new CarePlanService();

    public void init(ServletConfig config) throws ServletException {
	super.init(config);
	jsonMapper.configure(SerializationConfig.Feature.WRITE_DATES_AS_TIMESTAMPS, false);
	ServletContext context = config.getServletContext();
	try {
	    // getResourceAsStream gives null for a missing resource, so the copy fails and the catch
	    // only logs it.
	    InputStream resourceContent = context.getResourceAsStream("/iccc/careplan.html");
	    StringWriter writer = new StringWriter();
	    IOUtils.copy(resourceContent, writer);
	    htmlFile = writer.toString();
	} catch (Exception e) {
	    log.warn("Unable to get location of careplan.html file.", e);
	}
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
	String subPath = req.getPathInfo();
	// The specific prefixes must be tested before the generic length check below, or "/education"
	// and "/goal/x" would be treated as member ids.
	if (StringUtils.startsWith(subPath, "/education")) {
	    // Several ids may be sent by repeating the parameter, e.g.
	    // ?EducationalModuleId=a&EducationalModuleId=b.
	    String[] ids = req.getParameterValues(PARAM_EDUCATIONAL_MODULE_ID);
	    if (ids != null) {
		Collection<EducationComponentModel> components = carePlanService.getEducationalComponentModels(ids);
		writeOutput(resp, components);
	    } else {
		log.debug("No education component ids.");
		resp.sendError(HttpServletResponse.SC_NOT_FOUND);
	    }
	} else if (StringUtils.startsWith(subPath, "/goal/")) {
	    // The member id is the last path segment, e.g. "/goal/123" gives "123".
	    String memberId = StringUtils.substringAfterLast(subPath, "/");
	    String goalId = req.getParameter(PARAM_GOAL_ID);
	    // A missing or non-numeric priority becomes 0.
	    int priority = NumberUtils.toInt(req.getParameter(PARAM_PRIORITY));
	    String sourceId = req.getParameter(PARAM_SOURCE_ID);
	    GoalModel goal = carePlanService.getNewStandardGoal(getUserProfile(req), memberId, goalId, priority, sourceId);
	    writeOutput(resp, goal);
	} else if (StringUtils.length(subPath) > 1) {
	    String memberId = StringUtils.substringAfterLast(subPath, "/");
	    writeOutput(resp, carePlanService.getCarePlan(getUserProfile(req), memberId, false));
	} else if (StringUtils.isNotBlank(htmlFile)) {
	    String memberId = req.getParameter(PARAM_MEMBER_ID);
	    String output = null;
	    if (StringUtils.isNotBlank(memberId)) {
		// Every occurrence of the placeholder is replaced, with the id HTML-escaped so it is
		// inserted as text into the page.
		output = StringUtils.replaceEach(htmlFile, new String[] { "$$memberId$$" },
			new String[] { StringEscapeUtils.escapeHtml(memberId) });
	    } else {
		// Without a memberId the placeholder is left in the page as is.
		output = htmlFile;
	    }
	    resp.getWriter().write(output);
	    return;
	}
    }

    protected void doPut(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
	String subPath = req.getPathInfo();
	// Other PUT paths leave the container's default status.
	if (StringUtils.startsWith(subPath, "/ping")) {
	    resp.setStatus(HttpServletResponse.SC_OK);
	}
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
	String subPath = req.getPathInfo();
	if (StringUtils.startsWith(subPath, "/goal/")) {
	    String memberId = StringUtils.substringAfterLast(subPath, "/");
	    String goalId = req.getParameter(PARAM_GOAL_ID);
	    int priority = NumberUtils.toInt(req.getParameter(PARAM_PRIORITY));
	    String sourceId = req.getParameter(PARAM_SOURCE_ID);
	    GoalModel newGoal = carePlanService.addNewStandardGoal(getUserProfile(req), memberId, goalId, priority, sourceId);
	    writeOutput(resp, newGoal);
	} else {
	    // Any body that is not a /goal/ request is read as a care plan; a JSON body of null gives
	    // null and the 400 below.
	    CarePlanModel careplan = jsonMapper.readValue(req.getInputStream(), CarePlanModel.class);
	    if (careplan != null) {
		try {
		    // A save failure is logged and reported as a 500 without exception details.
		    Map<String, Object> result = carePlanService.saveCarePlan(getUserProfile(req), careplan);
		    writeOutput(resp, result);
		} catch (Exception e) {
		    log.warn("Error saving careplan.", e);
		    resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "An error occurred saving the careplan. See the server logs for the exception.");
		}
	    } else {
		resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "No careplan to update.");
	    }
	}
    }

    private void writeOutput(HttpServletResponse resp, Object output) throws IOException, JsonGenerationException, JsonMappingException {
	// The header is added before the writer is obtained so the JSON is sent with that content
	// type.
	resp.addHeader("Content-Type", "application/json");
	jsonMapper.writeValue(resp.getWriter(), output);
	resp.setStatus(HttpServletResponse.SC_OK);
    }

    private UserProfile getUserProfile(HttpServletRequest req) throws ServletException {
	// getSession() creates a session when none exists, so a new visitor reaches the null check and
	// gets a ServletException.
	UserProfile userProfile = (UserProfile) req.getSession().getAttribute("userProfile");
	if (userProfile == null) {
	    throw new ServletException("User is not logged in.");
	}
	return userProfile;
    }
}

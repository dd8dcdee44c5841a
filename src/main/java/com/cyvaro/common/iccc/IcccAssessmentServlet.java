/*
 * Serves the assessment screen over HTTP. GET returns either the assessment HTML page with member,
 * assessment and content ids filled in, or JSON for one assessment or for the case or note list of
 * a finalization step. POST saves, updates or creates assessments and saves finalization links,
 * and PUT continues an assessment. Both page templates are read once in init. JSON calls take the
 * UserProfile from the session, read bodies with the shared Jackson mapper and write results
 * through writeOutput, routing by the count of non-empty path segments.
 */
package com.cyvaro.common.iccc;

import com.mckesson.mcca.iccc.svc.model.CareProblemUpdateModel;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentNoteDTO;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberAssessmentSummaryCaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.iccc.service.IcccService;
import com.mckesson.mhs.cmp.iccc.service.model.AssessmentModelImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IcccAssessmentServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;

    private final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Template text loaded in init; if loading failed it stays null, and a page request for it
     * writes nothing.
     */
    private String regularHtmlFile;

    private String printHtmlFile;

    /**
     * Values of the mode request parameter; both make the page read-only, and PRINT_MODE also
     * picks the print template.
     */
    private static final int VIEW_MODE = 2;

    private static final int PRINT_MODE = 5;

    /**
     * Shared by all requests; init configures it to write dates as text instead of numeric
     * timestamps.
     */
    private final ObjectMapper jsonMapper = new ObjectMapper();

    private final IcccService icccService = new IcccService();

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String subPath = req.getPathInfo();

        // single component is requested
        if (StringUtils.startsWith(subPath, "/assessment/"))
        {
            // split drops empty tokens, so "/assessment/M1/42" gives [assessment, M1, 42], and a
            // trailing or doubled slash does not change the count.
            String[] parts = StringUtils.split(subPath, "/");
            if (parts.length == 3)
            {
                String memberId = parts[1];
                String assessmentIdString = parts[2];
                // toInt yields 0 for a non-number, so 0 serves as the rejection marker and a
                // literal id of 0 is refused as well.
                int assessmentId = NumberUtils.toInt(assessmentIdString);
                
                if (assessmentId != 0)
                {
                    writeOutput(resp, getUserProfile(req),
                            icccService.getAssessment(getUserProfile(req), memberId, NumberUtils.toInt(assessmentIdString)));
                }
                else
                {
                    resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Assessment ID must be a number.");
                }
            }
            else if (parts.length == 4) // flow to next/final display page on Assessment Wizard display
            {
                String memberId = parts[1];
                String assessmentIdString = parts[2];
                String finalizationStep = parts[3];
                // The fourth segment is expected as name=value, e.g. "step=cases" gives cases;
                // only cases and notes are handled.
                String[] finalizationStepParts = StringUtils.split(finalizationStep, "=");
                if (finalizationStepParts.length == 2)
                {
                    finalizationStep = finalizationStepParts[1];
                    if (finalizationStep.equals("cases"))
                    {
                        AssessmentCasesLinksModel assessmentCasesModel = new AssessmentCasesLinksModel();
                        assessmentCasesModel.setAssessmentCases(
                                icccService.getCaseListForAssessmentFinalization(getUserProfile(req), memberId, assessmentIdString));
                        writeOutput(resp, getUserProfile(req), assessmentCasesModel);
                    }
                    else if (finalizationStep.equals("notes"))
                    {
                        AssessmentNotesLinksModel assessmentNotesModel = new AssessmentNotesLinksModel();
                        assessmentNotesModel.setAssessmentNotes(
                                icccService.getNoteListForAssessmentFinalization(getUserProfile(req), memberId, assessmentIdString));
                        writeOutput(resp, getUserProfile(req), assessmentNotesModel);
                    }
                }
            }
            else
            {
                resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Must specify Member ID and Assessment ID.");
            }
        }

        // whole HTML page is requested
        else
        {
            // Using "mode" for determining standard page versus print view page
            int mode = NumberUtils.toInt(req.getParameter("mode"));
            // A missing or non-numeric mode gives 0, which picks the regular template.
            String htmlFile = mode == PRINT_MODE ? printHtmlFile : regularHtmlFile;
            if (StringUtils.isNotBlank(htmlFile))
            {
                String memberId = req.getParameter("memberId");
                String contentUid = req.getParameter("contentUid");
                String assessmentId = req.getParameter("assessmentId");
                // Only view mode 2 and print mode 5 set the read-only placeholder to 1; any other
                // mode leaves it empty.
                String readOnly = mode == PRINT_MODE || mode == VIEW_MODE ? "1" : ""; // allow print view and read-edit to use read-only mode.
                
                // look for key to override values specified above
                Map.Entry<String, Integer> idPair = getMemberIdAndAssessmentIdByKey(req);
                // A session entry found under the key parameter replaces memberId, and also
                // assessmentId when its value is non-null; contentUid is never overridden.
                if (idPair != null)
                {
                    memberId = idPair.getKey();
                    if (idPair.getValue() != null)
                    {
                        assessmentId = idPair.getValue().toString();
                    }
                }
                
                String output = null;
                // Placeholders are filled only when a member id is known, and each id is
                // HTML-escaped before insertion; readOnly is one of two fixed values and needs no
                // escaping. Without a member id the template is written unchanged.
                if (StringUtils.isNotBlank(memberId))
                {
                    output = StringUtils.replaceEach(htmlFile, 
                            new String[] {"$$memberId$$", "$$assessmentId$$", "$$contentUid$$", "$$readOnly$$"}, 
                            new String[] {StringEscapeUtils.escapeHtml(memberId), StringEscapeUtils.escapeHtml(assessmentId),
                                    StringEscapeUtils.escapeHtml(contentUid), readOnly});
                }
                else
                {
                    output = htmlFile;
                }
                resp.getWriter().write(output);
                
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Map.Entry<String, Integer> getMemberIdAndAssessmentIdByKey(HttpServletRequest req)
    {
        String key = req.getParameter("key");
        if (StringUtils.isNotBlank(key))
        {
            // The attribute is cast to a member id and assessment id pair. A blank key or no
            // attribute under it gives null, so the request parameters stand.
            return (Map.Entry<String, Integer>) req.getSession().getAttribute(key);
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void init(ServletConfig config) throws ServletException
    {
        // Must run first so the servlet's configuration is stored before resources are read.
        super.init(config);

        jsonMapper.configure(SerializationConfig.Feature.WRITE_DATES_AS_TIMESTAMPS, false);
        
        {
            ServletContext context = config.getServletContext();
            try
            {
                // Both templates are read whole into memory once. A failure on the first leaves
                // both null, a failure on the second leaves only the print template null, and the
                // servlet still starts.
                InputStream resourceContent = context.getResourceAsStream("/iccc/assessment.html");
                StringWriter writer = new StringWriter();
                IOUtils.copy(resourceContent, writer);
                regularHtmlFile = writer.toString();

                resourceContent = context.getResourceAsStream("/iccc/assessment-print.html");
                writer = new StringWriter();
                IOUtils.copy(resourceContent, writer);
                printHtmlFile = writer.toString();
            }
            catch (Exception e) {
                log.warn("Unable to get location of assessment.html/assessment-print.html file.", e);
            }
        }
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String subPath = req.getPathInfo();

        if (StringUtils.startsWith(subPath, "/assessment"))
        {
            String[] parts = StringUtils.split(subPath, "/");
            // POST /assessment alone saves the assessment in the body after pruning its care
            // problem updates.
            if (parts.length == 1)
            {
                AssessmentModelImpl inModel = readInput(req, AssessmentModelImpl.class);
                
                ArrayList<CareProblemUpdateModel> updatedCareProblems = new ArrayList<>();
                // With select-all, every update is marked selected and kept; otherwise only
                // updates already selected remain. For example, three updates with only the second
                // selected leave one.
                for (CareProblemUpdateModel careProblemModel : inModel.getCareProblemUpdates())
                {
                    if(inModel.isSelectAllCareProblems())
                    {
                        careProblemModel.setSelected(true);
                        updatedCareProblems.add(careProblemModel);
                    }
                    else if (careProblemModel.isSelected())
                    {
                        updatedCareProblems.add(careProblemModel);
                    }
                }

                inModel.setCareProblemUpdates(updatedCareProblems);
                writeOutput(resp, getUserProfile(req), icccService.saveAssessment(getUserProfile(req), inModel));
            }
            else if (parts.length == 2)
            {
                // Two segments: updates the assessment from the body, always passing true as the
                // refresh flag.
                boolean refreshMedicationListForMember = true;

                AssessmentModelImpl inModel = readInput(req, AssessmentModelImpl.class);
                writeOutput(resp, getUserProfile(req), icccService.update(getUserProfile(req), inModel, refreshMedicationListForMember));

            }
            else if (parts.length == 3)
            {
                // Three segments, e.g. /assessment/M1/C7, create a new assessment for member M1
                // from content C7.
                String memberId = parts[1];
                String contentUid = parts[2];
                writeOutput(resp, getUserProfile(req), icccService.createAssessment(getUserProfile(req), memberId, contentUid));
            }
            else if (parts.length == 4) // persist values for assessment finalization step 1 and 2
            {
                String memberId = parts[1];
                String assessmentIdString = parts[2];
                String finalizationStep = parts[3];
                String[] finalizationStepParts = StringUtils.split(finalizationStep, "=");
                if (finalizationStepParts.length == 2)
                {
                    finalizationStep = finalizationStepParts[1];
                    
                    if (finalizationStep.equals("cases")) // persist changes to this request or persist "select all" change to all assessment cases
                    {
                        AssessmentCasesLinksModel inModel = readInput(req, AssessmentCasesLinksModel.class);
                        
                        ArrayList<MemberAssessmentSummaryCaseDTO> updatedAssessmentCases = new ArrayList<>();
                        for (MemberAssessmentSummaryCaseDTO mbrCase : inModel.getAssessmentCases())
                        {
                            // Select-all links every case not originally linked and sends only
                            // those, since cases already linked need no change. Without
                            // select-all, only cases whose updated link flag differs from the
                            // original are sent.
                            if (inModel.getCasesSelectAll()) // select all
                            {
                                if (!mbrCase.getIsCaseLinkedToAssessmentOriginal())
                                {
                                    mbrCase.setIsCaseLinkedToAssessmentUpdated(true);
                                    updatedAssessmentCases.add(mbrCase);
                                }
                            }
                            else
                            {
                                // Objects.equals treats two null flags as unchanged and a null
                                // against a value as changed.
                                if (!Objects.equals(mbrCase.getIsCaseLinkedToAssessmentOriginal(), mbrCase.getIsCaseLinkedToAssessmentUpdated()))
                                {
                                updatedAssessmentCases.add(mbrCase);
                            }
                            }
                            System.out.println(mbrCase.toString());
                        }
                        // The service is called only when at least one case changed; this branch
                        // writes no response body.
                        if (!updatedAssessmentCases.isEmpty())
                        {
                            icccService.saveCaseListForAssessmentFinalization(getUserProfile(req), 
                                    memberId, assessmentIdString, updatedAssessmentCases);
                        }
                    }
                    else if (finalizationStep.equals("notes")) // persist changes to this request or persist "select all" change to all assessment notes
                    {
                        AssessmentNotesLinksModel inModel = readInput(req, AssessmentNotesLinksModel.class);

                        ArrayList<MemberAssessmentNoteDTO> updatedAssessmentNotes = new ArrayList<>();
                        for (MemberAssessmentNoteDTO mbrNote : inModel.getAssessmentNotes())
                        {
                            // Same rule as for cases: select-all adds every note not originally
                            // linked, otherwise only notes whose link flag changed.
                            if (inModel.getNotesSelectAll()) // select all
                            {
                                if (!mbrNote.getIsNoteLinkedToAssessmentOriginal())
                                {
                                    mbrNote.setIsNoteLinkedToAssessmentUpdated(true);
                                    updatedAssessmentNotes.add(mbrNote);
                                    System.out.println(mbrNote.toString());
                                }
                            }
                            else
                            {                                
                                if (!Objects.equals(mbrNote.getIsNoteLinkedToAssessmentOriginal(), mbrNote.getIsNoteLinkedToAssessmentUpdated()))
                                {
                                    updatedAssessmentNotes.add(mbrNote);
                                    System.out.println(mbrNote.toString());
                                }
                            }
                        }
                        // Saved only when at least one note changed; no response body is written.
                        if (!updatedAssessmentNotes.isEmpty())
                        {
                            icccService.saveNoteListForAssessmentFinalization(getUserProfile(req), 
                                    memberId, assessmentIdString, updatedAssessmentNotes);
                        }
                    }
                }
            }
        }
    }

    protected void doPut(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String subPath = req.getPathInfo();
        if (StringUtils.startsWith(subPath, "/assessment"))
        {
            String[] parts = StringUtils.split(subPath, "/");
            if (parts.length == 3)
            {
                String memberId = parts[1];
                String assessmentId = parts[2];
                // isDigits accepts only non-empty unsigned digit strings, so unlike the GET check,
                // 0 passes here; toInt still gives 0 for digits beyond the int range.
                if (NumberUtils.isDigits(assessmentId))
                {
                    writeOutput(resp, getUserProfile(req),
                            icccService.continueAssessment(getUserProfile(req), memberId, NumberUtils.toInt(assessmentId)));
                }
                else
                {
                    resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Assessment ID must be a number.");
                }
            }
        }
    }

    private <T> T readInput(HttpServletRequest req, Class<T> inputClass) throws ServletException
    {
        try
        {
            // Binds the whole body with the shared mapper; any read or parse error is logged and
            // rethrown as ServletException.
            return jsonMapper.readValue(req.getInputStream(), inputClass);
        }
        catch (Exception e)
        {
            log.warn("Error reading input.", e);
            throw new ServletException(e);
        }
    }

    /**
     * Reads the body as a JSON array, building a List type whose elements are inputClass.
     */
    private <T> List<T> readInputAsString(HttpServletRequest req, Class<T> inputClass) throws ServletException
    {
        try
        {
            ObjectMapper objectMapper = new ObjectMapper();
            return jsonMapper.readValue(req.getInputStream(), objectMapper.getTypeFactory().constructCollectionType(List.class, inputClass));
        }
        catch (Exception e)
        {
            log.warn("Error reading input.", e);
            throw new ServletException(e);
        }
    }

    private void writeOutput(HttpServletResponse resp, UserProfile userProfile, Object output) throws IOException, JsonGenerationException, JsonMappingException
    {
        // Added before the body is written so it goes out with the response.
        resp.addHeader("Content-Type", "application/json");
        // Assessment models get the user's activity permissions copied in before serialization,
        // with note viewing always set to true whatever the profile holds; other outputs are
        // written as they are.
        if (output instanceof AssessmentModelImpl)
        {
            ((AssessmentModelImpl) output).setUserHasActivityViewClinical(userProfile.userHasActivity(ActivityAbbreviationType.CLINVW));
            ((AssessmentModelImpl) output).setUserHasActivityViewMedications(userProfile.userHasActivity(ActivityAbbreviationType.CLINMEDVW));
            ((AssessmentModelImpl) output).setUserHasActivityViewCases(userProfile.userHasActivity(ActivityAbbreviationType.MEMASSVW));
            ((AssessmentModelImpl) output).setUserHasActivityViewNotes(true);
            ((AssessmentModelImpl) output).setUserHasActivityAssessmentFinalPage(userProfile.userHasActivity(ActivityAbbreviationType.ASSESSFINALPAGE));
        }

        // Writes through the response writer, so any earlier writer output precedes the JSON.
        jsonMapper.writeValue(resp.getWriter(), output);
        resp.setStatus(HttpServletResponse.SC_OK);
    }

    private UserProfile getUserProfile(HttpServletRequest req) throws ServletException
    {
        // getSession creates a session if none exists; without a stored profile this throws, so no
        // service call runs for the request.
        UserProfile userProfile = (UserProfile) req.getSession().getAttribute("userProfile");
        if (userProfile == null)
        {
            throw new ServletException("User is not logged in.");
        }
        return userProfile;
    }
}

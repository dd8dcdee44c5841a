package com.cyvaro.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvaro.common.shared.service.action.GetAssessmentUrlKeyRequest;
import com.cyvaro.common.shared.service.action.GetCaseAssessmentListBySearchCriteriaRequest;
import com.cyvaro.common.shared.service.action.GetMemberHasCarePlanRequest;
import com.cyvaro.common.shared.service.action.GetMemberHasCarePlanResponse;
import com.cyvaro.extension.shared.ServiceException;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.search.AssessmentSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * The assessment service (AssessmentBusinessServiceImpl) down to the stand-in database (seed rows
 * of db/60-program.sql).
 */
public class AssessmentServiceTest
{
	/** The management tab asks whether the member has an IC3 and an AP care plan. */
	@Test
	public void memberHasCarePlan() throws Exception
	{
		AssessmentBusinessServiceImpl service = ServletTestSupport.signedIn(new AssessmentBusinessServiceImpl());

		// M0001 is seeded with both care plans, and M0003 with neither.
		GetMemberHasCarePlanResponse withPlan = service.execute(carePlan("M0001"));
		assertTrue(withPlan.getMemberHasCarePlan());
		assertTrue(withPlan.getMemberHasApCarePlan());

		GetMemberHasCarePlanResponse withoutPlan = service.execute(carePlan("M0003"));
		assertFalse(withoutPlan.getMemberHasCarePlan());
		assertFalse(withoutPlan.getMemberHasApCarePlan());
	}

	/** The chart, asking for a care plan made within the last year, finds one for a seeded member. */
	@Test
	public void seededMemberHasARecentCarePlan() throws Exception
	{
		AssessmentBusinessServiceImpl service = ServletTestSupport.signedIn(new AssessmentBusinessServiceImpl());
		GetMemberHasCarePlanRequest request = new GetMemberHasCarePlanRequest();
		request.setMemberId("M0002");
		// Only IC3 is asked for, and the cutoff flag is left unset, unlike in carePlan().
		request.setContentType(AssessmentContentType.IC3);

		assertTrue(service.execute(request).getMemberHasCarePlan());
	}

	/** Opening an assessment keeps its member and id in the session under a key. */
	@Test
	public void assessmentUrlKeyHoldsTheAssessment() throws Exception
	{
		// Signs in first and binds the service to that same session, so the key is stored where
		// the test reads it.
		MockHttpSession session = ServletTestSupport.signIn(ServletTestSupport.JSMITH_TOKEN);
		AssessmentBusinessServiceImpl service = new AssessmentBusinessServiceImpl();
		ServletTestSupport.bind(service, session);
		GetAssessmentUrlKeyRequest request = new GetAssessmentUrlKeyRequest();
		request.setMemberId("M0001");
		request.setAssessmentId(2);

		String key = service.execute(request).getKey();

		// The entry maps member id to assessment id.
		Map.Entry<?, ?> held = (Map.Entry<?, ?>) session.getAttribute(key);
		assertEquals("M0001", held.getKey());
		// The value must be an Integer for this to hold, since assertEquals compares the boxed 2
		// with equals.
		assertEquals(2, held.getValue());
	}

	/** The member's assessments a case can link, none of them linked yet. */
	@Test
	public void caseAssessments() throws Exception
	{
		AssessmentBusinessServiceImpl service = ServletTestSupport.signedIn(new AssessmentBusinessServiceImpl());
		AssessmentSearchCriteriaDTO criteria = new AssessmentSearchCriteriaDTO();
		criteria.setMemberID("M0001");
		criteria.setCaseSeq(1);
		GetCaseAssessmentListBySearchCriteriaRequest request = new GetCaseAssessmentListBySearchCriteriaRequest();
		request.setSearchCriteria(criteria);
		List<CaseAssessmentSummaryDTO> assessments = service.execute(request).getAssessmentList();
		// M0001 has two seeded assessments, and the first is not linked to case 1.
		assertEquals(2, assessments.size());
		assertFalse(assessments.get(0).isLinkedToCase());
	}

	/** Without a signed-in profile the service answers with a session time-out. */
	@Test
	public void requestWithoutSignInIsRefused() throws Exception
	{
		AssessmentBusinessServiceImpl service = new AssessmentBusinessServiceImpl();
		ServletTestSupport.bind(service, new MockHttpSession());
		try
		{
			service.execute(carePlan("M0001"));
			fail("expected a session time-out");
		}
		catch (ServiceException e)
		{
			assertTrue(e.isSessionTimeoutException());
		}
	}

	private static GetMemberHasCarePlanRequest carePlan(String memberId)
	{
		GetMemberHasCarePlanRequest request = new GetMemberHasCarePlanRequest();
		request.setMemberId(memberId);
		// IC3_AP with the cutoff turned off, so seeded plans of any age count.
		request.setContentType(AssessmentContentType.IC3_AP);
		request.setUseCutoffDate(Boolean.FALSE);
		return request;
	}
}

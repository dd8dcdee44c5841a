/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.iccc.service.model.AssessmentModelImpl, which cannot be had.
 */
package com.mckesson.mhs.cmp.iccc.service.model;

import com.mckesson.mcca.iccc.model.Topic;
import com.mckesson.mcca.iccc.svc.model.CareProblemUpdateModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An assessment of a member as the assessment page reads and sends it (JSON): the content it was
 * started with (sections of questions), the answers (question uid to choice uids or text), the care
 * problems the answers raise, and what the signed-in user may see.
 */
public class AssessmentModelImpl
{
	private Integer assessmentId;
	private String memberId;
	private String contentUid;
	private String name;
	private String status;
	private Date assessmentDate;
	private List<Topic> sections = new ArrayList<Topic>();
	private Map<String, List<String>> answers = new HashMap<String, List<String>>();
	private ArrayList<CareProblemUpdateModel> careProblemUpdates = new ArrayList<CareProblemUpdateModel>();
	private boolean selectAllCareProblems;
	private boolean userHasActivityViewClinical;
	private boolean userHasActivityViewMedications;
	private boolean userHasActivityViewCases;
	private boolean userHasActivityViewNotes;
	private boolean userHasActivityAssessmentFinalPage;

	public Integer getAssessmentId()
	{
		return assessmentId;
	}

	public void setAssessmentId(Integer assessmentId)
	{
		this.assessmentId = assessmentId;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getContentUid()
	{
		return contentUid;
	}

	public void setContentUid(String contentUid)
	{
		this.contentUid = contentUid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public Date getAssessmentDate()
	{
		return assessmentDate;
	}

	public void setAssessmentDate(Date assessmentDate)
	{
		this.assessmentDate = assessmentDate;
	}

	public List<Topic> getSections()
	{
		return sections;
	}

	public void setSections(List<Topic> sections)
	{
		this.sections = sections;
	}

	public Map<String, List<String>> getAnswers()
	{
		return answers;
	}

	public void setAnswers(Map<String, List<String>> answers)
	{
		this.answers = answers;
	}

	public ArrayList<CareProblemUpdateModel> getCareProblemUpdates()
	{
		return careProblemUpdates;
	}

	public void setCareProblemUpdates(ArrayList<CareProblemUpdateModel> careProblemUpdates)
	{
		this.careProblemUpdates = careProblemUpdates;
	}

	public boolean isSelectAllCareProblems()
	{
		return selectAllCareProblems;
	}

	public void setSelectAllCareProblems(boolean selectAllCareProblems)
	{
		this.selectAllCareProblems = selectAllCareProblems;
	}

	public boolean isUserHasActivityViewClinical()
	{
		return userHasActivityViewClinical;
	}

	public void setUserHasActivityViewClinical(boolean userHasActivityViewClinical)
	{
		this.userHasActivityViewClinical = userHasActivityViewClinical;
	}

	public boolean isUserHasActivityViewMedications()
	{
		return userHasActivityViewMedications;
	}

	public void setUserHasActivityViewMedications(boolean userHasActivityViewMedications)
	{
		this.userHasActivityViewMedications = userHasActivityViewMedications;
	}

	public boolean isUserHasActivityViewCases()
	{
		return userHasActivityViewCases;
	}

	public void setUserHasActivityViewCases(boolean userHasActivityViewCases)
	{
		this.userHasActivityViewCases = userHasActivityViewCases;
	}

	public boolean isUserHasActivityViewNotes()
	{
		return userHasActivityViewNotes;
	}

	public void setUserHasActivityViewNotes(boolean userHasActivityViewNotes)
	{
		this.userHasActivityViewNotes = userHasActivityViewNotes;
	}

	public boolean isUserHasActivityAssessmentFinalPage()
	{
		return userHasActivityAssessmentFinalPage;
	}

	public void setUserHasActivityAssessmentFinalPage(boolean userHasActivityAssessmentFinalPage)
	{
		this.userHasActivityAssessmentFinalPage = userHasActivityAssessmentFinalPage;
	}
}

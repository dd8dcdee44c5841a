/*
 * Converts a parsed content module into a module DTO tree. map sets the versioned description, the
 * uid and the consent categories. It then builds a flat question list from the module's nested
 * sections and a hierarchy of goals, barriers, interventions, instructions and education items,
 * where each level builds a fresh list and sets it on its parent. Most descriptions and question
 * texts pass through DomainServiceHelper.abbreviateString with a limit of 255. Consent categories
 * come from SensitivityMapper and are set only on the module, answers, goals and barriers.
 */
package com.cyvaro.common.iccc.mapper;

import com.mckesson.mcca.iccc.model.CareProblem;
import com.mckesson.mcca.iccc.model.Choice;
import com.mckesson.mcca.iccc.model.Facet;
import com.mckesson.mcca.iccc.model.Goal;
import com.mckesson.mcca.iccc.model.Instruction;
import com.mckesson.mcca.iccc.model.Intervention;
import com.mckesson.mcca.iccc.model.Module;
import com.mckesson.mcca.iccc.model.MultipleChoiceQuestion;
import com.mckesson.mcca.iccc.model.Note;
import com.mckesson.mcca.iccc.model.Section;
import com.mckesson.mcca.iccc.model.Topic;
import com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAnswer;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAnswerDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccBarrier;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccBarrierDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccEducationalComponentDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccGoal;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccGoalDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccInstruction;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccInstructionDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccIntervention;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccInterventionDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccModule;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccModuleDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccQuestion;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccQuestionDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.RequiresConsent;
import com.mckesson.mhs.cmp.dto.shared.types.QuestionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Maps field information from a POJO module to {@code IcccModule}.
 * 
 */
public class IcccModuleMapper
{
    /**
     * Maps the specified POJO module into {@code IcccModule} form.
     * 
     * @param version version of the content module being mapped
     * @param module POJO module to map
     * @return a {@code IcccModule} object.
     */
    public IcccModule map(String version, Module module)
    {
        IcccModule icccModule = new IcccModuleDTO();
        // The version is appended in brackets: "Diabetes" with "2.1" gives "Diabetes [2.1]", and a
        // null version gives "Diabetes []". The 255 limit applies to the whole string, so the
        // version suffix counts toward it.
        String description = DomainServiceHelper.abbreviateString(module.getDescription() + " ["
                + StringUtils.defaultString(version) + "]", 255);
        icccModule.setDescription(description);
        icccModule.setUid(module.getUid());
        // The cast needs the module DTO to implement RequiresConsent.
        setSensitiveInfoIntoRequiresConsent(module.getSensitivities(), (RequiresConsent) icccModule);
        processQuestionGroup(icccModule, module);
        processGoals(icccModule, module.getGoals());

        return icccModule;
    }

    private void setSensitiveInfoIntoRequiresConsent(Collection<String> sensitivities, RequiresConsent requiresConsent)
    {
        for (String sensitivity : sensitivities)
        {
            // Unknown labels map to null and are passed on unchecked, as in
            // IcccContentAlertsMapper.
            requiresConsent.addConsentCategory(SensitivityMapper.INSTANCE.mapFrom(sensitivity));
        }
    }

    private void processQuestionGroup(IcccModule icccModule, Module qGroup)
    {
        List<IcccQuestion> questionList = new ArrayList<IcccQuestion>();
        // Only topics that are Sections produce questions, because processQuestionSet does nothing
        // for any other topic, so a non-Section topic at this level adds nothing.
        for (Topic qSet : qGroup.getSections())
        {
            processQuestionSet(questionList, qSet);
        }
        icccModule.setQuestionList(questionList);
    }

    private void processQuestionSet(List<IcccQuestion> questionList, Topic topic)
    {
        // Walks nested sections depth first in their given order; every non-Section child becomes
        // one question in the same flat list, so the section nesting is not kept.
        if (topic instanceof Section)
        {
            for (Topic subsection : ((Section) topic).getSections())
            {
                if (subsection instanceof Section)
                {
                    processQuestionSet(questionList, subsection);
                }
                else
                {
                    IcccQuestion icccQuestion = new IcccQuestionDTO();
                    icccQuestion.setUid(subsection.getUid());
                    // Question text is abbreviated to 255, while the uid is copied unchanged.
                    icccQuestion.setQuestionText(DomainServiceHelper.abbreviateString(subsection.getDescription(), 255));
                    if (subsection instanceof MultipleChoiceQuestion)
                    {
                        MultipleChoiceQuestion mc = (MultipleChoiceQuestion) subsection;
                        // CHECKBOX maps to MultipleAnswer and every other facet to MultipleChoice;
                        // getDecoration() is dereferenced without a null check, so it must return
                        // a value.
                        if (mc.getDecoration().getFacet() == Facet.CHECKBOX)
                        {
                            icccQuestion.setType(QuestionType.MultipleAnswer);
                        }
                        else
                        {
                            icccQuestion.setType(QuestionType.MultipleChoice);
                        }
                        List<IcccAnswer> answerChoiceList = new ArrayList<IcccAnswer>();
                        for (Choice choice : mc.getChoices())
                        {
                            IcccAnswer icccAnswer = new IcccAnswerDTO();
                            icccAnswer.setUid(choice.getUid());
                            // Answer values take the full choice description, without the 255
                            // abbreviation used for question text.
                            icccAnswer.setValue(choice.getDescription());
                            setSensitiveInfoIntoRequiresConsent(choice.getSensitivities(), (RequiresConsent) icccAnswer);
                            answerChoiceList.add(icccAnswer);
                        }
                        icccQuestion.setAnswerChoiceList(answerChoiceList);
                    }
                    else
                    {
                        // Any other non-Section topic becomes a free-text question and gets no
                        // answer list.
                        icccQuestion.setType(QuestionType.FreeFormText);
                    }
                    questionList.add(icccQuestion);
                }
            }
        }
    }

    /**
     * Goals keep their input order, and each carries its own consent categories and barriers.
     */
    private void processGoals(IcccModule icccModule, Collection<Goal> goals)
    {
        List<IcccGoal> goalList = new ArrayList<IcccGoal>();
        for (Goal goal : goals)
        {
            IcccGoal icccGoal = new IcccGoalDTO();
            // Goal descriptions are abbreviated to 255; the same limit applies to barriers,
            // interventions, instructions and note titles below.
            icccGoal.setDescription(DomainServiceHelper.abbreviateString(goal.getDescription(), 255));
            icccGoal.setUid(goal.getUid());
            setSensitiveInfoIntoRequiresConsent(goal.getSensitivities(), (RequiresConsent) icccGoal);
            processCareProblems(icccGoal, goal);
            goalList.add(icccGoal);
        }
        icccModule.setGoalList(goalList);
    }

    /**
     * Care problems become barriers, copying the priority and passing the motivational-state flag
     * on as track-motivation.
     */
    private void processCareProblems(IcccGoal icccGoal, Goal goal)
    {
        List<IcccBarrier> barrierList = new ArrayList<IcccBarrier>();
        for (CareProblem careProblem : goal.getProblems())
        {
            IcccBarrier icccBarrier = new IcccBarrierDTO();
            icccBarrier.setDescription(DomainServiceHelper.abbreviateString(careProblem.getDescription(), 255));
            icccBarrier.setPriority(careProblem.getPriority());
            icccBarrier.setTrackMotivation(careProblem.isMotivationalState());
            icccBarrier.setUid(careProblem.getUid());
            setSensitiveInfoIntoRequiresConsent(careProblem.getSensitivities(), (RequiresConsent) icccBarrier);
            processInterventions(icccBarrier, careProblem);
            barrierList.add(icccBarrier);
        }
        icccGoal.setBarrierList(barrierList);
    }

    /**
     * Interventions and instructions copy only their description, uid and child list, and, like
     * education items, take no consent categories.
     */
    private void processInterventions(IcccBarrier icccBarrier, CareProblem careProblem)
    {
        List<IcccIntervention> interventionList = new ArrayList<IcccIntervention>();
        for (Intervention intervention : careProblem.getInterventions())
        {
            IcccIntervention icccIntervention = new IcccInterventionDTO();
            icccIntervention.setDescription(DomainServiceHelper.abbreviateString(intervention.getDescription(), 255));
            icccIntervention.setUid(intervention.getUid());
            // Each intervention's instructions, and their notes, are mapped before the
            // intervention joins the list, so every DTO is complete when it is added.
            processInstructions(icccIntervention, intervention);
            interventionList.add(icccIntervention);
        }
        icccBarrier.setInterventionList(interventionList);
    }

    private void processInstructions(IcccIntervention icccIntervention, Intervention intervention)
    {
        List<IcccInstruction> instructionList = new ArrayList<IcccInstruction>();
        for (Instruction instruction : intervention.getInstructions())
        {
            IcccInstruction icccInstruction = new IcccInstructionDTO();
            icccInstruction.setDescription(DomainServiceHelper.abbreviateString(instruction.getDescription(), 255));
            icccInstruction.setUid(instruction.getUid());
            processEducation(icccInstruction, instruction);
            instructionList.add(icccInstruction);
        }
        icccIntervention.setInstructionList(instructionList);
    }

    private void processEducation(IcccInstruction icccInstruction, Instruction instruction)
    {
        List<IcccEducationalComponentDTO> educationList = new ArrayList<IcccEducationalComponentDTO>();
        for (Note education : instruction.getNotes())
        {
            // The note title becomes the abbreviated description, while the body is copied whole
            // as content.
            IcccEducationalComponentDTO icccEducation = new IcccEducationalComponentDTO();
            icccEducation.setDescription(DomainServiceHelper.abbreviateString(education.getTitle(), 255));
            icccEducation.setUid(education.getUid());
            icccEducation.setContent(education.getBody());
            educationList.add(icccEducation);
        }
        icccInstruction.setEducationList(educationList);
    }

}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccQuestion, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import com.mckesson.mhs.cmp.dto.shared.types.QuestionType;
import java.util.List;

/**
 * One question of a care content module, with its answer choices if it has any.
 */
public interface IcccQuestion
{
	String getUid();
	void setUid(String uid);
	String getQuestionText();
	void setQuestionText(String questionText);
	QuestionType getType();
	void setType(QuestionType type);
	List<IcccAnswer> getAnswerChoiceList();
	void setAnswerChoiceList(List<IcccAnswer> answerChoiceList);
}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.IcccQuestionDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import com.mckesson.mhs.cmp.dto.shared.types.QuestionType;
import java.io.Serializable;
import java.util.List;

/**
 * Plain holder for IcccQuestion.
 */
public class IcccQuestionDTO implements IcccQuestion, Serializable
{
	private String uid;
	private String questionText;
	private QuestionType type;
	private List<IcccAnswer> answerChoiceList;

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getQuestionText()
	{
		return questionText;
	}

	public void setQuestionText(String questionText)
	{
		this.questionText = questionText;
	}

	public QuestionType getType()
	{
		return type;
	}

	public void setType(QuestionType type)
	{
		this.type = type;
	}

	public List<IcccAnswer> getAnswerChoiceList()
	{
		return answerChoiceList;
	}

	public void setAnswerChoiceList(List<IcccAnswer> answerChoiceList)
	{
		this.answerChoiceList = answerChoiceList;
	}
}

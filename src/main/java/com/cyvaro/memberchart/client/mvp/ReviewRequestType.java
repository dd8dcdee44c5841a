/*
 * Lists the review request types, each pairing a short code with a display label. Only the code
 * can be read from outside the enum, through getCode.
 */
package com.cyvaro.memberchart.client.mvp;

public interface ReviewRequestType
{
	public enum ReviewType
	{
		MEMBER_REVIEW("Z5", "Member Review"),
		AUTHORIZATION_REVIEW("AU", "Authorization Review"),
		PRENATAL_REVIEW("ZG", "Prenatal Review"),
		BIRTH_REVIEW("Z2", "Review Birth Event"),
		CASE_REVIEW("Z3", "Review Case"),
		QA_REVIEW("Z6", "Review QA Event"),
		REFERRAL_REVIEW("Z7", "Review Referral")
		;

		private String _code;
		private String _description;

		ReviewType(String code, String description)
		{
			this._code = code;
			this._description = description;
		}

		public String getCode()
		{
			return this._code;
		}

		@SuppressWarnings("unused")
        private String getDescription()
		{
			return this._description;
		}
		
	}
}

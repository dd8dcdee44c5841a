/*
 * Pairs each assessment mode with a fixed integer code, so a mode can be passed around as a number
 * and turned back into a constant.
 */
package com.cyvaro.memberchart.client.type;

public enum AssessmentMode
{
	// DONT CHANGE THESE NUMBERS !!!
	NULL(0),
	CREATE_MODE(1),
	VIEW_MODE(2),
	CONTINUE_MODE(3),
	LIST_MODE(4),
	PRINT_MODE(5),
	PRINT_HISTORICAL_INTERVIEW_MODE(6),
	CONTINUE_PENDING_ASSESSMENT_MODE(7),
	SAVE_ONLY_MODE(8),
	SECTION_MODE(9),
	INITIAL_PAGE(10),
	APPLIED_PATHWAYS_ASSESSMENT_MODE(11);

	private int _value ;

	private AssessmentMode(int value) {
		_value = value ;
	}

	public int getValue() {
		return _value ;
	}
	
	/**
	 * Scans every constant in turn; an unknown code such as 12 or -1 yields NULL, never null.
	 */
	public static AssessmentMode getByValue(int value) {
		for (AssessmentMode type : values()) {
			if (type.getValue() == value) return type ;
		}

		return NULL ;
	}

}

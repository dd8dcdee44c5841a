package com.cyvaro.common.client.mvp.handlers.validators;

import com.cyvaro.common.client.util.CalendarUtil;

import java.util.Date;

public class DateValueComparisonToTodayValidator extends
		DateValueComparisonToNowValidator {
	/**
	 * Truncates both sides to the day so the comparison ignores the time of day.
	 * */
	@Override
	protected Date normalizeDate(Date compareTo) {
		// Today compares equal to any time on the same day once both sides are truncated.
		return CalendarUtil.truncateToDay(compareTo);
	}
}

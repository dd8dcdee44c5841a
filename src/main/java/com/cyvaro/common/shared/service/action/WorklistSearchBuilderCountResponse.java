package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Returned for WorklistSearchBuilderCountRequest: how many members the search builder criteria
 * match; null when the count could not be had.
 */
@SuppressWarnings("serial")
public final class WorklistSearchBuilderCountResponse extends AbstractResponse implements Serializable {

	/**
	 * An Integer rather than an int, so that null can stand for a count that could not be had.
	 */
	private Integer count;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return "WorklistSearchBuilderCountResponse [count=" + count + "]";
	}

}

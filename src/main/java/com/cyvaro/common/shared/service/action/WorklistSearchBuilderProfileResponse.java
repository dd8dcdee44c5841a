/*
 * Result of WorklistSearchBuilderProfileRequest, holding one search builder profile alongside
 * AbstractResponse state.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfile;

import java.io.Serializable;

@SuppressWarnings("serial")
public final class WorklistSearchBuilderProfileResponse extends AbstractResponse implements Serializable {

	/**
	 * Null until setProfile is called; the setter keeps the caller's reference rather than a copy.
	 */
	private WorklistSearchBuilderProfile profile;

	public WorklistSearchBuilderProfile getProfile() {
		return profile;
	}

	public void setProfile(WorklistSearchBuilderProfile profile) {
		this.profile = profile;
	}

	@Override
	public String toString() {
		return "WorklistSearchBuilderProfileResponse [profile=" + profile + "]";
	}

}

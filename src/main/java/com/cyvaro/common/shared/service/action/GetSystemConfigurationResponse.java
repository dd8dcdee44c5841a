/*
 * Returns one SystemConfigDTO from the server to the client. The server fills it with
 * setSystemConfigDTO and the client reads it with getSystemConfigDTO; it stays null if it is never
 * set.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.config.SystemConfigDTO;

import java.io.Serializable;

/**
 * Holds the system configuration as the admin controller read it.
 */
public class GetSystemConfigurationResponse extends AbstractResponse implements Serializable {

	private SystemConfigDTO systemConfigDTO;

	public SystemConfigDTO getSystemConfigDTO() {
		return systemConfigDTO;
	}

	public void setSystemConfigDTO(SystemConfigDTO systemConfigDTO) {
		this.systemConfigDTO = systemConfigDTO;
	}

	@Override
	public String toString() {
		return "GetSystemConfigurationResponse [systemConfigDTO=" + systemConfigDTO + "]";
	}
}

/*
 * Marks a component whose custom label text can be set and read back.
 */
package com.cyvaro.common.client.mvp;

public interface HasCustomLabel {
	public void setCustomLabel(String customLabel);
	public String getCustomLabel();
}

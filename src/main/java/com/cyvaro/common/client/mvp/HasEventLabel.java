/*
 * Marks a component that accepts an event label string; it offers no getter.
 */
package com.cyvaro.common.client.mvp;

public interface HasEventLabel {
	void setEventLabel(String eventLabel);
}

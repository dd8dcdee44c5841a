/*
 * Marks a component with a hide operation that takes an event label.
 */
package com.cyvaro.common.client.mvp;

import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;

public interface Hideable {
	void hide(EventLabelDTO eventLabel);
}

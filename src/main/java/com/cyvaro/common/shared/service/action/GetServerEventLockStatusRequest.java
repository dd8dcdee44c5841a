/*
 * Asks for the lock status of a server event named by a string key. The class declares no
 * constructor, so the key is set only by setEventKey, and toString prints just the key.
 */
package com.cyvaro.common.shared.service.action;

public class GetServerEventLockStatusRequest  extends AbstractRequest<GetServerEventLockStatusResponse>
{
	private String _eventKey;

	public String getEventKey() {
		return _eventKey;
	}

	public void setEventKey(String eventKey) {
		_eventKey = eventKey;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "GetServerEventLockStatusRequest [_eventKey=" + _eventKey + "]";
	}
}

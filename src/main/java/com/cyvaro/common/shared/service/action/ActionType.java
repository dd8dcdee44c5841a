package com.cyvaro.common.shared.service.action;

/**
 * Possible action types on use in the app defs updates.
 *
 */
public enum ActionType
{

	/**
	 * Each number is given explicitly and not taken from ordinal(), so reordering the constants
	 * keeps getValue stable.
	 */
	ADD(0),
	REMOVE(1),
	UPDATE(2);
	
	private int _value;

	ActionType(int value) 
	{
		this._value = value;
	}
	
	/**
	 * Gets the numerical value of the action
	 * @return
	 */
	public int getValue()
	{
		return _value;
	}
}

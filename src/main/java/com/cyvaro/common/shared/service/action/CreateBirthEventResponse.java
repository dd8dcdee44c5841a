/*
 * Returns the birth event produced by a create-birth-event request, alongside the inherited
 * success, debug and error fields.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;

import java.io.Serializable;

public class CreateBirthEventResponse extends AbstractResponse implements Serializable 
{
	private BirthEventDTO birthEvent;

	/**
	 * @return the BirthEvent
	 */
	public BirthEventDTO getBirthEvent() 
	{
		return birthEvent;
	}

	/**
	 * @param BirthEvent the BirthEvent to set
	 */
	public void setBirthEvent(BirthEventDTO BirthEvent) 
	{
		this.birthEvent = BirthEvent;
	}

	@Override
	public String toString() 
	{	
		// A null event prints as "birthEvent=null".
		return "CreateBirthEventResponse [birthEvent=" + birthEvent + "]";
	}
}

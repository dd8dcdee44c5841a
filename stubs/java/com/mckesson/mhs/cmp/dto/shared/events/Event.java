/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.events.Event, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import java.util.ArrayList;

/**
 * What every event of a member carries, whatever its type.
 */
public interface Event extends MemberEvent, HasLocking
{
	ArrayList<AssignmentEventDTO> getEventAssignmentList();
}

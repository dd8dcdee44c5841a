/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.util.ArrayList;

/**
 * A record that can be locked for editing by one user at a time.
 */
public interface HasLocking
{
	ArrayList<LockDTO> getLockList();

	boolean isLockedByAnotherUser(Integer currentUserId);
}

/*
 * Stand-in for the outside business controller com.mckesson.mhs.cmp.business.ReminderManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.review.Review;

/**
 * The reminder business controller: a user's reminders and the reminders of events, cases,
 * appeals and reviews.
 */
public interface ReminderManagement
{
	/**
	 * Creates the reminder for each of its recipients (the user who makes it when it names none)
	 * and returns the one of the signed-in user, else the first.
	 */
	ReminderDTO createEventReminder(UserProfile userProfile, ReminderDTO reminder) throws BusinessException;

	ReminderDTO createReminder(UserProfile userProfile, ReminderDTO reminder) throws BusinessException;

	/**
	 * Completes the active reminders of the member's event.
	 */
	void completeEventReminders(UserProfile userProfile, Integer eventSeq, String memberId) throws BusinessException;

	/**
	 * Marks the user's reminder executed, which completes it.
	 */
	void executeReminderForUser(UserProfile userProfile, Integer userId, Integer reminderSeq) throws BusinessException;

	void deleteReviewReminders(UserProfile userProfile, Review review) throws BusinessException;

	/**
	 * Gives the active reminders of the event held by its former manager to its manager, when the
	 * event asks for its reminders to be transferred.
	 */
	void transferEventReminders(UserProfile userProfile, Integer originalManagerId, EventDTO event) throws BusinessException;
}

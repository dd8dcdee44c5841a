/*
 * Builds new note records and standard note text, stamping each with the current time formatted by
 * CalendarUtil.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.NumberUtil;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;

import java.util.Date;

public class NoteHelper {

    /**
     * The note is marked confidential as "Y" or "N", dated now, linked to the case sequence parsed
     * from text, and given no acceptance date.
     */
    public static NoteDTO getCreateNoteDTO(String memberId, Integer userId, Integer noteEnteredBy,
                                           boolean isConfidential, String noteSource, String noteText, String caseSeq) {
        NoteDTO note = new NoteDTO();
        note.setMemberId(memberId);
        note.setConfidential(isConfidential ? "Y" : "N");
        note.setNoteEnteredBy(userId);
        note.setEncounterDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));
        note.setNoteRichText(noteText);
        note.setCaseSeq(NumberUtil.parseIntegerFromString(caseSeq));
        note.setNoteSource(noteSource);
        note.setNoteAcceptanceDate(null);

        return note;
    }

    public static String getTransferNoteText(String eventType, String originalEventManagerName, String newEventManagerName,
                                             String loggedInUserName) {
        // Produces one sentence of the form "X event transferred from A to B by C on " followed by
        // today's date and a period.
        String noteText = eventType + " event transferred from " + originalEventManagerName
                + " to " + newEventManagerName + " by " + loggedInUserName + " on "
                + CalendarUtil.convertDateToMMddyyyyString(new Date()) + ".";
        return noteText;
    }
}

/*
 * Implemented by anything supplying the event manager list used for case changes.
 */
package com.cyvaro.memberchart.client.mvp;

import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;

import java.util.ArrayList;

public interface HasCaseManagement {
    ArrayList<EventManagerLookupDTO> getEventManagerListForCaseChange();

}

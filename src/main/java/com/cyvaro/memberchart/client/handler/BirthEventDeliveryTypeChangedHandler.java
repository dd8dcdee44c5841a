/*
 * Enables the Caesarean reason field only while the chosen delivery type is flagged as Caesarean.
 * A null or empty value clears and disables the field at once. Then the item's displayed
 * description is matched, ignoring case, against the profile's delivery type list, and each match
 * sets the field from its flag.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;

public final class BirthEventDeliveryTypeChangedHandler implements ChangedHandler {

    private final BirthEventView view;
    private final BirthEventPresenter presenter;

    public BirthEventDeliveryTypeChangedHandler(BirthEventView view, BirthEventPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    public void onChanged(ChangedEvent event) {

        if (event.getValue() == null || (event.getValue() instanceof String) && StringUtil.isEmpty((String)event.getValue())) {
            view.clearCaesareanReasonItemValue();
            view.disableCaesareanReasonItem();
        }

        // Matching uses the display text, not the value, so profile descriptions must equal what
        // the item shows; with no match the field is left as it is.
        String changedValue = view.getDeliveryTypeItemDisplayValue();
        BirthEventProfileDTO profile = presenter.getProfile();
        ArrayList<DeliveryTypeLookupDTO> deliveryTypeList = profile.getDeliveryTypeList();

        for(DeliveryTypeLookupDTO deliveryType : deliveryTypeList){
            if(deliveryType.getDescription().equalsIgnoreCase(changedValue)){
                // Only the exact string "Y" enables the field; any other flag, such as "y" or "N",
                // clears and disables it.
                if (deliveryType.isCaesarean().equals("Y")) {
                    view.enableCaesareanReasonItem();
                }else{
                    view.clearCaesareanReasonItemValue();
                    view.disableCaesareanReasonItem();
                }
            }
        }
    }
}

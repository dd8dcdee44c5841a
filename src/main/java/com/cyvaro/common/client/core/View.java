/*
 * Declares what every screen offers its presenter: its root widget, canvas and tab set, the
 * lifecycle for visibility, layout and destruction, dialogs, loading indicators and form setup. It
 * also receives the required, closing-required and custom label lists, and applies terminology to
 * fields and text.
 */
package com.cyvaro.common.client.core;

import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.tab.TabSet;

import java.util.ArrayList;
import java.util.HashMap;

public interface View {
	public Widget asWidget();
	public Canvas getRootCanvas();
	public TabSet getTabSet();
	public void destroy();
	public void hide();
	public void show();
	public void layout();
	public void render();
	public void alert(String m);
	public void say(String t, String m);
	/**
	 * Same as the two-argument say, plus a BooleanCallback, so the caller can act once the dialog
	 * is dismissed.
	 */
	public void say(String t, String m, BooleanCallback c);
	public void ask(String t, String m, BooleanCallback c);
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList);
	public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldsAtClosing);
	public void setCustomLabelList(ArrayList<EventLabelDTO> eventLabelDTOList);
	public String getAutomationID();
	public String getAutomationID(String elementSuffix);
	public void stopLoading();
	public void startLoading();
	public void applyTerminologyToAllFields();
	public boolean isReadOnly();
	public void configureForm(DynamicForm form, String formName);
    /**
     * Exposes fields by name as Object, so callers must cast each entry to the widget type they
     * expect.
     */
    public HashMap<String, Object> getUiFieldMap();
	public String applyTerminologyToText(String text);
}

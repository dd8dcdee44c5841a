package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import java.util.ArrayList;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView,
		Constants {
	
	private ComboBoxItem dischargeStatusSelect;
	private ComboBoxItem userAdmissionSelect2;
	private ComboBoxItem userAdmissionSelect3;
	private ComboBoxItem userAdmissionSelect4;
	private TextAreaWithCounterPanel userAdmissionNote1;
	private TextAreaWithCounterPanel userAdmissionNote2;
	private final DynamicForm statusForm = new DynamicForm();
	private final DynamicForm dischargeTabForm1 = new DynamicForm();
	private final DynamicForm dischargeTabForm2 = new DynamicForm();
	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
	
	/**
	 * Builds the "Status" section in three rows: the status form, then each of the two lower forms
	 * beside a note panel. The select and note fields must already be assigned before this runs,
	 * since they are dereferenced without a null check.
	 */
	private SectionStackSection configureDischargeTabStatusSection() {
		// Content of "Status" section
		{
			dischargeStatusSelect.setWidth(250);
			dischargeStatusSelect.setValueMap("Status 1", "Status 2", "Status 3", "Status 4");
			userAdmissionSelect2.setWidth(250);
			userAdmissionSelect3.setWidth(250);
			userAdmissionSelect4.setWidth(250);
			
			configureForm(statusForm, "admissionEventStatusForm");		
			statusForm.setWidth(580);
			// Three columns lay out the first select, a spacer and the second select on one line.
			statusForm.setNumCols(3);
			statusForm.setItems(dischargeStatusSelect, new SpacerItem(), userAdmissionSelect2);			
			// Each form added to formList is tracked alongside the view's other forms; calling
			// this method twice would add statusForm a second time.
			formList.add(statusForm);
			
			SectionStackSection statusSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Status");
			statusSection.setID(getAutomationID("admissionEventStatusSection"));
			statusSection.setExpanded(true);
			statusSection.setCanCollapse(true);
		
			userAdmissionNote1.setHeight(35);
			userAdmissionNote2.setHeight(35);
			
			HLayout row1 = new HLayout();
			row1.addMember(statusForm);
			row1.setHeight(50);
			
			HLayout pnl1 = new HLayout();
			pnl1.setWidth(320);
			pnl1.setAlign(VerticalAlignment.TOP);

			// One spacer instance is placed in both lower forms, before userAdmissionSelect3 and
			// before userAdmissionSelect4, to indent each select by 5 pixels.
			SpacerItem space5 = new SpacerItem();
			space5.setWidth(5);

			configureForm(dischargeTabForm1, "admissionEventdischargeTabForm1");
			dischargeTabForm1.setNumCols(2);

			// Titles sit above the fields and the suffix is cleared, so each form needs the
			// 60-pixel height set below to fit a title and a select.
			dischargeTabForm1.setTitleOrientation(TitleOrientation.TOP);
			dischargeTabForm1.setTitleSuffix(null);
			dischargeTabForm1.setItems(space5, userAdmissionSelect3);
			dischargeTabForm1.setStyleName("cellVertAlignTop");
			dischargeTabForm1.setHeight(60);
			dischargeTabForm1.setMargin(0);
			addForm(pnl1, dischargeTabForm1);
			
			HLayout row2 = new HLayout();
			row2.setAlign(VerticalAlignment.TOP);
			row2.addMember(pnl1);
			// The 320-pixel panel keeps the select column a fixed width, so the note panel always
			// starts at the same horizontal offset in both rows.
			row2.addMember(userAdmissionNote1);
			row2.setHeight(65);
			
			HLayout pnl2 = new HLayout();			
			configureForm(dischargeTabForm2, "admissionEventdischargeTabForm2");
			dischargeTabForm2.setNumCols(2);
		
			dischargeTabForm2.setTitleOrientation(TitleOrientation.TOP);
			dischargeTabForm2.setTitleSuffix(null);
			dischargeTabForm2.setItems(space5, userAdmissionSelect4);
			dischargeTabForm2.setStyleName("cellVertAlignTop");
			dischargeTabForm2.setHeight(60);
			dischargeTabForm2.setMargin(0);
			pnl2.setWidth(320);
			pnl2.setAlign(VerticalAlignment.TOP);
			addForm(pnl2, dischargeTabForm2);

			HLayout row3 = new HLayout();		
			row3.setAlign(VerticalAlignment.TOP);
			row3.addMember(pnl2);
			row3.addMember(userAdmissionNote2);
			row3.setHeight(65);
		
			statusSection.addItem(row1);
			statusSection.addItem(row2);		
			statusSection.addItem(row3);		
			
			return statusSection;
		}	
	}
	
}

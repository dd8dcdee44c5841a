package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.smartgwt.client.widgets.form.DynamicForm;
import java.util.ArrayList;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView, Constants {
	private CloseEventWindow closeEventWindow = null;

	private CodeDescSelectItem admissionProcedure1;
	private CodeDescSelectItem admissionProcedure2;
	private CodeDescSelectItem admissionProcedure3;
	private CodeDescSelectItem admissionProcedure4;

	/**
	 * The procedure forms are created with the view and never reassigned, so their getters never
	 * return null. The select items and the review grid are not assigned in this class, so their
	 * getters may return null.
	 */
	private final DynamicForm procedureAdmissionForm1 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm2 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm3 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm4 = new DynamicForm();
	private ReviewListGrid reviewRequestsListGrid;

	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons) {
		this.getCloseEventWindow().setCloseReasonList(reasons);
	}

	public String getCloseReasonDesc() {
		return this.getCloseEventWindow().getCloseReasonDesc();
	}

	public Boolean getCloseWindowRemoveRemindersValue() {
		return this.getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
	}

	/**
	 * The window is created on first use and reused afterwards. Every close-window accessor goes
	 * through here, so none of them sees a null window.
	 */
	public CloseEventWindow getCloseEventWindow() {
		if (closeEventWindow == null) {
			closeEventWindow = new CloseEventWindow();
		}
		return closeEventWindow;
	}

	/**
	 * Each time the window is shown, the remove-reminders box is checked again and the close
	 * reason is marked required. Focus moves to the reason item only after show(), once the window
	 * is on screen.
	 */
	public void showCloseEventWindow() {
		this.getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
		this.getCloseEventWindow().setCloseReasonAsRequired();

		this.getCloseEventWindow().show();
		this.getCloseEventWindow().getReasonsItem().focusInItem();
	}

	public void focusInCloseEventWindowReasonItem() {
		this.getCloseEventWindow().getReasonsItem().focusInItem();
	}

	public String getCloseReasonCode() {
		return this.getCloseEventWindow().getCloseReasonCode();
	}

	public void setCloseWindowMessageLabelContents(String contents) {
		this.getCloseEventWindow().setMessageLabelContent(contents);
	}

	public void setCloseEventWindowTitle(String title) {
		this.getCloseEventWindow().setTitle(title);
	}

	public void setCloseEventWindowReasonsItemTitle(String title) {
		this.getCloseEventWindow().getReasonsItem().setTitle(title);
	}

	/**
	 * This resolves an automation ID from the control's name through the String overload.
	 */
	private String getAutomationID(CONTROL control) {
		return getAutomationID(control.getName());
	}

	public ReviewListGrid getReviewRequestsListGrid() {
		return reviewRequestsListGrid;
	}

	@Override
	public DynamicForm getProcedureAdmissionForm1() {
		return procedureAdmissionForm1;
	}

	@Override
	public DynamicForm getProcedureAdmissionForm2() {
		return procedureAdmissionForm2;
	}

	@Override
	public DynamicForm getProcedureAdmissionForm3() {
		return procedureAdmissionForm3;
	}

	@Override
	public DynamicForm getProcedureAdmissionForm4() {
		return procedureAdmissionForm4;
	}

	public CodeDescSelectItem getAdmissionProcedure1() {
		return admissionProcedure1;
	}

	public CodeDescSelectItem getAdmissionProcedure2() {
		return admissionProcedure2;
	}

	public CodeDescSelectItem getAdmissionProcedure3() {
		return admissionProcedure3;
	}

	public CodeDescSelectItem getAdmissionProcedure4() {
		return admissionProcedure4;
	}

	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		// The field map is initialized before any setRequiredField call, so every name in the loop
		// is looked up against current controls.
		initializeUiFieldMap();

		// Each entry is marked required itself, and then any controls tied to it are marked too.
		// The checks are separate ifs, not else-ifs, so every matching rule runs. A null field
		// name throws here.
		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			setRequiredField(requiredFieldDTO);

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.ADMISSION_DIAGNOSIS.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.ADMISSION_DIAGNOSIS1
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
			// A required procedure also requires the first admission procedure, its date and the
			// procedure date.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.PROCEDURE.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.ADMISSION_PROCEDURE1
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);

				newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.ADMISSION_PROCEDURE1_DATE
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);

				newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.PROCEDURE_DATE
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
			// A required discharge DRG field also requires the discharge DRG and its
			// diagnosis/procedure control.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_DISCHARGE_FIELD.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_DISCHARGE
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);

				newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_DISCHARGE_DIAGNPROC
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DISCHARGE_DIAGNOSIS_FIELD.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DISCHARGE_DIAGNOSIS
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);

				newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DISCHARGE_DIAGNOSIS1
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}

			// This rule also fires when the discharge diagnosis/procedure control is itself the
			// entry in the list. In that case DRG_DISCHARGE is set again, which gives the same
			// result as the DRG_DISCHARGE_FIELD rule.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_DISCHARGE_DIAGNPROC.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_DISCHARGE
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}

			// The day reason belongs to the review detail grid. Its names therefore come from
			// ReviewDetailGrid.CONTROL, not from this view's controls.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					ReviewDetailGrid.CONTROL.DAY_REASON_REQUIRED.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(ReviewDetailGrid.CONTROL.DAY_REASON
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_ADMISSION_DIAGNPORC.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_ADMISSION
								.getColumnName());
				setRequiredField(newRequiredFieldDTO);
			}
		}
	}

	/*
	 * Builds the list of fields required at closing: the given fields, the
	 * fields that depend on them, and the close reason.
	 */
	@Override
	public void setRequiredFieldsAtClosing(
			ArrayList<RequiredFieldDTO> requiredFieldList) {
		// Builds a fresh list, so the caller's list is not changed. Each given field is kept and
		// its dependent fields follow it, e.g. a PROCEDURE entry yields PROCEDURE then
		// PROCEDURE_DATE. Matching ignores case, and a null field name throws.
		ArrayList<RequiredFieldDTO> newList = new ArrayList<RequiredFieldDTO>();

		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {

			newList.add(requiredFieldDTO);

			// The rules at closing are a subset of those in setRequiredFields. For example, a
			// procedure here adds only the procedure date, not the first admission procedure.
			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.PROCEDURE.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.PROCEDURE_DATE
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_DISCHARGE_FIELD.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_DISCHARGE
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DRG_ADMISSION_DIAGNPORC.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DRG_ADMISSION
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					CONTROL.DISCHARGE_DIAGNOSIS_FIELD.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(CONTROL.DISCHARGE_DIAGNOSIS
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}

			if (requiredFieldDTO.getFieldName().equalsIgnoreCase(
					ReviewDetailGrid.CONTROL.DAY_REASON_REQUIRED.getColumnName())) {
				RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
				newRequiredFieldDTO
						.setFieldName(ReviewDetailGrid.CONTROL.DAY_REASON
								.getColumnName());
				newList.add(newRequiredFieldDTO);
			}
		}

		// CLOSE_REASON is appended once after the loop, so it is required at closing even when the
		// given list is empty.
		RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
		newRequiredFieldDTO
				.setFieldName(CONTROL.CLOSE_REASON.getColumnName());
		newList.add(newRequiredFieldDTO);

		// The combined list goes to the base view, which applies it. Nothing in this class stores
		// it.
		super.setRequiredFieldsAtClosing(newList);
	}

}

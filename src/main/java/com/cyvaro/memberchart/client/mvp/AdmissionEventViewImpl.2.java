package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView, Constants {
	
	private static int instanceIndex = 0;

	/** The root tab set. */
	private final TabSet rootTabSet = new TabSetExtendedTabClose();

	private ComboBoxItem userAdmissionSelect3;
	private ComboBoxItem userAdmissionSelect4;

	private TextAreaWithCounterPanel userAdmissionNote1;
	private TextAreaWithCounterPanel userAdmissionNote2;

	private final DynamicForm mainForm = new DynamicForm();
	private final DynamicForm diagnosisForm = new DynamicForm();
	private final DynamicForm statusForm = new DynamicForm();
	private final DynamicForm dischargeTabForm1 = new DynamicForm();
	private final DynamicForm dischargeTabForm2 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm1 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm2 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm3 = new DynamicForm();
	private final DynamicForm procedureAdmissionForm4 = new DynamicForm();
	private final DynamicForm notificationForm = new DynamicForm();
	private final DynamicForm decisionForm = new DynamicForm();
	// Auth
	private final DynamicForm memberCoverageForm = new DynamicForm();
	private final DynamicForm authorizationNumbersForm = new DynamicForm();
	private final DynamicForm authorizationRightForm = new DynamicForm();

	/**
	 * Maps a row's delete flag to an icon: "Y" and "NoPermission" show a transparent image, so no
	 * delete icon is visible; only "N" shows the delete icon.
	 */
	private final Map<String, String> _deleteActionIcons = new HashMap<String, String>() {{
		put("Y","silk/transparent.gif");
		put("N","silk/delete.png");
		put("NoPermission","silk/transparent.gif");
	}};

	private ListGridField _deleteActionField;
	
	private ReviewListGrid reviewRequestsListGrid;
	private AppealListGrid appealListGrid;

	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
	
	private final SectionStackSection _diagnosisSection = 
		new SectionStackSection( 
			Canvas.imgHTML("admissionSection.png") + " Diagnosis"
		);
	
	/** The hide or display info for label hash map. */
	private HashMap<String, Boolean> hideOrDisplayInfoForLabelHM;
	
	/**
	 * All diagnosis, DSM and procedure slots 3 and 4 start enabled until something turns them off.
	 */
	private boolean isDischargeDiagnosis3Enabled = true;
	private boolean isDischargeDiagnosis4Enabled = true;
	private boolean isAdmissionDiagnosis3Enabled = true;
	private boolean isAdmissionDiagnosis4Enabled = true;
	private boolean isAdmissionDsm3Enabled = true;
	private boolean isAdmissionDsm4Enabled = true;
	private boolean isDischargeDsm3Enabled = true;
	private boolean isDischargeDsm4Enabled = true;
	private boolean isAdmissionProcedure3Enabled = true;
	private boolean isAdmissionProcedure4Enabled = true;
	
	/**
	 * Set from the constructor argument before any field is created, so createFields can read it.
	 */
	private boolean isAdmissionEventReadOnly = false;
	
	/**
	 * Creates the view without a profile or admission event.
	 * @param isAdmissionEventCheckedOut whether the admission event is shown read-only
	 */
	public AdmissionEventViewImpl(Boolean isAdmissionEventCheckedOut) {
		// Pre-increment gives each view a distinct index starting at 1; the counter is static,
		// unsynchronized and never reset, so it keeps rising for the life of the page.
		super(++instanceIndex);
		
		// Auto-unboxing: a null isAdmissionEventCheckedOut throws NullPointerException here, so
		// callers must pass true or false.
		isAdmissionEventReadOnly = isAdmissionEventCheckedOut;
		
		// With no profile or event, createFields receives nulls; the field-building code must
		// tolerate both being null.
		createFields(null, null);

		// Order matters: the field map is built only after createFields has created the fields,
		// and terminology is applied after the map exists so it can reach every field.
		initializeUiFieldMap();
		
		applyTerminologyToAllFields();

		// set the root tab set automation id
		rootTabSet.setID(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_EVENT_TAB_SET));
		
		// Runs last, after all fields exist and terminology has been applied.
		prepareHideOrDisplayInfoForLabel();

	}
	
	/**
	 * Creates the view from a profile and an admission event.
	 * @param isAdmissionEventCheckedOut whether the admission event is shown read-only
	 * @param profile the admission event profile
	 * @param admissionEventDTO the admission event
	 */
	public AdmissionEventViewImpl(
			Boolean isAdmissionEventCheckedOut,
			AdmissionEventProfileDTO profile, 
			AdmissionEventDTO admissionEventDTO) {
		
		// Same per-instance index scheme as the other constructor; both share the one static
		// counter.
		super(++instanceIndex);
		
		isAdmissionEventReadOnly = isAdmissionEventCheckedOut;

		createFields(profile, admissionEventDTO);
		
		initializeUiFieldMap();
		
		applyTerminologyToAllFields();

		// set the root tab set automation id
		rootTabSet.setID(getAutomationID(AdmissionEventView.CONTROL.ADMISSION_EVENT_TAB_SET));

		prepareHideOrDisplayInfoForLabel();

	}
	
}

package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView, Constants {

	// hold all top-level registrations of this instance
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
	private final IButton admissionDiagnosisExpandButton1 = new IButton();
	private final IButton admissionDsmExpandButton1 = new IButton();
	private final IButton dischargeDiagnosisExpandButton1 = new IButton();
	private final IButton dischargeDsmExpandButton1 = new IButton();

	private HLayout admissionDiagnosis2Row;
	private HLayout admissionDiagnosis3Row;
	private HLayout admissionDiagnosis4Row;

	private HLayout admissionDsm2Row;
	private HLayout admissionDsm3Row;
	private HLayout admissionDsm4Row;

	private HLayout dischargeDiagnosis2Row;
	private HLayout dischargeDiagnosis3Row;
	private HLayout dischargeDiagnosis4Row;

	private HLayout dischargeDsm2Row;
	private HLayout dischargeDsm3Row;
	private HLayout dischargeDsm4Row;

	private final DynamicForm diagnosisAdmissionForm1 = new DynamicForm();
	private final DynamicForm diagnosisAdmissionForm2 = new DynamicForm();
	private final DynamicForm diagnosisAdmissionForm3 = new DynamicForm();
	private final DynamicForm diagnosisAdmissionForm4 = new DynamicForm();

	private final DynamicForm diagnosisDischargeForm1 = new DynamicForm();
	private final DynamicForm diagnosisDischargeForm2 = new DynamicForm();
	private final DynamicForm diagnosisDischargeForm3 = new DynamicForm();
	private final DynamicForm diagnosisDischargeForm4 = new DynamicForm();

	private final DynamicForm dsmAdmissionForm1 = new DynamicForm();
	private final DynamicForm dsmAdmissionForm2 = new DynamicForm();
	private final DynamicForm dsmAdmissionForm3 = new DynamicForm();
	private final DynamicForm dsmAdmissionForm4 = new DynamicForm();

	private final DynamicForm dsmDischargeForm1 = new DynamicForm();
	private final DynamicForm dsmDischargeForm2 = new DynamicForm();
	private final DynamicForm dsmDischargeForm3 = new DynamicForm();
	private final DynamicForm dsmDischargeForm4 = new DynamicForm();

	private final DynamicForm drgAdmissionForm = new DynamicForm();
	private final DynamicForm drgDischargeForm = new DynamicForm();

	private Label admissionLabel;
	private Label dischargeLabel;

	private CodeDescSelectItem admissionDiagnosis1;
	private CodeDescSelectItem admissionDiagnosis2;
	private CodeDescSelectItem admissionDiagnosis3;
	private CodeDescSelectItem admissionDiagnosis4;

	private DrgSelectItem drgAdmission;
	private TextItem drgAdmissionCost;
	
	private DrgSelectItem drgDischarge;

	private DsmSelectItem admissionDsm1;
	private DsmSelectItem admissionDsm2;
	private DsmSelectItem admissionDsm3;
	private DsmSelectItem admissionDsm4;

	private CodeDescSelectItem dischargeDiagnosis1;
	private CodeDescSelectItem dischargeDiagnosis2;
	private CodeDescSelectItem dischargeDiagnosis3;
	private CodeDescSelectItem dischargeDiagnosis4;

	private DsmSelectItem dischargeDsm1;
	private DsmSelectItem dischargeDsm2;
	private DsmSelectItem dischargeDsm3;
	private DsmSelectItem dischargeDsm4;

	private StaticTextItem admDiagnosis1LosTextItem;
	private CheckboxItem admDiagnosis1UseCheckbox;
	private StaticTextItem admDiagnosis2LosTextItem;
	private CheckboxItem admDiagnosis2UseCheckbox;
	private StaticTextItem admDiagnosis3LosTextItem;
	private CheckboxItem admDiagnosis3UseCheckbox;
	private StaticTextItem admDiagnosis4LosTextItem;
	private CheckboxItem admDiagnosis4UseCheckbox;

	private final SectionStackSection _diagnosisSection = new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Diagnosis");

	private HashMap<String, Boolean> hideOrDisplayInfoForLabelHM;

	// whether the expand buttons may reveal the 3rd and 4th rows
	private boolean isDischargeDiagnosis3Enabled = true;
	private boolean isDischargeDiagnosis4Enabled = true;
	private boolean isAdmissionDiagnosis3Enabled = true;
	private boolean isAdmissionDiagnosis4Enabled = true;
	private boolean isAdmissionDsm3Enabled = true;
	private boolean isAdmissionDsm4Enabled = true;
	private boolean isDischargeDsm3Enabled = true;
	private boolean isDischargeDsm4Enabled = true;

	/**
	 * Builds the Diagnosis section: an Admission stack and a Discharge stack, separated by a 10px
	 * blank canvas. Each stack holds diagnosis rows 1 to 4, a DRG row and DSM rows 1 to 4. Rows 2
	 * to 4 start hidden and are revealed one at a time by the "+" button next to row 1. All select
	 * items, text items and checkboxes must already exist, and the presenter must be set, before
	 * this is called.
	 */
	private SectionStackSection configureDiagsProcsTabDiagnosisSection() {
		VStack diagnosisStack = new VStack();
		VStack diagnosisAdmissionStack = new VStack();
		VStack diagnosisDischargeStack = new VStack();
		diagnosisStack.setLayoutLeftMargin(20);

		Canvas blankCanvas = new Canvas();
		blankCanvas.setHeight(10);
		admissionLabel = new Label("<font size='3'>Admission</font>");
		admissionLabel.setHeight(30);

		admissionDiagnosis1.setDataSource(getPresenter().getDiagnosisCodeDS());
		admissionDiagnosis1.setWidth(500);
		admissionDiagnosis1.setEndRow(false);
		admissionDiagnosis1.setHint("Enter Code or Description...");
		admissionDiagnosis1.setShowHintInField(true);

		admissionDiagnosis2.setDataSource(getPresenter().getDiagnosisCodeDS());
		admissionDiagnosis2.setWidth(500);
		admissionDiagnosis2.setEndRow(false);
		admissionDiagnosis2.setHint("Enter Code or Description...");
		admissionDiagnosis2.setShowHintInField(true);

		admissionDiagnosis3.setDataSource(getPresenter().getDiagnosisCodeDS());
		admissionDiagnosis3.setWidth(500);
		admissionDiagnosis3.setEndRow(false);
		admissionDiagnosis3.setHint("Enter Code or Description...");
		admissionDiagnosis3.setShowHintInField(true);

		admissionDiagnosis4.setDataSource(getPresenter().getDiagnosisCodeDS());
		admissionDiagnosis4.setWidth(500);
		admissionDiagnosis4.setEndRow(false);
		admissionDiagnosis4.setHint("Enter Code or Description...");
		admissionDiagnosis4.setShowHintInField(true);

		// The admission DRG data source is also registered as a managed item; the discharge DRG
		// reuses the same data source without registering it again.
		drgAdmission.setDataSource(getPresenter().getAdmissionDrgDS());
		// add managed field
		addManagedItem(getPresenter().getAdmissionDrgDS());
		drgAdmission.setWidth(500);
		drgAdmission.setEndRow(false);
		drgAdmission.setHint("Enter Code or Description...");
		drgAdmission.setShowHintInField(true);

		// clear DRG Cost when DRG is blanked out
		handlerRegistrationList.add(drgAdmission.addBlurHandler(new BlurHandler() {

			@SuppressWarnings("deprecation")
			@Override
			public void onBlur(BlurEvent event) {
				if (drgAdmission.getValue() == null) {
					drgAdmissionCost.clearValue();
				}
			}
		}));

		drgAdmissionCost.setWidth(85);
		drgAdmissionCost.setAlign(Alignment.CENTER);
		drgAdmissionCost.setTextAlign(Alignment.RIGHT);
		// The cost is display and entry only and is not saved with the form values; the validator
		// below ties it to the DRG.
		drgAdmissionCost.setShouldSaveValue(false);
		drgAdmissionCost.setEndRow(true);
		drgAdmissionCost.setShowHintInField(false);

		// add RequireFormValueIfOtherFormValueExistsValidator to associate drgAdmission with
		// drgAdmissionCost
		ValidationHelper.addValidators(drgAdmission, new RequireFormValueIfOtherFormValueExistsValidator(drgAdmissionCost));
		// One handler instance receives key press, down, up, change, focus and blur, so all cost
		// input goes through the same object. These registrations are not added to
		// handlerRegistrationList.
		CostKeyPressHandler drgAdmissionCostKeyPressHandler = new CostKeyPressHandler();
		drgAdmissionCost.addKeyPressHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addKeyDownHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addKeyUpHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addChangeHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addFocusHandler(drgAdmissionCostKeyPressHandler);
		drgAdmissionCost.addBlurHandler(drgAdmissionCostKeyPressHandler);

		admissionDsm1.setDataSource(getPresenter().getAdmissionDsmDS());
		admissionDsm1.setWidth(500);
		admissionDsm1.setEndRow(true);
		admissionDsm1.setHint("Enter Code or Description...");
		admissionDsm1.setShowHintInField(true);

		admissionDsm2.setDataSource(getPresenter().getAdmissionDsmDS());
		admissionDsm2.setWidth(500);
		admissionDsm2.setEndRow(true);
		admissionDsm2.setHint("Enter Code or Description...");
		admissionDsm2.setShowHintInField(true);

		admissionDsm3.setDataSource(getPresenter().getAdmissionDsmDS());
		admissionDsm3.setWidth(500);
		admissionDsm3.setEndRow(true);
		admissionDsm3.setHint("Enter Code or Description...");
		admissionDsm3.setShowHintInField(true);

		admissionDsm4.setDataSource(getPresenter().getAdmissionDsmDS());
		admissionDsm4.setWidth(500);
		admissionDsm4.setEndRow(true);
		admissionDsm4.setHint("Enter Code or Description...");
		admissionDsm4.setShowHintInField(true);

		dischargeLabel = new Label("<font size='3'>Discharge</font>");
		dischargeLabel.setHeight(30);

		dischargeDiagnosis1.setDataSource(getPresenter().getDiagnosisCodeDS());
		dischargeDiagnosis1.setWidth(500);
		dischargeDiagnosis1.setEndRow(true);
		dischargeDiagnosis1.setHint("Enter Code or Description...");
		dischargeDiagnosis1.setShowHintInField(true);

		dischargeDiagnosis2.setDataSource(getPresenter().getDiagnosisCodeDS());
		dischargeDiagnosis2.setWidth(500);
		dischargeDiagnosis2.setEndRow(true);
		dischargeDiagnosis2.setHint("Enter Code or Description...");
		dischargeDiagnosis2.setShowHintInField(true);

		dischargeDiagnosis3.setDataSource(getPresenter().getDiagnosisCodeDS());
		dischargeDiagnosis3.setWidth(500);
		dischargeDiagnosis3.setEndRow(true);
		dischargeDiagnosis3.setHint("Enter Code or Description...");
		dischargeDiagnosis3.setShowHintInField(true);

		dischargeDiagnosis4.setDataSource(getPresenter().getDiagnosisCodeDS());
		dischargeDiagnosis4.setWidth(500);
		dischargeDiagnosis4.setEndRow(true);
		dischargeDiagnosis4.setHint("Enter Code or Description...");
		dischargeDiagnosis4.setShowHintInField(true);

		drgDischarge.setDataSource(getPresenter().getAdmissionDrgDS());
		drgDischarge.setWidth(500);
		drgDischarge.setEndRow(true);
		drgDischarge.setHint("Enter Code or Description...");
		drgDischarge.setShowHintInField(true);

		dischargeDsm1.setDataSource(getPresenter().getAdmissionDsmDS());
		dischargeDsm1.setWidth(500);
		dischargeDsm1.setEndRow(true);
		dischargeDsm1.setHint("Enter Code or Description...");
		dischargeDsm1.setShowHintInField(true);

		dischargeDsm2.setDataSource(getPresenter().getAdmissionDsmDS());
		dischargeDsm2.setWidth(500);
		dischargeDsm2.setEndRow(true);
		dischargeDsm2.setHint("Enter Code or Description...");
		dischargeDsm2.setShowHintInField(true);

		dischargeDsm3.setDataSource(getPresenter().getAdmissionDsmDS());
		dischargeDsm3.setWidth(500);
		dischargeDsm3.setEndRow(true);
		dischargeDsm3.setHint("Enter Code or Description...");
		dischargeDsm3.setShowHintInField(true);

		dischargeDsm4.setDataSource(getPresenter().getAdmissionDsmDS());
		dischargeDsm4.setWidth(500);
		dischargeDsm4.setEndRow(true);
		dischargeDsm4.setHint("Enter Code or Description...");
		dischargeDsm4.setShowHintInField(true);

		admissionDiagnosisExpandButton1.setTitle("+");
		admissionDiagnosisExpandButton1.setTop(17);
		admissionDiagnosisExpandButton1.setID(getAutomationID("admissionDiagnosisExpandButton1"));
		admissionDsmExpandButton1.setTitle("+");
		admissionDsmExpandButton1.setTop(17);
		admissionDsmExpandButton1.setID(getAutomationID("admissionDsmExpandButton1"));
		dischargeDiagnosisExpandButton1.setTitle("+");
		dischargeDiagnosisExpandButton1.setTop(17);
		dischargeDiagnosisExpandButton1.setID(getAutomationID("dischargeDiagnosisExpandButton1"));
		dischargeDsmExpandButton1.setTitle("+");
		dischargeDsmExpandButton1.setTop(17);
		dischargeDsmExpandButton1.setID(getAutomationID("dischargeDsmExpandButton1"));

		admissionDiagnosisExpandButton1.setHeight(18);
		admissionDiagnosisExpandButton1.setWidth(18);
		admissionDsmExpandButton1.setHeight(18);
		admissionDsmExpandButton1.setWidth(18);

		admDiagnosis1LosTextItem.setWidth(80);
		admDiagnosis1LosTextItem.setAlign(Alignment.CENTER);
		admDiagnosis1LosTextItem.setShouldSaveValue(false);
		admDiagnosis1UseCheckbox.setWidth(70);
		// Disabled so the "use" flag can be shown but not edited; like the length-of-stay text, it
		// is not saved.
		admDiagnosis1UseCheckbox.setDisabled(true); // display only
		admDiagnosis1UseCheckbox.setLabelAsTitle(true);
		admDiagnosis1UseCheckbox.setTitleOrientation(TitleOrientation.TOP);
		admDiagnosis1UseCheckbox.setShouldSaveValue(false);
		admDiagnosis2LosTextItem.setWidth(80);
		admDiagnosis2LosTextItem.setAlign(Alignment.CENTER);
		admDiagnosis2LosTextItem.setShouldSaveValue(false);
		admDiagnosis2UseCheckbox.setWidth(70);
		admDiagnosis2UseCheckbox.setDisabled(true); // display only
		admDiagnosis2UseCheckbox.setLabelAsTitle(true);
		admDiagnosis2UseCheckbox.setTitleOrientation(TitleOrientation.TOP);
		admDiagnosis2UseCheckbox.setShouldSaveValue(false);
		admDiagnosis3LosTextItem.setWidth(80);
		admDiagnosis3LosTextItem.setAlign(Alignment.CENTER);
		admDiagnosis3LosTextItem.setShouldSaveValue(false);
		admDiagnosis3UseCheckbox.setWidth(70);
		admDiagnosis3UseCheckbox.setDisabled(true); // display only
		admDiagnosis3UseCheckbox.setLabelAsTitle(true);
		admDiagnosis3UseCheckbox.setTitleOrientation(TitleOrientation.TOP);
		admDiagnosis3UseCheckbox.setShouldSaveValue(false);
		admDiagnosis4LosTextItem.setWidth(80);
		admDiagnosis4LosTextItem.setAlign(Alignment.CENTER);
		admDiagnosis4LosTextItem.setShouldSaveValue(false);
		admDiagnosis4UseCheckbox.setWidth(70);
		admDiagnosis4UseCheckbox.setDisabled(true); // display only
		admDiagnosis4UseCheckbox.setLabelAsTitle(true);
		admDiagnosis4UseCheckbox.setTitleOrientation(TitleOrientation.TOP);
		admDiagnosis4UseCheckbox.setShouldSaveValue(false);

		HLayout row1 = new HLayout();
		HLayout pnl1 = new HLayout();

		admissionDiagnosis2Row = new HLayout();
		HLayout pnl2 = new HLayout();

		admissionDiagnosis3Row = new HLayout();
		HLayout pnl3 = new HLayout();

		admissionDiagnosis4Row = new HLayout();
		HLayout pnl4 = new HLayout();

		// Every row uses the same 25px height and a 5px margin, so revealed rows line up with row
		// 1.
		int rowHeight = 25;

		row1.setHeight(rowHeight);

		admissionDiagnosis2Row.setHeight(rowHeight);
		admissionDiagnosis3Row.setHeight(rowHeight);
		admissionDiagnosis4Row.setHeight(rowHeight);

		row1.setMembersMargin(5);
		row1.setLayoutBottomMargin(5);
		row1.setLayoutTopMargin(5);
		row1.setLayoutRightMargin(5);
		row1.setWidth(680);

		admissionDiagnosis2Row.setMembersMargin(5);
		admissionDiagnosis2Row.setLayoutBottomMargin(5);
		admissionDiagnosis2Row.setLayoutTopMargin(5);
		admissionDiagnosis2Row.setWidth(680);

		admissionDiagnosis3Row.setMembersMargin(5);
		admissionDiagnosis3Row.setLayoutBottomMargin(5);
		admissionDiagnosis3Row.setLayoutTopMargin(5);
		admissionDiagnosis3Row.setWidth(505);

		admissionDiagnosis4Row.setMembersMargin(5);
		admissionDiagnosis4Row.setLayoutBottomMargin(5);
		admissionDiagnosis4Row.setLayoutTopMargin(5);
		admissionDiagnosis4Row.setWidth(505);

		VStack vbutton1 = new VStack();
		VLayout vspace = new VLayout();

		// The 20px spacer pushes the "+" button down so it sits level with the select field rather
		// than its top-aligned title.
		vspace.setHeight(20);
		vspace.setWidth(15);
		vbutton1.addChild(vspace);
		vbutton1.addChild(admissionDiagnosisExpandButton1);

		diagnosisAdmissionForm1.setID(getAutomationID("diagnosisAdmissionForm1"));
		diagnosisAdmissionForm1.setWidth(670);
		diagnosisAdmissionForm1.setTitleOrientation(TitleOrientation.TOP);
		diagnosisAdmissionForm1.setNumCols(3);
		// Column widths 505 + 85 + 75 = 665, which fits inside the 670 form width. The diagnosis
		// select is 500 wide and takes the first column.
		diagnosisAdmissionForm1.setColWidths(new Object[]{"505", "85", "75"});
		diagnosisAdmissionForm1.setTitleSuffix(null); // removes ':' from title
		diagnosisAdmissionForm1.setFields(new FormItem[]{admissionDiagnosis1, admDiagnosis1LosTextItem, admDiagnosis1UseCheckbox});
		addForm(pnl1, diagnosisAdmissionForm1);
		pnl1.addMember(vbutton1);
		row1.addMember(pnl1);


		handlerRegistrationList.add(admissionDiagnosisExpandButton1.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// The map comes from CacheManager under "CustomInfoForLabel"; a key present there
				// means that row is configured away and is skipped, so each click reveals the next
				// hidden row that is still allowed. If the cache holds no entry under that key,
				// getting the map yields null and containsKey throws.
				@SuppressWarnings("unchecked")
				HashMap<String, Boolean> admissionDiagnosisLabelMap = (HashMap<String, Boolean>) CacheManager.getInstance().get("CustomInfoForLabel");

				// Rows are revealed strictly in order 2, 3, 4, and one click reveals at most one
				// row because of the else-if chain. Checking HIDDEN keeps a second click from
				// re-showing a row that is already visible and lets it move on to the next one.
				if (!admissionDiagnosisLabelMap.containsKey("admission_diagnosis2") && admissionDiagnosis2Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDiagnosis2();
					// When row 3 is not allowed, row 2 is the last one this button can open, so
					// the button is hidden and disabled at once rather than left clickable with
					// nothing to do.
					if (!isAdmissionDiagnosis3Enabled) {
						admissionDiagnosisExpandButton1.setVisible(false);
						admissionDiagnosisExpandButton1.setDisabled(true);
					}
				} else if (!admissionDiagnosisLabelMap.containsKey("admission_diagnosis3") && admissionDiagnosis3Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDiagnosis3();
					if (!isAdmissionDiagnosis4Enabled) {
						admissionDiagnosisExpandButton1.setVisible(false);
						admissionDiagnosisExpandButton1.setDisabled(true);
					}
				} else if (!admissionDiagnosisLabelMap.containsKey("admission_diagnosis4") && admissionDiagnosis4Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDiagnosis4();
				}
			}
		}));

		diagnosisAdmissionForm2.setID(getAutomationID("diagnosisAdmissionForm2"));
		diagnosisAdmissionForm2.setWidth(670);
		diagnosisAdmissionForm2.setNumCols(3);
		diagnosisAdmissionForm2.setColWidths(new Object[]{"505", "85", "75"});
		diagnosisAdmissionForm2.setTitleSuffix(null); // removes ':' from title
		diagnosisAdmissionForm2.setTitleOrientation(TitleOrientation.TOP);
		diagnosisAdmissionForm2.setFields(new FormItem[]{admissionDiagnosis2, admDiagnosis2LosTextItem, admDiagnosis2UseCheckbox});

		addForm(pnl2, diagnosisAdmissionForm2);
		admissionDiagnosis2Row.addMember(pnl2);
		// Each hidden row hides its item, its row, and sets visibility HIDDEN. The click handlers
		// test getVisibility() == HIDDEN, so dropping setVisibility would stop the row from ever
		// being revealed.
		admissionDiagnosis2.hide();
		admDiagnosis2LosTextItem.hide();
		admDiagnosis2UseCheckbox.hide();
		admissionDiagnosis2Row.hide();
		admissionDiagnosis2Row.setVisibility(Visibility.HIDDEN);

		diagnosisAdmissionForm3.setID(getAutomationID("diagnosisAdmissionForm3"));
		diagnosisAdmissionForm3.setWidth(670);
		diagnosisAdmissionForm3.setTitleOrientation(TitleOrientation.TOP);
		diagnosisAdmissionForm3.setTitleSuffix(null); // removes ':' from title
		diagnosisAdmissionForm3.setNumCols(3);
		diagnosisAdmissionForm3.setColWidths(new Object[]{"505", "85", "75"});
		diagnosisAdmissionForm3.setFields(new FormItem[]{admissionDiagnosis3, admDiagnosis3LosTextItem, admDiagnosis3UseCheckbox});

		addForm(pnl3, diagnosisAdmissionForm3);
		admissionDiagnosis3Row.addMember(pnl3);
		// Only the diagnosis select is hidden here, unlike row 2, which also hides its
		// length-of-stay text and checkbox.
		admissionDiagnosis3.hide();
		admissionDiagnosis3Row.hide();
		admissionDiagnosis3Row.setVisibility(Visibility.HIDDEN);

		diagnosisAdmissionForm4.setID(getAutomationID("diagnosisAdmissionForm4"));
		diagnosisAdmissionForm4.setWidth(670);
		diagnosisAdmissionForm4.setTitleOrientation(TitleOrientation.TOP);
		diagnosisAdmissionForm4.setNumCols(3);
		diagnosisAdmissionForm4.setTitleSuffix(null); // removes ':' from title
		diagnosisAdmissionForm4.setColWidths(new Object[]{"505", "85", "75"});
		diagnosisAdmissionForm4.setFields(new FormItem[]{admissionDiagnosis4, admDiagnosis4LosTextItem, admDiagnosis4UseCheckbox});

		addForm(pnl4, diagnosisAdmissionForm4);
		admissionDiagnosis4Row.addMember(pnl4);
		admissionDiagnosis4.hide();
		admissionDiagnosis4Row.hide();
		admissionDiagnosis4Row.setVisibility(Visibility.HIDDEN);

		HLayout row5 = new HLayout();
		HLayout pnl5 = new HLayout();
		row5.setHeight(rowHeight);
		row5.setMembersMargin(5);
		row5.setLayoutBottomMargin(5);
		row5.setLayoutTopMargin(5);
		row5.setLayoutRightMargin(15);
		row5.setWidth(505);

		drgAdmissionForm.setID(getAutomationID("drgAdmissionForm"));
		drgAdmissionForm.setWidth(590);
		// Widths 505 + 85 = 590 match the form width, leaving the 85px cost column beside the DRG
		// select.
		drgAdmissionForm.setColWidths(new Object[]{"505", "85"});
		drgAdmissionForm.setTitleOrientation(TitleOrientation.TOP);
		drgAdmissionForm.setTitleSuffix(null); // removes ':' from title
		drgAdmissionForm.setNumCols(2);
		drgAdmissionForm.setItems(new FormItem[]{drgAdmission, drgAdmissionCost});

		addForm(pnl5, drgAdmissionForm);
		row5.addMember(pnl5);

		HLayout row6 = new HLayout();
		HLayout pnl6 = new HLayout();

		admissionDsm2Row = new HLayout();
		HLayout pnl7 = new HLayout();

		admissionDsm3Row = new HLayout();
		HLayout pnl8 = new HLayout();

		admissionDsm4Row = new HLayout();
		HLayout pnl9 = new HLayout();

		row6.setHeight(rowHeight);
		admissionDsm2Row.setHeight(rowHeight);
		admissionDsm3Row.setHeight(rowHeight);
		admissionDsm4Row.setHeight(rowHeight);

		row6.setMembersMargin(5);
		row6.setLayoutBottomMargin(5);
		row6.setLayoutTopMargin(5);
		row6.setLayoutRightMargin(5);
		row6.setWidth(505);
		admissionDsm2Row.setMembersMargin(5);
		admissionDsm2Row.setLayoutBottomMargin(5);
		admissionDsm2Row.setLayoutTopMargin(5);
		admissionDsm2Row.setWidth(505);

		admissionDsm3Row.setMembersMargin(5);
		admissionDsm3Row.setLayoutBottomMargin(5);
		admissionDsm3Row.setLayoutTopMargin(5);
		admissionDsm3Row.setWidth(505);

		admissionDsm4Row.setMembersMargin(5);
		admissionDsm4Row.setLayoutBottomMargin(5);
		admissionDsm4Row.setLayoutTopMargin(5);
		admissionDsm4Row.setWidth(505);

		VStack vbutton2 = new VStack();
		VLayout vspace2 = new VLayout();

		vspace2.setHeight(20);
		vspace2.setWidth(15);
		vbutton2.addChild(vspace2);
		// A "t_15" entry in hideOrDisplayInfoForLabelHM leaves the admission DSM expand button out
		// of the layout, so DSM rows 2 to 4 can then never be revealed from here.
		// hideOrDisplayInfoForLabelHM must be set before this method runs, or this check throws.
		if (!hideOrDisplayInfoForLabelHM.containsKey("t_15")) // hides the admission DSM expand button
		{
			vbutton2.addChild(admissionDsmExpandButton1);
		}

		dsmAdmissionForm1.setID(getAutomationID("dsmAdmissionForm1"));
		dsmAdmissionForm1.setWidth(505);
		dsmAdmissionForm1.setNumCols(1);
		dsmAdmissionForm1.setTitleOrientation(TitleOrientation.TOP);
		dsmAdmissionForm1.setTitleSuffix(null); // removes ':' from title
		dsmAdmissionForm1.setItems(new FormItem[]{admissionDsm1});

		addForm(pnl6, dsmAdmissionForm1);
		pnl6.addMember(vbutton2);
		row6.addMember(pnl6);

		handlerRegistrationList.add(admissionDsmExpandButton1.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// The same cached label map as the diagnosis button, but keyed with the
				// "admission_dsm" names; a skipped key lets the chain move on to the next row.
				@SuppressWarnings("unchecked")
				HashMap<String, Boolean> admissionDSMLabelMap =
						(HashMap<String, Boolean>) CacheManager.getInstance().get("CustomInfoForLabel");

				// Same reveal order as the admission diagnosis rows: 2, then 3, then 4, one row
				// per click.
				if (!admissionDSMLabelMap.containsKey("admission_dsm2_code") && admissionDsm2Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDsm2();
					if (!isAdmissionDsm3Enabled) {
						admissionDsmExpandButton1.setVisible(false);
						admissionDsmExpandButton1.setDisabled(true);
					}
				} else if (!admissionDSMLabelMap.containsKey("admission_dsm3_code") && admissionDsm3Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDsm3();
					if (!isAdmissionDsm4Enabled) {
						admissionDsmExpandButton1.setVisible(false);
						admissionDsmExpandButton1.setDisabled(true);
					}
				} else if (!admissionDSMLabelMap.containsKey("admission_dsm4_code") && admissionDsm4Row.getVisibility() == Visibility.HIDDEN) {
					showAdmissionDsm4();
				}
			}
		}));

		dsmAdmissionForm2.setID(getAutomationID("dsmAdmissionForm2"));
		dsmAdmissionForm2.setWidth(505);
		dsmAdmissionForm2.setTitleOrientation(TitleOrientation.TOP);
		dsmAdmissionForm2.setNumCols(1);
		dsmAdmissionForm2.setTitleSuffix(null); // removes ':' from title
		dsmAdmissionForm2.setItems(new FormItem[]{admissionDsm2});

		addForm(pnl7, dsmAdmissionForm2);
		admissionDsm2Row.addMember(pnl7);
		admissionDsm2.hide();
		admissionDsm2Row.hide();
		admissionDsm2Row.setVisibility(Visibility.HIDDEN);

		dsmAdmissionForm3.setID(getAutomationID("dsmAdmissionForm3"));
		dsmAdmissionForm3.setWidth(505);
		dsmAdmissionForm3.setTitleOrientation(TitleOrientation.TOP);
		dsmAdmissionForm3.setNumCols(1);
		dsmAdmissionForm3.setTitleSuffix(null); // removes ':' from title
		dsmAdmissionForm3.setItems(new FormItem[]{admissionDsm3});

		addForm(pnl8, dsmAdmissionForm3);
		admissionDsm3Row.addMember(pnl8);
		admissionDsm3.hide();
		admissionDsm3Row.hide();
		admissionDsm3Row.setVisibility(Visibility.HIDDEN);

		dsmAdmissionForm4.setID(getAutomationID("dsmAdmissionForm4"));
		dsmAdmissionForm4.setWidth(505);
		dsmAdmissionForm4.setTitleOrientation(TitleOrientation.TOP);
		dsmAdmissionForm4.setNumCols(1);
		dsmAdmissionForm4.setTitleSuffix(null); // removes ':' from title
		dsmAdmissionForm4.setItems(new FormItem[]{admissionDsm4});

		addForm(pnl9, dsmAdmissionForm4);
		admissionDsm4Row.addMember(pnl9);
		admissionDsm4.hide();
		admissionDsm4Row.hide();
		admissionDsm4Row.setVisibility(Visibility.HIDDEN);

		dischargeDiagnosisExpandButton1.setHeight(18);
		dischargeDiagnosisExpandButton1.setWidth(18);
		dischargeDsmExpandButton1.setHeight(18);
		dischargeDsmExpandButton1.setWidth(18);

		HLayout rowDis1 = new HLayout();
		HLayout pnlDis1 = new HLayout();
		dischargeDiagnosis2Row = new HLayout();
		HLayout pnlDis2 = new HLayout();

		dischargeDiagnosis3Row = new HLayout();
		HLayout pnlDis3 = new HLayout();

		dischargeDiagnosis4Row = new HLayout();
		HLayout pnlDis4 = new HLayout();

		rowDis1.setHeight(rowHeight);
		dischargeDiagnosis2Row.setHeight(rowHeight);
		dischargeDiagnosis3Row.setHeight(rowHeight);
		dischargeDiagnosis4Row.setHeight(rowHeight);

		rowDis1.setMembersMargin(5);
		rowDis1.setLayoutBottomMargin(5);
		rowDis1.setLayoutTopMargin(5);
		rowDis1.setLayoutRightMargin(5);
		rowDis1.setWidth(505);

		dischargeDiagnosis2Row.setMembersMargin(5);
		dischargeDiagnosis2Row.setLayoutBottomMargin(5);
		dischargeDiagnosis2Row.setLayoutTopMargin(5);
		dischargeDiagnosis2Row.setWidth(505);

		dischargeDiagnosis3Row.setMembersMargin(5);
		dischargeDiagnosis3Row.setLayoutBottomMargin(5);
		dischargeDiagnosis3Row.setLayoutTopMargin(5);
		dischargeDiagnosis3Row.setWidth(505);

		dischargeDiagnosis4Row.setMembersMargin(5);
		dischargeDiagnosis4Row.setLayoutBottomMargin(5);
		dischargeDiagnosis4Row.setLayoutTopMargin(5);
		dischargeDiagnosis4Row.setWidth(505);

		VStack vbutton3 = new VStack();
		VLayout vspace3 = new VLayout();

		vspace3.setHeight(20);
		vspace3.setWidth(15);
		vbutton3.addChild(vspace3);
		vbutton3.addChild(dischargeDiagnosisExpandButton1);

		diagnosisDischargeForm1.setID(getAutomationID("diagnosisDischargeForm1"));
		diagnosisDischargeForm1.setWidth(505);
		diagnosisDischargeForm1.setTitleOrientation(TitleOrientation.TOP);
		diagnosisDischargeForm1.setNumCols(1);
		diagnosisDischargeForm1.setTitleSuffix(null); // removes ':' from title
		diagnosisDischargeForm1.setItems(new FormItem[]{dischargeDiagnosis1});

		addForm(pnlDis1, diagnosisDischargeForm1);
		pnlDis1.addMember(vbutton3);
		rowDis1.addMember(pnlDis1);

		handlerRegistrationList.add(dischargeDiagnosisExpandButton1.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// Discharge diagnosis keys carry the "_diagsnprocs" suffix, unlike the admission
				// keys, so the lookup must use exactly these names or a configured-away row would
				// still be shown.
				@SuppressWarnings("unchecked")
				HashMap<String, Boolean> dischargeDiagnosisLabelMap =
						(HashMap<String, Boolean>) CacheManager.getInstance().get("CustomInfoForLabel");

				if (!dischargeDiagnosisLabelMap.containsKey("discharge_diagnosis2_diagsnprocs") && dischargeDiagnosis2Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDiagnosis2();
					if (!isDischargeDiagnosis3Enabled) {
						dischargeDiagnosisExpandButton1.setVisible(false);
						dischargeDiagnosisExpandButton1.setDisabled(true);
					}
				} else if (!dischargeDiagnosisLabelMap.containsKey("discharge_diagnosis3_diagsnprocs") && dischargeDiagnosis3Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDiagnosis3();
					if (!isDischargeDiagnosis4Enabled) {
						dischargeDiagnosisExpandButton1.setVisible(false);
						dischargeDiagnosisExpandButton1.setDisabled(true);
					}
				} else if (!dischargeDiagnosisLabelMap.containsKey("discharge_diagnosis4_diagsnprocs") && dischargeDiagnosis4Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDiagnosis4();
				}
			}
		}));
		diagnosisDischargeForm2.setID(getAutomationID("diagnosisDischargeForm2"));
		diagnosisDischargeForm2.setWidth(505);
		diagnosisDischargeForm2.setNumCols(1);
		diagnosisDischargeForm2.setTitleOrientation(TitleOrientation.TOP);
		diagnosisDischargeForm2.setTitleSuffix(null); // removes ':' from title
		diagnosisDischargeForm2.setItems(new FormItem[]{dischargeDiagnosis2});

		addForm(pnlDis2, diagnosisDischargeForm2);
		dischargeDiagnosis2Row.addMember(pnlDis2);
		dischargeDiagnosis2.hide();
		dischargeDiagnosis2Row.hide();
		dischargeDiagnosis2Row.setVisibility(Visibility.HIDDEN);

		diagnosisDischargeForm3.setID(getAutomationID("diagnosisDischargeForm3"));
		diagnosisDischargeForm3.setWidth(505);
		diagnosisDischargeForm3.setTitleOrientation(TitleOrientation.TOP);
		diagnosisDischargeForm3.setNumCols(1);
		diagnosisDischargeForm3.setTitleSuffix(null); // removes ':' from title
		diagnosisDischargeForm3.setItems(new FormItem[]{dischargeDiagnosis3});

		addForm(pnlDis3, diagnosisDischargeForm3);
		dischargeDiagnosis3Row.addMember(pnlDis3);
		dischargeDiagnosis3.hide();
		dischargeDiagnosis3Row.hide();
		dischargeDiagnosis3Row.setVisibility(Visibility.HIDDEN);

		diagnosisDischargeForm4.setID(getAutomationID("diagnosisDischargeForm4"));
		diagnosisDischargeForm4.setWidth(505);
		diagnosisDischargeForm4.setTitleOrientation(TitleOrientation.TOP);
		diagnosisDischargeForm4.setNumCols(1);
		diagnosisDischargeForm4.setTitleSuffix(null); // removes ':' from title
		diagnosisDischargeForm4.setItems(new FormItem[]{dischargeDiagnosis4});

		addForm(pnlDis4, diagnosisDischargeForm4);
		dischargeDiagnosis4Row.addMember(pnlDis4);
		dischargeDiagnosis4.hide();
		dischargeDiagnosis4Row.hide();
		dischargeDiagnosis4Row.setVisibility(Visibility.HIDDEN);

		HLayout rowDis5 = new HLayout();
		HLayout pnlDis5 = new HLayout();
		rowDis5.setHeight(rowHeight);
		rowDis5.setMembersMargin(5);
		rowDis5.setLayoutBottomMargin(5);
		rowDis5.setLayoutTopMargin(5);
		rowDis5.setLayoutRightMargin(15);
		rowDis5.setWidth(505);

		drgDischargeForm.setID(getAutomationID("drgDischargeForm"));
		drgDischargeForm.setWidth(505);
		drgDischargeForm.setTitleOrientation(TitleOrientation.TOP);
		drgDischargeForm.setNumCols(1);
		drgDischargeForm.setTitleSuffix(null); // removes ':' from title
		drgDischargeForm.setItems(new FormItem[]{drgDischarge});

		addForm(pnlDis5, drgDischargeForm);
		rowDis5.addMember(pnlDis5);

		HLayout rowDis6 = new HLayout();
		HLayout pnlDis6 = new HLayout();

		dischargeDsm2Row = new HLayout();
		HLayout pnlDis7 = new HLayout();

		dischargeDsm3Row = new HLayout();
		HLayout pnlDis8 = new HLayout();

		dischargeDsm4Row = new HLayout();
		HLayout pnlDis9 = new HLayout();

		rowDis6.setHeight(rowHeight);
		dischargeDsm2Row.setHeight(rowHeight);
		dischargeDsm3Row.setHeight(rowHeight);
		dischargeDsm4Row.setHeight(rowHeight);

		rowDis6.setMembersMargin(5);
		rowDis6.setLayoutBottomMargin(5);
		rowDis6.setLayoutTopMargin(5);
		rowDis6.setLayoutRightMargin(5);
		rowDis6.setWidth(505);

		dischargeDsm2Row.setMembersMargin(5);
		dischargeDsm2Row.setLayoutBottomMargin(5);
		dischargeDsm2Row.setLayoutTopMargin(5);
		dischargeDsm2Row.setWidth(505);

		dischargeDsm3Row.setMembersMargin(5);
		dischargeDsm3Row.setLayoutBottomMargin(5);
		dischargeDsm3Row.setLayoutTopMargin(5);
		dischargeDsm3Row.setWidth(505);

		dischargeDsm4Row.setMembersMargin(5);
		dischargeDsm4Row.setLayoutBottomMargin(5);
		dischargeDsm4Row.setLayoutTopMargin(5);
		dischargeDsm4Row.setWidth(505);

		VStack vbutton4 = new VStack();
		VLayout vspace4 = new VLayout();

		vspace4.setHeight(20);
		vspace4.setWidth(15);
		vbutton4.addChild(vspace4);

		// Same rule as "t_15", keyed by "t_16" for the discharge DSM expand button.
		if (!hideOrDisplayInfoForLabelHM.containsKey("t_16")) // hides the discharge DSM expand button
		{
			vbutton4.addChild(dischargeDsmExpandButton1);
		}

		dsmDischargeForm1.setID(getAutomationID("dsmDischargeForm1"));
		dsmDischargeForm1.setWidth(505);
		dsmDischargeForm1.setNumCols(1);
		dsmDischargeForm1.setTitleSuffix(null); // removes ':' from title
		dsmDischargeForm1.setTitleOrientation(TitleOrientation.TOP);
		dsmDischargeForm1.setItems(new FormItem[]{dischargeDsm1});

		addForm(pnlDis6, dsmDischargeForm1);
		pnlDis6.addMember(vbutton4);
		rowDis6.addMember(pnlDis6);

		handlerRegistrationList.add(dischargeDsmExpandButton1.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// Discharge DSM keys also carry the "_diagsnprocs" suffix; a key present in the
				// map makes the click skip that row.
				@SuppressWarnings("unchecked")
				HashMap<String, Boolean> dischargeDSMLabelMap =
						(HashMap<String, Boolean>) CacheManager.getInstance().get("CustomInfoForLabel");
				if (!dischargeDSMLabelMap.containsKey("discharge_dsm2_code_diagsnprocs") && dischargeDsm2Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDsm2();
					if (!isDischargeDsm3Enabled) {
						dischargeDsmExpandButton1.setVisible(false);
						dischargeDsmExpandButton1.setDisabled(true);
					}
				} else if (!dischargeDSMLabelMap.containsKey("discharge_dsm3_code_diagsnprocs") && dischargeDsm3Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDsm3();
					if (!isDischargeDsm4Enabled) {
						dischargeDsmExpandButton1.setVisible(false);
						dischargeDsmExpandButton1.setDisabled(true);
					}
				} else if (!dischargeDSMLabelMap.containsKey("discharge_dsm4_code_diagsnprocs") && dischargeDsm4Row.getVisibility() == Visibility.HIDDEN) {
					showDischargeDsm4();
				}
			}
		}));
		dsmDischargeForm2.setID(getAutomationID("dsmDischargeForm2"));
		dsmDischargeForm2.setWidth(505);
		dsmDischargeForm2.setTitleOrientation(TitleOrientation.TOP);
		dsmDischargeForm2.setNumCols(1);
		dsmDischargeForm2.setTitleSuffix(null); // removes ':' from title
		dsmDischargeForm2.setItems(new FormItem[]{dischargeDsm2});

		addForm(pnlDis7, dsmDischargeForm2);
		dischargeDsm2Row.addMember(pnlDis7);
		dischargeDsm2.hide();
		dischargeDsm2Row.hide();
		dischargeDsm2Row.setVisibility(Visibility.HIDDEN);

		dsmDischargeForm3.setID(getAutomationID("dsmDischargeForm3"));
		dsmDischargeForm3.setWidth(505);
		dsmDischargeForm3.setTitleOrientation(TitleOrientation.TOP);
		dsmDischargeForm3.setNumCols(1);
		dsmDischargeForm3.setTitleSuffix(null); // removes ':' from title
		dsmDischargeForm3.setItems(new FormItem[]{dischargeDsm3});

		addForm(pnlDis8, dsmDischargeForm3);
		dischargeDsm3Row.addMember(pnlDis8);
		dischargeDsm3.hide();
		dischargeDsm3Row.hide();
		dischargeDsm3Row.setVisibility(Visibility.HIDDEN);

		dsmDischargeForm4.setID(getAutomationID("dsmDischargeForm4"));
		dsmDischargeForm4.setWidth(505);
		dsmDischargeForm4.setTitleOrientation(TitleOrientation.TOP);
		dsmDischargeForm4.setNumCols(1);
		dsmDischargeForm4.setTitleSuffix(null); // removes ':' from title
		dsmDischargeForm4.setItems(new FormItem[]{dischargeDsm4});

		addForm(pnlDis9, dsmDischargeForm4);
		dischargeDsm4Row.addMember(pnlDis9);
		dischargeDsm4.hide();
		dischargeDsm4Row.hide();
		dischargeDsm4Row.setVisibility(Visibility.HIDDEN);

		// Member order sets the on-screen order: label, diagnosis rows 1 to 4, DRG, then DSM rows
		// 1 to 4. The hidden rows sit in place so revealing them needs no reordering.
		diagnosisAdmissionStack.addMember(admissionLabel);
		diagnosisAdmissionStack.addMember(row1);
		diagnosisAdmissionStack.addMember(admissionDiagnosis2Row);
		diagnosisAdmissionStack.addMember(admissionDiagnosis3Row);
		diagnosisAdmissionStack.addMember(admissionDiagnosis4Row);
		diagnosisAdmissionStack.addMember(row5);
		diagnosisAdmissionStack.addMember(row6);
		diagnosisAdmissionStack.addMember(admissionDsm2Row);
		diagnosisAdmissionStack.addMember(admissionDsm3Row);
		diagnosisAdmissionStack.addMember(admissionDsm4Row);

		diagnosisAdmissionStack.redraw();

		diagnosisDischargeStack.addMember(dischargeLabel);
		diagnosisDischargeStack.addMember(rowDis1);
		diagnosisDischargeStack.addMember(dischargeDiagnosis2Row);
		diagnosisDischargeStack.addMember(dischargeDiagnosis3Row);
		diagnosisDischargeStack.addMember(dischargeDiagnosis4Row);
		diagnosisDischargeStack.addMember(rowDis5);
		diagnosisDischargeStack.addMember(rowDis6);
		diagnosisDischargeStack.addMember(dischargeDsm2Row);
		diagnosisDischargeStack.addMember(dischargeDsm3Row);
		diagnosisDischargeStack.addMember(dischargeDsm4Row);

		diagnosisDischargeStack.redraw();

		diagnosisStack.addMember(diagnosisAdmissionStack);
		diagnosisStack.addMember(blankCanvas);
		diagnosisStack.addMember(diagnosisDischargeStack);
		// The section starts expanded and may be collapsed; the same section instance is returned
		// on every call.
		_diagnosisSection.setID(getAutomationID("admissionEventDiagnosisSection"));
		_diagnosisSection.setExpanded(true);
		_diagnosisSection.setCanCollapse(true);
		_diagnosisSection.addItem(diagnosisStack);

		return _diagnosisSection;
	}

}

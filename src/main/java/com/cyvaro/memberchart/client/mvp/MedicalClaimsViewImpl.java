package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.memberchart.client.datasource.MedicalClaimsDS;
import com.google.gwt.i18n.client.NumberFormat;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.GroupStartOpen;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.RecordSummaryFunctionType;
import com.smartgwt.client.types.SummaryFunctionType;
import com.smartgwt.client.types.TextMatchStyle;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.fields.MiniDateRangeItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.HeaderSpan;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.Map;

public class MedicalClaimsViewImpl extends AbstractView<MedicalClaimsPresenter> implements MedicalClaimsView {

	/**
	 * Static counter shared by every instance, so each new view gets a different index for its
	 * base class.
	 */
	private static int instanceIndex = 0;
	
	private VLayout basePanel;

	private static final String CLINICAL_TAB_MEDICAL_CLAIMS_LISTGRID = "clinicalTabMedicalClaimsListgrid";

	private ListGrid medicalClaimsListGrid;

	private Label cptCopyrightLabel;


	/**
	 * Creates a new view. 
	 * Client code must call layout to create the view.
	 */
	public MedicalClaimsViewImpl() {
		// Pre-increment, so the first view created gets index 1, not 0.
		super(++instanceIndex);
		basePanel = new VLayout();
	}

	@Override
	public void layout() {

		medicalClaimsListGrid = buildMedicalClaimsListGrid();
		basePanel.addMember(medicalClaimsListGrid);

		// Runs before the filter is applied, so anything added to the event's criteria is part of
		// the same filter request.
		medicalClaimsListGrid.addFilterEditorSubmitHandler(new FilterEditorSubmitHandler() {
			@Override
			public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {
				// Acts only when the filter editor holds at least one value, so an empty or
				// cleared filter passes through unchanged.
				if (medicalClaimsListGrid.getFilterEditorCriteria() != null && medicalClaimsListGrid.getFilterEditorCriteria().getValues() != null
						&& medicalClaimsListGrid.getFilterEditorCriteria().getValues().size() != 0) {

					Map<Object, String> valuesMap = medicalClaimsListGrid.getFilterEditorCriteria().getValues();

					for (Object field: valuesMap.keySet())
					{
						// The keys are cast to String; only the paid-amount column gets the extra
						// handling.
						if (((String) field).equals("amountPaid")) {
							String value = valuesMap.get(field); 

							// pos is the index of the last dot. A value such as ".5" gives pos 0
							// and is skipped by the check below.
							int pos = value.lastIndexOf(".");

							if (pos > 0) {
								String result = value.substring(value.lastIndexOf("."));

								// The substring always starts with the dot, so the pattern matches
								// a dot followed only by zeros. For example "120.00" gives ".00",
								// which matches, and "120" is added. "120.50" gives ".50", which
								// does not match, so nothing is added.
								if (result.matches(".0*")) {
									Criteria criteria = new Criteria();
									criteria.setAttribute("amountPaid", value.substring(0, pos));
									// The integer-only criterion is merged into the submitted
									// criteria, and the typed value stays in them too.
									event.getCriteria().addCriteria(criteria);
								}

							}
						}
					}
				}

			}
		});	
		
		
        // Expects the config settings to be in the cache under this key before layout() runs,
        // because its system configuration is used right away.
        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        String cptYear= configSettings.getSystemConfiguration().getCptCopyrightYear();
        cptCopyrightLabel = new Label("CPT copyright " + cptYear + " American Medical Association. All rights reserved.");
		cptCopyrightLabel.setWidth100();
        cptCopyrightLabel.setHeight("10%");
        cptCopyrightLabel.setMargin(1);
		basePanel.addMember(cptCopyrightLabel);
	}



	private ListGrid buildMedicalClaimsListGrid() {
		// Hidden column kept only as the group-by key. setCanHide(false) keeps it out of the
		// user's column show/hide choices.
		ListGridField cliamCategory = new ListGridField("cliamCategory", "Category");
		cliamCategory.setHidden(true);
		cliamCategory.setCanHide(false);
		cliamCategory.setWidth(1);

		ListGridField serviceFromField = new ListGridField("serviceFrom", applyTerminology("Service From"));
		serviceFromField.setWidth(80);
		serviceFromField.setAutoFitWidth(false);
		serviceFromField.setAlign(Alignment.CENTER);
		serviceFromField.setType(ListGridFieldType.DATE);
		// Swaps the plain filter box for a date-range picker, so users filter this column by a
		// from/to range.
		serviceFromField.setFilterEditorProperties(new MiniDateRangeItem());

		ListGridField serviceToField = new ListGridField("serviceTo", applyTerminology("Service To"));
		serviceToField.setWidth(80);
		serviceToField.setAutoFitWidth(false);
		serviceToField.setAlign(Alignment.CENTER);
		serviceToField.setType(ListGridFieldType.DATE);
		serviceToField.setFilterEditorProperties(new MiniDateRangeItem());

		ListGridField statusField = new ListGridField("status", "Status");
		statusField.setWidth(90);

		ListGridField unitQuantityField = new ListGridField("unit", "Units");
		unitQuantityField.setWidth(50);
		unitQuantityField.setAlign(Alignment.RIGHT);

		ListGridField amountField = new ListGridField("amountPaid", "Amount Paid");
		amountField.setWidth(110);
		amountField.setAlign(Alignment.RIGHT);
		amountField.setAutoFitWidth(false);
		// With these sums on, the paid amount is totalled for each category group and for the
		// whole grid.
		amountField.setRecordSummaryFunction(RecordSummaryFunctionType.SUM);
		amountField.setSummaryFunction(SummaryFunctionType.SUM);
		amountField.setShowGridSummary(true);
		amountField.setShowGroupSummary(true);
		amountField.setCellFormatter(new CellFormatter() {
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				// Numbers are shown as currency for the current locale, other values as their
				// string form, and null stays null.
				return value instanceof Number ? NumberFormat.getSimpleCurrencyFormat().format((Number) value) : value == null ? null : value.toString();
			}
		});

		ListGridField procedureCodeField = new ListGridField("procedureCode", "Code");
		procedureCodeField.setWidth(60);
		procedureCodeField.setAutoFitWidth(false);

		ListGridField procedureDescriptionField = new ListGridField("procedureDesc", "Description");
		procedureDescriptionField.setWidth(150);

		ListGridField diagnosisCodeField = new ListGridField("diagnosisCode", "Code");
		diagnosisCodeField.setWidth(60);
		diagnosisCodeField.setAutoFitWidth(false);

		ListGridField diagnosisDescriptionField = new ListGridField("diagnosisDesc", "Description");
		diagnosisDescriptionField.setWidth(150);

		ListGridField providerNameField = new ListGridField("providerName", "Provider");
		providerNameField.setWidth(150);

		ListGrid listGrid = new ListGrid();
		// The element ID is built from the automation prefix returned below, so test tools can
		// find the grid.
		listGrid.setID(getAutomationID(CLINICAL_TAB_MEDICAL_CLAIMS_LISTGRID));
		listGrid.setHeaderHeight(24);
		listGrid.setHeaderSpanHeight(24);	
		listGrid.setAutoFitFieldWidths(true);
		// Auto-fit columns are widened to fill the grid, and the procedure description takes any
		// width left over.
		listGrid.setAutoFitFieldsFillViewport(true);
		listGrid.setAutoFitExpandField("procedureDesc");	
		listGrid.setFixedRecordHeights(false);
		listGrid.setWrapCells(true);
		listGrid.setShowFilterEditor(true);
		listGrid.setAutoFetchTextMatchStyle(TextMatchStyle.SUBSTRING);
		listGrid.setAutoFetchData(true);
		listGrid.setWidth100();
		listGrid.setHeight100();
		// LOCAL fetch mode loads the data once and does later filtering and sorting in the
		// browser, including the extra amount criterion.
		listGrid.setDataFetchMode(FetchMode.LOCAL);
		listGrid.setShowGridSummary(true);
		listGrid.setShowGroupSummary(true);
		// Replaces the 24 set above, so the header is tall enough for the span row above the
		// column titles.
		listGrid.setHeaderHeight(48);
		// Grouping is applied only while the record count stays within 5000.
		listGrid.setGroupByMaxRecords(5000);
		listGrid.setGroupStartOpen(GroupStartOpen.ALL);
		listGrid.setGroupByField("cliamCategory");
		listGrid.setShowAllRecords(true);

		MedicalClaimsDS medicalClaimsDS = new MedicalClaimsDS(getPresenter());
		listGrid.setDataSource(medicalClaimsDS);

		listGrid.setFields(new ListGridField[] {
				cliamCategory,serviceFromField,
				serviceToField, amountField, 						
				statusField, procedureCodeField,
				procedureDescriptionField, 
				diagnosisCodeField, 
				diagnosisDescriptionField, 
				providerNameField 
		});

		// The spans put a "Procedure" and a "Diagnosis" title over their code and description
		// columns. The other columns sit under spans with empty titles.
		listGrid.setHeaderSpans(new HeaderSpan[] {
				new HeaderSpan("", new String[] { "serviceFrom", "serviceTo", "amountPaid", "status"}),
				new HeaderSpan("Procedure", new String[] { "procedureCode", "procedureDesc"}),
				new HeaderSpan("Diagnosis", new String[] { "diagnosisCode", "diagnosisDesc"}),
				new HeaderSpan("", new String[] { "providerName"}),
		});  

		return listGrid;
	}

	@Override
	public String getAutomationIdPrefix() {
		// Prefix used by getAutomationID when it builds the grid's element ID.
		return "member";
	}

	@Override
	protected void initializeUiFieldMap() {
		
	}

	@Override
	public Canvas getRootCanvas() {
		// Holds the grid and label only after layout() has run.
		return basePanel;
	}
}

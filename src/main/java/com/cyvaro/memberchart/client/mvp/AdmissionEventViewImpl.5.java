package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.cyvaro.memberchart.client.widget.DrgSelectItem;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DischargeStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserAdmissionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView,
                                                                                             Constants
{

    private final SectionStackSection diagnosisSection =
        new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Diagnosis");
    private StaticTextItem actAdmissionDateItemRO;
    private RelativeDateItem actDischargeDateItem;
    private TimeItem actDischargeTimeItem;
    private StaticTextItem lastDayApprovedDateText;
    private StaticTextItem actualLOSText;
    private StaticTextItem authorizedLOSText;
    private StaticTextItem dischargeTabTargetLos;
    private ComboBoxItem losVarianceReasonSelect;
    private TextItem estimatedCostText;
    private CodeDescSelectItem dischargeDiagnosisCodeItem;
    private DrgSelectItem dischargeDRGSelectItem;
    private DsmSelectItem dischargeDSMIVDsmSelectItem;
    private final DynamicForm mainForm = new DynamicForm();
    private final DynamicForm diagnosisForm = new DynamicForm();
    private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
    /**
     * Builds the Admission Reason combo box: an optional special section seeded from the event's
     * current reason, above options taken from the profile's admission reason list.
     */
    private ComboBoxItem buildAdmissionReasonSelector(final AdmissionEventProfileDTO profile,
                                                      final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        // Special values are built only when both the profile and the event are present; otherwise
        // null is passed and the combo box shows only the data source options.
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getAdmissionReasonList(),
                                                   admissionEventDTO.getAdmissionReason());
        }
        // The item id comes from getAutomationID, so renaming the CONTROL constant changes the id
        // that anything locating this field depends on.
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.ADMISSION_REASON))
                                        .setTitle("Admission Reason").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        // Options are read from the presenter's profile when the data source asks
                        // for them, not from the profile argument, so the list reflects whatever
                        // profile the presenter holds at fetch time.
                        for (final AdmissionReasonLookupDTO lookup : getPresenter().getProfile().getAdmissionReasonList())
                        {
                            // The lookup id is turned into a string to serve as the option value;
                            // a lookup with a null id would throw here.
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Same pattern as the admission reason selector, bound to the profile's first user admission
     * list and the event's first user admission value.
     */
    private ComboBoxItem buildUserAdmission1Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission1List(),
                                                   admissionEventDTO.getUserAdmission1());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION_1))
                                        .setTitle("User Admission 1").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission1List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission2Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission2List(),
                                                   admissionEventDTO.getUserAdmission2());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION2_SELECT))
                                        .setTitle("User Admission2").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission2List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission3Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission3List(),
                                                   admissionEventDTO.getUserAdmission3());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION3_SELECT))
                                        .setTitle("User Admission3").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission3List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission4Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission4List(),
                                                   admissionEventDTO.getUserAdmission4());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION4_SELECT))
                                        .setTitle("User Admission4").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission4List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission5Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission5List(),
                                                   admissionEventDTO.getUserAdmission5());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION_5))
                                        .setTitle("User Admission 5").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission5List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission6Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission6List(),
                                                   admissionEventDTO.getUserAdmission6());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION_6))
                                        .setTitle("User Admission 6").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission6List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    private ComboBoxItem buildUserAdmission7Selector(final AdmissionEventProfileDTO profile,
                                                     final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getUserAdmission7List(),
                                                   admissionEventDTO.getUserAdmission7());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.USER_ADMISSION_7))
                                        .setTitle("User Admission 7").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final UserAdmissionLookupDTO lookup : getPresenter().getProfile().getUserAdmission7List())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Same pattern as the admission reason selector, bound to the discharge status list and the
     * event's current discharge status.
     */
    private ComboBoxItem buildDischargeStatusSelector(final AdmissionEventProfileDTO profile,
                                                      final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            specialValues =
                FormUtil.buildSpecialValuesSection(profile.getDischargeStatusList(),
                                                   admissionEventDTO.getDischargeStatus());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.DISCHARGE_STATUS_SELECT))
                                        .setTitle("Discharge Status").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final DischargeStatusLookupDTO lookup : getPresenter().getProfile().getDischargeStatusList())
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Builds the Status combo box from the profile's event status list, with the event's current
     * status type feeding the special section.
     */
    private ComboBoxItem buildAuthorizationStatusSelector(final AdmissionEventProfileDTO profile,
                                                          final AdmissionEventDTO admissionEventDTO)
    {
        // special section at the top of the list
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && admissionEventDTO != null)
        {
            // Event status uses its own special-values builder keyed on the event status type, not
            // the generic one used by the other selectors.
            specialValues =
                FormUtil.buildSpecialValuesSectionForEventStatus(profile.getEventStatusList(),
                                                                 admissionEventDTO.getEventStatusType());
        }
        return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.ADMISSION_AUTHORIZATION_STATUS))
                                        .setTitle("Status").allowEmptySelect().setSpecialValues(specialValues)
                                        .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        for (final EventStatusLookupDTO lookup : getPresenter().getProfile().getEventStatusList())
                        {
                            // Event status options are keyed by the status code inside the
                            // composite id, not by the id object itself, so saved values must
                            // match that code.
                            options.add(buildOption(lookup.getId().getEventStatus(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
    }

    /**
     * Builds the Status Reason combo box, whose options are only the reasons that match the
     * event's current status; default sorting is turned off so the list keeps the order
     * EventHelper returns.
     */
    private ComboBoxItem buildAuthorizationStatusReasonSelector(final AdmissionEventProfileDTO profile,
                                                                final AdmissionEventDTO admissionEventDTO)
    {
        // With no event, no status lookup id, or no status code there is nothing to filter reasons
        // by, so this returns an empty selector with no data source.
        if (admissionEventDTO == null || admissionEventDTO.getEventStatusLookupId() == null
            || admissionEventDTO.getEventStatusLookupId().getEventStatus() == null)
        {
            return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.ADMISSION_AUTHORIZATION_STATUS_REASON))
                                            .setTitle("Status Reason").turnOffDefaultSorting().allowEmptySelect().build();
        }
        else
        {
            // Unlike the other selectors, this branch neither calls allowEmptySelect nor sets
            // special values, so once a status is known the user cannot pick an empty reason from
            // here.
            return new ComboBoxItemBuilder().setId(getAutomationID(CONTROL.ADMISSION_AUTHORIZATION_STATUS_REASON))
                                            .setTitle("Status Reason").turnOffDefaultSorting()
                                            .setDataSource(new OptionsDataSource()
                {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions()
                    {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
                        final ArrayList<LookupBaseDTO> reasonList =
                            EventHelper.getMatchingStatusReasonArrayList(admissionEventDTO.getEventStatusLookupId().getEventStatus(),
                                                                         getPresenter().getProfile().getEventStatusReasonList(),
                                                                         false);
                        for (final LookupBaseDTO lookup : reasonList)
                        {
                            options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
                                                    lookup.getActiveCode()));
                        }
                        return options;
                    }
                }).build();
        }
    }

    /**
     * Lays out the discharge tab's main form. All the item fields used here must already be
     * created before this runs, or the first setter throws a NullPointerException.
     */
    private Canvas configureDischargeTabMainCanvas()
    {
        SpacerItem si = new SpacerItem(); // Blank space
        actAdmissionDateItemRO.setWidth(250);
        actAdmissionDateItemRO.setColSpan(2);

        actDischargeTimeItem.setWidth(100);
        // The discharge time starts disabled; something else has to enable it.
        actDischargeTimeItem.disable();
        UIFormatter.configureTimeItem(actDischargeTimeItem);

        lastDayApprovedDateText.setWidth(150);
        lastDayApprovedDateText.setCellStyle("readonlyPanelRightBottom");

        actualLOSText.setWidth(150);
        actualLOSText.setCellStyle("readonlyPanelLeftTop");
        actualLOSText.setTextAlign(Alignment.RIGHT);
        // The three LOS figures are shown right-aligned and disabled because they are display
        // values, not input.
        actualLOSText.setDisabled(true);

        authorizedLOSText.setWidth(150);
        authorizedLOSText.setCellStyle("readonlyPanelRightTop");
        authorizedLOSText.setTextAlign(Alignment.RIGHT);
        authorizedLOSText.setDisabled(true);

        dischargeTabTargetLos.setWidth(150);
        dischargeTabTargetLos.setCellStyle("readonlyPanelLeftBottom");
        dischargeTabTargetLos.setTextAlign(Alignment.RIGHT);
        dischargeTabTargetLos.setDisabled(true);

        losVarianceReasonSelect.setWidth(280);
        // The LOS variance reason also starts disabled.
        losVarianceReasonSelect.setDisabled(true);

        estimatedCostText.setWidth(110);
        estimatedCostText.setTextAlign(Alignment.RIGHT);

        // With six columns, the colSpan and endRow settings below decide which items share a row;
        // changing one shifts every item after it.
        losVarianceReasonSelect.setColSpan(2);
        authorizedLOSText.setEndRow(true);
        lastDayApprovedDateText.setEndRow(true);
        estimatedCostText.setEndRow(true);

        configureForm(mainForm, "admissionEventMainForm");
        // Six column widths, summing to 620, the width set on the next line.
        mainForm.setColWidths("180", "100", "20", "150", "20", "150");
        mainForm.setWidth(620);
        mainForm.setNumCols(6);
        // The form is added to formList each time this method runs, so calling it twice adds the
        // same form twice.
        formList.add(mainForm);

        mainForm.setCellPadding(3);
        // The same SpacerItem instance is placed in several cells to act as the gap columns
        // between values.
        mainForm.setItems(new FormItem[]
        { actAdmissionDateItemRO, si, actualLOSText, si, authorizedLOSText, actDischargeDateItem, actDischargeTimeItem,
         si, dischargeTabTargetLos, si, lastDayApprovedDateText, losVarianceReasonSelect, si, estimatedCostText });

        return mainForm;
    }

    /**
     * Builds the collapsible Diagnosis section holding the diagnosis code, DRG and DSM pickers,
     * one per row.
     */
    private SectionStackSection configureDischargeTabDiagnosisSection()
    {

        dischargeDiagnosisCodeItem.setDataSource(getPresenter().getDiagnosisCodeDS());
        dischargeDiagnosisCodeItem.setLength(500);
        dischargeDiagnosisCodeItem.setWidth(500);
        UIFormatter.configureTextItem(dischargeDiagnosisCodeItem, "Enter Code or Description...");

        dischargeDRGSelectItem.setDataSource(getPresenter().getAdmissionDrgDS());
        // Only the DRG data source is registered with addManagedItem; the diagnosis and DSM
        // sources are not.
        addManagedItem(getPresenter().getAdmissionDrgDS());
        dischargeDRGSelectItem.setLength(500);
        dischargeDRGSelectItem.setWidth(500);
        UIFormatter.configureTextItem(dischargeDRGSelectItem, "Enter Code or Description...");

        dischargeDSMIVDsmSelectItem.setDataSource(getPresenter().getAdmissionDsmDS());
        dischargeDSMIVDsmSelectItem.setLength(500);
        dischargeDSMIVDsmSelectItem.setWidth(500);
        UIFormatter.configureTextItem(dischargeDSMIVDsmSelectItem, "Enter Code or Description...");

        configureForm(diagnosisForm, "admissionEventDiagnosisForm");
        diagnosisForm.setWidth(580);
        diagnosisForm.setHeight(500);
        // A single column, so each picker sits on its own row at full width.
        diagnosisForm.setNumCols(1);
        diagnosisForm.setCellPadding(5);
        // As with the main form, each call adds this form to formList again.
        formList.add(diagnosisForm);

        dischargeDiagnosisCodeItem.setEndRow(true);
        dischargeDRGSelectItem.setEndRow(true);
        dischargeDSMIVDsmSelectItem.setEndRow(true);

        diagnosisForm.setItems(new FormItem[]
        { dischargeDiagnosisCodeItem, dischargeDRGSelectItem, dischargeDSMIVDsmSelectItem });

        // The section id goes through getAutomationID like the field ids, so anything locating the
        // section depends on this name.
        diagnosisSection.setID(getAutomationID("admissionEventDiagnosisSection"));
        // The section starts expanded but the user may collapse it.
        diagnosisSection.setExpanded(true);
        diagnosisSection.setCanCollapse(true);
        diagnosisSection.addItem(diagnosisForm);

        return diagnosisSection;
    }

}

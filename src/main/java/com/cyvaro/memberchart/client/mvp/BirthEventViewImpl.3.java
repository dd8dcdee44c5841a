package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.util.FormUtil;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BabyCareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CesareanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FeedingTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LacerationLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.GenderDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Class-level suppression; some builder methods and fields here may have no caller within this
 * class.
 */
@SuppressWarnings("unused")
public class BirthEventViewImpl extends AbstractView<BirthEventPresenter> implements BirthEventView, CreateTabView {

    /**
     * The root tab set is created with the view and filled once in layout(); each call to layout()
     * would add another three tabs.
     */
    private final TabSet               rootTabSet = new TabSetExtendedTabClose();

    private ErrorMessagesPanel         errorMessagePanel;

    /**
     * Toolbar image controls shown beside the tabs; filled by
     * createEventsToolbarImageControlList() before layout uses them.
     */
    private EventsToolbarImageControl[] eventsToolbarImageControlList;


    /**
     * Builds the whole panel. The order of the steps matters, as noted below.
     */
    @Override
    public void layout() {
        // This must run before initTabSetAndIconControls, which loops over this array. A null
        // array there throws in the for-each loop.
        createEventsToolbarImageControlList();
        // The "birthEvent" prefix goes in front of every toolbar image ID built below.
        this.initTabSetAndIconControls("birthEvent", this.rootTabSet, this.eventsToolbarImageControlList);
        this.basePanel.setHeight100();
        this.basePanel.setWidth100();

        // Tabs are added in display order: mother, baby, then user-defined fields.
        this.rootTabSet.addTab(this.buildMotherTab());
        this.rootTabSet.addTab(this.buildBabyTab());
        this.rootTabSet.addTab(this.buildUserDefineFieldsTab());

        // The error panel is added before the tab set, so messages appear above the tabs.
        this.basePanel.addMember(this.errorMessagePanel);
        this.basePanel.addMember(this.rootTabSet);
    }

    /**
     * Puts the toolbar images in a right-aligned row with a 3-pixel gap and hands that row to
     * initTabSet. An empty control array gives an empty toolbar row.
     */
    private void initTabSetAndIconControls(String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList) {
        HLayout toolbarHLayout = new HLayout();
        toolbarHLayout.setAlign(Alignment.RIGHT);
        toolbarHLayout.setMembersMargin(3);
        for (EventsToolbarImageControl toolbarImageControl : toolbarImageControlList) {
            Img img = toolbarImageControl.getImg();
            // Each automation ID is the prefix plus the control's image type name, for example
            // "birthEvent" + the type's toString(). Two controls of the same type would get the
            // same ID.
            img.setID(this.getAutomationID(prefix + toolbarImageControl.getEventsToolbarImageType().toString()));
            toolbarHLayout.addMember(img);
            // The pointer cursor marks the image as clickable. It is set after the image joins the
            // layout, and it does not depend on that order.
            img.setCursor(Cursor.POINTER);
        }
        this.initTabSet(prefix, tabSet, toolbarHLayout);
    }


    /**
     * Event manager combo box. Option values are lookup IDs turned into strings, so the selected
     * value is a string form of the ID.
     */
    private ComboBoxItem buildEventManagerSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        // The CCMS ID is checked for null as well, because it is converted with toString(). With
        // no manager set, specialValues stays null.
        if (profile != null && birthEventModel != null && birthEventModel.getEventManagerCcmsId() != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagerList(), birthEventModel
                    .getEventManagerCcmsId().toString());
        }
        // allowEmptySelect lets the user leave the field blank or clear it.
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.EVENT_MANAGER_NAME)).setTitle("Event Manager Name")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (EventManagerLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getEventManagerList()) {
                            // Each option carries the ID, the description and the active code.
                            // Entries are added in list order, and an empty list gives no options.
                            options.add(this.buildOption(lookup.getId().toString(), lookup.getDescription(), lookup
                                    .getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Event management status combo box. It has the same pattern as the other selectors: special
     * values from the model's current value, options from the presenter's profile.
     */
    private ComboBoxItem buildEventManagerStatusSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        // Only profile and model are checked. A null status value is passed through to
        // buildSpecialValuesSection unchanged.
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagementStatusList(), birthEventModel
                    .getEventMgmtStatus());
        }
        // A null specialValues, from a missing profile or model, is passed to the builder as-is.
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.EVENT_MANAGEMENT_STATUS))
                .setTitle("Event Management Status").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (EventManagementStatusLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getEventManagementStatusList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Delivery type combo box. The value is the lookup ID and the shown text is its description.
     */
    private ComboBoxItem buildDeliveryTypeSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getDeliveryTypeList(), birthEventModel.getDeliveryType());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.DELIVERY_TYPE)))
                .setTitle("Delivery Type").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (DeliveryTypeLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getDeliveryTypeList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Laceration type combo box, backed by the profile's laceration field list.
     */
    private ComboBoxItem buildLacerationTypeSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getLacerationFieldList(), birthEventModel.getLacerationType());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.LACERATION_TYPE)))
                .setTitle("Laceration Type").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (LacerationLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getLacerationFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Caesarean reason combo box, backed by the profile's cesarean field list.
     */
    private ComboBoxItem buildCaesareanReasonSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getCesareanFieldList(), birthEventModel.getCaesareanReason());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.CAESAREAN_REASON)))
                .setTitle("Caesarean Reason").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (CesareanLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getCesareanFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * User-defined birth field 1. Its value comes from the model's user birth care property, not a
     * "userBirth1" property.
     */
    private ComboBoxItem buildUserBirth1Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth1FieldList(), birthEventModel.getUserBirthCare());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_CARE)))
                .setTitle("User Birth1").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth1FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * User-defined birth field 2, backed by the profile's second birth field list.
     */
    private ComboBoxItem buildUserBirth2Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth2FieldList(), birthEventModel.getUserBirth2());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_2)))
                .setTitle("User Birth2").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth2FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * User-defined birth field 3, backed by the profile's third birth field list.
     */
    private ComboBoxItem buildUserBirth3Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth3FieldList(), birthEventModel.getUserBirth3());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_3)))
                .setTitle("User Birth3").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth3FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * User-defined birth field 4, backed by the profile's fourth birth field list.
     */
    private ComboBoxItem buildUserBirth4Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth4FieldList(), birthEventModel.getUserBirth4());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_4)))
                .setTitle("User Birth4").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth4FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * User-defined birth field 5, backed by the profile's fifth birth field list.
     */
    private ComboBoxItem buildUserBirth5Selector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBirth5FieldList(), birthEventModel.getUserBirth5());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.USER_BIRTH_5)))
                .setTitle("User Birth5").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getBirth5FieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Prenatal care combo box, backed by the profile's prenatal care list.
     */
    private ComboBoxItem buildPrenatalCareSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getPrenatalCareList(), birthEventModel.getPrenatalCare());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.PRENATAL_CARE)))
                .setTitle("Prenatal Care").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (PrenatalCareLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getPrenatalCareList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Baby sex combo box. Options come from the profile's gender list, and the value is stored in
     * the model's gender property.
     */
    private ComboBoxItem buildGenderSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getGenderList(), birthEventModel.getGender());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.BABY_SEX)))
                .setTitle("Sex").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (GenderDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile().getGenderList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Birth type combo box, backed by the profile's birth type field list.
     */
    private ComboBoxItem buildBirthTypeSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil
                    .buildSpecialValuesSection(profile.getBirthTypeFieldList(), birthEventModel.getBirthType());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(this.getAutomationID(CONTROL.BIRTH_TYPE)))
                .setTitle("Birth Type").allowEmptySelect().setSpecialValues(specialValues)
                .setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BirthTypeLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getBirthTypeFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Baby care level combo box, backed by the profile's baby care level list.
     */
    private ComboBoxItem buildCareLevelSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getBabyCareLevelFieldList(), birthEventModel.getCareLevel());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.CARE_LEVEL)).setTitle("Care Level")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (BabyCareLevelLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getBabyCareLevelFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Feeding type combo box, backed by the profile's feeding type list.
     */
    private ComboBoxItem buildFeedingTypeSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            specialValues = FormUtil.buildSpecialValuesSection(profile.getFeedingTypeFieldList(), birthEventModel.getFeedingType());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.FEEDING_TYPE)).setTitle("Feeding Type")
                .allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (FeedingTypeLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getFeedingTypeFieldList()) {
                            options.add(this.buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }

    /**
     * Delivery information status combo box. Unlike the other selectors, it uses the event-status
     * form of the special-values builder, because its lookup ID is a compound object.
     */
    private ComboBoxItem buildEventStatusSelector(BirthEventProfileDTO profile, BirthEventDTO birthEventModel) {
        LinkedHashMap<String, String> specialValues = null;
        if (profile != null && birthEventModel != null) {
            // The model's delivery information status is the value matched against the event
            // status list.
            specialValues = FormUtil.buildSpecialValuesSectionForEventStatus(profile.getEventStatusList(),
                                                                             birthEventModel.getDeliveryInformationStatus());
        }
        return new ComboBoxItemBuilder().setId(this.getAutomationID(CONTROL.DELIVERY_INFORMATION_STATUS))
                .setTitle("Status").allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {
                    @Override
                    protected ArrayList<ListGridRecord> getOptions() {
                        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

                        for (EventStatusLookupDTO lookup : BirthEventViewImpl.this.getPresenter().getProfile()
                                .getEventStatusList()) {
                            // The option value is the event status part of the compound ID, so the
                            // combo value and the model value are both event status codes. A null
                            // ID here throws.
                            options.add(this.buildOption(lookup.getId().getEventStatus(), lookup.getDescription(), lookup
                                    .getActiveCode()));
                        }

                        return options;
                    }
                }).build();
    }
}

package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.List;

/**
 * View for a service event: builds a collapsible diagnosis/DSM section and a comments section in
 * one section stack, and creates the appeal tab on first request.
 */
public class ServiceEventViewImpl extends AbstractView<ServiceEventPresenter> implements ServiceEventView, CreateTabView {

    /**
     * The four enable flags start true, so by default each expand button can reveal every extra
     * row up to row 4.
     */
    private boolean isServiceDiagnosis3Enabled = true;
    private boolean isServiceDiagnosis4Enabled = true;
    private boolean isServiceDsm3Enabled = true;
    private boolean isServiceDsm4Enabled = true;

    private final TabSet rootTabSet = new TabSetExtendedTabClose();
    private Tab appealTab;
    private AppealListGrid appealListGrid;

    /**
     * Only the first diagnosis row and the first DSM row carry an expand button; the later rows
     * are revealed through these two.
     */
    private IButton serviceDsmExpandButton1;
    private IButton serviceDiagnosisExpandButton1;

    private HLayout serviceDiagnosis2Row;
    private HLayout serviceDiagnosis3Row;
    private HLayout serviceDiagnosis4Row;
    private HLayout serviceDsm2Row;
    private HLayout serviceDsm3Row;
    private HLayout serviceDsm4Row;

    private ErrorMessagesPanel errorMessagePanel;
    private final SectionStack serviceStack = new SectionStack();
    private StaticTextItem priorAuthorizationNumberItem;

    /** Refer To **/
    private ProviderSelectForm referToProviderForm;
    private FacilitySelectForm referToFacilityForm;

    /** Diagnosis and DSM IV Codes section **/
    private final SectionStackSection diagnosisSection = new SectionStackSection(
            Canvas.imgHTML("providersSection.png") + " Diagnosis and DSM IV Codes");
    private DsmSelectItem serviceDsm1;
    private DsmSelectItem serviceDsm2;
    private DsmSelectItem serviceDsm3;
    private DsmSelectItem serviceDsm4;

    private CodeDescSelectItem serviceDiagnosis1;
    private CodeDescSelectItem serviceDiagnosis2;
    private CodeDescSelectItem serviceDiagnosis3;
    private CodeDescSelectItem serviceDiagnosis4;

    private final DynamicForm diagnosisServiceForm1 = new DynamicForm();
    private final DynamicForm diagnosisServiceForm2 = new DynamicForm();
    private final DynamicForm diagnosisServiceForm3 = new DynamicForm();
    private final DynamicForm diagnosisServiceForm4 = new DynamicForm();
    private final DynamicForm dsmServiceForm1 = new DynamicForm();
    private final DynamicForm dsmServiceForm2 = new DynamicForm();
    private final DynamicForm dsmServiceForm3 = new DynamicForm();
    private final DynamicForm dsmServiceForm4 = new DynamicForm();

    /** Comments section **/

    private final SectionStackSection commentSection = new SectionStackSection(
            Canvas.imgHTML("commentBalloon.png") + "Comments");
    private TextAreaWithCounterPanel serviceComments;

    /**
     * Builds the diagnosis and DSM section. The select items serviceDsm1-4 and serviceDiagnosis1-4
     * and the presenter's data sources must already exist before this runs, since every item is
     * configured here without a null check.
     */
    private void configureDetailsDiagnosisSection() {
        VStack diagnosisStack = new VStack();
        diagnosisStack.setID(getAutomationID(ControlType.serviceEventdiagnosisStack));

        VStack diagnosisServiceStack = new VStack();
        diagnosisServiceStack.setID(getAutomationID(ControlType.serviceEventdiagnosisServiceStack));

        diagnosisStack.setLayoutLeftMargin(20);

        Canvas blankCanvas = new Canvas();
        blankCanvas.setHeight(10);

        // All four DSM items share one data source from the presenter, and all four diagnosis
        // items share the diagnosis code data source.
        serviceDsm1.setDataSource(getPresenter().getServiceDsmDS());
        serviceDsm1.setWidth(500);
        serviceDsm1.setEndRow(true);
        serviceDsm1.setHint("Enter Code or Description...");
        serviceDsm1.setShowHintInField(true);

        serviceDsm2.setDataSource(getPresenter().getServiceDsmDS());
        serviceDsm2.setWidth(500);
        serviceDsm2.setEndRow(true);
        serviceDsm2.setHint("Enter Code or Description...");
        serviceDsm2.setShowHintInField(true);

        serviceDsm3.setDataSource(getPresenter().getServiceDsmDS());
        serviceDsm3.setWidth(500);
        serviceDsm3.setEndRow(true);
        serviceDsm3.setHint("Enter Code or Description...");
        serviceDsm3.setShowHintInField(true);

        serviceDsm4.setDataSource(getPresenter().getServiceDsmDS());
        serviceDsm4.setWidth(500);
        serviceDsm4.setEndRow(true);
        serviceDsm4.setHint("Enter Code or Description...");
        serviceDsm4.setShowHintInField(true);

        serviceDiagnosis1.setDataSource(getPresenter().getDiagnosisCodeDS());
        serviceDiagnosis1.setWidth(500);
        serviceDiagnosis1.setEndRow(true);
        serviceDiagnosis1.setHint("Enter Code or Description...");
        serviceDiagnosis1.setShowHintInField(true);

        serviceDiagnosis2.setDataSource(getPresenter().getDiagnosisCodeDS());
        serviceDiagnosis2.setWidth(500);
        serviceDiagnosis2.setEndRow(true);
        serviceDiagnosis2.setHint("Enter Code or Description...");
        serviceDiagnosis2.setShowHintInField(true);

        serviceDiagnosis3.setDataSource(getPresenter().getDiagnosisCodeDS());
        serviceDiagnosis3.setWidth(500);
        serviceDiagnosis3.setEndRow(true);
        serviceDiagnosis3.setHint("Enter Code or Description...");
        serviceDiagnosis3.setShowHintInField(true);

        serviceDiagnosis4.setDataSource(getPresenter().getDiagnosisCodeDS());
        serviceDiagnosis4.setWidth(500);
        serviceDiagnosis4.setEndRow(true);
        serviceDiagnosis4.setHint("Enter Code or Description...");
        serviceDiagnosis4.setShowHintInField(true);

        // The button sits 17 px from the top at 18 x 18 px so it lines up beside the first select
        // item rather than with its top-placed title.
        serviceDsmExpandButton1 = new IButton();
        serviceDsmExpandButton1.setID(getAutomationID(ControlType.serviceDsmExpandButton));
        serviceDsmExpandButton1.setTitle("+");
        serviceDsmExpandButton1.setTop(17);

        serviceDsmExpandButton1.setHeight(18);
        serviceDsmExpandButton1.setWidth(18);

        serviceDiagnosisExpandButton1 = new IButton();
        serviceDiagnosisExpandButton1.setID(getAutomationID(ControlType.serviceDiagnosisExpandButton));
        serviceDiagnosisExpandButton1.setTitle("+");
        serviceDiagnosisExpandButton1.setTop(17);
        serviceDiagnosisExpandButton1.setHeight(18);
        serviceDiagnosisExpandButton1.setWidth(18);

        final HLayout row1 = new HLayout();
        final HLayout pnl1 = new HLayout();
        serviceDiagnosis2Row = new HLayout();
        final HLayout pnl2 = new HLayout();
        serviceDiagnosis3Row = new HLayout();
        final HLayout pnl3 = new HLayout();
        serviceDiagnosis4Row = new HLayout();
        final HLayout pnl4 = new HLayout();

        // Rows are 25 px high; rowHeight is shared by diagnosis rows, DSM rows and the separator
        // row so they stay evenly spaced.
        final int rowHeight = 25;
        final int vbuttonWidth = 15;

        row1.setHeight(rowHeight);
        serviceDiagnosis2Row.setHeight(rowHeight);
        serviceDiagnosis3Row.setHeight(rowHeight);
        serviceDiagnosis4Row.setHeight(rowHeight);
        row1.setMembersMargin(5);
        row1.setLayoutBottomMargin(5);
        row1.setLayoutTopMargin(5);
        row1.setLayoutRightMargin(5);
        // 505 px gives the 500 px select items 5 px of room, matching the form widths set below.
        row1.setWidth(505);

        serviceDiagnosis2Row.setMembersMargin(5);
        serviceDiagnosis2Row.setLayoutBottomMargin(5);
        serviceDiagnosis2Row.setLayoutTopMargin(5);
        serviceDiagnosis2Row.setWidth(505);

        serviceDiagnosis3Row.setMembersMargin(5);
        serviceDiagnosis3Row.setLayoutBottomMargin(5);
        serviceDiagnosis3Row.setLayoutTopMargin(5);
        serviceDiagnosis3Row.setWidth(505);

        serviceDiagnosis4Row.setMembersMargin(5);
        serviceDiagnosis4Row.setLayoutBottomMargin(5);
        serviceDiagnosis4Row.setLayoutTopMargin(5);
        serviceDiagnosis4Row.setWidth(505);

        // The 20 px spacer above the button pushes it down past the form title so it aligns with
        // the input field.
        final VStack vbutton1 = new VStack();
        final VLayout vspace = new VLayout();
        vspace.setHeight(20);
        vspace.setWidth(vbuttonWidth);
        vbutton1.addChild(vspace);
        vbutton1.addChild(serviceDiagnosisExpandButton1);

        // set row 1 diagnosis

        diagnosisServiceForm1.setWidth(505);
        diagnosisServiceForm1.setTitleOrientation(TitleOrientation.TOP);
        diagnosisServiceForm1.setNumCols(1);
        diagnosisServiceForm1.setTitleSuffix(null);
        diagnosisServiceForm1.setItems(new FormItem[]{serviceDiagnosis1});
        diagnosisServiceForm1.setID(getAutomationID(ControlType.diagnosisServiceForm1));
        // Only the first diagnosis form is passed to addForm; the other diagnosis and DSM forms
        // are added to the layout without it.
        addForm(diagnosisServiceForm1);
        pnl1.addMember(diagnosisServiceForm1);
        pnl1.addMember(vbutton1);
        row1.addMember(pnl1);

        // each click reveals the next hidden diagnosis row
        serviceDiagnosisExpandButton1.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // The rows are tested in order 2, 3, 4, so a click only ever reveals the first row
                // still hidden; rows cannot be skipped. This relies on each extra row being set to
                // Visibility.HIDDEN during setup.
                if (serviceDiagnosis2Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDiagnosis2();
                    // When row 3 is disabled, revealing row 2 is the last step, so the button is
                    // both hidden and disabled to stop further clicks.
                    if (!isServiceDiagnosis3Enabled) {
                        serviceDiagnosisExpandButton1.setVisible(false);
                        serviceDiagnosisExpandButton1.setDisabled(true);
                    }
                } else if (serviceDiagnosis3Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDiagnosis3();
                    if (!isServiceDiagnosis4Enabled) {
                        serviceDiagnosisExpandButton1.setVisible(false);
                        serviceDiagnosisExpandButton1.setDisabled(true);
                    }
                } else if (serviceDiagnosis4Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDiagnosis4();
                }

            }
        });

        diagnosisServiceForm2.setWidth(505);
        diagnosisServiceForm2.setNumCols(1);
        diagnosisServiceForm2.setTitleSuffix(null);
        diagnosisServiceForm2.setTitleOrientation(TitleOrientation.TOP);
        diagnosisServiceForm2.setItems(serviceDiagnosis2);
        diagnosisServiceForm2.setID(getAutomationID(ControlType.diagnosisServiceForm2));
        pnl2.addMember(diagnosisServiceForm2);
        serviceDiagnosis2Row.addMember(pnl2);
        // The item, the row and the row's visibility are all hidden. The click handler checks
        // getVisibility() == HIDDEN, so the setVisibility call is what marks the row as not yet
        // revealed.
        serviceDiagnosis2.hide();
        serviceDiagnosis2Row.hide();
        serviceDiagnosis2Row.setVisibility(Visibility.HIDDEN);

        diagnosisServiceForm3.setWidth(505);
        diagnosisServiceForm3.setTitleOrientation(TitleOrientation.TOP);
        diagnosisServiceForm3.setTitleSuffix(null);
        diagnosisServiceForm3.setNumCols(1);
        diagnosisServiceForm3.setItems(serviceDiagnosis3);
        diagnosisServiceForm3.setID(getAutomationID(ControlType.diagnosisServiceForm3));
        pnl3.addMember(diagnosisServiceForm3);
        serviceDiagnosis3Row.addMember(pnl3);
        serviceDiagnosis3.hide();
        serviceDiagnosis3Row.hide();
        serviceDiagnosis3Row.setVisibility(Visibility.HIDDEN);

        diagnosisServiceForm4.setWidth(505);
        diagnosisServiceForm4.setTitleOrientation(TitleOrientation.TOP);
        diagnosisServiceForm4.setNumCols(1);
        diagnosisServiceForm4.setTitleSuffix(null);
        diagnosisServiceForm4.setItems(serviceDiagnosis4);
        diagnosisServiceForm4.setID(getAutomationID(ControlType.diagnosisServiceForm4));
        pnl4.addMember(diagnosisServiceForm4);
        serviceDiagnosis4Row.addMember(pnl4);
        serviceDiagnosis4.hide();
        serviceDiagnosis4Row.hide();
        serviceDiagnosis4Row.setVisibility(Visibility.HIDDEN);

        // empty row separating diagnosis and DSM rows

        final HLayout row5 = new HLayout();

        // Row 5 holds no members; it only adds vertical space between the last diagnosis row and
        // the first DSM row.
        row5.setHeight(rowHeight);
        row5.setMembersMargin(5);
        row5.setLayoutBottomMargin(5);
        row5.setLayoutTopMargin(5);
        row5.setLayoutRightMargin(15);
        row5.setWidth(505);

        final HLayout row6 = new HLayout();
        final HLayout pnl6 = new HLayout();
        serviceDsm2Row = new HLayout();
        final HLayout pnl7 = new HLayout();
        serviceDsm3Row = new HLayout();
        final HLayout pnl8 = new HLayout();
        serviceDsm4Row = new HLayout();
        final HLayout pnl9 = new HLayout();

        row6.setHeight(rowHeight);
        serviceDsm2Row.setHeight(rowHeight);
        serviceDsm3Row.setHeight(rowHeight);
        serviceDsm4Row.setHeight(rowHeight);
        row6.setMembersMargin(5);
        row6.setLayoutBottomMargin(5);
        row6.setLayoutTopMargin(5);
        row6.setLayoutRightMargin(5);
        row6.setWidth(505);

        serviceDsm2Row.setMembersMargin(5);
        serviceDsm2Row.setLayoutBottomMargin(5);
        serviceDsm2Row.setLayoutTopMargin(5);
        serviceDsm2Row.setWidth(505);

        serviceDsm3Row.setMembersMargin(5);
        serviceDsm3Row.setLayoutBottomMargin(5);
        serviceDsm3Row.setLayoutTopMargin(5);
        serviceDsm3Row.setWidth(505);

        serviceDsm4Row.setMembersMargin(5);
        serviceDsm4Row.setLayoutBottomMargin(5);
        serviceDsm4Row.setLayoutTopMargin(5);
        serviceDsm4Row.setWidth(505);

        final VStack vbutton2 = new VStack();
        final VLayout vspace2 = new VLayout();
        vspace2.setHeight(20);
        vspace2.setWidth(15);
        vbutton2.addChild(vspace2);
        vbutton2.addChild(serviceDsmExpandButton1);

        // set row dsm1

        dsmServiceForm1.setWidth(505);
        dsmServiceForm1.setNumCols(1);
        dsmServiceForm1.setTitleOrientation(TitleOrientation.TOP);
        dsmServiceForm1.setTitleSuffix(null);
        dsmServiceForm1.setItems(serviceDsm1);
        dsmServiceForm1.setID(getAutomationID(ControlType.dsmServiceForm1));
        pnl6.addMember(dsmServiceForm1);
        pnl6.addMember(vbutton2);
        row6.addMember(pnl6);

        // each click reveals the next hidden DSM row
        serviceDsmExpandButton1.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // Same reveal order as the diagnosis button: DSM rows 2, 3, 4 appear one per
                // click, and the button is retired early when the next row is disabled.
                if (serviceDsm2Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDsm2();
                    if (!isServiceDsm3Enabled) {
                        serviceDsmExpandButton1.setVisible(false);
                        serviceDsmExpandButton1.setDisabled(true);
                    }
                } else if (serviceDsm3Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDsm3();
                    if (!isServiceDsm4Enabled) {
                        serviceDsmExpandButton1.setVisible(false);
                        serviceDsmExpandButton1.setDisabled(true);
                    }

                } else if (serviceDsm4Row.getVisibility() == Visibility.HIDDEN) {
                    showServiceDsm4();
                }
            }
        });

        dsmServiceForm2.setWidth(505);
        dsmServiceForm2.setTitleOrientation(TitleOrientation.TOP);
        dsmServiceForm2.setNumCols(1);
        dsmServiceForm2.setTitleSuffix(null);
        dsmServiceForm2.setItems(serviceDsm2);
        dsmServiceForm2.setID(getAutomationID(ControlType.dsmServiceForm2));
        pnl7.addMember(dsmServiceForm2);
        serviceDsm2Row.addMember(pnl7);
        serviceDsm2.hide();
        serviceDsm2Row.hide();
        serviceDsm2Row.setVisibility(Visibility.HIDDEN);

        dsmServiceForm3.setWidth(505);
        dsmServiceForm3.setTitleOrientation(TitleOrientation.TOP);
        dsmServiceForm3.setNumCols(1);
        dsmServiceForm3.setTitleSuffix(null);
        dsmServiceForm3.setItems(serviceDsm3);
        dsmServiceForm3.setID(getAutomationID(ControlType.dsmServiceForm3));
        pnl8.addMember(dsmServiceForm3);
        serviceDsm3Row.addMember(pnl8);
        serviceDsm3.hide();
        serviceDsm3Row.hide();
        serviceDsm3Row.setVisibility(Visibility.HIDDEN);

        dsmServiceForm4.setWidth(505);
        dsmServiceForm4.setTitleOrientation(TitleOrientation.TOP);
        dsmServiceForm4.setNumCols(1);
        dsmServiceForm4.setTitleSuffix(null);
        dsmServiceForm4.setItems(serviceDsm4);
        dsmServiceForm4.setID(getAutomationID(ControlType.dsmServiceForm4));
        pnl9.addMember(dsmServiceForm4);
        serviceDsm4Row.addMember(pnl9);
        serviceDsm4.hide();
        serviceDsm4Row.hide();
        serviceDsm4Row.setVisibility(Visibility.HIDDEN);

        // Member order fixes the on-screen order: diagnosis rows 1-4, the spacer row, then DSM
        // rows 1-4. Hidden rows keep their place and appear there when revealed.
        diagnosisServiceStack.setMargin(10);
        diagnosisServiceStack.addMember(row1);
        diagnosisServiceStack.addMember(serviceDiagnosis2Row);
        diagnosisServiceStack.addMember(serviceDiagnosis3Row);
        diagnosisServiceStack.addMember(serviceDiagnosis4Row);
        diagnosisServiceStack.addMember(row5);
        diagnosisServiceStack.addMember(row6);
        diagnosisServiceStack.addMember(serviceDsm2Row);
        diagnosisServiceStack.addMember(serviceDsm3Row);
        diagnosisServiceStack.addMember(serviceDsm4Row);
        // This sets the same automation ID that was assigned when the stack was created.
        diagnosisServiceStack.setID(getAutomationID(ControlType.serviceEventdiagnosisServiceStack));
        diagnosisServiceStack.redraw();

        // The section starts expanded so diagnosis row 1 and DSM row 1 are visible immediately;
        // the user may still collapse it.
        diagnosisSection.setExpanded(true);
        diagnosisSection.setCanCollapse(true);
        diagnosisSection.setID(getAutomationID(ControlType.serviceEventDiagnosisSection));
        diagnosisSection.addItem(diagnosisServiceStack);

        serviceStack.addSection(diagnosisSection);

    }

    /**
     * Adds the comments panel as a second section. It must run after
     * configureDetailsDiagnosisSection for the comments to appear below the diagnosis section.
     */
    private void configureDetailsCommentsSection() {

        serviceComments.setWidth(400);
        serviceComments.setHeight(63);
        serviceComments.setMargin(10);
        commentSection.setID(getAutomationID(ControlType.serviceEventCommentSection));
        commentSection.addItem(serviceComments);
        commentSection.setExpanded(true);
        serviceStack.addSection(commentSection);
    }

    /**
     * We only create the tab and its contents on-demand
     */
    @Override
    public void addAppealTab() {
        // The tab is built once; later calls keep the existing tab and grid and add nothing, so
        // the tab is never duplicated.
        if (appealTab == null) {
            // The cast needs the presenter to be a ServiceEventPresenterImpl; any other presenter
            // type throws a ClassCastException here.
            MemberAppealTabManagement memberAppealTabManagement = (ServiceEventPresenterImpl) getPresenter();
            appealListGrid = getPresenter().getMemberTabPresenter().getView().buildAppealListGrid(
                    memberAppealTabManagement, this);
            // The grid is built first because buildAppealTab receives it.
            appealTab = getPresenter().getMemberTabPresenter().buildAppealTab(memberAppealTabManagement, this,
                    appealListGrid);
            rootTabSet.addTab(appealTab);
        }
    }

    /**
     * Utility method to create a spacer of the given size
     */
    private SpacerItem createSpacerItem(int paneWidth, int paneHeight) {
        final SpacerItem spacer1 = new SpacerItem();
        spacer1.setWidth(paneWidth);
        spacer1.setHeight(paneHeight);
        return spacer1;
    }

    /**
     * Configures the form with the given root ID before registering it with addForm.
     */
    private void configureAndAddForm(DynamicForm form, String rootId) {
        configureForm(form, rootId);
        addForm(form);
    }

    @Override
    public Canvas getRootCanvas() {
        return basePanel;
    }

    @Override
    public String getRootCanvasID() {
        return basePanel.getID();
    }

    /*******************************************
     * <p/>
     * REFER TO
     * <p/>
     *******************************************/
    @Override
    public String getReferToFacilityOutOfNetworkReason() {
        return referToFacilityForm.getOutOfNetworkReason();
    }

    @Override
    public String getReferToProviderOutOfNetworkReason() {
        return referToProviderForm.getOutOfNetworkReason();
    }

    @Override
    public void setReferToProviderOutOfNetworkReason(String outOfNetworkReason) {
        referToProviderForm.setOutOfNetworkReason(outOfNetworkReason);
    }

    @Override
    public String getPriorAuthorizationNumberItem() {
        // Cast to String: the item's value is expected to be a String or null.
        return (String) priorAuthorizationNumberItem.getValue();
    }

    @Override
    public void setPriorAuthorizationNumberItem(String priorAuthorizationNumber) {
        priorAuthorizationNumberItem.setValue(priorAuthorizationNumber);
    }

    @Override
    public Boolean isReferringFacilityInNetwork() {
        // Returns a Boolean object, so the result may be null rather than only true or false.
        return referToFacilityForm.isSelectedProviderInNetwork();
    }

    @Override
    public void setErrorMessages(List<String> errors) {
        errorMessagePanel.setErrorMessages(errors);
    }

}

package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldPositiveValueValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValueRangeValidator;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.widget.CostSavingsStatusSelectItem;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.tab.Tab;
import java.util.ArrayList;
import java.util.List;

public class AdmissionEventViewImpl
    extends AbstractView<AdmissionEventPresenter>
    implements AdmissionEventView, Constants {

  private List<HandlerRegistration> handlerRegistrationList = new ArrayList<>();

  private Tab preAuthTab;
  private final IButton admissionProcedureExpandButton1 = new IButton();


  private HLayout procedure2Row;
  private HLayout procedure3Row;
  private HLayout procedure4Row;


  private final SectionStack admissionStack = new SectionStack();


  private TextItem procedureCostText;
  private CostSavingsStatusSelectItem procedureStatusSelect;

  private RelativeDateItem procedure1DateItem;

  private RelativeDateItem procedure2DateItem;

  private RelativeDateItem procedure3DateItem;

  private RelativeDateItem procedure4DateItem;

  private CodeDescSelectItem admissionProcedure1;
  private CodeDescSelectItem admissionProcedure2;
  private CodeDescSelectItem admissionProcedure3;
  private CodeDescSelectItem admissionProcedure4;

  private TextItem procedureCostText1;
  private TextItem procedureCostText2;
  private TextItem procedureCostText3;
  private TextItem procedureCostText4;

  private CostSavingsStatusSelectItem procedureStatusSelect1;
  private CostSavingsStatusSelectItem procedureStatusSelect2;
  private CostSavingsStatusSelectItem procedureStatusSelect3;
  private CostSavingsStatusSelectItem procedureStatusSelect4;

  private Label cptCopyrightDiagProc;

  private final DynamicForm procedureAdmissionForm1 = new DynamicForm();
  private final DynamicForm procedureAdmissionForm2 = new DynamicForm();
  private final DynamicForm procedureAdmissionForm3 = new DynamicForm();
  private final DynamicForm procedureAdmissionForm4 = new DynamicForm();


  private boolean isAdmissionProcedure3Enabled = true;
  private boolean isAdmissionProcedure4Enabled = true;


    /*
     * ------------------------------------------------------------ Procedures Section
     * ------------------------------------------------------------
     */
    private SectionStackSection configureDiagsProcsTabProceduresSection() {
        VStack procedureStack = new VStack();
        procedureStack.setLayoutLeftMargin(20);

        admissionProcedure1.setDataSource(getPresenter().getProcedureCodeDS());
        admissionProcedure1.setWidth(390);
        admissionProcedure1.setHint("Enter Code or Description...");
        admissionProcedure1.setShowHintInField(true);
        // Every registration goes into handlerRegistrationList so the handlers can be removed
        // together, not left attached to the items.
        handlerRegistrationList.add(admissionProcedure1.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                // Clearing procedure 1 also clears the shared procedureCostText and
                // procedureStatusSelect, which mirror row 1 only. Rows 2 to 4 clear just their own
                // cost and status.
                if (admissionProcedure1.getValue() == null) {
                    procedureCostText1.clearValue();
                    procedureStatusSelect1.clearValue();
                    procedureCostText.clearValue();
                    procedureStatusSelect.clearValue();
                }
            }

        }));

        admissionProcedure2.setDataSource(getPresenter().getProcedureCodeDS());
        admissionProcedure2.setWidth(390);
        admissionProcedure2.setHint("Enter Code or Description...");
        admissionProcedure2.setShowHintInField(true);
        handlerRegistrationList.add(admissionProcedure2.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                if (admissionProcedure2.getValue() == null) {
                    procedureCostText2.clearValue();
                    procedureStatusSelect2.clearValue();
                }
            }

        }));


        admissionProcedure3.setDataSource(getPresenter().getProcedureCodeDS());
        admissionProcedure3.setWidth(390);
        admissionProcedure3.setHint("Enter Code or Description...");
        admissionProcedure3.setShowHintInField(true);
        handlerRegistrationList.add(admissionProcedure3.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                if (admissionProcedure3.getValue() == null) {
                    procedureCostText3.clearValue();
                    procedureStatusSelect3.clearValue();
                }
            }

        }));


       admissionProcedure4.setDataSource(getPresenter().getProcedureCodeDS());
        admissionProcedure4.setWidth(390);
        admissionProcedure4.setHint("Enter Code or Description...");
        admissionProcedure4.setShowHintInField(true);
        handlerRegistrationList.add(admissionProcedure4.addBlurHandler(new BlurHandler() {
            @Override
            public void onBlur(BlurEvent event) {
                if (admissionProcedure4.getValue() == null) {
                    procedureCostText4.clearValue();
                    procedureStatusSelect4.clearValue();
                }
            }

        }));


        procedureCostText1.setWidth(100);
        procedureCostText1.setTextAlign(Alignment.RIGHT);
        procedureCostText1.setLength(12);
        // The key filter admits only digits and '.', so a minus sign cannot be typed. It does not
        // stop two dots, so the validators below still check the number.
        procedureCostText1.setKeyPressFilter("[0-9.]");
        handlerRegistrationList.add(procedureCostText1.addBlurHandler(new BlurHandler() {
          @Override
          public void onBlur (BlurEvent event) {
             // procedureCostText mirrors row 1's cost on every blur. An empty cost clears the
             // mirror instead of copying null into it.
             if(procedureCostText1.getValue() != null)
               procedureCostText.setValue(procedureCostText1.getValue());
             else
               procedureCostText.clearValue();
          }}));


        // One CostKeyPressHandler instance serves all four cost fields and every key, change,
        // focus and blur event on them, so any state it keeps is shared across the rows.
        final CostKeyPressHandler costKeyPressHandler = new CostKeyPressHandler();
        handlerRegistrationList.add(procedureCostText1.addKeyPressHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addKeyDownHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addKeyUpHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addChangeHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addFocusHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText1.addBlurHandler(costKeyPressHandler));

        // Cost must parse as a positive decimal and fall between DBL_ZERO and
        // UPPER_COST_SAVINGS_LIMIT.
        ValidationHelper.addValidators(procedureCostText1, new DecimalFieldPositiveValueValidator(), new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));

        procedureCostText2.setWidth(100);
        procedureCostText2.setTextAlign(Alignment.RIGHT);
        procedureCostText2.setLength(12);
        procedureCostText2.setKeyPressFilter("[0-9.]");

        handlerRegistrationList.add(procedureCostText2.addKeyPressHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addKeyDownHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addKeyUpHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addChangeHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addFocusHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText2.addBlurHandler(costKeyPressHandler));

        ValidationHelper.addValidators(procedureCostText2, new DecimalFieldPositiveValueValidator(), new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));

        procedureCostText3.setWidth(100);
        procedureCostText3.setTextAlign(Alignment.RIGHT);
        procedureCostText3.setLength(12);
        procedureCostText3.setKeyPressFilter("[0-9.]");

        handlerRegistrationList.add(procedureCostText3.addKeyPressHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addKeyDownHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addKeyUpHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addChangeHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addFocusHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText3.addBlurHandler(costKeyPressHandler));

        ValidationHelper.addValidators(procedureCostText3, new DecimalFieldPositiveValueValidator(), new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));

        procedureCostText4.setWidth(100);
        procedureCostText4.setTextAlign(Alignment.RIGHT);
        procedureCostText4.setLength(12);
        procedureCostText4.setKeyPressFilter("[0-9.]");

        handlerRegistrationList.add(procedureCostText4.addKeyPressHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addKeyDownHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addKeyUpHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addChangeHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addFocusHandler(costKeyPressHandler));
        handlerRegistrationList.add(procedureCostText4.addBlurHandler(costKeyPressHandler));

        ValidationHelper.addValidators(procedureCostText4, new DecimalFieldPositiveValueValidator(), new ValueRangeValidator(DBL_ZERO, UPPER_COST_SAVINGS_LIMIT));


        UIFormatter.configureSelectItem(procedureStatusSelect1);
        procedureStatusSelect1.setWidth(200);
        procedureStatusSelect1.setEndRow(true);
        // A status is required once procedureCostText1 holds a value. With no cost, the status may
        // stay empty.
        ValidationHelper.addValidators(procedureStatusSelect1, new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText1));

        handlerRegistrationList.add(procedureStatusSelect1.addBlurHandler(new BlurHandler() {
          @Override
          public void onBlur (BlurEvent event) {
             // procedureStatusSelect mirrors row 1's status the same way. Rows 2 to 4 have no
             // mirror.
             if(procedureStatusSelect1.getValue() != null) {
               procedureStatusSelect.setValue(procedureStatusSelect1.getValue());
             } else {
               procedureStatusSelect.clearValue();
             }
          }}));


        UIFormatter.configureSelectItem(procedureStatusSelect2);
        procedureStatusSelect2.setWidth(200);
        procedureStatusSelect2.setEndRow(true);
        ValidationHelper.addValidators(procedureStatusSelect2, new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText2));

        UIFormatter.configureSelectItem(procedureStatusSelect3);
        procedureStatusSelect3.setWidth(200);
        procedureStatusSelect3.setEndRow(true);
        ValidationHelper.addValidators(procedureStatusSelect3, new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText3));

        UIFormatter.configureSelectItem(procedureStatusSelect4);
        procedureStatusSelect4.setWidth(200);
        procedureStatusSelect4.setEndRow(true);
        ValidationHelper.addValidators(procedureStatusSelect4, new RequireFormValueIfOtherFormValueExistsValidator(procedureCostText4));


    admissionProcedureExpandButton1.setTitle("+");
    admissionProcedureExpandButton1.setTop(17);
    admissionProcedureExpandButton1.setHeight( 18);
    admissionProcedureExpandButton1.setWidth( 18);
    admissionProcedureExpandButton1.setID(getAutomationID("admissionProcedureExpandButton1"));

    final HLayout procedure1Row= new HLayout();
    final HLayout pnl1= new HLayout();
    procedure2Row= new HLayout();
    final HLayout pnl2= new HLayout();
    procedure3Row= new HLayout();
    final HLayout pnl3= new HLayout();
    procedure4Row= new HLayout();
    final HLayout pnl4= new HLayout();


    // All four rows share this height so rows 2 to 4 line up with row 1 when they are shown.
    final int rowHeight = 25;
    procedure1Row.setHeight(rowHeight);
    procedure2Row.setHeight(rowHeight);
    procedure3Row.setHeight(rowHeight);
    procedure4Row.setHeight(rowHeight);

    procedure1Row.setMembersMargin(5);
    procedure1Row.setLayoutBottomMargin(5);
    procedure1Row.setLayoutTopMargin(5);
    procedure1Row.setLayoutRightMargin(5);
    // Row width matches the 505px forms placed inside each row.
    procedure1Row.setWidth(505);
    
    procedure2Row.setMembersMargin(5);
    procedure2Row.setLayoutBottomMargin(5);
    procedure2Row.setLayoutTopMargin(5);
    procedure2Row.setWidth(505);
    
    procedure3Row.setMembersMargin(5);
    procedure3Row.setLayoutBottomMargin(5);
    procedure3Row.setLayoutTopMargin(5);
    procedure3Row.setWidth(505);
    

    procedure4Row.setMembersMargin(5);
    procedure4Row.setLayoutBottomMargin(5);
    procedure4Row.setLayoutTopMargin(5);
    procedure4Row.setWidth(505);
    

    final VStack vbutton1 = new VStack();
    final VLayout vspace= new VLayout();
    // The 20px spacer pushes the button down to line up with the fields below the top-oriented
    // titles.
    vspace.setHeight( 20);
    vspace.setWidth( 15);
    vbutton1.addChild(vspace);

    vbutton1.addChild(admissionProcedureExpandButton1);

    procedureAdmissionForm1.setID(getAutomationID("procedureAdmissionForm1"));
    procedureAdmissionForm1.setWidth(505);
    procedureAdmissionForm1.setTitleOrientation(TitleOrientation.TOP);
    // Four columns hold date, procedure code, cost and status in one row. Titles sit on top and
    // have no suffix.
    procedureAdmissionForm1.setNumCols(4);
    procedureAdmissionForm1.setTitleSuffix(null);
    procedureAdmissionForm1.setItems(
        procedure1DateItem, admissionProcedure1,
        procedureCostText1, procedureStatusSelect1);


    // Only row 1 holds the expand button, placed after its form, so one button drives all the
    // other rows.
    addForm(pnl1,procedureAdmissionForm1);
    pnl1.addMember(vbutton1);
    procedure1Row.addMember(pnl1);

    // Each click reveals the next hidden procedure row
    handlerRegistrationList.add(admissionProcedureExpandButton1.addClickHandler(new ClickHandler(){

      @Override
      public void onClick(ClickEvent event){
         // Each click shows only the first still-hidden row, in order 2, 3, 4, so rows always
         // appear top-down. Hiding is tracked with setVisibility(HIDDEN) on each row, which this
         // check reads.
         if(procedure2Row.getVisibility() == Visibility.HIDDEN){
           showAdmissionProcedure2();
           // If procedure 3 is disabled, row 2 is the last row that can be shown, so the button is
           // hidden and disabled right away instead of leaving a click that would reveal a
           // disabled row.
           if(isAdmissionProcedure3Enabled == false) {
              admissionProcedureExpandButton1.setVisible(false);
              admissionProcedureExpandButton1.setDisabled(true);
           }
         } else if(procedure3Row.getVisibility() == Visibility.HIDDEN) {
           showAdmissionProcedure3();
           // Same rule one step later: with procedure 4 disabled, row 3 is the last row and the
           // button goes away.
           if(isAdmissionProcedure4Enabled == false) {
              admissionProcedureExpandButton1.setVisible(false);
              admissionProcedureExpandButton1.setDisabled(true);
           }
         } else if(procedure4Row.getVisibility() == Visibility.HIDDEN) {
           // After row 4 is shown the button stays visible, but any further click does nothing
           // because no branch matches.
           showAdmissionProcedure4();
         } 

      }}));


    procedureAdmissionForm2.setID(getAutomationID("procedureAdmissionForm2"));
    procedureAdmissionForm2.setWidth(505);
    procedureAdmissionForm2.setNumCols(4);
    procedureAdmissionForm2.setTitleSuffix(null);
    procedureAdmissionForm2.setTitleOrientation(TitleOrientation.TOP);
    procedureAdmissionForm2.setItems(
        procedure2DateItem, admissionProcedure2 ,
        procedureCostText2, procedureStatusSelect2);

    addForm(pnl2,procedureAdmissionForm2);
    procedure2Row.addMember(pnl2);
    // The code item, the row and the row's visibility are all set to hidden. The expand button
    // later tests only getVisibility() == HIDDEN, so setVisibility must stay even though hide() is
    // also called.
    admissionProcedure2.hide();
    procedure2Row.hide();
    procedure2Row.setVisibility(Visibility.HIDDEN);


    procedureAdmissionForm3.setID(getAutomationID("procedureAdmissionForm3"));
    procedureAdmissionForm3.setWidth(505);
    procedureAdmissionForm3.setTitleOrientation(TitleOrientation.TOP);
    procedureAdmissionForm3.setTitleSuffix(null);
    procedureAdmissionForm3.setNumCols(4);
    procedureAdmissionForm3.setItems(
        procedure3DateItem, admissionProcedure3,
        procedureCostText3, procedureStatusSelect3);

    addForm(pnl3,procedureAdmissionForm3);
    procedure3Row.addMember(pnl3);
    // Same hidden start as row 2. showAdmissionProcedure3 must undo this for the expand button to
    // advance.
    admissionProcedure3.hide();
    procedure3Row.hide();
    procedure3Row.setVisibility(Visibility.HIDDEN);


    procedureAdmissionForm4.setID(getAutomationID("procedureAdmissionForm4"));
    procedureAdmissionForm4.setWidth(505);
    procedureAdmissionForm4.setTitleOrientation(TitleOrientation.TOP);
    procedureAdmissionForm4.setNumCols(4);
    procedureAdmissionForm4.setTitleSuffix(null);
    procedureAdmissionForm4.setItems(
        procedure4DateItem, admissionProcedure4,
        procedureCostText4, procedureStatusSelect4);

    addForm(pnl4,procedureAdmissionForm4);
    procedure4Row.addMember(pnl4);
    // Same hidden start for the last row.
    admissionProcedure4.hide();
    procedure4Row.hide();
    procedure4Row.setVisibility(Visibility.HIDDEN);


        final VStack vbutton5 = new VStack();
        final VLayout vspace5 = new VLayout();

        vspace5.setHeight( 400);
        vspace5.setWidth( 15);

        // vbutton5 receives vspace, the 20px spacer already placed in vbutton1, while vspace5 is
        // sized but never added.
        vbutton5.addChild(vspace);

        final HLayout row5 = new HLayout();
        row5.addMember(vbutton5);

        cptCopyrightDiagProc.setWidth100();
        cptCopyrightDiagProc.setHeight(30);


        // Rows are added in numeric order. Hidden rows keep their slots, so showing one appears in
        // place.
        procedureStack.addMember(procedure1Row);
        procedureStack.addMember(procedure2Row);
        procedureStack.addMember(procedure3Row);
        procedureStack.addMember(procedure4Row);

        procedureStack.addMember(cptCopyrightDiagProc);
        procedureStack.addMember(row5);


        // Redraw once after all members are added so the stack lays out with rows 2 to 4 already
        // hidden.
        procedureStack.redraw();

        final SectionStackSection proceduresSection =
                new SectionStackSection(Canvas.imgHTML("admissionSection.png") + " Procedures");
        proceduresSection.setID(getAutomationID("admissionEventProceduresSection"));
        // The section starts expanded and may be collapsed by the user.
        proceduresSection.setExpanded(true);
        proceduresSection.setCanCollapse(true);
        proceduresSection.addItem(procedureStack);
        return proceduresSection;
    }
    /* ---------------------------------------------------- */
    /* Pre auth tab */
    /* ---------------------------------------------------- */
    private Tab buildPreAuthorizationTab() {
        // The tab title goes through the terminology adjustment instead of showing the literal
        // text.
        preAuthTab = new Tab(TerminologyHelper.adjustForTerminology("Pre-Auth"));

        admissionStack.setID(getAutomationID("admissionEventAdmissionStack"));
        // MULTIPLE lets several sections stay expanded at once.
        admissionStack.setVisibilityMode(VisibilityMode.MULTIPLE);
        admissionStack.setWidth100();
        admissionStack.setHeight(100);
        // The stack is only 100px high and its overflow stays visible, so expanded sections grow
        // past that height instead of being clipped.
        admissionStack.setOverflow(Overflow.VISIBLE);

        configurePreAuthTabEventManagementSection();
        configurePreAuthTabAuthorizationSection();
        configurePreAuthTabAdmissionSection();
        configurePreAuthTabProviderAndFacilitySection();
        configurePreAuthTabCommentsSection();


        admissionStack.setMargin(10);

        preAuthTab.setPane(admissionStack);
        preAuthTab.setID(getAutomationID("preAuthTab"));

        return preAuthTab;
    }

}

package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfile;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;

/**
 * View for a referral event: builds a section stack with a Diagnosis/DSM section and a Comments
 * section, and loads the code lists from a ReferralEventProfile into its combo boxes and line
 * items.
 */
public class ReferralEventViewImpl extends AbstractEventView<ReferralEventPresenter>
   implements ReferralEventView, CreateTabView
{
   /**
    * These flags only decide whether the "+" buttons can reveal rows 3 and 4. Their default is
    * true, which lets every row be shown. The click handlers read them on each click, so changing
    * them after construction still takes effect.
    */
   private boolean isReferralDiagnosis3Enabled = true;
   private boolean isReferralDiagnosis4Enabled = true;
   private boolean isReferralDsm3Enabled = true;
   private boolean isReferralDsm4Enabled = true;
   private LineItemWidget lineItemsCanvas;
   private final IButton referralDsmExpandButton1 = new IButton();
   private final IButton referralDiagnosisExpandButton1 = new IButton();
   private HLayout referralDiagnosis2Row;
   private HLayout referralDiagnosis3Row;
   private HLayout referralDiagnosis4Row;
   private HLayout referralDsm2Row;
   private HLayout referralDsm3Row;
   private HLayout referralDsm4Row;
   private final SectionStack referralStack = new SectionStack();
   private ComboBoxItem eventManagerNameItem;
   private ComboBoxItem eventManagerStatusItem;
   private ComboBoxItem referralInformationStatusItem;
   private ComboBoxItem referralInformationStatusReasonItem;
   private ComboBoxItem referralReasonItem;
   private ComboBoxItem communicationTypeItem;
   private ComboBoxItem authorizedBy;
   private ComboBoxItem benefitLevelItem;
   private ComboBoxItem userReferralSelect1;
   private ComboBoxItem userReferralSelect2;
   private final SectionStackSection diagnosisSection = new SectionStackSection(Canvas.imgHTML("providersSection.png")+ " Diagnosis and DSM IV Codes");
   private DsmSelectItem referralDsm1;
   private DsmSelectItem referralDsm2;
   private DsmSelectItem referralDsm3;
   private DsmSelectItem referralDsm4;
   private CodeDescSelectItem referralDiagnosis1;
   private CodeDescSelectItem referralDiagnosis2;
   private CodeDescSelectItem referralDiagnosis3;
   private CodeDescSelectItem referralDiagnosis4 ;
   private final DynamicForm diagnosisReferralForm1 = new DynamicForm();
   private final DynamicForm diagnosisReferralForm2 = new DynamicForm();
   private final DynamicForm diagnosisReferralForm3 = new DynamicForm();
   private final DynamicForm diagnosisReferralForm4 = new DynamicForm();
   private final DynamicForm dsmReferralForm1 = new DynamicForm();
   private final DynamicForm dsmReferralForm2 = new DynamicForm();
   private final DynamicForm dsmReferralForm3 = new DynamicForm();
   private final DynamicForm dsmReferralForm4 = new DynamicForm();
   private final SectionStackSection commentSection = new SectionStackSection(Canvas.imgHTML("commentBalloon.png") + "Comments");
   private TextAreaWithCounterPanel referralComments;

   /**
    * Builds the diagnosis and DSM block: up to four diagnosis rows and four DSM rows, each stepped
    * open by a "+" button. The eight select items and the comment panel are used without a null
    * check, so they must be created before this runs.
    */
   private void configureDetailsDiagnosisSection()
   {
      VStack diagnosisStack = new VStack();
      diagnosisStack.setID( getAutomationID(ControlType.referralEventdiagnosisStack) );

      VStack diagnosisReferralStack = new VStack();
      diagnosisReferralStack.setID( getAutomationID(ControlType.referralEventdiagnosisReferralStack) );  
      
      diagnosisStack.setLayoutLeftMargin(20);

      Canvas blankCanvas = new Canvas();
      blankCanvas.setHeight(10);

      // Referral DSM and Diagnosis

      referralDsm1.setDataSource(this.getPresenter().getReferralDsmDS());
      // A width of 500 fits inside the 505-wide forms and rows below, which leaves room for the
      // 5-pixel margins.
      referralDsm1.setWidth(500);
      referralDsm1.setEndRow(true);
      referralDsm1.setHint("Enter Code or Description...");
      referralDsm1.setShowHintInField(true);

      referralDsm2.setDataSource(this.getPresenter().getReferralDsmDS());
      referralDsm2.setWidth(500);
      referralDsm2.setEndRow(true);
      referralDsm2.setHint("Enter Code or Description...");
      referralDsm2.setShowHintInField(true);

      referralDsm3.setDataSource(this.getPresenter().getReferralDsmDS());
      referralDsm3.setWidth(500);
      referralDsm3.setEndRow(true);
      referralDsm3.setHint("Enter Code or Description...");
      referralDsm3.setShowHintInField(true);

      referralDsm4.setDataSource(this.getPresenter().getReferralDsmDS());
      referralDsm4.setWidth(500);
      referralDsm4.setEndRow(true);
      referralDsm4.setHint("Enter Code or Description...");
      referralDsm4.setShowHintInField(true);


      referralDiagnosis1.setDataSource(this.getPresenter().getDiagnosisCodeDS());
      referralDiagnosis1.setWidth(500);
      referralDiagnosis1.setEndRow(true);
      referralDiagnosis1.setHint("Enter Code or Description...");
      referralDiagnosis1.setShowHintInField(true);

      referralDiagnosis2.setDataSource(this.getPresenter().getDiagnosisCodeDS());
      referralDiagnosis2.setWidth(500);
      referralDiagnosis2.setEndRow(true);
      referralDiagnosis2.setHint("Enter Code or Description...");
      referralDiagnosis2.setShowHintInField(true);

      referralDiagnosis3.setDataSource(this.getPresenter().getDiagnosisCodeDS());
      referralDiagnosis3.setWidth(500);
      referralDiagnosis3.setEndRow(true);
      referralDiagnosis3.setHint("Enter Code or Description...");
      referralDiagnosis3.setShowHintInField(true);

      referralDiagnosis4.setDataSource(this.getPresenter().getDiagnosisCodeDS());
      referralDiagnosis4.setWidth(500);
      referralDiagnosis4.setEndRow(true);
      referralDiagnosis4.setHint("Enter Code or Description...");
      referralDiagnosis4.setShowHintInField(true);

      // The "+" button is 18 by 18. It sits in a VStack under a 20-pixel spacer, so it lines up
      // with the input box and not with the title, which the forms place on top.
      referralDsmExpandButton1.setID( getAutomationID(ControlType.referralDsmExpandButton) );
      referralDsmExpandButton1.setTitle("+");
      referralDsmExpandButton1.setTop(17);
      referralDsmExpandButton1.setHeight(18);
      referralDsmExpandButton1.setWidth(18);

      referralDiagnosisExpandButton1.setID( getAutomationID(ControlType.referralDiagnosisExpandButton) );
      referralDiagnosisExpandButton1.setTitle("+");
      referralDiagnosisExpandButton1.setTop(17);
      referralDiagnosisExpandButton1.setHeight(18);
      referralDiagnosisExpandButton1.setWidth(18);

      HLayout row1 = new HLayout();
      HLayout pnl1 = new HLayout();
      referralDiagnosis2Row = new HLayout();
      HLayout pnl2 = new HLayout();
      referralDiagnosis3Row = new HLayout();
      HLayout pnl3 = new HLayout();
      referralDiagnosis4Row = new HLayout();
      HLayout pnl4 = new HLayout();

      // Every row gets the same height of 25, so hidden and shown rows line up the same way in the
      // stack.
      int rowHeight = 25;

      row1.setHeight(rowHeight);
      referralDiagnosis2Row.setHeight(rowHeight);
      referralDiagnosis3Row.setHeight(rowHeight);
      referralDiagnosis4Row.setHeight(rowHeight);

      row1.setMembersMargin(5);
      row1.setLayoutBottomMargin(5);
      row1.setLayoutTopMargin(5);
      row1.setLayoutRightMargin(5);
      row1.setWidth(505);

      referralDiagnosis2Row.setMembersMargin(5);
      referralDiagnosis2Row.setLayoutBottomMargin(5);
      referralDiagnosis2Row.setLayoutTopMargin(5);
      referralDiagnosis2Row.setWidth(505);

      referralDiagnosis3Row.setMembersMargin(5);
      referralDiagnosis3Row.setLayoutBottomMargin(5);
      referralDiagnosis3Row.setLayoutTopMargin(5);
      referralDiagnosis3Row.setWidth(505);

      referralDiagnosis4Row.setMembersMargin(5);
      referralDiagnosis4Row.setLayoutBottomMargin(5);
      referralDiagnosis4Row.setLayoutTopMargin(5);
      referralDiagnosis4Row.setWidth(505);


      VStack vbutton1 = new VStack();
      VLayout vspace = new VLayout();
      vspace.setHeight(20);
      vspace.setWidth(15);
      vbutton1.addChild(vspace);
      vbutton1.addChild(referralDiagnosisExpandButton1);

      diagnosisReferralForm1.setWidth(505);
      diagnosisReferralForm1.setTitleOrientation(TitleOrientation.TOP);
      diagnosisReferralForm1.setNumCols(1);
      // A null title suffix, together with titles on top, keeps field labels from getting an added
      // suffix.
      diagnosisReferralForm1.setTitleSuffix(null); 
      diagnosisReferralForm1.setItems(referralDiagnosis1);
      diagnosisReferralForm1.setID( getAutomationID(ControlType.diagnosisReferralForm1) );
      // Only the first diagnosis form is passed to addForm here; forms 2 to 4 and the DSM forms
      // are not.
      addForm(diagnosisReferralForm1);

      pnl1.addMember(diagnosisReferralForm1);      
      pnl1.addMember(vbutton1);
 
      row1.addMember(pnl1);

      // Each click on the single "+" button reveals the next hidden diagnosis row in order 2, 3,
      // 4. The visibility checks rely on rows 2 to 4 having been set to HIDDEN below; a row that
      // is already shown is skipped, so a fourth click does nothing.
      referralDiagnosisExpandButton1.addClickHandler(new ClickHandler() 
      {  
         public void onClick(ClickEvent event)
         {   
            if (referralDiagnosis2Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDiagnosis2();
               // When row 3 is turned off by its flag, revealing row 2 is the last step, so the
               // button is hidden and disabled rather than left to do nothing.
               if(!isReferralDiagnosis3Enabled)
               {
                  referralDiagnosisExpandButton1.setVisible(false);
                  referralDiagnosisExpandButton1.setDisabled(true);
               }
            }
            else if (referralDiagnosis3Row.getVisibility() == Visibility.HIDDEN) 
            { 
               showReferralDiagnosis3();
               // Same rule one row further on: with row 4 turned off, revealing row 3 ends the
               // expansion and removes the button.
               if(!isReferralDiagnosis4Enabled)
               {
                  referralDiagnosisExpandButton1.setVisible(false);
                  referralDiagnosisExpandButton1.setDisabled(true);
               }
            }
            else if (referralDiagnosis4Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDiagnosis4();
            }
         }  
      });  

      // Row 2

      diagnosisReferralForm2.setWidth(505);
      diagnosisReferralForm2.setNumCols(1);
      diagnosisReferralForm2.setTitleSuffix(null);
      diagnosisReferralForm2.setTitleOrientation(TitleOrientation.TOP);
      diagnosisReferralForm2.setItems(referralDiagnosis2);
      diagnosisReferralForm2.setID( getAutomationID(ControlType.diagnosisReferralForm2) );

      pnl2.addMember(diagnosisReferralForm2);

      referralDiagnosis2Row.addMember(pnl2);

      // The item, the row and the row's visibility are all hidden. The click handler tests
      // getVisibility() == HIDDEN, so the row must start HIDDEN or the "+" button would skip it.
      referralDiagnosis2.hide();      
      referralDiagnosis2Row.hide();    
      referralDiagnosis2Row.setVisibility( Visibility.HIDDEN );  

      // Row 3

      diagnosisReferralForm3.setWidth(505);
      diagnosisReferralForm3.setTitleOrientation(TitleOrientation.TOP);
      diagnosisReferralForm3.setTitleSuffix(null);	
      diagnosisReferralForm3.setNumCols(1);
      diagnosisReferralForm3.setItems(referralDiagnosis3);
      diagnosisReferralForm3.setID( getAutomationID(ControlType.diagnosisReferralForm3) );

      pnl3.addMember(diagnosisReferralForm3);
      referralDiagnosis3Row.addMember(pnl3);

      // Row 3 starts HIDDEN for the same reason; the handler only gets to it once row 2 is no
      // longer HIDDEN.
      referralDiagnosis3.hide();
      referralDiagnosis3Row.hide();    
      referralDiagnosis3Row.setVisibility( Visibility.HIDDEN );  

      //Row 4

      diagnosisReferralForm4.setWidth(505);;
      diagnosisReferralForm4.setTitleOrientation(TitleOrientation.TOP);
      diagnosisReferralForm4.setNumCols(1);
      diagnosisReferralForm4.setTitleSuffix(null);
      diagnosisReferralForm4.setItems(referralDiagnosis4);
      diagnosisReferralForm4.setID( getAutomationID(ControlType.diagnosisReferralForm4) );

      pnl4.addMember(diagnosisReferralForm4);

      referralDiagnosis4Row.addMember(pnl4);

      // Row 4 starts HIDDEN so the handler's third branch can reveal it.
      referralDiagnosis4.hide();  
      referralDiagnosis4Row.hide();    
      referralDiagnosis4Row.setVisibility( Visibility.HIDDEN );

      // row5 holds no members; it is an empty gap between the diagnosis rows and the DSM rows.
      HLayout row5 = new HLayout();

      row5.setHeight(rowHeight);      
      row5.setMembersMargin(5);
      row5.setLayoutBottomMargin(5);
      row5.setLayoutTopMargin(5);
      row5.setLayoutRightMargin(15);
      row5.setWidth(505);

      HLayout row6 = new HLayout();
      HLayout pnl6 = new HLayout();  
      referralDsm2Row = new HLayout();
      HLayout pnl7 = new HLayout();
      referralDsm3Row = new HLayout();
      HLayout pnl8 = new HLayout();
      referralDsm4Row = new HLayout();
      HLayout pnl9 = new HLayout();  

      row6.setHeight(rowHeight);      
      referralDsm2Row.setHeight(rowHeight);
      referralDsm3Row.setHeight(rowHeight);
      referralDsm4Row.setHeight(rowHeight);

      row6.setMembersMargin(5);
      row6.setLayoutBottomMargin(5);
      row6.setLayoutTopMargin(5);
      row6.setLayoutRightMargin(5);
      row6.setWidth(505);

      referralDsm2Row.setMembersMargin(5);
      referralDsm2Row.setLayoutBottomMargin(5);
      referralDsm2Row.setLayoutTopMargin(5);
      referralDsm2Row.setWidth(505);

      referralDsm3Row.setMembersMargin(5);
      referralDsm3Row.setLayoutBottomMargin(5);
      referralDsm3Row.setLayoutTopMargin(5);
      referralDsm3Row.setWidth(505);

      referralDsm4Row.setMembersMargin(5);
      referralDsm4Row.setLayoutBottomMargin(5);
      referralDsm4Row.setLayoutTopMargin(5);
      referralDsm4Row.setWidth(505);

      VStack vbutton2 = new VStack();
      VLayout vspace2 = new VLayout();
      vspace2.setHeight(20);
      vspace2.setWidth(15);
      vbutton2.addChild(vspace2);
      vbutton2.addChild(referralDsmExpandButton1);

      dsmReferralForm1.setWidth(505);
      dsmReferralForm1.setNumCols(1);
      dsmReferralForm1.setTitleOrientation(TitleOrientation.TOP);
      dsmReferralForm1.setTitleSuffix(null);
      dsmReferralForm1.setItems(referralDsm1);
      dsmReferralForm1.setID( getAutomationID(ControlType.dsmReferralForm1) );
      pnl6.addMember(dsmReferralForm1);
      pnl6.addMember(vbutton2);
      row6.addMember(pnl6);

      // Works the same way as the diagnosis "+" handler, but on the DSM rows 2 to 4 and their own
      // enable flags.
      referralDsmExpandButton1.addClickHandler(new ClickHandler() 
      {  
         public void onClick(ClickEvent event) 
         {   
            if (referralDsm2Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDsm2();
               // With DSM row 3 turned off, DSM row 2 is the last row that can be shown, so the
               // button is removed here.
               if(!isReferralDsm3Enabled)
               {
                  referralDsmExpandButton1.setVisible(false);
                  referralDsmExpandButton1.setDisabled(true);
               }
            }
            else if (referralDsm3Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDsm3();
               // With DSM row 4 turned off, showing DSM row 3 ends the expansion and the button is
               // removed.
               if(!isReferralDsm4Enabled)
               {
                  referralDsmExpandButton1.setVisible(false);
                  referralDsmExpandButton1.setDisabled(true);
               }
            }
            else if (referralDsm4Row.getVisibility() == Visibility.HIDDEN) 
            {
               showReferralDsm4();
            }
         }  
      });  

      // Row 2

      dsmReferralForm2.setWidth(505);
      dsmReferralForm2.setTitleOrientation(TitleOrientation.TOP);
      dsmReferralForm2.setNumCols(1);
      dsmReferralForm2.setTitleSuffix(null);
      dsmReferralForm2.setItems(referralDsm2);
      dsmReferralForm2.setID( getAutomationID(ControlType.dsmReferralForm2) );

      pnl7.addMember(dsmReferralForm2);
      referralDsm2Row.addMember(pnl7);

      // DSM row 2 starts HIDDEN so the DSM "+" handler reveals it first.
      referralDsm2.hide();    
      referralDsm2Row.hide();    
      referralDsm2Row.setVisibility( Visibility.HIDDEN );  

      // Row 3

      dsmReferralForm3.setWidth(505);
      dsmReferralForm3.setTitleOrientation(TitleOrientation.TOP);
      dsmReferralForm3.setNumCols(1);
      dsmReferralForm3.setTitleSuffix(null);
      dsmReferralForm3.setItems(referralDsm3);
      dsmReferralForm3.setID( getAutomationID(ControlType.dsmReferralForm3) );

      pnl8.addMember(dsmReferralForm3);
      referralDsm3Row.addMember(pnl8);

      // DSM row 3 starts HIDDEN so the DSM "+" handler reveals it second.
      referralDsm3.hide();
      referralDsm3Row.hide();    
      referralDsm3Row.setVisibility( Visibility.HIDDEN );  

      //Row 4 

      dsmReferralForm4.setWidth(505);
      dsmReferralForm4.setTitleOrientation(TitleOrientation.TOP);
      dsmReferralForm4.setNumCols(1);
      dsmReferralForm4.setTitleSuffix(null);
      dsmReferralForm4.setItems(referralDsm4);
      dsmReferralForm4.setID( getAutomationID(ControlType.dsmReferralForm4) );

      pnl9.addMember(dsmReferralForm4);
      referralDsm4Row.addMember(pnl9);

      // DSM row 4 starts HIDDEN so the DSM "+" handler reveals it last.
      referralDsm4.hide();  
      referralDsm4Row.hide();    
      referralDsm4Row.setVisibility( Visibility.HIDDEN );  

      // The order in which members are added sets the order on screen: diagnosis rows 1 to 4, the
      // gap row, then DSM rows 1 to 4. Hidden rows stay in place and take up their spot again when
      // shown.
      diagnosisReferralStack.setMargin(10);
      diagnosisReferralStack.addMember(row1);
      diagnosisReferralStack.addMember(referralDiagnosis2Row);
      diagnosisReferralStack.addMember(referralDiagnosis3Row);
      diagnosisReferralStack.addMember(referralDiagnosis4Row);
      diagnosisReferralStack.addMember(row5);
      diagnosisReferralStack.addMember(row6);
      diagnosisReferralStack.addMember(referralDsm2Row);      
      diagnosisReferralStack.addMember(referralDsm3Row);      
      diagnosisReferralStack.addMember(referralDsm4Row);      
      // This sets the same automation ID that was given to this stack when it was created.
      diagnosisReferralStack.setID( getAutomationID(ControlType.referralEventdiagnosisReferralStack) );
      
      diagnosisReferralStack.redraw();

      // The section starts expanded and the user can collapse it.
      diagnosisSection.setExpanded(true);
      diagnosisSection.setCanCollapse(true);
      diagnosisSection.setID( getAutomationID(ControlType.referralEventDiagnosisSection) );
      diagnosisSection.addItem(diagnosisReferralStack);
      referralStack.addSection(diagnosisSection);   
   }

   /**
    * Adds the comments panel, 400 by 63 with a margin of 10, as an expanded section after the
    * diagnosis section. It must run after configureDetailsDiagnosisSection so the sections appear
    * in that order.
    */
   private void configureDetailsCommentsSection()
   {
      referralComments.setWidth(400);
      referralComments.setHeight(63);
      referralComments.setMargin(10);

      commentSection.setID(getAutomationID(ControlType.referralEventCommentSection));
      commentSection.addItem(referralComments);
      commentSection.setExpanded(true);
      referralStack.addSection(commentSection);
   }
   
   /**
    * Loads a profile's code lists into the view. This does nothing if the line items canvas has
    * not been built yet or if the profile is null, so a call made before the view is built is
    * dropped and not queued.
    */
   @Override
   public void setProfile(ReferralEventProfile profile)
   {
      if (lineItemsCanvas != null && profile != null)
      {
         // The display value caches are cleared first, so each combo box looks its displayed text
         // up again instead of showing text cached from an earlier profile.
         eventManagerNameItem.invalidateDisplayValueCache();
         eventManagerStatusItem.invalidateDisplayValueCache();
         referralReasonItem.invalidateDisplayValueCache();
         communicationTypeItem.invalidateDisplayValueCache();
         authorizedBy.invalidateDisplayValueCache();
         benefitLevelItem.invalidateDisplayValueCache();

         userReferralSelect1.invalidateDisplayValueCache();
         userReferralSelect2.invalidateDisplayValueCache();
         referralInformationStatusReasonItem.invalidateDisplayValueCache();
         referralInformationStatusItem.invalidateDisplayValueCache();

         // The line item widget gets the status, status reason, place of service, service type and
         // unit type lists from the same profile.
         lineItemsCanvas.setStatusList(profile.getEventStatusList());
         lineItemsCanvas.setStatusReasonList(profile.getEventStatusReasonList());
         lineItemsCanvas.setPlaceOfServiceList(profile.getPlaceOfServiceList());
         lineItemsCanvas.setServiceTypeList(profile.getServiceTypeList());
         lineItemsCanvas.setUnitTypeList(profile.getUnitTypeList());

         setOutOfNetworkReasonList(profile.getOutOfNewtorkReasonList());
      }
   }
}

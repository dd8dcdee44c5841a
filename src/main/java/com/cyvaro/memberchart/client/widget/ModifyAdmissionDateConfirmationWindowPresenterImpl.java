/*
 * Presenter for the admission-date confirmation window. The constructor lays out the view, links
 * itself to the view, and attaches the radio, continue and cancel handlers, each given both the
 * view and this presenter. Each of the three update methods reads the first row of the parent's
 * review grid and compares its from date with the entered admission date, using the actual date
 * and falling back to the authorized date. It then changes the rows as described on each method.
 * All three then recalculate the target discharge and length-of-stay items and redraw the grid,
 * even when no row changed or the grid is empty.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.handler.ModifyAdmissionDateCancelButtonHandler;
import com.cyvaro.memberchart.client.handler.ModifyAdmissionDateContinueButtonHandler;
import com.cyvaro.memberchart.client.handler.ModifyAdmissionDateRadioButtonHandler;
import com.cyvaro.memberchart.client.handler.TargetDischargeDateCalculationHandler;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Presenter to act on date changes in review periods.
 *
 */
public class ModifyAdmissionDateConfirmationWindowPresenterImpl   
   implements ModifyAdmissionDateConfirmationWindowPresenter {
   
   private ModifyAdmissionDateConfirmationWindowView _view;
   private EventBus _eventBus;   
      
   /**
    * The view is laid out before the presenter is set and before the handlers are attached to its
    * controls.
    */
   public ModifyAdmissionDateConfirmationWindowPresenterImpl(EventBus eventBus, 
         ModifyAdmissionDateConfirmationWindowViewImpl view) {
      
      _view = view;
      _eventBus = eventBus;
      
      view.layout();
      view.setPresenter(this);
      setHandlers();
   }
   
   private void setHandlers() {      
      _view.setRadioButtonChangeHandler(
            new ModifyAdmissionDateRadioButtonHandler(_view, this));
      _view.setContinueButtonClickHandler(
            new ModifyAdmissionDateContinueButtonHandler(_view, this));
      _view.setCancelButtonClickHandler( 
            new ModifyAdmissionDateCancelButtonHandler(_view, this));
   }   
   
   @Override
   public EventBus getEventBus() {
      return _eventBus;
   }   
   
   @Override
   public void show() {
      _view.show();
   }
   
   @Override
   public void changeFirstReviewLengthAndFromDateNoThroughDateChanges() {

      AdmissionEventView parentView = _view.getParentView();
      ReviewDetailGrid reviewDetailGrid = parentView.getReviewDetailGrid();      
      ListGridRecord[] listGridRecordArray = reviewDetailGrid.getRecords();      
      if (listGridRecordArray != null && listGridRecordArray.length > 0) {
         ListGridRecord initialRecord = listGridRecordArray[0];
               
         Date initialFromDate = initialRecord.getAttributeAsDate("fromDate");
         initialFromDate = CalendarUtil.truncateToDay(initialFromDate);
         
         Date initialThroughDate = initialRecord.getAttributeAsDate("throughDate");
         initialThroughDate = CalendarUtil.truncateToDay(initialThroughDate);      
         
         Date enteredFromDate = parentView.getActualAdmissionDate();
         if (enteredFromDate == null) {
            enteredFromDate = parentView.getAuthorizedAdmissionDate();
         }      
         // only act when the initial from date changed
         if (!enteredFromDate.equals(initialFromDate)) {
            int admissionPeriodDays = CalendarUtil.dayDiff(initialThroughDate, initialFromDate);
            
            // calculate admission period days based on the new from date
            if (enteredFromDate.after(initialFromDate)) {
               admissionPeriodDays -= CalendarUtil.dayDiff(initialFromDate, enteredFromDate);
            }
            else if (enteredFromDate.before(initialFromDate)) {
               admissionPeriodDays += CalendarUtil.dayDiff(enteredFromDate, initialFromDate);
            }
            
            // drop the cached admission period days of the first review
            String admissionPeriodDaysCacheKey = new StringBuilder()
                  .append(_view.getParentPresenter().getMemberId()).append("_")
                  .append(_view.getParentView().getAutomationID())
                  .append("_apd_")
                  .append(0)   // always adjust the zeroth element in the record array
                  .toString();
            CacheManager.getInstance().remove(admissionPeriodDaysCacheKey);
            
            // update the from date
            initialRecord.setAttribute("fromDate", enteredFromDate);
         }
      }
      
      // recalculate LOS items
      recalculateLOSItems();
      
      reviewDetailGrid.redraw();
   }
   
   @Override
   public void changeAllReviewDatesNoLengthChanges() {

      AdmissionEventView parentView = _view.getParentView();
      ReviewDetailGrid reviewDetailGrid = parentView.getReviewDetailGrid();      
      ListGridRecord[] listGridRecordArray = reviewDetailGrid.getRecords();      
      if (listGridRecordArray != null && listGridRecordArray.length > 0) {
         ListGridRecord initialRecord = listGridRecordArray[0];
                           
         Date initialFromDate = initialRecord.getAttributeAsDate("fromDate");
         
         // The actual admission date is preferred; the authorized date is used only when no actual
         // date is set.
         Date enteredFromDate = CalendarUtil.truncateToDay(parentView.getActualAdmissionDate());
         if (enteredFromDate == null) {
            enteredFromDate = CalendarUtil.truncateToDay(parentView.getAuthorizedAdmissionDate());
         }      
         // only act when the initial from date changed
         if (!enteredFromDate.equals(initialFromDate)) {
            // shift all from/through dates by the offset
            int offset = CalendarUtil.dayDiff(enteredFromDate, initialFromDate);      
            for (int i = 0; i < listGridRecordArray.length; i++) {
               ListGridRecord record = listGridRecordArray[i];
               
               Date currentFromDate = record.getAttributeAsDate("fromDate");
               currentFromDate = CalendarUtil.truncateToDay(currentFromDate);
               
               Date currentThroughDate = record.getAttributeAsDate("throughDate");
               currentThroughDate = CalendarUtil.truncateToDay(currentThroughDate);         
               
               Date newFromDate = CalendarUtil.addDays(currentFromDate, offset);
               Date newThroughDate = CalendarUtil.addDays(currentThroughDate, offset);
               
               record.setAttribute("fromDate", newFromDate);
               record.setAttribute("throughDate", newThroughDate);         
            }
         }
      }
      
      // recalculate LOS items
      recalculateLOSItems();
      
      reviewDetailGrid.redraw();      
   }
   
   @Override
   public void insertNewFirstReviewNoChangeToExistingReviews() {

      AdmissionEventView parentView = _view.getParentView();
      ReviewDetailGrid reviewDetailGrid = parentView.getReviewDetailGrid();      
      ListGridRecord[] listGridRecordArray = reviewDetailGrid.getRecords();
      RecordList recordList = reviewDetailGrid.getRecordList();
      if (listGridRecordArray != null && listGridRecordArray.length > 0) {
         ListGridRecord initialRecord = listGridRecordArray[0];
               
         Date initialFromDate = initialRecord.getAttributeAsDate("fromDate");
         initialFromDate = CalendarUtil.truncateToDay(initialFromDate);      
         
         // The fallback authorized date is truncated to the day, like the actual admission date.
         Date enteredFromDate = CalendarUtil.truncateToDay(parentView.getActualAdmissionDate());
         if (enteredFromDate == null) {
            enteredFromDate = CalendarUtil.truncateToDay(parentView.getAuthorizedAdmissionDate());
         }      
         // only act when the initial from date moved earlier
         if (enteredFromDate.before(initialFromDate)) {
            // from date of the inserted record is the entered admission date
            // through date of the inserted record = the from date of the zeroeth pre-existing record minus a day.
            Date newThroughDate = CalendarUtil.addDays(initialFromDate, -1);

            // Inserts a new record        
            Record newRecord = new Record();
            newRecord.setAttribute("fromDate", enteredFromDate);
            newRecord.setAttribute("throughDate", newThroughDate);
            
            // Adding at index 0 of the record list puts the new review ahead of all existing ones.
            recordList.addAt(newRecord, 0);      
         }
      }
      
      // recalculate LOS items
      recalculateLOSItems();
      
      reviewDetailGrid.redraw();
   }   
   
   /**
    * Builds a target discharge date calculation handler over the parent view's admission, target
    * discharge and target LOS items, and calls its onChanged directly with a null event to run the
    * calculation on demand.
    */
   private void recalculateLOSItems() {
      AdmissionEventView parentView = _view.getParentView();   
      TargetDischargeDateCalculationHandler calculateTargetDischargeDate = 
            new TargetDischargeDateCalculationHandler(
                  parentView.getAuthorizedAdmissionDateItem(),
                  parentView.getPreAuthTabActualAdmissionDateItem(),
                  parentView.getTargetDischargeDateItem(),
                  parentView.getTargetLosItem(),
                  _view.getParentPresenter());      
      calculateTargetDischargeDate.onChanged(null);      
   }   
   
}

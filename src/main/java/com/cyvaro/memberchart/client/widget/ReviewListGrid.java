/*
 * Builds a SmartGWT grid of member review requests that fetches through the given data source,
 * filtered by criteria from a key-value map and sorted newest requested date first. Whether the
 * regarding column gets its click handler and whether the complete column is shown both depend on
 * the presenter's view allowing review access. The action icon columns sit under one Actions
 * header span. Hovering a regarding cell builds a detail view with its own presenter, and action
 * cells whose record value is "true" get a pointer style. Rows missing requestedDate or status
 * count as header rows and get neither.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.MemberReviewRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.formatters.DateTimeCellFormatter;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.memberchart.client.datasource.MemberReviewDS;
import com.cyvaro.memberchart.client.formatter.MemberReviewRecordClickableCellFormatter;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordCompleteActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordDeleteActionClickHandler;
import com.cyvaro.memberchart.client.handler.MemberReviewRecordForwardActionClickHandler;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.ReviewDetailHoverPresenter;
import com.cyvaro.memberchart.client.mvp.ReviewDetailHoverView;
import com.mckesson.mhs.cmp.dto.shared.profile.ReviewRequestProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.review.ReviewDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.HeaderSpan;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.HashMap;
import java.util.Map;

public class ReviewListGrid extends ManagedListGrid
{

   /**
    * CSS style name returned for enabled action cells so the cursor shows they can be clicked.
    */
   private static final String POINTER_STYLE = "pointer";
   /**
    * Kept only to hand to the hover presenter created on each regarding-cell hover.
    */
   private EventBus eventBus;
   /**
    * Stored as given and passed to every ReviewDetailHoverPresenter built for a hover.
    */
   private ReviewRequestProfileDTO _profile;

   public ReviewListGrid(EventBus eventBus, MemberReviewDS dataSource, Map<String, String> filter, final RecordClickHandler recordClickHandler,
         final MemberReviewRecordCompleteActionClickHandler completeActionHandler,
         final MemberReviewRecordForwardActionClickHandler forwardActionHandler,
         final MemberReviewRecordDeleteActionClickHandler deleteActionHandler, final MemberTabPresenter presenter, ReviewRequestProfileDTO profile)
   {
      super();

      this.eventBus = eventBus;
      _profile = profile;

      this.setHeaderHeight(24);

      this.setHeaderSpanHeight(24);

      this.setShowRecordComponents(true);
      this.setShowRecordComponentsByCell(true);
      this.setShowFilterEditor(true);
      this.setCanHover(null);
      this.setShowHover(true);
      // Hover components make the grid show the Canvas from getCellHoverComponent rather than a
      // plain text hover.
      this.setShowHoverComponents(true);
      this.setBorder("0px");

      this.setWidth100();
      this.setHeight100();
      this.setAutoFitFieldWidths(true);
      this.setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);
      // BASIC fetch mode loads every matching row in one request instead of paging through them.
      this.setDataFetchMode(FetchMode.BASIC);
      this.setDataSource(dataSource);

      // Each filter entry becomes one criterion on its key; an empty map gives empty criteria, so
      // the first fetch is unfiltered.
      Criteria initialCriteria = new Criteria();
      for (Map.Entry<String, String> entry : filter.entrySet())
      {
         initialCriteria.addCriteria(entry.getKey(), entry.getValue());
      }
      this.setInitialCriteria(initialCriteria);
      // The automatic first fetch runs as a filter request with the initial criteria rather than a
      // plain fetch.
      this.setAutoFetchAsFilter(true);
      this.setAutoFetchData(true);

      ListGridField regardingField = new ListGridField("regarding");
      regardingField.setCellFormatter(new MemberReviewRecordClickableCellFormatter(presenter));
      // The record click handler is attached, and registered through manageHandler, only with
      // review access; otherwise this grid adds no click handler to the regarding column.
      if (presenter.getView().isAllowAccessForReview())
      {
         manageHandler(regardingField.addRecordClickHandler(recordClickHandler));
      }
      regardingField.setShowHover(true);

      ListGridField requestedDateField = new ListGridField("requestedDate", "Requested Date");
      requestedDateField.setType(ListGridFieldType.DATE);
      // A DateItem filter editor lets users pick a date in the filter row instead of typing free
      // text.
      requestedDateField.setFilterEditorProperties(new DateItem());
      requestedDateField.setCellFormatter(new DateTimeCellFormatter("requestedDate"));
      requestedDateField.setWidth(150);
      requestedDateField.setAlign(Alignment.LEFT);

      // Each action icon map is keyed by "true", "false" and "NoPermission"; "true" is also the
      // value getCellStyle checks before showing a pointer.
      Map<String, String> completeIcons = new HashMap<String, String>();
      completeIcons.put(String.valueOf(true), Page.getAppImgDir() + "/" + "icons/16/" + "approved.png");
      completeIcons.put(String.valueOf(false), Page.getAppImgDir() + "/" + "icons/16/" + "approved_Disabled.png");
      completeIcons.put("NoPermission", Page.getAppImgDir() + "/" + "silk/" + "transgif.gif");
      ListGridField completeActionField = ListGridFieldBuilder.buildActionField("completeAction", completeIcons, "Complete Request", completeActionHandler);
      Map<String, String> forwardIcons = new HashMap<String, String>();
      forwardIcons.put(String.valueOf(true), Page.getAppImgDir() + "/" + "silk/" + "script_go.png");
      forwardIcons.put(String.valueOf(false), Page.getAppImgDir() + "/" + "silk/" + "script_go_Disabled.png");
      forwardIcons.put("NoPermission", Page.getAppImgDir() + "/" + "silk/" + "transgif.gif");
      ListGridField forwardActionField = ListGridFieldBuilder.buildActionField("forwardAction", forwardIcons, "Forward Review", forwardActionHandler, this);
      Map<String, String> deleteIcons = new HashMap<String, String>();
      deleteIcons.put(String.valueOf(true), Page.getAppImgDir() + "/" + "silk/" + "delete.png");
      deleteIcons.put(String.valueOf(false), Page.getAppImgDir() + "/" + "silk/" + "delete_Disabled.png");
      deleteIcons.put("NoPermission", Page.getAppImgDir() + "/" + "silk/" + "transgif.gif");
      ListGridField deleteActionField = ListGridFieldBuilder.buildActionField("deleteAction", deleteIcons, "Delete Review", deleteActionHandler, this);

      // Without review access the complete column is left out, leaving only the forward and delete
      // actions.
      if (presenter.getView().isAllowAccessForReview())
      {
         this.setFields(regardingField, new ListGridField("status"), new ListGridField("type"), new ListGridField("reason"), new ListGridField("requestedBy"),
               requestedDateField, completeActionField, forwardActionField, deleteActionField);
      }
      else
      {
         this.setFields(regardingField, new ListGridField("status"), new ListGridField("type"), new ListGridField("reason"), new ListGridField("requestedBy"),
               requestedDateField, forwardActionField, deleteActionField);
      }
      // Descending order on requestedDate puts the most recent request first.
      this.setSortField("requestedDate");
      this.setSortDirection(SortDirection.DESCENDING);

      // Groups the three action columns under a single Actions header at the span height set
      // above.
      this.setHeaderSpans(new HeaderSpan[] { new HeaderSpan("Actions", new String[] { "completeAction", "forwardAction", "deleteAction" }) });
   }

   /**
    * Returns a hover canvas only for non-header rows in the regarding column; every other column
    * and every header row returns null, so no hover component is shown. Each call builds a fresh
    * view and presenter.
    */
   protected Canvas getCellHoverComponent(Record record, Integer rowNum, Integer colNum)
   {
      String fieldName = this.getFieldName(colNum);
      if (fieldName.equals("regarding"))
      {
         if (isHeaderRecord(record))
         {
            return null;
         }

         ReviewDTO review = createReview(record);

         ReviewDetailHoverView reviewDetailView = new ReviewDetailHoverView();
         Canvas hover = reviewDetailView.getRootCanvas();
         // Fixed 740 by 360 pixel size for the detail hover.
         hover.setSize("740", "360");
         hover.setStyleName("hoverOverBackground");
         hover.setShowEdges(true);

         DataSourceFactory dataSourceFactory = Application.getInstance().getDataSourceFactory();
         // The presenter instance is not stored here; only the view's root canvas is returned as
         // the hover.
         new ReviewDetailHoverPresenter(this.eventBus, reviewDetailView, review, dataSourceFactory, _profile);

         return hover;
      }
      return null;
   }

   /**
    * Header rows are checked before the cast below, since they fall back to the default style
    * unchanged.
    */
   @Override
   protected String getCellStyle(ListGridRecord record, int rowNum, int colNum)
   {
      if (isHeaderRecord(record))
      {
         return super.getCellStyle(record, rowNum, colNum);
      }

      // Assumes every non-header row is a MemberReviewRecord; any other record type would fail
      // this cast.
      MemberReviewRecord reviewRecord = (MemberReviewRecord) record;
      String fieldName = getFieldName(colNum);
      // String.valueOf(true) is "true"; comparing from the constant side yields false instead of
      // throwing when the getter returns null, so a null action value keeps the default style.
      if ("completeAction".equals(fieldName) && String.valueOf(true).equals(reviewRecord.getCompleteAction()))
      {
         return POINTER_STYLE;
      }
      else if ("forwardAction".equals(fieldName) && String.valueOf(true).equals(reviewRecord.getForwardAction()))
      {
         return POINTER_STYLE;
      }
      else if ("deleteAction".equals(fieldName) && String.valueOf(true).equals(reviewRecord.getDeleteAction()))
      {
         return POINTER_STYLE;
      }

      return super.getCellStyle(record, rowNum, colNum);
   }

   /**
    * Returns the ReviewDTO already held by the record rather than building a new one; the record
    * must be a MemberReviewRecord.
    */
   private ReviewDTO createReview(Record record)
   {
      MemberReviewRecord memberReviewRecord = (MemberReviewRecord) record;
      return memberReviewRecord.getReview();
   }

   /**
    * A row is a header unless both requestedDate and status are non-null; for example, a row with
    * status "Open" but no requestedDate is treated as a header.
    */
   private boolean isHeaderRecord(Record record)
   {
      String requestedDate = record.getAttributeAsString("requestedDate");
      String reviewStatus = record.getAttributeAsString("status");

      if ((requestedDate != null) && (reviewStatus != null))
      {
         return false;
      }
      return true;
   }

}

/*
 * Builds a paged, filterable SmartGWT grid of savings detail rows that shows a description and two
 * dollar columns, each summed in a grid summary row. The constructor resolves the column titles
 * first, through setCustomLabels, and then builds the fields with defineFields, which reads those
 * titles. Titles start as fixed defaults. They are then replaced by event labels for
 * SAVINGS_DETAIL_LISTGRID from the cached config settings, or by savings-type labels from
 * CustomLabelControlHelper. Submitting the filter editor invalidates the cache, so the next fetch
 * uses the new criteria.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.CustomLabelControlHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.memberchart.client.widget.LineItemConstants.ControlType;
import com.google.gwt.i18n.client.NumberFormat;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsDetailListgridColumnType;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.SummaryFunctionType;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List grid showing the savings detail items with their cost and savings amounts
 */
public class MemberSavingsDetailListGrid extends ManagedListGrid
{
	
	// ************************************************************************
	// >>> LOCALE DECLARATIONS <<<
	// ************************************************************************
	private String itemDescFieldTitle;
	/**
	 * Written by setCustomLabels and read by defineFields when the column is created, so its value
	 * must be settled before the fields are built.
	 */
	private String withCMDollarsFieldTitle;
	private String withoutCMDollarsFieldTitle;
	
	// ************************************************************************
	// >>> CONSTRUCTOR <<<
	// ************************************************************************
	
	public MemberSavingsDetailListGrid(String automationId, SavingsType savingsType)
    {
        super();

        setID(automationId);

        //grid fit to window size
        setHeaderHeight(24);
        setHeaderSpanHeight(24);
        setWrapCells(true);
        setAutoFitFieldsFillViewport(true);
        // itemDesc is the column that takes up any width left over when fields auto-fit to fill
        // the viewport.
        setAutoFitExpandField("itemDesc");
        setFixedRecordHeights(false);
        setShowGridSummary(true);
        setCellPadding(5);
    	setShowFilterEditor(true);
    	setAutoFetchData(false);

        // no initial fetch for this list grid
        setAutoFetchAsFilter(true);
        
 		setWidth100();
 		setHeight100();
        
 		setMargin(10);
         
        // PAGED mode loads rows from the data source in pages rather than all at once.
        setDataFetchMode( FetchMode.PAGED );

        // Must run before defineFields, because the field constructors take the title fields; in
        // the reverse order the visible columns would get null titles.
        this.setCustomLabels(savingsType);
        
    	// define the fields
        this.defineFields();
        
        manageHandler( this.addFilterEditorSubmitHandler( new FilterEditorSubmitHandler()
        {
			@Override
			public void onFilterEditorSubmit(FilterEditorSubmitEvent event) 
			{
				// drop cached rows so the new filter criteria are fetched
				MemberSavingsDetailListGrid.this.invalidateCache();
			}
        }));
    }
 	
	// ************************************************************************
	// >>> PRIVATE METHODS - Field Setup Methods <<<
	// ************************************************************************
 	
 	// define the fields, define them once at the top for easy reference
 	private void defineFields()
 	{
 		// The key columns below are hidden and cannot be toggled by the user, so records carry
 		// their identifiers without showing them.
 		ListGridField uniqueIdField = new ListGridField("uniqueId");
 		uniqueIdField.setHidden( true );
 		uniqueIdField.setCanHide( false );
 		
 		ListGridField memberIdField = new ListGridField("memberId");
 		memberIdField.setHidden( true );
 		memberIdField.setCanHide( false );
 		
 		ListGridField caseSeqField = new ListGridField("caseSeq");
 		caseSeqField.setHidden( true );
 		caseSeqField.setCanHide( false );
 		
 		ListGridField caseSavingsSeqField = new ListGridField("caseSavingsSeq");
 		caseSavingsSeqField.setHidden( true );
 		caseSavingsSeqField.setCanHide( false );
 		
 		ListGridField eventSeqField = new ListGridField("eventSeq");
 		eventSeqField.setHidden( true );
 		eventSeqField.setCanHide( false );
 		
 		ListGridField typeIdField = new ListGridField("itemId");
 		typeIdField.setHidden( true );
 		typeIdField.setCanHide( false );
 		
		// ITEM DESCRIPTION
		ListGridField itemDescField = new ListGridField("itemDesc",itemDescFieldTitle);
		itemDescField.setCanHide( false );
		itemDescField.setWidth( "50%" );
 		
		// WITH CM DOLLARS
 		ListGridField withCMDollarsField = new ListGridField("withCMDollars",withCMDollarsFieldTitle);
 		withCMDollarsField.setCanHide( false );
 		// With filtering off, the filter editor shows no input for this money column.
 		withCMDollarsField.setCanFilter( false );
 		withCMDollarsField.setAlign( Alignment.CENTER );
 		// Totals the column in the summary row, which the constructor turned on with
 		// setShowGridSummary(true).
 		withCMDollarsField.setSummaryFunction(SummaryFunctionType.SUM);
 		withCMDollarsField.setShowGridSummary(true);
 		
 		// detail cell formatter
 		withCMDollarsField.setCellFormatter(new CellFormatter()
 		{
			
			@Override
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) 
			{
				// A null amount gives a null result, so the cell renders empty instead of "$0.00".
				if ( value == null )
				{
					return null;
				}
				
				try 
				{
					// The pattern gives grouping separators and exactly two decimals; for example
					// 1234.5 becomes "1,234.50".
					NumberFormat nf = NumberFormat.getFormat ("#,###,##0.00");
					
					double dollars = ((Number) value).doubleValue(); 
					
					// The sign is moved in front of the currency symbol: -1234.5 is negated to
					// 1234.5 and shown as "- $1,234.50".
					if ( dollars < 0.00 )	
					{
						return "- $" + nf.format ( ( (-1.00) * dollars ) );
					}
					else
					{
						return "$" + nf.format (dollars);
					}
				}
				catch (Exception e)
				{
					// A value that is not a Number makes the cast throw, and the raw value's text
					// is shown instead.
					return value.toString();
				}
			}
		});
 		
 		// WITHOUT CM DOLLARS
 		ListGridField withoutCMDollarsField = new ListGridField("withoutCMDollars",withoutCMDollarsFieldTitle);
 		withoutCMDollarsField.setCanHide( false );
 		withoutCMDollarsField.setCanFilter( false );
 		withoutCMDollarsField.setAlign( Alignment.CENTER );
 		withoutCMDollarsField.setSummaryFunction(SummaryFunctionType.SUM);
 		withoutCMDollarsField.setShowGridSummary(true);
 		
 		// detail cell formatter 
 		withoutCMDollarsField.setCellFormatter(new CellFormatter()
 		{
 			
 			@Override
 			public String format(Object value, ListGridRecord record, int rowNum, int colNum) 
 			{
 				// Same rules as the savings column: null stays empty, negatives show as "- $", and
 				// non-numbers fall back to toString.
 				if ( value == null )
 				{
 					return null;
 				}
 				
 				try 
 				{
 					NumberFormat nf = NumberFormat.getFormat ("#,###,##0.00");
 					
 					double dollars = ((Number) value).doubleValue(); 
 					
 					if ( dollars < 0.00 )	
 					{
 						return "- $" + nf.format ( ( (-1.00) * dollars ) );
 					}
 					else
 					{
 						return "$" + nf.format (dollars);
 					}
 				}
 				catch (Exception e)
 				{
 					return value.toString();
 				}
 			}
 		});
 				
		// Hidden key fields come first, then the description, then cost ahead of savings; the
		// columns display in the order they are listed here.
		setFields(
				  	uniqueIdField
				  ,	memberIdField
				  ,	caseSeqField
				  ,	caseSavingsSeqField
				  ,	eventSeqField
				  ,	itemDescField
				  ,	withoutCMDollarsField
				  ,	withCMDollarsField
				  );
		
 	}//end defineFields()
 	
 	// set custom labels for grid fields
	private void setCustomLabels(SavingsType savingsType)
	{
		// default the field titles
		itemDescFieldTitle = "Description";
		// These defaults survive when no config label matches and the savings type is neither
		// REFERRAL nor SERVICE.
		withCMDollarsFieldTitle = "Savings";
		withoutCMDollarsFieldTitle = "Cost";

		// The config settings come from the client cache under "configSettings"; if that entry is
		// absent, an empty label list sends control to the savings-type branch below.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		ArrayList<EventLabelDTO> labelList = null;
		if ( configSettings != null ) 
		{
			// set custom labels for the event section 
			HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();
			// A screen with no entry in the map leaves labelList null, which also falls through to
			// the savings-type branch.
			labelList = customLabelList.get(ScreenType.SAVINGS_DETAIL_LISTGRID);
		}
		else
		{
			labelList = new ArrayList<EventLabelDTO>();
		}
		
		// The else-if below calls equals on savingsType, so savingsType must be non-null whenever
		// no labels are found.
		if ( labelList != null && labelList.size() > 0 )
		{
			for (EventLabelDTO eventLabelDTO : labelList)
			{
				// Field names are matched case-insensitively against the column names. If several
				// labels match the same column, the last one in the list wins.
				if (eventLabelDTO.getFieldName().equalsIgnoreCase(SavingsDetailListgridColumnType.ITEM_DESC.getColumnName()))
				{
					this.itemDescFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(SavingsDetailListgridColumnType.WITH_CM_DOLLARS.getColumnName()))
				{
					// The terminology-adjusted label is passed on as the starting value, and the
					// next line replaces it with the label looked up for the savings type.
					this.withCMDollarsFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
					
					// Set the definable column headers by savings type in the system config
					this.withCMDollarsFieldTitle = this.setColumnTitlePerSavingsType(savingsType, ControlType.NEGOTIATED_PRICE, withCMDollarsFieldTitle);
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(SavingsDetailListgridColumnType.WITHOUT_CM_DOLLARS.getColumnName()))
				{
					// Same two steps as the savings column, using LIST_PRICE and the "List Price"
					// text instead.
					this.withoutCMDollarsFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
					
					// Set the definable column headers by savings type in the system config
					this.withoutCMDollarsFieldTitle =  this.setColumnTitlePerSavingsType(savingsType, ControlType.LIST_PRICE, withoutCMDollarsFieldTitle );
				}
			}
		}
		// if there are no custom labels coming into the savings detail list grid,
		// default the column headers by savings type.
		else if (savingsType.equals(SavingsType.REFERRAL)||savingsType.equals(SavingsType.SERVICE))
		{
			this.withCMDollarsFieldTitle = setColumnTitlePerSavingsType(savingsType, ControlType.NEGOTIATED_PRICE, withCMDollarsFieldTitle);
			this.withoutCMDollarsFieldTitle =  setColumnTitlePerSavingsType(savingsType, ControlType.LIST_PRICE, withoutCMDollarsFieldTitle );
		}		
	}
	
	// Grid column headers reflect field values
	private String setColumnTitlePerSavingsType(SavingsType savingsType, ControlType column, String startingValue)
	{
		// The starting value is returned unchanged only when the column is neither
		// NEGOTIATED_PRICE nor LIST_PRICE.
		String title = startingValue;
		if (column.equals(ControlType.NEGOTIATED_PRICE))
		{
			// The savings type is mapped to a screen type, and the section and column names come
			// from the control type. For types other than REFERRAL and SERVICE, the screen type
			// passed here is null.
			title = CustomLabelControlHelper.getCustomLabelForItem(getSavingsTypeForScreenType(savingsType), column.getSectionName().toString(), column.getColumnName().toString(), "Negotiated Price");
		}
		else if(column.equals(ControlType.LIST_PRICE))
		{
			title = CustomLabelControlHelper.getCustomLabelForItem(getSavingsTypeForScreenType(savingsType), column.getSectionName().toString(), column.getColumnName().toString(), "List Price");
		}
		return title;
	}
	
	private ScreenType getSavingsTypeForScreenType(SavingsType savingsType)
	{
		// Types are compared by key rather than by reference, so any instance that carries the
		// REFERRAL key maps to REFERRAL_EVENT.
		if(savingsType.getKey().equals(SavingsType.REFERRAL.getKey()))
		{
			return ScreenType.REFERRAL_EVENT;
		}
		else if(savingsType.getKey().equals(SavingsType.SERVICE.getKey()))
		{
			return ScreenType.SERVICE_EVENT;
		}
		// Every other savings type has no matching screen, so null is returned.
		return null;
	}
}

package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.DynamicFormWithDbFields;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.GetCaseHistoryResponse;
import com.cyvaro.memberchart.client.datasource.CaseHistoryRecord;
import com.cyvaro.memberchart.client.util.HistoryUtil;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.UIObject;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseHistoryDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Class CaseHistoryAsyncCallback.
 */
public final class CaseHistoryAsyncCallback extends
		BaseAsyncCallback<GetCaseHistoryResponse> {

	private final String _requestId;
	private final DSResponse _response;
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSourceInterface _dataSource;
	private final Presenter _presenter;
	private final Action _request;

	/**
	 * Instantiates a new case history async callback.
	 *
	 * @param requestId
	 *            the request id
	 * @param response
	 *            the response
	 * @param startRow
	 *            the start row
	 * @param dsType
	 *            the ds type
	 * @param dataSource
	 *            the data source
	 * @param presenter
	 *            the presenter
	 * @param request
	 *            the request
	 * @param canRetry
	 *            the can retry
	 * @param blockingRetry
	 *            the blocking retry
	 * @param businessServiceType
	 *            the business service type
	 */
	public CaseHistoryAsyncCallback(String requestId, DSResponse response,
			int startRow, String dsType,
			GwtRpcDataSourceInterface dataSource, Presenter presenter,
			Action request, boolean canRetry, boolean blockingRetry,
			BusinessServiceType businessServiceType) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry,
				businessServiceType);
		_requestId = requestId;
		_response = response;
		_startRow = startRow;
		_dsType = dsType;
		_dataSource = dataSource;
		_presenter = presenter;
		_request = request;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.
	 * lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(
					caught,
					_request,
					this,
					"Could not complete " + getHumanDescription() + " : "
							+ caught.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onCancelRetryDialog
	 * (java.lang.String, java.lang.Throwable)
	 */
	protected void onCancelRetryDialog(String failureMessage, Throwable caught) {
		super.onCancelRetryDialog(failureMessage, caught);
		// Status -1 answers the pending fetch after the user cancels the retry, so the data source
		// is not left waiting.
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	/**
	 * Gets the component label.
	 *
	 * @param item
	 *            the item
	 * @return the component label
	 */
	private String getComponentLabel(Object item) {
		// The object is tried as a UIObject first. If the cast throws, the FormItem title is used
		// instead. Returns null when it is neither type.
		String title = null;
		try {
			UIObject uiObj = (UIObject) item;
			title = uiObj.getTitle();
		} catch (Exception e) {
			if (item instanceof FormItem) {
				FormItem formItem = (FormItem) item;
				if (formItem != null) {
					title = formItem.getTitle();
				}
			}
		}

		return title;
	}

	/**
	 * Normalize column name.
	 *
	 * @param columnName
	 *            the column name
	 * @return the string
	 */
	private String normalizeColumnName(String columnName) {
		// Each underscore-separated piece is capitalized and joined with a leading space. For
		// example, "due_date" becomes " Due Date", which callers trim. An empty piece, such as one
		// from a double underscore, throws ArrayIndexOutOfBoundsException on pieceChars[0].
		String[] stringArray = columnName.split("_");
		String result = "";
		for (String piece : stringArray) {
			char[] pieceChars = piece.toCharArray();
			pieceChars[0] = Character.toUpperCase(pieceChars[0]);
			result += " " + new String(pieceChars);
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess(java
	 * .lang.Object)
	 */
	@Override
	public void onSuccess(GetCaseHistoryResponse result) {
		super.onSuccess(result);
		if (GWT.isClient()) {

			ArrayList<CaseHistoryDTO> historyResultList = result
					.getCaseHistoryList();
			if (historyResultList.size() > 0) {
				// The total is this page's size. The end row is startRow plus that size.
				_response.setTotalRows(historyResultList.size());
				_response.setStartRow((_startRow));
				_response.setEndRow((_startRow + historyResultList.size()));

				CaseHistoryRecord[] records = new CaseHistoryRecord[historyResultList
						.size()];

				// Get the UI labels for the columns on the UI XML that
				// we are tracking history for.
				HashMap<String, Object> uiObjectColumnMap = _presenter.getView().getUiFieldMap();

				Map<String, String> labelColumnMap = new HashMap<String, String>();
				Set<String> keys = uiObjectColumnMap.keySet();

				for (String dbColumn: keys) {
					Object uiObject = uiObjectColumnMap.get(dbColumn);
					String title = null;

					// First, see if this object is actually a form. In the
					// history XML, we put a form object in 
					// for poorly handled fields (e.g. Check Boxes) that require
					// more than one column to be updated together. 
					try {
						// A failed cast to DynamicFormWithDbFields is the signal that the entry is
						// a single field. Its own title is then used in the catch below.
						DynamicFormWithDbFields dynForm = (DynamicFormWithDbFields) uiObject;
						Map<String, Object> formChildren = dynForm.getChildrenWithDBColumn();
						Set<String> childKeys = formChildren.keySet();

						for (String childKey: childKeys) {
							// A form's children are labeled by their own DB column keys. The
							// form's key itself gets no label, since title stays null.
							labelColumnMap.put(childKey, getComponentLabel(formChildren.get(childKey)));
						}
					} catch (Exception e) {
						title = getComponentLabel(uiObject);
					}

					if (title != null) {
						labelColumnMap.put(dbColumn, title);
					}
				}

				for (int i = 0; i < historyResultList.size(); i++) {

					// Set the values from the History record onto the object
					// that is returned from the back-end call.
					CaseHistoryDTO dto = historyResultList.get(i);
					records[i] = new CaseHistoryRecord(dto);
					// Columns with no matching UI field fall through to the normalized column name
					// below.
					String title = labelColumnMap.get(dto.getColumnName());
					records[i].setUpdatedValue(HistoryUtil.getCodeDescription(_presenter,
																			  dto.getColumnName(),
																			  dto.getUpdatedValue()));

					if (title != null) {
						// Only "*" characters are removed. Surrounding whitespace is trimmed
						// afterwards.
						records[i].setUiLabel(title.replace("*", "").trim()); // Remove the "*" from the labels
																			  // because that indicates required-ness
																			  // which isn't relevant here.
					} else {
						// No UI label known, derive one from the column name.
						records[i].setUiLabel(normalizeColumnName(
								dto.getColumnName()).trim());
					}
				}

				GwtLogger
						.debug(_dsType
								+ "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = "
								+ _response.getStartRow() + ", "
								+ _response.getEndRow() + ", "
								+ _response.getTotalRows() + ", "
								+ historyResultList.size());

				_response.setData(records);
			} else {
				// An empty history list gives zero rows and an empty array.
				_response.setTotalRows(0);
				_response.setStartRow(0);
				_response.setEndRow(0);

				CaseHistoryRecord[] records = new CaseHistoryRecord[0];
				_response.setData(records);
			}
			// Need to tell the super class that we are done handling the response
			_dataSource.processResponse(_requestId, _response);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cyvaro.common.client.mvp.callbacks.Humanable#getHumanDescription()
	 */
	@Override
	public String getHumanDescription() {
		return "Get Case History";
	}
}

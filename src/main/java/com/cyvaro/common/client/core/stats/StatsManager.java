/*
 * Collects client-side timing stats for asynchronous calls and renders them as HTML tables or as
 * comma-separated export text. addAsyncCallbackStat aggregates counts and durations per callback
 * name in a summary map. startAsyncCallTracking and completeAsynchCallTracking record individual
 * calls in a capped, insertion-ordered detail map keyed by the watcher's unique ID. The reports
 * and exports each read one of these maps; clearDetails empties only the detail map, so summary
 * totals survive it. One shared instance is reached through getInstance.
 */
package com.cyvaro.common.client.core.stats;

import com.cyvaro.common.client.mvp.callbacks.AsyncCallbackWatcher;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Cookies;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Object used to keep track of stats about a users session.  This object is a singleton.
 * 
 * Callback details are removed from the list once the list exceeds a certain size to prevent
 * an out of memory issue.
 *
 */
public class StatsManager {

	/**
	 * Summary per callback name; HashMap iteration order is unspecified, so report rows can appear
	 * in any order.
	 */
	private HashMap<String,AsyncCallbackStat> _callbackStatList = new HashMap<String, AsyncCallbackStat>();
	private LinkedHashMap<Integer,AsyncCallbackDetail> _currentCallList = new LinkedHashMap<Integer,AsyncCallbackDetail>(){
		private static final int MAX_ENTRIES = 1000;
	    // Called after each put; once a put makes the size 1001, the eldest inserted entry is
	    // dropped, which keeps at most 1000 details.
	    protected boolean removeEldestEntry(Map.Entry eldest) {
	    	return size() > MAX_ENTRIES;
	    }
	};
	
	// private constructor.
	private StatsManager() {}
	
	/**
	 * The instance is created when getInstance first loads this holder, not when StatsManager
	 * itself is loaded.
	 */
	private static class SingletonHolder {
        private static final StatsManager INSTANCE = new StatsManager();
    }
 
    public static StatsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
	
	/**
	 * Save a new stat for an AsyncCallback 
	 * @param callback
	 * @param wasSuccessful
	 * @param duration
	 */
	public void addAsyncCallbackStat(String callback, boolean wasSuccessful, int duration){		
		// Example: a stat with total 300, min 100 and max 200 that receives a successful 50 ms
		// call becomes total 350, with one more success, min 50 and max 200.
		if(_callbackStatList.containsKey(callback)){
			AsyncCallbackStat callbackStat = _callbackStatList.get(callback);
			callbackStat.setTotalDuration(callbackStat.getTotalDuration() + duration);
			if(wasSuccessful){
				callbackStat.setNumSuccessful(callbackStat.getNumSuccessful() + 1);
			}
			else{
				callbackStat.setNumFailed(callbackStat.getNumFailed() + 1);
			}
			
			// A stored minimum of zero or less is never replaced by a later duration.
			if(callbackStat.getMinDuration() > 0 && duration < callbackStat.getMinDuration()){
				callbackStat.setMinDuration(duration);
			}
			if(duration > callbackStat.getMaxDuration()){
				callbackStat.setMaxDuration(duration);
			}
		}
		else{
			// The first time a name is seen, a one-call stat is seeded, with duration passed for
			// the remaining three constructor arguments.
			if(wasSuccessful){
				_callbackStatList.put(callback, new AsyncCallbackStat(1,0,duration,duration,duration));
			}
			else{
				_callbackStatList.put(callback, new AsyncCallbackStat(0,1,duration,duration,duration));
			}
		}
	}
	
	/**
	 * Save a record indicating when a call starts
	 * @param watcher
	 */
	public void startAsyncCallTracking(AsyncCallbackWatcher watcher){	
		// A repeated unique ID overwrites the earlier detail; in insertion-order mode the entry
		// keeps its original position.
		Integer activatedId = watcher.getUnique();
		AsyncCallbackDetail newDetails = new AsyncCallbackDetail();
		newDetails.setCallStart(watcher.getStartMillis());
		newDetails.setClassName(((BaseAsyncCallback)watcher.getCallback()).getAsyncClass());
		// Zero marks the call as in progress until completeAsynchCallTracking stamps it.
		newDetails.setCallCompleted(0);		
		newDetails.setRetry(watcher.isRetry());
		
		this._currentCallList.put(activatedId, newDetails);
	}
	
	/**
	 * Save a record indicating when a call completes
	 * @param watcher
	 */
	public void completeAsynchCallTracking(AsyncCallbackWatcher watcher){
		Integer completedId = watcher.getUnique();
		AsyncCallbackDetail storedDetails = this._currentCallList.get(completedId);
		
		// The detail may be gone after eviction past 1000 entries or after clearDetails; in that
		// case the completion is ignored.
		if(storedDetails != null){
			storedDetails.setCallCompleted(System.currentTimeMillis());
		}
	}

	/**
	 * Retrieve all the stats
	 * @return
	 */
	public String getCallbackStatsReport() {
		StringBuffer buf = new StringBuffer();
		buf.append("<div style='font-family:arial; font-size:10pt; font-weight: bold; margin: 10px;'>Callback Summary Stats :</div>");
		buf.append("<div style='height: 225px; overflow: auto; border: 1px solid black'>");
		buf.append("<table style='font-family: arial; font-size: 8pt;' border=1>"+
				   "<tr><th>Callback Name</th><th>Total calls</th><th>Total successful</th><th>Total failed</th><th>Average Time</th><th>Max Time</th><th>Min Time</th></tr>");
		int totalNumFailed = 0;
		int totalNumSucceeded = 0;
		int totalDuration = 0;
		// The summary minimum starts at 10000, so with no stats it prints 10000 ms, and a
		// per-callback minimum at or above 10000 is not reflected.
		int minDuration = 10000;
		int maxDuration = 0;
		for (String key : this._callbackStatList.keySet()) {
			AsyncCallbackStat stat = this._callbackStatList.get(key);
			totalNumFailed += stat.getNumFailed();
			totalNumSucceeded += stat.getNumSuccessful();
			totalDuration += stat.getTotalDuration();
			if(stat.getMinDuration() < minDuration){
				minDuration = stat.getMinDuration();
			}
			if(stat.getMaxDuration() > maxDuration){
				maxDuration = stat.getMaxDuration();
			}
			
			buf.append("<tr><td>" + key + "</td>");
			buf.append("<td style='text-align:center;'>" + (stat.getNumFailed() + stat.getNumSuccessful()) + "</td>");
			buf.append("<td style='text-align:center;'>" + stat.getNumSuccessful() + "</td>");			
			buf.append("<td style='text-align:center;'>" + stat.getNumFailed() + "</td>");
			// Integer average; for example, 350 ms over 3 calls prints 116 ms.
			buf.append("<td style='text-align:right;' nowrap>" + stat.getTotalDuration() / (stat.getNumFailed() + stat.getNumSuccessful()) + " ms</td>");
			buf.append("<td style='text-align:right;' nowrap>" + stat.getMaxDuration() + " ms</td>");
			buf.append("<td style='text-align:right;' nowrap>" + stat.getMinDuration() + " ms</td>");
			buf.append("</tr>");
		}
		
		int totalCalls = totalNumFailed + totalNumSucceeded;
		// totalCalls guards the summary average, which prints 0 ms when nothing has been recorded.
		buf.append("<tr style='font-weight: bold'><td>Summary</td><td style='text-align:center;'>" + (totalNumFailed + totalNumSucceeded) + "</td>" +
				   "<td style='text-align:center;'>" + totalNumSucceeded + "</td><td style='text-align:center;'>" + totalNumFailed + "</td>" +
				   "<td style='text-align:right;'>" + (totalCalls > 0 ? totalDuration / totalCalls : 0) + " ms</td>" +
				   "<td style='text-align:right;'>" + maxDuration + " ms</td>" + 
				   "<td style='text-align:right;'>" + minDuration + " ms</td></tr>");
		buf.append("</table></div>");
		return buf.toString();
	}
	
	/**
	 * Returns the live map, so callers see later updates, and any change they make affects the
	 * reports.
	 */
	public Map<String,AsyncCallbackStat> getStatList(){
		return this._callbackStatList;
	}
	
	public String getCallbackDetailsReport(){
		StringBuffer detailsBuffer = new StringBuffer();
		detailsBuffer.append("<div style='font-family:arial; font-size:10pt; font-weight: bold; margin: 10px;'>Callback Details:</div>");
		detailsBuffer.append("<div style='height: 225px; overflow: auto; border: 1px solid black'>");
		ArrayList<AsyncCallbackDetail> currentDetails = new ArrayList<AsyncCallbackDetail>();
		// Values come out in insertion order, oldest first, so rows list calls in the order their
		// tracking started.
		currentDetails.addAll(this._currentCallList.values());
		detailsBuffer.append("<table style='font-family: arial; font-size: 8pt; padding: 5px;' border=1>" + 
                             "<tr><th>Callback Name</th><th>Call Started</th><th>Current State</th><th>Current Duration</th></tr>");
		for(AsyncCallbackDetail detail : currentDetails){
			String currentState = detail.getCallCompleted() > 0 ? "Completed" : "In Progress";
			// Completed calls show their fixed duration and in-progress calls show the time
			// elapsed so far; for example, start 1000 and completion 1250 gives 250 ms.
			long currentDuration = detail.getCallCompleted() > 0 ? 
					detail.getCallCompleted() - detail.getCallStart() : 
					System.currentTimeMillis() - detail.getCallStart();
			Date startDate = new Date(detail.getCallStart());
			// Month and day with 12-hour time and an AM/PM marker; no year is shown.
			String startDateString = DateTimeFormat.getFormat("MM/dd hh:mm:ssa").format(startDate);
			detailsBuffer.append("<tr><td>" + detail.getClassName() + 
					             (detail.isRetry() ? " [R]" : "") + "</td>" +
					             "<td nowrap>" + startDateString + "</td>" + 
					             "<td nowrap>" + currentState + "</td>" + 
					             "<td nowrap style='text-align:right;'>" + currentDuration + " ms</td></tr>");
		}
		
		detailsBuffer.append("</table></div>");
		return detailsBuffer.toString();		
	}

	public String getCallbackStatsForExport(){
		StringBuffer statsBuffer = new StringBuffer();
		
		// The session ID is read from the JSESSIONID cookie and printed as Unknown when that
		// cookie is absent.
		String jSessionId = Cookies.getCookie("JSESSIONID");
		
		statsBuffer.append("==================================================\n");
		statsBuffer.append(" Session ID: " + ((jSessionId != null) ? jSessionId : "Unknown") + "\n");
		statsBuffer.append("==================================================\n\n");
		
		statsBuffer.append("--------------------------------------------------\n");
		statsBuffer.append(" Callback Summary\n");
		statsBuffer.append("--------------------------------------------------\n");
		
		int totalNumFailed = 0;
		int totalNumSucceeded = 0;
		int totalDuration = 0;
		int minDuration = 10000;
		int maxDuration = 0;
		// Same aggregation as getCallbackStatsReport, written as one comma-separated line per
		// callback: name, total, successes, failures, average, max and min.
		for (String key : this._callbackStatList.keySet()) {
			AsyncCallbackStat stat = this._callbackStatList.get(key);
			totalNumFailed += stat.getNumFailed();
			totalNumSucceeded += stat.getNumSuccessful();
			totalDuration += stat.getTotalDuration();
			if(stat.getMinDuration() < minDuration){
				minDuration = stat.getMinDuration();
			}
			if(stat.getMaxDuration() > maxDuration){
				maxDuration = stat.getMaxDuration();
			}
			
			statsBuffer.append(key + "," +
			(stat.getNumFailed() + stat.getNumSuccessful()) + "," +
			stat.getNumSuccessful() + "," +		
			stat.getNumFailed() + "," +
			(stat.getTotalDuration() / (stat.getNumFailed() + stat.getNumSuccessful()) + " ms,") +
			(stat.getMaxDuration() + " ms,") +
			stat.getMinDuration() + " ms" + 
			"\n");
		}
		
		int totalCalls = totalNumFailed + totalNumSucceeded;
		statsBuffer.append("Summary," + (totalNumFailed + totalNumSucceeded) + "," + totalNumSucceeded + "," + totalNumFailed + "," + 
				    (totalCalls > 0 ? totalDuration / totalCalls : 0) + " ms," +  
				    (maxDuration + " ms,") + 
				    (minDuration + " ms") +
				    "\n");
		// The closing banner repeats the Callback Summary heading.
		statsBuffer.append("--------------------------------------------------\n");
		statsBuffer.append(" Callback Summary\n");
		statsBuffer.append("--------------------------------------------------\n");
		
		return statsBuffer.toString();
	}

	public String getCallbackDetailsForExport() {
		StringBuffer detailsBuffer = new StringBuffer();
		detailsBuffer.append("--------------------------------------------------\n");
		detailsBuffer.append(" Callback Details\n");
		detailsBuffer.append("--------------------------------------------------\n");
		ArrayList<AsyncCallbackDetail> currentDetails = new ArrayList<AsyncCallbackDetail>();
		currentDetails.addAll(this._currentCallList.values());
		// Same fields as the HTML details table, one comma-separated line per call, with [R]
		// appended to the name for retried calls.
		for(AsyncCallbackDetail detail : currentDetails){
			String currentState = detail.getCallCompleted() > 0 ? "Completed" : "In Progress";
			long currentDuration = detail.getCallCompleted() > 0 ? 
					detail.getCallCompleted() - detail.getCallStart() : 
					System.currentTimeMillis() - detail.getCallStart();
			Date startDate = new Date(detail.getCallStart());
			String startDateString = DateTimeFormat.getFormat("MM/dd hh:mm:ssa").format(startDate);
			detailsBuffer.append(detail.getClassName() + 
					             (detail.isRetry() ? " [R]" : "") + "," +		
					             startDateString + "," +
					             currentState + "," +			
					             currentDuration + " ms" +
					             "\n");
		}		
		detailsBuffer.append("--------------------------------------------------\n");
		detailsBuffer.append(" Callback Details\n");
		detailsBuffer.append("--------------------------------------------------\n");		
		return detailsBuffer.toString();
	}

	/**
	 * Clears only the detail map; the summary map kept by addAsyncCallbackStat is untouched.
	 */
	public void clearDetails(){
		this._currentCallList.clear();
	}
}

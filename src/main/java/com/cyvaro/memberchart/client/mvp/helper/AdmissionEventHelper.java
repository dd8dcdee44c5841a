/*
 * Keeps the admission event screen's derived date and day-count fields in step with its model and
 * review grid. resetActualAdmissionDateValues copies the model's combined actual admission
 * date-time string into the date and time items of the pre-auth, review and discharge tabs, or
 * clears them. calculateReviewDayValues walks every review grid row, counts each row's days, and
 * sorts them into approved or denied clinical and financial totals using the profile's day type
 * lookups. It then writes the totals to the view, caches per-row day counts and the last approved
 * day, and may copy results into the model. Settings come from the cached configSettings entry,
 * which must be loaded before these methods run.
 */
package com.cyvaro.memberchart.client.mvp.helper;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.util.LengthOfStayHelper;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEvent;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalDayTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FinancialDayTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfile;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;
import java.util.Date;

public class AdmissionEventHelper {

	
	/**
	 * Splits one stored string into a time string and a date. The time goes to the pre-auth and
	 * review tabs only, because the discharge tab shows just the date. A null model or an empty
	 * string clears all five items instead.
	 */
	public static void resetActualAdmissionDateValues(AdmissionEventView view, AdmissionEventPresenter presenter) {
    	AdmissionEventDTO eventDTO = presenter.getModel();
    	
    	if (eventDTO != null && StringUtil.isNotEmpty(eventDTO.getActualAdmissionDateAndTimeAsString())) {
    		// Get Time String
    		String timePartAsString = CalendarUtil.getTimeStringFromMMddyyyyhhmmaDateString(eventDTO.getActualAdmissionDateAndTimeAsString());
    		// Get Date Part
    		Date datePartAsDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(eventDTO.getActualAdmissionDateAndTimeAsString());
    		
    		view.getPreAuthTabActualAdmissionTimeItem().setValue(timePartAsString);
    		view.getPreAuthTabActualAdmissionDateItem().setValue(datePartAsDate);
    		
    		view.getReviewTabActualAdmissionTimeItem().setValue(timePartAsString);
    		view.getReviewTabActualAdmissionDateItem().setValue(datePartAsDate);
    		
    		view.getDischargeTabActualAdmissionDateItem().setValue(datePartAsDate);
    		
    	} else {
    		view.getPreAuthTabActualAdmissionTimeItem().clearValue();
    		view.getPreAuthTabActualAdmissionDateItem().clearValue();
    		
    		view.getReviewTabActualAdmissionDateItem().clearValue();
    		view.getReviewTabActualAdmissionTimeItem().clearValue();
    		
    		view.getDischargeTabActualAdmissionDateItem().clearValue();
    	}
	}
	
	// Clinical Term: Approved Days
	// Financial Term: Approved Days
	public static void calculateReviewDayValues(AdmissionEventView view, AdmissionEventPresenter presenter) {
		AdmissionEvent admissionEvent = presenter.getModel();
		// The cached config is used without a null check, so a missing configSettings entry fails
		// here. The four flags below control the discharge-day rule, the last-day-approved
		// write-back, the authorized LOS write-back and the one-day minimum.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

		EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
		boolean		useDischargeDateInAuthLOS = eventAppealConfig.getUseDischargeDateInAuthLOS();
		boolean		autoComputeLastDayApproved = eventAppealConfig.getAutoComputeLastDayApproved();
		boolean calculateAuthorizedLOS = eventAppealConfig.getCalculateAuthorizedLOS();
		boolean oneDayLOS = eventAppealConfig.getOneDayLOS();

		AdmissionEventProfile profile = (AdmissionEventProfile) presenter.getProfile();
		
		ArrayList<FinancialDayTypeLookupDTO> financialDayTypeList = profile.getFinancialDayTypeList();
		ArrayList<ClinicalDayTypeLookupDTO> clinicalDayTypeList = profile.getClinicalDayTypeList();

		// Set when any row's financial day type is approved, even if that row added no days. It is
		// used for the one-day minimum after the loop.
		boolean isOneRecordFinancialDayTypeApproved = false;
		
		int totalAdmissionPeriodDays = 0;
		int totalApprovedClinicalDays = 0;
		int totalDeniedClinicalDays = 0;

		int totalApprovedFinancialDays = 0;
		int totalDeniedFinancialDays = 0;

		// Holds the latest through date among rows whose financial day type is approved. It stays
		// null when no row qualifies.
		Date lastDayApproved = null;

		ReviewDetailGrid reviewsGrid = view.getReviewDetailGrid();
		int rowCount = reviewsGrid.getTotalRows();
		
		// With no rows, the else branch zeroes the four totals but leaves the last-day-approved
		// text and the cache entries as they were.
		if (rowCount > 0) {
			
			int adjustPeriodDays = 0;
			
			for (int i = 0; i < reviewsGrid.getRecords().length; i++) {
				int approvedClinicalDays = 0;
				int deniedClinicalDays = 0;
				int approvedFinancialDays = 0;
				int deniedFinancialDays = 0;
				int admissionPeriodDays = 0;

				// set this initial adjustment for the first (below)
				adjustPeriodDays = 1;
				
				ListGridRecord record = reviewsGrid.getRecords()[i];
				Date throughDate = null;
				// A pending, unsaved grid edit wins over the saved record value, so the totals
				// follow what the user has typed. The instanceof check passes over edit values
				// that are not Dates.
				Object value = reviewsGrid.getEditValue(i, "throughDate");
				if (value != null && (value instanceof Date)) {
					throughDate = reviewsGrid.getEditValueAsDate(i, "throughDate");
				}
				
				if (throughDate == null) {
					throughDate = record.getAttributeAsDate("throughDate");
				}
				// Both dates are cut to the day so that the day difference and the comparisons
				// below ignore time of day.
				throughDate = CalendarUtil.truncateToDay(throughDate);

				Date fromDate = record.getAttributeAsDate("fromDate");
				fromDate = CalendarUtil.truncateToDay(fromDate);
				Date actDischargeDate = CalendarUtil.getRelativeDateItemValue(view.getActualDischargeDateItem());

				// Day types follow the same order: the edit value first, then the saved attribute.
				String clinicalDayType = reviewsGrid.getEditValueAsString(i, "clinicalDayType");
				if (clinicalDayType == null) {
					clinicalDayType = record.getAttribute("clinicalDayType");
				}
				String financialDayType = reviewsGrid.getEditValueAsString(i, "financialDayType");
				if (financialDayType == null) {
					financialDayType = record.getAttribute("financialDayType");
				}
				Boolean clinicalDayTypeApproved = null;
				if (clinicalDayType != null) {
					// The lookup returns null for an unknown id or a missing list. Further down,
					// null is counted as denied, not skipped.
					clinicalDayTypeApproved = isClinicalDayTypeApproved(clinicalDayTypeList, clinicalDayType);
				}
				Boolean financialDayTypeApproved = null;
				if (financialDayType != null) {
					financialDayTypeApproved = isFinancialDayTypeApproved(financialDayTypeList, financialDayType);
				}
				if (financialDayType != null && financialDayTypeApproved != null && financialDayTypeApproved) {
					isOneRecordFinancialDayTypeApproved = true;
				}

				if (throughDate != null) {
					// Do not include the length of Stay if the From date is greater
					// than the Through Date

					if (admissionPeriodDays < 0) {
						admissionPeriodDays = 0;
					}
					// The helper returns the day difference as a string. A null result leaves the
					// row at zero days.
					String dayDiffString = LengthOfStayHelper.calculateAdmissionActualLos(fromDate, throughDate, false, false);
					if (dayDiffString != null) {
						int dayDiff = Integer.parseInt(dayDiffString);
						admissionPeriodDays = dayDiff;
	
						// When a discharge date is known and the setting does not count it, a row
						// whose range reaches the discharge date loses a day. The decrement here
						// and the increment below cancel out. Example: a difference of 3 normally
						// counts 4 days, but counts 3 when the row covers discharge.
						if (actDischargeDate != null && !useDischargeDateInAuthLOS) {
							if (dateLessThanOrEqual(fromDate, throughDate)
									&& dateLessThanOrEqual(actDischargeDate, throughDate)) {
								if (admissionPeriodDays > 0) {
									admissionPeriodDays--;
									// adjust for this record to be treated like all the others
									adjustPeriodDays = 0;
								} 
							}
						}
						// Makes the count include both ends, so a difference of 0 counts as 1 day.
						admissionPeriodDays++;
					}
				}

				// A row with an unknown or unapproved day type adds its days to the denied total.
				// A row with no day type adds to neither total.
				if (clinicalDayType != null) {
					if (clinicalDayTypeApproved != null && clinicalDayTypeApproved) {
						approvedClinicalDays += admissionPeriodDays;
					} else {
						deniedClinicalDays += admissionPeriodDays;
					}
				}
				if (financialDayType != null) {
					if (financialDayTypeApproved != null && financialDayTypeApproved) {
						approvedFinancialDays += admissionPeriodDays;
						if (throughDate != null) {
							if (lastDayApproved == null) {
								lastDayApproved = throughDate;
							} else {
								if (throughDate.after(lastDayApproved)) {
									lastDayApproved = throughDate;
								}
							}
						}
					} else {
						deniedFinancialDays += admissionPeriodDays;
					}
				}

				totalApprovedClinicalDays += approvedClinicalDays;
				totalDeniedClinicalDays += deniedClinicalDays;
				totalApprovedFinancialDays += approvedFinancialDays;
				totalDeniedFinancialDays += deniedFinancialDays;
				totalAdmissionPeriodDays += admissionPeriodDays;

				// The cached per-row value is the day count minus the adjustment, which equals the
				// raw day difference in both branches: 4-1 or 3-0 gives 3 in the example above. A
				// row with no through date or no difference caches -1. Keys combine member id,
				// view automation id and row index.
				String admissionPeriodDaysCacheKey = presenter.getMemberId() + "_" + view.getAutomationID() + "_apd_" + i;
				CacheManager.getInstance().put(admissionPeriodDaysCacheKey, Integer.valueOf(admissionPeriodDays-adjustPeriodDays));
			}
			
			// at least one approved financial day type counts as one day when the one-day LOS setting is on
			if (totalApprovedFinancialDays == 0 && isOneRecordFinancialDayTypeApproved && oneDayLOS) {
				// Example: a single approved row with no through date adds 0 days, so the total is
				// 0. With the one-day setting on, that total becomes 1.
				totalApprovedFinancialDays = 1;
			}
				
			String lastDayApprovedCacheKey = presenter.getMemberId() + "_" + view.getAutomationID() + "_lda";
			// Cached even when null, which overwrites any earlier value for this member and view.
			CacheManager.getInstance().put(lastDayApprovedCacheKey, lastDayApproved);

			view.getApprovedClinicalDays().setValue(totalApprovedClinicalDays);
			view.getDeniedClinicalDays().setValue(totalDeniedClinicalDays);
			view.getApprovedFinancialDays().setValue(totalApprovedFinancialDays);
			view.getDeniedFinancialDays().setValue(totalDeniedFinancialDays);
			view.getLastDayApprovedDateText().setValue(CalendarUtil.convertDateToMMddyyyyString(lastDayApproved));
			// The view text is refreshed on every call, but the model's last approved day is
			// overwritten only when this setting is on.
			if (autoComputeLastDayApproved) {
		    	admissionEvent.setLastApprovedDayAsString(CalendarUtil.convertDateToMMddyyyyString(lastDayApproved));
			}
			
			// When this setting is on, the approved financial total replaces the model's
			// authorized LOS and the view's item. The view's disableAuthorizedLos is then called.
			if (calculateAuthorizedLOS) {
				admissionEvent.setAuthorizedLOS(totalApprovedFinancialDays);
				view.getAuthLosItem().setValue(totalApprovedFinancialDays);
				view.disableAuthorizedLos();
				view.getAuthorizedLOSText().setValue(totalApprovedFinancialDays);
			}

		} else {
			// no review lines - zero the day counts
			int defaultNumberOfDays = 0;
			
			view.getApprovedClinicalDays().setValue(defaultNumberOfDays);
			view.getDeniedClinicalDays().setValue(defaultNumberOfDays);
			view.getApprovedFinancialDays().setValue(defaultNumberOfDays);
			view.getDeniedFinancialDays().setValue(defaultNumberOfDays);
			if (calculateAuthorizedLOS) {
				admissionEvent.setAuthorizedLOS(defaultNumberOfDays);
				view.getAuthLosItem().setValue(defaultNumberOfDays);
				view.disableAuthorizedLos();
				view.getAuthorizedLOSText().setValue(defaultNumberOfDays);
			}
		}
	}

	
	/**
	 * Trims both ids before comparing and returns the approved flag of the first match. Null means
	 * the list is null or no entry matched.
	 */
	private static Boolean isFinancialDayTypeApproved(ArrayList<FinancialDayTypeLookupDTO> financialDayTypeList, String id) {
		if (financialDayTypeList != null) {
			for (FinancialDayTypeLookupDTO valueDTO : financialDayTypeList) {
				if (id != null && id.trim().equals(valueDTO.getId().trim())) {
					return valueDTO.getFinancialDayApproved();
				}
			}
		}
		return null;
	}

	
	/**
	 * Performs the same lookup as the financial version, against the clinical day type list.
	 */
	private static Boolean isClinicalDayTypeApproved(ArrayList<ClinicalDayTypeLookupDTO> clinicalDayTypeList, String id) {
		if (clinicalDayTypeList != null) {
			for (ClinicalDayTypeLookupDTO valueDTO : clinicalDayTypeList) {
				if (id != null && id.trim().equals(valueDTO.getId().trim())) {
					return valueDTO.getClinicalDayApproved();
				}
			}
		}
		return null;
	}

	
	/**
	 * Compares by calendar day. Returns true when the start falls on or before the end day, and
	 * false when the start is null.
	 */
	private static boolean dateLessThanOrEqual(Date startDate, Date endDate) {
		
		startDate = CalendarUtil.truncateToDay(startDate);
		endDate = CalendarUtil.truncateToDay(endDate);
		
		if (startDate != null) {
			if (startDate.equals(endDate)) {
				return true;
			}
			if (startDate.before(endDate)) {
				return true;
			}
		}
		return false;
	}


    /**
     * Picks the From date for a review row. It returns the actual admission date if present;
     * otherwise the authorized admission date when the allow-review-without-actual-date setting is
     * on; otherwise null.
     */
    public static Date getFirstFromDateForReviewDetailGrid(AdmissionEventView admissionEventView) {
    	
    	// The config is read before any check, so it must be cached even when the actual admission
    	// date is set.
    	ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
    	boolean allowReviewLineWithoutDateConfigValue = configSettings.getEventConfiguration().getAdmissionAllowReviewNoActualAdmissionDate();

    	// If the Actual Admission Date is set
    	// then use the Actual Admission Date for the From Date Time
    	if (admissionEventView.getActualAdmissionDate() != null) {
    		return admissionEventView.getActualAdmissionDate();
    	} else {
    		// If the Configuration Setting is ON for Admission Event: "Allow Review Line Without Actual Admission Date"
    		// then use the AUTH ADMISSION DATE from the PRE-AUTH Tab for the From Date Time
    		if (allowReviewLineWithoutDateConfigValue) {	    		
        		// If the Actual Admission Date (on the Pre-Auth Tab) is not set
        		// and the Admission Event: "Allow Review Line Without Actual Admission Date" configuration setting is ON
        		// then use the Auth Admission Date time for the From Date Time
        		if (admissionEventView.getAuthorizedAdmissionDate() != null) {
        			return admissionEventView.getAuthorizedAdmissionDate();
        		}
    		}
    	}
    	return null;
    }
    	
}

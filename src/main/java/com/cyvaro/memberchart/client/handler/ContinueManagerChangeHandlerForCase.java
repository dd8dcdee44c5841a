package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * Handles the case manager transfer continue process, going from confirmation
 * window and saving the case.
 *
 */
public class ContinueManagerChangeHandlerForCase implements ClickHandler
{
    private CaseView _caseView = null;
    private String _memberId = null;
    private Integer _caseSeq = null;
    
    /**
     * @param view
     */
    public ContinueManagerChangeHandlerForCase(CaseView view, String memberId, Integer caseSeq) 
    {
        // Member id and case sequence are kept only for the audit entry written on click.
        _caseView = view;
        _memberId = memberId;
        _caseSeq = caseSeq;
    }

    /* (non-Javadoc)
     * @see com.smartgwt.client.widgets.events.ClickHandler#onClick(com.smartgwt.client.widgets.events.ClickEvent)
     
     * Here is where we continue the Case manager transfer process and
     * do the save(update)
     */
    
    public void onClick(ClickEvent event)
    {
        // The save runs before the audit entry is written.
        _caseView.saveCaseAfterTransferOfManager();
        
        // Used here to create a navigation audit
        NavigationAuditHelper.logNavigationAudit(_memberId, "Closed Transfer Case Confirmation window for case_seq " +
            Integer.toString(_caseSeq));
    }
  
}//end of ContinueManagerChangeHandlerForCase.java

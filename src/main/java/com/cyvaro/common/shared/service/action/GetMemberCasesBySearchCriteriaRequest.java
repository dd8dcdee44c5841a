/*
 * Request for member cases that match search criteria, typed to return
 * GetMemberSummaryCasesResponse. A start row and an end row bound one page of results, and a flag
 * can turn paging off. The row bounds come from the constructor or the setters; the criteria come
 * only from their setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteriaDTO;

/**
 * GetMemberCasesBySearchCriteriaRequest
 *
 * Encapsulates method request into a class
 *
 *
 */
public final class GetMemberCasesBySearchCriteriaRequest extends
        AbstractRequest<GetMemberSummaryCasesResponse>
{

    private MemberCaseSearchCriteriaDTO searchCriteria;
    private int startRow;
    private int endRow;
    /**
     * Paging is on by default, so a request built with either constructor reports paging on unless
     * setUsePaging(false) is called.
     */
    private boolean usePaging = true;


    /**
     * Default constructor is needed for RPC serialization
     */
    public GetMemberCasesBySearchCriteriaRequest()
    {
        // no-op
    }



    /**
     *
     * @param startRow
     * @param endRow
     * @param asyncCallbackId
     */
    public GetMemberCasesBySearchCriteriaRequest(final int startRow, final int endRow, final String asyncCallbackId)
    {
        // The row bounds are stored as given, with no check that the start row comes before the
        // end row.
        super(asyncCallbackId);
        this.startRow = startRow;
        this.endRow = endRow;
    }


    public MemberCaseSearchCriteriaDTO getSearchCriteria()
    {
        return searchCriteria;
    }



    public void setSearchCriteria(MemberCaseSearchCriteriaDTO searchCriteria)
    {
        this.searchCriteria = searchCriteria;
    }



    public int getEndRow()
    {
        return endRow;
    }



    public void setEndRow(int endRow)
    {
        this.endRow = endRow;
    }



    public int getStartRow()
    {
        return startRow;
    }



    public void setStartRow(int startRow)
    {
        this.startRow = startRow;
    }



    public void setUsePaging(boolean usePaging)
    {
        this.usePaging = usePaging;
    }
    
    /**
     * Named as a predicate rather than a getter; it returns the flag last set, or true if it was
     * never set.
     */
    public boolean usePaging()
    {
        return this.usePaging;
    }

    @Override
    public String toString()
    {
        // Prints the criteria, both row bounds and the paging flag, but leaves out the inherited
        // callback, test and retry values.
        return "GetMemberCasesBySearchCriteriaRequest [searchCriteria=" + searchCriteria
                + ", startRow=" + startRow + ", endRow=" + endRow + ", usePaging=" + usePaging + "]";
    }

}

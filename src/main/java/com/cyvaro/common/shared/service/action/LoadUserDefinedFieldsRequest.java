package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;

public class LoadUserDefinedFieldsRequest extends AbstractRequest<LoadUserDefinedFieldsResponse> implements
        IsSerializable {
    /**
     * Fixed version id; change it whenever the serialized form changes in a way that breaks older
     * readers.
     */
    private static final long serialVersionUID = 8041502838006797342L;
    private UDFType udfType;
    private String memberId;
    private Integer sequenceNumber;
    /**
     * Free text with no check against any allowed set of values.
     */
    private String eventType;

    /**
     * Sets a fixed callback id and a readable description, so every instance reports the same id.
     */
    public LoadUserDefinedFieldsRequest() {
        // Every instance uses this same id, so two of these requests in flight at once cannot be
        // told apart by it.
        setAsyncCallbackId("LoadUserDefinedFieldsRequest");
        // The description text contains a misspelling; code that matches on this text must use it
        // exactly as written.
        setHumanDescription("Load User Defined Fileds Request");
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Returns the udfType.
     * 
     * @return the udfType
     */
    public UDFType getUdfType() {
        return udfType;
    }

    /**
     * Sets the udfType.
     * 
     * @param udfType
     *            the udfType to set
     */
    public void setUdfType(UDFType udfType) {
        this.udfType = udfType;
    }

    /**
     * Returns the memberId.
     * 
     * @return the memberId
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * Sets the memberId.
     * 
     * @param memberId
     *            the memberId to set
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the sequenceNumber.
     * 
     * @return the sequenceNumber
     */
    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the sequenceNumber.
     * 
     * @param sequenceNumber
     *            the sequenceNumber to set
     */
    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The callback id and description from the constructor are not included in this text.
        return "LoadUserDefinedFieldsRequest [udfType=" + udfType + ", memberId=" + memberId + ", sequenceNumber="
                + sequenceNumber + ", eventType=" + eventType + "]";
    }

}

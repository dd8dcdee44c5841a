package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Get a QA event, optionally asking for a lock on it.
 */
public final class GetQAEventRequest extends AbstractRequest<GetQAEventResponse>
{
   @Sensitive
   private String _memberId;
   private Integer _eventSeq;
   /**
    * Lock is off unless setCreateLock(true) is called; no constructor sets it.
    */
   private boolean _createLock = false;

   /**
    * Gets the member id.
    *
    * @return the member id
    */
   public String getMemberId()
   {
      return _memberId;
   }

   /**
    * Sets the member id.
    *
    * @param memberId
    *           the new member id
    */
   public void setMemberId(String memberId)
   {
      this._memberId = memberId;
   }

   /**
    * Instantiates a new gets the qa event request.
    *
    * @param memberId
    *           the member id
    * @param eventSeq
    *           the event seq
    * @param asyncCallbackId
    *           the async callback id
    */
   public GetQAEventRequest(String memberId, Integer eventSeq, String asyncCallbackId)
   {
      // Convenience constructor filling the two lookup keys; lock still defaults to false.
      super(asyncCallbackId);
      _memberId = memberId;
      _eventSeq = eventSeq;
   }

   /**
    * Instantiates a new gets the qa event request.
    *
    * @param asyncCallbackId
    *           the async callback id
    */
   public GetQAEventRequest(String asyncCallbackId)
   {
      super(asyncCallbackId);
   }

   /**
    * Instantiates a new gets the qa event request.
    */
   public GetQAEventRequest()
   {
      super();
   }

   /**
    * Sets the event seq.
    *
    * @param eventSeq
    *           the new event seq
    */
   public void setEventSeq(Integer eventSeq)
   {
      this._eventSeq = eventSeq;
   }

   /**
    * Gets the event seq.
    *
    * @return the event seq
    */
   public Integer getEventSeq()
   {
      return _eventSeq;
   }

   /**
    * Whether a lock should be created on the event.
    *
    * @return true, if a lock is requested
    */
   public boolean createLock()
   {
      // Accessor is named createLock rather than isCreateLock; it only reports the flag.
      return _createLock;
   }

   /**
    * Sets the creates the lock.
    *
    * @param _createLock
    *           the new creates the lock
    */
   public void setCreateLock(boolean _createLock)
   {
      this._createLock = _createLock;
   }

   @Override
   public String toString()
   {
      // Unlike the other requests, omits the base request's callback id, test flag and retry
      // attempt.
      return "GetQAEventRequest [_memberId=" + _memberId + ", _eventSeq=" + _eventSeq + ", _createLock=" + _createLock + "]";
   }
}

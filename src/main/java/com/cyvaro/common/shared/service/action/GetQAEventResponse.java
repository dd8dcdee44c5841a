package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;

import java.io.Serializable;

/**
 * Return a QAEventDTO response.
 */
public class GetQAEventResponse extends AbstractResponse implements Serializable
{
   /**
    * The QA event returned for the request; null until set.
    */
   private QAEventDTO _qaEvent;

   /**
    * Gets the qA event.
    *
    * @return the qA event
    */
   public QAEventDTO getQAEvent()
   {
      return _qaEvent;
   }

   /**
    * Sets the qA event.
    *
    * @param qaEvent
    *           the new qA event
    */
   public void setQAEvent(QAEventDTO qaEvent)
   {
      this._qaEvent = qaEvent;
   }

   @Override
   public String toString()
   {
      // Label reads "qa event" rather than the field name _qaEvent.
      return "GetQAEventResponse [qa event=" + _qaEvent + "]";
   }
}

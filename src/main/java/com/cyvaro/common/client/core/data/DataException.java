package com.cyvaro.common.client.core.data;

/**
 * Checked exception for data errors on the client, with an optional message.
 */
public class DataException
    extends
    Exception
{

    /**
     * Instantiates a new data exception.
     */
    public DataException()
    {
        super();
    }

    /**
     * Instantiates a new data exception.
     * 
     * @param msg the msg
     */
    public DataException(String msg)
    {
        super(msg);
    }

}

/*
 * Checked exception, since it extends Exception, with no-argument and message constructors.
 */
package com.cyvaro.memberchart.client.mvp;

public class OperationExecutionException extends Exception
{

    public OperationExecutionException()
    {
        super();
    }

    public OperationExecutionException(String error)
    {
        super(error);
    }
}

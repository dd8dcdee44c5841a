/*
 * Holds one error report as plain mutable fields: the Error properties plus a category, a request
 * name, a blocking flag and an attempt count. ErrorMessageDialog either takes one whole in
 * showError or builds one per RetryBundle in showBundle. In both cases it renders every field into
 * its detail table, and the blocking flag decides whether pressing continue reloads the
 * application. No field is validated, so any string may be null. A null string shows as the text
 * null once the dialog escapes it.
 */
package com.cyvaro.common.client.core.error;

import com.mckesson.mhs.cmp.dto.shared.Model;

public class ErrorDTO implements Model, Error
{
    /**
     * showBundle copies this from the JSESSIONID cookie, so it is null when that cookie is not
     * present.
     */
    private String _jsessionId;

    private String _message;

    /**
     * showBundle never sets this, so for bundled errors the Error Code row shows null.
     */
    private String _code;

    /**
     * showBundle fills this with the callback's getAsyncClass() value, and the dialog shows it as
     * Callback ID.
     */
    private String _asyncCallbackId;

    /**
     * showBundle fills this from ClientUtil.getUserAgent().
     */
    private String _browserId;

    private String _humanReadableDescription;

    /**
     * This is free text, not a parsed date; showBundle stores the client clock's Date.toString()
     * result.
     */
    private String _dateTime;

    /**
     * showBundle stores the browser window title here, and the dialog shows it in the Version row.
     */
    private String _applicationVersion;

    /**
     * showBundle sets this to communication, application or unknown, chosen from the thrown
     * message; showError also embeds it in its one-line summary sentence.
     */
    private String _exceptionCategory;

    /**
     * showBundle stores the runtime class name of the failed action here, shown as Request Type.
     */
    private String _requestName;

    /**
     * Defaults to false. When true, the dialog switches to the cannot-log-in wording and passes
     * true to the continue handler as the reload flag.
     */
    private boolean _blocking;

    /**
     * Defaults to 0; showBundle copies the callback's retry count here, and the dialog prints it
     * unescaped because it is a primitive.
     */
    private int _numAttempts;

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#getJsessionId()
     */
    @Override
    public String getJsessionId()
    {
        return _jsessionId;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#setJsessionId(java.lang.String)
     */
    @Override
    public void setJsessionId(String jsessionId)
    {
        this._jsessionId = jsessionId;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#getMessage()
     */
    @Override
    public String getMessage()
    {
        return _message;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#setMessage(java.lang.String)
     */
    @Override
    public void setMessage(String message)
    {
        this._message = message;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#getCode()
     */
    @Override
    public String getCode()
    {
        return _code;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#setCode(java.lang.String)
     */
    @Override
    public void setCode(String code)
    {
        this._code = code;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#getAsyncCallbackId()
     */
    @Override
    public String getAsyncCallbackId()
    {
        return _asyncCallbackId;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#setAsyncCallbackId(java.lang.String)
     */
    @Override
    public void setAsyncCallbackId(String asyncCallbackId)
    {
        this._asyncCallbackId = asyncCallbackId;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#getBrowserId()
     */
    @Override
    public String getBrowserId()
    {
        return _browserId;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#setBrowserId(java.lang.String)
     */
    @Override
    public void setBrowserId(String browserId)
    {
        this._browserId = browserId;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#getHumanReadableDescription()
     */
    @Override
    public String getHumanReadableDescription()
    {
        return _humanReadableDescription;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#setHumanReadableDescription(java.lang.String)
     */
    @Override
    public void setHumanReadableDescription(String humanReadableDescription)
    {
        this._humanReadableDescription = humanReadableDescription;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#getDateTime()
     */
    @Override
    public String getDateTime()
    {
        return _dateTime;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#setDateTime(java.lang.String)
     */
    @Override
    public void setDateTime(String date)
    {
        this._dateTime = date;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#getApplicationVersion()
     */
    @Override
    public String getApplicationVersion()
    {
        return _applicationVersion;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#setApplicationVersion(java.lang.String)
     */
    @Override
    public void setApplicationVersion(String applicationVersion)
    {
        this._applicationVersion = applicationVersion;
    }

    public String getExceptionCategory()
    {
        return _exceptionCategory;
    }

    public void setExceptionCategory(String exceptionCategory)
    {
        this._exceptionCategory = exceptionCategory;
    }

    public boolean isBlocking()
    {
        return _blocking;
    }

    public void setBlocking(boolean blocking)
    {
        this._blocking = blocking;
    }

    public int getNumAttempts()
    {
        return _numAttempts;
    }

    public void setNumAttempts(int numAttempts)
    {
        this._numAttempts = numAttempts;
    }

    public String getRequestName()
    {
        return _requestName;
    }

    public void setRequestName(String requestName)
    {
        this._requestName = requestName;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.common.client.core.error.Error#toString()
     */
    @Override
    public String toString()
    {
        // Builds a one-line bracketed dump with each field as name=value; string concatenation
        // prints null fields as null rather than throwing.
        return "ErrorDTO [_jsessionId=" + _jsessionId + ", _message=" + _message + ", _code=" + _code + ", _asyncCallbackId=" + _asyncCallbackId + ", _browserId=" + _browserId
                + ", _humanReadableDescription=" + _humanReadableDescription + ", _dateTime=" + _dateTime + ", _applicationVersion=" + _applicationVersion + ", _exceptionCategory="
                + _exceptionCategory + ", _blocking=" + _blocking + ", _numAttempts=" + _numAttempts + "]";
    }


}

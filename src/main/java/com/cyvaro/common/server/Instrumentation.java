package com.cyvaro.common.server;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs each RPC call a servlet handles and how long it took. The servlets bracket a call with
 * callStart and callEnd on the same request thread; a call that throws never reaches callEnd, and
 * its start time is replaced by the next callStart on that thread.
 */
public class Instrumentation
{
    private static final Logger _log = LoggerFactory.getLogger("com.cyvaro.server.Instrumentation");

    /**
     * Each request thread keeps its own start time, so concurrent calls do not mix up their
     * durations.
     */
    private static final ThreadLocal<Long> _start = new ThreadLocal<Long>();

    /**
     * @param call the servlet and the action it was sent, e.g. "MemberBusinessServiceImpl: GetMemberRequest [...]"
     */
    public static void callStart(String call)
    {
        _start.set(Long.valueOf(System.currentTimeMillis()));
        _log.info("Call start: " + call);
    }

    /**
     * @param service the servlet that handled the call
     * @param response what it answers
     */
    public static void callEnd(String service, Object response)
    {
        Long start = _start.get();
        // Cleared here so that a later callEnd on this pooled thread, without its own callStart,
        // logs no stale duration.
        _start.remove();
        // Only the response's simple class name is logged, never its content.
        _log.info("Call end: " + service + " returned " + (response == null ? "nothing" : response.getClass().getSimpleName())
                + (start != null ? " in " + (System.currentTimeMillis() - start.longValue()) + " ms" : ""));
    }
}

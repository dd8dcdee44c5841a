package com.cyvaro.common.server;

import com.cyvaro.common.shared.service.action.GetModulePreRenderConfigRequest;
import com.cyvaro.extension.shared.ServiceException;
import com.google.gwt.user.server.rpc.AbstractRemoteServiceServlet;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;

import java.lang.reflect.Field;

import javax.servlet.http.HttpSession;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Calls the RPC servlets in tests as the container would: binds a servlet to a mock request of an
 * HTTP session, and signs in the way the program does (GetModulePreRenderConfigRequest with a user's
 * token through AdminBusinessServiceImpl, which puts the profile into the session).
 */
public final class ServletTestSupport
{
	/** Token of jsmith, who has every activity (db/00-admin.sql). */
	public static final String JSMITH_TOKEN = "token-jsmith";

	/** Token of mlee, who has the view activities and a few more. */
	public static final String MLEE_TOKEN = "token-mlee";

	/**
	 * Holds static helpers only; it is never instantiated.
	 */
	private ServletTestSupport()
	{
	}

	/**
	 * Makes the servlet's next calls run in a new request of the session; returns the request.
	 */
	public static MockHttpServletRequest bind(AbstractRemoteServiceServlet servlet, MockHttpSession session)
	{
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/rpc");
		request.setSession(session);
		request.setRemoteAddr("127.0.0.1");
		// The servlet reads its current request and response from these thread locals. Only the
		// calling thread sees them, so calls made from another thread find no request.
		threadLocal(servlet, "perThreadRequest").set(request);
		threadLocal(servlet, "perThreadResponse").set(new MockHttpServletResponse());
		return request;
	}

	/**
	 * A new session signed in with the token; fails when the sign-in gives no profile.
	 */
	public static MockHttpSession signIn(String userToken) throws ServiceException
	{
		MockHttpSession session = new MockHttpSession();
		AdminBusinessServiceImpl admin = new AdminBusinessServiceImpl();
		bind(admin, session);
		// execute stores the profile in the bound session. A null profile fails here rather than
		// in a later call.
		if (admin.execute(new GetModulePreRenderConfigRequest(userToken)).getUserProfile() == null)
		{
			throw new AssertionError("Sign-in with " + userToken + " gave no profile");
		}
		return session;
	}

	/**
	 * The servlet, bound to a new session signed in as jsmith.
	 */
	public static <S extends AbstractRemoteServiceServlet> S signedIn(S servlet) throws ServiceException
	{
		bind(servlet, signIn(JSMITH_TOKEN));
		return servlet;
	}

	/**
	 * The profile the session holds (null when it holds none).
	 */
	public static UserProfile profile(HttpSession session)
	{
		return (UserProfile) session.getAttribute("userProfile");
	}

	@SuppressWarnings("unchecked")
	private static <T> ThreadLocal<T> threadLocal(AbstractRemoteServiceServlet servlet, String name)
	{
		try
		{
			// The fields are declared on AbstractRemoteServiceServlet itself, so they are looked
			// up there and not on the subclass.
			Field field = AbstractRemoteServiceServlet.class.getDeclaredField(name);
			field.setAccessible(true);
			// Two threads binding the same servlet at once must not each install their own
			// ThreadLocal, or one thread's set would be lost.
			synchronized (servlet)
			{
				// The thread locals exist only after the servlet has been initialised, so one is
				// created here when missing.
				if (field.get(servlet) == null)
				{
					field.set(servlet, new ThreadLocal<T>());
				}
			}
			return (ThreadLocal<T>) field.get(servlet);
		}
		catch (ReflectiveOperationException e)
		{
			// Reflection failures are rethrown unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}

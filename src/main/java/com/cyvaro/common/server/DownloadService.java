/*
 * Streams a file from the JCR content store to a logged-in user. A GET carries the node path in
 * the nodepath parameter. The content type is chosen from the path's file name, and the last path
 * segment is validated with ESAPI before it is written into the content-disposition header. The
 * file is then copied to the response in 1 KB chunks. The JCR client obtained from DomainContainer
 * is released in a finally block whether or not the copy succeeds.
 */
package com.cyvaro.common.server;

import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.infrastructure.Guard;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.server.jcr.HttpContentType;
import com.mckesson.mhs.cmp.server.jcr.JcrClient;
import com.mckesson.mhs.cmp.server.jcr.JcrDownloadStreamDTO;
import com.mckesson.mhs.cmp.server.jcr.exceptions.JcrException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.IntrusionException;
import org.owasp.esapi.errors.ValidationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadService extends HttpServlet {
	public static final String NODE_PATH_ATTRIBUTE = "nodepath";
	
	private final Logger _log = LoggerFactory.getLogger(getClass());

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		_log.debug("session id = " + request.getSession().getId());
		UserProfile userProfile = (UserProfile) request.getSession().getAttribute("userProfile");
		// Requests without a userProfile in the session are turned away with a ServletException
		// before any parameter is read.
		Guard.against(ServletException.class, userProfile == null, "User is not logged in.");
		// Without a nodepath parameter nothing is written and the response is left empty.
		if ((request.getParameter(NODE_PATH_ATTRIBUTE) != null)) {
			String nodePath = request.getParameter(NODE_PATH_ATTRIBUTE);
			HttpContentType currentType = HttpContentType.getByFileName(nodePath);

			JcrClient jcrClient = null;
			try {
				AdminManagement adminManagement = new AdminManagementController();
				// Its return value is not used; the call is made before the content manager is
				// resolved.
				adminManagement.getSystemConfiguration();
				jcrClient = DomainContainer.resolveContentManager();
				jcrClient.setServletRequest(request);
				// validate the file name before it goes into the response header
				String cleanedFilename = nodePath.substring(nodePath.lastIndexOf("/") + 1);
				// lastIndexOf returns -1 when the path has no slash, so +1 keeps the whole path;
				// for docs/a/report.pdf the name is report.pdf. It must pass the FileName rule, at
				// most 254 characters with null allowed, and a failure is wrapped in a
				// ServletException before any header is set.
				try {
					cleanedFilename = ESAPI.validator().getValidInput("DownloadFileName", cleanedFilename, "FileName", 254, true);
				} catch (ValidationException e) {
					throw new ServletException(e);
				} catch (IntrusionException e) {
					throw new ServletException(e);
				}
				// Headers are set before the output stream is obtained and written to.
				response.setContentType(currentType.getMimeType());
				response.setHeader("cache-control", "private");
				response.setHeader("accept-ranges", "none");
				response.addHeader("content-disposition", "inline; filename=" + cleanedFilename);
				
				OutputStream outputStream = response.getOutputStream();
				
				JcrDownloadStreamDTO jcrDownloadStream = jcrClient.retrieveFile(nodePath);
				InputStream inputStream = jcrDownloadStream.getInputStream();
				byte[] buffer = new byte[1024];//reading it in 1kb size so that load on the HEAP can be reduced
				int length;
				// read returns -1 at end of stream, which ends the loop; each pass writes only the
				// bytes actually read.
				while ((length = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, length);
				}
				inputStream.close();
				outputStream.close();
			} catch (JcrException e) {
				throw new ServletException(e);
			} catch (BusinessException e) {
				throw new ServletException(e);
			} finally {
				// The null check covers failures that happen before the content manager was
				// resolved.
				if (jcrClient != null) {
					jcrClient.releaseClient();
				}			}
		}

	}
}

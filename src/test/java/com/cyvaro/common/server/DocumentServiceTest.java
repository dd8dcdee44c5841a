/*
 * Drives the upload and download servlets and the member and note services together, against a
 * document store kept in a temporary folder for each test. Each test signs in through
 * ServletTestSupport and posts a hand-built multipart body to UploadService. It then finds the
 * stored file through the member's attachment search and reads it back through DownloadService,
 * comparing bytes. The helpers all use the session field, so a test that swaps it for an empty
 * session makes every later upload or download in that test run unsigned.
 */
package com.cyvaro.common.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvaro.common.shared.service.action.GetMemberConsentRequest;
import com.cyvaro.common.shared.service.action.GetNoteRequest;
import com.cyvaro.common.shared.service.action.MemberAttachmentsRequest;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentSearchCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteAttachmentDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.ServletException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Files posted to UploadService for a note or a member consent
 * (multipart, as the upload forms send them) are kept in the document store, linked to the note or
 * consent and listed among the member's attachments, and DownloadService gives them back byte for byte.
 */
public class DocumentServiceTest
{
	/**
	 * Marks the parts of each hand-built body; it must match the boundary named in the request's
	 * content type.
	 */
	private static final String BOUNDARY = "----DocumentServiceTestBoundary";

	@Rule
	public TemporaryFolder storeDir = new TemporaryFolder();

	private MockHttpSession session;

	@Before
	public void setUp() throws Exception
	{
		// The TemporaryFolder rule has already created its root when this runs, so each test
		// stores into a fresh, empty folder.
		System.setProperty("documentstore.dir", storeDir.getRoot().getPath());
		session = ServletTestSupport.signIn(ServletTestSupport.JSMITH_TOKEN);
	}

	@After
	public void tearDown()
	{
		// Cleared so the property does not leak into other test classes running in the same JVM.
		System.clearProperty("documentstore.dir");
	}

	/** A file attached to a note is stored and listed among the member's attachments. */
	@Test
	public void uploadForNoteIsListedAmongMemberAttachments() throws Exception
	{
		// The Random seed is the size, so the same size always gives the same bytes, and two sizes
		// give different contents.
		byte[] content = content(5000);
		assertEquals("success", upload(null, noteFields("M0001", "1", "care-plan.pdf"), "care-plan.pdf", content));

		MemberAttachmentDTO attachment = attachment("M0001", "care-plan.pdf");
		assertNotNull("listed among the member's attachments", attachment);
		// The stored identifier keeps the uploaded file's extension.
		assertTrue(attachment.getRepositoryIdentifier().endsWith(".pdf"));
		assertArrayEquals(content, download(attachment.getRepositoryIdentifier()).getContentAsByteArray());

		// Reads the note back through the note service on the same session, to check that the file
		// is linked to the note and not only to the member.
		NoteBusinessServiceImpl notes = new NoteBusinessServiceImpl();
		ServletTestSupport.bind(notes, session);
		boolean listed = false;
		for (NoteAttachmentDTO noteAttachment : notes.execute(new GetNoteRequest("M0001", 1)).getNote().getAttachmentList())
		{
			// Or-ing keeps listed true once any path matches, however many other attachments the
			// note holds.
			listed |= "care-plan.pdf".equals(noteAttachment.getNoteFullPath());
		}
		assertTrue("the note lists it by its file name", listed);
	}

	/** An attachment opens from its stored path, byte for byte with its content type. */
	@Test
	public void downloadGivesBackTheStoredBytes() throws Exception
	{
		byte[] content = content(70000);
		// The part's filename carries a full Windows path with a backslash, while the lookup below
		// uses only the bare name given in the fileName field.
		assertEquals("success", upload(null, noteFields("M0002", "2", "lab results.png"), "C:\\scans\\lab results.png", content));

		MemberAttachmentDTO attachment = attachment("M0002", "lab results.png");
		MockHttpServletResponse response = download(attachment.getRepositoryIdentifier());
		// Comes back as image/png although the part was posted as application/octet-stream.
		assertEquals("image/png", response.getContentType());
		assertArrayEquals(content, response.getContentAsByteArray());
	}

	/** Several files posted in one request are each stored and linked to the note. */
	@Test
	public void severalFilesInOneUploadAreEachListed() throws Exception
	{
		// There is no fileName field here, so each stored file can only take its name from its own
		// part's filename.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("memberId", "M0001");
		fields.put("noteSeq", "1");
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		files.put("first-visit.pdf", content(1000));
		files.put("second-visit.pdf", content(2000));
		assertEquals("success", upload(null, fields, files));

		for (Map.Entry<String, byte[]> file : files.entrySet())
		{
			MemberAttachmentDTO attachment = attachment("M0001", file.getKey());
			assertNotNull(file.getKey() + " is listed among the member's attachments", attachment);
			assertArrayEquals(file.getValue(), download(attachment.getRepositoryIdentifier()).getContentAsByteArray());
		}
		NoteBusinessServiceImpl notes = new NoteBusinessServiceImpl();
		ServletTestSupport.bind(notes, session);
		int listed = 0;
		for (NoteAttachmentDTO noteAttachment : notes.execute(new GetNoteRequest("M0001", 1)).getNote().getAttachmentList())
		{
			// Counts only attachments named like one of the two uploads, so other attachments on
			// the same note do not change the expected 2.
			listed += files.containsKey(noteAttachment.getNoteFullPath()) ? 1 : 0;
		}
		assertEquals("the note lists both", 2, listed);
	}

	/** The seeded member document opens. */
	@Test
	public void seededDocumentOpens() throws Exception
	{
		// Relies on an attachment described "Discharge summary" already existing for M0001 before
		// any upload; if it were missing, attachment returns null and this line throws a
		// NullPointerException.
		MockHttpServletResponse response = download(attachment("M0001", "Discharge summary").getRepositoryIdentifier());
		assertEquals("application/pdf", response.getContentType());
		assertTrue(response.getContentAsString().startsWith("%PDF-"));
	}

	/** A file uploaded for a member consent is linked to the consent, which keeps its other values, and downloads back. */
	@Test
	public void uploadForConsentIsLinkedToTheConsent() throws Exception
	{
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("memberId", "M0001");
		fields.put("consentCategoryCode", "GEN");
		fields.put("consentCategoryName", "General");
		fields.put("consentRequiredDesc", "Written Share");
		fields.put("consentProvided", "Yes");
		fields.put("identifiedBy", "1");
		fields.put("fileName", "consent.pdf");
		byte[] content = content(3000);
		// The UploadType parameter sends the request down the consent path; the note uploads leave
		// it null and send no such parameter.
		assertEquals("success", upload("MemberConsent", fields, "consent.pdf", content));

		MemberBusinessServiceImpl member = new MemberBusinessServiceImpl();
		ServletTestSupport.bind(member, session);
		String path = null;
		for (MemberConsentDTO consent : member.execute(new GetMemberConsentRequest("M0001", null, null)).getConsents().getMemberConsentList())
		{
			if ("GEN".equals(consent.getConsentCategoryCode()))
			{
				path = consent.getAttachmentRepositoryId();
				// The comment is not among the posted fields, so it can only be the value the GEN
				// consent already held.
				assertEquals("the consent keeps what the upload does not send", "Signed at intake", consent.getConsentComments());
			}
		}
		assertNotNull("the consent names the stored file", path);
		assertArrayEquals(content, download(path).getContentAsByteArray());
	}

	/** An upload over the size limit is refused with the servlet's message, and nothing is listed. */
	@Test
	public void uploadOverTheSizeLimitIsRefused() throws Exception
	{
		// 15730001 bytes is above both 15 × 1024 × 1024 = 15728640 and 15000000, so it is over the
		// limit the message names however mb is counted.
		String result = upload(null, noteFields("M0001", "1", "too-big.pdf"), "too-big.pdf", new byte[15730001]);
		assertEquals("Failure: An upload file exceeds the maximum size limit of 15mb. File was not stored.", result);
		assertNull(attachment("M0001", "too-big.pdf"));
	}

	/** An upload without a signed-in user is refused. */
	@Test
	public void uploadWithoutSignedInUserIsRefused() throws Exception
	{
		session = new MockHttpSession();
		assertEquals("Failure: The user is not signed in.", upload(null, noteFields("M0001", "1", "a.txt"), "a.txt", content(10)));
	}

	/** A download without a signed-in user, or of a path that holds no file, is refused. */
	@Test
	public void downloadIsRefusedWithoutUserOrFile() throws Exception
	{
		try
		{
			// Still signed in here, so the refusal can only come from the missing file.
			download("/2016/01/01/none.pdf");
			fail("no file is stored there");
		}
		catch (ServletException expected)
		{
			// refused
		}
		// From here on download runs with a session that holds no sign-in.
		session = new MockHttpSession();
		try
		{
			download("/2016/01/01/none.pdf");
			fail("no user is signed in");
		}
		catch (ServletException expected)
		{
			assertEquals("User is not logged in.", expected.getMessage());
		}
	}

	private static Map<String, String> noteFields(String memberId, String noteSeq, String fileName)
	{
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("memberId", memberId);
		fields.put("noteSeq", noteSeq);
		fields.put("fileName", fileName);
		return fields;
	}

	private static byte[] content(int size)
	{
		byte[] content = new byte[size];
		// Seeding with the size makes the content repeatable from run to run.
		new Random(size).nextBytes(content);
		return content;
	}

	/** Posts the fields and the file as a multipart form; returns the servlet's result text. */
	private String upload(String uploadType, Map<String, String> fields, String fileName, byte[] content) throws Exception
	{
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		files.put(fileName, content);
		return upload(uploadType, fields, files);
	}

	/** Posts the fields and then the files (by name) as one multipart form; returns the servlet's result text. */
	private String upload(String uploadType, Map<String, String> fields, Map<String, byte[]> files) throws Exception
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (Map.Entry<String, String> field : fields.entrySet())
		{
			// Each field part is a boundary line, a Content-Disposition header naming the field, a
			// blank line, then the value, all separated by CRLF as multipart/form-data requires.
			write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n" + field.getValue() + "\r\n");
		}
		for (Map.Entry<String, byte[]> file : files.entrySet())
		{
			// Every file goes under the same part name uploadFile and is told apart only by its
			// filename.
			write(body, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"uploadFile\"; filename=\"" + file.getKey()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
			body.write(file.getValue());
			write(body, "\r\n");
		}
		// The closing boundary ends with "--"; without it the body is not a complete multipart
		// message.
		write(body, "--" + BOUNDARY + "--\r\n");

		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/memberChartModule/UploadService");
		request.setSession(session);
		request.setContentType("multipart/form-data; boundary=" + BOUNDARY);
		request.setContent(body.toByteArray());
		// UploadType goes as a plain request parameter, outside the multipart body.
		if (uploadType != null)
		{
			request.setParameter("UploadType", uploadType);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		new UploadService().doPost(request, response);
		return response.getContentAsString().trim();
	}

	private static void write(ByteArrayOutputStream body, String text) throws IOException
	{
		body.write(text.getBytes(StandardCharsets.UTF_8));
	}

	private MockHttpServletResponse download(String path) throws Exception
	{
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/memberChartModule/DownloadService");
		request.setSession(session);
		// The stored path travels in the parameter that DownloadService names as
		// NODE_PATH_ATTRIBUTE.
		request.setParameter(DownloadService.NODE_PATH_ATTRIBUTE, path);
		MockHttpServletResponse response = new MockHttpServletResponse();
		new DownloadService().doGet(request, response);
		return response;
	}

	/** The member's attachment of that description, through the member servlet; null if none. */
	private MemberAttachmentDTO attachment(String memberId, String description) throws Exception
	{
		MemberBusinessServiceImpl member = new MemberBusinessServiceImpl();
		ServletTestSupport.bind(member, session);
		// Asks for the first 100 rows only; a matching attachment beyond them would read as null.
		MemberAttachmentsRequest request = new MemberAttachmentsRequest(0, 100, null);
		request.setCriteria(new MemberAttachmentSearchCriteriaDTO());
		request.getCriteria().setMemberId(memberId);
		List<MemberAttachmentDTO> attachments = member.execute(request).getSearchResults();
		for (MemberAttachmentDTO attachment : attachments)
		{
			// The first attachment whose description matches exactly wins.
			if (description.equals(attachment.getMemberAttachmentDesc()))
			{
				return attachment;
			}
		}
		return null;
	}
}

package com.cyvaro.common.server;

import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteAttachmentDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.MemberConsentProvidedType;
import com.mckesson.mhs.cmp.exception.ExceptionManager;
import com.mckesson.mhs.cmp.server.jcr.JcrClient;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.util.Streams;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.IntrusionException;
import org.owasp.esapi.errors.ValidationException;

/**
 * This service accepts multi-part uploads and stores the files in the content repository,
 * attaching them to a note or a member consent.
 */
public class UploadService extends HttpServlet {
    /** Logger. */
    private static Log log = LogFactory.getLog(UploadService.class);

    /** The constant SUCCESS identifying a successful upload operation. */
    public static final String SUCCESS = "success";
    
    /** The constant FAILURE identifying a failure encountered during upload operation. */
    public static final String FAILURE = "Failure: ";

    /** Maximum sized message size (15mb) plus metadata. */
    private final long MAXIMUM_MESSAGE_SIZE = 15730000l;
    
    /** Maximum allow file size (15mb). */
    private final long MAXIMUM_FILE_SIZE    = 15728640l;

	
    /**
     * Accepts multi-part HTTP requests.
     */
    @SuppressWarnings("static-access")
	public void doPost (HttpServletRequest request, HttpServletResponse response) throws ServletException {
        try {
            processRequest(request, response);
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new ServletException(e);
        }
    }

    /**
     * Log processing of incoming upload request.
     * 
     * @param request Incoming request.
     * @param response Outgoing response.
     * @throws Exception
     */
    private void processRequest (HttpServletRequest request, HttpServletResponse response) throws Exception {
        log.debug("UploadService - processing upload: " + request.getRequestURI());
        processUserUpload(request, response);
    }
    
    /**
     * Is the file based on an upload request?
     * 
     * @param request Incoming request.
     * @param response Outgoing response.
     * @throws Exception
     */
    private void processUserUpload (HttpServletRequest request, HttpServletResponse response) throws Exception {
        if (ServletFileUpload.isMultipartContent(request))
            processUserUploadedFiles(request, response);
    }

    /**
     * The service MUST return content-type HTML.
     * 
     * @param responseText Containing success or failure assertion.
     * @param response Outgoing response in which to write the result text.
     */
    private void sendResult(String responseText, HttpServletResponse response) {
        response.setContentType("text/html");
        response.setHeader("Pragma", "No-cache");
        response.setDateHeader("Expires", 0);
        response.setHeader("Cache-Control", "no-cache");
        PrintWriter out = null;
        try {
        	responseText = ESAPI.validator().getValidInput("UploadServiceResult", responseText, "SafeSimpleString", Integer.MAX_VALUE, true);
            out = response.getWriter();
            out.println(responseText);
            out.flush();
        }
        catch(IOException e) {
        	ExceptionManager.handle(e);
        }
        catch(ValidationException e) {
        	ExceptionManager.handle(e);
        }
        catch(IntrusionException e) {
        	ExceptionManager.handle(e);
        }
    }

    /**
     * Copies the uploaded file stream to the JCR.
     * 
     * @param currentDbTime Time stamp for the saved file.
     * @param item Uploaded file stream.
     * @param fileType Type of attachment file.
     * @param request Incoming request.
     * @return File path of the saved file.
     * @throws Exception on failure to save the file.
     */
    private String copyFileJCR (Date currentDbTime, FileItemStream item, String fileType, HttpServletRequest request) throws Exception {
        // Randomly generated unique filename.
    	final String fileName;
    	final Calendar fileTime;
    	fileName = StringUtils.remove(UUID.randomUUID().toString(), '-') + "." + fileType;

    	fileTime = Calendar.getInstance();
        fileTime.setTime(currentDbTime);
        JcrClient jcrClient = DomainContainer.resolveContentManager();
        try {
        	jcrClient.setServletRequest(request);
        	return jcrClient.saveFile(item.openStream(), fileName, fileType, fileTime);
        }
        finally {
        	jcrClient.releaseClient();
        }
    }

    /**
     * The uploaded file item is saved and described by key-value pairs to
     * simplify parameter passing, and a note attachment object can be
     * hydrated with this map.
     * 
     * @param item
     * @return HashMap of key-value pairs
     * @throws BusinessException
     */
    private HashMap<String, String> getAttachmentArgsAndSaveFile(FileItemStream item, HttpServletRequest request, HttpServletResponse response) throws BusinessException {
    	item.getFieldName();
    	
    	AdminManagement adminController = new AdminManagementController();
    	
    	HashMap<String, String> attachmentArgs = new HashMap<String, String>();

    	/* Setup the parameter set */
        attachmentArgs.put("contentType", item.getContentType());
        
        String fileName = item.getName();

        // IE will return complete path for file. Here we remove the local path info so we can store the file 
        // relative to the application path
        int slash = fileName.lastIndexOf("/");
        if(slash < 0) {
        	slash = fileName.lastIndexOf("\\");
        }
        if(slash > 0) {
        	fileName = fileName.substring(slash + 1);
        }
        
        attachmentArgs.put("fileName", fileName);

        int beginIndex = fileName.lastIndexOf(".");
        String fileType = fileName.substring(beginIndex + 1);
        attachmentArgs.put("fileType", fileType);
        
        try {
        	Date currentDbTime = adminController.getDatabaseTime();
            String returnedFileSavePath = copyFileJCR(currentDbTime, item, fileType, request);
            attachmentArgs.put("copiedToFile", returnedFileSavePath);
        }
		catch (Exception ioe) {
			ExceptionManager.handle(ioe);

			/* Determine if exception is a file size violation */
			Throwable cause = ioe.getCause();
			while (cause != null) {
				if (cause instanceof FileUploadBase.FileSizeLimitExceededException) {
					throw new BusinessException("File exceeds maximum size limit (" + MAXIMUM_FILE_SIZE + " bytes): " + fileName + ".  File was not stored.");
				}
				cause = cause.getCause();
			}

			throw new BusinessException(ioe.getMessage() + " [" + fileName + "].  File was not stored.");
		}
		
        return attachmentArgs;
    }
    
    /**
     * Uses FileItemStream which is provided by ServletFileUpload iterator as each file is uploaded.
     * Calls OOTB code to save the file to content repository and loads the DTO for saving to database.
     * 
     * @param iter
     * @param userProfile
     * @param request
     * @param response
     * @throws BusinessException
     */
    public void uploadAttachmentAndAddToNote(FileItemIterator iter, UserProfile userProfile, HttpServletRequest request, HttpServletResponse response) throws BusinessException {
    	final String ATTACHMENT_TYPE_FILE = "F";
    	
    	NotesManagementController notesController = this.getNotesManagementController();
    	NoteAttachmentDTO attachment = new NoteAttachmentDTO();
    	attachment.setAttachmentType(ATTACHMENT_TYPE_FILE);
    	
    	try {
    		while(iter.hasNext()) {
    			FileItemStream item = iter.next();
    			HashMap<String, String> noteAttachmentArgs = new HashMap<String, String>();
    			String name = item.getFieldName();
    			if (item.isFormField()) {
    				noteAttachmentArgs.put(name, Streams.asString(item.openStream()));
    			}
    			else {
    				// a further file: the one before it is linked first, and this one gets an attachment of its own
    				if (attachment.getNoteRepositoryIndentifier() != null) {
    					notesController.updateNoteRepositoryIdentifier(userProfile, attachment);
    					attachment.setNoteAttachmentSeq(null);
    				}
    				HashMap<String, String> tempMap = getAttachmentArgsAndSaveFile(item, request, response);
    				Set<String> keys = tempMap.keySet();
    				for(String key : keys) {
    					noteAttachmentArgs.put(key, tempMap.get(key));
    				}
    			}
    			// because we had the file item map at this level, populate the attachment DTO here
    			Integer noteSeq = null;
    			Integer noteAttachmentSeq = null;
    			if(noteAttachmentArgs.keySet().contains("noteSeq")) {
    				noteSeq = Integer.parseInt(noteAttachmentArgs.get("noteSeq"));
    				attachment.setNoteSeq(noteSeq);
    			}
    			if(noteAttachmentArgs.keySet().contains("noteAttachmentSeq")) {
    				noteAttachmentSeq = Integer.parseInt(noteAttachmentArgs.get("noteAttachmentSeq"));
    				attachment.setNoteAttachmentSeq(noteAttachmentSeq);
    			}
    			if(noteAttachmentArgs.keySet().contains("memberId")) {
    				attachment.setMemberId(noteAttachmentArgs.get("memberId"));
    			}
    			if(noteAttachmentArgs.keySet().contains("copiedToFile")) {
					String copiedToFile = noteAttachmentArgs.get("copiedToFile");
					if (copiedToFile != null && "null".equalsIgnoreCase(copiedToFile) == false) {
						attachment.setNoteRepositoryIndentifier(noteAttachmentArgs.get("copiedToFile"));
					}
	    			if(copiedToFile == null) {
	    				copiedToFile = "NULL";
	    			}
	    			log.debug("uploadAttachmentAndAddToNote has      copiedToFile     : " + copiedToFile);
    			}
    			if(noteAttachmentArgs.keySet().contains("fileName")) {
    				String  fileName = noteAttachmentArgs.get("fileName");
					if (fileName != null && "null".equalsIgnoreCase(fileName) == false) {
						attachment.setDescription(noteAttachmentArgs.get("fileName"));
					}
	    			if(fileName == null) {
	    				fileName = "NULL";
	    			}
	    			log.debug("uploadAttachmentAndAddToNote has      fileName         : " + fileName);
    			}
    		}
    	}
    	catch (IOException ioe) {
    		throw new BusinessException("Unable to open file stream: " + ioe.getMessage());
    	}
    	catch (NumberFormatException nfe) {
    		throw new BusinessException("Unable to determine proper note sequence value.");
    	}
    	catch (FileUploadException fue) {
    		throw new BusinessException("Unable to process file stream: " + fue.getMessage());
    	}
    	
    	notesController.updateNoteRepositoryIdentifier(userProfile, attachment);
    }
    
    
    /**
     * This method handles multiple simultaneous upload files.
     * 
     * @param request
     * @param response
     */
    private void processUserUploadedFiles (HttpServletRequest request, HttpServletResponse response) {
    	UserProfile userProfile = (UserProfile) request.getSession().getAttribute("userProfile");

    	ServletFileUpload upload = new ServletFileUpload();
        upload.setSizeMax(MAXIMUM_MESSAGE_SIZE);

        /* Iterate each file, copy to repository, and add to note or consent attachment */
        try {
        	// NOTE: call upload.getItemIterator only once so we don't get multiple iterators.
            if (request.getParameter("UploadType") != null && request.getParameter("UploadType").equals("MemberConsent")) {
            	uploadAttachmentAndAddToMemberConsent(upload.getItemIterator(request), userProfile, request, response);
            }
            else {
            	uploadAttachmentAndAddToNote(upload.getItemIterator(request), userProfile, request, response);
            }
        }
        catch (Exception e) {
        	ExceptionManager.handle(e);
        	if (e instanceof FileUploadBase.SizeLimitExceededException) {

        		/* Get form fields from the request */
        		FileItemIterator fileItemIterator;
        		final ServletFileUpload checkParams;

        		checkParams = new ServletFileUpload();
        		String fileName = "Unknown";
        		try {
        			fileItemIterator = checkParams.getItemIterator(request);
        			HashMap<String, String> errorAttachmentArgs = new HashMap<String, String>();

        			while(fileItemIterator.hasNext()) {
        				FileItemStream fileItemStream = fileItemIterator.next();

        				String name = fileItemStream.getFieldName();

        				if (fileItemStream.isFormField()) {
        					errorAttachmentArgs.put(name, Streams.asString(fileItemStream.openStream()));
        				}
        			}

        			String tempName = errorAttachmentArgs.get("fileName");

        			if (tempName != null)
        				fileName = tempName;
        		}
        		catch (Exception e1) {
        			/* Never mind */
        		}

        		sendResult(FAILURE + "An upload file exceeds the maximum size limit of " + (MAXIMUM_FILE_SIZE / 1024 / 1024) + "mb. File was not stored.", response);
        	}
        	else {
        		sendResult(FAILURE + e.getMessage(), response);
        	}
            return;
        }
        sendResult(SUCCESS, response);
    }
    
    private void uploadAttachmentAndAddToMemberConsent(FileItemIterator fileItemIterate, UserProfile userProfile, HttpServletRequest request, 
            HttpServletResponse response) throws BusinessException {
    	MemberManagementController memberManagementController = new MemberManagementController();
    	MemberConsentDTO memberConsentDTO = new MemberConsentDTO();
    	
    	try{
			  while(fileItemIterate.hasNext()){
				  
				  FileItemStream item = fileItemIterate.next();
				  HashMap<String, String> memberConsentAttachmentArgs = new HashMap<String, String>();
				  	String name = item.getFieldName();
					if (item.isFormField()) {
						String value = Streams.asString(item.openStream());
						memberConsentAttachmentArgs.put(name, value);
					}
					else {
						HashMap<String, String> tempMap = getAttachmentArgsAndSaveFile(item, request, response);
	    				Set<String> keys = tempMap.keySet();
	    				for(String key : keys) {
	    					memberConsentAttachmentArgs.put(key, tempMap.get(key));
	    				}
					}			
					
					if(memberConsentAttachmentArgs.keySet().contains("memberId")) 
						memberConsentDTO.setMemberId(memberConsentAttachmentArgs.get("memberId"));
					if(memberConsentAttachmentArgs.keySet().contains("consentCategoryCode")) 
						memberConsentDTO.setConsentCategoryCode(memberConsentAttachmentArgs.get("consentCategoryCode"));
					if(memberConsentAttachmentArgs.keySet().contains("consentCategoryName")) 
						memberConsentDTO.setConsentCategoryName(memberConsentAttachmentArgs.get("consentCategoryName"));
					if(memberConsentAttachmentArgs.keySet().contains("consentRequiredDesc")) 
						memberConsentDTO.setConsentRequiredDesc(memberConsentAttachmentArgs.get("consentRequiredDesc"));
					if(memberConsentAttachmentArgs.keySet().contains("consentProvided")) {
						String consentProvidedValue = memberConsentAttachmentArgs.get("consentProvided");
						if(consentProvidedValue != null)
							memberConsentDTO.setConsentProvided(MemberConsentProvidedType.valueOf(consentProvidedValue));
					}

					if(memberConsentAttachmentArgs.keySet().contains("startDate")) {
						memberConsentDTO.setConsentStartDateAsString(memberConsentAttachmentArgs.get("startDate"));
					}
					if(memberConsentAttachmentArgs.keySet().contains("endDate")) {
						memberConsentDTO.setConsentEndDateAsString(memberConsentAttachmentArgs.get("endDate"));
					}
					if(memberConsentAttachmentArgs.keySet().contains("identifiedBy")) 
						memberConsentDTO.setIdentifiedBy(Integer.parseInt(memberConsentAttachmentArgs.get("identifiedBy")));
					if(memberConsentAttachmentArgs.keySet().contains("copiedToFile")) {
						String copiedToFile = memberConsentAttachmentArgs.get("copiedToFile");
						if (copiedToFile != null && "null".equalsIgnoreCase(copiedToFile) == false) {
							memberConsentDTO.setAttachmentRepositoryId(memberConsentAttachmentArgs.get("copiedToFile"));
						}
		    			if(copiedToFile == null) {
		    				copiedToFile = "NULL";
		    			}
		    			log.debug("uploadAttachmentAndAddToMemberConsent has copiedToFile : " + copiedToFile);
					}
			  }
		  }
		  catch (IOException ioe) {
			  throw new BusinessException("Unable to open file stream: " + ioe.getMessage());
		  }
		  catch (NumberFormatException nfe) {
			  throw new BusinessException("Unable to determine proper note sequence value.");
		  }
		  catch (FileUploadException fue) {
			  throw new BusinessException("Unable to process file stream: " + fue.getMessage());
		  }
    	
    	
    	memberManagementController.updateMemberConsent(userProfile, memberConsentDTO);
    	
    }

	public NotesManagementController getNotesManagementController() {
		return new NotesManagementController();
	}
    
}

/*
 * Builds in-memory ICCC content from XML files on disk and saves it through the assessment
 * service. loadContents collects content directories, taking custom ones unpacked from .csfx
 * packages under iccc/customcontent/ first, then the defaults under iccc/xml/, and keeping one
 * directory per root module uid, so custom content overrides default content with the same uid.
 * Each directory is parsed by processContentFiles into a Content whose modules and alerts are
 * saved, and then each root module's name and Major.Minor version are saved as an assessment
 * config. Paths come from the webapp.base system property that IcccServiceContextInitializer sets
 * with a trailing separator. All XML is read with a SAXBuilder that does not resolve external
 * entities.
 */
package com.cyvaro.common.iccc;

import com.cyvaro.common.iccc.mapper.IcccContentAlertsMapper;
import com.cyvaro.common.iccc.mapper.IcccModuleMapper;
import com.mckesson.mcca.iccc.ServiceLocator;
import com.mckesson.mcca.iccc.model.AlertDefinitions;
import com.mckesson.mcca.iccc.model.Content;
import com.mckesson.mcca.iccc.model.Module;
import com.mckesson.mcca.iccc.parser.AlertsParser;
import com.mckesson.mcca.iccc.parser.IcctPackager;
import com.mckesson.mcca.iccc.parser.SectionParser;
import com.mckesson.mhs.cmp.business.AssessmentManagement;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAssessmentConfig;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccAssessmentConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccContentAlerts;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccModule;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.iccc.BlankContentLoaderExtension;
import com.mckesson.mhs.cmp.iccc.ContentLoaderExtension;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;

/**
 * 
 * The Loader processes the loading of the ICCC content modules and Alert Definitions into memory.
 */

public class IcccContentLoader {

    protected final Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Resolved lazily on first use and then reused for every module this loader processes.
     */
    private ContentLoaderExtension extension;

    public static final String ICCC_SUBPATH = "iccc/";
    public static final String MEDICATION_LIST_SUBPATH = "medicationlist/";
    public static final String ICCC_XML_SUBPATH = "xml/";
    /**
     * String.split takes a regular expression, so the dot must be escaped there.
     */
    public static final String ESCAPED_VERSION_DELIMITER = "\\.";
    public static final String VERSION_DELIMITER = ".";

    public Set<Content> loadContents() {
	// A profile with user id 0 acts as the user for every save during loading.
	UserProfile user = new UserProfileDTO();
	user.setUserId(0);
	Set<Content> contents = new HashSet<Content>();
	for (ContentFiles contentFiles : getContentFilesSet()) {
	    contents.add(processContentFiles(user, contentFiles));
	}
	Module rootModule = null;
	AssessmentManagement assessmentService = null;
	// Create a new assessment management service if we have assessments
	// to work with
	if (contents.size() > 0) {
	    // Created only when there is content; with none the loop below does not run, so the null
	    // service is never used.
	    assessmentService = new AssessmentManagementController();
	}
	for (Content content : contents) {
	    rootModule = content.getRootModule();
	    IcccAssessmentConfig icccAssessmentConfig = new IcccAssessmentConfigDTO();
	    icccAssessmentConfig.setAssessmentName(rootModule.getRootName());
	    icccAssessmentConfig.setAssessmentVersion(getContentVersion(rootModule.getVersion()));
	    try {
		// A failure for one content is logged and the loop goes on with the rest.
		assessmentService.saveAssessmentConfig(user, icccAssessmentConfig);
	    } catch (Exception e) {
		log.error("Error loading and processing ICCC content.", e);
	    }
	}
	return contents;
    }

    /**
     * <pre>
     * The module xml files use a timestamp as the version. 
     * Keep only the first two dot-separated parts of the version to display the Major.Minor as the version number in the GUI
     * input e.g. 1.0.052311.1234 
     * output e.g. 1.0
     * </pre>
     */
    private String getContentVersion(String versionAndDate) {
	// Null and dot-free versions are returned unchanged; "2.3" splits into two parts and also
	// comes back as "2.3".
	if ((versionAndDate != null) && versionAndDate.contains(VERSION_DELIMITER)) {
	    String[] versionSplitByDelimiter = versionAndDate.split(ESCAPED_VERSION_DELIMITER);
	    versionAndDate = versionSplitByDelimiter[0] + VERSION_DELIMITER + versionSplitByDelimiter[1];
	}
	return versionAndDate;
    }

    /**
     * Creates a builder that does not resolve external entities.
     */
    private static SAXBuilder newSaxBuilder() {
	SAXBuilder builder = new SAXBuilder();
	// With both entity features off, entity declarations in the content files do not make the
	// parser read other files or URLs.
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	return builder;
    }

    private Set<ContentFiles> getContentFilesSet() {
	// Keyed by root uid, so two directories with the same uid collapse into one entry.
	Map<String, ContentFiles> result = new HashMap<String, ContentFiles>();
	// Because webapp.base ends with a separator this yields "<base>iccc/xml/".
	String defaultIcccContentPath = new StringBuilder().append(System.getProperty(IcccServiceContextInitializer.WEBAPP_BASE_KEY))
		.append(ICCC_SUBPATH).append(ICCC_XML_SUBPATH).toString();
	// Also unpacks any custom packages as a side effect; returns null when there are none or
	// unpacking failed.
	String customContentPath = getCustomContentLocation();
	FileFilter directoryOnly = new FileFilter() {
	    public boolean accept(File arg0) {
		return arg0.isDirectory();
	    }
	};
	// Custom directories go in first so the check below keeps them over default ones with the same
	// uid.
	if (StringUtils.isNotBlank(customContentPath)) {
	    for (File subdirectory : new File(customContentPath).listFiles(directoryOnly)) {
		ContentFiles c = new ContentFiles(subdirectory);
		if (c.hasRoot()) {
		    result.put(c.contentUid, c);
		}
	    }
	}

	for (File subdirectory : new File(defaultIcccContentPath).listFiles(directoryOnly)) {
	    log.debug("Adding standard content subdirectory: {}", subdirectory.getAbsolutePath());
	    ContentFiles c = new ContentFiles(subdirectory);
	    // A default directory is added only if no custom directory already claimed its uid.
	    if (c.hasRoot() && !result.containsKey(c.contentUid)) {
		result.put(c.contentUid, c);
	    }
	}
	return new HashSet<ContentFiles>(result.values());
    }

    /**
     * Holds one content directory: all its XML files, its first alerts file and the uid of its
     * root module.
     */
    private class ContentFiles {

	final List<File> moduleFiles = new ArrayList<File>();
	File alertsFile;
	String contentUid;

	ContentFiles(File directory) {

	    log.debug("Searching directory: " + directory.getPath());
	    // Listing is recursive and keeps every XML file, root or not; all of them are later parsed
	    // as modules.
	    moduleFiles.addAll(FileUtils.listFiles(directory, new String[] { "xml" }, true));
	    SAXBuilder builder = newSaxBuilder();

	    for (File file : moduleFiles) {
		try {
		    InputSource inputSource = new InputSource(new InputStreamReader(new FileInputStream(file)));
		    Element root = builder.build(inputSource).getRootElement();
		    // The root is a Module element with isroot Y in any case; the first match sets the uid
		    // and ends the search, and a file that fails to parse is logged but stays in
		    // moduleFiles.
		    if (root.getName().equals("Module")
			    && StringUtils.equalsIgnoreCase("Y", root.getAttributeValue("isroot"))) {
			contentUid = root.getAttributeValue("uid");
			break;
		    }
		} catch (Exception e) {
		    log.error("Error loading content source from file: " + file + ".", e);
		}
	    }
	    // Only one .alerts file is used; when several exist, which one comes first depends on the
	    // listing order.
	    Collection<File> alertFiles = FileUtils.listFiles(directory, new String[] { "alerts" }, true);
	    if (alertFiles.size() > 0) {
		alertsFile = alertFiles.iterator().next();
	    }
	}

	/**
	 * Directories without a root module are dropped by the callers.
	 */
	public boolean hasRoot() {
	    return (StringUtils.isNotBlank(contentUid));
	}
    }

    /**
     * Read a packaged archive containing the complete content.
     */
    private String getCustomContentLocation() {
	String customIcccSubPath = "customcontent/";
	String basePath = System.getProperty(IcccServiceContextInitializer.WEBAPP_BASE_KEY);
	// Yields "<base>iccc/customcontent/".
	String customIcccPath = new StringBuilder().append(basePath).append(ICCC_SUBPATH).append(customIcccSubPath).toString();

	File customIcccDirectory = new File(customIcccPath);

	// Check for a custom content file to unpack
	if (customIcccDirectory.exists() && customIcccDirectory.isDirectory()) {
	    // Only .csfx files directly in the folder are unpacked, not those in subfolders.
	    Collection<File> customIcccFiles = FileUtils.listFiles(customIcccDirectory, new String[] { "csfx" }, false);
	    if (customIcccFiles.size() > 0) {
		// The older xml/ target is removed before packages are unpacked into their own folders.
		removeCustomContentTargetPathPriorToMultipleAssessmentTypesFeature(customIcccPath);
		IcctPackager packager = new IcctPackager();
		
		try {
		    for (File packageFile : customIcccFiles) {
			String packageFilename = packageFile.getAbsolutePath();
			// e.g. ".../customcontent/cardio.csfx" unpacks into ".../customcontent/cardio", with
			// ".../customcontent/cardio.xml" as its XML file name.
			String targetDirname = FilenameUtils.getFullPathNoEndSeparator(packageFilename) + "/" + FilenameUtils.getBaseName(packageFilename); 
			File targetDir = new File(targetDirname);
			// A package whose target folder exists is not unpacked again, so deleting that folder
			// forces a fresh unpack.
			if (!targetDir.exists()) {
    			String xmlFilename = FilenameUtils.getFullPathNoEndSeparator(packageFilename) + "/" + FilenameUtils.getBaseName(packageFilename) +
    				FilenameUtils.EXTENSION_SEPARATOR_STR + "xml";
    			File xmlFile = new File(xmlFilename);
    			if (xmlFile.exists()) {
    				// Any existing file at the XML path is removed before the path is passed to
    				// readPackage.
    				FileUtils.deleteQuietly(xmlFile);
    			}
    			log.debug("Unpacking {}.", xmlFile.getAbsoluteFile());
    			packager.readPackage(packageFilename, xmlFilename, targetDirname);
			}
		    }
		    log.debug("ICCC content location: {}", customIcccDirectory.getAbsolutePath());
		    // The returned folder ends with "/" and its subfolders, including the unpacked
		    // targets, are what getContentFilesSet scans.
		    return customIcccDirectory.getAbsolutePath() + "/";
		} catch (Exception e) {
		    // One failing package makes the method return null, so no custom content is used, even
		    // packages unpacked earlier in the loop.
		    log.warn("Error unpacking custom ICCC content.", e);
		}
	    }
	} else {
	    log.debug("No ICCC custom content folder.");
	}
	// Null is also returned when the folder exists but holds no .csfx files.
	return null;
    }

    /**
     * Facilitates transition from pre-"multiple assessment types" feature where custom content was copied to the default
     * ICCC content location 'xml/' to the post-"multiple assessment types" feature where custom content extracts to a 
     * filename-based target location similar to the default content location.
     */
    private void removeCustomContentTargetPathPriorToMultipleAssessmentTypesFeature(String customIcccPath) {
	// e.g. "<base>iccc/customcontent/xml/".
	String previousTargetPath = customIcccPath + ICCC_XML_SUBPATH;
	File previousTargetDir = new File(previousTargetPath);
	if (previousTargetDir.exists() && previousTargetDir.isDirectory()) {
		try {
		    FileUtils.deleteDirectory(previousTargetDir);
		} catch (IOException e) {
		    // A failed delete is only logged and unpacking still proceeds.
		    log.warn("Unable to delete old custom content target directory: {}", previousTargetPath);
		}
	}
    }

    private AlertDefinitions loadContentAlerts(UserProfile user, File alertsFile) {
	// A directory without an alerts file yields null, and processContentFiles then skips alerts.
	if (alertsFile == null) {
	    return null;
	}
	SAXBuilder builder = newSaxBuilder();
	Reader reader;
	try {
	    reader = new InputStreamReader(new FileInputStream(alertsFile));
	    return AlertsParser.parse(builder.build(reader));
	} catch (Exception e) {
	    // Read or parse errors are logged and treated like a missing alerts file.
	    log.warn("Error loading Content Alerts [" + alertsFile.getAbsolutePath() + "].", e);
	}
	return null;
    }

    public Content processContentFiles(UserProfile user, ContentFiles contentFiles) {
	// A fresh service and parser set is made for each content directory.
	AssessmentManagement assessmentService = new AssessmentManagementController();
	SAXBuilder builder = newSaxBuilder();
	SectionParser sectionParser = new SectionParser();
	IcccModuleMapper moduleMapper = new IcccModuleMapper();
	Content.Builder contentBuilder = new Content.Builder();
	try {
                // Each module is added to the content, mapped, saved and only then handed to the
                // extension's doAfterLoad.
                for (File file : contentFiles.moduleFiles) {
        		log.debug("Reading: " + file.getName());
        		InputSource inputSource = new InputSource(new InputStreamReader(new FileInputStream(file)));
        		Document doc = builder.build(inputSource);
        		Module module = sectionParser.parse(doc);			
        		log.debug("Parsed module: {} = {}", module.getUid(), module.getDescription());
        		contentBuilder.addModule(module);
        		IcccModule icccModule = moduleMapper.map(module.getVersion(), module);
        		assessmentService.saveContent(user, icccModule);
        		getContentLoaderExtension().doAfterLoad(icccModule);
                }
	    AlertDefinitions contentAlerts = loadContentAlerts(user, contentFiles.alertsFile);
	    if (contentAlerts != null) {
		contentBuilder.setAlertDefinitions(contentAlerts);
		log.debug("Saving content alerts: {}.", contentFiles.alertsFile.getAbsolutePath());
		IcccContentAlerts icccContentAlerts = new IcccContentAlertsMapper().mapTo(contentAlerts);
		assessmentService.saveContentAlerts(user, icccContentAlerts);
	    }
	} catch (Exception e) {
	    log.error("Error loading and processing ICCC content.", e);
	}
	return contentBuilder.build();
    }

    private ContentLoaderExtension getContentLoaderExtension() {
	if (extension == null) {
	    try {
		// A lookup failure is ignored, and the blank extension below takes its place for the life
		// of this loader.
		extension = ServiceLocator.locate(ContentLoaderExtension.class);
	    } catch (Exception e) {
		// Ignore
	    }
	    if (extension == null) {
		extension = new BlankContentLoaderExtension();
	    }
	}
	return extension;
    }
}

package com.cyvaro.common.iccc;

import com.mckesson.mcca.iccc.ContentRepository;
import com.mckesson.mcca.iccc.ServiceLocator;
import com.mckesson.mcca.iccc.medication.MedicationListRepository;
import com.mckesson.mhs.cmp.business.AssessmentManagement;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.domain.infrastructure.ServiceContainer;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IcccServiceContextInitializer implements ServletContextListener {

    public static final String WEBAPP_BASE_KEY = "webapp.base";

    private final Logger _log = LoggerFactory.getLogger(getClass());

    public void contextInitialized(ServletContextEvent event) {
	_log.debug("Initializing...");
	// The webapp's real path with one trailing separator, e.g. "/srv/apps/web" or "/srv/apps/web/"
	// gives "/srv/apps/web/": the loaders append "iccc/..." to it. When getRealPath returns null
	// (a war that is not unpacked) the path is "null/" and no content is found.
	String path = StringUtils.removeEnd(event.getServletContext().getRealPath("/"), "/") + "/";
	
	// Record the root of the webapp as a system property.
	System.setProperty(WEBAPP_BASE_KEY, path);
	
	// Eager load service container.
	ServiceContainer.getInstance().register(new Class<?>[0]);
	
	AssessmentManagement assessmentService = new AssessmentManagementController();
	assessmentService.register();

	Runnable medListLoader = new Runnable() {
	    public void run() {
		_log.debug("Loading medication lists...");
		MedicationListRepository medListRepo = ServiceLocator.locate(MedicationListRepository.class);
		medListRepo.getAllMedicationLists();
	    }
	};
	// Medication lists and ICCC content load on background threads so startup does not wait;
	// requests made before they finish may see them not yet loaded.
	new Thread(medListLoader).start();

	Runnable contentLoader = new Runnable() {
	    public void run() {
		_log.debug("Loading ICCC content...");
		ContentRepository contentRepo = ServiceLocator.locate(ContentRepository.class);
		contentRepo.getContents();
	    }
	};
	new Thread(contentLoader).start();
    }

    public void contextDestroyed(ServletContextEvent arg0) {
    }
}

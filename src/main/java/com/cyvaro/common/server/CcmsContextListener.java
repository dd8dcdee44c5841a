/*
 * Initializes the server when the web application starts and tears it down when it stops. Startup
 * registers an empty component list with DomainContainer, then has each business controller
 * register itself, logs what was registered, and may enable Hibernate statistics over JMX. It then
 * starts an unnamed background thread that fills the lookup cache, and starts any job scheduler
 * the container supplies without waiting for that cache. Shutdown hands all cleanup to
 * DomainContainer.dispose.
 */
package com.cyvaro.common.server;

import com.cyvaro.cmp.business.ApAssessmentManagementController;
import com.cyvaro.extension.JobScheduler;
import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.CaseManagementController;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.NotesManagementController;
import com.mckesson.mhs.cmp.business.ProviderFacilityManagementController;
import com.mckesson.mhs.cmp.business.ReminderManagementController;
import com.mckesson.mhs.cmp.business.ReviewManagementController;
import com.mckesson.mhs.cmp.business.RuleManagementController;
import com.mckesson.mhs.cmp.business.UtilizationManagementController;
import com.mckesson.mhs.cmp.business.program.ProgramManagementController;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;

import java.util.ArrayList;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CcmsContextListener implements ServletContextListener {
	private final Logger _log = LoggerFactory.getLogger(getClass());

	public void contextInitialized(ServletContextEvent event) {
		// Seeds the container with an empty list ahead of the controller registrations that
		// follow.
		DomainContainer.register(new ArrayList<>());
		new AdminManagementController().register();
		new MemberManagementController().register();
		new NotesManagementController().register();
		new ProviderFacilityManagementController().register();
		new ReminderManagementController().register();
		new ReviewManagementController().register();
		new UtilizationManagementController().register();
		new CaseManagementController().register();
		new AssessmentManagementController().register();
		new ProgramManagementController().register();
		new ApAssessmentManagementController().register();
		new RuleManagementController().register();

		DomainContainer.logRegisteredComponents();

		// A missing init parameter yields null, which Boolean.valueOf turns into false; only the
		// text true, in any letter case, enables JMX.
		boolean registerHibernateJMX = Boolean.valueOf(event.getServletContext().getInitParameter("hibernate.statistics"));
		if (registerHibernateJMX) {
			DomainContainer.registerHibernateJMX();
		}

		// Load the lookup cache in the background so startup is not blocked
		Runnable lookupCacheLoader = new Runnable() {

			@Override
			public void run() {
				// Failures are only logged as a warning, so the ready message appears only when
				// the cache loaded without an exception.
				try {
					AdminManagement controller = new AdminManagementController();
					controller.initializeLookupDomainCache();

					_log.info("************* AXIS CORE Server is ready for connections ********************");
					System.out.println("************* AXIS CORE Server is ready for connections ********************");
				} catch (Exception e) {
					_log.warn(e.toString());
				}
			}
		};

		// The thread is not joined, so contextInitialized goes on to the scheduler and returns
		// while the cache may still be loading.
		new Thread(lookupCacheLoader).start();
		
		// A null result means no scheduler is configured, and nothing is started.
		JobScheduler jobScheduler = DomainContainer.resolveJobScheduler();
		if(jobScheduler != null) {
			jobScheduler.start();
			_log.info("************* JobScheduler {} was started ********************", jobScheduler.getName());
		} else {
			_log.info("************* No JobScheduler is configured ********************");
		}

	}

	public void contextDestroyed(ServletContextEvent event) {
		DomainContainer.dispose();
	}
}

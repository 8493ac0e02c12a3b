/*
 * Calls adm=2 and then adm=3 and checks after each that QS.run exists or not, and that the login
 * page shows the Quick Start button and the link to the opposite switch.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import vmis.base.CONST;

/** The admin links that create and delete QS.run, and the Quick Start button that follows it. */
public class QuickStartSwitchTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void enableAndDisableQuickStart() throws Exception
	{
		File qs_run = new File(CONST.DIRECTORY_INSTALL + "QS.run");

		// adm=2 creates QS.run, so the next login page shows the Quick Start button.
		TestServer.wizards("adm", "2");
		String login = TestServer.wizards("javatest", "2");
		assertTrue(qs_run.exists());
		assertTrue(login, login.contains("NAME=\"wiz_QStart\"") && login.contains("adm=3\">Disable Quick Start"));

		// adm=3 deletes QS.run, and the button goes away with it.
		TestServer.wizards("adm", "3");
		login = TestServer.wizards("javatest", "2");
		assertFalse(qs_run.exists());
		assertTrue(login, !login.contains("wiz_QStart") && login.contains("adm=2\">Enable Quick Start"));
	}
}

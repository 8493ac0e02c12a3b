/*
 * Fetches the login page and checks that it has a username field and the Users wizard button.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoginPageTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void loginPageShowsItsFormAndWizardButtons() throws Exception
	{
		String page = TestServer.wizards("javatest", "2");
		assertTrue(page, page.contains("NAME=username") || page.contains("name=username") || page.contains("username"));
		assertTrue(page, page.contains("wiz_Users"));
	}
}

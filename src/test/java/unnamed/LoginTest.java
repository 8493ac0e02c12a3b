/*
 * Checks the Users wizard launch: a device account gets a wizard that lists DNs 221 and 222, while
 * a wrong password, a read-only account or a missing username or password each get a message and
 * no instance_id.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoginTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	private static String login(String username, String password) throws Exception
	{
		// The launch carries the credentials in the request itself.
		return TestServer.wizards("launch", "Users", "username", username, "password", password);
	}

	@Test
	public void anAccountOfTheDeviceLaunchesAWizardThatListsItsDNs() throws Exception
	{
		String page = TestServer.wizards("instance_id", WizardWalk.launch("Users"), "page", "1", "action", "reload");
		assertTrue(page, page.contains("<OPTION VALUE=\"DN 221\""));
		assertTrue(page, page.contains("<OPTION VALUE=\"DN 222\""));
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception
	{
		String page = login("admin", "wrong");
		assertTrue(page, page.contains("Invalid username/password."));
		// Without instance_id in the page, no wizard instance was handed out.
		assertTrue(page, !page.contains("instance_id="));
	}

	@Test
	public void anAccountThatMayOnlyReadIsRefused() throws Exception
	{
		String page = login("viewer", "viewer");
		assertTrue(page, page.contains("User 'viewer' does not have read-write permission."));
		assertTrue(page, !page.contains("instance_id="));
	}

	@Test
	public void aMissingUsernameOrPasswordIsNamed() throws Exception
	{
		// Each empty field is named on its own, and both empty give a combined message.
		assertTrue(login("", "admin").contains("No username."));
		assertTrue(login("admin", "").contains("No password."));
		assertTrue(login("", "").contains("No username or password."));
	}
}

/*
 * Walks the Users wizard: chooses DN 223 on page 1, names its set on page 2, applies and waits,
 * then reads the name back from the device.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import vmis.VMIS;

public class AddUsersWizardTest
{
	private static final String SET = "Services|KSU||TelephonyFeatures|DNs|TermsNSets|Set[2]";

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
	}

	@Test
	public void namesANewUserAndTheDeviceAnswersTheName() throws Exception
	{
		String id = WizardWalk.launch("Users");
		String page1 = WizardWalk.page(id, 1, "reload");
		// the page sends the positions of the chosen DNs in its list
		Matcher options = Pattern.compile("<OPTION VALUE=\"(DN [^\"]*)\"").matcher(page1);
		// position counts the options listed before DN 223; with DN 221 and DN 222 first it ends
		// at 2, and if DN 223 is absent it ends at the option count.
		int position = 0;
		while (options.find() && !"DN 223".equals(options.group(1))) position++;
		// The selection goes as "MS:" plus the position and a trailing bar, and the answer 1 means
		// it was taken.
		assertEquals("1",
			WizardWalk.update(id, "NMIS1|DNdata|Selection|To|S|NewUsers", "MS:" + position + "|", "NmisDataNode"));

		String page2 = WizardWalk.page(id, 1, "Next >>");
		// Page 2 must offer the SetName field of Set[2], the same set that SET addresses on the
		// device below.
		assertTrue(page2, page2.contains("NMIS1|DNdata|PerDNSettings|Set[2]|S|SetName"));
		WizardWalk.update(id, "NMIS1|DNdata|PerDNSettings|Set[2]|S|SetName", "Carol", "NmisDataNode");

		assertTrue(WizardWalk.applyAndWait(id).contains("No errors."));
		VMIS device = new VMIS("localhost", "admin", "admin");
		assertEquals("Carol", device.VMIS_GetValue(SET + "|SetGeneral|S1|SetName", "GenDataNode"));
	}
}

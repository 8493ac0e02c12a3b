/*
 * Checks the refusal and error answers of the wizards servlet's update action, using one Users
 * wizard instance launched before all tests. The first character of each answer is its code: "3"
 * for a refused value together with its reason, and "E" for an error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The answers of a value update (AggregationEngine.service_update) other than "taken". */
public class UpdateProtocolTest
{
	private static final String CHOICE = "NMIS1|DNdata|Selection|From|S|TemplateOrDNdata";
	/**
	 * All tests share this instance, launched once in start. Every update they send is refused, so
	 * the tests do not depend on their order.
	 */
	private static String id;

	@BeforeClass
	public static void start() throws Exception
	{
		TestServer.start();
		id = WizardWalk.launch("Users");
	}

	@Test
	public void aValueThatIsNoOptionIsRefusedWithTheReason() throws Exception
	{
		String answer = WizardWalk.update(id, CHOICE, "from nowhere", "NmisDataNode");
		assertTrue(answer, answer.startsWith("3"));
		assertTrue(answer, answer.contains("'from nowhere' is not a valid option for Use settings."));
	}

	@Test
	public void missingParametersAnswerAnErrorNamingThem() throws Exception
	{
		// The request leaves out V and DT but keeps P and AT. The error must name exactly the two
		// missing parameters.
		String answer = TestServer.wizards("action", "update", "instance_id", id, "AT", "S", "P", CHOICE);
		assertTrue(answer, answer.startsWith("E"));
		assertTrue(answer, answer.contains("NO value") && answer.contains("NO datatype"));
		assertTrue(answer, !answer.contains("NO path") && !answer.contains("NO actiontype"));
	}

	@Test
	public void anUnknownInstanceAnswersAnError() throws Exception
	{
		// The whole answer is expected to be the single letter E, with nothing after it.
		assertEquals("E", WizardWalk.update("4999", CHOICE, "defined in this wizard", "NmisDataNode"));
	}

	@Test
	public void aValueSetOnAListAnswersAnError() throws Exception
	{
		// A value is sent to a path typed as NmisPageNode rather than to a data item, and that is
		// refused with an error.
		String answer = WizardWalk.update(id, "NMIS1|DNdata|Set|LineAccess|LineAssign", "001", "NmisPageNode");
		assertTrue(answer, answer.startsWith("E"));
	}
}

/*
 * Fills a DialingTree with numbers and checks how its two plans merge runs of neighbouring
 * numbers, and that the internal plan refuses numbers of mixed lengths.
 */
package vmis.utility.dialingplan;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import vmis.exceptions.VMISException;

public class DialingTreeTest
{
	private static DialingTree tree(String... numbers)
	{
		DialingTree tree = new DialingTree();
		for (String number : numbers) tree.addDialNumber(number);
		return tree;
	}

	@Test
	public void tonstarPlanGroupsRunsOfWildcardNumbers()
	{
		// Ten numbers 1020* to 1029* merge into 102(*). 201*, 202* and 203* become 201-3(*), 205*
		// stays alone, and 208* and 209* become 208-9(*).
		DialingTree tree = tree("1020*", "1021*", "1022*", "1023*", "1024*", "1025*", "1026*",
			"1027*", "1028*", "1029*", "201*", "202*", "203*", "205*", "208*", "209*");
		assertArrayEquals(new String[] {"102(*)", "201-3(*)", "205(*)", "208-9(*)"},
			tree.getTONSTARdialingplan());
	}

	@Test
	public void internalPlanGroupsRunsOfNumbers() throws Exception
	{
		// 3000 to 3009 become 3000-9. 3010 stays alone because it falls in the next group of ten.
		// 4000 to 4002 become 4000-2, and 5002-3 and 5006-7 stay apart because of the gap between
		// them.
		DialingTree tree = tree("3000", "3001", "3002", "3003", "3004", "3005", "3006", "3007",
			"3008", "3009", "3010", "4000", "4001", "4002", "5002", "5003", "5006", "5007");
		assertArrayEquals(new String[] {"3000-9", "3010", "4000-2", "5002-3", "5006-7"},
			tree.getInternaldialingplan());
	}

	@Test(expected = VMISException.class)
	public void internalPlanRefusesNumbersOfDifferentLengths() throws Exception
	{
		// Mixing a three-digit and a four-digit number must throw VMISException.
		tree("221", "2230").getInternaldialingplan();
	}
}

package vmis.utility.dialingplan;

import java.util.Collections;
import java.util.Vector;

import vmis.exceptions.VMISException;

/**
 * Builds a DialingTreeNode trie from dial numbers and renders it as sorted plan strings.
 */
public class DialingTree {

    public static void main(String[] args) {
        DialingTree dt = new DialingTree();

        // Set default TONSTAR dialing.
        dt.addDialNumber("1020*");  dt.addDialNumber("1021*");
        dt.addDialNumber("1022*");  dt.addDialNumber("1023*");
        dt.addDialNumber("1024*");  dt.addDialNumber("1025*");
        dt.addDialNumber("1026*");  dt.addDialNumber("1027*");
        dt.addDialNumber("1028*");  dt.addDialNumber("1029*");
        dt.addDialNumber("201*");   dt.addDialNumber("202*");
        dt.addDialNumber("203*");   dt.addDialNumber("205*");
        dt.addDialNumber("208*");   dt.addDialNumber("209*");


        // These numbers give "102(*)", "201-3(*)", "205(*)" and "208-9(*)".
        String[] tonstar = dt.getTONSTARdialingplan();

        for (int i = 0; i < tonstar.length; i++) {
        	System.out.println(tonstar[i]);
        }

}

    private DialingTreeNode root = null;  // The root of the dialing tree.


    public static final String ANY = "*";    // A string representation of the locator which matches any digit.


    /**
     * Default CTOR.
     */
    public DialingTree() {
        root = new DialingTreeNode();
    }


    /** 
     * Add a dial number to the tree.
     */
    public boolean addDialNumber(String aDialNumber) {
        // A number rejected by the DialNumber constructor leaves the tree unchanged and returns
        // false. A duplicate returns true and changes nothing.
        boolean success = true;

        try {
            root.addDialNumber(new DialNumber(aDialNumber));
        }
        catch (NumberFormatException nfe) {
            success = false;
        }

        return(success);
    }


    /**
     * Get the Internal dialing plan array.
     *
     *
     */
    public String[] getInternaldialingplan() throws VMISException {
        Vector plan = new Vector();
    	// Throws when sibling subtrees differ in depth or a branch is all '*'.
    	root.getInternaldialingplan(plan, "");

        // Sort the dial plan and return as an array.
    	Collections.sort(plan);

        // The order is string order, not numeric, so "3010" sorts after "3000-9".
        return((String[])(plan.toArray(new String[0])));
    }


    /**
     * Get the TONSTAR dialing plan array.
     *
     *
     */
    public String[] getTONSTARdialingplan() {
        Vector plan = new Vector();
    	root.getTONSTARdialingplan(plan, "");

        // Sort the dial plan and return as an array.
    	Collections.sort(plan);

        return((String[])(plan.toArray(new String[0])));
    }

}

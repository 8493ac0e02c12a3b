package vmis.utility.dialingplan;

import java.util.Stack;
import java.util.Vector;

import vmis.exceptions.VMISException;

/**
 * Trie node where children 0-9 are digits and child 10 is '*'. A number ends at a node with no
 * children and there is no end marker, so a number that is a prefix of a longer one leaves no
 * trace.
 */
class DialingTreeNode {

    public static void main1(String[] args) {

        try {
            DialingTreeNode dtn = new DialingTreeNode();
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 10; j++) {
                    for (int k = 0; k < 10; k++) {
                        // Duplicates reuse existing nodes, so this builds ten leaves under the
                        // root with encompass depth 1.
                        dtn.addDialNumber(new DialNumber(""+k)); 
                    }
                }
            }

            System.out.println(dtn);
            System.out.println("Encompass depth: " + dtn.getEncompassDepth());

            Vector tonstar = new Vector();
            dtn.getTONSTARdialingplan(tonstar, "");
            for (int i = 0; i < tonstar.size(); i++) {
            	System.out.println("   " + (String)tonstar.elementAt(i));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {

        try {
            DialingTreeNode dtn = new DialingTreeNode();
        	dtn.addDialNumber(new DialNumber("3000")); 
        	dtn.addDialNumber(new DialNumber("3001")); 
        	dtn.addDialNumber(new DialNumber("3002")); 
        	dtn.addDialNumber(new DialNumber("3003")); 
        	dtn.addDialNumber(new DialNumber("3004")); 
        	dtn.addDialNumber(new DialNumber("3005")); 
        	dtn.addDialNumber(new DialNumber("3006")); 
        	dtn.addDialNumber(new DialNumber("3007")); 
        	dtn.addDialNumber(new DialNumber("3008")); 
        	dtn.addDialNumber(new DialNumber("3009")); 
        	dtn.addDialNumber(new DialNumber("3010")); 
        	dtn.addDialNumber(new DialNumber("4000")); 
        	dtn.addDialNumber(new DialNumber("4001")); 
        	dtn.addDialNumber(new DialNumber("4002")); 
        	dtn.addDialNumber(new DialNumber("5002")); 
        	dtn.addDialNumber(new DialNumber("5003")); 
        	dtn.addDialNumber(new DialNumber("5006")); 
        	dtn.addDialNumber(new DialNumber("5007")); 
        	dtn.addDialNumber(new DialNumber("5008")); 
        	dtn.addDialNumber(new DialNumber("5009")); 

            Vector internal = new Vector();
        	dtn.getInternaldialingplan(internal, "");
        	for (int i = 0; i < internal.size(); i++) {
        		String plan = (String)internal.elementAt(i);
        		System.out.println("   " + plan);
        	}

         	return;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The last index equals DialNumber.ANY_DIGIT, the value produced for '*'.
     */
    private static final int NUM_CHILDREN = 11;   // The number of children for a node (0-9 and *)


    private DialingTreeNode[] children = new DialingTreeNode[NUM_CHILDREN];    // An array of references to the child nodes.


    public static final int NO_ENCOMPASS_DEPTH = -1;



    /**
     * Default CTOR.
     */
    public DialingTreeNode() {
        // Create all children and default them to null initially.
        for (int i = 0; i < NUM_CHILDREN; i++) {
            // Default the children to null initially.
            children[i] = null;
        }
    }


    /**
     * Add a dial number to this tree node.
     */
    public void addDialNumber(DialNumber dialNumber) throws NumberFormatException {
        if (dialNumber.hasNextDigit()) {
            // The digit is 0-10. 10 only comes from a trailing '*', so child 10 is always a leaf.
            int digit = dialNumber.removeNextDigit();      // Next digit to insert into tree.

            // Allocate the tree node.
            if (null == children[digit]) {
                children[digit] = new DialingTreeNode();
            }

            // Inset remaining digits into next tree node.
            children[digit].addDialNumber(dialNumber);
        }
    }


    /**
     * Does this node have any children ?
     */
    private boolean hasChildren() {
        boolean found = false;

        for (int i = 0; i < NUM_CHILDREN; i++) {
            if (null != children[i]) {
                found = true;
                break;
            }
        }

        return(found);
    }


    /**
     * What's the encompass depth under this node ?
     */
    private int getEncompassDepth() {
        // A depth d of 0 or more means all ten digit children exist and each has depth d-1, so the
        // subtree covers every digit string of length d. For example, ten leaves give 1 and ten
        // such nodes give 2. A '*' child, a missing digit or unequal depths give
        // NO_ENCOMPASS_DEPTH.
        int depth = NO_ENCOMPASS_DEPTH;  // Return value.

        // A "*" child means there is no encompass depth.
        if (null != children[NUM_CHILDREN - 1]) {
            depth = NO_ENCOMPASS_DEPTH;
        }
        // No children at all ?
        else if (!hasChildren()) {
            depth = 0;
        }
        // One or more children with each child having the same depth.
        else {
            // Digit 9 is checked first, and its depth is the value every lower digit must match.
            int index = NUM_CHILDREN - 2;
            if (null == children[index]) {
                depth = NO_ENCOMPASS_DEPTH;
            }
            else {
                // Get the depth of the highest digit child.
                depth = children[index].getEncompassDepth();
                if (NO_ENCOMPASS_DEPTH == depth) {
                    // No encompass depth.
                }
                else {
                    for (index--; index >= 0; index--) {
                        if (null == children[index]) {
                            depth = NO_ENCOMPASS_DEPTH;
                            break;
                        }

                        if (depth != children[index].getEncompassDepth()) {
                            depth = NO_ENCOMPASS_DEPTH;
                            break;
                        }
                    }
                }
            }

            // Update the encompass depth by one.
            if (NO_ENCOMPASS_DEPTH != depth) {
                depth++;
            }
        }

        return(depth);
    }


    /**
     * Are all subnodes "*" or no node ?
     */
    private boolean isANY() {
        boolean is_any = true;  // Return value

        // True when there is a '*' child, or when all ten digits exist and each is ANY. A leaf is
        // never ANY.
        if (null == children[NUM_CHILDREN-1]) {
            for (int i = 0; i < children.length - 1; i++) {
                if (null == children[i]) {
                    is_any = false;
                    i = children.length;            // Force exit from loop.
                }
                else {
                    if (!children[i].isANY()) {
                        is_any = false;
                        i = children.length;        // Force exit from loop.
                    }
                }
            }
        }

        return(is_any);
    }


    /**
     * Determines is subNodes have the same sub-tree depth and its respective
     * subNodes have the same depth.
     */
    public boolean identicalSubTreeDepth() {
        // -1 works as "unset" because getDepth never returns less than 1.
        int id_depth = -1;   // A subNode's depth which all others must match.

        for (int i = 0; i < children.length; i++) {
            if (null != children[i]) {
                int depth = children[i].getDepth();

                if (-1 == id_depth) {
                    id_depth = depth;
                }
                else if (id_depth == depth) {
                }
                else {
                    // no match: different depths
                    return(false);
                }

                if (!children[i].identicalSubTreeDepth()) {
                    // different depths
                    return(false);
                }
            }
        }

        // matches
        return(true);
    }


    /**
     * Returns the depth of this node.
     */
    public int getDepth() {
        // A leaf counts 1 and any other node counts 1 plus its deepest child, so the root of a
        // tree holding "3000" has depth 5.
        int depth = 0; // Return value

        for (int i = 0; i < children.length; i++) {
            if (null != children[i]) {
                int i_depth = children[i].getDepth();

                if (0 == i_depth) {
                }
                else if (0 == depth) {
                    depth = i_depth;
                }
                else if (i_depth > depth) {
                    depth = i_depth;
                }
            }
        }

        // Add one for myself.
        depth++;

        return(depth);
    }


    /**
     * Get the Internal dialing plan.
     */
    public void getInternaldialingplan(Vector plan, String prefix) throws VMISException {
    	// Null arguments add nothing and raise no error.
    	if (null == plan || null == prefix) {
    		return;
    	}


        if (!identicalSubTreeDepth()) {
        	throw new VMISException("Can't generate an Internal Dialing plan "  +  "with sub-trees of different depths.");
        }


        int encompassDepth = getEncompassDepth();

        // No children, just return the prefix which is the dialing plan.
        if (0 == encompassDepth) {
            // A leaf, so the prefix is a complete number such as "3010".
            plan.add(prefix);
        }
        // Children without a common encompass depth.
        else if (NO_ENCOMPASS_DEPTH == encompassDepth) {

            // A '*' child always makes isANY true, so past this check child 10 is null.
            if (isANY()) {
            	throw new VMISException("Can't generate an Internal Dialing plan " +   "with child '" +   prefix +  (NUM_CHILDREN - 1) + "'.");
            }


            // Because child 10 is null here, popping it last closes any group still open; the
            // final run would otherwise never reach children_vec.
            boolean[] skip_child = new boolean[NUM_CHILDREN];  // Don't generate plan for this child.
            Stack stack = new Stack();        // Contains integer representing child from 0 to (NUM_CHILDREN-1).


            // Build up the digit stack starting at max digit and going down to 0.
            for (int i = NUM_CHILDREN-1; i >= 0; i--) {
                // Updating the don't match array based on child's existance.
                skip_child[i] = (null == children[i]) ? true : false;

                // Add child to the stack
                stack.push(new Integer(i));
            }


            Vector children_vec = new Vector();   // Vector of child Vectors.
            Vector child_vec = null;              // A single child Vector which holds all contigious children.
            int max_child = -1;           // The max encompass depth of contigious children
            int max = -1;

            // Iterate across stack and pull contigious children into same vector.
            while(!stack.isEmpty()) {
                // The stack yields indexes in ascending order, 0 through 10.
                int current = ((Integer)stack.pop()).intValue();

                if (-1 == max_child) {
                    // No child in progress, so start one if child exists.
                    if (!skip_child[current]) {
                        child_vec = new Vector();
                        child_vec.add(new Integer(current));
                        max_child = current;
                        // A child with max -1 can never be extended, so it ends up as a group of
                        // one.
                        max = children[current].getEncompassDepth();
                    }
                }
                else if (skip_child[current]) {
                    // Current child doesn't exist so finish off the previous child vector.
                    children_vec.add(child_vec);
                    child_vec = null;
                    max_child = -1;
                    max = -1;
                    // Pushed back so it is popped again and can start the next group.
                    stack.push(new Integer(current));
                }
                // Contigious child and the same depth, so add to vector
                else if (((max_child + 1) == current) &&
                        (-1 != max) &&
                        (max == children[current].getEncompassDepth())){
                    child_vec.add(new Integer(current));
                    max_child = current;
                }
                // Non-Contigious child, so finish off the previous child vector.
                else {
                    children_vec.add(child_vec);
                    child_vec = null;
                    max_child = -1;
                    max = -1;
                    stack.push(new Integer(current));
                }

            }

            // Print out plan for contigious children, but only for ones with more than 1 child in their group.
            while (0 != children_vec.size()) {
                child_vec = (Vector)children_vec.remove(0);

                // A lone child is not marked skipped, so it is expanded by recursion below.
                if (1 == child_vec.size()) {
                    // Wait to output singular digit.
                }
                else {
                    String low = (Integer)child_vec.get(0) + "";
                    String high = (Integer)child_vec.get(child_vec.size()-1) + "";

                    // For 5002, 5003 and 5006-5009 the node "500" emits "5002-3" and "5006-9".
                    plan.add(prefix + low + "-" + high);

                    // Skip each of those children.
                    while (0 != child_vec.size()) {
                        skip_child[((Integer)(child_vec.remove(0))).intValue()] = true;
                    }
                }
            }

            // Output any existing child not skiiped.
            for (int i = 0; i < NUM_CHILDREN; i++) {
                if (!skip_child[i]) {
                    // Recursively go down child's sub-tree
                	children[i].getInternaldialingplan(plan, prefix+i);
                }
            }
        }
        // All children have same encompass depth.
        else {
        	// Only a single "0-9" is appended, whatever the encompass depth.
        	plan.add(prefix + "0-9");
        }

    }


    /**
     * Get the TONSTAR dialing plan.
     *
     * @param plan      Vector to put the dialing plan strings into.
     * @param prefix    Prefix String to put before each dialing plan entry.
     */
    public void getTONSTARdialingplan(Vector plan, String prefix) {
        // Entries take the form prefix or range, followed by the total number length in
        // parentheses.
        if (null == plan || null == prefix) {
            return;
        }

        int encompassDepth = getEncompassDepth();

        if (NO_ENCOMPASS_DEPTH != encompassDepth) {
            String noplan = null;  // The string which represents the local main dialing plan.

            // No children, so dialing plan is length of only prefix.
            if (0 == prefix.length()) {
                // The whole tree is empty, so nothing is emitted.
                if (0 == encompassDepth) {  // just 1 digit
                    // We will just return the dial "noplan".
                    return;
                }

                // A full two-digit tree gives "0-9(2)".
                noplan = "0-9" + "(" + encompassDepth + ")";
            }
            // Dialing plan is the sum of the encompass depth and the prefix depth.
            else {
                int len = prefix.length() + encompassDepth;
                // Prefix "30" with encompass depth 2 gives "30(4)".
                noplan = prefix + "(" + len + ")";
            }

            plan.add(noplan);
        }
        // Children without a common encompass depth that are not all "*".
        else if (!isANY()) {

            // As with isANY, a '*' child would have sent this node to the last branch, so child 10
            // is null here.
            boolean[] skip_child = new boolean[NUM_CHILDREN];  // Don't generate plan for this child.

            Stack s = new Stack();        // Contains integer representing child from 0 to (NUM_CHILDREN-1).
            Stack stack = new Stack();        // Contains integer representing child from 0 to (NUM_CHILDREN-1).

            // Build up stack starting at max digit and going down to 0.
            for (int i = NUM_CHILDREN-1; i >= 0; i--) {
                // Updating the don't match array based on child's existance.
                skip_child[i] = (null == children[i]) ? true : false;

                // Add child to the stack
                s.push(new Integer(i));
            }

            // First pass: runs of consecutive digits whose children share the same non-negative
            // encompass depth. The length is the prefix, plus one for the digit, plus that depth,
            // so prefix "30" with child 0 of depth 1 gives "300(4)".
            while(!s.isEmpty()) {
                int pos = ((Integer)s.pop()).intValue();

                int max = -1;  // The max depth for this Vector

                if (null != children[pos]) {
                    max = children[pos].getEncompassDepth();
                }

                if (-1 != max) {
                    skip_child[pos] = true;
                    Vector v = new Vector();
                    v.add(new Integer(pos));
                    boolean matched = true;

                    while(!s.isEmpty() && matched) {

                        int npos = ((Integer)s.pop()).intValue();

                        int nmax = -1;

                        if (null != children[npos]) {
                            nmax = children[npos].getEncompassDepth();
                        }

                        // A missing child gives -1, which never equals max here, so any gap ends
                        // the run.
                        if (nmax == max) {
                            skip_child[npos] = true;
                            v.add(new Integer(npos));
                        }
                        else {
                            s.push(new Integer(npos));
                            matched = false;
                        }
                    }

                    String range = null;
                    if (1 == v.size()) {
                        range = v.firstElement().toString();
                    }
                    else {
                        range = v.firstElement() + "-" + v.lastElement();
                    }

                    int len = prefix.length()+max+1;

                    plan.add(prefix + range + "(" + len + ")");


                }

            }

            // Build a second digit stack from max digit down to 0.
            for (int i = NUM_CHILDREN-1; i >= 0; i--) {
                stack.push(new Integer(i));
            }


            int stack_cnt = 0;  // Keeps track of the current number of stacks in the ranges.
            int base_cnt = 0;   // Mark which is the base number of the stack.
            // Second pass: runs of two or more consecutive ANY children become "low-high(*)".
            // Single ANY children are left to the recursion, which prints "prefix(*)". With ANY
            // children 0-3, 5, 8 and 9 under prefix "2", the output is "20-3(*)", "28-9(*)" and
            // "25(*)".
            for (int j = 0; j < NUM_CHILDREN; j++) {
                // children[j] is non-null whenever skip_child[j] is false.
                if ((!skip_child[j]) && (children[j].isANY())){
                    if (0 == stack_cnt) {
                        base_cnt = j;
                    }

                    stack_cnt++;

                }
                else if (0 == stack_cnt) {
                    // nothing to do.
                }
                else if (1 == stack_cnt) {
                    // nothing to do.
                    stack_cnt = 0;
                }
                else {
                    // j is the first index past the run, so the run ends at j-1. The null child 10
                    // makes sure a run that reaches digit 9 is still emitted.
                    base_cnt = j - 1;
                    String range = (base_cnt - stack_cnt + 1) + "-" + base_cnt;

                    plan.add(prefix+range+"(*)");

                    for (int m = base_cnt - stack_cnt + 1; m <= base_cnt; m++) {
                        skip_child[m] = true;
                    }
                    stack_cnt = 0;
                }
            }

            // Recursively go down child's sub-tree
            for (int j = 0; j < NUM_CHILDREN; j++) {
                if (!skip_child[j]) {
                    // Recursively go down child's sub-tree
                    children[j].getTONSTARdialingplan(plan, prefix+j);
                }
            }
        }
        else {
            // Every path below is '*'-terminated, so one wildcard entry covers the subtree.
            plan.add(prefix + "(" + DialingTree.ANY + ")");
        }

    }


    /**
     * Leaves print nothing, so a tree holding "12" prints "[ 1[ 2 ] ]" and a '*' child prints as
     * "*".
     */
    public String toString() {
        boolean printThis = false;

        String node = "";
        for (int i = 0; i < (NUM_CHILDREN); i++) {
            if (null != children[i]) {
                printThis = true;
                if ((NUM_CHILDREN - 1) == i) {
                    node = node + " *" + children[i];
                }
                else {
                    node = node + " " + i + children[i];
                }
            }
        }

        if (printThis) {
            node = "[" + node + " ]";
        }

        return(node);
    }

}

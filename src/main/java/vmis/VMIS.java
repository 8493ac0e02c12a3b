package vmis;

import java.io.File;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.Date;
import java.util.Vector;

import vmis.base.CONST;
import vmis.exceptions.VMISApplyFailedException;
import vmis.exceptions.VMISApplyTerminatedException;
import vmis.exceptions.VMISChildCouldNotDeleteException;
import vmis.exceptions.VMISException;
import vmis.exceptions.VMISFatalException;
import vmis.exceptions.VMISInvalidPathException;
import vmis.exceptions.VMISRebootImminentException;
import vmis.nodes.AbstractDataNode;
import vmis.nodes.AbstractMenuItemNode;
import vmis.nodes.AbstractNonLeafNode;
import vmis.nodes.AbstractPageNode;
import vmis.nodes.VMISbasenode;
import vmis.nodes.specialized.RootNode;

public class VMIS implements Serializable
{

	// These are all the node types
	public static final String MENU = "GenMenuNode";
	public static final String NMIS_MENU = "NmisMenuNode";
	public static final String MENUITEM = "GenMenuItemNode";
	public static final String NMIS_MENUITEM = "NmisMenuItemNode";
	public static final String SECTION = "GenSectionNode";
	public static final String NMIS_SECTION = "NmisSectionNode";
	public static final String PAGE = "GenPageNode";
	public static final String NMIS_PAGE = "NmisPageNode";
	public static final String DATA = "GenDataNode";
	public static final String NMIS_DATA = "NmisDataNode";
	public static final String MENUDATA = "GenMenuDataNode";
	public static final String NMIS_MENUDATA = "NmisMenuDataNode";

	// This is our connection to AMIS.
	public AMISplaceholder amis;

	// This is who we are talking to
	private String server;

	// A collection of nodes that have been touched and need to be applied
	public AbstractList apply_order = null;

	// This is a count of how many telephony cold starts are queued.
	private Integer telephony_coldstart_queued = new Integer(0);

	// These are used to print information about what VMIS is doing.
	private VMISreporter reporter = null;

	// This is the anchor of the tree.
	AbstractPageNode root;

	// This variable becomes true during the 'Apply' of the tree.  This keeps us from adding any new
	// nodes to the 'apply' tree during the save.
	Boolean apply_order_vector_blocked = new Boolean(false);

 	// This is the path to the QS.run file.
 	private static final String QS_RUN_FILENAME = CONST.DIRECTORY_INSTALL + "QS.run";


	/**
	 *  Constructor for the VMIS object
	 */
	public VMIS( String server, String user, String password ) throws VMISException
	{
		this.server = server;
		this.amis = new AMISplaceholder( server, user, password );
		this.reporter = new EmptyVMISreporter();

		// Create the root node which will be the anchor of the tree.
		this.root = new RootNode( this );

		// Create the 'apply_order' vector.
		this.apply_order = new Vector();
	}

	public String toString()
	{
		return this.server;
	}

	public void setVMISreporter( VMISreporter value )
	{
		// A null reporter is ignored, so reporter is never null; it starts as EmptyVMISreporter.
		if (null != value)
		{
			this.reporter = value;
		}
	}


	public VMISreporter getVMISreporter()
	{
		return this.reporter;
	}


	public boolean VMIS_IsTelephonyColdStartQueued()
	{
		// Any nonzero count means a cold start is queued.
		return (0 == this.telephony_coldstart_queued.intValue()) ? false : true;
	}


	public void updateTelephonyColdStartQueuedCount( int change_amount )
		throws VMISFatalException
	{
		// Integer is immutable, so the count is replaced. A negative change_amount dequeues, and
		// the new value is stored before the check, so a below-zero count is stored when the
		// exception is thrown.
		this.telephony_coldstart_queued = new Integer(this.telephony_coldstart_queued.intValue() + change_amount);

		if (0 > this.telephony_coldstart_queued.intValue())
		{
			VMISException vmis_exception = new VMISException( "The 'telephony_coldstart_queued' count went below zero." );
			throw new VMISFatalException( vmis_exception );
		}
	}


	/**
	 * This method adds an object to the end of the list.  This is used by
	 * nodes when their value has changed.
	 */
	private void addApplyNode( VMISbasenode node )
	{
		// A node is queued at most once, except menu items, which are appended on every call so
		// each change gets its own apply. While apply_order_vector_blocked is true nothing is
		// added, so an apply cannot grow the list it is draining.
		if ( !this.apply_order_vector_blocked &&
			 (!this.apply_order.contains(node) || (node instanceof AbstractMenuItemNode)) )
		{
			this.apply_order.add( node );
		}
	}


	/**
	 * This method adds an object to the front of the list.
	 */
	public void addToFront_ApplyNode( VMISbasenode node )
	{
		// This skips both the duplicate check and apply_order_vector_blocked, so it can queue
		// during VMIS_ApplyAllNodes. The node goes first and is the next one that loop removes.
		this.apply_order.add( 0, node );
	}


	/**
	 * This method removes an object from the list.
	 */
	private void removeApplyNode( VMISbasenode node )
	{
		// Only the first equal entry is removed, so a menu item queued several times keeps its
		// other entries.
		this.apply_order.remove( node );
	}


	/**
	 *  Get section nodes
	 */
	public String[][] VMIS_GetSections( String[] vmis_parent, String path_type )
		throws VMISException
	{
		return  VMIS_GetSections( VMISbasenode.toPathString( vmis_parent ),
								  path_type );
	}


	/**
	 *  Get section nodes
	 */
	public String[][] VMIS_GetSections( String vmis_parent, String path_type )
		throws VMISException
	{
		// Null comes back only when getNode returns null. A node that is not a page raises
		// VMISException instead.
		VMISbasenode base_node = getNode( vmis_parent, path_type );

		if ( base_node == null )
		{
			return null;
		}

		AbstractPageNode page_node = null;

		try
		{
			page_node = (AbstractPageNode)base_node;
		}
		catch (ClassCastException excpt)
		{
			throw new VMISException ("Can't get sections for nodes of type " +
									 base_node.getNodeType() + ".");
		}

		return page_node.NodeGetSections( amis, this );
	}


	/**
	 *  Get children nodes
	 */
	public String[][] VMIS_GetChildren( String[] vmis_parent, String path_type )
		throws VMISException
	{
		return  VMIS_GetChildren( VMISbasenode.toPathString( vmis_parent ),
								  path_type );
	}


	/**
	 *  Get children nodes
	 */
	public String[][] VMIS_GetChildren( String vmis_parent, String path_type )
		throws VMISException
	{
		// Same as VMIS_GetSections, but any non-leaf node can list its children.
		VMISbasenode base_node = getNode( vmis_parent, path_type );

		if ( base_node == null )
		{
			return null;
		}

		AbstractNonLeafNode nonleaf_node = null;

		try
		{
			nonleaf_node = (AbstractNonLeafNode)base_node;
		}
		catch (ClassCastException excpt)
		{
			throw new VMISException ("Can't get children for nodes of type " +
									 base_node.getNodeType() + ".");
		}

		return nonleaf_node.NodeGetChildren( amis, this );
	}


	/**
	 * Returns the child path: defined by (child_name,child_type): of children at: (vmis_parent_path,parent_type)
	 * Child name is not guaranteed to be unique.  If more than one node generates this name, then this method
	 * returns the first one.
	 */
	public String[] VMIS_GetChildPathByName( String vmis_parent_path,
											 String parent_type,
											 String child_name,
											 String child_type )
		throws VMISException
	{
		if ( null == vmis_parent_path ||
			 null == parent_type ||
			 null == child_name ||
			 null == child_type )
		{
			throw new VMISException ("'VMIS_GetChildPathByName' called with a null parameter.");
		}

		String[] child_path = null;

		String child_paths[][] = VMIS_GetChildren( vmis_parent_path, parent_type );

		// Look at the name for each child until we find the one we want.
		for ( int i = 0; i < child_paths.length; i++ )
		{
			String iter_child_name = VMIS_GetName( child_paths[i], child_type );

			if ( null != iter_child_name &&
				 0 == iter_child_name.compareToIgnoreCase( child_name ) )
			{
				child_path = child_paths[i];

				// Return this value.
				i = child_paths.length + 1;
			}
		}

		return child_path;
	}


	/**
	 *  Set data node value (not for menus)
	 */
	public void VMIS_SetValue( String[] vmis_path, String value, String path_type )
		throws VMISException
	{
		try
		{
			AbstractDataNode data_node = (AbstractDataNode)getNode( vmis_path, path_type );

			data_node.NodeSetValue( amis, this, value );

			// The node is queued only after NodeSetValue returns, so a value that fails to set is
			// never applied.
			addApplyNode( data_node );
		}
		catch (ClassCastException excpt)
		{
			// A wrong path_type makes the cast fail, and that type is reported in the message.
			throw new VMISException ("Can't call 'SetValue' on a node of type " + path_type + ".");
		}
	}


	/**
	 *  Set data node value (not for menus)
	 */
	public void VMIS_SetValue( String vmis_path, String value, String path_type )
		throws VMISException
	{
		VMIS_SetValue( VMISbasenode.toPathArray( vmis_path ),
					   value,
					   path_type );
	}


	/**
	 * Get node name.
	 */
	public String VMIS_GetName( String vmis_path, String nodeType)
		throws VMISException
	{
		return VMIS_GetName( VMISbasenode.toPathArray( vmis_path ),
					   		 nodeType );
	}


	/**
	 * Get node name.
	 */
	public String VMIS_GetName( String[] vmis_path, String nodeType)
		throws VMISException
	{
		// getNode may create the node, so an unknown name still returns the new node's name.
		VMISbasenode node = getNode(vmis_path, nodeType);
		return node.getNodeName();
	}

	public static void deleteQSRunFile()
	{
		// These three methods only create, test and remove the file at QS_RUN_FILENAME; its
		// content is never read or written.
		File qs_run_file = new File( QS_RUN_FILENAME );

		if ( qs_run_file.exists() )
		{
			// The result of delete is ignored.
			qs_run_file.delete();
		}
	}

	public static boolean existsQSRunFile()
	{
		File qs_run_file = new File( QS_RUN_FILENAME );

		return qs_run_file.exists();
	}

	public static void resurrectQSRunFile()
	{
		File qs_run_file = new File( QS_RUN_FILENAME );

		try
		{
			// createNewFile leaves an existing file alone, and any failure is swallowed, so the
			// caller is never told.
			qs_run_file.createNewFile();
		}
		catch (Exception excpt)
		{
		}
	}


	/**
	 *  Add a child
	 */
	public void VMIS_Add( String[] vmis_parent, String child_type, String path_type)
		throws VMISException
	{
		try
		{
			VMISbasenode base_node = getNode(vmis_parent, path_type);

			AbstractPageNode page_node = (AbstractPageNode)base_node;

			// The page is queued before NodeAddChild runs, so it stays queued even if adding the
			// child throws.
			addApplyNode( page_node );

			page_node.NodeAddChild(this, child_type);
		}
		catch (ClassCastException excpt)
		{
			throw new VMISException ("Can't call 'Add' on the node: " +
									 VMISbasenode.toPathString(vmis_parent) +
									 ".");
		}
	}


	/**
	 *  Get the parent node of the given path.
	 */
	private AbstractNonLeafNode getParentNode( String[] vmis_path, String path_type )
		throws VMISException
	{
		AbstractNonLeafNode parent_node = null;

		// Get the parent node's path.
		String[] parent_path = VMISbasenode.getParentPath( vmis_path );

		// A null parent path means a top-level node, whose parent is root.
		if ( null == parent_path )
		{
			parent_node = this.root;
		}
		else
		{
			try
			{
				// The parent's type comes from getParentType, and this recursion through getNode
				// resolves, and may create, every ancestor. For example, a GenDataNode's parent is
				// looked up as GenSectionNode, and that node's parent as GenPageNode.
				VMISbasenode actual_parent_node = getNode( parent_path, getParentType( path_type ) );

				parent_node = (AbstractNonLeafNode)actual_parent_node;
			}
			catch (ClassCastException excpt)
			{
				// The parent was found but cannot hold children.
				throw new VMISInvalidPathException("An indicated parent node is actually a leaf node.");
			}
		}

		return parent_node;
	}

	/**
	 *  Add a node Change Listener
	 */
	public void VMIS_AddChangeListener( String vmis_path,
										String node_type,
										VMISchangelistener listener )
		throws VMISException
	{
		this.VMIS_AddChangeListener( VMISbasenode.toPathArray( vmis_path ),
									 node_type,
									 listener );
	}


	/**
	 *  Add a node Change Listener
	 */
	public void VMIS_AddChangeListener( String[] vmis_path,
										String node_type,
										VMISchangelistener listener )
		throws VMISException
	{
		VMISbasenode node = getNode( vmis_path, node_type );
		node.addChangeListener( listener );
	}


	/**
	 *  Add a data child
	 */
	public void VMIS_Add( String vmis_path, String child_type, String path_type)
		throws VMISException
	{
		VMIS_Add( VMISbasenode.toPathArray( vmis_path ),
				  child_type,
				  path_type );
	}


	/**
	 *  Delete all children
	 */
	public void VMIS_DeleteAll( String[] vmis_path, String path_type)
		throws VMISException
	{
		AbstractPageNode page_node = null;

		try
		{
			page_node = (AbstractPageNode)getNode(vmis_path, path_type);

			// The page is queued before its children are removed.
			addApplyNode( page_node );

			page_node.NodeDeleteAll();
		}
		catch (ClassCastException excpt)
		{
			throw new VMISException ("Can't call 'DeleteAll' on the node: "
									 + VMISbasenode.toPathString(vmis_path) + ".");
		}
	}


	/**
	 *  Delete all children
	 */
	  public void VMIS_DeleteAll(String vmis_path, String path_type)
	   throws VMISException
	{
	  VMIS_DeleteAll(VMISbasenode.toPathArray(vmis_path), path_type);
	}


	/**
	 *  Delete a child
	 */
	public void VMIS_Delete(String[] vmis_path, String path_type)
		throws VMISChildCouldNotDeleteException
	{
		try
		{
			// Get the children of the parent of the page we're trying to delete
			VMIS_GetChildren( VMISbasenode.getParentPath( vmis_path ),
							  getParentType( VMIS.PAGE ) );		// WARNING WARNING WARNING:  Hard
																// wired parent type.
		}
		catch (VMISException excpt)
		{
			throw new VMISChildCouldNotDeleteException("Could not get the child list.");
		}

		try
		{
			AbstractNonLeafNode parent_node = getParentNode( vmis_path, path_type );

			// The parent is queued before the node is looked up, so it stays queued even when the
			// delete then fails.
			addApplyNode( parent_node );

			AbstractPageNode page_node = (AbstractPageNode)getNode(vmis_path, path_type);

			if ( null == page_node )
			{
				throw new VMISChildCouldNotDeleteException( "The specified node does not exist." );
			}

			page_node.NodeDelete(amis, (AbstractPageNode)parent_node);
		}
		catch (ClassCastException excpt)
		{
			throw new VMISChildCouldNotDeleteException("The specified node (or it's parent) wasn't a page node.");
		}
		catch (VMISException excpt)
		{
			// Any VMISException here, including one raised by getParentNode or NodeDelete, is
			// reported as a missing node.
			excpt.printStackTrace();

			throw new VMISChildCouldNotDeleteException("The specified node does not exist.");
		}
	}


	/**
	 * Resets the AMIS connection.
	 */
	public void VMIS_ResetAMISConnection()
	{
		this.amis.endConnection();
	}


	/**
	 *  Delete a data child
	 */
	  public void VMIS_Delete(String vmis_path, String path_type)
	   throws VMISException
	{
	  VMIS_Delete(VMISbasenode.toPathArray(vmis_path), path_type);
	}


	/**
	 *  Get data value
	 */
	public String VMIS_GetValue(String[] vmis_path, String path_type)
		throws VMISException
	{
		try
		{
			AbstractDataNode data_node =
				(AbstractDataNode)getNode(vmis_path, path_type);

			// Reading a value queues the node for apply, just as setting one does.
			addApplyNode( data_node );

			return data_node.NodeGetValue(amis, this);
		}
		catch (ClassCastException excpt)
		{
			throw new VMISException ("Can't call 'GetValue' on the node: "
									 + VMISbasenode.toPathString(vmis_path) + ".");
		}
	}


	/**
	 *  Get data value
	 */
	public String VMIS_GetValue(String vmis_path, String path_type)
		throws VMISException
	{
		return VMIS_GetValue( VMISbasenode.toPathArray( vmis_path ),
							  path_type );
	}

	/**
	 *  Get the index of the specified page
	 */
	public int VMIS_GetIndex(String[] vmis_path, String path_type)
		throws VMISException
	{
		try
		{
			AbstractPageNode page_node = (AbstractPageNode) this.getNode(vmis_path, path_type);
			return page_node.getIndex();
		}
		catch (ClassCastException excpt)
		{
			throw new VMISException ("Can't call 'GetIndex' on the node: "
									 + VMISbasenode.toPathString(vmis_path) + ".");
		}
	}


	/**
	 *  Get the index of the specified page
	 */
	public int VMIS_GetIndex(String vmis_path, String path_type)
		throws VMISException
	{
		return this.VMIS_GetIndex( VMISbasenode.toPathArray( vmis_path ),
								   path_type );
	}


	/**
	 *  Get the ConfigInfo object for the specified node.
	 */
	public ConfigureInfo VMIS_GetConfigInfo(String[] vmis_path, String path_type)
		throws VMISException
	{
		VMISbasenode basenode = getNode(vmis_path, path_type);
		return basenode.NodeGetConfigInfo(amis, this);
	}


	/**
	 *  Get the ConfigInfo object for the specified node.
	 */
	public ConfigureInfo VMIS_GetConfigInfo(String vmis_path, String path_type)
		throws VMISException
	{
		return this.VMIS_GetConfigInfo
		(
			VMISbasenode.toPathArray(vmis_path),
			path_type
		);
	}


	/**
	 * Returns the node at the given path, creating it if it doesn't exist yet.
	 */
	public VMISbasenode getNode( String[] vmis_path, String path_type )
		throws VMISException
	{
		// Only a null path yields null here. The last path element is looked up among the parent's
		// children, and an unknown name is created under that parent, so a lookup can add a node
		// to the tree.
		VMISbasenode basenode = null;

		// If the path passed in is null, just return null.  This is a bit of a hack.
		if ( null == vmis_path )
		{
			return null;
		}

		AbstractNonLeafNode parent_node = getParentNode( vmis_path, path_type );

		// Look for the basenode in the parent node's existing children.
		basenode = parent_node.getChild( vmis_path[vmis_path.length - 1] );

		// Didn't find one, create a new one of the correct type.
		if ( null == basenode )
		{
			basenode = VMISbasenode.createNode( this,
												vmis_path[vmis_path.length - 1],
												parent_node,
												path_type );
		}

		return basenode;
	}


	/**
	 * Get the type of parent we'd expect to get for a given child node.
	 */
	private static String getParentType( String path_type )
	{
		    // Maps a child type to its parent's type within the same Gen or Nmis family: section
		    // and menu to page, data to section, menu item to menu, menu data to menu item. The
		    // comparison is exact and case-sensitive, and any other type, including both page
		    // types, gets GenPageNode.
		    if (0 == path_type.compareTo("GenSectionNode"))
		        return "GenPageNode";

		    if (0 == path_type.compareTo("NmisSectionNode"))
		        return "NmisPageNode";

		    if (0 == path_type.compareTo("GenDataNode"))
		        return "GenSectionNode";

		    if (0 == path_type.compareTo("NmisDataNode"))
		        return "NmisSectionNode";

		    if (0 == path_type.compareTo("GenMenuItemNode"))
		        return "GenMenuNode";

		    if (0 == path_type.compareTo("NmisMenuItemNode"))
		        return "NmisMenuNode";

		    if (0 == path_type.compareTo("GenMenuNode"))
		        return "GenPageNode";

		    if (0 == path_type.compareTo("NmisMenuNode"))
		        return "NmisPageNode";

		    if (0 == path_type.compareTo("GenMenuDataNode"))
		        return "GenMenuItemNode";

		    if (0 == path_type.compareTo("NmisMenuDataNode"))
		        return "NmisMenuItemNode";

		    // WARNING WARNING WARNING
		    // If we get here, then the parent type is a best guess.
		    // This option will take care of the cases which
		    // happen to be page objects.
		    return "GenPageNode";
	}


	/**
	 * Let's get the node itself.
	 */
	public VMISbasenode getNode( String vmis_path, String path_type )
		throws VMISException
	{
		return this.getNode( VMISbasenode.toPathArray( vmis_path ),
							 path_type );
	}


	public int VMIS_GenDataTableInputHTML(String[][] input_paths,
                                String table_name,
                                PrintWriter outstr,
                                int level)
	{
		return AbstractPageNode.GenerateDataInputTable( outstr,
														this,
														level,
														input_paths,
														table_name );
	}


    public int VMIS_GenPageInputHTML(String[] vmis_path,
                                   PrintWriter outstr,
                                   int level)
		throws VMISException
	{
		try
		{
			// The node is always looked up as VMIS.PAGE, whatever the path holds.
			AbstractPageNode page_node = (AbstractPageNode) this.getNode( vmis_path,
																		  VMIS.PAGE );

			return page_node.generatePageInputHTML(outstr, this, level);
		}
		catch (ClassCastException excpt)
		{
            throw new VMISException ("Can't call 'VMIS_GenPageInputHTML' on a non-page node: "
									 + VMISbasenode.toPathString(vmis_path) + ".");
		}
	}


    public int VMIS_GenPageInputHTML(String vmis_path,
                                   PrintWriter outstr,
                                   int level)
		throws VMISException
	{
		return this.VMIS_GenPageInputHTML
		(
			VMISbasenode.toPathArray(vmis_path),
			outstr,
			level
		);
	}


    public void VMIS_GenItemInputHTML(String vmis_path,
									  String path_type,
									  PrintWriter outstr,
									  int level,
									  String[] input_path,
									  String path_type_new_child,
									  String current_value)
		throws VMISException
	{
		this.VMIS_GenItemInputHTML( VMISbasenode.toPathArray( vmis_path ),
									path_type,
									outstr,
									level,
									input_path,
									path_type_new_child,
									current_value );
	}

    public void VMIS_GenItemInputHTML(String[] vmis_path,
									  String path_type,
									  PrintWriter outstr,
									  int level,
									  String[] input_path,
									  String path_type_new_child,
									  String current_value)
		throws VMISException
	{
		 // The node is resolved, or created, with path_type before generating its HTML.
		 VMISbasenode basenode = this.getNode( vmis_path,
											   path_type );

		// Let's generate the HTML for this node's input field.
		basenode.generateItemInputHTML( outstr,
									    this,
									    level,
									    input_path,
									    path_type_new_child,
									    current_value );
	}


	/**
	 *  Calculates and returns how long we'd expect it takes (in milliseconds)
	 * to finish applying all the nodes which need to be applied.
	 */
	public long VMIS_GetEstimatedApplyTime()
	{
		long estimated_apply_time = 0L;

		VMISbasenode basenode = null;

		// Only visible nodes count, and a node whose check throws is reported and adds nothing.
		// For example, nodes with 2000 and 500 ms left plus one invisible node give 2500 ms.
		for (int i = 0; i < this.apply_order.size(); i++)
		{
			try
			{
				basenode = (VMISbasenode)this.apply_order.get(i);

				// If this node isn't visible, then don't worry about it.
				if ( basenode.isVisible(this) )
					estimated_apply_time += basenode.getRemainingApplyTime(this);
			}
			catch (Exception excpt)
			{
				this.reporter.printProgress( excpt );
			}
		}

		return estimated_apply_time;
	}


	/**
	 *  Calculates and returns what time we'd expect it takes (as a Date object)
	 * to finish applying all the nodes which need to be applied.
	 */
	public Date VMIS_GetEstimatedFinishDate()
	{
		Date finish_date = new Date();

		// This is now plus the estimate; with nothing queued it is the current time.
		finish_date = new Date( finish_date.getTime() +
								VMIS_GetEstimatedApplyTime() );

		return finish_date;
	}


	/**
	 *  Apply everything that's been changed
	 */
	public void VMIS_ApplyAllNodes(VMISrebootlistener rebootlistener)
		throws VMISRebootImminentException, VMISApplyTerminatedException
	{
		VMISbasenode basenode = null;

		// Keep going until the apply list is empty.
		boolean keep_iterating = true;

		// Disable the 'apply array'.
		this.apply_order_vector_blocked = new Boolean(true);

		while (keep_iterating)
		{
			// The size is re-checked on every pass, so a node pushed to the front during an apply
			// is applied before the loop ends.
			if (1 <= this.apply_order.size())
			{
				try
				{
					// The node is removed before NodeApply runs, so a failed node is dropped
					// rather than retried, and a rethrown exception leaves only the nodes after it
					// queued.
					basenode = (VMISbasenode)this.apply_order.remove(0);	// Always remove the first element in the list

					this.reporter.printProgress( "NODE: " + basenode.getPath() + "   TYPE: " + basenode.getNodeType() );

					if ( basenode instanceof AbstractDataNode )
					{
						String value = ((AbstractDataNode)basenode).NodeGetValue( this.amis, this );

						// Hidden values are masked only in the log. NodeGetValue is still called
						// for every data node.
						if ( basenode.isHiddenLogValue() )
						{
							value = "<<hidden>>";
						}

						this.reporter.printProgress( "   VALUE: '" + value + "'" );
					}

					basenode.NodeApply(amis, this, rebootlistener);

					this.reporter.printProgress( "   RESULT: Applied.");
				}
				catch (ClassCastException excpt)
				{
					this.reporter.printProgress( "   RESULT: Failed." );
					this.reporter.printProgress( excpt );
				}
				catch (VMISRebootImminentException excpt)
				{
					// Rethrowing ends the apply and leaves the remaining nodes in apply_order.
					this.reporter.printProgress( "   RESULT: Applied successfully (and a reboot is imminent.)");
					this.reporter.printProgress( excpt );

					// Re-throw the exception so the caller knows there's a reboot imminent.
					this.apply_order_vector_blocked = new Boolean(false);
					throw excpt;
				}
				catch (VMISApplyTerminatedException excpt)
				{
					// Like a reboot, termination stops the loop with the remaining nodes still
					// queued.
					this.reporter.printProgress( "   RESULT: Failed.  The apply of the wizard has been terminated.");
					this.reporter.printProgress( excpt );
					this.reporter.printProgress( "" );

					// Re-throw the exception so the caller knows the apply has been terminated.
					this.apply_order_vector_blocked = new Boolean(false);
					throw excpt;
				}
				catch (VMISApplyFailedException excpt)
				{
					// Plain apply failures and other VMISExceptions are only logged, and the loop
					// goes on to the next node.
					this.reporter.printProgress( "   RESULT: Failed.");
					this.reporter.printProgress( excpt );
				}
				catch (VMISException excpt)
				{
					this.reporter.printProgress( "   RESULT: Failed.");
					this.reporter.printProgress( excpt );
				}

			}
			else  // Nothing left in the list.  We're done.
			{
				keep_iterating = false;

				// Enable the 'apply array' again.
				this.apply_order_vector_blocked = new Boolean(false);
			}
		}
	}


	/**
	 *  Sets the number of times a specific menu item has been invoked.
	 */
	public void VMIS_UpdateInvokeCount( String vmis_path, int invocation_count, String path_type)
		throws VMISException
	{
		this.VMIS_UpdateInvokeCount( VMISbasenode.toPathArray( vmis_path ),
									 invocation_count,
									 path_type );
	}


	/**
	 *  Sets the number of times a specific menu item has been invoked.
	 */
	public void VMIS_UpdateInvokeCount( String[] vmis_path, int invocation_count, String path_type)
		throws VMISException
	{
		AbstractMenuItemNode menu_itemnode = null;

		try
		{
			menu_itemnode = (AbstractMenuItemNode)getNode(vmis_path, path_type);

			// The count is set first, then queued; since menu items skip the duplicate check, each
			// call adds another apply entry.
			menu_itemnode.NodeUpdateInvokeCount( this, invocation_count );

			// Mark it to be applied at the appropriate time.
			addApplyNode( menu_itemnode );
		}
		catch (ClassCastException excpt)
		{
			throw new VMISException ("Can't call 'UpdateInvokeCount' on a node that isn't a menu item.");
		}
	}


	/**
	 *  Clear the Menu Data Node data
	 */
	public void VMIS_ClearMenuData(String[] vmis_path, String path_type)
		throws VMISException
	{
		AbstractMenuItemNode menu_itemnode = null;

		try
		{
			menu_itemnode = (AbstractMenuItemNode)getNode(vmis_path, path_type);

			// Unlike VMIS_UpdateInvokeCount, clearing menu data does not queue the node.
			menu_itemnode.ClearMenuData();
		}
		catch (ClassCastException excpt)
		{
			throw new VMISException ("Can't call 'ClearMenuData' on a node that isn't a menu item.");
		}
	}


	/**
	 *  Clear the Menu Data Node data
	 */
	public void VMIS_ClearMenuData(String vmis_path, String path_type)
		throws VMISException
	{
		this.VMIS_ClearMenuData( VMISbasenode.toPathArray( vmis_path ),
								 path_type );
	}


	/**
	 *  Is a given node visible?
	 */
	public boolean VMIS_IsVisible(String[] vmis_path, String path_type)
		throws VMISException
	{
		VMISbasenode basenode = getNode(vmis_path, path_type);

		return basenode.isVisible(this);
	}


	/**
	 *  Is a given node visible?
	 */
	public boolean VMIS_IsVisible(String vmis_path, String path_type)
		throws VMISException
	{
		return VMIS_IsVisible( VMISbasenode.toPathArray( vmis_path ),
							   path_type );
	}


	/**
	 *  Does a given node hold valid data?
	 */
	public boolean VMIS_IsValidData(String[] vmis_path, String path_type)
		throws VMISException
	{
		VMISbasenode basenode = getNode(vmis_path, path_type);

		return basenode.isValidData(this);
	}


	/**
	 *  Does a given node hold valid data?
	 */
	public boolean VMIS_IsValidData(String vmis_path, String path_type)
		throws VMISException
	{
		return VMIS_IsValidData( VMISbasenode.toPathArray( vmis_path ),
								 path_type );
	}
}

package org.ow2.orchestra.console.GWTConsole.client.ListProcess;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HorizontalPanel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.ow2.orchestra.console.GWTConsole.client.Commons.ActionClass;
import org.ow2.orchestra.console.GWTConsole.client.Commons.ActionImage;
import org.ow2.orchestra.console.GWTConsole.client.Commons.IndexFocusPanel;
import org.ow2.orchestra.console.GWTConsole.client.Commons.RowLabel;
import org.ow2.orchestra.console.GWTConsole.client.Commons.SpecialGrid;
import org.ow2.orchestra.console.GWTConsole.client.Event.RefreshDoneEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.SuspendTimerEvent;
import org.ow2.orchestra.console.GWTConsole.client.Event.ViewRefreshEvent;
import org.ow2.orchestra.console.GWTConsole.client.ListInstance.PListInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.PListProcessActivity;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementException;
import org.ow2.orchestra.console.GWTConsole.client.OrchestraManagementServicesAsync;
import org.ow2.orchestra.console.GWTConsole.client.Popup.PPopup;
import org.ow2.orchestra.console.GWTConsole.client.Resources.ImageResources;
import org.ow2.orchestra.console.GWTConsole.client.Tab.PTab;
import org.ow2.orchestra.console.GWTConsole.client.TabLayoutPanel.PTabLayoutPanel;

/**
 * Grid of deployed and undeployed processes: six text columns plus an Actions column at index 6
 * holding four action images per row.
 */
public final class ProcessGrid extends SpecialGrid {

    /** Contains all the processes received from the server */
    private List<MProcess> mProcessList;

    /** Small int used to limit the String associated to a MProcess's properties */
    private int idLimitSize = 0;
    private int nameLimitSize = 0;
    private int nameSpaceLimitSize = 0;

    /** String of the actions */
    private String undeployString = "";
    private String deleteString = "";

    /** Debug ID of the ProcessGrid, not visible by the user */
    private final String gridDebugIdString = "processListGridId";

    /** Used to communicate with the server */
    private OrchestraManagementServicesAsync orchestramanagement = null;
    private PTabLayoutPanel presenterTabLayoutPanel = null;
    private HandlerManager eventBus = null;

    /**
     * Columns' header text
     */
    private static String[] columnTitles = {
	    "UUID",
	    "Name",
	    "Namespace",
	    "Deployment Date",
	    "Undeployment Date",
	    "State",
	    "Actions",
    };

    /**
     * Creates the grid with the process columns
     */
    public ProcessGrid() {
	super(columnTitles, 5, true);
    }


    protected void setOrchestraManagementServices(OrchestraManagementServicesAsync orchestramanagement) {
	this.orchestramanagement = orchestramanagement;
    }

    protected void setStringLimitSize(int idLimitSize, int nameLimitSize,
	    int nameSpaceLimitSize, String exceededString) {
	this.idLimitSize = idLimitSize;
	this.nameLimitSize = nameLimitSize;
	this.nameSpaceLimitSize = nameSpaceLimitSize;
	// exceededString is a SpecialGrid field, not declared in this class.
	this.exceededString = exceededString;
    }

    protected void setActionsString(String undeployString, String deleteString) {
	this.undeployString = undeployString;
	this.deleteString = deleteString;
    }

    @Override
    public void sortAndDisplayList() {
	// The list stays null until the first successful getProcesses, so sorting before then draws
	// nothing.
	if (mProcessList != null) {
	    // Sort the list using the column info
	    final MProcessCompare comparator = new MProcessCompare(sortColumnIndex, order);
	    // Sorts the stored list in place. Collections.sort is stable, so rows that compare equal
	    // keep their previous relative order.
	    Collections.sort(mProcessList, comparator);
	    // Fill the grid to display the processes
	    manageGrid();
	    // addProcess appends at getRowCount(), so the rows come out in sorted order.
	    for (MProcess m : mProcessList) {
		addProcess(m);
	    }

	}
    }

    @Override
    public void refreshCurrentList() {
	orchestramanagement.getProcesses(new AsyncCallback<List<MProcess>>() {

	    @Override
	    public void onSuccess(List<MProcess> mProcessList) {
		// The list is kept so sortAndDisplayList can re-sort it without another server call.
		ProcessGrid.this.mProcessList = mProcessList;
		// The mProcessList is update so refresh the spreadsheet
		sortAndDisplayList();

		// Send a RefreshDoneEvent to notify that the refresh is done
		eventBus.fireEvent(new RefreshDoneEvent());

	    }

	    @Override
	    public void onFailure(Throwable caught) {
		// Show a popup to notify the user of the OrchestraManagementException
		GWT.log("ProcessGrid - refreshCurrentList: onFailure : " + caught.getMessage());

		// Send a SuspendTimerEvent to ask for the timer to be suspended
		eventBus.fireEvent(new SuspendTimerEvent(true));

		// OrchestraManagementException carries details for the popup. Any other failure gets a
		// generic title with the raw message.
		if (caught instanceof OrchestraManagementException) {
		    PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
			    ((OrchestraManagementException) caught).getDetails());

		} else {
		    PPopup.launch(PPopup.PopupType.ErrorPopup, "Unable to access to Orchestra !", caught.getMessage());
		}
	    }
	});
    }

    /**
     * Undeploy the corresponding Process
     */
    private void undeployProcess(final int rowIndex) {

	// The column 0 cell text of the row is sent as the process id.
	orchestramanagement.undeployFromOrchestra(getText(rowIndex, 0), new AsyncCallback<Void>() {

	    @Override
	    public void onFailure(Throwable caught) {
		GWT.log("PListProcess - undeployProcess: on Failure : " + caught.getMessage());

		if (caught instanceof OrchestraManagementException) {
		    PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
			    ((OrchestraManagementException) caught).getDetails());

		} else {
		    PPopup.launch(PPopup.PopupType.ErrorPopup, "Fail while undeploy file !", caught.getMessage());
		}
	    }

	    @Override
	    public void onSuccess(Void result) {
		// The undeployment of the process has been successful, send a ViewRefreshEvent
		// to notify all the handlers in the EventBus
		eventBus.fireEvent(new ViewRefreshEvent(null, null, true));

	    }
	});

    }

    /**
     * Remove the corresponding Process
     */
    private void removeProcess(final int rowIndex) {

	orchestramanagement.removeProcess(getText(rowIndex, 0), new AsyncCallback<Void>() {

	    @Override
	    public void onFailure(Throwable caught) {
		GWT.log("PListProcess - undeployProcess: on Failure : " + caught.getMessage());

		if (caught instanceof OrchestraManagementException) {
		    PPopup.launch(PPopup.PopupType.ErrorPopup, caught.getMessage(),
			    ((OrchestraManagementException) caught).getDetails());

		} else {
		    PPopup.launch(PPopup.PopupType.ErrorPopup, "Fail while removing process !", caught.getMessage());
		}
	    }

	    @Override
	    public void onSuccess(Void result) {
		// The remove of the process has been successful, the tabs linked
		// to this process must be removed
		presenterTabLayoutPanel.removeTab(getText(rowIndex, 0), PTab.Type.LIST_INSTANCE);
		presenterTabLayoutPanel.removeTab(getText(rowIndex, 0), PTab.Type.LIST_PROCESS_ACTIVITY);

		// Send a ViewRefreshEvent to notify all the handlers in the
		// EventBus
		eventBus.fireEvent(new ViewRefreshEvent(null, null, true));

	    }
	});

    }

    /**
     * Add the Process to the list
     */
    protected void addProcess(final MProcess process) {

	// The new row goes after all existing rows.
	int rowIndex = this.getRowCount();

	// Six labels, columnTitles.length - 1, are needed because the last column, Actions, holds
	// images added by addActionsToProcess.
	RowLabel rowLabels[] = new RowLabel[columnTitles.length - 1];

	rowLabels[0] = formatLabel(process.getProcessId(), idLimitSize, rowIndex);

	rowLabels[1] = formatLabel(process.getProcessName(), nameLimitSize, rowIndex);

	rowLabels[2] = formatLabel(process.getProcessNamespace(), nameSpaceLimitSize, rowIndex);

	rowLabels[3] = new RowLabel(dateFormatter(process.getProcessDeploymentDate()), rowIndex, false);

	// A deployed process has no undeployment date to show, so "N/A" is displayed instead.
	rowLabels[4] = (process.getProcessState().equals("undeployed")) ? new RowLabel(
		dateFormatter(process.getProcessUndeploymentDate()), rowIndex, false) : new RowLabel("N/A", rowIndex,
			false);

	rowLabels[5] = new RowLabel(process.getProcessState(), rowIndex, false);

	this.addData(rowLabels);

	addActionsToProcess(rowIndex, process.getProcessState());

	// Called after every row so the new row's action images get debug ids too.
	setDebugId();
    }

    /**
     * Add the view's instances and activities and the own actions
     */
    private void addActionsToProcess(final int rowIndex, String state) {

	/*
	 * Instances and activities images
	 */
	ActionImage tab[] = new ActionImage[4];
	tab[0] = new ActionImage(ImageResources.INSTANCE.instancesIcon(),
		ImageResources.INSTANCE.instancesIconDisabled(), rowIndex);
	tab[0].setTitle("instances");

	tab[1] = new ActionImage(ImageResources.INSTANCE.activities(),
		ImageResources.INSTANCE.activitiesDisabled(),
		rowIndex);
	tab[1].setTitle("activities");

	/*
	 * Own actions images
	 */
	tab[2] = new ActionImage(ImageResources.INSTANCE.undeployIcon(),
		ImageResources.INSTANCE.undeployIconDisabled(), rowIndex);
	tab[2].setTitle("undeploy");

	tab[3] = new ActionImage(ImageResources.INSTANCE.deleteIcon(),
		ImageResources.INSTANCE.deleteIconDisabled(), rowIndex);
	tab[3].setTitle("remove");

	// The images go into column 6, Actions. Their order 0 to 3 must match the child indexes read
	// in onEnsureDebugId.
	addActions(tab, state, 6);
    }

    @Override
    protected void addClickHandlers(final ActionImage tabImages[], final String state) {

	/*
	 * Instances and activities images
	 */
	tabImages[0].setHandler(new ActionClass() {

	    @Override
	    public void execute() {
		// Opens the instances tab from the row's id (column 0) and name (column 1).
		new PListInstance(presenterTabLayoutPanel,
			getText(tabImages[0].getRowIndex(), 0),
			getText(tabImages[0].getRowIndex(), 1),
			eventBus);
	    }

	});

	tabImages[1].setHandler(new ActionClass() {

	    @Override
	    public void execute() {
		String processId = getText(tabImages[1].getRowIndex(), 0);
		String processName = getText(tabImages[1].getRowIndex(), 1);
		new PListProcessActivity(presenterTabLayoutPanel, processId, processName, eventBus);

	    }
	});

	/*
	 * If the process is undeployed, associate the delete icon to the 'remove' action
	 * If the process is deployed, associate the undeploy icon to the 'undeploy' action
	 */
	if (state.equals("undeployed")) {
	    tabImages[2].setEnabled(false);
	    tabImages[3].setEnabled(true);

	    tabImages[3].setHandler(new ActionClass() {

		@Override
		public void execute() {
		    removeProcess(tabImages[3].getRowIndex());
		}
	    });

	} else if (state.equals("deployed")) {
	    tabImages[2].setEnabled(true);
	    tabImages[3].setEnabled(false);

	    tabImages[2].setHandler(new ActionClass() {

		@Override
		public void execute() {
		    undeployProcess(tabImages[2].getRowIndex());

		}
	    });
	}
    }

    /**
     * MProcessCompare class
     * implements the Comparator interface to allow MProcess's object to be sortable depending on the column
     */
    private class MProcessCompare implements Comparator<MProcess> {
	private final int compareType;
	private final boolean order;

	public int compare(MProcess o1, MProcess o2) {

	    switch (compareType) {
		/*
		 * Sort on id (ascending order if 'order' is true => descending order else)
		 */
		case 0: {
		    if (order) {
			// Ids are compared numerically, so "10" sorts after "9", or as strings when one is not a
			// number.
			return compareIds(o1.getProcessId(), o2.getProcessId());
		    } else {
			return compareIds(o2.getProcessId(), o1.getProcessId());
		    }
		}

		    /*
		     * Sort on name
		     */
		case 1: {
		    if (order) {
			return o1.getProcessName().compareTo(o2.getProcessName());
		    } else {
			return o2.getProcessName().compareTo(o1.getProcessName());
		    }
		}

		    /*
		     * Sort on namespace
		     */
		case 2: {
		    if (order) {
			return o1.getProcessNamespace().compareTo(o2.getProcessNamespace());
		    } else {
			return o2.getProcessNamespace().compareTo(o1.getProcessNamespace());
		    }
		}

		    /*
		     * Sort on deployment date
		     */
		case 3: {
		    if (order) {
			return o1.getProcessDeploymentDate().compareTo(o2.getProcessDeploymentDate());
		    } else {
			return o2.getProcessDeploymentDate().compareTo(o1.getProcessDeploymentDate());
		    }
		}

		    /*
		     * Sort on undeployment date
		     */
		case 4: {
		    // Deployed processes have no undeployment date, so two deployed processes compare
		    // equal. Deployed ones sort before undeployed ones in ascending order and after them
		    // in descending order.
		    if (o1.getProcessState().equals("deployed") && o1.getProcessState().equals(o2.getProcessState())) {
			return 0;
		    }
		    if (o1.getProcessState().equals("deployed")) {
			return order ? -1 : 1;
		    }
		    if (o2.getProcessState().equals("deployed")) {
			return order ? 1 : -1;
		    }
		    if (order) {
			return o1.getProcessUndeploymentDate().compareTo(o2.getProcessUndeploymentDate());
		    } else {
			return o2.getProcessUndeploymentDate().compareTo(o1.getProcessUndeploymentDate());
		    }
		}

		    /*
		     * Sort on state 
		     */
		case 5: {
		    if (order) {
			return o1.getProcessState().compareTo(o2.getProcessState());
		    } else {
			return o2.getProcessState().compareTo(o1.getProcessState());
		    }
		}

		// Any other column, such as Actions (6), compares as equal, so the stable sort keeps the
		// current order.
		default:
		    return 0;
	    }
	}

	private int compareIds(String id1, String id2) {
	    try {
		return Integer.valueOf(id1).compareTo(Integer.valueOf(id2));
	    } catch (NumberFormatException e) {
		return id1.compareTo(id2);
	    }
	}

	public MProcessCompare(final int compareType, final boolean order) {
	    this.compareType = compareType;
	    this.order = order;
	}
    }

    /**
     * Sets the debug IDs of the grid and of its action images
     */
    protected void setDebugId() {
	ensureDebugId(gridDebugIdString);
    }

    @Override
    protected void onEnsureDebugId(String baseID) {
	super.onEnsureDebugId(baseID);

	int row = this.getRowCount();
	int col = this.getColumnCount();

	// Only runs once there is at least one data row below header row 0 and the Actions column
	// exists. Each Actions cell is an IndexFocusPanel wrapping a HorizontalPanel whose children 0
	// to 3 are the images.
	if (row > 1 && col == 7) {
	    // Add debug IDs to all the widgets in the actions column
	    for (int i = 1; i < row; i++) {
		// GWT joins base and suffix with "-" behind its debug prefix. For example, row 3 yields
		// "processListGridId-3-6-instancesImageID".
		ensureDebugId(((HorizontalPanel) ((IndexFocusPanel) this.getWidget(i, 6)).getWidget()).getWidget(0).getElement(), baseID + "-" + i + "-" + (col - 1), "instancesImageID");
		ensureDebugId(((HorizontalPanel) ((IndexFocusPanel) this.getWidget(i, 6)).getWidget()).getWidget(1).getElement(), baseID + "-" + i + "-" + (col - 1), "activitiesImageID");
		ensureDebugId(((HorizontalPanel) ((IndexFocusPanel) this.getWidget(i, 6)).getWidget()).getWidget(2).getElement(), baseID + "-" + i + "-" + (col - 1), "undeployImageID");
		ensureDebugId(((HorizontalPanel) ((IndexFocusPanel) this.getWidget(i, 6)).getWidget()).getWidget(3).getElement(), baseID + "-" + i + "-" + (col - 1), "removeImageID");
	    }
	}

    }

    public void setPresenterTabLayoutPanel(PTabLayoutPanel presenterTabLayoutPanel) {
	this.presenterTabLayoutPanel = presenterTabLayoutPanel;
    }

    public void setHandlerManager(HandlerManager eventBus) {
	this.eventBus = eventBus;
    }

}

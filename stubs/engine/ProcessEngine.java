package engine;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the BPEL process engine, which can't be had here. It holds the processes read from
 * the data file named by the system property orchestra.data (stubs/processes.txt by default), and
 * undeploys and removes them in memory. Lines of the file, fields separated by ';':
 * process;id;name;namespace;deployment date[;undeployed;undeployment date]
 * instance;process id;instance id;state
 * activity;process id;name;type
 * Dates are written yyyy-MM-dd HH:mm; lines starting with # are comments.
 */
public final class ProcessEngine {

    public record Instance(String id, String state) {}

    public record Activity(String name, String type) {}

    public static final class Process {
	public final String id, name, namespace;
	public final Date deploymentDate;
	private Date undeploymentDate;
	private final List<Instance> instances = new ArrayList<>();
	private final List<Activity> activities = new ArrayList<>();

	Process(String id, String name, String namespace, Date deploymentDate) {
	    this.id = id;
	    this.name = name;
	    this.namespace = namespace;
	    this.deploymentDate = deploymentDate;
	}

	/** null while the process is deployed */
	public Date getUndeploymentDate() {
	    return undeploymentDate;
	}
    }

    /** A request the engine refuses, or a data file it can't read */
    public static final class EngineException extends Exception {
	EngineException(String message) {
	    super(message);
	}
    }

    private static ProcessEngine engine;
    private final Map<String, Process> processes = new LinkedHashMap<>();

    private ProcessEngine(String dataFile) throws IOException, ParseException {
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	for (String line : Files.readAllLines(Paths.get(dataFile))) {
	    String[] f = line.trim().split(";");
	    if (f[0].equals("process")) {
		Process p = new Process(f[1], f[2], f[3], dateFormat.parse(f[4]));
		if (f.length > 6 && f[5].equals("undeployed")) {
		    p.undeploymentDate = dateFormat.parse(f[6]);
		}
		processes.put(p.id, p);
	    } else if (f[0].equals("instance")) {
		processes.get(f[1]).instances.add(new Instance(f[2], f[3]));
	    } else if (f[0].equals("activity")) {
		processes.get(f[1]).activities.add(new Activity(f[2], f[3]));
	    }
	}
    }

    public static synchronized ProcessEngine get() throws EngineException {
	if (engine == null) {
	    String dataFile = System.getProperty("orchestra.data", "stubs/processes.txt");
	    try {
		engine = new ProcessEngine(dataFile);
	    } catch (IOException | ParseException | RuntimeException e) {
		throw new EngineException("Unable to read the data file " + dataFile + ": " + e);
	    }
	}
	return engine;
    }

    public synchronized List<Process> getProcesses() {
	return new ArrayList<>(processes.values());
    }

    private Process find(String processId) throws EngineException {
	Process p = processes.get(processId);
	if (p == null) {
	    throw new EngineException("No process has the id " + processId);
	}
	return p;
    }

    public synchronized void undeploy(String processId) throws EngineException {
	Process p = find(processId);
	if (p.undeploymentDate != null) {
	    throw new EngineException("The process " + processId + " is already undeployed");
	}
	p.undeploymentDate = new Date();
    }

    public synchronized void remove(String processId) throws EngineException {
	if (find(processId).undeploymentDate == null) {
	    throw new EngineException("The process " + processId + " is deployed: undeploy it first");
	}
	processes.remove(processId);
    }

    public synchronized List<Instance> getInstances(String processId) throws EngineException {
	return new ArrayList<>(find(processId).instances);
    }

    public synchronized List<Activity> getActivities(String processId) throws EngineException {
	return new ArrayList<>(find(processId).activities);
    }
}

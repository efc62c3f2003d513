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
 * undeploys and removes them in memory. The README tells the format of the file.
 */
public final class ProcessEngine {

    public record Instance(String id, String state) {}

    public record Activity(String name, String type) {}

    /** undeploymentDate is null while the process is deployed */
    public record Process(String id, String name, String namespace, Date deploymentDate, Date undeploymentDate,
	    List<Instance> instances, List<Activity> activities) {}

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
		Date undeploymentDate = f.length > 6 && f[5].equals("undeployed") ? dateFormat.parse(f[6]) : null;
		processes.put(f[1], new Process(f[1], f[2], f[3], dateFormat.parse(f[4]), undeploymentDate,
			new ArrayList<>(), new ArrayList<>()));
	    } else if (f[0].equals("instance")) {
		processes.get(f[1]).instances().add(new Instance(f[2], f[3]));
	    } else if (f[0].equals("activity")) {
		processes.get(f[1]).activities().add(new Activity(f[2], f[3]));
	    }
	}
    }

    public static synchronized ProcessEngine get() throws EngineException {
	if (engine == null) {
	    String dataFile = System.getProperty("orchestra.data", "stubs/processes.txt");
	    try {
		engine = new ProcessEngine(dataFile);
	    } catch (Exception e) {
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
	if (p.undeploymentDate() != null) {
	    throw new EngineException("The process " + processId + " is already undeployed");
	}
	processes.put(processId, new Process(processId, p.name(), p.namespace(), p.deploymentDate(), new Date(),
		p.instances(), p.activities()));
    }

    public synchronized void remove(String processId) throws EngineException {
	if (find(processId).undeploymentDate() == null) {
	    throw new EngineException("The process " + processId + " is deployed: undeploy it first");
	}
	processes.remove(processId);
    }

    public synchronized List<Instance> getInstances(String processId) throws EngineException {
	return new ArrayList<>(find(processId).instances());
    }

    public synchronized List<Activity> getActivities(String processId) throws EngineException {
	return new ArrayList<>(find(processId).activities());
    }
}

package utils;

import java.io.File;

/**
 * Settings: the ClustalW program and the sequence line width
 */
public class SettingsHandle {

    /**
     * validateClustalW returns these same objects, so both == and equals match them.
     */
    public static final Integer CLUSTALW_OK = 0;
    public static final Integer CLUSTALW_NOT_EXISTS = 1;
    public static final Integer CLUSTALW_NOT_EXECUTABLE = 2;

    private static SettingsHandle instance;

    public static synchronized SettingsHandle getDefault() {
        if (instance == null) {
            instance = new SettingsHandle();
        }
        return instance;
    }

    /**
     * @return The system property clustalw.path, by default /usr/bin/clustalw
     */
    public String getClustalPath() {
        // Read on every call, so setting the property takes effect at the next check.
        return System.getProperty("clustalw.path", "/usr/bin/clustalw");
    }

    /**
     * @return CLUSTALW_OK, CLUSTALW_NOT_EXISTS or CLUSTALW_NOT_EXECUTABLE
     */
    public Integer validateClustalW() {
        File clustalw = new File(getClustalPath());
        // A directory also counts as not existing.
        if (!clustalw.isFile()) {
            return CLUSTALW_NOT_EXISTS;
        }
        return clustalw.canExecute() ? CLUSTALW_OK : CLUSTALW_NOT_EXECUTABLE;
    }

    /**
     * @return Characters a line when sequences are shown
     */
    public Integer getLineCharCount() {
        return 60;
    }
}

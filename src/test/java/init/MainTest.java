/*
 * Checks start-up and the enabling of actions. One test confirms that a started program shows its
 * main window, the nine named actions enabled and three top components. Another checks, without
 * any GUI, how actions follow the flags of a fresh CamberVisState. A third runs init.Main in a
 * separate headless JVM, so that a bad command line can exit with status 1 without ending the test
 * JVM.
 */
package init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import actions.menu.ClustalWAction;
import actions.menu.DisplayHelpAction;
import actions.menu.ZoomIn;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.Test;

import vis.CamberVisTopComponent;
import vis.ClusterVisTopComponent;
import vis.TasksTableTopComponent;

public class MainTest {

    @Test
    public void startShowsTheWindowWithEnabledActions() throws Exception {
        JFrame frame = Gui.start();
        assertTrue(frame.isShowing());
        for (String action : new String[]{"Find", "Zoom in", "Zoom out", "Go left", "Go right", "Show sequence", "Multiple alignment", "Display help", "Statistics"}) {
            assertTrue(action, Gui.button(frame, action).isEnabled());
        }
        assertTrue(CamberVisTopComponent.getDefault().isShowing());
        assertTrue(ClusterVisTopComponent.getDefault().isShowing());
        assertTrue(TasksTableTopComponent.getDefault().isShowing());
    }

    @Test
    public void actionsFollowTheState() {
        // A fresh state, separate from the running program's, so the flag order here is fully
        // controlled.
        CamberVisState state = new CamberVisState();
        ZoomIn zoom = new ZoomIn();
        ClustalWAction clustalw = new ClustalWAction();
        DisplayHelpAction help = new DisplayHelpAction();
        state.addStateChange(zoom);
        state.addStateChange(clustalw);
        state.addStateChange(help);
        // With nothing loaded, zoom and alignment are off, while help is on from the start.
        assertFalse(zoom.isEnabled());
        assertFalse(clustalw.isEnabled());
        assertTrue(help.isEnabled());
        state.setData_loaded(true);
        assertTrue(clustalw.isEnabled());
        // Loaded data is enough for alignment, but zoom also needs the genomes to be shown.
        assertFalse(zoom.isEnabled());
        state.setGenomes_shown(true);
        assertTrue(zoom.isEnabled());
    }

    private Process start(String... args) throws Exception {
        // Five fixed words (java, the headless flag, -cp, the class path and the main class)
        // followed by the given arguments.
        String[] command = new String[args.length + 5];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-Djava.awt.headless=true";
        command[2] = "-cp";
        // The child gets the test's class path so it runs the same init.Main.
        command[3] = System.getProperty("java.class.path");
        command[4] = "init.Main";
        System.arraycopy(args, 0, command, 5, args.length);
        // Standard error is merged into the output so the usage text and error messages are read
        // from one stream.
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    @Test
    public void badStartsExitWithStatusOne() throws Exception {
        Process none = start();
        // All output is read before waitFor, so the child cannot block on a full pipe.
        assertTrue(new String(none.getInputStream().readAllBytes()).contains("Usage"));
        assertEquals(1, none.waitFor());
        // An empty directory lacks genomes.fasta, which is the error expected below.
        File empty = Files.createTempDirectory("dataset").toFile();
        Process missing = start(empty.getPath());
        assertTrue(new String(missing.getInputStream().readAllBytes()).contains("genomes.fasta: file not found"));
        assertEquals(1, missing.waitFor());
        // delete succeeds only because the directory is still empty.
        empty.delete();
    }
}

/*
 * Loads the dataset folder named by the sole argument into DataHandle and marks the state as
 * loaded. Then, on the event thread, it fills the platform's main window with a toolbar, three
 * split views and a status line. Toolbar actions register with CamberVisState after loading, so
 * each one gets the loaded flag on registration. The genomes-shown flag is set only after the
 * browser panels are drawn. A wrong argument count or a failed load ends the process with status
 * 1.
 */
package init;

import actions.menu.CamberStateChange;
import actions.menu.ClustalWAction;
import actions.menu.DisplayHelpAction;
import actions.menu.FindPanel;
import actions.menu.GoLeft;
import actions.menu.GoRight;
import actions.menu.ShowSequenceAction;
import actions.menu.ZoomIn;
import actions.menu.ZoomOut;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

import org.openide.awt.StatusDisplayer;
import org.openide.windows.WindowManager;

import ui.StatsForm;
import ui.VisualizationManager;

import utils.DataHandle;

import vis.CamberVisTopComponent;
import vis.ClusterVisTopComponent;
import vis.TasksTableTopComponent;

/**
 * Start of the program: loads the dataset folder given as the one argument and shows the main
 * window
 */
public class Main {

    public static void main(String[] args) {
        if (args.length != 1) {
            // exit calls System.exit, so nothing below runs when the argument count is wrong.
            exit("Usage: init.Main DATASET_FOLDER");
        }
        try {
            DataHandle.getDefault().loadData(new File(args[0]));
        } catch (IOException ex) {
            exit("Cannot load the dataset: " + ex.getMessage());
        }
        CamberVisState.getDefault().setData_loaded(true);
        EventQueue.invokeLater(Main::showMainWindow);
    }

    private static void exit(String message) {
        System.err.println(message);
        System.exit(1);
    }

    /**
     * Fills the main window with the toolbar, the genome, cluster and tasks views and the status
     * line, then draws the genomes
     */
    private static void showMainWindow() {
        JFrame frame = (JFrame) WindowManager.getDefault().getMainWindow();
        frame.setTitle("Genome viewer");
        JToolBar toolbar = new JToolBar();
        toolbar.add(new FindPanel());
        // Each action is cast to Action for its button, so every entry must implement both
        // CamberStateChange and Action or the cast throws.
        CamberStateChange[] actions = {new ZoomIn(), new ZoomOut(), new GoLeft(), new GoRight(),
            new ShowSequenceAction(), new ClustalWAction(), new DisplayHelpAction()};
        for (CamberStateChange action : actions) {
            toolbar.add(new JButton((Action) action));
            CamberVisState.getDefault().addStateChange(action);
        }
        JButton stats_button = new JButton("Statistics");
        stats_button.addActionListener(e -> new StatsForm().setVisible(true));
        toolbar.add(stats_button);

        JLabel status_line = new JLabel(" ");
        // Copies the platform status text into the bottom label whenever it changes.
        StatusDisplayer.getDefault().addChangeListener(e -> status_line.setText(StatusDisplayer.getDefault().getStatusText()));

        JSplitPane bottom = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, ClusterVisTopComponent.getDefault(), TasksTableTopComponent.getDefault());
        JSplitPane views = new JSplitPane(JSplitPane.VERTICAL_SPLIT, CamberVisTopComponent.getDefault(), bottom);
        // On resize the genome view at the top gets 70% of any extra height, and the cluster view
        // at the bottom left starts 320 px wide.
        views.setResizeWeight(0.7);
        bottom.setDividerLocation(320);
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(toolbar, BorderLayout.NORTH);
        frame.getContentPane().add(views, BorderLayout.CENTER);
        frame.getContentPane().add(status_line, BorderLayout.SOUTH);

        VisualizationManager.getDefault().drawBrowserPanels();
        CamberVisState.getDefault().setGenomes_shown(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1100, 750);
        frame.setVisible(true);
    }
}

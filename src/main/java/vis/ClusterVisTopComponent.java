/*
 * Shows the cluster of the multigene last passed to showCluster, with one ClusterStrainMembers
 * panel per strain entry, and passes the members chosen there back to VisualizationManager.
 * showCluster rebuilds the panels and then calls selectionChanged, so the highlighted set follows
 * the new panels at once. selectionChanged and zoomCluster read the current choice through
 * chosenMembers. The shown cluster is kept so that showClustalWFrame can hand it to the alignment
 * window.
 */
package vis;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.openide.windows.TopComponent;

import structs.Multigene;
import structs.MultigeneCluster;

import ui.ClustalWGeneralFrame;
import ui.VisualizationManager;

/**
 * Cluster view: the cluster of the selected multigene, one ClusterStrainMembers per strain that
 * holds members
 */
public class ClusterVisTopComponent extends TopComponent {

    private static ClusterVisTopComponent instance;
    /**
     * Null until the first showCluster call.
     */
    private MultigeneCluster cluster;
    private final JLabel cluster_label = new JLabel("No multigene selected");
    private final JPanel members_panel = new JPanel();
    /**
     * Kept next to members_panel so that the chosen members can be read without walking the
     * component tree; both are cleared together.
     */
    private final List<ClusterStrainMembers> strain_panels = new ArrayList<>();

    private ClusterVisTopComponent() {
        setName("Cluster");
        setLayout(new BorderLayout());
        members_panel.setLayout(new BoxLayout(members_panel, BoxLayout.PAGE_AXIS));
        add(cluster_label, BorderLayout.NORTH);
        add(new JScrollPane(members_panel), BorderLayout.CENTER);
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    public static synchronized ClusterVisTopComponent getDefault() {
        if (instance == null) {
            instance = new ClusterVisTopComponent();
        }
        return instance;
    }

    /**
     * Shows the multigene's cluster; its chosen members become the highlighted ones
     */
    public void showCluster(Multigene multigene) {
        cluster = multigene.getCluster();
        cluster_label.setText("Connected component: " + cluster.getCluster_id());
        // The old components and the list are both cleared before the new panels are added. This
        // way panels of an earlier cluster neither stay on screen nor feed chosenMembers.
        members_panel.removeAll();
        strain_panels.clear();
        for (Map.Entry<String, Set<Multigene>> members : cluster.getStrainMembers().entrySet()) {
            ClusterStrainMembers panel = new ClusterStrainMembers(members.getValue(), members.getKey());
            panel.setAlignmentX(LEFT_ALIGNMENT);
            strain_panels.add(panel);
            members_panel.add(panel);
        }
        // Children were added to a container that is already shown, so it has to be laid out again
        // and repainted.
        members_panel.revalidate();
        members_panel.repaint();
        // Replaces the highlighted set at once; if no panel has a choice, the set becomes empty.
        selectionChanged();
    }

    /**
     * The members chosen in the strain panels become the highlighted multigenes
     */
    public void selectionChanged() {
        VisualizationManager.getDefault().setHighlighted(chosenMembers());
    }

    /**
     * Centres each chosen member's browser on it, and redraws
     */
    public void zoomCluster() {
        for (Multigene member : chosenMembers()) {
            VisualizationManager.getDefault().centreOn(member);
        }
        // Redraws once after all the centring instead of once per member.
        VisualizationManager.getDefault().drawBrowserPanels();
    }

    /**
     * Collects at most one multigene per strain panel, in panel order, and skips panels that have
     * nothing chosen.
     */
    private List<Multigene> chosenMembers() {
        List<Multigene> chosen = new ArrayList<>();
        for (ClusterStrainMembers panel : strain_panels) {
            if (panel.getSelectedMultigene() != null) {
                chosen.add(panel.getSelectedMultigene());
            }
        }
        return chosen;
    }

    /**
     * Shows a new multiple alignment window for the shown cluster
     */
    public void showClustalWFrame() {
        // Each call opens a new frame; cluster is still null if showCluster has not run.
        ClustalWGeneralFrame frame = new ClustalWGeneralFrame();
        frame.setSelectedCluster(cluster, cluster);
        frame.loadMultigenePanels0();
        frame.setVisible(true);
    }
}

package actions.menu;

import init.CamberVisState;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;

import vis.ClusterVisTopComponent;

/**
 * Action opening multiple alignment window which uses ClustalW tool
 */
public class ClustalWAction extends AbstractAction implements CamberStateChange {

    /**
     * Loaded once per class and scaled to 16 by 16 so the toolbar icon matches the other menu
     * icons.
     */
    private static Image icon_image = ImageUtilities.loadImage("icons/alignment.png").getScaledInstance(16, 16, Image.SCALE_DEFAULT);

    /**
     * Constructor
     */
    public ClustalWAction() {
        super("Multiple alignment", new ImageIcon(icon_image));
    }

    /**
     * Open multiple alignment window
     *
     * @param e ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // The window is owned by the cluster component; this action only asks it to show the
        // frame.
        ClusterVisTopComponent.getDefault().showClustalWFrame();

    }

    /**
     *
     * @param state CamberState to process
     */
    @Override
    public void camberStateUpdated(CamberVisState state) {
        // Alignment needs loaded data, so the action stays disabled until the state reports it.
        if (state.isData_loaded()) {
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
        }
    }
}

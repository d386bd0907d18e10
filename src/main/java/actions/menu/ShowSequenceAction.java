/*
 * Action that shows a single sequence frame kept on CamberVisTopComponent, creating it on first
 * use and loading it with the currently selected multigene; it is enabled only once data is
 * loaded.
 */
package actions.menu;

import init.CamberVisState;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;
import org.openide.windows.WindowManager;

import structs.Multigene;

import ui.ShowSequenceFrame;
import ui.VisualizationManager;

import vis.CamberVisTopComponent;

/**
 * Show sequence of selected multigene
 */
public class ShowSequenceAction extends AbstractAction implements CamberStateChange {

    private static Image icon_image = ImageUtilities.loadImage("icons/seq.png").getScaledInstance(16, 16, Image.SCALE_DEFAULT);

    /**
     * Constructor
     */
    public ShowSequenceAction() {
        super("Show sequence", new ImageIcon(icon_image));
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // The first call builds the frame with the fixed arguments (null, 1, 100, "+"), centres it
        // on the main window and stores it on the top component, so later calls reuse that same
        // frame.
        if (CamberVisTopComponent.getDefault().getSeqFrame() == null) {
            ShowSequenceFrame frame = new ShowSequenceFrame(null, 1, 100, "+");
            frame.pack();
            frame.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
            CamberVisTopComponent.getDefault().setSeqFrame(frame);

        }
        //set sequence
        Multigene mg = VisualizationManager.getDefault().getSelMultigene();
        // With no selection the frame keeps whatever it showed before, its initial content on
        // first use, and is still made visible.
        if (mg != null) {
            CamberVisTopComponent.getDefault().getSeqFrame().setMultigene(mg);
        }

        CamberVisTopComponent.getDefault().getSeqFrame().setVisible(true);

    }

    @Override
    public void camberStateUpdated(CamberVisState state) {
        if (state.isData_loaded()) {
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
        }
    }
}

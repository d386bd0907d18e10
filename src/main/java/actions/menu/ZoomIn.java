/*
 * Menu action that zooms the genome view in through the shared VisualizationManager and then
 * redraws the browser panels; enabled only while genomes are shown.
 */
package actions.menu;

import init.CamberVisState;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;

import ui.VisualizationManager;

public final class ZoomIn extends AbstractAction implements CamberStateChange {

    private static Icon icon = new ImageIcon(ImageUtilities.loadImage("icons/zoom-in.png"));

    public ZoomIn() {
        super("Zoom in", icon);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        VisualizationManager m = VisualizationManager.getDefault();
        m.ZoomIn();
        m.drawBrowserPanels();
    }

    @Override
    public void camberStateUpdated(CamberVisState state) {
        // Checked on each CamberVisState update, so the action turns off again if genomes stop
        // being shown.
        if (state.isGenomes_shown()) {
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
        }
    }
}

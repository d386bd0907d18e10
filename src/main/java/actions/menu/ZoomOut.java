/*
 * Menu action that zooms the genome view out through the shared VisualizationManager and then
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

public final class ZoomOut extends AbstractAction implements CamberStateChange {

    private static Icon icon = new ImageIcon(ImageUtilities.loadImage("icons/zoom-out.png"));

    public ZoomOut() {
        super("Zoom out", icon);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        VisualizationManager m = VisualizationManager.getDefault();
        // The zoom comes before the redraw so that drawBrowserPanels paints the panels at the new
        // scale.
        m.ZoomOut();
        m.drawBrowserPanels();
    }

    @Override
    public void camberStateUpdated(CamberVisState state) {
        if (state.isGenomes_shown()) {
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
        }
    }
}

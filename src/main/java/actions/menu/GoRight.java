/*
 * Menu action that shifts the genome view right through the shared VisualizationManager and then
 * redraws; it is enabled only while genomes are shown.
 */
package actions.menu;

import init.CamberVisState;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;

import ui.VisualizationManager;

public final class GoRight extends AbstractAction implements CamberStateChange {

    private static Icon icon = new ImageIcon(ImageUtilities.loadImage("icons/arrow-right.png"));

    public GoRight() {
        super("Go right", icon);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        VisualizationManager m = VisualizationManager.getDefault();
        m.shiftRight();
        m.drawBrowserPanels();
    }

    @Override
    public void camberStateUpdated(CamberVisState state) {
        // Checked on each state update, so the action turns off again whenever genomes stop being
        // shown.
        if (state.isGenomes_shown()) {
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
        }
    }
}

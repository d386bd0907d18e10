/*
 * Menu action that opens the help frame; camberStateUpdated enables it for every state, so it
 * stays usable before any data is loaded.
 */
package actions.menu;

import init.CamberVisState;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;

import utils.HelpHandler;

/**
 * Display help frame
 */
public final class DisplayHelpAction extends AbstractAction implements CamberStateChange {

    /**
     * Icon loaded once at class initialisation and shared by every instance.
     */
    private static Icon icon = new ImageIcon(ImageUtilities.loadImage("icons/help.png"));

    /**
     * Constructor
     */
    public DisplayHelpAction() {
        super("Display help", icon);
    }

    /**
     * Always enabled
     *
     * @param state Current camber state
     */
    @Override
    public void camberStateUpdated(CamberVisState state) {
        setEnabled(true);
    }

    /**
     * Display help frame
     *
     * @param e ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Showing the frame is queued on the AWT event thread with invokeLater, so it runs after
        // the current action event has been handled rather than inside it.
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                HelpHandler.getDefault().showHelpFrame();
            }
        });

    }
}

package utils;

import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.openide.windows.WindowManager;

/**
 * Tells the user, or the console log, a message
 */
public class Messenger {

    private static Messenger instance;

    public static synchronized Messenger getDefault() {
        if (instance == null) {
            instance = new Messenger();
        }
        return instance;
    }

    /**
     * Shows the text in a dialog over the main window; the dialog doesn't block the caller
     *
     * @param text Message for the user
     */
    public void showMessage(String text) {
        JDialog dialog = new JOptionPane(text, JOptionPane.INFORMATION_MESSAGE).createDialog(WindowManager.getDefault().getMainWindow(), "Message");
        // createDialog returns a modal dialog; it is made modeless before setVisible, so
        // setVisible returns at once.
        dialog.setModal(false);
        dialog.setVisible(true);
    }

    /**
     * @param text Message for the console log
     */
    public void message(String text) {
        // Logged at INFO under this class's name.
        Logger.getLogger(Messenger.class.getName()).info(text);
    }
}

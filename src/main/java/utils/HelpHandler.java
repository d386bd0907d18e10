/*
 * Builds the help window the first time it is asked for, from the bundled page help/help.html, and
 * reuses that same frame on every later call. Repeated requests therefore bring one window to the
 * front instead of opening new ones.
 */
package utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.openide.util.Exceptions;
import org.openide.windows.WindowManager;

/**
 * Help window, showing the page help/help.html
 */
public class HelpHandler {

    private static HelpHandler instance;
    private JFrame help_frame;

    public static synchronized HelpHandler getDefault() {
        if (instance == null) {
            instance = new HelpHandler();
        }
        return instance;
    }

    /**
     * Opens the help window; there is one for the whole program
     */
    public void showHelpFrame() {
        if (help_frame == null) {
            JEditorPane page = new JEditorPane("text/html", "");
            try (InputStream in = HelpHandler.class.getResourceAsStream("/help/help.html")) {
                page.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            page.setEditable(false);
            // Moves the caret to the start so that the scroll pane shows the top of the page.
            page.setCaretPosition(0);
            help_frame = new JFrame("Help");
            help_frame.getContentPane().add(new JScrollPane(page));
            help_frame.setSize(640, 560);
            help_frame.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        }
        // Runs on every call, so an existing frame that was closed is shown again.
        help_frame.setVisible(true);
        help_frame.toFront();
    }
}

/*
 * Provides helpers for the GUI tests: starting the program, running code on the Swing event thread
 * and waiting for it, finding components by type or button text, finding windows and message
 * dialogs, reading private fields, and looking up multigenes in the loaded dataset. Lookups walk
 * the live component tree, so they see only what is on screen at that moment. This is why callers
 * go through edt or flush first.
 */
package init;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.windows.WindowManager;

import structs.Multigene;

import utils.DataHandle;

/**
 * Drives the program as its user does: started once on the sample dataset for all GUI tests
 */
final class Gui {

    /**
     * Guarded by the synchronized start, so Main.main runs at most once in the test JVM.
     */
    private static boolean started = false;

    static synchronized JFrame start() throws Exception {
        if (!started) {
            Main.main(new String[]{"data/example"});
            started = true;
        }
        // Waits for the events that start-up queued before handing back the main window.
        flush();
        return (JFrame) WindowManager.getDefault().getMainWindow();
    }

    /**
     * Runs the code on the event thread, then waits for what it queued
     */
    static void edt(Runnable code) throws Exception {
        SwingUtilities.invokeAndWait(code);
        flush();
    }

    static void flush() throws Exception {
        // The first empty task waits for everything already queued. The second waits for events
        // those handlers queued in turn. Events queued later than that are not awaited.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Depth-first and root first, with children taken in getComponents order, so get(0) is the
     * first match in that order. Only Container children are searched, not windows owned by the
     * root.
     */
    static <T> List<T> all(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    static AbstractButton button(Component root, String text) {
        // Matches the exact text and throws NoSuchElementException if no such button exists.
        return all(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    /**
     * @return The showing window whose title starts so, or null
     */
    static Window window(String title) {
        for (Window window : Window.getWindows()) {
            // Only JFrame titles are compared. Other windows count as titled "", which only an
            // empty prefix matches.
            String shown = window instanceof JFrame ? ((JFrame) window).getTitle() : "";
            if (window.isShowing() && shown.startsWith(title)) {
                return window;
            }
        }
        return null;
    }

    /**
     * @return The text of the shown message, whose dialog is closed, or null
     */
    static String message() throws Exception {
        flush();
        for (Window window : Window.getWindows()) {
            // Assumes the first showing dialog holds a JOptionPane. If it does not, get(0) throws.
            if (window instanceof JDialog && window.isShowing()) {
                Object text = all(window, JOptionPane.class).get(0).getMessage();
                // Disposed so that the next test does not find a stale dialog.
                edt(window::dispose);
                return text.toString();
            }
        }
        return null;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches the object's runtime class only, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static Multigene multigene(String contig, String ann_id) {
        // Returns the first multigene, in annotation order, whose id matches exactly. orElseThrow
        // fails the test if there is none.
        return DataHandle.getDefault().getData().getContig(contig).getAnnotation().getMultigenes().stream()
                .filter(mg -> mg.getAnn_id().equals(ann_id)).findFirst().orElseThrow();
    }
}

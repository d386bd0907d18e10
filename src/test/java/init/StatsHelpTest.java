/*
 * Tests three windows opened from the main frame. The statistics window is checked for its counts
 * and its strain and contig tables on the example dataset. Selected table rows are copied to the
 * system clipboard, both with Ctrl+C and with the popup menu's Copy. Pressing Display help twice
 * must leave exactly one help window. Each statistics test closes its window so that later title
 * lookups find a fresh one.
 */
package init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

public class StatsHelpTest {

    private static String clipboard() throws Exception {
        // Reads the system clipboard as plain text, so a display with a clipboard is needed.
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    private static void setClipboard(String text) {
        // Used to empty the clipboard between the two copies, so the second check proves that the
        // popup copied.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
    }

    @Test
    public void statisticsCountsAndTables() throws Exception {
        JFrame frame = Gui.start();
        Gui.edt(() -> Gui.button(frame, "Statistics").doClick());
        Window stats = Gui.window("Statistics");
        StringBuilder labels = new StringBuilder();
        for (JLabel label : Gui.all(stats, JLabel.class)) {
            // The greedy pattern drops everything up to the last ": ", leaving the value. Example:
            // "components: 4" becomes "4".
            labels.append(label.getText().replaceAll(".*: ", "")).append(' ');
        }
        // The values follow component order, each followed by a space, so the string ends with
        // one.
        assertEquals("components, anchors, non-anchors, core anchors, core", "4 3 1 1 2 ", labels.toString());
        JTable strains = Gui.all(stats, JTable.class).get(0);
        JTable contigs = Gui.all(stats, JTable.class).get(1);
        assertEquals(3, strains.getRowCount());
        assertEquals("# of multigenes longer than 150bp", strains.getColumnModel().getColumn(4).getHeaderValue());
        // Columns are strain, length, the two multigene counts and the two long-multigene counts.
        assertEquals("S3 has a predicted multigene of 120 bp", "[S3, 1250, 3, 2, 2, 2]", rowOf(strains, 2));
        assertEquals(4, contigs.getRowCount());
        assertEquals("[p1, S1, plasmid, 450, 1, 1]", rowOf(contigs, 1));
        Gui.edt(stats::dispose);
    }

    /**
     * Joins the row's values as Arrays.toString does, for example "[p1, S1, plasmid, 450, 1, 1]".
     */
    private static String rowOf(JTable table, int row) {
        Object[] values = new Object[table.getColumnCount()];
        for (int column = 0; column < values.length; column++) {
            values[column] = table.getValueAt(row, column);
        }
        return java.util.Arrays.toString(values);
    }

    @Test
    public void copySelectedRowsWithCtrlCAndThePopup() throws Exception {
        JFrame frame = Gui.start();
        Gui.edt(() -> Gui.button(frame, "Statistics").doClick());
        Window stats = Gui.window("Statistics");
        JTable strains = Gui.all(stats, JTable.class).get(0);
        Gui.edt(() -> {
            strains.setRowSelectionInterval(0, 0);
            // Rows 0 and 2 form a non-contiguous selection, so the copy must skip row 1.
            strains.addRowSelectionInterval(2, 2);
            strains.dispatchEvent(new KeyEvent(strains, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, 'c'));
        });
        // Columns are separated by tabs and each selected row, the last one included, ends with a
        // newline.
        String rows = "S1\t2070\t4\t4\t4\t4\nS3\t1250\t3\t2\t2\t2\n";
        assertEquals(rows, clipboard());

        setClipboard("");
        // The true argument marks this right-button press as a popup trigger, which opens the
        // table's popup menu.
        Gui.edt(() -> strains.dispatchEvent(new MouseEvent(strains, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
        // The first element of the menu selection path is the open popup, and its first item is
        // expected to be Copy.
        JMenuItem copy = Gui.all(MenuSelectionManager.defaultManager().getSelectedPath()[0].getComponent(), JMenuItem.class).get(0);
        assertEquals("Copy", copy.getText());
        Gui.edt(copy::doClick);
        assertEquals(rows, clipboard());
        Gui.edt(stats::dispose);
    }

    @Test
    public void helpOpensOneWindowWithThePage() throws Exception {
        JFrame frame = Gui.start();
        Gui.edt(() -> Gui.button(frame, "Display help").doClick());
        Window help = Gui.window("Help");
        String page = Gui.all(help, JEditorPane.class).get(0).getText();
        assertTrue(page.contains("Multiple alignment") && page.contains("multigenes.tsv"));
        // A second press must not open another help window.
        Gui.edt(() -> Gui.button(frame, "Display help").doClick());
        assertEquals(1, java.util.Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JFrame && ((JFrame) w).getTitle().equals("Help")).count());
    }
}

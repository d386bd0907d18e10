/*
 * Drives the running program through the shared Gui helper to check three user paths: choosing a
 * member in a cluster strain panel, searching for an id in the find panel, and opening the
 * sequence window for the selected multigene. Every test reuses the one program started by
 * Gui.start, so zoom, selection and open windows carry over from earlier tests. Each test first
 * zooms in until the view span is at most 400. Results are read back from the VisualizationManager
 * the program uses. assertCentredOn checks position by comparing a multigene's midpoint with the
 * middle of the view of the browser showing its contig.
 */
package init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import actions.menu.FindPanel;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import structs.Multigene;

import ui.GenomeBrowser;
import ui.ShowSequenceFrame;
import ui.VisualizationManager;

import vis.CamberVisTopComponent;
import vis.ClusterStrainMembers;
import vis.ClusterVisTopComponent;

public class ClusterFindSequenceTest {

    private JFrame frame;
    /**
     * Used after each GUI action to read back view span, highlights and the selected multigene.
     */
    private final VisualizationManager manager = VisualizationManager.getDefault();

    @Before
    public void start() throws Exception {
        // Gui.start launches the program only on its first call, so later tests see whatever state
        // earlier tests left.
        frame = Gui.start();
        Gui.edt(() -> {
            // A view wider than its contig is pinned at start 1 (GenomeViewTest checks this for
            // p1), so centring can only be seen on a narrow view.
            while (manager.getViewSpan() > 400) {
                Gui.button(frame, "Zoom in").doClick();
            }
        });
    }

    private void assertCentredOn(Multigene multigene) {
        // The browser is matched by contig identity, not by name, and orElseThrow fails the test
        // if no browser shows that contig.
        GenomeBrowser browser = manager.getBrowsers().stream().filter(b -> b.getContig() == multigene.getContig()).findFirst().orElseThrow();
        // Example: a gene from 101 to 430 has midpoint 265.5, so with a span of 400 the view must
        // start at 65.5.
        assertEquals((multigene.getLeft() + multigene.getRight()) / 2.0, browser.getViewStart() + manager.getViewSpan() / 2, 1e-9);
    }

    @Test
    public void choosingAClusterMemberHighlightsAndCentresIt() throws Exception {
        Multigene recA_1 = Gui.multigene("chr1", "recA_1");
        Multigene recA_2 = Gui.multigene("chr1", "recA_2");
        // Clicking a member fills the cluster view with one ClusterStrainMembers panel per strain
        // of its cluster.
        Gui.edt(() -> manager.multigeneClicked(recA_1));
        ClusterStrainMembers s1 = Gui.all(ClusterVisTopComponent.getDefault(), ClusterStrainMembers.class).get(0);
        assertEquals("S1", s1.getStrainID());
        // Each panel's first label must end within the panel's width, so the strain text is not
        // clipped.
        for (ClusterStrainMembers panel : Gui.all(ClusterVisTopComponent.getDefault(), ClusterStrainMembers.class)) {
            JLabel label = Gui.all(panel, JLabel.class).get(0);
            assertTrue(label.getText() + " inside " + panel.getWidth() + " px", label.getX() + label.getPreferredSize().width <= panel.getWidth());
        }
        // Index 1 of the S1 combo box is expected to be recA_2, the second of S1's two members.
        Gui.edt(() -> Gui.all(s1, JComboBox.class).get(0).setSelectedIndex(1));
        assertSame(recA_2, s1.getSelectedMultigene());
        // Highlighting moves to the chosen member only, while the member in the other strain stays
        // highlighted.
        assertTrue(manager.isHighlighted(recA_2));
        assertFalse(manager.isHighlighted(recA_1));
        assertTrue("S2's member", manager.isHighlighted(Gui.multigene("chr2", "recA")));
        assertCentredOn(recA_2);
    }

    @Test
    public void findListsEveryMultigeneWithTheId() throws Exception {
        JTextField field = Gui.all(Gui.all(frame, FindPanel.class).get(0), JTextField.class).get(0);
        Gui.edt(() -> {
            field.setText("dnaA");
            // Pressing Enter in the field is expected to start the search just as the Find button
            // does.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        // Gui.window matches by title prefix, so the id after "with id" is part of what is
        // checked.
        Window results = Gui.window("Multigenes with id dnaA");
        JTable table = Gui.all(results, JTable.class).get(0);
        assertEquals(2, table.getRowCount());
        assertEquals("S2", table.getValueAt(1, 0));
        // Selecting a result row must select that multigene and centre its browser on it.
        Gui.edt(() -> table.setRowSelectionInterval(1, 1));
        Multigene chr2_dnaA = Gui.multigene("chr2", "dnaA");
        assertSame(chr2_dnaA, manager.getSelMultigene());
        assertCentredOn(chr2_dnaA);
        // Closed so that later title lookups do not find this window again.
        Gui.edt(results::dispose);
    }

    @Test
    public void findRefusals() throws Exception {
        JTextField field = Gui.all(Gui.all(frame, FindPanel.class).get(0), JTextField.class).get(0);
        // With an empty field, Find must do nothing: no message dialog and no results window.
        Gui.edt(() -> Gui.button(frame, "Find").doClick());
        assertNull(Gui.message());
        assertNull(Gui.window("Multigenes"));
        Gui.edt(() -> {
            field.setText("x");
            Gui.button(frame, "Find").doClick();
        });
        assertEquals("This id: 'x' is reserved for predicted multigenes.", Gui.message());
        Gui.edt(() -> {
            // The trailing space is not trimmed, so the id must match exactly and the search
            // fails.
            field.setText("dnaA ");
            Gui.button(frame, "Find").doClick();
        });
        assertEquals("Multigene 'dnaA ' was not found.", Gui.message());
    }

    @Test
    public void showSequenceOfTheSelectedMultigene() throws Exception {
        // The dnaA on chr2 is the minus-strand case.
        Multigene minus = Gui.multigene("chr2", "dnaA");
        Gui.edt(() -> {
            manager.multigeneClicked(minus);
            Gui.button(frame, "Show sequence").doClick();
        });
        ShowSequenceFrame seq_frame = CamberVisTopComponent.getDefault().getSeqFrame();
        assertTrue(seq_frame.isShowing());
        String text = Gui.all(seq_frame, JTextArea.class).get(0).getText();
        // Bases 101 to 430 give 430 - 101 + 1 = 330 bases, the same length later passed to
        // plus.sequence.
        String reverse_complement = minus.getContig().getSubSequence(101, 430, "-", true);
        assertEquals(reverse_complement, text.replace("\n", ""));
        // The text wraps every 60 characters, so the first newline is at index 60.
        assertEquals(60, text.indexOf('\n'));
        // The shown sequence reads from start codon ATG to stop codon TAA and ends with a newline.
        assertTrue(text.startsWith("ATG") && text.endsWith("TAA\n"));

        Multigene plus = Gui.multigene("chr1", "dnaA");
        Gui.edt(() -> {
            manager.multigeneClicked(plus);
            Gui.button(frame, "Show sequence").doClick();
        });
        // A second Show sequence must reuse the same window and replace its text.
        assertSame("the window is reused", seq_frame, CamberVisTopComponent.getDefault().getSeqFrame());
        assertEquals(plus.sequence(330), Gui.all(seq_frame, JTextArea.class).get(0).getText().replace("\n", ""));
    }
}

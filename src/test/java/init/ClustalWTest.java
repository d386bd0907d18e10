/*
 * Drives the multiple alignment window through its Swing components under JUnit. The window is
 * opened before each test for the multigene dnaA on chr1 and disposed after it. Components are
 * reached by field name through Gui.field and by type through Gui.all, and actions go through
 * Gui.edt. Results are read from the window's sequence table, the shared tasks table and
 * Gui.message. The tests cover a full ClustalW run that ends in the tasks table, a failing
 * external program, and the refusals and list edits that happen before any run.
 */
package init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ui.ClustalWMultigenePanel;
import ui.VisualizationManager;

import structs.Contig;

import vis.TasksTableTopComponent;

public class ClustalWTest {

    private JFrame frame;
    private Window clustal;
    private JTable sequences;
    /**
     * The tasks table belongs to the single TasksTableTopComponent, so rows pile up across tests.
     * Each test therefore records the row count first and reads its new task at that index.
     */
    private final JTable tasks = Gui.all(TasksTableTopComponent.getDefault(), JTable.class).get(0);

    @Before
    public void openTheAlignmentWindow() throws Exception {
        frame = Gui.start();
        Gui.edt(() -> {
            // Selects dnaA, which also shows its cluster in the Cluster view, before the Multiple
            // alignment button is clicked.
            VisualizationManager.getDefault().multigeneClicked(Gui.multigene("chr1", "dnaA"));
            Gui.button(frame, "Multiple alignment").doClick();
        });
        clustal = Gui.window("Multiple alignment");
        sequences = (JTable) Gui.field(clustal, "jTable1");
    }

    @After
    public void close() throws Exception {
        // Clears the path so that a temporary script set by one test does not affect the next;
        // SettingsHandle then falls back to its default path.
        System.clearProperty("clustalw.path");
        Gui.edt(clustal::dispose);
    }

    private void click(String field) throws Exception {
        AbstractButton button = (AbstractButton) Gui.field(clustal, field);
        Gui.edt(button::doClick);
    }

    @Test
    public void alignTheClusterAndOpenItFromTheTasksTable() throws Exception {
        Gui.edt(() -> {
            for (ClustalWMultigenePanel panel : Gui.all(clustal, ClustalWMultigenePanel.class)) {
                // Ticks the first check box of every multigene panel; the add click that follows
                // must then give three sequences.
                Gui.all(panel, JCheckBox.class).get(0).setSelected(true);
            }
        });
        click("jButton5");
        assertEquals(3, sequences.getRowCount());
        int row = tasks.getRowCount();
        AbstractButton run = (AbstractButton) Gui.field(clustal, "jButton1");
        // Holds values read within the same Gui.edt call as the click, so they show the state
        // right after the run starts.
        Object[] at_once = new Object[2];
        Gui.edt(() -> {
            run.doClick();
            at_once[0] = tasks.getValueAt(row, 3);
            at_once[1] = run.isEnabled();
        });
        // Right after the click, the new task is listed as WORKING and the run button is disabled.
        assertEquals("WORKING", at_once[0]);
        assertEquals(false, at_once[1]);
        // Polls every 100 ms, at most 600 times or about a minute, until the status leaves
        // WORKING.
        for (int i = 0; i < 600 && tasks.getValueAt(row, 3).equals("WORKING"); i++) {
            Thread.sleep(100);
        }
        Gui.flush();
        assertEquals("DONE", tasks.getValueAt(row, 3));
        assertTrue(run.isEnabled());

        Rectangle cell = tasks.getCellRect(row, 3, true);
        // A MOUSE_CLICKED event with a click count of 2 inside the status cell reaches the table's
        // double-click handler and opens the alignment window.
        Gui.edt(() -> tasks.dispatchEvent(new MouseEvent(tasks, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1)));
        Window alignment = Gui.window("Alignment " + tasks.getValueAt(row, 1));
        String text = Gui.all(alignment, JTextArea.class).get(0).getText();
        // The window text must hold a sequence name, the CLUSTAL header and DNA bases.
        assertTrue(text, text.contains("gyrB;chr3;C1") && text.contains("CLUSTAL") && text.contains("ATG"));
        Gui.edt(alignment::dispose);
    }

    @Test
    public void aFailedRunIsAnErrorWithClustalWsOutput() throws Exception {
        File failing = File.createTempFile("clustalw", ".sh");
        // Writes a shell script that prints one line and exits with status 2, and sets it as the
        // ClustalW path, so the run fails with known output.
        Files.writeString(failing.toPath(), "#!/bin/sh\necho cannot read the sequences\nexit 2\n");
        failing.setExecutable(true);
        System.setProperty("clustalw.path", failing.getPath());
        JTabbedPane tabs = (JTabbedPane) Gui.field(clustal, "jTabbedPane1");
        Gui.edt(() -> tabs.setSelectedIndex(1));
        // Two add clicks on the second tab add the same multigene twice, which gives the two
        // sequences a run needs.
        click("jButton5");
        click("jButton5");
        int row = tasks.getRowCount();
        click("jButton1");
        // Polls for at most about ten seconds.
        for (int i = 0; i < 100 && tasks.getValueAt(row, 3).equals("WORKING"); i++) {
            Thread.sleep(100);
        }
        assertEquals("ERROR", tasks.getValueAt(row, 3));
        // The message is a fixed prefix followed by the script's output.
        assertEquals("ClustalW failed:\ncannot read the sequences", Gui.message());
        failing.delete();
    }

    @Test
    public void listBuildingAndRefusals() throws Exception {
        JTabbedPane tabs = (JTabbedPane) Gui.field(clustal, "jTabbedPane1");
        int task_count = tasks.getRowCount();
        JTextField promoter = (JTextField) Gui.field(clustal, "jTextField1");
        // A promoter length that is not a whole number is refused before anything is added.
        Gui.edt(() -> promoter.setText("ten"));
        click("jButton5");
        assertEquals("The promoter length must be a whole number.", Gui.message());
        Gui.edt(() -> tabs.setSelectedIndex(1));
        click("jButton5");
        assertEquals("dnaA;chr1;C1", sequences.getValueAt(0, 1));
        JComboBox genomes = (JComboBox) Gui.field(clustal, "jComboBoxGenome1");
        // The item class is not accessible from here, so it is built by reflection to offer a
        // contig that has no multigenes.
        Constructor<?> genome_item = Class.forName("ui.ClustalWGeneralFrame$GenomeListObject").getDeclaredConstructor(Contig.class, String.class);
        genome_item.setAccessible(true);
        Object no_genes = genome_item.newInstance(new Contig("empty", "S4", "no genes", "ACGT"), "no genes");
        Gui.edt(() -> {
            genomes.addItem(no_genes);
            genomes.setSelectedItem(no_genes);
        });
        // Nothing can be chosen for that genome, so the add is refused and the list still holds
        // one row.
        click("jButton5");
        assertEquals("Please choose a multigene and a TIS first.", Gui.message());
        assertEquals(1, sequences.getRowCount());
        // A single sequence is not enough to start a run.
        click("jButton1");
        assertEquals("Please choose at least two sequences.", Gui.message());

        Gui.edt(() -> tabs.setSelectedIndex(2));
        // Switching to AA while the list holds DNA is refused.
        click("seqTypeAA2");
        click("jButton5");
        assertTrue(Gui.message().startsWith("You cannot mix DNA and AA"));
        click("seqTypeDNA2");
        click("jButton5");
        // Back on DNA, the region from the third tab is added as the second row.
        assertEquals("chr1;1;100;+", sequences.getValueAt(1, 1));

        // Pastes FASTA text into the fourth tab; its two sequence lines must come out joined.
        Gui.edt(() -> {
            tabs.setSelectedIndex(3);
            ((JTextPane) Gui.all(tabs.getComponentAt(3), JTextPane.class).get(0)).setText(">mine\nATGAAACCC\nGGGTAA");
        });
        click("jButton5");
        assertEquals("USER_SEQ: mine", sequences.getValueAt(2, 1));
        // The preview column shows the joined sequence followed by an ellipsis.
        assertEquals("ATGAAACCCGGGTAA...", sequences.getValueAt(2, 3));

        // Both ClustalW path checks refuse the run before any task is created, which the unchanged
        // task count confirms.
        System.setProperty("clustalw.path", "/nonexistent/clustalw");
        click("jButton1");
        assertTrue(Gui.message().startsWith("Please configure the path to your ClustalW installation."));
        // A plain temporary file exists but has no execute permission.
        File not_executable = File.createTempFile("clustalw", "");
        System.setProperty("clustalw.path", not_executable.getPath());
        click("jButton1");
        assertEquals("Your ClustalW installation cannot be executed.", Gui.message());
        not_executable.delete();
        assertEquals("no task started", task_count, tasks.getRowCount());

        // jButton3 removes the selected first row, so the region row moves up; jButton7 then
        // empties the list.
        Gui.edt(() -> sequences.setRowSelectionInterval(0, 0));
        click("jButton3");
        assertEquals("chr1;1;100;+", sequences.getValueAt(0, 1));
        click("jButton7");
        assertEquals(0, sequences.getRowCount());
        Gui.edt(() -> tabs.setSelectedIndex(2));
        click("seqTypeAA2");
        click("jButton5");
        // With the list empty, AA no longer conflicts, so no message appears and the new row is
        // AA.
        assertNull("after a clear, AA is accepted", Gui.message());
        assertEquals("AA", sequences.getValueAt(0, 2));
    }
}

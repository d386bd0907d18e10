/*
 * Genome window that stacks one GenomeBrowser per contig, taken from VisualizationManager,
 * vertically in a scroll pane. The window is built once, on the first getDefault call. It also
 * holds the sequence frame last set, so other code can reach it.
 */
package vis;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.openide.windows.TopComponent;

import ui.GenomeBrowser;
import ui.ShowSequenceFrame;
import ui.VisualizationManager;

/**
 * Genome view: the genome browsers stacked in a scroll pane
 */
public class CamberVisTopComponent extends TopComponent {

    private static CamberVisTopComponent instance;
    private ShowSequenceFrame seq_frame;

    private CamberVisTopComponent() {
        setName("Genomes");
        setLayout(new BorderLayout());
        JPanel browsers_panel = new JPanel();
        browsers_panel.setLayout(new BoxLayout(browsers_panel, BoxLayout.PAGE_AXIS));
        // The browsers are added only here, once, so the dataset must already be loaded when
        // getDefault is first called.
        for (GenomeBrowser browser : VisualizationManager.getDefault().getBrowsers()) {
            browsers_panel.add(browser);
        }
        add(new JScrollPane(browsers_panel), BorderLayout.CENTER);
    }

    @Override
    public int getPersistenceType() {
        // Never persisted, so the window is not restored from a saved window layout.
        return TopComponent.PERSISTENCE_NEVER;
    }

    public static synchronized CamberVisTopComponent getDefault() {
        if (instance == null) {
            instance = new CamberVisTopComponent();
        }
        return instance;
    }

    public ShowSequenceFrame getSeqFrame() {
        return seq_frame;
    }

    public void setSeqFrame(ShowSequenceFrame seq_frame) {
        this.seq_frame = seq_frame;
    }
}

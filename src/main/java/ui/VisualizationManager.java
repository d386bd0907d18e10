package ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import structs.Contig;
import structs.Multigene;

import utils.DataHandle;

import vis.ClusterVisTopComponent;

/**
 * Holds the genome browsers, their shared scale, the selected multigene and the highlighted ones
 */
public class VisualizationManager {

    /**
     * Width of every browser's view, in pixels
     */
    public static final int VIEW_WIDTH = 1000;
    /**
     * Zooming halves or doubles the scale, so it stays a power of two from 1/16 to 4096 bp per
     * pixel: a view spans 62.5 to 4,096,000 bp.
     */
    private static final double MIN_SCALE = 1.0 / 16;
    private static final double MAX_SCALE = 4096;

    private static VisualizationManager instance;
    private List<GenomeBrowser> browsers;
    private double scale = 1;
    private Multigene sel_multigene;
    private Set<Multigene> highlighted = new HashSet<>();

    public static synchronized VisualizationManager getDefault() {
        if (instance == null) {
            instance = new VisualizationManager();
        }
        return instance;
    }

    /**
     * @return One browser per contig of the loaded dataset
     */
    public List<GenomeBrowser> getBrowsers() {
        // Built on the first call from the dataset held then, so a dataset must be loaded first; a
        // later load leaves this list as it is.
        if (browsers == null) {
            browsers = new ArrayList<>();
            for (Contig contig : DataHandle.getDefault().getData().getContigList()) {
                browsers.add(new GenomeBrowser(contig));
            }
        }
        return browsers;
    }

    /**
     * @return Base pairs per pixel
     */
    public double getScale() {
        return scale;
    }

    /**
     * @return Base pairs in the view of a browser
     */
    public double getViewSpan() {
        return VIEW_WIDTH * scale;
    }

    public Multigene getSelMultigene() {
        return sel_multigene;
    }

    public boolean isHighlighted(Multigene multigene) {
        return highlighted.contains(multigene);
    }

    public void setHighlighted(Collection<Multigene> multigenes) {
        // Copied, so later changes to the caller's collection do not change the highlighting.
        highlighted = new HashSet<>(multigenes);
    }

    /**
     * Selects the multigene and shows its cluster; the browsers are redrawn once the current event,
     * which may be the clicked widget's own, is handled
     */
    public void multigeneClicked(Multigene multigene) {
        sel_multigene = multigene;
        ClusterVisTopComponent.getDefault().showCluster(multigene);
        SwingUtilities.invokeLater(this::drawBrowserPanels);
    }

    public void ZoomIn() {
        // From the starting scale of 1, four zoom-ins reach the 1/16 floor.
        scale = Math.max(MIN_SCALE, scale / 2);
    }

    public void ZoomOut() {
        scale = Math.min(MAX_SCALE, scale * 2);
    }

    /**
     * Moves every view a quarter of its span toward lower positions
     */
    public void shiftLeft() {
        shift(-getViewSpan() / 4);
    }

    /**
     * Moves every view a quarter of its span toward higher positions
     */
    public void shiftRight() {
        shift(getViewSpan() / 4);
    }

    private void shift(double step) {
        for (GenomeBrowser browser : getBrowsers()) {
            // Every view moves by the same step, so the browsers keep their offsets to one
            // another.
            browser.setViewStart(browser.getViewStart() + step);
        }
    }

    /**
     * Centres the browser of the multigene's contig on it
     */
    public void centreOn(Multigene multigene) {
        for (GenomeBrowser browser : getBrowsers()) {
            // Compared by identity, so only the browser built on that very Contig object moves.
            if (browser.getContig() == multigene.getContig()) {
                // For example, left 1001, right 2000 and scale 1 give a span of 1000 and a start
                // of 1500.5 - 500 = 1000.5.
                browser.setViewStart((multigene.getLeft() + multigene.getRight()) / 2.0 - getViewSpan() / 2);
            }
        }
    }

    /**
     * Has every browser redraw what lies in its view
     */
    public void drawBrowserPanels() {
        for (GenomeBrowser browser : getBrowsers()) {
            browser.draw();
        }
    }
}

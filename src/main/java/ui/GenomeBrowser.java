package ui;

import actions.GeneMouseAction;
import actions.GenomeMouseMoveAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.api.visual.widget.LayerWidget;

import structs.Contig;
import structs.Multigene;

import vis.GraphSceneImpl;

import widgets.GeneWidget;

/**
 * View of one contig: its multigenes in view, "+" strand above and "-" strand below
 */
public class GenomeBrowser extends JPanel {

    private final Contig contig;
    private final GraphSceneImpl scene = new GraphSceneImpl();
    private final LayerWidget layer = new LayerWidget(scene);
    private final GeneMouseAction gene_action = new GeneMouseAction();
    /**
     * 1-based. A double, because panning moves it by fractions of a base at coarse scales.
     */
    private double view_start = 1;

    public GenomeBrowser(Contig contig) {
        super(new BorderLayout());
        this.contig = contig;
        // A fixed layer, so that genes running out of the view neither move nor widen it, and are cut
        layer.setPreferredBounds(new Rectangle(0, 0, VisualizationManager.VIEW_WIDTH, 70));
        layer.setCheckClipping(true);
        scene.addChild(layer);
        scene.getActions().addAction(new GenomeMouseMoveAction(this));
        JComponent view = scene.createView();
        view.setPreferredSize(new Dimension(VisualizationManager.VIEW_WIDTH, 70));
        add(new JLabel(contig.getName() + " (" + contig.getStrainName() + ", " + contig.getDesc() + ")"), BorderLayout.NORTH);
        add(view, BorderLayout.WEST);
    }

    public Contig getContig() {
        return contig;
    }

    /**
     * @return First position in view
     */
    public double getViewStart() {
        return view_start;
    }

    /**
     * Moves the view to start at that position, kept within the contig
     */
    public void setViewStart(double start) {
        // A contig of 10000 with a span of 2000 gives a last start of 8001 (view 8001..10000). A
        // contig shorter than the span gives a value below 1, so the view starts at 1.
        double last_start = contig.length() - VisualizationManager.getDefault().getViewSpan() + 1;
        view_start = Math.max(1, Math.min(start, last_start));
    }

    /**
     * Draws one widget for each multigene in view
     */
    public void draw() {
        VisualizationManager manager = VisualizationManager.getDefault();
        // Clamps again, since zooming may have changed the span since the start was set.
        setViewStart(view_start);
        double scale = manager.getScale();
        // Exclusive end of the view.
        double view_end = view_start + manager.getViewSpan();
        // Widgets from the last draw are dropped, so each draw starts empty.
        layer.removeChildren();
        for (Multigene mg : contig.getAnnotation().getMultigenesSorted()) {
            // Keeps every multigene that overlaps the view, including ones cut at either edge.
            if (mg.getRight() >= view_start && mg.getLeft() < view_end) {
                GeneWidget widget = new GeneWidget(scene, mg);
                // Scale is bases per pixel: left 1500, start 1000 and scale 10 give x = 50. Genes
                // starting left of the view get a negative x and are clipped by the layer.
                int x = (int) Math.round((mg.getLeft() - view_start) / scale);
                // Rows at y 5 and 35 within the 70-pixel-high layer.
                widget.setPreferredLocation(new Point(x, mg.getStrand().equals("+") ? 5 : 35));
                // One action object is shared by every widget.
                widget.getActions().addAction(gene_action);
                layer.addChild(widget);
            }
        }
        // Lays out and paints the new widgets.
        scene.validate();
    }
}

package widgets;

import java.awt.Color;
import java.awt.Dimension;

import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

import structs.Multigene;

import ui.VisualizationManager;

/**
 * Box over the longest TIS of a multigene, labelled with its ann id
 */
public class GeneWidget extends Widget {

    private static final Color NORMAL = new Color(150, 200, 255);
    private static final Color HIGHLIGHTED = Color.YELLOW;
    private static final Color SELECTED = Color.ORANGE;

    private final Multigene multigene;

    public GeneWidget(Scene scene, Multigene multigene) {
        super(scene);
        this.multigene = multigene;
        VisualizationManager manager = VisualizationManager.getDefault();
        // Pixels = longest TIS in bp / bp per pixel, at least 1: 1500 bp at scale 4 gives 375 px,
        // and 3 bp at scale 16 rounds to 0, so 1.
        int width = (int) Math.max(1, Math.round(multigene.getMaxTIS() / manager.getScale()));
        setPreferredSize(new Dimension(width, 25));
        setOpaque(true);
        // Clipping keeps the label from painting past a narrow box.
        setCheckClipping(true);
        // the label's top, not its baseline, at the box's top, so that the box begins at the widget's location
        setLayout(LayoutFactory.createVerticalFlowLayout());
        setBorder(BorderFactory.createLineBorder());
        setToolTipText(multigene.getAnn_id() + " " + multigene.getStrand() + " " + multigene.getEnd());
        addChild(new LabelWidget(scene, multigene.getAnn_id()));
        // Compared by identity with the selected multigene.
        boolean selected = multigene == manager.getSelMultigene();
        // Selection wins over highlighting. The colour is fixed when the widget is built, so
        // changes show only in widgets built at the next draw.
        setBackground(selected ? SELECTED : manager.isHighlighted(multigene) ? HIGHLIGHTED : NORMAL);
    }

    public Multigene getMultigene() {
        return multigene;
    }

    /**
     * Marks the widget selected
     */
    public void clicked() {
        // Only this widget changes; the previously selected one stays orange until the browsers
        // redraw.
        setBackground(SELECTED);
    }
}

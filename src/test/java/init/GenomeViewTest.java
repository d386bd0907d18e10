/*
 * Tests the genome browsers: clicking a drawn gene, zooming, scrolling left and right, and where
 * gene widgets are placed. Browsers are taken by index from manager.getBrowsers(). Index 0 is the
 * chromosome holding dnaA and recA_1/recA_2, index 1 shows p1 and index 2 is chr2. The drawn genes
 * are read through reflection from each browser's private scene. Because the program is started
 * once for all GUI tests, zoom and view position carry over between tests. Tests that depend on
 * position therefore first drive the view to a known state.
 */
package init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

import structs.Multigene;

import ui.GenomeBrowser;
import ui.VisualizationManager;

import vis.ClusterStrainMembers;
import vis.ClusterVisTopComponent;

import widgets.GeneWidget;

public class GenomeViewTest {

    private JFrame frame;
    private final VisualizationManager manager = VisualizationManager.getDefault();

    @Before
    public void start() throws Exception {
        frame = Gui.start();
    }

    private GenomeBrowser browser(int index) {
        return manager.getBrowsers().get(index);
    }

    /**
     * Assumes the scene's first child is a layer whose every child is a GeneWidget. Any other
     * child makes the cast fail.
     */
    private List<GeneWidget> widgets(GenomeBrowser browser) throws Exception {
        List<GeneWidget> widgets = new ArrayList<>();
        for (Widget widget : ((Scene) Gui.field(browser, "scene")).getChildren().get(0).getChildren()) {
            widgets.add((GeneWidget) widget);
        }
        return widgets;
    }

    @Test
    public void clickOnAGeneSelectsIt() throws Exception {
        Multigene dnaA = Gui.multigene("chr2", "dnaA");
        GenomeBrowser chr2 = browser(2);
        Gui.edt(() -> {
            // The gene is centred and the panels redrawn so that its widget exists at the x
            // computed below.
            manager.centreOn(dnaA);
            manager.drawBrowserPanels();
        });
        // Component 1 of a browser is the scene's view, the same component whose width the last
        // test checks.
        JComponent view = (JComponent) chr2.getComponent(1);
        // Gene midpoint in pixels: the bases from the view start, divided by the scale in bases
        // per pixel. Example: midpoint 265.5, view start 66, scale 1 gives x 199.
        int x = (int) (((dnaA.getLeft() + dnaA.getRight()) / 2.0 - chr2.getViewStart()) / manager.getScale());
        Gui.edt(() -> {
            // A full press, release and click sequence, as a real mouse click would dispatch it.
            for (int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), 0, x, 45, 1, false, MouseEvent.BUTTON1));
            }
        });
        assertSame(dnaA, manager.getSelMultigene());
        assertTrue(Gui.all(frame, JLabel.class).stream().anyMatch(label -> label.getText().equals("gene id: dnaA")));
        // Selecting dnaA shows its cluster C1, with one panel per strain.
        assertEquals("one panel per strain of C1", 3, Gui.all(ClusterVisTopComponent.getDefault(), ClusterStrainMembers.class).size());
        GeneWidget drawn = widgets(chr2).stream().filter(w -> w.getMultigene() == dnaA).findFirst().orElseThrow();
        // The selected gene's widget is drawn orange.
        assertEquals(Color.ORANGE, drawn.getBackground());
    }

    @Test
    public void zoomInTwiceAndOutOnce() throws Exception {
        double scale = manager.getScale();
        Gui.edt(() -> {
            Gui.button(frame, "Zoom in").doClick();
            Gui.button(frame, "Zoom in").doClick();
            Gui.button(frame, "Zoom out").doClick();
        });
        // Two zooms in and one out leave one net zoom in, which must halve the scale, so each step
        // is a factor of 2.
        assertEquals(scale / 2, manager.getScale(), 1e-9);
        GeneWidget widget = widgets(browser(0)).get(0);
        // Widget width is the longest TIS length divided by the scale and rounded. Example: 330
        // bases at scale 2 is 165 px.
        assertEquals(Math.round(widget.getMultigene().getMaxTIS() / manager.getScale()), widget.getPreferredSize().width);
    }

    @Test
    public void goRightThenLeftComesBack() throws Exception {
        Gui.edt(() -> {
            // The view is narrowed first, otherwise it could cover the whole contig and have no
            // room to scroll.
            while (manager.getViewSpan() > 400) {
                Gui.button(frame, "Zoom in").doClick();
            }
            manager.centreOn(Gui.multigene("chr1", "recA_1"));
        });
        double start = browser(0).getViewStart();
        Gui.edt(() -> Gui.button(frame, "Go right").doClick());
        // Go right shifts the view by a quarter of its span, for example 100 bases for a span of
        // 400.
        assertEquals(start + manager.getViewSpan() / 4, browser(0).getViewStart(), 1e-9);
        Gui.edt(() -> Gui.button(frame, "Go left").doClick());
        assertEquals(start, browser(0).getViewStart(), 1e-9);
    }

    @Test
    public void viewsStayWithinTheirContigs() throws Exception {
        Gui.edt(() -> {
            // Twenty clicks are more than enough to reach the left end, where the 1-based view
            // start stops at 1.
            for (int i = 0; i < 20; i++) {
                Gui.button(frame, "Go left").doClick();
            }
        });
        assertEquals(1, browser(0).getViewStart(), 1e-9);
        assertEquals("dnaA", widgets(browser(0)).get(0).getMultigene().getAnn_id());
        Gui.edt(() -> {
            for (int i = 0; i < 20; i++) {
                Gui.button(frame, "Go right").doClick();
            }
        });
        // At the right end the view's last base is the contig's last base, 1620. Example: a span
        // of 400 gives a start of 1221.
        assertEquals(1620 - manager.getViewSpan() + 1, browser(0).getViewStart(), 1e-9);
        List<GeneWidget> drawn = widgets(browser(0));
        assertEquals("recA_2", drawn.get(drawn.size() - 1).getMultigene().getAnn_id());
        // dnaA, at the left end of the contig, is no longer drawn, so only genes inside the view
        // get widgets.
        assertTrue(drawn.stream().noneMatch(w -> w.getMultigene().getAnn_id().equals("dnaA")));
        assertEquals("p1 is shorter than the view", 1, browser(1).getViewStart(), 1e-9);
    }

    @Test
    public void genesStandAtTheirPositionsInAViewOfFixedWidth() throws Exception {
        Gui.edt(() -> {
            // Steps until the scale is exactly 1, one base per pixel. Halving and doubling are
            // expected to reach 1 exactly.
            while (manager.getScale() != 1) {
                Gui.button(frame, manager.getScale() < 1 ? "Zoom out" : "Zoom in").doClick();
            }
            // The view goes to the left end and then one step right, to start 1 plus a quarter
            // span.
            for (int i = 0; i < 20; i++) {
                Gui.button(frame, "Go left").doClick();
            }
            Gui.button(frame, "Go right").doClick();
        });
        GeneWidget recA_1 = widgets(browser(0)).stream().filter(w -> w.getMultigene().getAnn_id().equals("recA_1")).findFirst().orElseThrow();
        // The widget's origin is converted from local to scene to view coordinates, giving the
        // pixel where recA_1 starts inside the view.
        assertEquals(350, recA_1.getScene().convertSceneToView(recA_1.convertLocalToScene(new Point())).x);
        // The view keeps this fixed width whatever the zoom.
        assertEquals(VisualizationManager.VIEW_WIDTH, browser(0).getComponent(1).getWidth());
    }
}

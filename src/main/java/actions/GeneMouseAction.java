package actions;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;
import org.openide.awt.StatusDisplayer;

import structs.Multigene;

import ui.VisualizationManager;

import widgets.GeneWidget;

/**
 * Widget click listener
 */
public class GeneMouseAction extends WidgetAction.Adapter {

    /**
     * This function is called on mouse click and changes multigene for which
     * details should be displayed
     *
     * @param widget Widget which was clicked on
     * @param event Action event received by clicking on widget
     * @return State of action
     */
    @Override
    public WidgetAction.State mouseClicked(Widget widget, WidgetAction.WidgetMouseEvent event) {
        // Clicks on any other widget fall through to the adapter default without selecting
        // anything.
        if (widget instanceof GeneWidget) {
            GeneWidget gene = (GeneWidget) widget;
            // The widget is told first, so its own state changes before the manager and status bar
            // react to the same multigene.
            gene.clicked();
            Multigene mgene = gene.getMultigene();
            VisualizationManager.getDefault().multigeneClicked(mgene);
            StatusDisplayer.getDefault().setStatusText("gene id: " + mgene.getAnn_id());
        }
        // The adapter's result is returned, so this listener does not consume the click and later
        // actions still see it.
        return super.mouseClicked(widget, event);
    }

    @Override
    public WidgetAction.State mouseEntered(Widget widget, WidgetAction.WidgetMouseEvent event) {
        return super.mouseEntered(widget, event);
    }

    @Override
    public State mouseReleased(Widget widget, WidgetMouseEvent event) {
        return super.mouseReleased(widget, event);
    }

    @Override
    public State mouseMoved(Widget widget, WidgetMouseEvent event) {
        return super.mouseMoved(widget, event);
    }
}

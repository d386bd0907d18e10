/*
 * Mouse adapter built around a GenomeBrowser; its move and exit handlers defer to
 * WidgetAction.Adapter, so they return whatever state the default handling gives.
 */
package actions;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

import ui.GenomeBrowser;

/**
 * Mouse move action used by GenomeBrowser
 */
public class GenomeMouseMoveAction extends WidgetAction.Adapter {

    /**
     * Browser supplied once through the constructor.
     */
    private GenomeBrowser browser;

    public GenomeMouseMoveAction(GenomeBrowser b) {
        browser = b;
    }

    @Override
    public WidgetAction.State mouseMoved(Widget widget, WidgetAction.WidgetMouseEvent event) {
        return super.mouseMoved(widget, event);
    }

    @Override
    public WidgetAction.State mouseExited(Widget widget, WidgetAction.WidgetMouseEvent event) {
       return super.mouseExited(widget, event);
    }

}

package vis;

import org.netbeans.api.visual.graph.GraphScene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Graph scene that creates no widgets and attaches no anchors.
 */
public class GraphSceneImpl extends GraphScene {

    /**
     * Returning null leaves nodes and edges as model objects only, with no widget drawn for them.
     */
    protected Widget attachNodeWidget(Object node) {
        return null;
    }

    protected Widget attachEdgeWidget(Object edge) {
        return null;
    }

    protected void attachEdgeSourceAnchor(Object edge, Object oldSourceNode, Object newSourceNode) {
        //nothing
    }

    protected void attachEdgeTargetAnchor(Object edge, Object oldTargetNode, Object newTargetNode) {
        //nothing
    }
}

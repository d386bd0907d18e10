package structs;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Cluster (connected component, gene family) of multigenes
 */
public class MultigeneCluster extends MultigeneCollection {

    private final String cluster_id;
    private final MultigeneDataset dataset;

    public MultigeneCluster(String cluster_id, MultigeneDataset dataset) {
        this.cluster_id = cluster_id;
        this.dataset = dataset;
    }

    public String getCluster_id() {
        return cluster_id;
    }

    /**
     * @return The members of each strain that holds some, in position order
     */
    public Map<String, Set<Multigene>> getStrainMembers() {
        Map<String, Set<Multigene>> members = new LinkedHashMap<>();
        for (Multigene mg : getMultigenesSorted()) {
            // Strains appear in the order of their first member by contig name and position. The
            // set keeps the members in that same order.
            members.computeIfAbsent(mg.getContig().getStrainName(), strain -> new LinkedHashSet<>()).add(mg);
        }
        return members;
    }

    /**
     * @return true when no strain holds two members (no paralogs)
     */
    public boolean isAnchor() {
        // Strain count equals member count only when each strain holds exactly one member. An
        // empty cluster counts as an anchor.
        return getStrainMembers().size() == getMultigenes().size();
    }

    /**
     * @return true when every strain of the dataset holds a member
     */
    public boolean isInAllStrains() {
        // Compares counts only; a dataset with no strains and an empty cluster also gives true.
        return getStrainMembers().size() == dataset.getStrains().size();
    }
}

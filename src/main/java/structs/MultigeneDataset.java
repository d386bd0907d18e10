package structs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Contigs of the strains with their multigenes and clusters
 */
public class MultigeneDataset {

    private final Map<String, Contig> contigs = new LinkedHashMap<>();
    private final Map<String, Strain> strains = new LinkedHashMap<>();
    private final Map<String, MultigeneCluster> clusters = new LinkedHashMap<>();

    public void addContig(Contig contig) {
        // A strain is made when the first contig naming it is added; strains keep that order.
        contigs.put(contig.getName(), contig);
        strains.computeIfAbsent(contig.getStrainName(), Strain::new).addContig(contig);
    }

    /**
     * @return The contig of that name, or null
     */
    public Contig getContig(String name) {
        return contigs.get(name);
    }

    /**
     * @return The cluster of that id, made when it is new
     */
    public MultigeneCluster getCluster(String cluster_id) {
        // Asking for an unknown id adds an empty cluster, which then shows in getClusters().
        return clusters.computeIfAbsent(cluster_id, id -> new MultigeneCluster(id, this));
    }

    /**
     * Adds the multigene to its contig and its cluster
     */
    public void addMultigene(Multigene multigene) {
        // The multigene is added to both its contig and its cluster. Adding it twice puts it twice
        // in both.
        multigene.getContig().getAnnotation().add(multigene);
        multigene.getCluster().add(multigene);
    }

    public List<Contig> getContigList() {
        // A copy, so changes to the list leave the dataset as it is.
        return new ArrayList<>(contigs.values());
    }

    public Collection<Strain> getStrains() {
        return strains.values();
    }

    public Collection<MultigeneCluster> getClusters() {
        return clusters.values();
    }

    /**
     * @param ann_id Annotation id
     * @return Every multigene with that ann id
     */
    public List<Multigene> findMultigenesByID(String ann_id) {
        List<Multigene> found = new ArrayList<>();
        for (Contig contig : contigs.values()) {
            // Results come in contig insertion order, then by position within each contig.
            for (Multigene mg : contig.getAnnotation().getMultigenesSorted()) {
                if (mg.getAnn_id().equals(ann_id)) {
                    found.add(mg);
                }
            }
        }
        return found;
    }
}

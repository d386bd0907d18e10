package structs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Multigenes of a contig (its annotation) or of a cluster
 */
public class MultigeneCollection {

    /**
     * Duplicates are allowed; the same multigene added twice is counted twice.
     */
    private final List<Multigene> multigenes = new ArrayList<>();

    public void add(Multigene multigene) {
        multigenes.add(multigene);
    }

    /**
     * Returns the live list, not a copy.
     */
    public Collection<Multigene> getMultigenes() {
        return multigenes;
    }

    /**
     * @return The multigenes ordered by contig and position
     */
    public List<Multigene> getMultigenesSorted() {
        List<Multigene> sorted = new ArrayList<>(multigenes);
        // Sorts a copy, so the order of adding is kept. Contig names compare as text, so "c10"
        // comes before "c2".
        sorted.sort(Comparator.comparing((Multigene mg) -> mg.getContig().getName()).thenComparing(Multigene::getLeft));
        return sorted;
    }

    /**
     * @param ann_only Count annotated multigenes only
     * @param min_length Count only multigenes whose longest TIS is over this length
     * @return The count
     */
    public int count(boolean ann_only, int min_length) {
        int count = 0;
        for (Multigene mg : multigenes) {
            // Strictly over min_length: with 150, a longest TIS of exactly 150 is not counted.
            if ((!ann_only || mg.isAnnotated()) && mg.getMaxTIS() > min_length) {
                count++;
            }
        }
        return count;
    }

    public int countMultigenes() {
        return count(false, 0);
    }

    public int countAnnMultigenes() {
        return count(true, 0);
    }
}

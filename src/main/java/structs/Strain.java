package structs;

import java.util.ArrayList;
import java.util.List;

/**
 * Strain of the dataset, made of its contigs
 */
public class Strain {

    /**
     * Multigenes whose longest TIS is over this length (bp) are long
     */
    public static final int LONG_LENGTH = 150;

    private final String name;
    private final List<Contig> contigs = new ArrayList<>();

    public Strain(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addContig(Contig contig) {
        contigs.add(contig);
    }

    /**
     * @return Length summed over the contigs
     */
    public int length() {
        // Summed in an int.
        int length = 0;
        for (Contig contig : contigs) {
            length += contig.length();
        }
        return length;
    }

    /**
     * Adds up each contig's count, with the same rules as MultigeneCollection.count.
     */
    private int count(boolean ann_only, int min_length) {
        int count = 0;
        for (Contig contig : contigs) {
            count += contig.getAnnotation().count(ann_only, min_length);
        }
        return count;
    }

    public int countMultigenes() {
        return count(false, 0);
    }

    public int countAnnMultigenes() {
        return count(true, 0);
    }

    public int countLongMultigenes() {
        // Longest TIS over 150, strictly.
        return count(false, LONG_LENGTH);
    }

    public int countLongAnnMultigenes() {
        return count(true, LONG_LENGTH);
    }
}

package structs;

import utils.SequenceUtils;

/**
 * One sequence (chromosome or plasmid) of a strain, with its multigenes
 */
public class Contig {

    private final String name;
    private final String strain_name;
    private final String desc;
    private final String sequence;
    private final MultigeneCollection annotation = new MultigeneCollection();

    public Contig(String name, String strain_name, String desc, String sequence) {
        this.name = name;
        this.strain_name = strain_name;
        this.desc = desc;
        this.sequence = sequence;
    }

    public String getName() {
        return name;
    }

    public String getStrainName() {
        return strain_name;
    }

    /**
     * @return Free text of the FASTA header, such as "chromosome" or "plasmid"
     */
    public String getDesc() {
        return desc;
    }

    public String getSequence() {
        return sequence;
    }

    public int length() {
        return sequence.length();
    }

    public MultigeneCollection getAnnotation() {
        return annotation;
    }

    /**
     * @param start First position, 1-based
     * @param end Last position, inclusive
     * @param strand "-" complements the bases
     * @param rev true reverses them
     * @return The bases, or "" when start &gt; end
     */
    public String getSubSequence(int start, int end, String strand, boolean rev) {
        // An empty range, such as 5..4, gives "" rather than a substring error.
        if (start > end) {
            return "";
        }
        // Turns 1-based inclusive into 0-based exclusive: 3..5 becomes substring(2, 5), three
        // bases. A start below 1 or an end past the length throws.
        String sub = sequence.substring(start - 1, end);
        // Any strand other than "-" is left as is.
        if (strand.equals("-")) {
            sub = SequenceUtils.complement(sub);
        }
        // With strand "-" and rev true this gives the reverse complement.
        return rev ? new StringBuilder(sub).reverse().toString() : sub;
    }
}

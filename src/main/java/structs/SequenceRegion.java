/*
 * Takes bases start..end of a contig, complemented on "-", reversed when rev, and translated
 * unless DNA.
 */
package structs;

/**
 * Region start..end of a contig
 */
public class SequenceRegion extends Sequence {

    public SequenceRegion(String id, String name, Contig contig, Integer start, Integer end, String strand, boolean rev, boolean isDNA) {
        super(id, name, ofType(contig.getSubSequence(start, end, strand, rev), isDNA), isDNA);
    }
}

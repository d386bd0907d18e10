package structs;

import java.util.Collections;
import java.util.List;

/**
 * Gene of a contig with one stop codon and one or more alternative translation initiation sites
 * (TISs), each given as its length from the start to the stop, inclusive
 */
public class Multigene {

    private final String ann_id;
    private final Contig contig;
    private final String strand;
    private final int end;
    private final List<Integer> tiss;
    private final MultigeneCluster cluster;

    /**
     * @param ann_id Annotation id, "x" for a predicted multigene
     * @param contig Contig holding the multigene
     * @param strand "+" or "-"
     * @param end Position of the stop codon's last base on "+", of its lowest base on "-"
     * @param tiss TIS lengths in bp
     * @param cluster Cluster (connected component) of the multigene
     */
    public Multigene(String ann_id, Contig contig, String strand, int end, List<Integer> tiss, MultigeneCluster cluster) {
        this.ann_id = ann_id;
        this.contig = contig;
        this.strand = strand;
        this.end = end;
        this.tiss = tiss;
        this.cluster = cluster;
    }

    public String getAnn_id() {
        return ann_id;
    }

    public Contig getContig() {
        return contig;
    }

    public String getStrand() {
        return strand;
    }

    public int getEnd() {
        return end;
    }

    public List<Integer> getTISs() {
        return tiss;
    }

    public MultigeneCluster getCluster() {
        return cluster;
    }

    /**
     * @return true unless the multigene is only predicted (ann id "x")
     */
    public boolean isAnnotated() {
        return !ann_id.equals("x");
    }

    /**
     * @return Length of the longest TIS
     */
    public int getMaxTIS() {
        // Throws NoSuchElementException when the TIS list is empty.
        return Collections.max(tiss);
    }

    /**
     * @return Lowest contig position covered by the longest TIS
     */
    public int getLeft() {
        // On "+", end 1000 with longest TIS 300 gives 701..1000. On "-", end 500 gives 500..799.
        return strand.equals("+") ? end - getMaxTIS() + 1 : end;
    }

    /**
     * @return Highest contig position covered by the longest TIS
     */
    public int getRight() {
        return getLeft() + getMaxTIS() - 1;
    }

    /**
     * @return Ann id, contig name and cluster id joined
     */
    public String getMultigeneGenomeCCID() {
        // The three parts are joined with ";".
        return ann_id + ";" + contig.getName() + ";" + cluster.getCluster_id();
    }

    /**
     * @param tis_len Length of the TIS
     * @return DNA from that TIS to the stop, on the multigene's strand
     */
    public String sequence(Integer tis_len) {
        return sequence(tis_len, 0);
    }

    /**
     * @param tis_len Length of the TIS
     * @param promotor_length Bases taken upstream of the TIS, kept within the contig
     * @return DNA from the promoter to the stop, on the multigene's strand
     */
    public String sequence(Integer tis_len, int promotor_length) {
        if (strand.equals("+")) {
            // End 1000, TIS 300 and promoter 50 give 651..1000. The start is clamped at 1: end
            // 100, TIS 90 and promoter 50 give 1..100.
            return contig.getSubSequence(Math.max(1, end - tis_len + 1 - promotor_length), end, strand, false);
        }
        // End 500, TIS 300 and promoter 50 give 500..849, clamped at the contig length. The bases
        // are reversed and complemented, so the result reads from the promoter to the stop.
        return contig.getSubSequence(end, Math.min(contig.length(), end + tis_len - 1 + promotor_length), strand, true);
    }
}

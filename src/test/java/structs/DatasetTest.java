/*
 * Writes a small genome FASTA and multigene table into a temporary folder, loads them through
 * DataHandle, and checks the dataset against hand-counted values. It covers load errors, strain
 * and contig counts, cluster flags, search by id, subsequences, multigene sequences with promoter,
 * and translation. Each load replaces the dataset DataHandle holds. A failed load must leave the
 * one from @Before in place.
 */
package structs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.DataHandle;
import utils.SequenceUtils;

/**
 * The dataset's rules, on a small dataset whose sequences and counts are known
 */
public class DatasetTest {

    /**
     * Headers give contig, strain and description. c1 has 11 + 400 = 411 bases and c2 has 160,
     * both in strain A. c3 has 13 + 300 = 313 bases and is in strain B.
     */
    private static final String GENOMES = ">c1 A chromosome\nCCATGAAATAA" + "A".repeat(400)
            + "\n>c2 A plasmid\n" + "A".repeat(160)
            + "\n>c3 B chromosome\nGGTTATTTCATCC" + "A".repeat(300) + "\n";
    /**
     * Columns are cluster, contig, id, strand, END and TIS lengths. A comma list such as "200,90"
     * gives several TIS lengths. g1 spans bases 3 to 11 on c1 (plus) and on c3 (minus).
     */
    private static final String MULTIGENES = "K1\tc1\tg1\t+\t11\t9\n"
            + "K1\tc3\tg1\t-\t3\t9\n"
            + "K2\tc1\tx\t+\t400\t200,90\n"
            + "K2\tc2\tg2\t+\t150\t150\n"
            + "K3\tc3\th\t+\t313\t300\n"
            + "K4\tc1\tbig\t+\t411\t151\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MultigeneDataset data;

    @Before
    public void load() throws IOException {
        data = load(GENOMES, MULTIGENES);
    }

    /**
     * Each load gets a new subfolder. A null multigene table leaves multigenes.tsv out, to test
     * the missing-file error.
     */
    private MultigeneDataset load(String genomes, String multigenes) throws IOException {
        File dataset = folder.newFolder();
        Files.writeString(new File(dataset, "genomes.fasta").toPath(), genomes);
        if (multigenes != null) {
            Files.writeString(new File(dataset, "multigenes.tsv").toPath(), multigenes);
        }
        DataHandle.getDefault().loadData(dataset);
        return DataHandle.getDefault().getData();
    }

    private void assertLoadFails(String genomes, String multigenes, String error) {
        try {
            load(genomes, multigenes);
            fail("loaded");
        } catch (IOException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains(error));
        }
        // assertLoadFails also checks that a failed load keeps the earlier dataset.
        assertEquals("the held dataset stays", data, DataHandle.getDefault().getData());
    }

    @Test
    public void loadErrorsNameTheFileAndLine() {
        assertLoadFails(GENOMES, null, "multigenes.tsv: file not found");
        assertLoadFails(GENOMES, MULTIGENES + "K5\tc9\ty\t+\t20\t9\n", "multigenes.tsv, line 7: unknown contig c9");
        assertLoadFails(GENOMES, "K5\tc1\ty\t*\t20\t9\n", "multigenes.tsv, line 1: the strand");
        assertLoadFails(GENOMES, "K5\tc1\ty\t+\t20\tnine\n", "multigenes.tsv, line 1: END and TIS_LENGTHS");
        // A minus gene at END 300 with length 30 reaches base 329, past c3's 313 bases.
        assertLoadFails(GENOMES, "K5\tc3\ty\t-\t300\t30\n", "multigenes.tsv, line 1: the multigene lies outside");
        // A header with only a contig name lacks the strain and description.
        assertLoadFails(">c1\nACGT\n", MULTIGENES, "genomes.fasta, line 1: the header");
        assertLoadFails(">c1 A\nAC-GT\n", MULTIGENES, "genomes.fasta, line 2: not a DNA sequence");
    }

    @Test
    public void strainCountsAndLongMultigenes() {
        Strain a = data.getStrains().iterator().next();
        assertEquals("A", a.getName());
        // Strain A has c1 at 411 bases plus c2 at 160.
        assertEquals(411 + 160, a.length());
        assertEquals(4, a.countMultigenes());
        // Of A's four multigenes (g1, x, big and g2), x is the predicted one and so is not counted
        // as annotated.
        assertEquals(3, a.countAnnMultigenes());
        assertEquals("x (200) and big (151); g2 is 150", 2, a.countLongMultigenes());
        // Only big is both annotated and longer than 150.
        assertEquals(1, a.countLongAnnMultigenes());
        assertEquals("chromosome", data.getContig("c1").getDesc());
        // c1 holds g1, x and big.
        assertEquals(3, data.getContig("c1").getAnnotation().countMultigenes());
    }

    @Test
    public void clusterAnchorAndInAllStrains() {
        MultigeneCluster k1 = data.getCluster("K1");
        MultigeneCluster k2 = data.getCluster("K2");
        MultigeneCluster k3 = data.getCluster("K3");
        // K1 has one member in each of the two strains.
        assertTrue(k1.isAnchor());
        assertTrue(k1.isInAllStrains());
        assertFalse("two members in strain A, on two contigs", k2.isAnchor());
        assertFalse(k2.isInAllStrains());
        // K3 has a single member, in strain B only, so it is an anchor without being in all
        // strains.
        assertTrue(k3.isAnchor());
        assertFalse(k3.isInAllStrains());
        assertEquals(4, data.getClusters().size());
    }

    @Test
    public void findMultigenesByID() {
        // Results come in c1, c3 order, and the match is case-sensitive.
        assertEquals("c1 c3", data.findMultigenesByID("g1").stream().map(mg -> mg.getContig().getName()).collect(Collectors.joining(" ")));
        assertTrue(data.findMultigenesByID("G1").isEmpty());
    }

    @Test
    public void subSequences() {
        Contig c1 = data.getContig("c1");
        // Positions are 1-based and inclusive, so bases 2 to 5 of CCATG... are CATG.
        assertEquals("CATG", c1.getSubSequence(2, 5, "+", false));
        assertEquals("GTAC", c1.getSubSequence(2, 5, "-", false));
        assertEquals("CATG", c1.getSubSequence(2, 5, "-", true));
        assertEquals("GTAC", c1.getSubSequence(2, 5, "+", true));
        // A start after the end gives an empty string.
        assertEquals("", c1.getSubSequence(5, 4, "+", false));
    }

    @Test
    public void multigeneSequencesWithPromoter() {
        Multigene plus = data.findMultigenesByID("g1").get(0);
        Multigene minus = data.findMultigenesByID("g1").get(1);
        // The minus g1 is read from c3's bases 3 to 11, which reverse-complement to the same
        // ATGAAATAA.
        assertEquals("ATGAAATAA", minus.sequence(9));
        assertEquals("ATGAAATAA", plus.sequence(9));
        // On the minus strand a promoter of 2 takes c3's bases 12 and 13 (CC), which read as GG in
        // front.
        assertEquals("GGATGAAATAA", new SequenceMultigene("0", "m", minus, 9, 2, true).sequence());
        // Five promoter bases are asked for but only bases 1 and 2 lie before the gene, so just CC
        // is added.
        assertEquals("kept within the contig", "CCATGAAATAA", new SequenceMultigene("1", "p", plus, 9, 5, true).sequence());
        assertEquals("MK*", new SequenceMultigene("2", "p", plus, 9, false).sequence());
        assertEquals("AA", new SequenceMultigene("2", "p", plus, 9, false).type());
    }

    @Test
    public void translation() {
        assertEquals("MK*", SequenceUtils.translate("atgAAATAA"));
        // N makes codon AAN unknown (X), and the last two bases TG are dropped.
        assertEquals("unknown codon, partial codon dropped", "MX", SequenceUtils.translate("ATGAANTG"));
        // Bases 3 to 11 of c3 on the minus strand give ATGAAATAA, translated here to MK*.
        SequenceRegion region = new SequenceRegion("0", "r", data.getContig("c3"), 3, 11, "-", true, false);
        assertEquals("MK*", region.sequence());
        assertEquals("AA", region.type());
    }
}

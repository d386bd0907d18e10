package structs;

import utils.SequenceUtils;

/**
 * Sequence to align, of type "DNA" or "AA"
 */
public abstract class Sequence {

    private final String id;
    private final String name;
    private final String sequence;
    private final boolean is_dna;

    /**
     * @param sequence The text, already of the sequence's type
     */
    protected Sequence(String id, String name, String sequence, boolean isDNA) {
        this.id = id;
        this.name = name;
        this.sequence = sequence;
        this.is_dna = isDNA;
    }

    /**
     * @return The DNA, translated when the sequence is not DNA
     */
    protected static String ofType(String dna, boolean isDNA) {
        // For "AA" the DNA is translated here. The constructor takes the text as already of the
        // right type.
        return isDNA ? dna : SequenceUtils.translate(dna);
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String type() {
        // These are the same type strings that ExtClustalWResult holds.
        return is_dna ? "DNA" : "AA";
    }

    public String sequence() {
        return sequence;
    }

    public int length() {
        return sequence.length();
    }
}

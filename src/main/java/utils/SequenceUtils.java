package utils;

/**
 * DNA helpers
 */
public class SequenceUtils {

    /**
     * A codon's index is 16 × first + 4 × second + third base position here: ATG gives 16·2 + 0 +
     * 3 = 35, which is CODE's M.
     */
    private static final String BASES = "TCAG";

    /**
     * Standard genetic code, codons ordered by BASES
     */
    private static final String CODE = "FFLLSSSSYY**CC*WLLLLPPPPHHQQRRRRIIIMTTTTNNKKSSRRVVVVAAAADDEEGGGG";

    /**
     * @param dna DNA in frame
     * @return Amino acids by the standard code, '*' for a stop and 'X' for an unknown codon; a
     * trailing partial codon is dropped
     */
    public static String translate(String dna) {
        StringBuilder protein = new StringBuilder();
        for (int i = 0; i + 3 <= dna.length(); i += 3) {
            int index = 0;
            // Stops at the first base not in BASES, for example N.
            for (int j = i; j < i + 3 && index >= 0; j++) {
                int base = BASES.indexOf(Character.toUpperCase(dna.charAt(j)));
                index = base < 0 ? -1 : index * 4 + base;
            }
            protein.append(index < 0 ? 'X' : CODE.charAt(index));
        }
        return protein.toString();
    }

    /**
     * @return The complementary bases, in the same order
     */
    public static String complement(String dna) {
        StringBuilder complement = new StringBuilder(dna.length());
        for (char base : dna.toCharArray()) {
            int i = "ACGTN".indexOf(base);
            // Characters other than upper-case ACGTN, lower case included, are kept as they are.
            complement.append(i < 0 ? base : "TGCAN".charAt(i));
        }
        return complement.toString();
    }
}

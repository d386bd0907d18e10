package structs;

/**
 * Sequence given as text by the user
 */
public class SequencePlain extends Sequence {

    public SequencePlain(String id, String name, String text, boolean isDNA) {
        // The text is kept exactly as given, never translated.
        super(id, name, text, isDNA);
    }
}

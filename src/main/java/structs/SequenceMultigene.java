package structs;

/**
 * Multigene from one of its TISs to its stop, with bases upstream of the TIS when asked
 */
public class SequenceMultigene extends Sequence {

    public SequenceMultigene(String id, String name, Multigene multigene, Integer tis, Integer promotor_length, boolean isDNA) {
        // The promoter bases come before the TIS. When not DNA, they are translated together with
        // the rest.
        super(id, name, ofType(multigene.sequence(tis, promotor_length), isDNA), isDNA);
    }

    public SequenceMultigene(String id, String name, Multigene multigene, Integer tis, boolean isDNA) {
        // No bases upstream of the TIS.
        this(id, name, multigene, tis, 0, isDNA);
    }
}

package ui;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import structs.Multigene;

import utils.SettingsHandle;

/**
 * Window with the DNA of a stretch of a multigene's contig, on one strand
 */
public class ShowSequenceFrame extends JFrame {

    private final JTextArea jTextArea1 = new JTextArea(20, 64);

    /**
     * @param multigene Multigene whose contig is shown, or null for an empty window
     * @param start First position, 1-based
     * @param end Last position, inclusive
     * @param strand "+", or "-" for the reverse complement
     */
    public ShowSequenceFrame(Multigene multigene, Integer start, Integer end, String strand) {
        // Hidden rather than disposed, so the frame can be shown again through setMultigene.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        jTextArea1.setEditable(false);
        // Monospaced, so the bases line up in columns.
        jTextArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
        getContentPane().add(new JScrollPane(jTextArea1));
        showSequence(multigene, start, end, strand);
    }

    /**
     * Shows the multigene from its longest TIS to its stop, on its strand
     */
    public void setMultigene(Multigene multigene) {
        // The multigene must not be null here. The range is its longest TIS.
        showSequence(multigene, multigene.getLeft(), multigene.getRight(), multigene.getStrand());
    }

    private void showSequence(Multigene multigene, int start, int end, String strand) {
        jTextArea1.setText("");
        if (multigene == null) {
            setTitle("Sequence");
            return;
        }
        setTitle("Sequence of " + multigene.getAnn_id() + " (" + multigene.getContig().getName() + " " + start + ".." + end + " " + strand + ")");
        // On "-" the bases are also reversed, giving the reverse complement.
        String sequence = multigene.getContig().getSubSequence(start, end, strand, strand.equals("-"));
        int line_char_count = SettingsHandle.getDefault().getLineCharCount();
        // The line length must be over zero, or this loop never ends. 150 bases with 60 per line
        // give lines of 60, 60 and 30.
        for (int i = 0; i < sequence.length(); i += line_char_count) {
            jTextArea1.append(sequence.substring(i, Math.min(sequence.length(), i + line_char_count)) + "\n");
        }
        // Scrolls back to the top after appending.
        jTextArea1.setCaretPosition(0);
    }
}

/*
 * Runs an external ClustalW on a result's sequences when its button is pressed. The button is
 * disabled first. A SwingWorker then writes the sequences to a FASTA file in a fresh temporary
 * folder and runs the configured ClustalW path there. Afterwards done(), on the event thread,
 * records the alignment as DONE, or sets ERROR and shows the message. The progress bar and run
 * button must be set before the first action, since both are used without a null check.
 */
package tasks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import structs.ExtClustalWResult;
import structs.Sequence;

import utils.Messenger;
import utils.SettingsHandle;

import vis.TasksTableTopComponent;

/**
 * Aligns the sequences of a result with ClustalW, off the event thread
 */
public class ClustalTask implements ActionListener {

    private final String jobID;
    private final ExtClustalWResult result;
    private JProgressBar progress_bar;
    private JButton run_button;

    public ClustalTask(String jobID, ExtClustalWResult result) {
        this.jobID = jobID;
        this.result = result;
    }

    public void setProgressBar(JProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public void setRunButton(JButton run_button) {
        this.run_button = run_button;
    }

    /**
     * Runs ClustalW; then the result is DONE with its alignment, or ERROR with ClustalW's output
     * shown, and the progress bar, the run button and the tasks table are set back
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        run_button.setEnabled(false);
        new SwingWorker<String, Void>() {

            @Override
            protected String doInBackground() throws IOException, InterruptedException {
                // Runs on a worker thread, so no Swing component is touched here.
                return align();
            }

            @Override
            protected void done() {
                try {
                    result.setAlignment(get());
                    result.setStatus("DONE");
                } catch (InterruptedException | ExecutionException ex) {
                    result.setStatus("ERROR");
                    // ExecutionException wraps whatever align threw, so its cause carries
                    // ClustalW's output or the I/O error text.
                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                    Messenger.getDefault().showMessage("ClustalW failed:\n" + cause.getMessage());
                }
                progress_bar.setIndeterminate(false);
                progress_bar.setStringPainted(false);
                run_button.setEnabled(true);
                TasksTableTopComponent.getDefault().refresh();
            }
        }.execute();
    }

    /**
     * @return The alignment
     * @throws IOException with ClustalW's output when it fails
     */
    private String align() throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("clustalw").toFile();
        File in = new File(dir, jobID + ".fasta");
        File out = new File(dir, jobID + ".aln");
        try {
            StringBuilder fasta = new StringBuilder();
            for (Map.Entry<String, Sequence> sequence : result.getSequences().entrySet()) {
                fasta.append('>').append(sequence.getKey()).append('\n').append(sequence.getValue().sequence()).append('\n');
            }
            Files.writeString(in.toPath(), fasta);
            // Any type other than "DNA", such as "AA", is sent as PROTEIN.
            String type = result.getType().equals("DNA") ? "DNA" : "PROTEIN";
            Process process = new ProcessBuilder(SettingsHandle.getDefault().getClustalPath(), "-INFILE=" + in, "-OUTFILE=" + out, "-TYPE=" + type)
                    .directory(dir).redirectErrorStream(true).start();
            // Error output is merged into stdout and read in full before waitFor, so the process
            // cannot stall on a full pipe; the bytes are decoded with the platform charset.
            String output = new String(process.getInputStream().readAllBytes());
            // A zero exit code with no .aln file still counts as a failure.
            if (process.waitFor() != 0 || !out.isFile()) {
                throw new IOException(output.trim());
            }
            return Files.readString(out.toPath());
        } finally {
            // Deletes every file left in the folder, then the folder itself, on success and on
            // failure alike; delete failures are ignored.
            for (File file : dir.listFiles()) {
                file.delete();
            }
            dir.delete();
        }
    }
}

/*
 * Builds a MultigeneDataset from two text files in a folder and keeps it as the one dataset that
 * the rest of the program reads through getDefault().getData(). loadData parses genomes.fasta into
 * contigs first, because each multigenes.tsv row is resolved against a contig that has already
 * been added. readMultigene checks one non-blank row and builds a multigene from it. Every problem
 * is raised as an IOException built by error. The new dataset is assigned to data only as the last
 * step, so a failed load leaves the previous dataset, or null before any load, in place.
 */
package utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import structs.Contig;
import structs.Multigene;
import structs.MultigeneDataset;

/**
 * Holds the dataset, loaded from a folder with genomes.fasta and multigenes.tsv
 */
public class DataHandle {

    private static DataHandle instance;
    /**
     * Null until the first loadData call completes, so getData returns null before then.
     */
    private MultigeneDataset data;

    public static synchronized DataHandle getDefault() {
        if (instance == null) {
            instance = new DataHandle();
        }
        return instance;
    }

    public MultigeneDataset getData() {
        return data;
    }

    /**
     * Loads the dataset of the folder; it replaces the held one only when all of it loads
     *
     * @param folder Folder with genomes.fasta and multigenes.tsv
     * @throws IOException naming the file, and the line when one is bad
     */
    public void loadData(File folder) throws IOException {
        MultigeneDataset dataset = new MultigeneDataset();
        List<String> lines = readLines(new File(folder, "genomes.fasta"));
        String[] header = null;
        StringBuilder sequence = new StringBuilder();
        // Runs one step past the last line and treats that step as a ">" line, so the last contig
        // is added by the same branch that adds a contig when the next header starts. For the
        // lines ">c1 S1" and "ACG", index 2 is the extra step and adds c1 with the sequence ACG.
        for (int i = 0; i <= lines.size(); i++) {
            String line = i < lines.size() ? lines.get(i).trim() : ">";
            if (line.startsWith(">")) {
                if (header != null) {
                    // A header is name, strain and an optional description, and a missing
                    // description becomes an empty string.
                    dataset.addContig(new Contig(header[0], header[1], header.length > 2 ? header[2] : "", sequence.toString()));
                }
                // The split keeps at most three parts, so a description keeps its inner spaces.
                header = line.substring(1).trim().split("\\s+", 3);
                sequence.setLength(0);
                // The extra ">" step at the end splits to a single empty field, and the index test
                // keeps it from throwing.
                if (i < lines.size() && header.length < 2) {
                    throw error("genomes.fasta", i, "the header needs a contig and a strain name");
                }
            } else if (!line.matches("[ACGTNacgtn]*") || (header == null && !line.isEmpty())) {
                // Reached for any character outside ACGTN, in either case, or for sequence text
                // before the first header. Blank lines match the pattern and append nothing.
                throw error("genomes.fasta", i, "not a DNA sequence of a contig");
            } else {
                // The sequence is stored in upper case whatever case the file uses.
                sequence.append(line.toUpperCase());
            }
        }
        // A file with no header line, or with only blank lines, reaches this point with no contig.
        if (dataset.getContigList().isEmpty()) {
            throw new IOException("genomes.fasta: no contig");
        }
        lines = readLines(new File(folder, "multigenes.tsv"));
        for (int i = 0; i < lines.size(); i++) {
            // Blank lines are skipped but still counted, so the line numbers in errors match the
            // file.
            if (!lines.get(i).isBlank()) {
                dataset.addMultigene(readMultigene(dataset, lines.get(i), i));
            }
        }
        data = dataset;
    }

    /**
     * Reads the line CLUSTER_ID CONTIG ANN_ID STRAND END TIS_LENGTHS
     */
    private Multigene readMultigene(MultigeneDataset dataset, String line, int i) throws IOException {
        // The line is split on single tabs. Consecutive tabs give empty fields, and String.split
        // drops trailing empty fields before the count check.
        String[] fields = line.split("\t");
        if (fields.length != 6) {
            throw error("multigenes.tsv", i, "6 tab-separated fields expected");
        }
        // Contig names resolve only against those loaded from genomes.fasta, which is why that
        // file is read first.
        Contig contig = dataset.getContig(fields[1]);
        if (contig == null) {
            throw error("multigenes.tsv", i, "unknown contig " + fields[1]);
        }
        if (!fields[3].equals("+") && !fields[3].equals("-")) {
            throw error("multigenes.tsv", i, "the strand is not + or -");
        }
        List<Integer> tiss = new ArrayList<>();
        int end;
        try {
            // A number beyond the int range also raises NumberFormatException and gets the same
            // message.
            end = Integer.parseInt(fields[4]);
            for (String tis : fields[5].split(",")) {
                tiss.add(Integer.valueOf(tis.trim()));
            }
        } catch (NumberFormatException ex) {
            throw error("multigenes.tsv", i, "END and TIS_LENGTHS must be numbers");
        }
        Multigene mg = new Multigene(fields[2], contig, fields[3], end, tiss, dataset.getCluster(fields[0]));
        // The check runs on the built Multigene. It rejects a left end below 1, a right end past
        // the contig length, and any TIS length below 1.
        if (mg.getLeft() < 1 || mg.getRight() > contig.length() || tiss.stream().anyMatch(tis -> tis < 1)) {
            throw error("multigenes.tsv", i, "the multigene lies outside its contig");
        }
        return mg;
    }

    private static List<String> readLines(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException(file.getPath() + ": file not found");
        }
        return Files.readAllLines(file.toPath());
    }

    private static IOException error(String file, int i, String reason) {
        return new IOException(file + ", line " + (i + 1) + ": " + reason);
    }
}

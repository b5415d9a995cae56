// Stand-in for the app's backend: the e-mail it would send. Each mail is a file in the outbox folder,
// named after its address; the yearly report is a CSV or PDF file (PDF made with PDFBox).
package com.quavozo.taxbird.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

final class Outbox {
    final Path dir;
    private int sequence;

    Outbox(Path dir) { this.dir = dir; }

    /** Writes one mail: "<n>-<address>-<name>". */
    Path send(String to, String name, byte[] content) {
        try {
            Files.createDirectories(dir);
            Path file = dir.resolve(String.format("%03d-%s-%s", ++sequence, to.replaceAll("[^A-Za-z0-9@._-]", "_"), name));
            Files.write(file, content);
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Path sendText(String to, String subject, String body) {
        String text = "To: " + to + "\nSubject: " + subject + "\n\n" + body + "\n";
        return send(to, subject.toLowerCase().replaceAll("[^a-z0-9]+", "-") + ".txt", text.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] csv(List<String[]> rows) {
        StringBuilder b = new StringBuilder();
        for (String[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                String v = row[i];
                b.append(i == 0 ? "" : ",").append(v.matches(".*[\",\n].*") ? "\"" + v.replace("\"", "\"\"") + "\"" : v);
            }
            b.append('\n');
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A plain PDF: the title, then one line per row, its cells in columns. */
    static byte[] pdf(String title, List<String[]> rows) {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
            int i = 0;
            while (i < rows.size() || doc.getNumberOfPages() == 0) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                    float y = page.getMediaBox().getHeight() - 60;
                    s.beginText();
                    s.setFont(bold, 14);
                    s.newLineAtOffset(50, y);
                    s.showText(title);
                    s.endText();
                    y -= 30;
                    for (; i < rows.size() && y > 50; i++, y -= 16) {
                        String[] row = rows.get(i);
                        for (int c = 0; c < row.length; c++) {
                            s.beginText();
                            s.setFont(i == 0 ? bold : font, 10);
                            s.newLineAtOffset(c == 0 ? 50 : 250 + (c - 1) * 90, y);
                            s.showText(row[c].replaceAll("[^\\x20-\\x7E]", "?"));
                            s.endText();
                        }
                    }
                }
            }
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

/*
 * Every public add method turns its arguments into one text line ending in CRLF, encoded in
 * GB18030, and appends the bytes to one growing Vector. The enums supply the numeric or text
 * fields each command takes. addBitmap alone mixes a text header with raw bitmap bytes and then
 * ends the command with an empty line. Commands reach the printer in the order the calls were
 * made.
 */
package app.printer.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Vector;

/**
 * Builds the TSPL command bytes of one label for a TSC label printer: each add appends one
 * command line, getCommand hands the bytes to the port.
 */
public final class LabelBuilder {

    /** Text and Chinese fonts are sent in this encoding, the one the printer's Chinese font reads. */
    private static final java.nio.charset.Charset ENCODING = java.nio.charset.Charset.forName("GB18030");

    /**
     * Boxed bytes in call order; getCommand returns this live vector, not a copy.
     */
    private final Vector<Byte> command = new Vector<>();

    public enum Direction {
        FORWARD(0);
        final int value;
        Direction(int value) { this.value = value; }
    }

    public enum Mirror {
        NORMAL(0);
        final int value;
        Mirror(int value) { this.value = value; }
    }

    public enum Switch {
        ON("ON");
        final String value;
        Switch(String value) { this.value = value; }
    }

    /** Font name of each character set. */
    public enum Charset {
        SIMPLIFIED_CHINESE("TSS24.BF2");
        final String font;
        Charset(String font) { this.font = font; }
    }

    public enum Rotation {
        ROTATION_0(0);
        final int value;
        Rotation(int value) { this.value = value; }
    }

    public enum Multiplier {
        MUL_1(1);
        final int value;
        Multiplier(int value) { this.value = value; }
    }

    public enum BitmapMode {
        OVERWRITE(0);
        final int value;
        BitmapMode(int value) { this.value = value; }
    }

    /** Label width and height in mm. */
    public void addSize(int width, int height) {
        // Example: addSize(40, 30) appends "SIZE 40 mm,30 mm" followed by CRLF.
        add("SIZE " + width + " mm," + height + " mm");
    }

    /** Gap between labels in mm. */
    public void addGap(int gap) {
        add("GAP " + gap + " mm,0 mm");
    }

    public void addDirection(Direction direction, Mirror mirror) {
        add("DIRECTION " + direction.value + "," + mirror.value);
    }

    /** Asks the printer to answer each print with its status. */
    public void addQueryPrinterStatus(Switch on) {
        add("SET RESPONSE " + on.value);
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    public void addTear(PrinterCommand.Enable enable) {
        add("SET TEAR " + enable.getValue());
    }

    /** Clears the image buffer. */
    public void addClear() {
        add("CLS");
    }

    public void addText(int x, int y, Charset font, Rotation rotation, Multiplier xMultiplier,
                        Multiplier yMultiplier, String text) {
        // text must not contain a double quote, because it is placed between quotes as is.
        add("TEXT " + x + "," + y + ",\"" + font.font + "\"," + rotation.value + "," + xMultiplier.value
                + "," + yMultiplier.value + ",\"" + text + "\"");
    }

    /**
     * Draws the bitmap scaled to width dots, one bit a dot, eight dots a byte, rows top down. A dark
     * dot is sent as bit 0 (printed), a light one as bit 1.
     */
    public void addBitmap(int x, int y, BitmapMode mode, int width, Bitmap bitmap) {
        // Height keeps the aspect ratio with integer division. Example: a 200×100 bitmap at width
        // 384 gives 100*384/200 = 192 rows.
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        // Rows are padded to whole bytes: width 384 gives 48 bytes, and width 100 gives 13 bytes
        // with 4 padding bits.
        int widthBytes = (width + 7) / 8;
        // The header has no CRLF, so the raw row bytes follow right after the last comma.
        append("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode.value + ",");
        for (int row = 0; row < height; row++) {
            // Nearest-neighbour sampling: each output row and column maps back to a source row and
            // column by integer scaling.
            int sourceRow = row * bitmap.getHeight() / height;
            for (int b = 0; b < widthBytes; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int column = b * 8 + bit;
                    // Padding columns past width count as light, so they are sent as 1 bits.
                    boolean dark = column < width && isDark(bitmap.getPixel(column * bitmap.getWidth() / width, sourceRow));
                    // Bits fill from the most significant end, so the leftmost dot of each byte is
                    // bit 7.
                    value = (value << 1) | (dark ? 0 : 1);
                }
                command.add((byte) value);
            }
        }
        // Ends the bitmap data with CRLF.
        add("");
    }

    /** Prints m sets of n copies. */
    public void addPrint(int m, int n) {
        add("PRINT " + m + "," + n);
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval);
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    private static boolean isDark(int color) {
        // Dark means more than half opaque with an average RGB below 128, so transparent pixels
        // are always light.
        return Color.alpha(color) > 127 && (Color.red(color) + Color.green(color) + Color.blue(color)) / 3 < 128;
    }

    private void add(String line) {
        append(line + "\r\n");
    }

    private void append(String text) {
        // A non-ASCII character such as Chinese takes two or four bytes in GB18030.
        for (byte b : text.getBytes(ENCODING)) {
            command.add(b);
        }
    }
}

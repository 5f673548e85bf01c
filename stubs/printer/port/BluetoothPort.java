// Stand-in for the Bluetooth port of the TSC label printer: the bytes it is sent are appended to the file named by the system property "printer.port.file".
package printer.port;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class BluetoothPort {

    public static final String FILE_PROPERTY = "printer.port.file";

    private OutputStream out;

    /** Opens the printer; fails when no file is named (no printer in reach). */
    public synchronized boolean openPort() {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null || file.isEmpty()) {
            return false;
        }
        try {
            out = new FileOutputStream(file, true);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized boolean isOpen() {
        return out != null;
    }

    public synchronized void writeDataImmediately(Vector<Byte> data) throws IOException {
        if (out == null) {
            throw new IOException("port closed");
        }
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        out.write(bytes);
        out.flush();
    }

    /** The printer's answers: none come from a file, so this waits a little and reads 0 bytes; -1 once closed. */
    public int readData(byte[] buffer) throws InterruptedException {
        Thread.sleep(100);
        return isOpen() ? 0 : -1;
    }

    public synchronized void closePort() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}

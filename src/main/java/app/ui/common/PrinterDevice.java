/*
 * Wraps one Bluetooth printer connection with a background thread that reads whatever the printer
 * sends back, and keeps up to four such devices in one static array indexed by slot. openPort
 * creates the port, starts the Reader only if the port opened, and puts the device in its slot
 * either way. send writes commands through the port field, so it needs a successful openPort
 * first. closePort stops the reader before it closes the port and clears it.
 */
package app.ui.common;

import android.util.Log;

import java.io.IOException;
import java.util.Vector;

import printer.port.BluetoothPort;

/**
 * A label printer connected over Bluetooth, kept in one of a few slots that PrinterHelper.printerIndex
 * chooses from.
 */
public class PrinterDevice {

    /**
     * This array is shared by all instances and has four slots, so the index given to openPort
     * must be 0 to 3 or the store throws ArrayIndexOutOfBoundsException.
     */
    private static final PrinterDevice[] devices = new PrinterDevice[4];

    public BluetoothPort port;
    public Reader reader;
    private final PrinterType printerType;

    public PrinterDevice(PrinterType printerType) {
        this.printerType = printerType;
    }

    public static PrinterDevice[] getDevices() {
        return devices;
    }

    /**
     * Opens the Bluetooth port to the printer and puts this device in slot index, connected or not.
     */
    public boolean openPort(int index) {
        BluetoothPort port = new BluetoothPort();
        // The reader thread starts only when the port opened, so after a failed open both port and
        // reader stay null.
        if (port.openPort()) {
            this.port = port;
            reader = new Reader(port);
            reader.start();
        }
        // The device goes into its slot even when the port failed to open, so a slot can hold a
        // device whose isConnected is false.
        devices[index] = this;
        return isConnected();
    }

    public boolean isConnected() {
        // Returns false before any successful openPort and after closePort, which sets the port to
        // null.
        return port != null && port.isOpen();
    }

    public void closePort(int index) {
        // The reader is cancelled first, so its loop stops before the port it reads from is
        // closed.
        if (reader != null) {
            reader.cancel();
            reader = null;
        }
        try {
            if (port != null) {
                port.closePort();
            }
        } catch (IOException e) {
            Log.w("PrinterDevice", "closePort", e);
        }
        port = null;
    }

    public PrinterType getPrinterType() {
        return printerType;
    }

    public void send(Vector<Byte> data) {
        try {
            port.writeDataImmediately(data);
        } catch (IOException e) {
            Log.w("PrinterDevice", "send", e);
        }
    }

    /** Reads the printer's answers while the port is open. */
    public static class Reader extends Thread {

        private final BluetoothPort port;
        private volatile boolean running = true;

        Reader(BluetoothPort port) {
            super("PrinterReader");
            setDaemon(true);
            this.port = port;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[100];
            try {
                // Reads and throws away data until cancel clears running or readData returns a
                // negative count.
                while (running && port.readData(buffer) >= 0) {
                    // the printer's status answers are not used
                }
            } catch (InterruptedException e) {
                // cancelled
            }
        }

        public void cancel() {
            running = false;
            // The interrupt lets a read that is blocked in readData end with InterruptedException,
            // which leaves run.
            interrupt();
        }
    }
}

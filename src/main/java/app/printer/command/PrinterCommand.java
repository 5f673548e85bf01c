/*
 * Holds enums shared by the printer command builders; Enable has only ON, whose getValue text
 * LabelBuilder.addTear writes after SET TEAR.
 */
package app.printer.command;

/**
 * Values shared by the printer command builders.
 */
public final class PrinterCommand {

    private PrinterCommand() {}

    /** A TSPL switch written as ON. */
    public enum Enable {
        ON("ON");

        private final String value;

        Enable(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}

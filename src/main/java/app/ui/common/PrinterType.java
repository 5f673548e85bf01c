/*
 * Names the two command languages a PrinterDevice can be created with.
 */
package app.ui.common;

/**
 * Command language a connected printer speaks: ESC for receipt printers, TSC (TSPL) for label
 * printers.
 */
public enum PrinterType {
    ESC,
    TSC
}

package com.renvaren.tgv.lib.print;

/**
 * Describes a printer, as listed by {@link PrintInterface}.
 */
public final class PrinterInfo
{
}

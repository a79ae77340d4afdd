package app.printer;

public class ReceiptPrinter {
}

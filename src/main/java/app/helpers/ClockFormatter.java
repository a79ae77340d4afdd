package app.helpers;

public class ClockFormatter {
}

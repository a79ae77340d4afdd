package app.helper;

public class ConnectivityHelper {
}

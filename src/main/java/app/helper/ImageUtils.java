package app.helper;

public class ImageUtils {
}

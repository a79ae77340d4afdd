package app.helpers;

public class LoadingDialog {
}

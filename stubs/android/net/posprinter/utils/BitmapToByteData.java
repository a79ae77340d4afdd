// Stand-in for the POS printer vendor SDK's net.posprinter.utils.BitmapToByteData (not served):
// only the option constants the app passes.
package net.posprinter.utils;

public class BitmapToByteData {
    public enum BmpType { Threshold }

    public enum AlignType { Left }
}

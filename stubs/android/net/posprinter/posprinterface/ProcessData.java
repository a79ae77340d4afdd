// Stand-in for the POS printer vendor SDK's net.posprinter.posprinterface.ProcessData (not served):
// supplies the commands to send, built just before sending.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}

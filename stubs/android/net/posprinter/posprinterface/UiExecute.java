// Stand-in for the POS printer vendor SDK's net.posprinter.posprinterface.UiExecute (not served):
// the result callback of a printer call, run on the main thread.
package net.posprinter.posprinterface;

public interface UiExecute {
    void onsucess();

    void onfailed();
}
